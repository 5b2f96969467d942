/*
 * Connects a MainAllFrag to its layout by finding six required views in the source hierarchy and
 * storing each in the matching fragment field. A click on the iv_bolang image is forwarded to the
 * fragment's onClick. unbind undoes all of this and may run only once for each binding.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class MainAllFrag_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private MainAllFrag target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's iv_bolang
   * field has been nulled.
   */
  private View ivBolangView;

  @UiThread
  public MainAllFrag_ViewBinding(final MainAllFrag target, View source) {
    this.target = target;

    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    // The view is found as a plain View first, then cast, because it is needed both as a field and
    // as the click target.
    View view = Utils.findRequiredView(source, R.id.iv_bolang, "field 'iv_bolang' and method 'onClick'");
    target.iv_bolang = Utils.castView(view, R.id.iv_bolang, "field 'iv_bolang'", ImageView.class);
    ivBolangView = view;
    // The debouncing listener collapses a rapid burst of clicks into one call of target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_gerenzhongx = Utils.findRequiredViewAsType(source, R.id.iv_gerenzhongx, "field 'iv_gerenzhongx'", ImageView.class);
    target.rl_baseToolBar = Utils.findRequiredViewAsType(source, R.id.rl_baseToolBar, "field 'rl_baseToolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAllFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.rgHome = null;
    target.tv_mainTitle = null;
    target.iv_bolang = null;
    target.iv_gerenzhongx = null;
    target.rl_baseToolBar = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    ivBolangView.setOnClickListener(null);
    ivBolangView = null;
  }
}
