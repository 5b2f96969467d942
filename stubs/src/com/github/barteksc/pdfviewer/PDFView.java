// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, not served by any registry).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a PDF to learn its page count and shows one page at a time as a plain white page with
 * "page N / M" (no page content is rendered). A tap on the right half goes to the next page, on
 * the left half to the previous one.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint pagePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private int page;
    private int pageCount;
    private OnPageChangeListener pageChangeListener;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Turning pages by tapping the left or right half is this stub's own behaviour;
                // AndroidPdfViewer moves between pages by scrolling or swiping.
                jumpTo(e.getX() > getWidth() / 2f ? page + 1 : page - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Shows the 0-based page, if it exists, and reports it. */
    public void jumpTo(int newPage) {
        // An out-of-range page is ignored here, whereas AndroidPdfViewer clamps it to the first or
        // last page.
        if (newPage < 0 || newPage >= pageCount || newPage == page) {
            return;
        }
        page = newPage;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        float margin = 8 * getResources().getDisplayMetrics().density;
        canvas.drawRect(margin, margin, w - margin, h - margin, pagePaint);
        canvas.drawText("page " + (page + 1) + " / " + pageCount, w / 2f, h / 2f, textPaint);
        if (scrollHandle != null) {
            scrollHandle.draw(canvas, w, h, page, pageCount);
        }
    }

    private static int countPages(File file) {
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            int count = renderer.getPageCount();
            renderer.close();
            if (count > 0) {
                return count;
            }
        } catch (Exception | LinkageError e) {
            // Not readable by PdfRenderer: count the page objects in the bytes instead.
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                int n;
                while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                    off += n;
                }
            } finally {
                in.close();
            }
            Matcher m = PAGE_OBJECT.matcher(new String(bytes, "ISO-8859-1"));
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    public class Configurator {

        private final File file;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private ScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /** Annotations belong to page content, which the stand-in does not render. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            handle = scrollHandle;
            return this;
        }

        /** Opens the file and shows its first page; reports loadComplete, then onPageChanged(0, count). */
        public void load() {
            // Pages are counted and loadComplete is reported on the calling thread before load()
            // returns, unlike AndroidPdfViewer, which decodes the document in a background task
            // and calls its listeners later.
            pageCount = countPages(file);
            page = 0;
            pageChangeListener = onPageChangeListener;
            scrollHandle = handle;
            invalidate();
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (pageCount > 0 && pageChangeListener != null) {
                pageChangeListener.onPageChanged(0, pageCount);
            }
        }
    }
}
