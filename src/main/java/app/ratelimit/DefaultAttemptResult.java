/*
 * Immutable AttemptResult that is built only through three factories: allowed now, allowed after a
 * delay, or not allowed.
 */
package app.ratelimit;

public final class DefaultAttemptResult implements AttemptResult {
    private final boolean attemptAllowed;
    private final boolean attemptAfterDelayAllowed;
    private final long delayMillis;

    private DefaultAttemptResult(boolean attemptAllowed, boolean attemptAfterDelayAllowed, long delayMillis) {
        this.attemptAllowed = attemptAllowed;
        this.attemptAfterDelayAllowed = attemptAfterDelayAllowed;
        this.delayMillis = delayMillis;
    }

    public static AttemptResult buildAttemptAllowed() {
        return new DefaultAttemptResult(true, true, 0L);
    }

    /**
     * A negative delay is clamped, so buildAttemptDelay(-5) reports a delay of 0 while still
     * refusing the attempt now.
     */
    public static AttemptResult buildAttemptDelay(long delayMillis) {
        return new DefaultAttemptResult(false, true, Math.max(0L, delayMillis));
    }

    /**
     * Both flags are false and the delay is zero, so retrying later is not allowed either.
     */
    public static AttemptResult buildAttemptNotAllowed() {
        return new DefaultAttemptResult(false, false, 0L);
    }

    @Override
    public long getAttemptDelayMillis() {
        return this.delayMillis;
    }

    @Override
    public boolean isAttemptAfterDelayAllowed() {
        return this.attemptAfterDelayAllowed;
    }

    @Override
    public boolean isAttemptAllowed() {
        return this.attemptAllowed;
    }
}
