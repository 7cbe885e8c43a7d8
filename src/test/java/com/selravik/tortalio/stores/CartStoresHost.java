package com.selravik.tortalio.stores;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The cart and store tests' part of the start that the splash screen does: the app takes the
 * config the replacement server serves (first country, English), then a test opens the screen of
 * its job and runs the main looper while the app's background calls are answered.
 */
public final class CartStoresHost {

    private CartStoresHost() {
    }

    private static ReplacementServer.Running shared;

    /**
     * The one server of these tests in this JVM, started on first use and pointed to: the app keeps
     * its config (and so the server's address) in singletons that outlive one test.
     */
    public static synchronized ReplacementServer.Running server() throws java.io.IOException {
        if (shared == null) {
            shared = ReplacementServer.start(0);
        }
        useServer(shared);
        return shared;
    }

    /** Points the next Application at the server; call before Robolectric creates it. */
    public static void useServer(ReplacementServer.Running server) {
        System.setProperty("tortalio.configBaseUri", server.configUrl());
    }

    /** Loads the served config through ConfigService and selects its first country in English. */
    public static Config loadConfig() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ConfigService.getInstance().loadConfigureAsync(new ServiceCallback<Config>() {
            @Override
            public void done(Config result, AppError error, Exception e) {
                answer.compareAndSet(null, new Object[]{result, e});
            }
        });
        idleUntil(20000, () -> answer.get() != null);
        Config config = answer.get() == null ? null : (Config) answer.get()[0];
        if (config == null) {
            throw new AssertionError("no config", answer.get() == null ? null : (Exception) answer.get()[1]);
        }
        Country country = config.getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
        AtomicReference<Object> killSwitch = new AtomicReference<>();
        ConfigService.getInstance().getConfigurationKSAsync(new ServiceCallback<KillSwitchConfig>() {
            @Override
            public void done(KillSwitchConfig result, AppError error, Exception e) {
                killSwitch.compareAndSet(null, result != null ? result : "failed");
            }
        });
        idleUntil(20000, () -> killSwitch.get() != null);
        return config;
    }

    private static Activity current;

    /** Opens an activity and runs the looper until the condition holds (or maxMillis pass). */
    public static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent, long maxMillis,
                                                                  BooleanSupplier until) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        current = controller.get();
        controller.setup();
        idleUntil(maxMillis, until);
        return controller;
    }

    /** The activity last opened, if it is of the class; else null. */
    public static <T extends Activity> T current(Class<T> type) {
        return type.isInstance(current) ? type.cast(current) : null;
    }

    /** Runs the main looper in small steps of real time until the condition holds or maxMillis pass. */
    public static boolean idleUntil(long maxMillis, BooleanSupplier until) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (until.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The seeded user has logged in: a live session on the server, its key in the app's user. */
    public static replacement.server.Sessions.Session logIn(ReplacementServer.Running server) throws Exception {
        replacement.server.Sessions.Session session = server.sessions().create("u-1001", false);
        com.selravik.shared.user.model.User user = new com.selravik.shared.user.model.User();
        user.setUserId("u-1001");
        user.setEmailID("test@example.com");
        user.setSessionKey(session.token());
        com.selravik.shared.user.service.UserService.getInstance().saveUser(user);
        return session;
    }

    /** The first fragment of the type under the manager, its children included. */
    public static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager manager,
                                                                     Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
