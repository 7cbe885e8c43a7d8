/*
 * Stand-in for Firebase Performance Monitoring's session manager (firebase-perf is served by no
 * registry here). One process-wide instance; it records no sessions.
 */
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
