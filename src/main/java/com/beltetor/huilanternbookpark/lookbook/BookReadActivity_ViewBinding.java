/*
 * Connects BookReadActivity's back button and two text views to its fields and sends back-button
 * clicks to onClick; unbind reverses this. Each id must exist under the source view, otherwise
 * construction throws.
 */
package com.beltetor.huilanternbookpark.lookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class BookReadActivity_ViewBinding implements Unbinder {
  private BookReadActivity target;

  private View viewBackBtn;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // Searching from the window's decor view means binding must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    viewBackBtn = view;
    // Only the back button gets a listener; the two text views are bound only as fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.tv_bookContent = Utils.findRequiredViewAsType(source, R.id.tv_bookContent, "field 'tv_bookContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadActivity target = this.target;
    // A null target marks a binding that was already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.tv_bookContent = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
