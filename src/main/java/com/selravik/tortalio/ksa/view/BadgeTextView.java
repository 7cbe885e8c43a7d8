/*
 * Count badge built on a text view. updateCount and updateText store the text, then show it or
 * hide the view when it is empty, with an optional change animation. Texts longer than two
 * characters show as "99+". setErrorState swaps the badge for a no-connectivity icon. While in
 * error, text updates are stored but not shown. Leaving error plays a collapse animation whose end
 * re-shows the last stored text. Every view change is posted to a main-looper Handler, so changes
 * apply in the order they were requested.
 */
package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selravik.ksa.tortalio.R;

import androidx.appcompat.content.res.AppCompatResources;

public class BadgeTextView extends AppCompatTextView {

    /**
     * Loaded once in the constructor and reused for every animated text change.
     */
    private final Animation changeAnimation;
    /**
     * Latest requested text, kept even during the error state so it can be shown again when the
     * error clears.
     */
    private String text;
    /**
     * While true, showBadgeText returns at once, so count updates never overwrite the error icon.
     */
    private boolean errorState;

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        changeAnimation = AnimationUtils.loadAnimation(context, R.anim.badge_change_anim);
    }

    private void showBadgeText(final String text, final boolean animate) {
        if (errorState) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            // Posted like the show below, so both run in the order they were requested.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            });
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // applyBadge clears the background, so the rectangle background must be set
                    // after it.
                    applyBadge(text, null);
                    setBackgroundResource(R.drawable.badge_rect_drawable);
                    if (animate) {
                        startAnimation(changeAnimation);
                    }
                }
            });

        }
    }

    private void applyBadge(final String text, @Nullable Drawable icon) {
        setVisibility(View.VISIBLE);
        // A count of 100 gives "100", three characters, so it shows "99+". A count of 42 shows as
        // "42".
        if (text.length() > 2) {
            setText("99+");
        } else {
            setText(text);
        }
        setBackground(icon);
        requestLayout();
    }

    public void setErrorState(final boolean error) {
        // Repeating the current state does nothing, so repeated calls never restart the animation.
        if (error == errorState) {
            return;
        }

        errorState = error;
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the error-to-normal transition acts here. errorState is already false, so
                // showBadgeText goes ahead, and a null or empty stored text keeps the view hidden.
                if (!error) {

                    setBackground(null);
                    setVisibility(View.GONE);
                    showBadgeText(text, true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        final int animationResId = error ? R.anim.error_badge_fold_out_animation
                : R.anim.error_badge_collapse_animation;
        final Animation animation = AnimationUtils.loadAnimation(getContext(), animationResId);
        animation.setAnimationListener(listener);

        // The drawable is resolved on the calling thread and applied inside the posted runnable.
        final Drawable noConnectivityDrawable = AppCompatResources.getDrawable(getContext(),
                R.drawable.ic_error_no_connectivity);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Used both when entering and when leaving error: no text, with the icon as
                // background, while the animation plays.
                applyBadge("", noConnectivityDrawable);
                startAnimation(animation);
            }
        });
    }

    public void updateCount(boolean animate, int count) {
        // A zero count becomes null, which hides the badge. Any other count, including a negative
        // one, is shown as text.
        String countText = null;
        if (count != 0) {
            countText = String.valueOf(count);
        }
        updateText(countText, animate);
    }

    public void updateText(String text, boolean animate) {
        this.text = text;
        showBadgeText(text, animate);
    }
}
