/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.task.action.internal;

/** Thrown from a task's action to end the action as failed. */
public final class TaskFailedException extends Exception {

    public TaskFailedException(final String message) {
        super(message);
    }
}
