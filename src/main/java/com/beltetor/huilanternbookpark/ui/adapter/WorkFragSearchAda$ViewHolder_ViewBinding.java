/*
 * Looks up the four views of a WorkFragSearchAda cell by id and stores them in the holder's
 * fields; unbind later nulls them and drops the holder. The constructor must come first, and
 * unbind works only once, because a second call finds target null and throws.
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
 * Fills WorkFragSearchAda.ViewHolder fields from a work_frag_search_items cell and clears them on unbind.
 */
public class WorkFragSearchAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as released.
   */
  private WorkFragSearchAda.ViewHolder target;

  @UiThread
  public WorkFragSearchAda$ViewHolder_ViewBinding(WorkFragSearchAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_workSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_workSearchImg, "field 'iv_workSearchImg'", ImageView.class);
    // The title, author and read-count views are looked up as TextViews, so the cell layout must
    // declare them as such.
    target.tv_workSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_workSearchTitle, "field 'tv_workSearchTitle'", TextView.class);
    target.tv_workSearchAuthor = Utils.findRequiredViewAsType(source, R.id.tv_workSearchAuthor, "field 'tv_workSearchAuthor'", TextView.class);
    target.tv_workSearchLook = Utils.findRequiredViewAsType(source, R.id.tv_workSearchLook, "field 'tv_workSearchLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragSearchAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.iv_workSearchImg = null;
    target.tv_workSearchTitle = null;
    target.tv_workSearchAuthor = null;
    target.tv_workSearchLook = null;
  }
}
