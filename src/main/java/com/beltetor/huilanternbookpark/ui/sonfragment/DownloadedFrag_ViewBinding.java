package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

/**
 * Binds DownloadedFrag's two entries (local video, local audio) and routes both to onClick.
 */
public class DownloadedFrag_ViewBinding implements Unbinder {
  private DownloadedFrag target;

  private View llLocalVideoBtnView;

  private View llLocalAudioBtnView;

  @UiThread
  public DownloadedFrag_ViewBinding(final DownloadedFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.ll_local_videoBtn, "field 'll_local_videoBtn' and method 'onClick'");
    target.ll_local_videoBtn = Utils.castView(view, R.id.ll_local_videoBtn, "field 'll_local_videoBtn'", LinearLayout.class);
    llLocalVideoBtnView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_audioBtn, "field 'll_local_audioBtn' and method 'onClick'");
    target.ll_local_audioBtn = Utils.castView(view, R.id.ll_local_audioBtn, "field 'll_local_audioBtn'", LinearLayout.class);
    llLocalAudioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFrag target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_local_videoBtn = null;
    target.ll_local_audioBtn = null;

    // Removing the listeners drops the references from the views back to the target.
    llLocalVideoBtnView.setOnClickListener(null);
    llLocalVideoBtnView = null;
    llLocalAudioBtnView.setOnClickListener(null);
    llLocalAudioBtnView = null;
  }
}
