/*
 * Lets the first child of this frame be dragged sideways and then either slid fully open or set
 * back at rest. Touches pass first through onInterceptTouchEvent, which records the down point and
 * claims the gesture once it becomes a horizontal drag; onTouchEvent then moves the child and
 * decides what happens on lift. downX, dragging and open are shared by both methods and by
 * close(), which resets the state. The listener gets onOpening at most once per drag, onOpen after
 * a completed swipe, and onClose only when an open row is closed.
 */
package com.tortalio.api.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that can be swiped sideways. Its first child moves with the finger; a swipe past a third
 * of the width in an allowed direction opens the row (1 = towards the left, 2 = towards the right,
 * 3 = both allowed), shorter swipes spring back. close() puts the row back.
 */
public class TortalioSwipeLayout extends FrameLayout {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTH = 3;

    /** Told when the row starts moving, when it is open and when it is closed again. */
    public interface OnActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();

        void onOpening(int direction, boolean isContinuous);
    }

    /**
     * The distance in pixels a finger may move before it counts as a drag, scaled for the screen.
     */
    private final int touchSlop;
    private OnActionsListener listener;
    private boolean enabledSwipe = true;
    private int currentDirection = DIRECTION_BOTH;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Set after a swipe opens the row. close() reports onClose only while this is set, so a row
     * that springs back from closed fires nothing.
     */
    private boolean open;

    public TortalioSwipeLayout(Context context) {
        this(context, null);
    }

    public TortalioSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnActionsListener(OnActionsListener listener) {
        this.listener = listener;
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        this.enabledSwipe = enabledSwipe;
    }

    public void setCurrentDirection(int currentDirection) {
        this.currentDirection = currentDirection;
    }

    public void close() {
        close(true);
    }

    public void close(boolean animated) {
        // Without a child there is nothing to move, but the flags are still reset.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            if (animated) {
                content.animate().translationX(0f).start();
            } else {
                content.setTranslationX(0f);
            }
        }
        dragging = false;
        if (open) {
            open = false;
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    private boolean allows(int direction) {
        return currentDirection == DIRECTION_BOTH || currentDirection == direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabledSwipe || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when the horizontal movement passes the touch slop and is
                // larger than the vertical one, so vertical scrolls stay with the parent. dragging
                // is set even for a direction that is not allowed, but onOpening is called only
                // for an allowed one.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    int startDirection = dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                    if (!dragging && listener != null && allows(startDirection)) {
                        listener.onOpening(startDirection, false);
                    }
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of to the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabledSwipe || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View content = getChildAt(0);
        // dx is measured from the down point stored by either method. Its sign gives the
        // direction: negative is left.
        float dx = ev.getX() - downX;
        int direction = dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // In a direction that is not allowed, the child keeps its last offset.
                if (allows(direction)) {
                    if (!dragging && listener != null) {
                        listener.onOpening(direction, false);
                    }
                    dragging = true;
                    content.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: at width 900, a lift at dx -350 passes the 300 px mark, so the child
                // slides to -900 and onOpen gets direction 1. At dx -200 the row is closed
                // instead.
                if (allows(direction) && Math.abs(dx) > getWidth() / 3f) {
                    content.animate().translationX(dx < 0 ? -getWidth() : getWidth()).start();
                    open = true;
                    if (listener != null) {
                        listener.onOpen(direction, false);
                    }
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
