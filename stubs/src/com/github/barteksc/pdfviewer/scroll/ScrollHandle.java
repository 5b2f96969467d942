// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (AndroidPdfViewer, not served by any registry).
package com.github.barteksc.pdfviewer.scroll;

import android.graphics.Canvas;

/** Page indicator that PDFView draws over the page. */
public interface ScrollHandle {

    /** page is 0-based. */
    void draw(Canvas canvas, int width, int height, int page, int pageCount);
}
