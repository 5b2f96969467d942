/*
 * Binds five display fields of FMDetailsAct by id and routes back-button clicks to its onClick,
 * then undoes both in unbind. Unlike the other bindings, the back button has no field on the
 * target; the view is only held here so that its listener can be removed later.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class FMDetailsAct_ViewBinding implements Unbinder {
  private FMDetailsAct target;

  private View view2131755199;

  @UiThread
  public FMDetailsAct_ViewBinding(FMDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FMDetailsAct_ViewBinding(final FMDetailsAct target, View source) {
    this.target = target;

    View view;
    // XListView is a view class of this project; the view with this id has to be of that class.
    target.lv_fmDetContent = Utils.findRequiredViewAsType(source, R.id.lv_fmDetContent, "field 'lv_fmDetContent'", XListView.class);
    target.iv_fmDet_imgBG = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_imgBG, "field 'iv_fmDet_imgBG'", ImageView.class);
    target.iv_fmDet_img = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_img, "field 'iv_fmDet_img'", ImageView.class);
    target.tv_fmDet_title = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_title, "field 'tv_fmDet_title'", TextView.class);
    target.tv_fmDet_singer = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_singer, "field 'tv_fmDet_singer'", TextView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "method 'onClick'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FMDetailsAct target = this.target;
    // A repeated unbind fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_fmDetContent = null;
    target.iv_fmDet_imgBG = null;
    target.iv_fmDet_img = null;
    target.tv_fmDet_title = null;
    target.tv_fmDet_singer = null;

    // This held reference is the only way left to reach the back button, so the listener must be
    // removed before it is dropped.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
