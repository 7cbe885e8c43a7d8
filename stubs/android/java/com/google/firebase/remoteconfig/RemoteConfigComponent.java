/*
 * Stand-in for Firebase Remote Config's component (firebase-config is served by no registry
 * here). It holds no configuration.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
