package app.network.core;

import json.JsonObject;

/**
 * Result of a single request attempt.
 */
public interface NetworkResult {

    /**
     * Independent of isRetryAllowed; a result carries both flags.
     */
    boolean isSuccess();

    /**
     * If <code>true</code>, then the request that generated this result may be retried.
     *
     * @return <code>true</code>/<code>false</code>.
     */
    boolean isRetryAllowed();

    /**
     * @return the retry delay in milliseconds.
     */
    long getRetryDelayMillis();

    /**
     * @return how long the request took in total.
     */
    long getDurationMillis();

    /**
     * @return the log of the request/response cycle.
     */
    JsonObject getLog();

}
