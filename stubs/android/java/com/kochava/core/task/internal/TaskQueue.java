/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.task.internal;

/**
 * The queues a task can run on. In an ordered queue only the first queued task may start; IO is
 * not ordered, so a job's timeout task can fire while the job's own network call blocks.
 */
public enum TaskQueue {
    Primary(true),
    UI(false),
    IO(false),
    Worker(true);

    public final boolean ordered;

    TaskQueue(final boolean ordered) {
        this.ordered = ordered;
    }
}
