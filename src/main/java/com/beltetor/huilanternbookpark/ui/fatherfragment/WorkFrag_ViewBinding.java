package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.CustomGridView;

/**
 * Binds WorkFrag's search box and book-kind grid; the search box goes to onClick.
 */
public class WorkFrag_ViewBinding implements Unbinder {
  private WorkFrag target;

  private View llSearchView;

  @UiThread
  public WorkFrag_ViewBinding(final WorkFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cgv_workFragContent = Utils.findRequiredViewAsType(source, R.id.cgv_workFragContent, "field 'cgv_workFragContent'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFrag target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.cgv_workFragContent = null;

    // Removing the listeners drops the references from the views back to the target.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
