package com.selravik.tortalio.ksa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The shell tests' part of the start that the splash screen does: the app fetches the config the
 * replacement server serves and takes its first country and English, then the test opens the
 * screen under test (the welcome screen with its tabs, or one it starts).
 */
final class ShellHost {

    private ShellHost() {
    }

    /** Points the next Application at the server; call before Robolectric creates it. */
    static void useServer(ReplacementServer.Running server) {
        System.setProperty("tortalio.configBaseUri", server.configUrl());
    }

    /** Loads the served config through ConfigService and selects its first country in English. */
    static Config loadConfig() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ConfigService.getInstance().loadConfigureAsync(new ServiceCallback<Config>() {
            @Override
            public void done(Config result, AppError error, Exception e) {
                answer.compareAndSet(null, new Object[]{result, e});
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            idle(50);
        }
        Config config = answer.get() == null ? null : (Config) answer.get()[0];
        if (config == null) {
            throw new AssertionError("no config", answer.get() == null ? null : (Exception) answer.get()[1]);
        }
        Country country = config.getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
        return config;
    }

    /** Opens an activity and lets the main looper and the app's background calls run for millis. */
    static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent, long millis) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle(millis);
        return controller;
    }

    /** Runs the main looper for millis of real time in small steps (background answers post to it). */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
