/*
 * Binds HomeFrag's annotated view fields from an inflated view tree, routes three views' clicks to
 * HomeFrag.onClick, and undoes all of this in unbind. The constructor looks up each id in source,
 * casts the view to the field's type and stores it in target. The three clickable views are also
 * kept here, so unbind can detach their listeners after it clears the target's fields.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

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
import com.beltetor.huilanternbookpark.views.CustomGridView;
import com.beltetor.huilanternbookpark.views.CustomListview;
import com.beltetor.huilanternbookpark.views.MyScrollView;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HomeFrag target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivImgBtnView;

  private View tvGroupBtnOneView;

  private View tvGroupBtnTwoView;

  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails when the id is absent from source, and the quoted text
    // names the field in that error, so every listed id must exist in the source tree.
    target.ll_lay = Utils.findRequiredView(source, R.id.ll_lay, "field 'll_lay'");
    target.v_backgroundView = Utils.findRequiredView(source, R.id.v_backgroundView, "field 'v_backgroundView'");
    target.iv_gerenzhongx = Utils.findRequiredViewAsType(source, R.id.iv_gerenzhongx, "field 'iv_gerenzhongx'", ImageView.class);
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    target.msv_myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_myScrollView, "field 'msv_myScrollView'", MyScrollView.class);
    target.gd_GridView = Utils.findRequiredViewAsType(source, R.id.gd_GridView, "field 'gd_GridView'", CustomGridView.class);
    // The view is looked up once, cast for the field and stored for unbind. Its listener forwards
    // to target.onClick, and DebouncingOnClickListener drops clicks that arrive too soon after a
    // previous one.
    view = Utils.findRequiredView(source, R.id.iv_imgBtn, "field 'iv_imgBtn' and method 'onClick'");
    target.iv_imgBtn = Utils.castView(view, R.id.iv_imgBtn, "field 'iv_imgBtn'", ImageView.class);
    ivImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_oneTextBtn = Utils.findRequiredViewAsType(source, R.id.tv_oneTextBtn, "field 'tv_oneTextBtn'", TextView.class);
    target.tv_twoTextBtn = Utils.findRequiredViewAsType(source, R.id.tv_twoTextBtn, "field 'tv_twoTextBtn'", TextView.class);
    target.lv_oneList = Utils.findRequiredViewAsType(source, R.id.lv_oneList, "field 'lv_oneList'", CustomListview.class);
    target.lv_twoList = Utils.findRequiredViewAsType(source, R.id.lv_twoList, "field 'lv_twoList'", CustomListview.class);
    target.ll_lay_LinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_lay_LinearLayout, "field 'll_lay_LinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_groupBtnOne, "field 'tv_groupBtnOne' and method 'onClick'");
    target.tv_groupBtnOne = Utils.castView(view, R.id.tv_groupBtnOne, "field 'tv_groupBtnOne'", TextView.class);
    tvGroupBtnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_groupBtnTwo, "field 'tv_groupBtnTwo' and method 'onClick'");
    target.tv_groupBtnTwo = Utils.castView(view, R.id.tv_groupBtnTwo, "field 'tv_groupBtnTwo'", TextView.class);
    tvGroupBtnTwoView = view;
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
    HomeFrag target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_lay = null;
    target.v_backgroundView = null;
    target.iv_gerenzhongx = null;
    target.tv_mainTitle = null;
    target.msv_myScrollView = null;
    target.gd_GridView = null;
    target.iv_imgBtn = null;
    target.tv_oneTextBtn = null;
    target.tv_twoTextBtn = null;
    target.lv_oneList = null;
    target.lv_twoList = null;
    target.ll_lay_LinearLayout = null;
    target.tv_groupBtnOne = null;
    target.tv_groupBtnTwo = null;

    // Removing the listeners drops the anonymous listeners that hold the target reference.
    ivImgBtnView.setOnClickListener(null);
    ivImgBtnView = null;
    tvGroupBtnOneView.setOnClickListener(null);
    tvGroupBtnOneView = null;
    tvGroupBtnTwoView.setOnClickListener(null);
    tvGroupBtnTwoView = null;
  }
}
