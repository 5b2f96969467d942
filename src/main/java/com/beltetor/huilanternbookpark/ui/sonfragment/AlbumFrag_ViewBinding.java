/*
 * Binds AlbumFrag's two view fields from its inflated root and clears them on unbind. The
 * constructor throws if either view is missing or has another type, and a second unbind throws
 * IllegalStateException.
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

public class AlbumFrag_ViewBinding implements Unbinder {
  private AlbumFrag target;

  @UiThread
  public AlbumFrag_ViewBinding(AlbumFrag target, View source) {
    this.target = target;

    target.ll_albumnull = Utils.findRequiredViewAsType(source, R.id.ll_albumnull, "field 'll_albumnull'", LinearLayout.class);
    target.lv_albumView = Utils.findRequiredViewAsType(source, R.id.lv_albumView, "field 'lv_albumView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail.
    this.target = null;

    target.ll_albumnull = null;
    target.lv_albumView = null;
  }
}
