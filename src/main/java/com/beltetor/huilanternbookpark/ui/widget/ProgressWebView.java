/*
 * A WebView that opens links in itself and shows a thin horizontal progress bar across its top
 * while a page loads.
 */
package com.beltetor.huilanternbookpark.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带横向加载进度条的 WebView，链接在本 WebView 内打开
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp in pixels: density 2.75 gives 8.25 + 0.5, cut to 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView's own layout params take x and y, placing the full-width bar at the top-left
        // corner.
        progressbar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressbar.setMax(100);
        addView(progressbar);
        // A plain WebViewClient keeps followed links in this view.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden at 100, and shown again when the next page reports lower progress.
                if (newProgress >= 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
