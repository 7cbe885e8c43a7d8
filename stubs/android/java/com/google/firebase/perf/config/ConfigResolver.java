/*
 * Stand-in for Firebase Performance Monitoring's configuration resolver (firebase-perf is served by
 * no registry here). One process-wide instance; it resolves nothing.
 */
package com.google.firebase.perf.config;

public class ConfigResolver {

    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
