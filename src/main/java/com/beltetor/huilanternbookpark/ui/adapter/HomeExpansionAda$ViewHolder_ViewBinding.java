/*
 * ButterKnife.bind in HomeExpansionAda.ViewHolder's constructor resolves this class by the
 * holder's class name and hands it the inflated home_page_items row. Only iv_img is bound as an
 * ImageView; iv_title, iv_content, iv_types, iv_readNum and iv_time are all TextViews. unbind
 * nulls all six fields and cannot be repeated.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

/**
 * Fills HomeExpansionAda.ViewHolder fields from a home_page_items row and clears them on unbind.
 */
public class HomeExpansionAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private HomeExpansionAda.ViewHolder target;

  @UiThread
  public HomeExpansionAda$ViewHolder_ViewBinding(HomeExpansionAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", TextView.class);
    target.iv_types = Utils.findRequiredViewAsType(source, R.id.iv_types, "field 'iv_types'", TextView.class);
    target.iv_readNum = Utils.findRequiredViewAsType(source, R.id.iv_readNum, "field 'iv_readNum'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExpansionAda.ViewHolder target = this.target;
    // The check comes before any field is touched, so a second call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_title = null;
    target.iv_content = null;
    target.iv_types = null;
    target.iv_readNum = null;
    target.iv_time = null;
  }
}
