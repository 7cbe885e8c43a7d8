/*
 * Tells whether an attempt may run now, only after a delay, or not at all.
 */
package app.ratelimit;

public interface AttemptResult {
    long getAttemptDelayMillis();

    boolean isAttemptAfterDelayAllowed();

    boolean isAttemptAllowed();
}
