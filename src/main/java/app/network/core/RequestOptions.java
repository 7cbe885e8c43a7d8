package app.network.core;

/**
 * <p>
 * Options for an API request.
 * <p>
 */
public interface RequestOptions {

    /**
     * <p>
     * Add the given header to this request.
     * <p>
     *
     * @param header the header
     * @param value  the value
     */
    void addHeader(String header, String value);

    /**
     * <p>
     * Set the delays between retry attempts.
     *
     * @param millisecondsToWaitPerRetry the delays in milliseconds.
     */
    void setRetryWaterfallMillis(long[] millisecondsToWaitPerRetry);
}
