/*
 * Feeds a ListView with downloaded albums from a list of AudioDownloadEnt. Each row shows the
 * cover loaded by Glide from its URL, the album name as title and the author below it. The row
 * body and its delete icon both get the one listener passed in, and each carries its position as a
 * tag. The listener can then tell which item was hit from the tag, and which action from the view
 * it receives.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;

import java.util.List;

/**
 * 下载馆数据展示的适配器（专辑）
 */

public class AlbumAda extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show on the next redraw.
     */
    private List<AudioDownloadEnt> filePathList;
    private final View.OnClickListener myListener;

    public AlbumAda(Context context, List<AudioDownloadEnt> filePathList, View.OnClickListener myListener) {
        this.context = context;
        this.filePathList = filePathList;
        this.myListener = myListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return filePathList == null ? 0 : filePathList.size();
    }

    @Override
    public AudioDownloadEnt getItem(int i) {
        // No range check here: positions from 0 to getCount() - 1 are valid, and others throw from
        // the list.
        return filePathList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when earlier items are removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated on every call, so the passed convertView is not reused. With a
        // null parent, the layout_* attributes on the row's root are not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.localvideo_items, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        Glide.with(context).load(filePathList.get(i).getAudioImgUrl()).into(holder.tv_localvideoImg);
        holder.tv_localvideoTitle.setText(filePathList.get(i).getAudioAlbum());
        holder.tv_localvideoType.setText(filePathList.get(i).getAudioAuthor());
        holder.ll_localvideoMainBtn.setOnClickListener(myListener);
        // The tag is the boxed position, e.g. 2 for the third row, which the listener can read
        // back from the clicked view.
        holder.ll_localvideoMainBtn.setTag(i);
        holder.iv_localvideoDel.setOnClickListener(myListener);
        holder.iv_localvideoDel.setTag(i);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_localvideoMainBtn)
        LinearLayout ll_localvideoMainBtn;
        @BindView(R.id.iv_localvideoDel)
        ImageView iv_localvideoDel;
        @BindView(R.id.tv_localvideoTitle)
        TextView tv_localvideoTitle;
        @BindView(R.id.tv_localvideoType)
        TextView tv_localvideoType;
        @BindView(R.id.tv_localvideoImg)
        ImageView tv_localvideoImg;
        @BindView(R.id.tv_lbImg)
        ImageView tv_lbImg;

        /**
         * Fills the fields through AlbumAda$ViewHolder_ViewBinding and throws if any of the six
         * ids is missing from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
