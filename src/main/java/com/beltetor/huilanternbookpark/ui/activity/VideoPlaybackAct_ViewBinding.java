/*
 * Connects VideoPlaybackAct's annotated fields to views in a given root, and routes clicks on the
 * share, download and back buttons to the activity's onClick through debouncing listeners. unbind
 * later clears those fields and listeners. A second unbind throws.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.beltetor.huilanternbookpark.R;

public class VideoPlaybackAct_ViewBinding implements Unbinder {
  private VideoPlaybackAct target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131755197;

  private View view2131755637;

  private View view2131755199;

  @UiThread
  public VideoPlaybackAct_ViewBinding(VideoPlaybackAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlaybackAct_ViewBinding(final VideoPlaybackAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type.
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shareBtn, "field 'iv_shareBtn' and method 'onClick'");
    target.iv_shareBtn = Utils.castView(view, R.id.iv_shareBtn, "field 'iv_shareBtn'", ImageView.class);
    view2131755197 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_downBtn, "field 'iv_downBtn' and method 'onClick'");
    target.iv_downBtn = Utils.castView(view, R.id.iv_downBtn, "field 'iv_downBtn'", ImageView.class);
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.lv_videoList = Utils.findRequiredViewAsType(source, R.id.lv_videoList, "field 'lv_videoList'", ListView.class);
    target.v_backView = Utils.findRequiredView(source, R.id.v_backView, "field 'v_backView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlaybackAct target = this.target;
    // target is cleared first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mainActTitle = null;
    target.iv_shareBtn = null;
    target.iv_downBtn = null;
    target.iv_backBtn = null;
    target.videoplayer = null;
    target.lv_videoList = null;
    target.v_backView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
