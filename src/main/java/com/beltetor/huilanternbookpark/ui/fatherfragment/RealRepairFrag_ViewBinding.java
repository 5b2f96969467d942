/*
 * Connects a RealRepairFrag to its layout by finding six required views in the source hierarchy
 * and storing each in the matching fragment field; no listeners are attached. unbind nulls those
 * fields and may run only once.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.MyScrollView;
import com.beltetor.huilanternbookpark.views.XListView;

public class RealRepairFrag_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private RealRepairFrag target;

  @UiThread
  public RealRepairFrag_ViewBinding(RealRepairFrag target, View source) {
    this.target = target;

    target.msv_myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_myScrollView, "field 'msv_myScrollView'", MyScrollView.class);
    // ll_lay and v_backgroundView are bound as plain Views with no cast, because the fragment only
    // changes their visibility and background.
    target.ll_lay = Utils.findRequiredView(source, R.id.ll_lay, "field 'll_lay'");
    target.v_backgroundView = Utils.findRequiredView(source, R.id.v_backgroundView, "field 'v_backgroundView'");
    target.iv_gerenzhongx = Utils.findRequiredViewAsType(source, R.id.iv_gerenzhongx, "field 'iv_gerenzhongx'", ImageView.class);
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    target.lv_practiceFragContent = Utils.findRequiredViewAsType(source, R.id.lv_practiceFragContent, "field 'lv_practiceFragContent'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealRepairFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv_myScrollView = null;
    target.ll_lay = null;
    target.v_backgroundView = null;
    target.iv_gerenzhongx = null;
    target.tv_mainTitle = null;
    target.lv_practiceFragContent = null;
  }
}
