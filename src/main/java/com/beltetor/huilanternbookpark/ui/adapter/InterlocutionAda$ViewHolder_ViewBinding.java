/*
 * Looks up the eight views of an InterlocutionAda.ViewHolder row in the source view and assigns
 * them to the holder's fields. These are a circular avatar image, five text views and a container
 * layout. unbind nulls those fields and the target reference. It may run once after the
 * constructor; a second call throws.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterlocutionAda$ViewHolder_ViewBinding implements Unbinder {
  private InterlocutionAda.ViewHolder target;

  @UiThread
  public InterlocutionAda$ViewHolder_ViewBinding(InterlocutionAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, for example
    // if civ_logo is not a CircleImageView; the quoted name marks the failing field.
    target.civ_logo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'civ_logo'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    target.tv_sharebtn = Utils.findRequiredViewAsType(source, R.id.tv_sharebtn, "field 'tv_sharebtn'", TextView.class);
    target.tv_likesbtn = Utils.findRequiredViewAsType(source, R.id.tv_likesbtn, "field 'tv_likesbtn'", TextView.class);
    target.tv_commentbtn = Utils.findRequiredViewAsType(source, R.id.tv_commentbtn, "field 'tv_commentbtn'", TextView.class);
    // The container is looked up as a LinearLayout, so the layout must declare it as one.
    target.ll_mainbtn = Utils.findRequiredViewAsType(source, R.id.ll_mainbtn, "field 'll_mainbtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionAda.ViewHolder target = this.target;
    // A repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so this binding lets go of the holder.
    this.target = null;

    target.civ_logo = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_contents = null;
    target.tv_sharebtn = null;
    target.tv_likesbtn = null;
    target.tv_commentbtn = null;
    target.ll_mainbtn = null;
  }
}
