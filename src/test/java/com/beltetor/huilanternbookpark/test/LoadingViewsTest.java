/*
 * Robolectric test that builds a LoadingView and a ShapeChangeLoadingView straight from the
 * application Context, with no layout inflation, and passes only if each one measures, lays out
 * and draws without throwing.
 */
package com.beltetor.huilanternbookpark.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading views, made in code rather than from a layout. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewsTest {

    @Test
    public void loadingViewsMadeInCodeDraw() {
        // Both views draw onto this one 200x200 ARGB canvas, and the test checks nothing about the
        // pixels they draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        for (View view : new View[] {new LoadingView(RuntimeEnvironment.getApplication()), new ShapeChangeLoadingView(RuntimeEnvironment.getApplication())}) {
            view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 200, 200);
            view.draw(canvas);
        }
    }
}
