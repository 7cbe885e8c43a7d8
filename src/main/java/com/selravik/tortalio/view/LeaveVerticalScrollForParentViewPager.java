/*
 * A ViewPager whose paging can be switched off and which hands mostly vertical drags back to its
 * parent. A GestureDetector, which exists only while the pager is attached, sees every touch event
 * first. Until a scroll step over 20 px is mostly horizontal, any mostly vertical step lets the
 * parent intercept again. An exception from the pager's own touch handling is logged and the event
 * is reported as not handled.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import logging.Logger;

/*
 * ViewPager that leaves vertical scrolling to its parent.
 * If the user starts scrolling horizontally, the pager scrolls horizontally.
 * If the user starts scrolling vertically, the parent is allowed to intercept the touch events.
 */

public class LeaveVerticalScrollForParentViewPager extends ViewPager {

    private GestureDetector gestureDetector;

    private boolean pagingEnabled = true;

    public LeaveVerticalScrollForParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // Made on attach and set to null on detach. onTouchEvent uses it, so a touch while
        // detached would throw and be logged by the catch.
        gestureDetector = new GestureDetector(getContext(), scrollListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        gestureDetector = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            // With paging off the pager never intercepts, so its children receive every event.
            result = this.pagingEnabled && super.onInterceptTouchEvent(event);
            return result;
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;

        try {
            this.gestureDetector.onTouchEvent(event);

            consume = this.pagingEnabled && super.onTouchEvent(event);
            return consume;
        } catch (Exception e) {
            Logger.e(e);
        }
        return consume;
    }


    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    private final GestureDetector.SimpleOnGestureListener scrollListener = new GestureDetector.SimpleOnGestureListener() {
        private boolean horizontalScrollStarted = false;

        @Override
        public boolean onDown(MotionEvent e) {
            this.horizontalScrollStarted = false;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the change since the previous onScroll call, not since down, so the 20
            // px test applies to each step.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (Math.abs(distanceX) > 20) {
                    this.horizontalScrollStarted = true;
                }
            }
            if (!this.horizontalScrollStarted) {
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    // Lets the parent intercept, for example a vertical scroll container, as long
                    // as no horizontal scroll has started in this gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

}
