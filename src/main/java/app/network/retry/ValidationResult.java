package app.network.retry;

public interface ValidationResult {

    /**
     * Negative means no explicit delay, and HttpTransmitter then picks its default for the
     * attempt.
     */
    long getRetryDelayMillis();

    boolean isRetryAllowed();

    boolean isSuccess();
}
