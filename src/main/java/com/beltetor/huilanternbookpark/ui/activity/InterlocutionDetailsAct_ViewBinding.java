/*
 * Binds the question detail screen's nine views to InterlocutionDetailsAct fields and routes the
 * back button and like button to its onClick; unbind clears all nine fields and both listeners.
 * Each id is required, so construction fails at once if the layout lacks one, and the error names
 * the quoted field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class InterlocutionDetailsAct_ViewBinding implements Unbinder {
  private InterlocutionDetailsAct target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after target is
   * cleared.
   */
  private View viewBackBtn;

  private View viewLikesBtn;

  @UiThread
  public InterlocutionDetailsAct_ViewBinding(InterlocutionDetailsAct target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterlocutionDetailsAct_ViewBinding(final InterlocutionDetailsAct target, View source) {
    this.target = target;

    View view;
    // Looked up once and used for both the field and the click listener, because this id carries a
    // field and a method.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    viewBackBtn = view;
    // Each listener passes the clicked view through, and onClick tells the two buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.civ_logo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'civ_logo'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_questionTitle = Utils.findRequiredViewAsType(source, R.id.tv_questionTitle, "field 'tv_questionTitle'", TextView.class);
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    // The like button is bound the same way; its clicks reach onClick, which opens sign-in when
    // there is no user key.
    view = Utils.findRequiredView(source, R.id.tv_likesbtn, "field 'tv_likesbtn' and method 'onClick'");
    target.tv_likesbtn = Utils.castView(view, R.id.tv_likesbtn, "field 'tv_likesbtn'", TextView.class);
    viewLikesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_commentbtn = Utils.findRequiredViewAsType(source, R.id.tv_commentbtn, "field 'tv_commentbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionDetailsAct target = this.target;
    // A null target means this binding was already released, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.civ_logo = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_questionTitle = null;
    target.tv_contents = null;
    target.tv_likesbtn = null;
    target.tv_commentbtn = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    // Detaching both listeners drops the anonymous classes' references to the activity.
    viewLikesBtn.setOnClickListener(null);
    viewLikesBtn = null;
  }
}
