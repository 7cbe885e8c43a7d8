/*
 * Stand-in for Firebase Performance Monitoring's remote-config manager (firebase-perf is served by
 * no registry here). One process-wide instance; it fetches nothing.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
