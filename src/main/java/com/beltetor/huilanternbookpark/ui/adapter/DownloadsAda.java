/*
 * Shows download entries from a list of DownloadsEnt in a ListView, recycling rows through
 * convertView and the tagged ViewHolder. Each row gets an image, a title, a theme line and a state
 * line joining the status and size. The image is shown only for video entries. No click listeners
 * are attached here.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;

import java.util.List;

/**
 * 展示下载的内容
 */
public class DownloadsAda extends BaseAdapter {

    private Context context;
    private List<DownloadsEnt> downList;

    public DownloadsAda(Context context, List<DownloadsEnt> downList) {
        this.context = context;
        this.downList = downList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return downList == null ? 0 : downList.size();
    }

    @Override
    public DownloadsEnt getItem(int i) {
        // Positions must be below getCount(), or the list throws.
        return downList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and bound only when none is offered for reuse. Otherwise the
        // holder stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.downloads_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact type "video" shows the image. Visibility is set on every call so that
        // recycled rows do not keep the previous item's state.
        if ("video".equals(downList.get(i).getDownType())) {
            holder.iv_downImg.setVisibility(View.VISIBLE);
        } else {
            holder.iv_downImg.setVisibility(View.GONE);
        }
        // Glide loads the image for every row, including those whose image view was just hidden.
        Glide.with(context).load(downList.get(i).getDownImg()).into(holder.iv_downImg);
        holder.tv_downTitle.setText(downList.get(i).getDownName());
        holder.tv_downSubTitle.setText(downList.get(i).getDownTheme());
        // String concatenation joins the parts with a space, e.g. "done" and "3MB" become "done
        // 3MB". A null part prints as "null".
        holder.tv_downState.setText(downList.get(i).getDownState() + " " + downList.get(i).getDownSize());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_downImg)
        ImageView iv_downImg;
        @BindView(R.id.tv_downTitle)
        TextView tv_downTitle;
        @BindView(R.id.tv_downSubTitle)
        TextView tv_downSubTitle;
        @BindView(R.id.tv_downState)
        TextView tv_downState;

        /**
         * Fills the four fields via DownloadsAda$ViewHolder_ViewBinding and throws if any id is
         * missing from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
