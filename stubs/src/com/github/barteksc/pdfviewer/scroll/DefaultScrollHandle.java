// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (AndroidPdfViewer, not served by any registry).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** A grey bubble at the right edge, at the height of the current page, showing its number. */
public class DefaultScrollHandle implements ScrollHandle {

    private final float density;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultScrollHandle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        bubblePaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, int page, int pageCount) {
        float w = 40 * density;
        float h = 40 * density;
        float top = pageCount > 1 ? (height - h) * page / (pageCount - 1) : 0;
        canvas.drawRoundRect(new RectF(width - w, top, width, top + h), h / 2, h / 2, bubblePaint);
        canvas.drawText(String.valueOf(page + 1), width - w / 2, top + h / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
