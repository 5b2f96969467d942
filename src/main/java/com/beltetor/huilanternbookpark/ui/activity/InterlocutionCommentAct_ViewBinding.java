/*
 * Butter Knife binding for InterlocutionCommentAct. It finds the five required views in the source
 * view, assigns them to the activity's fields, and routes clicks on the back and comment buttons
 * to the activity's onClick through debouncing listeners. It keeps the two clickable views so
 * unbind can remove their listeners, and it clears the activity's fields on unbind.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.XListView;

public class InterlocutionCommentAct_ViewBinding implements Unbinder {
  private InterlocutionCommentAct target;

  private View view2131755199;

  private View view2131755403;

  @UiThread
  public InterlocutionCommentAct_ViewBinding(InterlocutionCommentAct target) {
    // Without an explicit source the window's decor view is searched, so every id must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterlocutionCommentAct_ViewBinding(final InterlocutionCommentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent from the
    // source.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131755199 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.lv_interlocutionListView = Utils.findRequiredViewAsType(source, R.id.lv_interlocutionListView, "field 'lv_interlocutionListView'", XListView.class);
    target.et_contents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'et_contents'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commentbtn, "field 'tv_commentbtn' and method 'onClick'");
    target.tv_commentbtn = Utils.castView(view, R.id.tv_commentbtn, "field 'tv_commentbtn'", TextView.class);
    view2131755403 = view;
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
    InterlocutionCommentAct target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.lv_interlocutionListView = null;
    target.et_contents = null;
    target.tv_commentbtn = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
  }
}
