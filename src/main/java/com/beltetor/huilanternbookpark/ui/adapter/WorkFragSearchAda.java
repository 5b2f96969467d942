/*
 * Shows the books held in one WorkSearchEnt as work_frag_search_items cells: a cover through
 * Glide, a title, an author line and a read count. getCount, getItem and getView read the list
 * through getBook_info on each call, so nothing is cached here, and getView takes its entry from
 * getItem. Cells are recycled through a ButterKnife-filled ViewHolder kept in each view's tag.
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
import com.beltetor.huilanternbookpark.ui.entity.WorkSearchEnt;

/**
 * Grid of book search results with cover, title, author and read count, in result order.
 */
public class WorkFragSearchAda extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount calls into it before checking the list.
     */
    private WorkSearchEnt mWorkSearchEnt;

    public WorkFragSearchAda(Context context, WorkSearchEnt mWorkSearchEnt) {
        this.context = context;
        this.mWorkSearchEnt = mWorkSearchEnt;
    }

    @Override
    public int getCount() {
        // A null result list gives zero cells.
        return mWorkSearchEnt.getBook_info() == null ? 0 : mWorkSearchEnt.getBook_info().size();
    }

    @Override
    public WorkSearchEnt.BookInfoBean getItem(int position) {
        return mWorkSearchEnt.getBook_info().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.work_frag_search_items, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets recycled cells skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkSearchEnt.BookInfoBean item = getItem(position);
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_workSearchImg);
        holder.tv_workSearchTitle.setText(item.getTitle());
        // The author gets a prefix: an author A shows as "作者：A".
        holder.tv_workSearchAuthor.setText("作者：" + item.getAuthor());
        // The read count gets a suffix: "15" shows as "15人看过".
        holder.tv_workSearchLook.setText(item.getRead_num() + "人看过");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_workSearchImg)
        ImageView iv_workSearchImg;
        @BindView(R.id.tv_workSearchTitle)
        TextView tv_workSearchTitle;
        @BindView(R.id.tv_workSearchAuthor)
        TextView tv_workSearchAuthor;
        @BindView(R.id.tv_workSearchLook)
        TextView tv_workSearchLook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
