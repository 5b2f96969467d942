/*
 * Shows the books of a work series as list rows, each with a cover loaded by Glide, a title, an
 * author line and a read count. Rows are recycled through a holder kept in each view's tag. fresh
 * replaces the series entity and redraws the list.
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
import com.beltetor.huilanternbookpark.ui.entity.WorkSeriesEnt;

public class WorkFragSeriesAda extends BaseAdapter {
	private Context context;
	private WorkSeriesEnt mWorkSeriesEnt;


	public WorkFragSeriesAda(Context context,WorkSeriesEnt mWorkSeriesEnt)
	{
		this.context = context;
		this.mWorkSeriesEnt = mWorkSeriesEnt;

	}
	/**
	 * 刷新适配器
	 */
	public void fresh(WorkSeriesEnt work,boolean isRefresh){


		this.mWorkSeriesEnt=work;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null book list gives zero rows, but the series entity itself must be non-null.
		return mWorkSeriesEnt.getBook_infos() == null? 0:mWorkSeriesEnt.getBook_infos().size();
	}

	@Override
	public WorkSeriesEnt.BookInfosBean getItem(int i) {
		return mWorkSeriesEnt.getBook_infos().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// The row is inflated and bound only when the list has no view to recycle; otherwise the
		// holder stored in the tag is reused. Every field below is set again, so no data from the
		// earlier row stays.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.work_frag_series_items,null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}

		Glide.with(context).load(mWorkSeriesEnt.getBook_infos().get(i).getMain_pic()).into(holder.iv_workSeriesImg);
		holder.iv_workSeriesTitle.setText(mWorkSeriesEnt.getBook_infos().get(i).getTitle());
		// The author gets a label in front and the count gets a suffix after it, so a read count
		// of 12 shows as "12人看过".
		holder.iv_workSeriesAuthor.setText("作者："+mWorkSeriesEnt.getBook_infos().get(i).getAuthor());
		holder.iv_workSeriesLook.setText(mWorkSeriesEnt.getBook_infos().get(i).getRead_num()+"人看过");
		return view;
	}
	static class ViewHolder{
	    //图片
        @BindView(R.id.iv_workSeriesImg)
        ImageView iv_workSeriesImg;
        //标题
        @BindView(R.id.iv_workSeriesTitle)
        TextView iv_workSeriesTitle;
        //作者
        @BindView(R.id.iv_workSeriesAuthor)
        TextView iv_workSeriesAuthor;
        //阅读数量
        @BindView(R.id.iv_workSeriesLook)
        TextView iv_workSeriesLook;
		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
}
