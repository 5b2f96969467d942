/*
 * Backs a grid with one buddhist_music_items cell per entry of the given list. It holds the
 * caller's List reference rather than a copy, so changes the caller makes to that list appear once
 * notifyDataSetChanged is called. The ViewHolder kept in each cell's tag spares the grid from
 * repeating the view lookups when it recycles cells.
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
import com.beltetor.huilanternbookpark.ui.entity.MusicListEnt;

import java.util.List;

/**
 * Grid of recommended music lists, same cell as BuddhistMusicAda.
 */
public class BuddhistMusicListAda extends BaseAdapter {

    private Context context;
    private List<MusicListEnt.MusicListInfoBean> mList;

    public BuddhistMusicListAda(Context context, List<MusicListEnt.MusicListInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells rather than an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MusicListEnt.MusicListInfoBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.buddhist_music_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reuse depends on every cell having been created by the branch above, since getTag is
            // cast to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        MusicListEnt.MusicListInfoBean item = mList.get(position);
        // Image, title and count are all rewritten on each call, so no value from a recycled
        // cell's old position survives.
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_musicImg);
        holder.tv_musicTitle.setText(item.getTitle());
        // read_num is joined to a fixed suffix; 305 becomes 305 followed by the suffix.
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
