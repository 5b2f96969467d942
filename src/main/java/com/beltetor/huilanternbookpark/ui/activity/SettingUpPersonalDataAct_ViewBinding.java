/*
 * Connects SettingUpPersonalDataAct's annotated fields to views found under a root view and sends
 * clicks on the back and text buttons to its onClick. The constructor looks up each required view
 * by id, casting where needed. It keeps the two clickable views so unbind can detach their
 * listeners later. unbind clears every bound field and may run only once.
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

public class SettingUpPersonalDataAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SettingUpPersonalDataAct target;

  private View view2131755199;

  private View view2131755198;

  @UiThread
  public SettingUpPersonalDataAct_ViewBinding(SettingUpPersonalDataAct target) {
    // Searches the activity window's decor view, so every id in the whole window is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUpPersonalDataAct_ViewBinding(final SettingUpPersonalDataAct target, View source) {
    this.target = target;

    View view;
    // A missing view fails the binding, and the quoted text names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // A debouncing listener drops a click that arrives before a previous debounced click has been
    // processed, so quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are found and cast in one step; no reference to the view is
    // kept for unbind.
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_textBtn, "field 'tv_textBtn' and method 'onClick'");
    target.tv_textBtn = Utils.castView(view, R.id.tv_textBtn, "field 'tv_textBtn'", TextView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_setUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_setUserTitle, "field 'tv_setUserTitle'", TextView.class);
    target.tv_userContent = Utils.findRequiredViewAsType(source, R.id.tv_userContent, "field 'tv_userContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUpPersonalDataAct target = this.target;
    // Calling unbind twice throws here rather than failing on the nulled view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.tv_textBtn = null;
    target.tv_setUserTitle = null;
    target.tv_userContent = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // their click handlers.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
  }
}
