/*
 * Connects WorkDetailsAct's view fields to views in the activity's layout and sends clicks on four
 * of them to the activity's onClick. The constructor looks up every view at once, so a missing id
 * or wrong view type throws here. unbind reverses the binding: it nulls the activity's fields,
 * detaches the four click listeners and clears the target, and it may be called only once.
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

public class WorkDetailsAct_ViewBinding implements Unbinder {
  private WorkDetailsAct target;

  /**
   * Each of these view fields holds one clickable view so unbind can detach its listener later;
   * the other bound views need no such handle.
   */
  private View view2131755199;

  private View view2131755197;

  private View view2131755644;

  private View view2131755645;

  /**
   * The window's decor view is the search root, so this must run after the activity's content view
   * is set, or the lookups throw.
   */
  @UiThread
  public WorkDetailsAct_ViewBinding(WorkDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailsAct_ViewBinding(final WorkDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and uses the description string in its error
    // message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread. All four buttons share the single onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shareBtn, "field 'iv_shareBtn' and method 'onClick'");
    target.iv_shareBtn = Utils.castView(view, R.id.iv_shareBtn, "field 'iv_shareBtn'", ImageView.class);
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_detailsImg = Utils.findRequiredViewAsType(source, R.id.iv_detailsImg, "field 'iv_detailsImg'", ImageView.class);
    target.tv_detailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_detailsTitle, "field 'tv_detailsTitle'", TextView.class);
    target.tv_detailsAuthor = Utils.findRequiredViewAsType(source, R.id.tv_detailsAuthor, "field 'tv_detailsAuthor'", TextView.class);
    target.tv_detailsAuthorSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_detailsAuthorSynopsis, "field 'tv_detailsAuthorSynopsis'", TextView.class);
    target.tv_detailsBook = Utils.findRequiredViewAsType(source, R.id.tv_detailsBook, "field 'tv_detailsBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailsDownloadBtn, "field 'tv_detailsDownloadBtn' and method 'onClick'");
    target.tv_detailsDownloadBtn = Utils.castView(view, R.id.tv_detailsDownloadBtn, "field 'tv_detailsDownloadBtn'", TextView.class);
    view2131755644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailsLookBtn, "field 'tv_detailsLookBtn' and method 'onClick'");
    target.tv_detailsLookBtn = Utils.castView(view, R.id.tv_detailsLookBtn, "field 'tv_detailsLookBtn'", TextView.class);
    view2131755645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_backView is bound as a plain View, so no cast or type check is done.
    target.v_backView = Utils.findRequiredView(source, R.id.v_backView, "field 'v_backView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailsAct target = this.target;
    // A second call finds target null and throws, because this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.iv_shareBtn = null;
    target.iv_detailsImg = null;
    target.tv_detailsTitle = null;
    target.tv_detailsAuthor = null;
    target.tv_detailsAuthorSynopsis = null;
    target.tv_detailsBook = null;
    target.tv_detailsDownloadBtn = null;
    target.tv_detailsLookBtn = null;
    target.v_backView = null;

    // Detaching the listeners removes their references to the activity, which would otherwise stay
    // reachable through these views.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755644.setOnClickListener(null);
    view2131755644 = null;
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
  }
}
