/*
 * ButterKnife.bind in InterlocutionCommentAda.ViewHolder's constructor resolves this class from
 * the holder's class name and passes it the inflated interlocution_comment_items row. The
 * constructor stores the avatar as a CircleImageView and the nickname, time and text as TextViews
 * in the holder. unbind nulls all four once and throws if it is called again.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills InterlocutionCommentAda.ViewHolder fields from an interlocution_comment_items row and
 * clears them on unbind.
 */
public class InterlocutionCommentAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind clears it to mark the binding as used.
   */
  private InterlocutionCommentAda.ViewHolder target;

  @UiThread
  public InterlocutionCommentAda$ViewHolder_ViewBinding(InterlocutionCommentAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.civ_logo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'civ_logo'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionCommentAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_logo = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_contents = null;
  }
}
