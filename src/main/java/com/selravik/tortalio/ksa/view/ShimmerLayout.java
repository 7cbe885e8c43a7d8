/*
 * Draws the children first and then paints a moving gradient band over them in dispatchDraw. The
 * animator drives offset and triggers redraws; onSizeChanged rebuilds the band for the current
 * width. The band is drawn only while an animator exists and the width is above zero. Detaching
 * from the window stops and drops the animator.
 */
package com.selravik.tortalio.ksa.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Loading placeholder: a frame whose children (plain grey shapes) are drawn with a light band
 * sweeping across them from start to end while the shimmer animation runs.
 */
public class ShimmerLayout extends FrameLayout {

    /**
     * The time of one full sweep, repeated without end.
     */
    private static final long DURATION_MS = 1200L;
    /**
     * White at alpha 0x80, about half opacity, at the centre of the band.
     */
    private static final int HIGHLIGHT = Color.argb(0x80, 0xFF, 0xFF, 0xFF);

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix gradientMatrix = new Matrix();
    private LinearGradient gradient;
    private ValueAnimator animator;
    private float offset;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Starts the sweep; a second call while it runs does nothing. */
    public void startShimmerAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        // The offset is measured in view widths. At -1 the band starts one width left of the view,
        // and at 2 it is past the right edge, so each sweep enters and leaves fully. With a width
        // of 300, the translation runs from -300 to 600 px.
        animator = ValueAnimator.ofFloat(-1f, 2f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the new offset and invalidates the view, which calls dispatchDraw
        // again.
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Set to null so that dispatchDraw stops drawing the band and startShimmerAnimation
            // builds a new animator.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is one third of the width. CLAMP stretches its transparent ends across the rest
        // of the view. A width of zero leaves no gradient, and nothing is drawn.
        gradient = w > 0 ? new LinearGradient(0, 0, w / 3f, 0,
                new int[] {Color.TRANSPARENT, HIGHLIGHT, Color.TRANSPARENT}, null,
                Shader.TileMode.CLAMP) : null;
        maskPaint.setShader(gradient);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Before the sweep starts, or before a size is known, only the children are drawn.
        if (animator == null || gradient == null) {
            return;
        }
        // Moves the band by offset times the width. It is drawn after super.dispatchDraw, so it
        // lies over the children.
        gradientMatrix.setTranslate(offset * getWidth(), 0);
        gradient.setLocalMatrix(gradientMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
    }
}
