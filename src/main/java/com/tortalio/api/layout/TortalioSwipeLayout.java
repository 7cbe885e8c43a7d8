package com.tortalio.api.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that the user can swipe sideways: its top (last) child follows the finger and, past a
 * third of the row's width, the swipe counts as done (onOpen) and the row slides back. Which way
 * it may be swiped is set with setCurrentDirection: 1 to the left, 2 to the right, 3 both ways;
 * the listener gets 1 or 2 for the way the row went.
 */
public class TortalioSwipeLayout extends FrameLayout {

    /** Told while the row is being swiped, when a swipe is done, and when the row is back. */
    public interface OnActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();

        void onOpening(int direction, boolean isContinuous);
    }

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTH = 3;

    private static final float OPEN_SHARE = 1f / 3f;

    private OnActionsListener listener;
    private int currentDirection = DIRECTION_BOTH;
    private boolean enabledSwipe = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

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

    public void setCurrentDirection(int direction) {
        this.currentDirection = direction;
    }

    public void setEnabledSwipe(boolean enabled) {
        this.enabledSwipe = enabled;
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean allows(int direction) {
        return currentDirection == DIRECTION_BOTH || currentDirection == direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabledSwipe || surface() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A mostly sideways move past the slop starts a swipe.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (!enabledSwipe || surface == null) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - downX;
        int direction = dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (allows(direction)) {
                    surface.setTranslationX(dx);
                    if (listener != null) {
                        listener.onOpening(direction, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean opened = event.getActionMasked() == MotionEvent.ACTION_UP && allows(direction)
                        && Math.abs(dx) >= getWidth() * OPEN_SHARE;
                dragging = false;
                if (opened && listener != null) {
                    listener.onOpen(direction, false);
                }
                close();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Slides the row back into place. */
    public void close() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surface.animate().translationX(0f).setDuration(150).withEndAction(() -> {
            if (listener != null) {
                listener.onClose();
            }
        }).start();
    }
}
