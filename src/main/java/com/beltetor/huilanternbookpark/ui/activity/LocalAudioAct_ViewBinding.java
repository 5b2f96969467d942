package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

/**
 * Binds LocalAudioAct's pager, the two tabs with their borders and the back button; the tabs
 * and the back button go to onClick.
 */
public class LocalAudioAct_ViewBinding implements Unbinder {
  private LocalAudioAct target;

  private View ivBackDownBtnView;

  private View tvNavBtn1View;

  private View tvNavBtn2View;

  @UiThread
  public LocalAudioAct_ViewBinding(LocalAudioAct target) {
    // Binds against the decor view, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalAudioAct_ViewBinding(final LocalAudioAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.iv_backDownBtn, "field 'iv_backDownBtn' and method 'onClick'");
    target.iv_backDownBtn = Utils.castView(view, R.id.iv_backDownBtn, "field 'iv_backDownBtn'", ImageView.class);
    ivBackDownBtnView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navBtn1, "field 'nav1' and method 'onClick'");
    target.nav1 = Utils.castView(view, R.id.tv_navBtn1, "field 'nav1'", TextView.class);
    tvNavBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navBtn2, "field 'nav2' and method 'onClick'");
    target.nav2 = Utils.castView(view, R.id.tv_navBtn2, "field 'nav2'", TextView.class);
    tvNavBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
    target.v_tv_navBorder1 = Utils.findRequiredView(source, R.id.v_tv_navBorder1, "field 'v_tv_navBorder1'");
    target.v_tv_navBorder2 = Utils.findRequiredView(source, R.id.v_tv_navBorder2, "field 'v_tv_navBorder2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAudioAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backDownBtn = null;
    target.nav1 = null;
    target.nav2 = null;
    target.viewpager = null;
    target.v_tv_navBorder1 = null;
    target.v_tv_navBorder2 = null;

    // Removing the listeners drops the references from the views back to the target.
    ivBackDownBtnView.setOnClickListener(null);
    ivBackDownBtnView = null;
    tvNavBtn1View.setOnClickListener(null);
    tvNavBtn1View = null;
    tvNavBtn2View.setOnClickListener(null);
    tvNavBtn2View = null;
  }
}
