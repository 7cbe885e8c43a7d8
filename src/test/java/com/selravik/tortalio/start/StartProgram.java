package com.selravik.tortalio.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The start command (README, "Start the program"): starts the replacement server in-process,
 * points the app's config URL at it, starts the manifest's launcher activity under Robolectric,
 * follows the activities the app starts, and prints which activity shows and the texts on its
 * screen. Not a test (its name does not end in Test): run it by name.
 *
 * Knobs (system properties): tortalio.configBaseUri, when given, is used as it is and no server is
 * started here (e.g. a ReplacementServer started on its own, whose printed javax.net.ssl.trustStore
 * settings are then given too); the server's own
 * (replacement.server.*, e.g. minVersionCode);
 * start.noServer=true starts no server (the config URL then points at a closed port of this
 * machine); start.maxMillis (default 30000) and start.settleMillis (default 4000).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private static ReplacementServer.Running server;

    @BeforeClass
    public static void startServer() throws Exception {
        String given = System.getProperty("tortalio.configBaseUri");
        if (given != null && !given.isEmpty()) {
            System.out.println("config URL: " + given + " (given)");
            return;
        }
        server = ReplacementServer.start(0);
        // The JVM's trust store: the server's own certificate, which its https side shows.
        System.getProperties().putAll(server.trustStoreProperties());
        String configUrl = server.configUrl();
        if (Boolean.getBoolean("start.noServer")) {
            server.stop();
            server = null;
        }
        // Read by IkeaApplication, which Robolectric creates after this.
        System.setProperty("tortalio.configBaseUri", configUrl);
        System.out.println("config URL: " + configUrl + (server == null ? " (no server)" : ""));
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() {
        if (!StartHost.appInBuild()) {
            throw new AssertionError(StartHost.APPLICATION + " is not in the build (see README, What the build takes in)");
        }
        // start.launches=2 starts the app a second time, as a returning user (country chosen).
        for (int launch = Integer.getInteger("start.launches", 1); launch > 0; launch--) {
            StartHost host = new StartHost();
            host.allowNotifications();
            host.launch();
            host.run(Long.getLong("start.maxMillis", 30000), Long.getLong("start.settleMillis", 4000));
            System.out.println("activities: " + String.join(" -> ", host.shown()));
            System.out.print(host.describe());
        }
    }
}
