/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.task.internal;

/** The queues a task can run on. In an ordered queue only the first queued task may start. */
public enum TaskQueue {
    Primary(true),
    UI(false),
    IO(true),
    Worker(false);

    public final boolean ordered;

    TaskQueue(final boolean ordered) {
        this.ordered = ordered;
    }
}
