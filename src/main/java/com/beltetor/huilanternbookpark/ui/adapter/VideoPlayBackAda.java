/*
 * Lists the items of a practice record as playback rows. Each row shows the record's main picture
 * and title beside the item's own title, on a grey or white background chosen by the item's
 * background flag. Rows are recycled: a view handed back by the list keeps its holder in its tag,
 * so only new rows are inflated and bound. fresh swaps in a new record and redraws the list.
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
import com.beltetor.huilanternbookpark.ui.entity.PracticeDetailsEnt;

public class VideoPlayBackAda extends BaseAdapter {
	private Context context;
	private PracticeDetailsEnt mPracticeDetailsEnt;


	public VideoPlayBackAda(Context context, PracticeDetailsEnt mPracticeDetailsEnt)
	{
		this.context = context;
		this.mPracticeDetailsEnt = mPracticeDetailsEnt;

	}
	/**
	 * 刷新适配器
	 */
	public void fresh(PracticeDetailsEnt mPracticeDetailsEnt,boolean isRefresh){

		this.mPracticeDetailsEnt=mPracticeDetailsEnt;

		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Only a null item list counts as empty, so the record and its practice info must both be
		// non-null.
		return mPracticeDetailsEnt.getPractice_info().getPractice_item() == null? 0:mPracticeDetailsEnt.getPractice_info().getPractice_item().size();
	}

	@Override
	public PracticeDetailsEnt.PracticeInfoBean.PracticeItemBean getItem(int i) {
		return mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, final ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled view already holds a holder in its tag from an earlier call, so reusing it
		// avoids inflating and binding again.
		if (view == null) {
	        view = LayoutInflater.from(context).inflate(R.layout.video_play_items,null);
			holder = new ViewHolder(view);
			view.setTag(holder);
	    }else{
	        holder = (ViewHolder)view.getTag();
	    }


		// Both branches set the background, which matters because a recycled row keeps the color
		// of the item it showed before. Only the string "1" gives the grey background.
		if("1".equals(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getIsBackground())){
			 holder.ll_videoplayBG.setBackgroundColor(Color.parseColor("#EEEEEE"));


		}else{

			holder.ll_videoplayBG.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		Glide.with(context).load(mPracticeDetailsEnt.getPractice_info().getMain_pic()).into(holder.iv_videoImg);

		 holder.tv_videoTitleOne.setText(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getTitle());
		 holder.tv_videoTitleTwo.setText(mPracticeDetailsEnt.getPractice_info().getTitle());

		return view;
	}
	 /**
     * 定义一个内部辅助类，作用就是缓存控件对象
     */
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
