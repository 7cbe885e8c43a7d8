package com.selravik.tortalio.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.regex.Pattern;

/**
 * Shared animation interpolators, the input pattern of a family card number, and the flag that
 * a "back online" toast is due.
 */
public final class AnimationUtil {

    /** Set while the device is offline, so that the toast shows once it is back online. */
    public static boolean offlineToastPending;

    private AnimationUtil() {
    }

    public static final class Interpolators {
        /** Slows down towards the end: slides and badges. */
        public static final Interpolator interpolator = new DecelerateInterpolator();
        /** Speeds up, then slows down. */
        public static final Interpolator DEFAULT = new AccelerateDecelerateInterpolator();
        /** The material standard curve. */
        public static final Interpolator STANDARD = new FastOutSlowInInterpolator();
        /** Constant speed. */
        public static final Interpolator INSTANCE = new LinearInterpolator();
        /** Bounces at the end. */
        public static final Interpolator bounceInterpolator = new BounceInterpolator();

        private Interpolators() {
        }
    }

    public static final class EmailPatterns {
        /** Digits only: what a family card number is typed as (its length is checked apart). */
        public static final Pattern pattern = Pattern.compile("^[0-9]+$");

        private EmailPatterns() {
        }
    }
}
