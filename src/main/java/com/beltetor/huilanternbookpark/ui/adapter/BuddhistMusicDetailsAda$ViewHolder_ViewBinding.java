/*
 * Fills the eight row-view fields of a BuddhistMusicDetailsAda.ViewHolder from an inflated track
 * row and clears them again. The holder's constructor starts this through ButterKnife.bind, which
 * finds the class by the holder's name plus "_ViewBinding". It shares the adapter's package
 * because those fields are package-private.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class BuddhistMusicDetailsAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder currently bound; unbind sets it to null to mark the binding as used up.
   */
  private BuddhistMusicDetailsAda.ViewHolder target;

  @UiThread
  public BuddhistMusicDetailsAda$ViewHolder_ViewBinding(BuddhistMusicDetailsAda.ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id in source, casts it to the named class, and throws with the
    // quoted field name when the id is missing from the row.
    target.tv_fmDet_num = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_num, "field 'tv_fmDet_num'", TextView.class);
    target.tv_fmDet_title = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_title, "field 'tv_fmDet_title'", TextView.class);
    target.iv_fmDet_toastimg = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_toastimg, "field 'iv_fmDet_toastimg'", ImageView.class);
    target.tv_fmDet_date = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_date, "field 'tv_fmDet_date'", TextView.class);
    target.tv_fmDet_time = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_time, "field 'tv_fmDet_time'", TextView.class);
    // The date and time texts are bound individually and also through this container, which the
    // adapter hides as a whole.
    target.ll_dateAndtime = Utils.findRequiredViewAsType(source, R.id.ll_dateAndtime, "field 'll_dateAndtime'", LinearLayout.class);
    target.tv_fmDetMusicName = Utils.findRequiredViewAsType(source, R.id.tv_fmDetMusicName, "field 'tv_fmDetMusicName'", TextView.class);
    target.iv_playBtn = Utils.findRequiredViewAsType(source, R.id.iv_playBtn, "field 'iv_playBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddhistMusicDetailsAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a repeated unbind call fails on the check above.
    this.target = null;

    // Nulling the references stops the holder from keeping the row's views reachable.
    target.tv_fmDet_num = null;
    target.tv_fmDet_title = null;
    target.iv_fmDet_toastimg = null;
    target.tv_fmDet_date = null;
    target.tv_fmDet_time = null;
    target.ll_dateAndtime = null;
    target.tv_fmDetMusicName = null;
    target.iv_playBtn = null;
  }
}
