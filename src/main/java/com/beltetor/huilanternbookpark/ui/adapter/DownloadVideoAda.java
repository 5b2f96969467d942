/*
 * Feeds a list of downloaded videos, one video_play_items row per VideoDownloadEnt, and reads the
 * caller's list directly so changes appear after notifyDataSetChanged. getView recycles rows
 * through the ViewHolder in each view's tag. It then paints the row background from the entry's
 * isBg flag and loads the thumbnail with Glide. Finally it shows the title part of the stored name
 * and the video type.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;

import java.util.List;

/**
 * Lists the downloaded videos beside the player; the row whose isBg is "1" (the playing one) gets
 * the grey background.
 */
public class DownloadVideoAda extends BaseAdapter {
	private Context context;
	private List<VideoDownloadEnt> videoList;

	public DownloadVideoAda(Context context, List<VideoDownloadEnt> videoList)
	{
		this.context = context;
		this.videoList = videoList;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return videoList == null ? 0 : videoList.size();
	}

	@Override
	public VideoDownloadEnt getItem(int i) {
		return videoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.video_play_items, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		VideoDownloadEnt item = videoList.get(i);
		// Because the constant comes first in the comparison, a null isBg counts as not playing
		// and gets white.
		if ("1".equals(item.getIsBg())) {
			// Both branches set a colour because a recycled row may still carry the grey of the
			// previously playing entry.
			holder.ll_videoplayBG.setBackgroundColor(Color.parseColor("#EEEEEE"));
		} else {
			holder.ll_videoplayBG.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		Glide.with(context).load(item.getVideoImgUrl()).into(holder.iv_videoImg);
		// The stored name is "title:id"; only the title is shown, as in LocalVideoAda.
		String videoName = item.getVideoName();
		if (videoName != null && videoName.contains(":")) {
			// indexOf finds the first colon, so "Lotus:7" shows "Lotus" and "a:b:c" shows "a"; a
			// name without a colon is shown whole.
			holder.tv_videoTitleOne.setText(videoName.substring(0, videoName.indexOf(":")));
		} else {
			holder.tv_videoTitleOne.setText(videoName);
		}
		holder.tv_videoTitleTwo.setText(item.getVideoType());
		return view;
	}

	static class ViewHolder {
		//图片
		@BindView(R.id.iv_videoImg)
		ImageView iv_videoImg;
		//标题1
		@BindView(R.id.tv_videoTitleOne)
		TextView tv_videoTitleOne;
		//标题2
		@BindView(R.id.tv_videoTitleTwo)
		TextView tv_videoTitleTwo;
		//背景
		@BindView(R.id.ll_videoplayBG)
		LinearLayout ll_videoplayBG;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
