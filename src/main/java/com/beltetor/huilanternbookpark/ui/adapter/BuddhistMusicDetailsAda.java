/*
 * Lists the tracks of one album from a nested MusicDetailsEnt (entity, then music_list_info, then
 * music_list). Rows are reused through convertView and the tagged ViewHolder, so getView resets
 * every piece of state it touches: hidden date row, shown singer, play icon, downloaded marker,
 * number, title and tag. The marker compares "title:music_id" keys against the caller's
 * localFileNames. fresh replaces the whole entity and asks the list to redraw. The play button of
 * every row shares one listener and carries its position as a tag.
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
import com.beltetor.huilanternbookpark.ui.entity.MusicDetailsEnt;

import java.util.ArrayList;

/**
 * @describe:（菩提音乐）专辑详情列表
 */

public class BuddhistMusicDetailsAda extends BaseAdapter {

    private Context context;
    /**
     * Raw list matched with contains, i.e. equals, so only entries equal to strings of the form
     * "title:music_id" mark a row. Held by reference, so the caller's updates count on the next
     * redraw.
     */
    private ArrayList localFileNames;
    private MusicDetailsEnt mMusicDetailsEnt;
    private final View.OnClickListener myListener;

    public BuddhistMusicDetailsAda(Context context, MusicDetailsEnt mMusicDetailsEnt, ArrayList localFileNames, View.OnClickListener myListener) {
        this.context = context;
        this.mMusicDetailsEnt = mMusicDetailsEnt;
        this.localFileNames = localFileNames;
        this.myListener = myListener;
    }

    public void fresh(MusicDetailsEnt mMusicDetailsEnt, boolean isAddAll) {
        this.mMusicDetailsEnt = mMusicDetailsEnt;
        // notifyDataSetChanged makes the list call getCount and getView again, now against the new
        // entity.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the inner list may be null, and it counts as empty. mMusicDetailsEnt and
        // getMusic_list_info() must not be null.
        return mMusicDetailsEnt.getMusic_list_info().getMusic_list() == null ? 0 : mMusicDetailsEnt.getMusic_list_info().getMusic_list().size();
    }

    @Override
    public MusicDetailsEnt.MusicListInfoBean.MusicListBean getItem(int position) {
        // Same chain as getCount; position must be below getCount().
        return mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and binds only when there is no row to recycle. Otherwise the holder comes back
        // from the tag set at creation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fm_details_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled row keeps whatever visibility it had for its
        // previous item.
        holder.ll_dateAndtime.setVisibility(View.GONE);
        holder.tv_fmDetMusicName.setVisibility(View.VISIBLE);
        // The flag "0" selects one icon. Any other value, including null, selects the other, and
        // the literal-first equals keeps null from throwing.
        if ("0".equals(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getIsplay())) {
            holder.iv_playBtn.setImageResource(R.drawable.bofgeq);
        } else {
            holder.iv_playBtn.setImageResource(R.drawable.zt);
        }
        // For title "Song" and music_id 7 the key is "Song:7". A row shows the marker only when
        // that exact string is in localFileNames.
        if (localFileNames.contains(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getTitle() + ":"
                + mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getMusic_id())) {
            holder.iv_fmDet_toastimg.setVisibility(View.VISIBLE);
        } else {
            holder.iv_fmDet_toastimg.setVisibility(View.GONE);
        }
        // Positions are zero-based, so the first row shows "1".
        holder.tv_fmDet_num.setText((position + 1) + "");
        holder.tv_fmDet_title.setText(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getTitle());
        holder.tv_fmDetMusicName.setText(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getSinger());
        holder.iv_playBtn.setOnClickListener(myListener);
        // The boxed position, e.g. 4 for the fifth row, lets the shared listener find the track
        // that was tapped.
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
        @BindView(R.id.ll_dateAndtime)
        LinearLayout ll_dateAndtime;
        @BindView(R.id.tv_fmDetMusicName)
        TextView tv_fmDetMusicName;
        @BindView(R.id.iv_playBtn)
        ImageView iv_playBtn;

        /**
         * Fills all eight fields via BuddhistMusicDetailsAda$ViewHolder_ViewBinding and throws if
         * the row lacks any of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
