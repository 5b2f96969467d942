/*
 * Binds views from a LocalVideoAct layout to the activity's fields, sends back-button clicks to
 * its onClick, and releases those references on unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. unbind may run only once, since a second call throws.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class LocalVideoAct_ViewBinding implements Unbinder {
  private LocalVideoAct target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  private View view2131755199;

  @UiThread
  public LocalVideoAct_ViewBinding(LocalVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoAct_ViewBinding(final LocalVideoAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // Clicks go through Butterknife's debouncing listener before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.lv_localView = Utils.findRequiredViewAsType(source, R.id.lv_localView, "field 'lv_localView'", XListView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the exception above.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_localView = null;
    target.ll_null = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
