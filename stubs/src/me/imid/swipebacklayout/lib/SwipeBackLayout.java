// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (SwipeBackLayout library, not served by any registry).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; a drag from the tracked edge slides the content right and, past
 * SCROLL_THRESHOLD of the width (or on a fast fling), finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mFinishing;
    private int mContentLeft;
    // Steps a settle animation frame by frame on the choreographer.
    private final Runnable mSettleStep = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    /**
     * No edge shadow or scrim is drawn here, unlike the SwipeBackLayout library, which paints both
     * while the content is dragged.
     */
    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        mDragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the decor view's content into this layout, which takes its place. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this, 0);
    }

    /** Slides the content out to the right and then finishes the activity. */
    public void scrollToFinishActivity() {
        if (mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            ViewCompat.postOnAnimation(this, mSettleStep);
        }
    }

    private void finishActivity() {
        if (!mFinishing && mActivity != null && !mActivity.isFinishing()) {
            mFinishing = true;
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return super.onInterceptTouchEvent(event);
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass during a drag keeps the content where the drag left it.
        if (mContentView != null && mContentLeft != 0) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only edge drags capture (see onEdgeDragStarted).
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (mEnable && mContentView != null) {
                mDragHelper.captureChildView(mContentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Content can only slide to the right here, whatever edge flags are set; the library
            // also slides it left or up for right-edge and bottom-edge drags.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            boolean out = xvel > 0 || (xvel == 0 && child.getLeft() > getWidth() * SCROLL_THRESHOLD);
            if (mDragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettleStep);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            if (left >= getWidth() && getWidth() > 0) {
                finishActivity();
            }
        }
    }
}
