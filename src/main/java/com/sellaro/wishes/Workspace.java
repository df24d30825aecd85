package com.sellaro.wishes;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's pager. Its children (the pages) lie side by side, each the full width, and one
 * is shown at a time. A horizontal drag moves them; on release they settle on the nearest page,
 * or on the next one for a fling, and every OnScreenChanged hears the new page's index.
 */
public class Workspace extends ViewGroup {
    private static final String TAG = "Workspace";
    private static final String SUPER_STATE = "super";
    private static final String CURRENT_SCREEN = "current_screen";
    private static final int SNAP_VELOCITY = 600;
    private static final List<OnScreenChanged> mListeners = new ArrayList<OnScreenChanged>();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private int mCurrentScreen;
    private float mLastMotionX;
    private boolean mDragging;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void addOnScreenChanged(OnScreenChanged listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (!mDragging && mScroller.isFinished()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastMotionX = ev.getX();
            mDragging = !mScroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                mDragging = true;
                mLastMotionX = ev.getX();
            }
            break;
        default:
            mDragging = false;
            break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mScroller.abortAnimation();
            mLastMotionX = ev.getX();
            mDragging = true;
            break;
        case MotionEvent.ACTION_MOVE:
            int maxX = (getChildCount() - 1) * getWidth();
            int x = getScrollX() + (int) (mLastMotionX - ev.getX());
            mLastMotionX = ev.getX();
            scrollTo(Math.max(0, Math.min(maxX, x)), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocity = mVelocityTracker.getXVelocity();
            int screen = (getScrollX() + getWidth() / 2) / getWidth();
            if (velocity > SNAP_VELOCITY && screen >= mCurrentScreen) {
                screen = mCurrentScreen - 1;
            } else if (velocity < -SNAP_VELOCITY && screen <= mCurrentScreen) {
                screen = mCurrentScreen + 1;
            }
            mVelocityTracker.recycle();
            mVelocityTracker = null;
            mDragging = false;
            snapToScreen(screen);
            break;
        }
        return true;
    }

    private void snapToScreen(int screen) {
        screen = Math.max(0, Math.min(getChildCount() - 1, screen));
        int dx = screen * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) + 100);
        invalidate();
        if (screen != mCurrentScreen) {
            mCurrentScreen = screen;
            ELog.d(TAG, "screen " + screen);
            for (OnScreenChanged listener : mListeners) {
                listener.OnChanged(screen);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        state.putInt(CURRENT_SCREEN, mCurrentScreen);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE));
        mCurrentScreen = bundle.getInt(CURRENT_SCREEN);
        requestLayout();
    }
}
