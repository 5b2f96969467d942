/*
 * Looks up the player screen's views by resource id and stores them in the fields of a TestActTwo
 * activity. Seven clickable views get listeners that all forward to the activity's single onClick
 * method. The binder keeps the activity and those seven views so that unbind can later null every
 * bound field and detach each listener. Binding happens once, in a constructor, and unbind may be
 * called only once afterwards.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TestActTwo_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses null here to detect that the
   * bindings were already cleared.
   */
  private TestActTwo target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity's fields are nulled.
   */
  private View playOrPauseView;
  private View nextView;
  private View lastView;
  private View shareBtnView;
  private View downloadBtnView;
  private View musicBackView;
  private View musicTypeView;

  @UiThread
  public TestActTwo_ViewBinding(TestActTwo target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActTwo_ViewBinding(final TestActTwo target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is absent or the view has the wrong type,
    // and the message names the field that failed.
    target.iv_pointer = Utils.findRequiredViewAsType(source, R.id.iv_pointer, "field 'iv_pointer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_PlayOrPause, "field 'iv_PlayOrPause' and method 'onClick'");
    target.iv_PlayOrPause = Utils.castView(view, R.id.iv_PlayOrPause, "field 'iv_PlayOrPause'", ImageView.class);
    playOrPauseView = view;
    // Butter Knife's debouncing listener shares one flag across all its instances, so a second tap
    // on this or any other bound button is ignored until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven buttons call this same method, which has to tell them apart by the view it
        // receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.rotCIVimg = Utils.findRequiredViewAsType(source, R.id.rotCIVimg, "field 'rotCIVimg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLast, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.ivLast, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shareBtn, "field 'iv_shareBtn' and method 'onClick'");
    target.iv_shareBtn = Utils.castView(view, R.id.iv_shareBtn, "field 'iv_shareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_downloadBtn, "field 'iv_downloadBtn' and method 'onClick'");
    target.iv_downloadBtn = Utils.castView(view, R.id.iv_downloadBtn, "field 'iv_downloadBtn'", ImageView.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_musicBack, "field 'iv_musicBack' and method 'onClick'");
    target.iv_musicBack = Utils.castView(view, R.id.iv_musicBack, "field 'iv_musicBack'", ImageView.class);
    musicBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_musicTitle = Utils.findRequiredViewAsType(source, R.id.tv_musicTitle, "field 'tv_musicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_musicType, "field 'iv_musicType' and method 'onClick'");
    target.iv_musicType = Utils.castView(view, R.id.iv_musicType, "field 'iv_musicType'", ImageView.class);
    musicTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast and no listener, so unbind only clears the field.
    target.v_backView = Utils.findRequiredView(source, R.id.v_backView, "field 'v_backView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActTwo target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binder no longer refers to the activity, even
    // though the local copy is still used below.
    this.target = null;

    target.iv_pointer = null;
    target.iv_PlayOrPause = null;
    target.rotCIVimg = null;
    target.ivNext = null;
    target.ivLast = null;
    target.iv_shareBtn = null;
    target.iv_downloadBtn = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.musicSeekBar = null;
    target.iv_musicBack = null;
    target.tv_musicTitle = null;
    target.iv_musicType = null;
    target.v_backView = null;

    // Each anonymous listener captures the activity, so removing it from the view breaks that
    // reference and lets a view that outlives the binder stop calling into the activity.
    playOrPauseView.setOnClickListener(null);
    playOrPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    musicBackView.setOnClickListener(null);
    musicBackView = null;
    musicTypeView.setOnClickListener(null);
    musicTypeView = null;
  }
}
