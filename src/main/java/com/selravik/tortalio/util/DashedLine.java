/*
 * Draws a single straight stroke through the middle of the view, either horizontal or vertical, as
 * dashes or as a solid line. The constructor reads the color, dash sizes, width and orientation
 * from the DashedLine styleable into one Paint. onDraw then trims the line's length so it ends on
 * a whole dash. needDashedLine switches between dashed and solid at runtime.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selravik.ksa.tortalio.R;

public class DashedLine extends View {

    private final Path path = new Path();
    private int dashLength;
    private int orientation;
    private int dashGap;
    private Paint paint;
    private PathEffect pathEffect;

    public DashedLine(Context context, AttributeSet attrs) {
        // R.attr.lineColor is passed as the default style attribute for obtainStyledAttributes.
        this(context, attrs, R.attr.lineColor);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DashedLine, defStyleAttr, 0);
        parseAttributes(context, a);
    }

    /**
     * Rounds n down to the end of the last whole dash. With dash 8 and gap 4 the unit is 12, so 35
     * becomes 24 + (11 / 8) * 8 = 32, and 30 becomes 24 + (6 / 8) * 8 = 24. dashLength and dashGap
     * must not give a zero divisor.
     */
    private int snapToGrid(int n) {
        int unit = dashLength + dashGap;
        n = (n / unit) * unit + ((n % unit) / dashLength) * dashLength;
        return n;
    }

    private void parseAttributes(Context context, TypedArray a) {
        int color;
        boolean isDashed;
        int lineWidth;

        try {
            // Indices are positions in R.styleable.DashedLine and must follow its attribute
            // order. Size defaults are raw pixels.
            color = a.getColor(3,
                    getResources().getColor(R.color.white, context.getTheme()));
            isDashed = a.getBoolean(4,
                    true);
            orientation = a.getInt(5,
                    0);
            dashGap = a.getDimensionPixelSize(0,
                    4);
            dashLength = a.getDimensionPixelSize(1,
                    8);
            lineWidth = a.getDimensionPixelSize(2,
                    1);
        } finally {
            a.recycle();
        }

        if (isDashed) {
            pathEffect = new DashPathEffect(new float[]{dashLength, dashGap, dashLength, dashGap}, 0);
        } else {
            // A zero gap joins the dashes into a solid line while keeping the same kind of effect,
            // so snapToGrid still works in the same units.
            pathEffect = new DashPathEffect(new float[]{dashLength, 0, dashLength, 0}, 0);
        }

        paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
    }

    public void needDashedLine(boolean isDashed) {
        if (isDashed) {
            pathEffect = new DashPathEffect(new float[]{dashLength, dashGap, dashLength, dashGap}, 0);
        } else {
            pathEffect = new DashPathEffect(new float[]{dashLength, 0, dashLength, 0}, 0);
        }
        paint.setPathEffect(pathEffect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The effect is set again on every draw so that a change from needDashedLine always shows.
        paint.setPathEffect(pathEffect);

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        path.reset();

        // Orientation defaults to 0, which equals LinearLayout.HORIZONTAL. Any other value draws a
        // vertical line.
        if (orientation == LinearLayout.HORIZONTAL) {
            path.moveTo(0, h / 2f);
            path.lineTo(snapToGrid(w), h / 2f);
        } else {
            path.moveTo(w / 2f, 0);
            path.lineTo(w / 2f, snapToGrid(h));
        }
        canvas.drawPath(path, paint);
    }
}
