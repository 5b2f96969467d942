/*
 * Connects the five views of a practice item row to the fields of PracticeDetailsAda.ViewHolder,
 * and releases them again. The constructor finds each view in the inflated row by its resource id
 * and checks its type. unbind clears the holder reference before nulling the fields, so each
 * binding serves one bind and one unbind.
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

public class PracticeDetailsAda$ViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailsAda.ViewHolder target;

  @UiThread
  public PracticeDetailsAda$ViewHolder_ViewBinding(PracticeDetailsAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, makes Utils throw with
    // the quoted field name in the message.
    target.tv_practiceDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_practiceDetailsTitle, "field 'tv_practiceDetailsTitle'", TextView.class);
    target.tv_practiceDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_practiceDetailsTime, "field 'tv_practiceDetailsTime'", TextView.class);
    target.tv_practiceDetailsMuBtn = Utils.findRequiredViewAsType(source, R.id.tv_practiceDetailsMuBtn, "field 'tv_practiceDetailsMuBtn'", ImageView.class);
    target.tv_practiceDetailsVideBtn = Utils.findRequiredViewAsType(source, R.id.tv_practiceDetailsVideBtn, "field 'tv_practiceDetailsVideBtn'", ImageView.class);
    target.ll_mainPracticeBtn = Utils.findRequiredViewAsType(source, R.id.ll_mainPracticeBtn, "field 'll_mainPracticeBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailsAda.ViewHolder target = this.target;
    // A second call to unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_practiceDetailsTitle = null;
    target.tv_practiceDetailsTime = null;
    target.tv_practiceDetailsMuBtn = null;
    target.tv_practiceDetailsVideBtn = null;
    target.ll_mainPracticeBtn = null;
  }
}
