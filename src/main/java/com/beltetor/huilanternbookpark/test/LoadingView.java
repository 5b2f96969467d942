/*
 * Draws an animated spinner. Each frame paints one stroked arc centred in the view. The arc's
 * sweep grows and shrinks while its start angle keeps advancing, and its colour blends step by
 * step through the colours array. onDraw calls drawing, which updates these counters and then
 * posts a runnable that invalidates the view 20 ms later, so each frame schedules the next. The
 * view's width and height are recorded once by a one-shot pre-draw listener before the first
 * frame.
 */
package com.beltetor.huilanternbookpark.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class LoadingView extends View {

    private int CIRCULAR_SIZE = 40;// 圆环直径
    private int ANGLE_SPEED = 6;//  移动速度
    private int VIEW_REFRESH_TIME = 20;// 刷新时间
    private int MINIMUM = 45;// 最小角度
    private boolean isStartFast = true;// 开始动画速度交替
    /**
     * Passed to drawArc as the sweep, not the start, and begins at MINIMUM degrees.
     */
    private int startAngle = MINIMUM;// 开始角
    /**
     * Passed to drawArc as the start angle, and advances every frame.
     */
    private int endAngle = 0;// 结束角
    private int maxSize = 0;// 最大的大小
    private int currentSize = 0;// 当前大小
    private int colorProgress = 0;// 颜色渐变渐变
    private int colorPosition = 0;//  颜色渐变位置
    private int[] colors = {
            Color.rgb(123, 104, 238),
            Color.rgb(85, 107, 47),
            Color.rgb(144, 238, 144)
    };

    private float circularSize;// 圆环直径
    private int VIEW_HEIGHT;// 整个空间的高度
    private int VIEW_WIDE;// 整个空间的宽度
    private Paint paint;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circularSize = dip2px(CIRCULAR_SIZE);
        // The sweep may span 360 minus two MINIMUM gaps, so with the defaults 270 / 6 gives 45
        // growth frames.
        maxSize = (360 - MINIMUM - MINIMUM) / ANGLE_SPEED;
        getCoreLocation();
        setPaint();
    }

    /**
     * 设置圆环直径
     *
     * @param dipSize
     */
    public void setCircularSize(int dipSize) {
        if (dipSize > 0)
            circularSize = dip2px(dipSize);
    }

    /**
     * 设置移动的速度
     *
     * @param angleSpeed
     */
    public void setAngleSpeed(int angleSpeed) {
        if (angleSpeed > 0 && angleSpeed < 360) {
            ANGLE_SPEED = angleSpeed;
            // Recomputed here so the growth phase still covers the same 270 degrees; a speed of 10
            // gives 27 frames.
            maxSize = (360 - MINIMUM - MINIMUM) / ANGLE_SPEED;
        }
    }

    /**
     * 设置颜色 可以为多个颜色
     *
     * @param colors
     */
    public void setColors(int[] colors) {
        if (colors.length > 0)
            this.colors = colors;
    }

    /**
     * 设置加载 线条宽度
     *
     * @param dipSize
     */
    public void setLoadingWidth(int dipSize) {
        // paint already exists because init runs in every constructor, so this may be called right
        // after construction.
        if (dipSize > 0)
            paint.setStrokeWidth(dip2px(dipSize));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawing(canvas);
        super.onDraw(canvas);
    }

    /**
     * 设计画笔
     */
    private void setPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setDither(true);// 设置画笔的抖动
        paint.setStyle(Paint.Style.STROKE);//设置画笔风格粗细
        paint.setStrokeWidth(dip2px(2));
    }

    /**
     * 画图
     */
    public void drawing(Canvas canvas) {
        paint.setColor(getColor());
        RectF oval = new RectF();
        // Centres a square of circularSize pixels, using the size recorded by the pre-draw
        // listener.
        oval.top = (VIEW_HEIGHT - circularSize) / 2;
        oval.left = (VIEW_WIDE - circularSize) / 2;
        oval.right = oval.left + circularSize;
        oval.bottom = oval.top + circularSize;
        // The wrap is tested before adding, so the start angle can pass 360 by up to two steps;
        // drawArc treats such angles like their remainder.
        if (endAngle >= 360)
            endAngle -= 360;
        endAngle += ANGLE_SPEED;
        // In the growth phase, sweep and start both advance, so the leading edge moves twice as
        // fast as the trailing one. In the shrink phase, the sweep falls while the start advances
        // two steps, so the trailing edge catches up. With the defaults, the sweep climbs from 45
        // to 321 degrees over 46 frames. After that it swings between 321 and 39 over 47 frames
        // each way, because the post-increment and post-decrement checks overshoot by one.
        if (isStartFast) {
            startAngle += ANGLE_SPEED;
            if (currentSize++ >= maxSize)
                isStartFast = false;
        } else {
            startAngle -= ANGLE_SPEED;
            endAngle += ANGLE_SPEED;
            if (currentSize-- <= 0)
                isStartFast = true;
        }
        // endAngle is the start and startAngle the sweep, both in degrees clockwise from the
        // positive x axis; useCenter false draws an open arc.
        canvas.drawArc(oval, endAngle, startAngle, false, paint);
        // Each draw posts one invalidate 20 ms later, which keeps the animation running.
        handler.postDelayed(runnable, VIEW_REFRESH_TIME);
    }

    /**
     * With two or more colours, each call advances colorProgress by one and blends over 100 frames
     * from the current colour to the next, wrapping from the last back to the first. With three
     * colours, frames 1–100 go from 0 to 1, 101–200 from 1 to 2, and 201–300 from 2 to 0.
     */
    private int getColor() {
        int color;
        if (colors.length == 0)
            color = Color.BLACK;
        else if (colors.length == 1)
            color = colors[0];
        else {
            // The reset runs on the call after progress reaches 100, so the full target colour
            // shows for one frame before the next blend starts.
            if (colorProgress == 100) {
                colorProgress = 0;
                colorPosition++;
            }
            if (colorPosition == colors.length)
                colorPosition = 0;
            colorProgress++;
            if (colorPosition == (colors.length - 1))
                color = getColorChanges(colors[colorPosition], colors[0], colorProgress);
            else
                color = getColorChanges(colors[colorPosition], colors[colorPosition + 1], colorProgress);
        }
        return color;
    }

    /**
     * 获取中心位置
     */
    private void getCoreLocation() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself on the first call, so the measured size is read once and reused
                // for every later frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                VIEW_HEIGHT = getMeasuredHeight();// 整个空间的高度
                VIEW_WIDE = getMeasuredWidth();// 整个空间的宽度
                return true;
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; at density 2.0, 40 dp gives 80
        // px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 颜色过度
     */
    private int getColorChanges(int cl1, int cl2, float runNum) {
        // Blends each channel linearly: runNum 0 gives cl1 and 100 gives cl2. For example, red 123
        // to 85 at 50 gives 123 + (85 − 123) / 100 × 50 = 104, and the casts truncate.
        float r1 = Color.red(cl1);
        float g1 = Color.green(cl1);
        float b1 = Color.blue(cl1);
        float r2 = Color.red(cl2);
        float g2 = Color.green(cl2);
        float b2 = Color.blue(cl2);
        r1 += (r2 - r1) / 100 * runNum;
        g1 += (g2 - g1) / 100 * runNum;
        b1 += (b2 - b1) / 100 * runNum;
        return Color.rgb((int) r1, (int) g1, (int) b1);

    }

}
