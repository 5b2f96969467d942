/*
 * Resolves the six views of a HomePageTwoAda.ViewHolder row from a source view by id, stores them
 * in the holder, and nulls them again on unbind. target marks the bound state: it is non-null from
 * construction until unbind, and a second unbind is refused.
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

public class HomePageTwoAda$ViewHolder_ViewBinding implements Unbinder {
  private HomePageTwoAda.ViewHolder target;

  @UiThread
  public HomePageTwoAda$ViewHolder_ViewBinding(HomePageTwoAda.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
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
    HomePageTwoAda.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently clearing a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer references the holder.
    this.target = null;

    target.iv_img = null;
    target.iv_title = null;
    target.iv_content = null;
    target.iv_types = null;
    target.iv_readNum = null;
    target.iv_time = null;
  }
}
