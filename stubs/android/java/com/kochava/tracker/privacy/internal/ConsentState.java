/*
 * Stand-in for a class of the bundled attribution SDK's tracker library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.tracker.privacy.internal;

/** The user's answer to the consent prompt, stored under its key. */
public enum ConsentState {
    NOT_ANSWERED("not_answered"),
    GRANTED("granted"),
    DECLINED("declined");

    public final String key;

    ConsentState(final String key) {
        this.key = key;
    }

    /** The state stored under key, NOT_ANSWERED for an unknown or missing key. */
    public static ConsentState fromKey(final String key) {
        for (final ConsentState state : values()) {
            if (state.key.equals(key)) {
                return state;
            }
        }
        return NOT_ANSWERED;
    }
}
