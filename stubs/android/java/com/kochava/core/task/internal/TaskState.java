/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.task.internal;

/** Life cycle of a task: Pending, then Delayed or Queued, then Started, then Completed. */
public enum TaskState {
    Pending,
    Delayed,
    Queued,
    Started,
    Completed
}
