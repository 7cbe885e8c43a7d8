/*
 * Draws its text centred horizontally within its grandparent rather than its own bounds, and turns
 * off clipping on its parent so the shifted text stays visible.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TitleView extends TextView {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        final ViewGroup parent = (ViewGroup) getParent().getParent();
        // Example: grandparent width 400, view width 100, own left 20, parent left 30 give x = 150
        // − 20 − 30 = 100.
        final float x = ((float) parent.getWidth() - getWidth()) / 2f - getLeft() - ((View) getParent()).getLeft();
        final float y = 0;
        canvas.translate(x, y);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final ViewGroup parent = (ViewGroup) getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
    }
}
