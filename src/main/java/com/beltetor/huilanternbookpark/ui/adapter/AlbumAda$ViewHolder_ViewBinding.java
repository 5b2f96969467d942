/*
 * Fills the six row-view fields of an AlbumAda.ViewHolder and later clears them. ButterKnife.bind,
 * called from the holder's constructor, finds this class by the holder's class name plus
 * "_ViewBinding" and runs its constructor with the inflated row. It sits in the adapter's package
 * because the holder's fields are package-private.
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

public class AlbumAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks this binding as spent.
   */
  private AlbumAda.ViewHolder target;

  @UiThread
  public AlbumAda$ViewHolder_ViewBinding(AlbumAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. It throws if the id
    // is absent, and the field text names the field in that error.
    target.ll_localvideoMainBtn = Utils.findRequiredViewAsType(source, R.id.ll_localvideoMainBtn, "field 'll_localvideoMainBtn'", LinearLayout.class);
    target.iv_localvideoDel = Utils.findRequiredViewAsType(source, R.id.iv_localvideoDel, "field 'iv_localvideoDel'", ImageView.class);
    target.tv_localvideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_localvideoTitle, "field 'tv_localvideoTitle'", TextView.class);
    target.tv_localvideoType = Utils.findRequiredViewAsType(source, R.id.tv_localvideoType, "field 'tv_localvideoType'", TextView.class);
    target.tv_localvideoImg = Utils.findRequiredViewAsType(source, R.id.tv_localvideoImg, "field 'tv_localvideoImg'", ImageView.class);
    target.tv_lbImg = Utils.findRequiredViewAsType(source, R.id.tv_lbImg, "field 'tv_lbImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails on the check above
    // instead of running twice.
    this.target = null;

    // Dropping the view references lets the holder outlive its row without keeping those views
    // alive.
    target.ll_localvideoMainBtn = null;
    target.iv_localvideoDel = null;
    target.tv_localvideoTitle = null;
    target.tv_localvideoType = null;
    target.tv_localvideoImg = null;
    target.tv_lbImg = null;
  }
}
