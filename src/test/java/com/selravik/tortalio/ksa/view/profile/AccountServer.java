package com.selravik.tortalio.ksa.view.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The account tests' side of the app: one replacement server for the test JVM, and the app's
 * config loaded from it (as the splash screen loads it) with Saudi Arabia in English chosen (as the
 * country screen chooses it), so the app's base URLs point at the server.
 */
public final class AccountServer {

    private static ReplacementServer.Running server;

    private AccountServer() {
    }

    /** The server; the next Application reads its config URL. */
    public static synchronized ReplacementServer.Running server() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("tortalio.configBaseUri", server.configUrl());
        }
        return server;
    }

    /** Loads the config of the server into the app and chooses sa / en. */
    public static void loadConfig() throws Exception {
        server();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Config> loaded = new AtomicReference<>();
        ConfigService.getInstance().loadConfigureAsync(new com.selravik.network.util.ServiceCallback<Config>() {
            @Override
            public void done(Config result, com.selravik.network.AppError error, Exception exception) {
                if (result != null) {
                    loaded.set(result);
                }
                done.countDown();
            }
        });
        idleUntil(() -> done.getCount() == 0, 20000);
        Country country = loaded.get().getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
    }

    /** Runs the main looper while the app's background calls answer, until the condition holds. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
