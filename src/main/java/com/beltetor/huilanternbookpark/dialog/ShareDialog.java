/*
 * Shows a dialog that lists LiveBroadcastEnt entries as rows and reports a tapped row to the
 * caller. Each constructor stores the activity, listeners, optional title and list, and sets
 * whether a touch outside cancels the dialog. onCreate inflates the layout, sizes the window to
 * full width, then builds the list adapter and the cancel button in initViews. A row tap goes to
 * the SelectDialogListener and then closes the dialog. The cancel button calls the optional cancel
 * listener, if set, and then closes the dialog.
 */
package com.beltetor.huilanternbookpark.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.LiveBroadcastEnt;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
	private Activity mActivity;
	private SelectDialogListener mListener;
	private SelectDialogCancelListener mCancelListener;
	private TextView mMBtn_Cancel;
	private String mTitle;
	private TextView mTv_Title;

	/**
	 * Each constructor replaces this initial list with the caller's list, so the adapter reads and
	 * shows the caller's own objects.
	 */
	private List<LiveBroadcastEnt> mList = new ArrayList<>();
	public ShareDialog(Activity context, int theme,
			SelectDialogListener listener,
			SelectDialogCancelListener cancelListener, String title,
			List<LiveBroadcastEnt> list) {
		super(context, theme);
		this.mActivity = context;
		this.mListener = listener;
		this.mCancelListener = cancelListener;
		this.mTitle = title;
		this.mList = list;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * This is the only constructor that sets cancel-on-outside-touch to false, so the dialog can
	 * only be closed by a row tap, the cancel button or back.
	 */
	public ShareDialog(Activity context, int theme,
			SelectDialogListener listener,
			SelectDialogCancelListener cancelListener, List<LiveBroadcastEnt> list)
	{
		super(context, theme);
		this.mActivity = context;
		this.mListener = listener;
		this.mCancelListener = cancelListener;
		this.mList = list;
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Without a cancel listener, mCancelListener stays null, so the cancel button only dismisses.
	 */
	public ShareDialog(Activity context, int theme,
			SelectDialogListener listener, String title, List<LiveBroadcastEnt> list) {
		super(context, theme);
		this.mActivity = context;
		this.mListener = listener;
		this.mTitle = title;
		this.mList=list;
		this.setCanceledOnTouchOutside(true);
	}

	public ShareDialog(Activity context, int theme,
					   SelectDialogListener listener, List<LiveBroadcastEnt> list) {
		super(context, theme);
		this.mActivity = context;
		this.mListener = listener;
		this.mList=list;
		this.setCanceledOnTouchOutside(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is inflated without a parent, so the layout params given to setContentView
		// below decide its size.
		View view=getLayoutInflater().inflate(R.layout.dialog_share_view,null);
		this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The y offset is the display height in pixels, for example 1920 on a 1080x1920 screen;
		// where the window finally sits also depends on the gravity set by the theme.
		wl.y = this.mActivity.getWindowManager().getDefaultDisplay().getHeight();

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The changed attributes only take effect once passed back to the window here.
		this.onWindowAttributesChanged(wl);
		initViews();
	}

	private void initViews() {

  DialogAdapter dialogAdapter =new DialogAdapter(mList);
		ListView gv_list = this.findViewById(R.id.gv_list);
		gv_list.setOnItemClickListener(this);
		gv_list.setAdapter(dialogAdapter);
		mMBtn_Cancel = this.findViewById(R.id.share_cancel_btn);
		mTv_Title = this.findViewById(R.id.mTv_Title);
		// The title view keeps its text from the layout when no title was given.
		if (mTitle != null) mTv_Title.setText(mTitle);
		mMBtn_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onCancelClick(v);
				}
				ShareDialog.this.dismiss();
			}
		});
	}


	public static interface SelectDialogListener {
		public abstract void onItemClick(AdapterView<?> parent, View view,
				int position, long id);
	}

	public static interface SelectDialogCancelListener {
		public abstract void onCancelClick(View v);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The caller's listener runs before dismiss, so it can still read the clicked row and
		// view.
		mListener.onItemClick(parent, view, position, id);
		this.dismiss();
	}




	/**
	 * Adapter over the same list the dialog holds; the row id is just the position.
	 */
	private class DialogAdapter extends BaseAdapter {
		private Viewholder viewholder;

		private List<LiveBroadcastEnt> mList;
		private  LayoutInflater layoutInflater;

		public DialogAdapter(List<LiveBroadcastEnt> mList) {
			super();
			this.mList = mList;
			layoutInflater= mActivity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			// A new row view is inflated only when there is no recycled one; its child views are
			// kept in a Viewholder tag so reused rows skip the findViewById lookups.
			if (convertView == null) {
				viewholder = new Viewholder();
				convertView = layoutInflater.inflate(R.layout.items_my_tab, null);
				viewholder.title = (TextView) convertView
						.findViewById(R.id.title);
				viewholder.iv_isShowView = (ImageView) convertView
						.findViewById(R.id.iv_isShowView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (Viewholder) convertView.getTag();
			}
			//TODO 需要根据具体的Model来进行数字显示
			if (position == 0) {
				viewholder.title.setText(mList.get(position).getTitle()+"一");
			}
			else  if (position == 1) {
				viewholder.title.setText(mList.get(position).getTitle()+"二");

			}  else  if (position == 2) {
				viewholder.title.setText(mList.get(position).getTitle()+"三");

			}  else  if (position == 3) {
				viewholder.title.setText(mList.get(position).getTitle()+"四");

			}  else  if (position == 4) {
				viewholder.title.setText(mList.get(position).getTitle()+"五");


			} else {
				viewholder.title.setText(mList.get(position).getTitle());
			}

			// Only an isShow of 1 shows the marker; INVISIBLE rather than GONE keeps the image's
			// space, so titles line up in every row.
			if(mList.get(position).getIsShow()==1){
				viewholder.iv_isShowView.setVisibility(View.VISIBLE);
			}else{
				viewholder.iv_isShowView.setVisibility(View.INVISIBLE);
			}


			return convertView;
		}
	}

	public static class Viewholder {
		public TextView title;
		public ImageView iv_isShowView;
	}

}
