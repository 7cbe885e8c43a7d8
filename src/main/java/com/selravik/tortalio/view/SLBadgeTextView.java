/*
 * Draws a numeric badge that hides itself for counts of zero or below. It uses a circle background
 * for counts 1 to 9 and a rectangle for 10 and above, and loads its change animation once at
 * construction.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.ksa.tortalio.R;

public class SLBadgeTextView extends TextView {
    private final Animation badgeAnimation;

    public SLBadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        badgeAnimation = AnimationUtils.loadAnimation(context, R.anim.sl_badge_change_slow);
        badgeAnimation.setInterpolator(AnimationUtil.Interpolators.interpolator);
    }

    // Update the Count
    public void setCount(int count) {
        // Public updates always pass false for animate, so the preloaded badge animation is never
        // started from this path.
        updateBadge(count, false);
    }

    // Update the badge
    private void updateBadge(int count, boolean animate) {
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText(String.valueOf(count));
            // Single-digit counts fit the circle drawable, while two or more digits get the wider
            // rectangle.
            if (count < 10) { //display diff image
                setBackgroundResource(R.drawable.badge_circle_drawable);
            } else {
                setBackgroundResource(R.drawable.badge_rect_drawable);
            }
            if (animate) {
                startAnimation(badgeAnimation);
            }
        }
    }
}
