/*
 * Immutable validation verdict, created only through four static factories.
 */
package app.network.retry;

public final class ValidationResultImpl implements ValidationResult {

    private final boolean success;
    private final boolean retryAllowed;
    private final long retryDelayMillis;

    private ValidationResultImpl(boolean success, boolean retryAllowed, long retryDelayMillis) {
        this.success = success;
        this.retryAllowed = retryAllowed;
        this.retryDelayMillis = retryDelayMillis;
    }

    public static ValidationResult buildFailureWithRetry() {
        // Uses -1 as the marker for no chosen delay; HttpTransmitter replaces it with its own
        // retry time for the attempt.
        return new ValidationResultImpl(false, true, -1L);
    }

    public static ValidationResult buildFailureWithRetry(long retryDelayMillis) {
        // Clamps negative input to 0, so -500 becomes 0 and this overload never yields the -1
        // default marker.
        return new ValidationResultImpl(false, true, Math.max(0L, retryDelayMillis));
    }

    public static ValidationResult buildFailure() {
        // A final failure: no retry is allowed and the delay is unused.
        return new ValidationResultImpl(false, false, 0L);
    }

    public static ValidationResult buildSuccess() {
        return new ValidationResultImpl(true, false, 0L);
    }

    @Override
    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    @Override
    public boolean isRetryAllowed() {
        return retryAllowed;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
