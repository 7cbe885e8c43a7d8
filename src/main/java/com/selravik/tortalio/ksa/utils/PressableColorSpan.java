/*
 * Clickable text span that draws its text in one of two colors, chosen by a pressed flag, and
 * never underlines it. Subclasses supply onClick. setPressed only stores the flag, so the new
 * color shows once the host text is redrawn.
 */
package com.selravik.tortalio.ksa.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableColorSpan extends ClickableSpan {
    private final int normalColor;
    private final int pressedColor;
    private boolean pressed;

    public PressableColorSpan(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs first so that the color and underline set below replace the link defaults that
        // ClickableSpan applies.
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(false);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
