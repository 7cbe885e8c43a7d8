/*
 * Contract for a startable, cancelable unit of work that reports its state and duration.
 */
package app.jobs;

public interface Job {
    void cancel();

    long getDurationMillis();

    String getId();

    boolean isCompleted();

    boolean isNeedsToStart();

    boolean isStarted();

    void start();
}
