/*
 * Binds the views of a PersonalDataAct screen to the activity's fields and routes clicks on six of
 * them to its single onClick method. The constructor looks each view up by id under a root view
 * and stores it in the matching activity field. Each clickable view is also kept in a private
 * field here, so unbind can later detach its listener. unbind may run at most once after
 * construction: it nulls every bound field on the activity, then removes the six listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the ButterKnife Unbinder contract; one instance serves one activity from construction
 * until unbind.
 */
public class PersonalDataAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
   * call is detected.
   */
  private PersonalDataAct target;

  /**
   * This field and the five like it keep the clickable views so unbind can clear their listeners;
   * the lookup itself goes by R.id, not by these names.
   */
  private View view2131755199;

  private View view2131755521;

  private View view2131755523;

  private View view2131755525;

  private View view2131755528;

  private View view2131755530;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * or every required lookup below fails.
   */
  @UiThread
  public PersonalDataAct_ViewBinding(PersonalDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataAct_ViewBinding(final PersonalDataAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view has another type, so a layout without this view
    // fails here rather than with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // The listener forwards to the activity's one onClick, which tells the six clickable views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_uploadLogo, "field 'll_uploadLogo' and method 'onClick'");
    target.ll_uploadLogo = Utils.castView(view, R.id.ll_uploadLogo, "field 'll_uploadLogo'", LinearLayout.class);
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setUserName, "field 'll_setUserName' and method 'onClick'");
    target.ll_setUserName = Utils.castView(view, R.id.ll_setUserName, "field 'll_setUserName'", LinearLayout.class);
    view2131755523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setUserSing, "field 'll_setUserSing' and method 'onClick'");
    target.ll_setUserSing = Utils.castView(view, R.id.ll_setUserSing, "field 'll_setUserSing'", LinearLayout.class);
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_userSingName = Utils.findRequiredViewAsType(source, R.id.tv_userSingName, "field 'tv_userSingName'", TextView.class);
    // Bound as a plain View, so no type check is made on it.
    target.v_bguserInfo = Utils.findRequiredView(source, R.id.v_bguserInfo, "field 'v_bguserInfo'");
    target.civ_userLogo = Utils.findRequiredViewAsType(source, R.id.civ_userLogo, "field 'civ_userLogo'", CircleImageView.class);
    target.tv_userWeixinBind = Utils.findRequiredViewAsType(source, R.id.tv_userWeixinBind, "field 'tv_userWeixinBind'", TextView.class);
    target.tv_userQQBind = Utils.findRequiredViewAsType(source, R.id.tv_userQQBind, "field 'tv_userQQBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setUserWeinxinBtn, "field 'll_setUserWeinxinBtn' and method 'onClick'");
    target.ll_setUserWeinxinBtn = Utils.castView(view, R.id.ll_setUserWeinxinBtn, "field 'll_setUserWeinxinBtn'", LinearLayout.class);
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setUserQQBtn, "field 'll_setUserQQBtn' and method 'onClick'");
    target.ll_setUserQQBtn = Utils.castView(view, R.id.ll_setUserQQBtn, "field 'll_setUserQQBtn'", LinearLayout.class);
    view2131755530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_userMobile = Utils.findRequiredViewAsType(source, R.id.tv_userMobile, "field 'tv_userMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataAct target = this.target;
    // target is nulled before anything is cleared, so a repeated call finds null and throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.ll_uploadLogo = null;
    target.ll_setUserName = null;
    target.ll_setUserSing = null;
    target.tv_userName = null;
    target.tv_userSingName = null;
    target.v_bguserInfo = null;
    target.civ_userLogo = null;
    target.tv_userWeixinBind = null;
    target.tv_userQQBind = null;
    target.ll_setUserWeinxinBtn = null;
    target.ll_setUserQQBtn = null;
    target.tv_userMobile = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer hold a reference to it.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131755523.setOnClickListener(null);
    view2131755523 = null;
    view2131755525.setOnClickListener(null);
    view2131755525 = null;
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755530.setOnClickListener(null);
    view2131755530 = null;
  }
}
