/*
 * Connects SignInAct's annotated fields to the views in its layout and routes clicks on the six
 * clickable ones to SignInAct.onClick. The constructor looks up each view by id in source and
 * stores it in the activity field. For a clickable view it also keeps the view here so unbind can
 * detach its listener. unbind releases everything and can run only once per binding.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class SignInAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SignInAct target;

  /**
   * Kept only so unbind can remove the click listeners. The title and text fields get no listener
   * and are not kept.
   */
  private View backBtnView;
  private View registerBtnView;
  private View forgetThePasswordBtnView;
  private View singBtnView;
  private View qqSignBtnView;
  private View weixinSignBtnView;

  @UiThread
  public SignInAct_ViewBinding(SignInAct target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInAct_ViewBinding(final SignInAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id. The description text names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to onClick,
    // which switches on its id. The same pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_registerBtn, "field 'tv_registerBtn' and method 'onClick'");
    target.tv_registerBtn = Utils.castView(view, R.id.tv_registerBtn, "field 'tv_registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetThePasswordBtn, "field 'tv_forgetThePasswordBtn' and method 'onClick'");
    target.tv_forgetThePasswordBtn = Utils.castView(view, R.id.tv_forgetThePasswordBtn, "field 'tv_forgetThePasswordBtn'", TextView.class);
    forgetThePasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_userPhone = Utils.findRequiredViewAsType(source, R.id.et_userPhone, "field 'et_userPhone'", EditText.class);
    target.et_userPassword = Utils.findRequiredViewAsType(source, R.id.et_userPassword, "field 'et_userPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_singBtn, "field 'tv_singBtn' and method 'onClick'");
    target.tv_singBtn = Utils.castView(view, R.id.tv_singBtn, "field 'tv_singBtn'", TextView.class);
    singBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qqSignBtn, "field 'iv_qqSignBtn' and method 'onClick'");
    target.iv_qqSignBtn = Utils.castView(view, R.id.iv_qqSignBtn, "field 'iv_qqSignBtn'", ImageView.class);
    qqSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixinSignBtn, "field 'iv_weixinSignBtn' and method 'onClick'");
    target.iv_weixinSignBtn = Utils.castView(view, R.id.iv_weixinSignBtn, "field 'iv_weixinSignBtn'", ImageView.class);
    weixinSignBtnView = view;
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
    SignInAct target = this.target;
    // Throws IllegalStateException on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields and removes the listeners, whose anonymous classes hold the
    // target, so the released views no longer reach the activity.
    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.tv_registerBtn = null;
    target.tv_forgetThePasswordBtn = null;
    target.et_userPhone = null;
    target.et_userPassword = null;
    target.tv_singBtn = null;
    target.iv_qqSignBtn = null;
    target.iv_weixinSignBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgetThePasswordBtnView.setOnClickListener(null);
    forgetThePasswordBtnView = null;
    singBtnView.setOnClickListener(null);
    singBtnView = null;
    qqSignBtnView.setOnClickListener(null);
    qqSignBtnView = null;
    weixinSignBtnView.setOnClickListener(null);
    weixinSignBtnView = null;
  }
}
