/*
 * Fills the two @BindView fields of SongFrag with views found by id in the given root view, and
 * sets them back to null on unbind.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class SongFrag_ViewBinding implements Unbinder {
  private SongFrag target;

  @UiThread
  public SongFrag_ViewBinding(SongFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists or when the view is of
    // another type.
    target.ll_audionull = Utils.findRequiredViewAsType(source, R.id.ll_audionull, "field 'll_audionull'", LinearLayout.class);
    target.lv_audioView = Utils.findRequiredViewAsType(source, R.id.lv_audioView, "field 'lv_audioView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongFrag target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_audionull = null;
    target.lv_audioView = null;
  }
}
