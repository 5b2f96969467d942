/*
 * Binds WorkSeriesAct's back button, title text and series list from the activity's layout and
 * sends back-button clicks to its onClick. unbind clears the three fields and the listener, and a
 * second unbind throws.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class WorkSeriesAct_ViewBinding implements Unbinder {
  private WorkSeriesAct target;

  /**
   * Holds the back button so unbind can remove its listener; the title and the list have no
   * listeners to remove.
   */
  private View view2131755199;

  @UiThread
  public WorkSeriesAct_ViewBinding(WorkSeriesAct target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSeriesAct_ViewBinding(final WorkSeriesAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    // Cast to XListView; a layout that uses a different view type for this id fails here.
    target.lv_wSeriesContent = Utils.findRequiredViewAsType(source, R.id.lv_wSeriesContent, "field 'lv_wSeriesContent'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSeriesAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_wSeriesContent = null;

    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
