/*
 * Allows one attempt per window measured on TimeUtil.realtimeMillis. A negative window length
 * refuses every attempt, zero allows every attempt, and a positive length allows the first attempt
 * in each window and returns the remaining wait for later ones.
 */
package app.ratelimit;

import app.util.TimeUtil;

public final class WindowRateLimiter implements RateLimiter {
    private long windowLengthMillis = 0;
    private long windowStartMillis = 0;
    private boolean attemptUsed = false;

    private WindowRateLimiter() {
    }

    // Starts a new window once the current one has elapsed, allowing one more attempt.
    private void resetWindowIfExpired() {
        long realtimeMillis = TimeUtil.realtimeMillis();
        if (realtimeMillis >= this.windowStartMillis + this.windowLengthMillis) {
            this.windowStartMillis = realtimeMillis;
            this.attemptUsed = false;
        }
    }

    @Override
    public synchronized AttemptResult attempt() {
        if (isRateDisabled()) {
            return DefaultAttemptResult.buildAttemptNotAllowed();
        }
        if (isRateUnlimited()) {
            return DefaultAttemptResult.buildAttemptAllowed();
        }
        resetWindowIfExpired();
        if (this.attemptUsed) {
            // With a 1000 ms window started at 5000, a second attempt at 5300 gets a delay of 700.
            // The clock is read again here, and the factory turns any negative result into 0.
            return DefaultAttemptResult.buildAttemptDelay((this.windowStartMillis + this.windowLengthMillis) - TimeUtil.realtimeMillis());
        }
        this.attemptUsed = true;
        return DefaultAttemptResult.buildAttemptAllowed();
    }

    public synchronized boolean isRateDisabled() {
        return this.windowLengthMillis < 0;
    }

    public synchronized boolean isRateUnlimited() {
        return this.windowLengthMillis == 0;
    }

    @Override
    public synchronized void setWindowLengthMillis(long windowLengthMillis) {
        this.windowLengthMillis = windowLengthMillis;
        resetWindowIfExpired();
    }

    public static RateLimiter build() {
        return new WindowRateLimiter();
    }
}
