/*
 * Binds a PracticeDetailsAct's back button, title text and XListView to its fields and sends
 * back-button clicks to the activity's onClick. unbind nulls those three fields and detaches the
 * one listener, and may run only once.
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

public class PracticeDetailsAct_ViewBinding implements Unbinder {
  private PracticeDetailsAct target;

  private View view2131755199;

  @UiThread
  public PracticeDetailsAct_ViewBinding(PracticeDetailsAct target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDetailsAct_ViewBinding(final PracticeDetailsAct target, View source) {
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
    // Cast to the app's XListView; a view of another type under this id makes the lookup throw
    // instead of binding.
    target.lv_practiceContent = Utils.findRequiredViewAsType(source, R.id.lv_practiceContent, "field 'lv_practiceContent'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailsAct target = this.target;
    // target is nulled before the fields are cleared, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_practiceContent = null;

    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
