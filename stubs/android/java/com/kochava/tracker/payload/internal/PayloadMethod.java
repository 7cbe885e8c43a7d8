/*
 * Stand-in for a class of the bundled attribution SDK's tracker library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.tracker.payload.internal;

/** How a payload is sent. */
public enum PayloadMethod {
    Post,
    Get
}
