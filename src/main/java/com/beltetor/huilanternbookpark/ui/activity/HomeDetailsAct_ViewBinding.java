/*
 * Connects HomeDetailsAct's annotated fields to views in its layout and sends clicks on the back,
 * share and collect buttons to the activity's onClick. Each required lookup fails at bind time if
 * the view is missing or has the wrong type, instead of leaving a null field. unbind undoes the
 * connection by clearing the activity's fields, then detaching the three click listeners. It can
 * run only once.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.widget.ProgressWebView;

public class HomeDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private HomeDetailsAct target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131755199;

  /**
   * Holds the share button for the same reason.
   */
  private View view2131755197;

  /**
   * Holds the collect button for the same reason.
   */
  private View view2131755371;

  @UiThread
  public HomeDetailsAct_ViewBinding(HomeDetailsAct target) {
    // With no root given, the search starts at the activity window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailsAct_ViewBinding(final HomeDetailsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shareBtn, "field 'iv_shareBtn' and method 'onClick'");
    target.iv_shareBtn = Utils.castView(view, R.id.iv_shareBtn, "field 'iv_shareBtn'", ImageView.class);
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_backView = Utils.findRequiredView(source, R.id.v_backView, "field 'v_backView'");
    target.pwv_fileWebView = Utils.findRequiredViewAsType(source, R.id.pwv_fileWebView, "field 'pwv_fileWebView'", ProgressWebView.class);
    target.tv_detailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_detailsTitle, "field 'tv_detailsTitle'", TextView.class);
    target.tv_detailsNumAndTime = Utils.findRequiredViewAsType(source, R.id.tv_detailsNumAndTime, "field 'tv_detailsNumAndTime'", TextView.class);
    target.tv_isColl = Utils.findRequiredViewAsType(source, R.id.tv_isColl, "field 'tv_isColl'", TextView.class);
    target.ll_contentTitle = Utils.findRequiredViewAsType(source, R.id.ll_contentTitle, "field 'll_contentTitle'", LinearLayout.class);
    target.iv_yesOrno = Utils.findRequiredViewAsType(source, R.id.iv_yesOrno, "field 'iv_yesOrno'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collBtn, "field 'll_collBtn' and method 'onClick'");
    target.ll_collBtn = Utils.castView(view, R.id.ll_collBtn, "field 'll_collBtn'", LinearLayout.class);
    view2131755371 = view;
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
    HomeDetailsAct target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.iv_shareBtn = null;
    target.v_backView = null;
    target.pwv_fileWebView = null;
    target.tv_detailsTitle = null;
    target.tv_detailsNumAndTime = null;
    target.tv_isColl = null;
    target.ll_contentTitle = null;
    target.iv_yesOrno = null;
    target.ll_collBtn = null;

    // Detaching listeners stops these views from calling into the activity after unbind.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
  }
}
