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
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds SeePDFAct's title bar and PDF view, and routes the back button to onClick.
 */
public class SeePDFAct_ViewBinding implements Unbinder {
  private SeePDFAct target;

  private View ivBackBtnView;

  @UiThread
  public SeePDFAct_ViewBinding(SeePDFAct target) {
    // Binds against the decor view, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeePDFAct_ViewBinding(final SeePDFAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeePDFAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_mainActTitle = null;
    target.pdfView = null;

    // Removing the listeners drops the references from the views back to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
