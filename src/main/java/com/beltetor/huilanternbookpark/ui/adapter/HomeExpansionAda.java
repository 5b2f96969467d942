/*
 * Lists one tag's reveal entries in home_page_items rows, showing picture, title, subtitle, tag,
 * read count and update time. The adapter reads whichever list reference it currently holds: the
 * constructor sets the first one, and fresh replaces it and redraws. getView recycles rows through
 * a ViewHolder kept in the row's tag and rewrites every view for the current position.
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
import com.beltetor.huilanternbookpark.ui.entity.HomeExpansionEnt;

import java.util.List;

/**
 * Reveals of one tag, in the same row as the home page list. Callers index their list with the
 * click id, so getItemId is the position.
 */
public class HomeExpansionAda extends BaseAdapter {

    private Context context;
    private List<HomeExpansionEnt.RevealInfoBean> mList;

    public HomeExpansionAda(Context context, List<HomeExpansionEnt.RevealInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws. Callers pass the whole accumulated list, so
     * isaddall needs no handling here.
     */
    public void fresh(List<HomeExpansionEnt.RevealInfoBean> mList, boolean isaddall) {
        // The caller keeps ownership of the list and the adapter neither copies nor modifies it,
        // so appending to it and calling fresh with the same object is enough to show new rows.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so a list view can be attached before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeExpansionEnt.RevealInfoBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag cast assumes every convertView came from this adapter's inflation branch.
            holder = (ViewHolder) convertView.getTag();
        }

        HomeExpansionEnt.RevealInfoBean item = mList.get(position);
        // Each call starts a new Glide load, which replaces any earlier request on the recycled
        // ImageView.
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_img);
        holder.iv_title.setText(item.getTitle());
        holder.iv_content.setText(item.getSub_title());
        holder.iv_types.setText(item.getTag());
        // Example: a read_num of 87 shows as 87 followed by the fixed suffix.
        holder.iv_readNum.setText(item.getRead_num() + "次阅读");
        holder.iv_time.setText(item.getUpdate_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_title)
        TextView iv_title;
        @BindView(R.id.iv_content)
        TextView iv_content;
        @BindView(R.id.iv_types)
        TextView iv_types;
        @BindView(R.id.iv_readNum)
        TextView iv_readNum;
        @BindView(R.id.iv_time)
        TextView iv_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
