/*
 * Shows FM masters, one fm_items row per FMEnt.MasterInfoBean, with cover, title, subtitle,
 * singer, listen count and update time. The adapter keeps only a reference to the caller's list;
 * fresh swaps that reference and redraws. Rows are recycled through a ViewHolder kept in each
 * view's tag, so the six view lookups happen once per inflated row.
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
import com.beltetor.huilanternbookpark.ui.entity.FMEnt;

import java.util.List;

/**
 * FM master list. Callers index their list with the click id, so getItemId is the position.
 */
public class FMAda extends BaseAdapter {

    private Context context;
    private List<FMEnt.MasterInfoBean> mList;

    public FMAda(Context context, List<FMEnt.MasterInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws. Callers pass the whole accumulated list, so
     * isaddall needs no handling here.
     */
    public void fresh(List<FMEnt.MasterInfoBean> mList, boolean isaddall) {
        // Only the reference changes, so the new list may be the same object as the old one after
        // the caller appended to it. notifyDataSetChanged still makes the list view query getCount
        // and getView again.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until the constructor or fresh supplies a list, a null reference gives an empty list
        // view.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FMEnt.MasterInfoBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.fm_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FMEnt.MasterInfoBean item = mList.get(position);
        // Glide loads the cover asynchronously into the row's ImageView, and a request left over
        // from the row's earlier position is replaced by this one.
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_fmImg);
        holder.tv_fmTitle.setText(item.getTitle());
        holder.tv_fmSubTitle.setText(item.getSub_title());
        holder.tv_fmSinger.setText(item.getSinger());
        // Example: a read_num of 1500 shows as 1500 followed by the fixed suffix.
        holder.tv_fmReadNum.setText(item.getRead_num() + "次收听");
        holder.tv_fmTime.setText(item.getUpdate_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_fmImg)
        ImageView iv_fmImg;
        @BindView(R.id.tv_fmTitle)
        TextView tv_fmTitle;
        @BindView(R.id.tv_fmSubTitle)
        TextView tv_fmSubTitle;
        @BindView(R.id.tv_fmSinger)
        TextView tv_fmSinger;
        @BindView(R.id.tv_fmReadNum)
        TextView tv_fmReadNum;
        @BindView(R.id.tv_fmTime)
        TextView tv_fmTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
