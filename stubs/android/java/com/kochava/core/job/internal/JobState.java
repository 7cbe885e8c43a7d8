/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.job.internal;

/** Life cycle of a job: Pending until started, Started while it runs, Completed once it succeeded. */
public enum JobState {
    Pending,
    Started,
    Completed
}
