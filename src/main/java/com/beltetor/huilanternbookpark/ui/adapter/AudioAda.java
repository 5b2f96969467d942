/*
 * Feeds a ListView with downloaded audio tracks from a list of AudioDownloadEnt, using the same
 * row layout as the album list but without the cover image. Each row shows a title cut from the
 * track name and the author. A marker icon appears only for flagged items. The row body and the
 * delete icon share the supplied listener and each carries its position as a tag, so the listener
 * can find the item and the action.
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

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;

import java.util.List;

/**
 * 下载馆数据展示的适配器（音频）
 */

public class AudioAda extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy, so its later changes appear on the next redraw.
     */
    private List<AudioDownloadEnt> filePathList;
    private final View.OnClickListener myListener;

    public AudioAda(Context context, List<AudioDownloadEnt> filePathList, View.OnClickListener myListener) {
        this.context = context;
        this.filePathList = filePathList;
        this.myListener = myListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return filePathList == null ? 0 : filePathList.size();
    }

    @Override
    public AudioDownloadEnt getItem(int i) {
        // Valid only for positions below getCount(); anything else throws from the list.
        return filePathList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Every call inflates a fresh row, so convertView is not reused. The null parent means the
        // root's layout_* attributes are not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.localvideo_items, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        // The cover slot is removed from the layout for audio rows rather than just left blank.
        holder.tv_localvideoImg.setVisibility(View.GONE);

        // the title is the part of the name before ':'
        String name = filePathList.get(i).getAudioName().toString();
        // getAudioName() must not be null. indexOf returns the first colon, so "Track:42" gives
        // "Track", "a:b:c" gives "a", and a name without a colon is shown whole.
        if (name.contains(":")) {
            holder.tv_localvideoTitle.setText(name.substring(0, name.indexOf(":")));
        } else {
            holder.tv_localvideoTitle.setText(name);
        }

        // Only the exact string "1" shows the marker. Null or any other value hides it, and
        // calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(filePathList.get(i).getAudioIsShow())) {
            holder.tv_lbImg.setVisibility(View.VISIBLE);
        } else {
            holder.tv_lbImg.setVisibility(View.GONE);
        }
        holder.tv_localvideoType.setText(filePathList.get(i).getAudioAuthor());
        holder.ll_localvideoMainBtn.setOnClickListener(myListener);
        // The tag is the boxed position, e.g. 0 for the first row, which the listener can read
        // from the clicked view.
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
         * Fills all six fields via AudioAda$ViewHolder_ViewBinding. A row missing any of the ids
         * makes this throw.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
