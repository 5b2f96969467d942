/*
 * Feeds a list of downloaded video entries to a list view, one row per entry, showing a title, a
 * type and a cover image loaded with Glide. Clicks on a row's main area and on its delete icon
 * both go to the one listener passed in. Each clicked view carries its row position as its tag, so
 * the listener tells rows apart by the tag and buttons apart by the view.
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

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;

import java.util.List;

public class LocalVideoAda extends BaseAdapter{
	private Context context;
	private List<VideoDownloadEnt> filePathList;
	//点击事件
	private final View.OnClickListener myListener;
	public LocalVideoAda(Context context,List<VideoDownloadEnt> filePathList, View.OnClickListener listener)
	{
		this.context = context;
		this.filePathList = filePathList;
		myListener = listener;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return filePathList == null? 0:filePathList.size();
	}

	@Override
	public VideoDownloadEnt getItem(int i) {

		return filePathList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, final ViewGroup viewGroup) {
		view = LayoutInflater.from(context).inflate(R.layout.localvideo_items,null);

		ViewHolder holder = new ViewHolder(view);
		view.setTag(holder);
		String videoName=filePathList.get(i).getVideoName().toString();
		// The title is cut at the first colon, so a name "Song:01" shows as "Song", while a name
		// with no colon shows whole.
		if(videoName.contains(":")){
			holder.tv_localvideoTitle.setText(videoName.substring(0,videoName.indexOf(":")));
		}else{
			holder.tv_localvideoTitle.setText(videoName);
		}
		holder.tv_localvideoType.setText(filePathList.get(i).getVideoType());
		Glide.with(context).load(filePathList.get(i).getVideoImgUrl()).into(holder.tv_localvideoImg);

		holder.ll_localvideoMainBtn.setOnClickListener(myListener);
		// The tag holds the boxed position i, which the shared listener reads back to find the
		// entry in filePathList.
		holder.ll_localvideoMainBtn.setTag(i);
		holder.iv_localvideoDel.setOnClickListener(myListener);
		holder.iv_localvideoDel.setTag(i);
		return view;
	}
	 /**
     * 定义一个内部辅助类，作用就是缓存控件对象
     */
    static class ViewHolder {
    	//标题
        @BindView(R.id.tv_localvideoTitle)
        TextView tv_localvideoTitle;
        //图片
        @BindView(R.id.tv_localvideoImg)
        ImageView tv_localvideoImg;
        //类型
        @BindView(R.id.tv_localvideoType)
        TextView tv_localvideoType;
        //按钮
        @BindView(R.id.ll_localvideoMainBtn)
        LinearLayout ll_localvideoMainBtn;
        @BindView(R.id.iv_localvideoDel)
        ImageView iv_localvideoDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
