/*
 * Bubble background that tints a bottom shape with one color and draws an untinted top layer over
 * it, both at the same bounds. IconGenerator sets it as its container's background and changes the
 * color per style.
 */
package app.map.cluster;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.selravik.ksa.tortalio.R;

class MarkerBackgroundDrawable extends Drawable {
    private final Drawable topDrawable, bottomDrawable;
    /**
     * Tint used in draw; it stays white until setColor changes it.
     */
    private int color = Color.WHITE;

    public MarkerBackgroundDrawable(final Resources resources) {
        this.bottomDrawable = resources.getDrawable(R.drawable.bubbleBottom);
        this.topDrawable = resources.getDrawable(R.drawable.bubbleTop);
    }

    public void draw(final Canvas canvas) {
        this.bottomDrawable.draw(canvas);
        // SRC_IN keeps the color only where the canvas already has pixels, so the bottom shape
        // takes the tint while the transparent area around it stays empty.
        canvas.drawColor(this.color, PorterDuff.Mode.SRC_IN);
        this.topDrawable.draw(canvas);
    }

    /**
     * Passes the bounds to both layers so they stay aligned.
     */
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        this.bottomDrawable.setBounds(left, top, right, bottom);
        this.topDrawable.setBounds(left, top, right, bottom);
    }

    public void setBounds(final Rect bounds) {
        this.bottomDrawable.setBounds(bounds);
        this.topDrawable.setBounds(bounds);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(final Rect padding) {
        return this.bottomDrawable.getPadding(padding);
    }

    /**
     * Alpha is not supported; any call throws.
     */
    @Override
    public void setAlpha(final int alpha) {
        throw new UnsupportedOperationException();
    }

    public void setColor(final int color) {
        this.color = color;
    }

    /**
     * Color filters are not supported; any call throws.
     */
    @Override
    public void setColorFilter(final ColorFilter cf) {
        throw new UnsupportedOperationException();
    }
}
