/*
 * Binds DownloadsFrag's list and placeholder views from its inflated root and clears them on
 * unbind. The constructor throws if either view is missing or has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class DownloadsFrag_ViewBinding implements Unbinder {
  private DownloadsFrag target;

  @UiThread
  public DownloadsFrag_ViewBinding(DownloadsFrag target, View source) {
    this.target = target;

    target.lv_downView = Utils.findRequiredViewAsType(source, R.id.lv_downView, "field 'lv_downView'", ListView.class);
    target.ll_downNull = Utils.findRequiredViewAsType(source, R.id.ll_downNull, "field 'll_downNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail.
    this.target = null;

    target.lv_downView = null;
    target.ll_downNull = null;
  }
}
