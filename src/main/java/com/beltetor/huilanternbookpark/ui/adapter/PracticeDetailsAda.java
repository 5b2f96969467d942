/*
 * Shows the items of one practice record as list rows, each with a title, a creation time and an
 * audio button whose icon depends on the item's playing flag. The whole record is held, and every
 * lookup goes through its practice info to the item at the given position. fresh swaps in a new
 * record and asks the list to redraw. The audio button, the video button and the row's main area
 * all go to one click listener supplied by the caller, each tagged with its row position.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.VideoPlaybackAct;
import com.beltetor.huilanternbookpark.ui.entity.PracticeDetailsEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

public class PracticeDetailsAda extends BaseAdapter {
	private Context context;
	private PracticeDetailsEnt mPracticeDetailsEnt;
	//点击事件
	private final View.OnClickListener myListener;
	public PracticeDetailsAda(Context context, PracticeDetailsEnt mPracticeDetailsEnt, View.OnClickListener listener)
	{
		this.context = context;
		this.mPracticeDetailsEnt = mPracticeDetailsEnt;
		myListener = listener;
	}
	/**
	 * 刷新适配器
	 */
	public void fresh(PracticeDetailsEnt practiceDetailsEnt,boolean isRefresh){

		// Replacing the reference and then calling notifyDataSetChanged makes the list view call
		// getCount and getView again against the new record.
		mPracticeDetailsEnt=practiceDetailsEnt;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Only a null record counts as empty. Otherwise the record must hold practice info with a
		// non-null item list, or this call throws.
		return mPracticeDetailsEnt == null? 0:mPracticeDetailsEnt.getPractice_info().getPractice_item().size();
	}

	@Override
	public PracticeDetailsEnt.PracticeInfoBean.PracticeItemBean getItem(int i) {
		// Returns the item bean at position i of the record's item list, so callers must pass a
		// position below getCount.
		return mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, final ViewGroup viewGroup) {
		view = LayoutInflater.from(context).inflate(R.layout.practice_details_items,null);
		ViewHolder holder = new ViewHolder(view);
		view.setTag(holder);
		holder.tv_practiceDetailsTitle.setText(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getTitle());
		holder.tv_practiceDetailsTime.setText(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getCreate_time());

		// The flag is compared as a string: only "1" shows the yinppp icon, and any other value,
		// including null, shows the erji icon. Calling equals on the literal keeps a null flag
		// from throwing.
		if("1".equals(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getIsPlaying())){
			holder.tv_practiceDetailsMuBtn.setImageResource(R.drawable.yinppp);
		}else{
			holder.tv_practiceDetailsMuBtn.setImageResource(R.drawable.erji);
		}
		holder.tv_practiceDetailsVideBtn.setOnClickListener(myListener);
		// All three clickable views are tagged with i, so the caller's listener can check the
		// view's id and then read the position back from the tag.
		holder.tv_practiceDetailsVideBtn.setTag(i);
		holder.tv_practiceDetailsMuBtn.setOnClickListener(myListener);
		holder.tv_practiceDetailsMuBtn.setTag(i);
		holder.ll_mainPracticeBtn.setOnClickListener(myListener);
		holder.ll_mainPracticeBtn.setTag(i);
		return view;
	}
	class Onclick implements View.OnClickListener{
		private int position;
		public Onclick(int i){
			this.position	= i;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.tv_practiceDetailsMuBtn:
					LoggerUtil.toast(context,position+"");
					LoggerUtil.toast(context,mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getMusic());
					break;
				case R.id.tv_practiceDetailsVideBtn:
					Intent mIntent=new Intent(context,VideoPlaybackAct.class);
					mIntent.putExtra("title",mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle());
					mIntent.putExtra("videoUrl",mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getVideo());
					mIntent.putExtra("videoID",position);
					mIntent.putExtra("content",new Gson().toJson(mPracticeDetailsEnt));
					context.startActivity(mIntent);
					break;
				default:
					break;
			}
		}
	}
	 /**
     * 定义一个内部辅助类，作用就是缓存控件对象
     */
    static class ViewHolder {
    	//标题
        @BindView(R.id.tv_practiceDetailsTitle)
        TextView tv_practiceDetailsTitle;
        //时间
        @BindView(R.id.tv_practiceDetailsTime)
        TextView tv_practiceDetailsTime;
        //按钮
        @BindView(R.id.tv_practiceDetailsMuBtn)
        ImageView tv_practiceDetailsMuBtn;
        //图片
        @BindView(R.id.tv_practiceDetailsVideBtn)
        ImageView tv_practiceDetailsVideBtn;
        //按钮
        @BindView(R.id.ll_mainPracticeBtn)
        LinearLayout ll_mainPracticeBtn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
