/*
 * Looks up the three views of a WorkFragAda cell by id and stores them in the holder's fields;
 * unbind nulls them and drops the holder. unbind works only once, because a second call finds
 * target null and throws.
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
 * Fills WorkFragAda.ViewHolder fields from a work_frag_items cell and clears them on unbind.
 */
public class WorkFragAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the check in unbind detects.
   */
  private WorkFragAda.ViewHolder target;

  @UiThread
  public WorkFragAda$ViewHolder_ViewBinding(WorkFragAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_workKindImg = Utils.findRequiredViewAsType(source, R.id.iv_workKindImg, "field 'iv_workKindImg'", ImageView.class);
    // The title and count views must be TextViews at these ids, or the lookup throws.
    target.tv_workKindTitle = Utils.findRequiredViewAsType(source, R.id.tv_workKindTitle, "field 'tv_workKindTitle'", TextView.class);
    target.tv_workKindNum = Utils.findRequiredViewAsType(source, R.id.tv_workKindNum, "field 'tv_workKindNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_workKindImg = null;
    target.tv_workKindTitle = null;
    target.tv_workKindNum = null;
  }
}
