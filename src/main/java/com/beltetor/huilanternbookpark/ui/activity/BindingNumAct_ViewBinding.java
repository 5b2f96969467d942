/*
 * Binds BindingNumAct's six view fields by id. Three of them, the back button, the code button and
 * the bind button, get debouncing click listeners that call the activity's onClick. Each of those
 * three views is also kept in its own field, so unbind can remove exactly the listeners set here.
 * The one-argument constructor takes the views from the window's decor view, so the content view
 * must already be set. unbind nulls target first, and a second call throws IllegalStateException.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class BindingNumAct_ViewBinding implements Unbinder {
  private BindingNumAct target;

  private View backBtnView;

  private View bindCodeBtnView;

  private View bindNumBtnView;

  @UiThread
  public BindingNumAct_ViewBinding(BindingNumAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingNumAct_ViewBinding(final BindingNumAct target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are found and cast in one call.
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.et_BindNum = Utils.findRequiredViewAsType(source, R.id.et_BindNum, "field 'et_BindNum'", EditText.class);
    target.et_BindCode = Utils.findRequiredViewAsType(source, R.id.et_BindCode, "field 'et_BindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_BindCodeBtn, "field 'et_BindCodeBtn' and method 'onClick'");
    target.et_BindCodeBtn = Utils.castView(view, R.id.et_BindCodeBtn, "field 'et_BindCodeBtn'", TextView.class);
    bindCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnBindNum, "field 'tv_btnBindNum' and method 'onClick'");
    target.tv_btnBindNum = Utils.castView(view, R.id.tv_btnBindNum, "field 'tv_btnBindNum'", TextView.class);
    bindNumBtnView = view;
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
    BindingNumAct target = this.target;
    // target is nulled before the fields, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.et_BindNum = null;
    target.et_BindCode = null;
    target.et_BindCodeBtn = null;
    target.tv_btnBindNum = null;

    // Listeners are removed through the kept views, since the target's fields are already null by
    // this point.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    bindCodeBtnView.setOnClickListener(null);
    bindCodeBtnView = null;
    bindNumBtnView.setOnClickListener(null);
    bindNumBtnView = null;
  }
}
