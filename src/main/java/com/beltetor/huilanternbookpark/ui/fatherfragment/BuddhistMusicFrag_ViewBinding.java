/*
 * Connects a BuddhistMusicFrag to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and stores it on the fragment. It also gives the two
 * clickable views debounced listeners that forward to the fragment's onClick. unbind reverses all
 * of this, clearing every field and both listeners, and may run only once.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.CustomGridView;
import com.beltetor.huilanternbookpark.views.MyScrollView;

public class BuddhistMusicFrag_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a second call.
     */
    private BuddhistMusicFrag target;

    /**
     * Kept so unbind can detach the listener from the banner image view.
     */
    private View view2131755339;
    /**
     * Kept so unbind can detach the listener from the text button.
     */
    private View view2131755341;

    @UiThread
    public BuddhistMusicFrag_ViewBinding(final BuddhistMusicFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, with a message naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_foMusimgBtn, "field 'iv_foMusimgBtn' and method 'onClick'");
        target.iv_foMusimgBtn = Utils.castView(view, R.id.iv_foMusimgBtn, "field 'iv_foMusimgBtn'", ImageView.class);
        view2131755339 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.ll_lay_LinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_lay_LinearLayout, "field 'll_lay_LinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_groupfoMusBtnOne, "field 'tv_groupfoMusBtnOne' and method 'onClick'");
        target.tv_groupfoMusBtnOne = Utils.castView(view, R.id.tv_groupfoMusBtnOne, "field 'tv_groupfoMusBtnOne'", TextView.class);
        view2131755341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_foMusList = Utils.findRequiredViewAsType(source, R.id.tv_foMusList, "field 'tv_foMusList'", CustomGridView.class);
        target.msv_myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_myScrollView, "field 'msv_myScrollView'", MyScrollView.class);
        target.ll_lay = Utils.findRequiredView(source, R.id.ll_lay, "field 'll_lay'");
        target.v_backgroundView = Utils.findRequiredView(source, R.id.v_backgroundView, "field 'v_backgroundView'");
        target.iv_gerenzhongx = Utils.findRequiredViewAsType(source, R.id.iv_gerenzhongx, "field 'iv_gerenzhongx'", ImageView.class);
        target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuddhistMusicFrag target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's hold on the view tree.
        target.iv_foMusimgBtn = null;
        target.ll_lay_LinearLayout = null;
        target.tv_groupfoMusBtnOne = null;
        target.tv_foMusList = null;
        target.msv_myScrollView = null;
        target.ll_lay = null;
        target.v_backgroundView = null;
        target.iv_gerenzhongx = null;
        target.tv_mainTitle = null;

        // Removing the listeners stops the views from holding the fragment through the click
        // callbacks.
        view2131755339.setOnClickListener(null);
        view2131755339 = null;
        view2131755341.setOnClickListener(null);
        view2131755341 = null;
    }
}
