/*
 * Connects an FMFrag to its layout. The constructor finds each bound view by id, casting where the
 * field has a specific type, and stores it on the fragment. unbind nulls all six fields and may
 * run only once. No click listeners are set here, so FMFrag wires its row clicks in initView.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.views.CustomListview;
import com.beltetor.huilanternbookpark.views.MyScrollView;

public class FMFrag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there to detect a second call.
     */
    private FMFrag target;

    @UiThread
    public FMFrag_ViewBinding(FMFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, naming the field in the
        // message.
        target.ll_lay = Utils.findRequiredView(source, R.id.ll_lay, "field 'll_lay'");
        target.v_backgroundView = Utils.findRequiredView(source, R.id.v_backgroundView, "field 'v_backgroundView'");
        target.iv_gerenzhongx = Utils.findRequiredViewAsType(source, R.id.iv_gerenzhongx, "field 'iv_gerenzhongx'", ImageView.class);
        target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
        target.msv_myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_myScrollView, "field 'msv_myScrollView'", MyScrollView.class);
        target.lv_fmContent = Utils.findRequiredViewAsType(source, R.id.lv_fmContent, "field 'lv_fmContent'", CustomListview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMFrag target = this.target;
        // A repeated unbind fails loudly instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_lay = null;
        target.v_backgroundView = null;
        target.iv_gerenzhongx = null;
        target.tv_mainTitle = null;
        target.msv_myScrollView = null;
        target.lv_fmContent = null;
    }
}
