/*
 * Shows the book kinds held in one WorkFragEnt as work_frag_items cells: a cover through Glide, a
 * title and a book count. getCount, getItem and getView reach the list through getBook_kind_info
 * on each call, so the adapter never caches it, and getView takes the current entry from getItem.
 * Views are recycled through a ButterKnife-filled ViewHolder kept in the tag.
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
import com.beltetor.huilanternbookpark.ui.entity.WorkFragEnt;

/**
 * Grid of book kinds on the Work tab: cover, title and number of books.
 */
public class WorkFragAda extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null: getCount dereferences it even when it holds no list.
     */
    private WorkFragEnt mWorkFragEnt;

    public WorkFragAda(Context context, WorkFragEnt mWorkFragEnt) {
        this.context = context;
        this.mWorkFragEnt = mWorkFragEnt;
    }

    @Override
    public int getCount() {
        // A null kind list gives zero cells.
        return mWorkFragEnt.getBook_kind_info() == null ? 0 : mWorkFragEnt.getBook_kind_info().size();
    }

    @Override
    public WorkFragEnt.BookKindInfoBean getItem(int position) {
        return mWorkFragEnt.getBook_kind_info().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.work_frag_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkFragEnt.BookKindInfoBean item = getItem(position);
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_workKindImg);
        holder.tv_workKindTitle.setText(item.getTitle());
        // The book count gets a suffix: 8 shows as "8本".
        holder.tv_workKindNum.setText(item.getBook_num() + "本");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_workKindImg)
        ImageView iv_workKindImg;
        @BindView(R.id.tv_workKindTitle)
        TextView tv_workKindTitle;
        @BindView(R.id.tv_workKindNum)
        TextView tv_workKindNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
