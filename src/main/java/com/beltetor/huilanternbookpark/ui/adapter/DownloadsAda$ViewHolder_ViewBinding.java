/*
 * Fills the four row-view fields of a DownloadsAda.ViewHolder and clears them on unbind.
 * ButterKnife.bind, run from the holder's constructor, finds the class by the holder's name plus
 * "_ViewBinding". It sits in the adapter's package to reach the package-private fields.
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

public class DownloadsAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private DownloadsAda.ViewHolder target;

  @UiThread
  public DownloadsAda$ViewHolder_ViewBinding(DownloadsAda.ViewHolder target, View source) {
    this.target = target;

    // Finds each view by id in source, casts it, and throws with the quoted field name if it is
    // absent.
    target.iv_downImg = Utils.findRequiredViewAsType(source, R.id.iv_downImg, "field 'iv_downImg'", ImageView.class);
    target.tv_downTitle = Utils.findRequiredViewAsType(source, R.id.tv_downTitle, "field 'tv_downTitle'", TextView.class);
    target.tv_downSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_downSubTitle, "field 'tv_downSubTitle'", TextView.class);
    target.tv_downState = Utils.findRequiredViewAsType(source, R.id.tv_downState, "field 'tv_downState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the check above.
    this.target = null;

    // Dropping these references frees the row's views from the holder.
    target.iv_downImg = null;
    target.tv_downTitle = null;
    target.tv_downSubTitle = null;
    target.tv_downState = null;
  }
}
