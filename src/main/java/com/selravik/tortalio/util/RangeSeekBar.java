/*
 * Draws and drives a two-thumb range picker over a fixed span of values. valueToX and xToValue map
 * positions both ways over one shared geometry: a track inset by the thumb radius on each side,
 * flipped when isRtl is set. On a touch, down picks the nearer thumb and moves it, each move moves
 * it again, and up or cancel makes one last move, clears the pressed thumb and tells the listener.
 * The setters clamp and order values but tell no listener, so only touches reach it.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs for choosing a price range between a lowest and a highest price (the
 * legacy filter panel's price filter). Right-to-left bars run from the highest price on the left
 * to the lowest on the right. The listener gets the chosen range while the user drags (when
 * notifyWhileDragging is on) and once more when the finger lifts.
 */
public class RangeSeekBar extends View {

    /** Told about the chosen range; seekBarTouchEnd is true once the finger lifts. */
    public interface PriceValuesChangedListener {
        void onPriceSeekBarValuesChanged(RangeSeekBar slider, double min, double max,
                boolean isOnSeekBar, boolean seekBarTouchEnd);
    }

    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final boolean isRtl;
    /**
     * Set once in the constructor, with absoluteMin never above absoluteMax, whatever order the
     * caller passes them in.
     */
    private final double absoluteMin;
    private final double absoluteMax;
    /**
     * setValues and moveThumb keep absoluteMin <= currentMin <= currentMax <= absoluteMax. Values
     * can be fractional after a drag, because xToValue does not round.
     */
    private double currentMin;
    private double currentMax;
    private final Drawable thumbDrawable;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private PriceValuesChangedListener listener;
    private boolean notifyWhileDragging;
    /**
     * Holds the thumb the current gesture drags. It is THUMB_NONE between gestures, so move and up
     * events that arrive without a down change nothing.
     */
    private int pressedThumb = THUMB_NONE;

    /**
     * @param thumbDrawable drawn for each thumb; null draws a plain circle
     */
    public RangeSeekBar(boolean isRtl, int absoluteMin, int absoluteMax, int currentMin, int currentMax,
            Drawable thumbDrawable, Context context) {
        super(context);
        this.isRtl = isRtl;
        this.absoluteMin = Math.min(absoluteMin, absoluteMax);
        this.absoluteMax = Math.max(absoluteMin, absoluteMax);
        this.thumbDrawable = thumbDrawable;
        // Sizes are given in dp and turned into pixels: at density 2 the thumb radius is 24 px and
        // the track is 8 px high.
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 4 * density;
        trackPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.rgb(0, 88, 163));
        thumbPaint.setColor(Color.rgb(0, 88, 163));
        // The start values go through setValues, so they are clamped and ordered like any later
        // ones.
        setValues(currentMin, currentMax);
    }

    public void setOnRangeSeekBarChangeListener(PriceValuesChangedListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    /**
     * This goes through setValues, so a minimum above the current maximum swaps roles: with
     * 10..50, setCurrentMinValue(70) gives 50..70. No listener is told.
     */
    public void setCurrentMinValue(int value) {
        setValues(value, currentMax);
    }

    public void setCurrentMaxValue(int value) {
        setValues(currentMin, value);
    }

    public double getCurrentMinValue() {
        return currentMin;
    }

    public double getCurrentMaxValue() {
        return currentMax;
    }

    /** Keeps both values inside the bounds and the smaller one as the minimum. */
    private void setValues(double first, double second) {
        // The values are ordered first, then clamped: with bounds 0..100, setValues(150, 20) gives
        // min 20 and max 100.
        double low = clamp(Math.min(first, second));
        double high = clamp(Math.max(first, second));
        currentMin = low;
        currentMax = high;
        invalidate();
    }

    private double clamp(double value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as offered, whatever the spec mode. The height fits one thumb plus
        // the vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    /**
     * Thumb centres stay one radius inside the padded edges, so a thumb at either end is drawn
     * whole.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        // The width is at least 1, so xToValue never divides by zero, for example before layout
        // while the width is still 0.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float valueToX(double value) {
        double span = absoluteMax - absoluteMin;
        // A zero span puts every value at share 0. Example: with bounds 0..200, value 50 gives
        // share 0.25; with left 36 and usable width 400, x is 136, or 336 on a right-to-left bar.
        double share = span == 0 ? 0 : (value - absoluteMin) / span;
        if (isRtl) {
            share = 1 - share;
        }
        return (float) (left() + share * usableWidth());
    }

    private double xToValue(float x) {
        // Touches outside the track are clamped to its ends, so a drag past either edge gives
        // absoluteMin or absoluteMax.
        double share = Math.max(0, Math.min(1, (x - left()) / usableWidth()));
        if (isRtl) {
            share = 1 - share;
        }
        return absoluteMin + share * (absoluteMax - absoluteMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawRect(left(), centerY - trackHeight / 2, left() + usableWidth(), centerY + trackHeight / 2, trackPaint);
        float minX = valueToX(currentMin);
        float maxX = valueToX(currentMax);
        // On a right-to-left bar minX lies to the right of maxX, so the range is drawn from the
        // smaller x to the larger.
        canvas.drawRect(Math.min(minX, maxX), centerY - trackHeight / 2, Math.max(minX, maxX),
                centerY + trackHeight / 2, rangePaint);
        drawThumb(canvas, minX, centerY);
        drawThumb(canvas, maxX, centerY);
    }

    private void drawThumb(Canvas canvas, float x, float centerY) {
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) (x - thumbRadius), (int) (centerY - thumbRadius),
                    (int) (x + thumbRadius), (int) (centerY + thumbRadius));
            thumbDrawable.draw(canvas);
        } else {
            canvas.drawCircle(x, centerY, thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touch.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken.
                float toMin = Math.abs(event.getX() - valueToX(currentMin));
                float toMax = Math.abs(event.getX() - valueToX(currentMax));
                double touched = xToValue(event.getX());
                // A tie happens, for example, when both thumbs sit at the same x. Then a touch
                // below that value takes the minimum thumb, and so does a touch exactly on it
                // while the maximum is at absoluteMax; any other tie takes the maximum thumb. This
                // way a pair stuck at the top end can still be pulled down.
                pressedThumb = toMin < toMax || (toMin == toMax && (touched < currentMin
                        || (touched == currentMin && currentMax >= absoluteMax))) ? THUMB_MIN : THUMB_MAX;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the touch point right away, before any move event.
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != THUMB_NONE) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != THUMB_NONE) {
                    // The lift or cancel point sets the final value. The listener is then told
                    // once, with seekBarTouchEnd true, whether or not notifyWhileDragging is on.
                    moveThumb(event.getX());
                    pressedThumb = THUMB_NONE;
                    notifyListener(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A thumb does not pass the other one. */
    private void moveThumb(float x) {
        double value = xToValue(x);
        if (pressedThumb == THUMB_MIN) {
            // A thumb stops at the other thumb's value instead of crossing it, which keeps
            // currentMin <= currentMax.
            currentMin = Math.min(value, currentMax);
        } else {
            currentMax = Math.max(value, currentMin);
        }
        invalidate();
        if (notifyWhileDragging) {
            notifyListener(false);
        }
    }

    private void notifyListener(boolean touchEnd) {
        if (listener != null) {
            // isOnSeekBar is always true, because this method is only reached from touch handling.
            listener.onPriceSeekBarValuesChanged(this, currentMin, currentMax, true, touchEnd);
        }
    }
}
