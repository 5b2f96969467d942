/*
 * Connects the layout views of InterlocutionAct to its fields. The constructor finds each required
 * view, casts it and assigns it, and attaches a debounced click handler that forwards back-button
 * clicks to the activity's onClick. unbind reverses this: it clears the fields and the listener,
 * and it may run only once.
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

/**
 私奔回答页面
 */

public class InterlocutionAct_ViewBinding implements Unbinder {
  private InterlocutionAct target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backBtnView;

  @UiThread
  public InterlocutionAct_ViewBinding(InterlocutionAct target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterlocutionAct_ViewBinding(final InterlocutionAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and its message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener passes clicks on to doClick while dropping quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.lv_interlocutionListView = Utils.findRequiredViewAsType(source, R.id.lv_interlocutionListView, "field 'lv_interlocutionListView'", XListView.class);
    target.v_backView = Utils.findRequiredView(source, R.id.v_backView, "field 'v_backView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_interlocutionListView = null;
    target.v_backView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
