/*
 * Fills HomeExpansionAct's three view fields from a root view and routes back-button clicks to
 * target.onClick through a debouncing listener. The one-argument constructor uses the window's
 * decor view as that root. unbind clears the fields and the listener, and a second call throws.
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

public class HomeExpansionAct_ViewBinding implements Unbinder {
    private HomeExpansionAct target;

    private View backBtnView;

    @UiThread
    public HomeExpansionAct_ViewBinding(HomeExpansionAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeExpansionAct_ViewBinding(final HomeExpansionAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string is used in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        // The view is kept so unbind can detach its listener later.
        backBtnView = view;
        // Clicks pass through DebouncingOnClickListener before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_mainActTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainActTitle, "field 'tv_mainActTitle'", TextView.class);
        target.lv_homeExpansionListView = Utils.findRequiredViewAsType(source, R.id.lv_homeExpansionListView, "field 'lv_homeExpansionListView'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeExpansionAct target = this.target;
        // Clearing target right after this check makes every later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_mainActTitle = null;
        target.lv_homeExpansionListView = null;

        // Detaching the listener stops the view from calling into the unbound activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
