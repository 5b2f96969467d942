/*
 * Connects MyCollectionAct's annotated fields to views in its layout and sends back-button clicks
 * to the activity's onClick. The one-argument constructor binds against the window's decor view,
 * so the content view must be set first. unbind nulls the fields and removes the listener, and may
 * run only once.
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
import com.beltetor.huilanternbookpark.views.XListView;

public class MyCollectionAct_ViewBinding implements Unbinder {
    private MyCollectionAct target;

    private View view2131755199;

    @UiThread
    public MyCollectionAct_ViewBinding(MyCollectionAct target) {
        // Searches from the decor view, so the ids below must be present in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionAct_ViewBinding(final MyCollectionAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131755199 = view;
        // The debouncing listener drops repeat clicks that come before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
        target.lv_myContent = Utils.findRequiredViewAsType(source, R.id.lv_myContent, "field 'lv_myContent'", XListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCollectionAct target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_mainActTitle = null;
        target.lv_myContent = null;

        // Removing the listener keeps the back button from holding the activity through the
        // anonymous class.
        view2131755199.setOnClickListener(null);
        view2131755199 = null;
    }
}
