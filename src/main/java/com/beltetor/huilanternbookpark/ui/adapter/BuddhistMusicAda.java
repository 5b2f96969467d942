/*
 * Backs a grid with one cell per entry of the MusicIndexEnt's music_list_info. It reads that list
 * through the entity on every call, so if the entity's list changes, notifyDataSetChanged is
 * enough to show it. getView inflates a buddhist_music_items cell only when no recycled view is
 * offered and keeps the cell's ViewHolder in the view's tag. It then refills the image, title and
 * listen count on every call.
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
import com.beltetor.huilanternbookpark.ui.entity.MusicIndexEnt;

/**
 * Grid of the music lists of a MusicIndexEnt, in list order, so a grid position indexes
 * music_list_info directly.
 */
public class BuddhistMusicAda extends BaseAdapter {

    private Context context;
    private MusicIndexEnt mMusicIndexEnt;

    public BuddhistMusicAda(Context context, MusicIndexEnt mMusicIndexEnt) {
        this.context = context;
        this.mMusicIndexEnt = mMusicIndexEnt;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid then asks for no positions.
        return mMusicIndexEnt.getMusic_list_info() == null ? 0 : mMusicIndexEnt.getMusic_list_info().size();
    }

    @Override
    public MusicIndexEnt.MusicListInfoBeanX getItem(int position) {
        return mMusicIndexEnt.getMusic_list_info().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buddhist_music_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was created, so the
            // ButterKnife lookups run once per inflated cell, not once per call.
            holder = (ViewHolder) convertView.getTag();
        }

        MusicIndexEnt.MusicListInfoBeanX item = getItem(position);
        // Every field is set on every call because the cell may still show another position's
        // image and text.
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_musicImg);
        holder.tv_musicTitle.setText(item.getTitle());
        // Example: a read_num of 12 shows as 12 followed by the fixed suffix.
        holder.tv_musicReadNum.setText(item.getRead_num() + "次收听");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_musicImg)
        ImageView iv_musicImg;
        @BindView(R.id.tv_musicTitle)
        TextView tv_musicTitle;
        @BindView(R.id.tv_musicReadNum)
        TextView tv_musicReadNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
