/*
 * Shows a dialog whose content is the layout resource id the caller passes in; that layout is set
 * in onCreate, when the dialog is first created.
 */
package com.beltetor.huilanternbookpark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class VideoSoundDialog extends Dialog {
    private Context context;
    private int resId;

    public VideoSoundDialog(Context context, int resLayout) {
        // A theme id of 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0, resLayout);
    }

    public VideoSoundDialog(Context context, int themeResId, int resLayout) {
        super(context, themeResId);
        this.context = context;
        this.resId = resLayout;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resId);
    }
}
