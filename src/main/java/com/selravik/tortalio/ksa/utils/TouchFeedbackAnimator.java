/*
 * Gives press feedback to a label and its icon: on down the text takes pressedColor and the icon
 * drops to half opacity, and on up or cancel both are restored.
 */
package com.selravik.tortalio.ksa.utils;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

public class TouchFeedbackAnimator {

    private final int pressedColor;
    private final int defaultColor;

    public TouchFeedbackAnimator(int defaultColor, int pressedColor) {
        this.defaultColor = defaultColor;
        this.pressedColor = pressedColor;
    }

    public void setAnimation(TextView textView, ImageView iconImage, MotionEvent event) {
        // Other actions, such as move, change nothing, but both views are still invalidated below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                textView.setTextColor(pressedColor);
                iconImage.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                textView.setTextColor(defaultColor);
                iconImage.setAlpha(1f);
                break;
        }
        iconImage.invalidate();
        textView.invalidate();
    }
}
