/*
 * Shows a menu (first child) under a content view (second child) and lets the user drag the
 * content right, between 0 and 60% of the layout's width, to reveal the menu. ViewDragHelper does
 * the dragging and the release animation, and computeScroll advances it each frame. Every position
 * change goes through onMainMoved, which records mainLeft and derives the status and open fraction
 * reported to the DragListener. onLayout puts the content back at mainLeft after the frame layout,
 * so a relayout keeps the drawer where it was.
 */
package com.beltetor.huilanternbookpark.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 主页侧滑菜单：第一个子 View 是菜单，第二个是内容；内容向右拖出即显示菜单
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private enum Status {Drag, Open, Close}

    //打开时内容右移的宽度占比
    private static final float RANGE_RATIO = 0.6f;

    private ViewDragHelper dragHelper;
    private DragListener dragListener;
    private View vg_main;
    private int range;
    private int mainLeft;
    private float downX;
    private Status status = Status.Close;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content child is dragged; the menu stays put underneath.
                return child == vg_main;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between closed (0) and open (range): with range 648, a drag to
                // 700 stops at 648 and one to -20 stays at 0.
                return Math.max(0, Math.min(left, range));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                onMainMoved(left);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A rightward fling opens and a leftward one closes. With no velocity the halfway
                // point decides: with range 648, mainLeft 400 opens and 300 closes.
                boolean open = xvel > 0 || (xvel == 0 && mainLeft > range / 2);
                if (dragHelper.settleCapturedViewAt(open ? range : 0, 0)) {
                    ViewCompat.postInvalidateOnAnimation(DragLayout.this);
                }
            }
        });
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        vg_main = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width 1080 gives range 648. It stays 0 until the first size change, and moveMainTo reads
        // that as the content not yet being placeable.
        range = (int) (w * RANGE_RATIO);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Covers an open() made before sizing, which left mainLeft at 0 while range was unknown.
        if (status == Status.Open) {
            mainLeft = range;
        }
        vg_main.layout(mainLeft, vg_main.getTop(), mainLeft + vg_main.getMeasuredWidth(), vg_main.getBottom());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 打开时点在内容上的事件都交给自己：拖动关闭或点击关闭
        if (status == Status.Open && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= mainLeft) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        }
        dragHelper.processTouchEvent(e);
        // A release less than the touch slop from the press counts as a tap, so tapping the shown
        // content closes the menu.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && status == Status.Open
                && Math.abs(e.getX() - downX) < dragHelper.getTouchSlop()) {
            close();
        }
        return true;
    }

    /**
     * 直接打开（不做动画，调用后即为打开状态）
     */
    public void open() {
        moveMainTo(Status.Open);
    }

    public void close() {
        moveMainTo(Status.Close);
    }

    private void moveMainTo(Status target) {
        // Stops any settle in progress so it cannot move the content after the jump.
        dragHelper.abort();
        if (range == 0) {
            // 还没有测量：记下状态，onLayout 时摆放
            mainLeft = 0;
            setStatus(target, target == Status.Open ? 1f : 0f);
            return;
        }
        int left = target == Status.Open ? range : 0;
        vg_main.offsetLeftAndRight(left - vg_main.getLeft());
        onMainMoved(left);
    }

    private void onMainMoved(int left) {
        mainLeft = left;
        // The fraction is left over range, e.g. 324 of 648 gives 0.5 with status Drag.
        setStatus(left <= 0 ? Status.Close : left >= range ? Status.Open : Status.Drag, left / (float) range);
    }

    private void setStatus(Status newStatus, float percent) {
        Status last = status;
        status = newStatus;
        if (dragListener == null) {
            return;
        }
        // onDrag fires on every move; onOpen and onClose fire only when the status enters that
        // state.
        dragListener.onDrag(percent);
        if (last != status) {
            if (status == Status.Open) {
                dragListener.onOpen();
            } else if (status == Status.Close) {
                dragListener.onClose();
            }
        }
    }
}
