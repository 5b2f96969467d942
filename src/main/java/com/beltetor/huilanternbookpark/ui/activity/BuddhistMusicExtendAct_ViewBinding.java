/*
 * Binds BuddhistMusicExtendAct's back button, title and grid fields by id and routes back-button
 * clicks to its onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class BuddhistMusicExtendAct_ViewBinding implements Unbinder {
  private BuddhistMusicExtendAct target;

  /**
   * The back button view, held so unbind can remove its listener.
   */
  private View view2131755199;

  @UiThread
  public BuddhistMusicExtendAct_ViewBinding(BuddhistMusicExtendAct target) {
    // Lookup root is the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddhistMusicExtendAct_ViewBinding(final BuddhistMusicExtendAct target, View source) {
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
    // The field is typed GridView, so the view with this id has to be a GridView or the lookup
    // fails.
    target.lv_myextendContent = Utils.findRequiredViewAsType(source, R.id.lv_myextendContent, "field 'lv_myextendContent'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddhistMusicExtendAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_myextendContent = null;

    // Removing the listener drops its captured reference to the activity.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
