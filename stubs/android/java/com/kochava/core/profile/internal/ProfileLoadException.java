/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.profile.internal;

/** A profile was read before it finished loading (the wait for the load timed out or was interrupted). */
public final class ProfileLoadException extends RuntimeException {

    public ProfileLoadException(final String message) {
        super(message);
    }
}
