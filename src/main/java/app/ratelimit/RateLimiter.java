/*
 * Grants or defers attempts according to a window length that can be set.
 */
package app.ratelimit;

public interface RateLimiter {
    AttemptResult attempt();

    void setWindowLengthMillis(long windowLengthMillis);
}
