/*
 * ButterKnife.bind in FMAda.ViewHolder's constructor finds this class from the holder's class name
 * and passes it the inflated fm_items row. The constructor assigns the cover image and five text
 * views (title, subtitle, singer, listen count, update time) straight into the holder's fields,
 * which FMAda.getView then fills for each item. unbind sets the same six fields to null and may
 * run only once.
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
 * Fills FMAda.ViewHolder fields from an fm_items row and clears them on unbind.
 */
public class FMAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind throws when it finds it already null.
   */
  private FMAda.ViewHolder target;

  @UiThread
  public FMAda$ViewHolder_ViewBinding(FMAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_fmImg = Utils.findRequiredViewAsType(source, R.id.iv_fmImg, "field 'iv_fmImg'", ImageView.class);
    target.tv_fmTitle = Utils.findRequiredViewAsType(source, R.id.tv_fmTitle, "field 'tv_fmTitle'", TextView.class);
    target.tv_fmSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_fmSubTitle, "field 'tv_fmSubTitle'", TextView.class);
    target.tv_fmSinger = Utils.findRequiredViewAsType(source, R.id.tv_fmSinger, "field 'tv_fmSinger'", TextView.class);
    target.tv_fmReadNum = Utils.findRequiredViewAsType(source, R.id.tv_fmReadNum, "field 'tv_fmReadNum'", TextView.class);
    // The lookups run in order, so a missing id stops binding there and leaves the later fields
    // unset.
    target.tv_fmTime = Utils.findRequiredViewAsType(source, R.id.tv_fmTime, "field 'tv_fmTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fmImg = null;
    target.tv_fmTitle = null;
    target.tv_fmSubTitle = null;
    target.tv_fmSinger = null;
    target.tv_fmReadNum = null;
    target.tv_fmTime = null;
  }
}
