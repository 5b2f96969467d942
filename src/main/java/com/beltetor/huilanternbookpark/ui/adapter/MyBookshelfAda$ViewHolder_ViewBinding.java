package com.beltetor.huilanternbookpark.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

/**
 * Fills MyBookshelfAda.ViewHolder fields from a my_bookshelf_items cell and clears them on unbind.
 */
public class MyBookshelfAda$ViewHolder_ViewBinding implements Unbinder {
  private MyBookshelfAda.ViewHolder target;

  @UiThread
  public MyBookshelfAda$ViewHolder_ViewBinding(MyBookshelfAda.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.iv_bookImg = Utils.findRequiredViewAsType(source, R.id.iv_bookImg, "field 'iv_bookImg'", ImageView.class);
    target.tv_bookTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookTitle, "field 'tv_bookTitle'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookshelfAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bookImg = null;
    target.tv_bookTitle = null;
    target.iv_del = null;
  }
}
