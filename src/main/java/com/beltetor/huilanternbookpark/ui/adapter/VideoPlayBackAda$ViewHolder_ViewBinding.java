/*
 * Links the four views of a video playback row to the fields of VideoPlayBackAda.ViewHolder, and
 * unlinks them. The constructor finds each view by its resource id and checks its type. unbind
 * nulls the holder reference and then the four fields.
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

public class VideoPlayBackAda$ViewHolder_ViewBinding implements Unbinder {
  private VideoPlayBackAda.ViewHolder target;

  @UiThread
  public VideoPlayBackAda$ViewHolder_ViewBinding(VideoPlayBackAda.ViewHolder target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a wrong view type throws, naming the field in
    // the message.
    target.iv_videoImg = Utils.findRequiredViewAsType(source, R.id.iv_videoImg, "field 'iv_videoImg'", ImageView.class);
    target.tv_videoTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleOne, "field 'tv_videoTitleOne'", TextView.class);
    target.tv_videoTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleTwo, "field 'tv_videoTitleTwo'", TextView.class);
    target.ll_videoplayBG = Utils.findRequiredViewAsType(source, R.id.ll_videoplayBG, "field 'll_videoplayBG'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayBackAda.ViewHolder target = this.target;
    // The null check makes a second unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_videoImg = null;
    target.tv_videoTitleOne = null;
    target.tv_videoTitleTwo = null;
    target.ll_videoplayBG = null;
  }
}
