/*
 * Animates a shape that jumps up and falls back above a shadow ellipse, switching between a
 * circle, a triangle and a square after each jump. onDraw draws the current shape, whose draw
 * method advances the motion one step through setMoveDistance. It then draws the shadow and posts
 * an invalidate 20 ms later to drive the next frame. The rising steps are pushed onto a list and
 * replayed in reverse for the fall. The triangle and square are rotated about their centres in
 * proportion to the height reached. Width, height and jump height are recorded once by a pre-draw
 * listener.
 */
package com.beltetor.huilanternbookpark.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class ShapeChangeLoadingView extends View {
    private int circularDiameter = 25;// 圆的直径
    private int triangleLength = 0;// 正三角形边长
    private int squareLength = 0;// 正方形边长
    private int VIEW_REFRESH_TIME = 20;// 刷新时间
    /**
     * Jump height in pixels, set to four sevenths of the view height once measured; it stays zero
     * until then.
     */
    private int maxMoveDistance = 0;// 最大移动距离
    private int currentMoveDistance = 0;// 当前移动距离
    /**
     * Rotation in degrees for the triangle or square, recomputed from the height on every frame.
     */
    private float angle = 0;// 当前角度
    private int movingSpeed = 12;// 移动速度 1到个位
    private int circularColor = Color.rgb(113, 140, 225);
    private int triangleColor = Color.rgb(59, 191, 56);
    private int squareColor = Color.rgb(234, 77, 57);
    private int shadowColor = Color.rgb(155, 155, 155);
    /**
     * Stack of the step sizes taken while rising; it is non-empty throughout the fall and becomes
     * empty exactly when the shape lands.
     */
    private List<Integer> position = new ArrayList<>();
    private int graphicalpos = 1;// 判断当前出现的图形 1：圆形 2：三角形 3：四边形
    private boolean isUpMove = true;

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

    public ShapeChangeLoadingView(Context context) {
        super(context);
        init();
    }

    public ShapeChangeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circularDiameter = dip2px(circularDiameter);
        // Uses integer arithmetic. At density 2.0 the diameter is 50 px; 50 / sin 60° ≈ 57.7
        // truncates to 57, and 57 / 5 × 4 = 44. The square side is 50 / 5 × 4 = 40.
        triangleLength = (int) (circularDiameter / Math.sin(Math.PI / 3)) / 5 * 4;
        squareLength = circularDiameter / 5 * 4 ;
        getCoreLocation();
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // The Paint keeps its default fill style, so the shapes and the shadow are drawn solid.
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setDither(true);// 设置画笔的抖动
    }

    /**
     * 设置图形的大小
     *
     * @param dipSize
     */
    public void setShapeSize(int dipSize) {
        if (dipSize > 0) {
            // The argument is in dp and is converted before the triangle and square sizes are
            // derived, as in init.
            circularDiameter = dipSize;
            circularDiameter = dip2px(circularDiameter);
            triangleLength = (int) (circularDiameter / Math.sin(Math.PI / 3)) / 5 * 4;
            squareLength = circularDiameter / 5 * 4 ;
        }
    }

    /**
     * 设置图形移动的速度
     *
     * @param movingSpeed
     */
    public void setMovingSpeed(int movingSpeed) {
        // Takes effect on the next rising step; steps already stacked are replayed unchanged on
        // the fall.
        this.movingSpeed = movingSpeed;
    }

    /**
     * 设置圆的颜色
     *
     * @param circularColor
     */
    public void setCircularColor(int circularColor) {
        this.circularColor = circularColor;
    }

    /**
     * 设置正三角形颜色
     *
     * @param triangleColor
     */
    public void setTriangleColor(int triangleColor) {
        this.triangleColor = triangleColor;
    }

    /**
     * 设置正方形颜色
     *
     * @param squareColor
     */
    public void setSquareColor(int squareColor) {
        this.squareColor = squareColor;
    }

    /**
     * 设置阴影的颜色
     *
     * @param shadowColor
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only values 1 to 3 draw a shape, and setMoveDistance keeps graphicalpos in that range.
        // Each shape method calls setMoveDistance once, so the motion advances exactly one step
        // per frame.
        switch (graphicalpos) {
            case 1:
                circular(canvas);
                break;
            case 2:
                triangle(canvas);
                break;
            case 3:
                square(canvas);
                break;
        }
        shadow(canvas);
        super.onDraw(canvas);
        // Posting after drawing schedules the next frame 20 ms later, so the animation keeps
        // itself running.
        handler.postDelayed(runnable, VIEW_REFRESH_TIME);
    }

    /**
     * 阴影
     *
     * @param canvas
     */
    private void shadow(Canvas canvas) {
        paint.setColor(shadowColor);
        RectF oval = new RectF();
        // Draws a 15 px tall ellipse on the bottom edge whose width is 20 px plus a quarter of the
        // height reached, so it widens as the shape rises. With a 200 px jump it reaches 70 px.
        // These sizes are raw pixels, not dp.
        oval.top = VIEW_HEIGHT - 15;
        oval.bottom = VIEW_HEIGHT;
        oval.left = (VIEW_WIDE - 20 - currentMoveDistance / 4) / 2;
        oval.right = oval.left + 20 + currentMoveDistance / 4;
        canvas.drawArc(oval, 0, 360, false, paint);
    }

    /**
     * 圆
     *
     * @param canvas
     */
    private void circular(Canvas canvas) {
        paint.setColor(circularColor);
        RectF oval = new RectF();
        setMoveDistance();
        // The top sits at four fifths of the space left above the shape, so it moves up about 4/5
        // of the rise. With a 350 px view and a 50 px diameter, the top goes from 240 at rest to
        // 80 at a 200 px jump.
        oval.top = (VIEW_HEIGHT - circularDiameter - currentMoveDistance) / 5 * 4;
        oval.left = (VIEW_WIDE - circularDiameter) / 2;
        oval.right = oval.left + circularDiameter;
        oval.bottom = oval.top + circularDiameter;
        canvas.drawArc(oval, 0, 360, false, paint);
    }

    /**
     * 正三角形
     *
     * @param canvas
     */
    private void triangle(Canvas canvas) {
        paint.setColor(triangleColor);
        Path path = new Path();
        setMoveDistance();
        // Rotation grows with height and reaches about 255 degrees at the top of the jump;
        // positive angles turn counter-clockwise on screen.
        angle = 255f * (currentMoveDistance / (float) maxMoveDistance);
        // Y is the shape's bottom edge, matching where the circle's bottom would be at the same
        // height.
        int Y = (VIEW_HEIGHT - circularDiameter - currentMoveDistance) / 5 * 4 + circularDiameter;
        // The base corners sit on Y, centred and one side length apart, with the apex a full side
        // length above. All three points rotate about the point half that height above Y.
        Float[] vertex1 = calculationCoordinate((VIEW_WIDE - triangleLength) / 2, Y, VIEW_WIDE / 2, Y - triangleLength / 2, angle);
        path.moveTo(vertex1[0], vertex1[1]);
        Float[] vertex2 = calculationCoordinate((VIEW_WIDE - triangleLength) / 2 + triangleLength, Y, VIEW_WIDE / 2, Y - triangleLength / 2, angle);
        path.lineTo(vertex2[0], vertex2[1]);
        Float[] vertex3 = calculationCoordinate(VIEW_WIDE / 2, Y - triangleLength, VIEW_WIDE / 2, Y - triangleLength / 2, angle);
        path.lineTo(vertex3[0], vertex3[1]);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 正方形
     *
     * @param canvas
     */
    private void square(Canvas canvas) {
        paint.setColor(squareColor);
        Path path = new Path();
        setMoveDistance();
        // The negative angle turns the square the other way, reaching about 285 degrees clockwise
        // at the top.
        angle = -285f * (currentMoveDistance / (float) maxMoveDistance);
        int Y = (VIEW_HEIGHT - circularDiameter - currentMoveDistance) / 5 * 4 + circularDiameter;
        // The corners are taken bottom-left, bottom-right, top-right, top-left, each rotated about
        // the square's centre.
        Float[] vertex1 = calculationCoordinate((VIEW_WIDE - squareLength) / 2, Y, VIEW_WIDE / 2, Y - squareLength / 2, angle);
        path.moveTo(vertex1[0], vertex1[1]);
        Float[] vertex2 = calculationCoordinate((VIEW_WIDE - squareLength) / 2 + squareLength, Y, VIEW_WIDE / 2, Y - squareLength / 2, angle);
        path.lineTo(vertex2[0], vertex2[1]);
        Float[] vertex3 = calculationCoordinate((VIEW_WIDE - squareLength) / 2 + squareLength, Y - squareLength, VIEW_WIDE / 2, Y - squareLength / 2, angle);
        path.lineTo(vertex3[0], vertex3[1]);
        Float[] vertex4 = calculationCoordinate((VIEW_WIDE - squareLength) / 2, Y - squareLength, VIEW_WIDE / 2, Y - squareLength / 2, angle);
        path.lineTo(vertex4[0], vertex4[1]);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 获取移动距离
     */
    private void setMoveDistance() {
        // While rising, each step is the remaining distance over movingSpeed plus 3. Steps shrink
        // near the top but never drop below 3, so the top is always reached, and the last step may
        // overshoot it. With a 200 px jump and speed 12, the first steps are 19 then 18, and the
        // final ones are 3.
        if (isUpMove) {
            position.add((maxMoveDistance - currentMoveDistance) / movingSpeed + 3);//除的数越大移动速度越慢
            currentMoveDistance += position.get(position.size() - 1);
            if (currentMoveDistance >= maxMoveDistance) {
                angle = 0;
                isUpMove = false;
            }
        } else {
            // While falling, steps are popped in reverse, so the fall retraces the rise with
            // growing steps and returns exactly to zero. The list is non-empty here because at
            // least one rising step was pushed.
            currentMoveDistance -= position.get(position.size() - 1);
            position.remove(position.size() - 1);
            // After landing, the shape cycles from circle to triangle to square, then back to
            // circle.
            if (position.size() == 0) {
                currentMoveDistance = 0;
                isUpMove = true;
                graphicalpos++;
                if (graphicalpos == 4)
                    graphicalpos = 1;
            }
        }
    }

    /**
     * 获取中心位置
     */
    private void getCoreLocation() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself so the sizes and jump height are read once before the first
                // frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                VIEW_HEIGHT = getMeasuredHeight();// 整个空间的高度
                VIEW_WIDE = getMeasuredWidth();// 整个空间的宽度
                // Uses integer division: a 350 px view gives 350 / 7 × 4 = 200.
                maxMoveDistance = VIEW_HEIGHT / 7 * 4;// 基于view空间高的 大小为位移的最大距离
                return true;
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 2.0, the default 25 dp gives 50 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 计算旋转之后的坐标
     *
     * @param x1
     * @param y1
     * @param x0
     * @param y0
     * @param angle
     * @return
     */
    private Float[] calculationCoordinate(float x1, float y1, float x0, float y0, float angle) {
        // Rotates (x1, y1) about (x0, y0) by angle degrees. Because y points down, positive angles
        // turn counter-clockwise on screen: at 90 degrees, a point 10 px right of the centre lands
        // 10 px above it. Returns x then y.
        float radians = new Float(Math.toRadians(angle));
        float x2 = new Float((x1 - x0) * Math.cos(radians) + (y1 - y0) * Math.sin(radians) + x0);
        float y2 = new Float(-(x1 - x0) * Math.sin(radians) + (y1 - y0) * Math.cos(radians) + y0);
        return new Float[]{x2, y2};
    }

}
