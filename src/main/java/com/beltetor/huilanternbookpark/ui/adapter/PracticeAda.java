/*
 * Shows practice entries as practice_items rows, in list order: the cover through Glide, then
 * title, subtitle, read count and update time. fresh swaps the list reference and requests a
 * redraw, after which getCount, getItem and getView read the new list. Views are recycled, with a
 * ButterKnife-filled ViewHolder kept in each view's tag.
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
import com.beltetor.huilanternbookpark.ui.entity.PracticeEnt;

import java.util.List;

/**
 * Practice list (实修 tab and its expansion). Callers index their list with the click id, so
 * getItemId is the position.
 */
public class PracticeAda extends BaseAdapter {

    private Context context;
    /**
     * Replaced whole by fresh and held by reference, not copied, so later edits to the same list
     * show on the next redraw.
     */
    private List<PracticeEnt.PracticeInfoBean> mList;

    public PracticeAda(Context context, List<PracticeEnt.PracticeInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws. Callers pass the whole accumulated list, so
     * isaddall needs no handling here.
     */
    public void fresh(List<PracticeEnt.PracticeInfoBean> mList, boolean isaddall) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index mList directly and need
        // it to be non-null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PracticeEnt.PracticeInfoBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.practice_items, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder so a recycled view skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PracticeEnt.PracticeInfoBean item = mList.get(position);
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_practiceImg);
        holder.tv_practiceTitle.setText(item.getTitle());
        holder.tv_practiceSubTitle.setText(item.getSub_title());
        // The read count gets a suffix: "40" shows as "40次阅读".
        holder.tv_practiceReadNum.setText(item.getRead_num() + "次阅读");
        // The update time is shown exactly as received.
        holder.tv_practiceTime.setText(item.getUpdate_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_practiceImg)
        ImageView iv_practiceImg;
        @BindView(R.id.tv_practiceTitle)
        TextView tv_practiceTitle;
        @BindView(R.id.tv_practiceSubTitle)
        TextView tv_practiceSubTitle;
        @BindView(R.id.tv_practiceReadNum)
        TextView tv_practiceReadNum;
        @BindView(R.id.tv_practiceTime)
        TextView tv_practiceTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
