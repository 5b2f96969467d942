/*
 * Looks up the five views of a PracticeAda row by id and stores them in the holder's fields;
 * unbind later nulls those fields and drops the holder. The constructor must run first, and unbind
 * works only once, because a second call finds target null and throws.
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
 * Fills PracticeAda.ViewHolder fields from a practice_items row and clears them on unbind.
 */
public class PracticeAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings were released.
   */
  private PracticeAda.ViewHolder target;

  @UiThread
  public PracticeAda$ViewHolder_ViewBinding(PracticeAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_practiceImg = Utils.findRequiredViewAsType(source, R.id.iv_practiceImg, "field 'iv_practiceImg'", ImageView.class);
    // The remaining four lookups expect TextViews; a view of another class at any of these ids
    // makes binding throw.
    target.tv_practiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_practiceTitle, "field 'tv_practiceTitle'", TextView.class);
    target.tv_practiceSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_practiceSubTitle, "field 'tv_practiceSubTitle'", TextView.class);
    target.tv_practiceReadNum = Utils.findRequiredViewAsType(source, R.id.tv_practiceReadNum, "field 'tv_practiceReadNum'", TextView.class);
    target.tv_practiceTime = Utils.findRequiredViewAsType(source, R.id.tv_practiceTime, "field 'tv_practiceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local variable so the holder's fields can still be cleared after this.target is
    // reset.
    PracticeAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_practiceImg = null;
    target.tv_practiceTitle = null;
    target.tv_practiceSubTitle = null;
    target.tv_practiceReadNum = null;
    target.tv_practiceTime = null;
  }
}
