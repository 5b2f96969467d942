/*
 * Looks up the six row views of an FMDetailsAda.ViewHolder inside a source view by id, stores each
 * in the holder's matching field, and sets those fields back to null on unbind. The constructor
 * fills the holder, and unbind may run only once after it. The target field is non-null exactly
 * between those two calls and so serves as the bound flag.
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

public class FMDetailsAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; unbind sets it to null so a repeated unbind can be
   * detected.
   */
  private FMDetailsAda.ViewHolder target;

  @UiThread
  public FMDetailsAda$ViewHolder_ViewBinding(FMDetailsAda.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name identifies which lookup failed.
    target.tv_fmDet_num = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_num, "field 'tv_fmDet_num'", TextView.class);
    target.tv_fmDet_title = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_title, "field 'tv_fmDet_title'", TextView.class);
    target.iv_fmDet_toastimg = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_toastimg, "field 'iv_fmDet_toastimg'", ImageView.class);
    target.tv_fmDet_date = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_date, "field 'tv_fmDet_date'", TextView.class);
    target.tv_fmDet_time = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_time, "field 'tv_fmDet_time'", TextView.class);
    target.iv_playBtn = Utils.findRequiredViewAsType(source, R.id.iv_playBtn, "field 'iv_playBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMDetailsAda.ViewHolder target = this.target;
    // A second unbind throws here instead of quietly clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this object keeps no reference to the holder
    // afterwards.
    this.target = null;

    target.tv_fmDet_num = null;
    target.tv_fmDet_title = null;
    target.iv_fmDet_toastimg = null;
    target.tv_fmDet_date = null;
    target.tv_fmDet_time = null;
    target.iv_playBtn = null;
  }
}
