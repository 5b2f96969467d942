/*
 * Binds the views of a BuddhistMusicDetailsAct to its fields and wires up click handling, then
 * undoes both in unbind. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the target. Three of those views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and each of the three is kept in a
 * private field. unbind may run once after construction: it nulls every bound field, removes the
 * three listeners and drops the kept views, so a second call throws.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class BuddhistMusicDetailsAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private BuddhistMusicDetailsAct target;

  /**
   * Views that carry a click listener are held here so unbind can remove the listener; the other
   * views are reached only through the target's fields.
   */
  private View view2131755199;

  private View view2131755274;

  private View view2131755277;

  @UiThread
  public BuddhistMusicDetailsAct_ViewBinding(BuddhistMusicDetailsAct target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddhistMusicDetailsAct_ViewBinding(final BuddhistMusicDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, and its error quotes this
    // description naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // All three listeners call the same onClick, so onClick has to tell the back button and the
    // two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, so a view of another class
    // fails here rather than at first use.
    target.iv_fmDet_img = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_img, "field 'iv_fmDet_img'", ImageView.class);
    target.iv_fmDet_imgBG = Utils.findRequiredViewAsType(source, R.id.iv_fmDet_imgBG, "field 'iv_fmDet_imgBG'", ImageView.class);
    target.tv_fmDet_title = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_title, "field 'tv_fmDet_title'", TextView.class);
    target.tv_fmDet_singer = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_singer, "field 'tv_fmDet_singer'", TextView.class);
    target.tv_fmDet_time = Utils.findRequiredViewAsType(source, R.id.tv_fmDet_time, "field 'tv_fmDet_time'", TextView.class);
    target.tv_musicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tv_musicName'", TextView.class);
    target.tv_musicContent = Utils.findRequiredViewAsType(source, R.id.tv_musicContent, "field 'tv_musicContent'", TextView.class);
    target.ll_textCont = Utils.findRequiredViewAsType(source, R.id.ll_textCont, "field 'll_textCont'", LinearLayout.class);
    target.lv_musicDetList = Utils.findRequiredViewAsType(source, R.id.lv_musicDetList, "field 'lv_musicDetList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_btnOne, "field 'll_btnOne' and method 'onClick'");
    target.ll_btnOne = Utils.castView(view, R.id.ll_btnOne, "field 'll_btnOne'", LinearLayout.class);
    view2131755274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btnTwo, "field 'll_btnTwo' and method 'onClick'");
    target.ll_btnTwo = Utils.castView(view, R.id.ll_btnTwo, "field 'll_btnTwo'", LinearLayout.class);
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field names nav1 and nav2 differ from their ids tv_navBtn1 and tv_navBtn2; the
    // description strings quote the field names.
    target.nav1 = Utils.findRequiredViewAsType(source, R.id.tv_navBtn1, "field 'nav1'", TextView.class);
    target.nav2 = Utils.findRequiredViewAsType(source, R.id.tv_navBtn2, "field 'nav2'", TextView.class);
    // The border views are kept as plain View, so no cast is done.
    target.v_tv_navBorder1 = Utils.findRequiredView(source, R.id.v_tv_navBorder1, "field 'v_tv_navBorder1'");
    target.v_tv_navBorder2 = Utils.findRequiredView(source, R.id.v_tv_navBorder2, "field 'v_tv_navBorder2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddhistMusicDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above still stops a second call even if a
    // later step throws.
    this.target = null;

    target.iv_backBtn = null;
    target.iv_fmDet_img = null;
    target.iv_fmDet_imgBG = null;
    target.tv_fmDet_title = null;
    target.tv_fmDet_singer = null;
    target.tv_fmDet_time = null;
    target.tv_musicName = null;
    target.tv_musicContent = null;
    target.ll_textCont = null;
    target.lv_musicDetList = null;
    target.ll_btnOne = null;
    target.ll_btnTwo = null;
    target.nav1 = null;
    target.nav2 = null;
    target.v_tv_navBorder1 = null;
    target.v_tv_navBorder2 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which each one
    // captured as the final target.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755274.setOnClickListener(null);
    view2131755274 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
  }
}
