/*
 * Connects MyBookshelfAct's annotated fields to views in its layout and sends back-button and
 * edit-button clicks to the activity's onClick. The one-argument constructor binds against the
 * window's decor view, so it needs the content view set first. unbind reverses the work: it nulls
 * the view fields and removes both click listeners, and it may run only once.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;

public class MyBookshelfAct_ViewBinding implements Unbinder {
    private MyBookshelfAct target;

    private View view2131755199;
    private View view2131755198;

    @UiThread
    public MyBookshelfAct_ViewBinding(MyBookshelfAct target) {
        // Uses the decor view as the root to search, so every id below must exist in the
        // activity's current content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBookshelfAct_ViewBinding(final MyBookshelfAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // method in that error. The same view is kept so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131755199 = view;
        // Debouncing drops repeat clicks that arrive before the previous click has been handled,
        // so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_textBtn, "field 'tv_textBtn' and method 'onClick'");
        target.tv_textBtn = Utils.castView(view, R.id.tv_textBtn, "field 'tv_textBtn'", TextView.class);
        view2131755198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.cgv_myBookshelfList = Utils.findRequiredViewAsType(source, R.id.cgv_myBookshelfList, "field 'cgv_myBookshelfList'", GridView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyBookshelfAct target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_mainActTitle = null;
        target.tv_textBtn = null;
        target.cgv_myBookshelfList = null;
        target.ll_null = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view2131755199.setOnClickListener(null);
        view2131755199 = null;
        view2131755198.setOnClickListener(null);
        view2131755198 = null;
    }
}
