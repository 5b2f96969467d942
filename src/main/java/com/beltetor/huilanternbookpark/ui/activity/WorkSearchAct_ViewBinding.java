/*
 * Binds WorkSearchAct's grid, search box and search button from the activity's layout and sends
 * button clicks to its onClick; unbind undoes this and may run only once.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.CustomGridView;

public class WorkSearchAct_ViewBinding implements Unbinder {
  private WorkSearchAct target;

  /**
   * Kept so unbind can detach the search button's click listener.
   */
  private View view2131755651;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public WorkSearchAct_ViewBinding(WorkSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSearchAct_ViewBinding(final WorkSearchAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // these three views fails when binding.
    target.cgv_workFragSearchContent = Utils.findRequiredViewAsType(source, R.id.cgv_workFragSearchContent, "field 'cgv_workFragSearchContent'", CustomGridView.class);
    target.et_sousou = Utils.findRequiredViewAsType(source, R.id.et_sousou, "field 'et_sousou'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousouBtn, "field 'tv_sousouBtn' and method 'onClick'");
    target.tv_sousouBtn = Utils.castView(view, R.id.tv_sousouBtn, "field 'tv_sousouBtn'", TextView.class);
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSearchAct target = this.target;
    // A second unbind throws here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cgv_workFragSearchContent = null;
    target.et_sousou = null;
    target.tv_sousouBtn = null;

    view2131755651.setOnClickListener(null);
    view2131755651 = null;
  }
}
