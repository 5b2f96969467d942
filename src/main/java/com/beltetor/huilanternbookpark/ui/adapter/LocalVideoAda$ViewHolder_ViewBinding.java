/*
 * Binds the five views of a local video row to the fields of LocalVideoAda.ViewHolder, and later
 * clears them. The constructor finds each view in the source view by its resource id and casts it
 * to the field's type. unbind drops the holder reference first and then nulls every field, so a
 * second call to unbind fails.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class LocalVideoAda$ViewHolder_ViewBinding implements Unbinder {
  private LocalVideoAda.ViewHolder target;

  @UiThread
  public LocalVideoAda$ViewHolder_ViewBinding(LocalVideoAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view, or the view there has
    // another type, Utils throws with the quoted field name in its message.
    target.ll_localvideoMainBtn = Utils.findRequiredViewAsType(source, R.id.ll_localvideoMainBtn, "field 'll_localvideoMainBtn'", LinearLayout.class);
    target.iv_localvideoDel = Utils.findRequiredViewAsType(source, R.id.iv_localvideoDel, "field 'iv_localvideoDel'", ImageView.class);
    target.tv_localvideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_localvideoTitle, "field 'tv_localvideoTitle'", TextView.class);
    target.tv_localvideoType = Utils.findRequiredViewAsType(source, R.id.tv_localvideoType, "field 'tv_localvideoType'", TextView.class);
    target.tv_localvideoImg = Utils.findRequiredViewAsType(source, R.id.tv_localvideoImg, "field 'tv_localvideoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoAda.ViewHolder target = this.target;
    // A null target means unbind already ran, so throwing here limits the clearing to a single
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_localvideoMainBtn = null;
    target.iv_localvideoDel = null;
    target.tv_localvideoTitle = null;
    target.tv_localvideoType = null;
    target.tv_localvideoImg = null;
  }
}
