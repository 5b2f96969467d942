// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (AndroidPdfViewer, not served by any registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** page is 0-based. */
    void onPageChanged(int page, int pageCount);
}
