/*
 * Binds ten views of RegisterAndForgetthepasswordAct to its fields and wires the back button,
 * count-down view and submit view to its onClick, matching the ids in the activity's @OnClick
 * list. Each required lookup throws if its id is missing or the view has the wrong type, so the
 * layout must contain all ten. The three clickable views are also kept here. unbind, which may run
 * only once, nulls the activity's fields and then removes those three listeners.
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

public class RegisterAndForgetthepasswordAct_ViewBinding implements Unbinder {
  private RegisterAndForgetthepasswordAct target;

  /**
   * These three fields keep the clickable views for unbind; lookup goes by R.id, not by these
   * names.
   */
  private View view2131755199;

  private View view2131755583;

  private View view2131755588;

  @UiThread
  public RegisterAndForgetthepasswordAct_ViewBinding(RegisterAndForgetthepasswordAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndForgetthepasswordAct_ViewBinding(final RegisterAndForgetthepasswordAct target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method if the layout lacks this id.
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
    target.tv_newPassword = Utils.findRequiredViewAsType(source, R.id.tv_newPassword, "field 'tv_newPassword'", TextView.class);
    target.tv_RepeatnewPassword = Utils.findRequiredViewAsType(source, R.id.tv_RepeatnewPassword, "field 'tv_RepeatnewPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tv_countDown' and method 'onClick'");
    target.tv_countDown = Utils.castView(view, R.id.tv_countDown, "field 'tv_countDown'", TextView.class);
    view2131755583 = view;
    // Clicks on the count-down view go through the debouncing listener to the activity's shared
    // onClick, which starts the timer and code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_resPhone = Utils.findRequiredViewAsType(source, R.id.et_resPhone, "field 'et_resPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btnResAndforget, "field 'tv_btnResAndforget' and method 'onClick'");
    target.tv_btnResAndforget = Utils.castView(view, R.id.tv_btnResAndforget, "field 'tv_btnResAndforget'", TextView.class);
    view2131755588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to TextView to match the activity's field type; an EditText in the layout would also
    // pass, since EditText extends TextView.
    target.et_resCode = Utils.findRequiredViewAsType(source, R.id.et_resCode, "field 'et_resCode'", TextView.class);
    target.et_resPassword = Utils.findRequiredViewAsType(source, R.id.et_resPassword, "field 'et_resPassword'", EditText.class);
    target.et_resrepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_resrepeatPassword, "field 'et_resrepeatPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAndForgetthepasswordAct target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.tv_newPassword = null;
    target.tv_RepeatnewPassword = null;
    target.tv_countDown = null;
    target.et_resPhone = null;
    target.tv_btnResAndforget = null;
    target.et_resCode = null;
    target.et_resPassword = null;
    target.et_resrepeatPassword = null;

    // Removing each listener drops the anonymous class that captured the activity, so these views
    // stop referencing it.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755588.setOnClickListener(null);
    view2131755588 = null;
  }
}
