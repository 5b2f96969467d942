/*
 * ButterKnife.bind in BuddhistMusicAda.ViewHolder's constructor finds this class from the holder's
 * class name and calls the two-argument constructor with the inflated row. That constructor writes
 * the image and the two text views into the holder's package-private fields. unbind runs once: it
 * drops the target and nulls the same three fields.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

/**
 * Fills BuddhistMusicAda.ViewHolder fields from a buddhist_music_items cell and clears them on unbind.
 */
public class BuddhistMusicAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the binding as spent.
   */
  private BuddhistMusicAda.ViewHolder target;

  /**
   * source must be the root of a buddhist_music_items cell, or a view that contains its three ids.
   */
  @UiThread
  public BuddhistMusicAda$ViewHolder_ViewBinding(BuddhistMusicAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_musicImg = Utils.findRequiredViewAsType(source, R.id.iv_musicImg, "field 'iv_musicImg'", ImageView.class);
    target.tv_musicTitle = Utils.findRequiredViewAsType(source, R.id.tv_musicTitle, "field 'tv_musicTitle'", TextView.class);
    target.tv_musicReadNum = Utils.findRequiredViewAsType(source, R.id.tv_musicReadNum, "field 'tv_musicReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddhistMusicAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_musicImg = null;
    target.tv_musicTitle = null;
    target.tv_musicReadNum = null;
  }
}
