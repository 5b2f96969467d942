/*
 * Binds AlbumDetailsAct's back button, title and list fields to their views by id, and sends
 * back-button clicks to the activity's onClick through a debouncing listener. The one-argument
 * constructor looks the views up in the window's decor view. unbind clears the fields and the
 * listener and can run only once.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class AlbumDetailsAct_ViewBinding implements Unbinder {
  private AlbumDetailsAct target;

  /**
   * Kept so unbind can remove the listener it set on this view.
   */
  private View backBtnView;

  @UiThread
  public AlbumDetailsAct_ViewBinding(AlbumDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailsAct_ViewBinding(final AlbumDetailsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.lv_albumDetView = Utils.findRequiredViewAsType(source, R.id.lv_albumDetView, "field 'lv_albumDetView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailsAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_albumDetView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
