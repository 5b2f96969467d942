/*
 * ButterKnife.bind creates this class from DownloadVideoAda.ViewHolder's constructor and passes it
 * the holder and its freshly inflated video_play_items row. The constructor writes four views into
 * the holder: the thumbnail, two title lines and the LinearLayout whose background marks the
 * playing row. unbind nulls them again and refuses a second call.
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

/**
 * Fills DownloadVideoAda.ViewHolder fields from a video_play_items row and clears them on unbind.
 */
public class DownloadVideoAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null here makes any later unbind throw.
   */
  private DownloadVideoAda.ViewHolder target;

  @UiThread
  public DownloadVideoAda$ViewHolder_ViewBinding(DownloadVideoAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_videoImg = Utils.findRequiredViewAsType(source, R.id.iv_videoImg, "field 'iv_videoImg'", ImageView.class);
    target.tv_videoTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleOne, "field 'tv_videoTitleOne'", TextView.class);
    target.tv_videoTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleTwo, "field 'tv_videoTitleTwo'", TextView.class);
    // ll_videoplayBG must be a LinearLayout in the layout, since the holder field has that type.
    target.ll_videoplayBG = Utils.findRequiredViewAsType(source, R.id.ll_videoplayBG, "field 'll_videoplayBG'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadVideoAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_videoImg = null;
    target.tv_videoTitleOne = null;
    target.tv_videoTitleTwo = null;
    target.ll_videoplayBG = null;
  }
}
