package com.selravik.tortalio.ksa.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the tablet popup's cross button pressed feedback: half opacity while pressed. It never
 * consumes the touch, so the button's click handler still closes the screen.
 */
public class CrossButtonTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
