/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.storage.queue.internal;

/** What changed in a stored queue. */
public enum StorageQueueChangedAction {
    Add,
    Update,
    Remove,
    RemoveAll
}
