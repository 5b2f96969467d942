/*
 * Attaches the four views of a series book row, one image and three text views, to
 * WorkFragSeriesAda.ViewHolder and detaches them later. The constructor finds each view by its
 * resource id and checks its type. unbind drops the holder reference and then clears the fields.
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

public class WorkFragSeriesAda$ViewHolder_ViewBinding implements Unbinder {
  private WorkFragSeriesAda.ViewHolder target;

  @UiThread
  public WorkFragSeriesAda$ViewHolder_ViewBinding(WorkFragSeriesAda.ViewHolder target, View source) {
    this.target = target;

    // Each view is required, so a layout that lacks one of these ids, or holds the wrong view type
    // there, throws.
    target.iv_workSeriesImg = Utils.findRequiredViewAsType(source, R.id.iv_workSeriesImg, "field 'iv_workSeriesImg'", ImageView.class);
    target.iv_workSeriesTitle = Utils.findRequiredViewAsType(source, R.id.iv_workSeriesTitle, "field 'iv_workSeriesTitle'", TextView.class);
    target.iv_workSeriesAuthor = Utils.findRequiredViewAsType(source, R.id.iv_workSeriesAuthor, "field 'iv_workSeriesAuthor'", TextView.class);
    target.iv_workSeriesLook = Utils.findRequiredViewAsType(source, R.id.iv_workSeriesLook, "field 'iv_workSeriesLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragSeriesAda.ViewHolder target = this.target;
    // A target that is already null means the bindings were cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_workSeriesImg = null;
    target.iv_workSeriesTitle = null;
    target.iv_workSeriesAuthor = null;
    target.iv_workSeriesLook = null;
  }
}
