/*
 * Stand-in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf is served by
 * no registry here). It measures nothing: instrument hands back the connection it is given.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
