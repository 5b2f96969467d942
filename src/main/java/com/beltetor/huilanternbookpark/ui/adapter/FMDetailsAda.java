/*
 * Feeds the music list inside an FMDetailsEnt's master info to a list widget, one row per entry.
 * Each row shows its 1-based number, title, create time, a fixed duration placeholder, a
 * play-state icon, and an image that appears only when the row's key is in localFileNames. fresh
 * swaps in a new entity and triggers a redraw, which makes getCount and getView read the list
 * again. Rows reuse recycled views through a ViewHolder kept in the view's tag. Every play button
 * shares one click listener and carries its row position as its tag.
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

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.FMDetailsEnt;

import java.util.ArrayList;

public class FMDetailsAda extends BaseAdapter {

    private Context context;
    private  FMDetailsEnt mFMDetailsEnt;
    /**
     * Shared by every row's play button; because the button's tag holds the row position, the
     * listener can tell which row was tapped.
     */
    private final View.OnClickListener myListener;
    private  ArrayList localFileNames;
    /**
     * localFileNames holds keys of the form "title-prefix:music_id". A row whose key is in it
     * shows the toast image.
     */
    public FMDetailsAda(Context context, FMDetailsEnt mFMDetailsEnt, ArrayList localFileNames, View.OnClickListener myListener) {
        this.context = context;
        this.mFMDetailsEnt = mFMDetailsEnt;
        this.localFileNames = localFileNames;
        this.myListener = myListener;
    }


    /**
     * Replaces the whole entity and calls notifyDataSetChanged so the list widget asks for its
     * count and rows again.
     */
    public void fresh(FMDetailsEnt mFMDetailsEnt, boolean  isaddall){
        this.mFMDetailsEnt = mFMDetailsEnt;

        //刷新适配器
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null music list counts as zero rows. mFMDetailsEnt and its master info must be non-null
        // before this is called.
        return mFMDetailsEnt.getMaster_info().getMusic_list() == null ? 0 : mFMDetailsEnt.getMaster_info().getMusic_list().size();
    }

    @Override
    public FMDetailsEnt.MasterInfoBean.MusicListBean getItem(int position) {
        // Valid only for positions 0 to getCount()-1; any other position makes the list lookup
        // throw.
        return mFMDetailsEnt.getMaster_info().getMusic_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same entry only until the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds only when no recycled view is offered. Otherwise the holder saved in
        // the tag is reused, and that row still shows another entry's icon, image visibility and
        // texts until the steps below overwrite every one of them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fm_details_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String isplay = mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getIsplay();
        // An isplay of exactly "0" selects bofgeq; any other value, null included, selects zt.
        if("0".equals(isplay)){
            holder.iv_playBtn.setImageResource(R.drawable.bofgeq);
        }else {
            holder.iv_playBtn.setImageResource(R.drawable.zt);
        }

        // Key is the title up to the first "." plus ":" and the music id
        String  itemKey;
        if(mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle().contains(".")){
           // The title must be non-null. For example, a title "Song.mp3" with music id 42 gives
           // "Song:42", and "a.b.c" with id 7 gives "a:7", because only the text before the first
           // dot is kept.
           itemKey = mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle().substring(0,mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle().indexOf("."))+":"+mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getMusic_id();
        }else {
           itemKey = mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle()+":"+mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getMusic_id();
        }

        // contains compares by equals, so the key must match exactly, case included.
        if(localFileNames.contains(itemKey)){
            holder.iv_fmDet_toastimg.setVisibility(View.VISIBLE);
        }else {
            // GONE frees the image's space in the row. Setting both branches matters because a
            // recycled row may still have the image visible from an earlier entry.
            holder.iv_fmDet_toastimg.setVisibility(View.GONE);
        }

        // Position 0 shows "1".
        holder.tv_fmDet_num.setText((position + 1) + "");
        holder.tv_fmDet_title.setText(mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle());
        holder.tv_fmDet_date.setText(mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getCreate_time());
        // No duration is read from the entity; every row shows this placeholder.
        holder.tv_fmDet_time.setText("--:--");

        holder.iv_playBtn.setOnClickListener(myListener);
        // Stored as a boxed Integer, which the shared listener reads back to find the entry.
        holder.iv_playBtn.setTag(position);


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_fmDet_num)
        TextView tv_fmDet_num;
        @BindView(R.id.tv_fmDet_title)
        TextView tv_fmDet_title;
        @BindView(R.id.iv_fmDet_toastimg)
        ImageView iv_fmDet_toastimg;
        @BindView(R.id.tv_fmDet_date)
        TextView tv_fmDet_date;
        @BindView(R.id.tv_fmDet_time)
        TextView tv_fmDet_time;
        @BindView(R.id.iv_playBtn)
        ImageView iv_playBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
