package com.selravik.tortalio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * What the job tests share: one replacement server for the test JVM (each test class runs in its
 * own), the app's config loaded from it as the splash screen loads it, with the first country in
 * English chosen and its kill switches fetched as the country screen does, and the main looper run
 * while the app's background calls answer. A test class takes the server with
 * {@code @ClassRule public static final TestRule SERVER = AppHost.SERVER;} and, when each of its
 * tests starts from the loaded config, {@code @Rule public final TestRule config = AppHost.CONFIG;}.
 */
public final class AppHost {

    /** Starts the server before the class's first Application (no stop: the class's JVM ends). */
    public static final TestRule SERVER = new ExternalResource() {
        @Override
        protected void before() {
            server();
        }
    };

    /** Loads the config before each test, ahead of the class's @Before methods. */
    public static final TestRule CONFIG = new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            loadConfig();
        }
    };

    private static ReplacementServer.Running server;

    private AppHost() {
    }

    /**
     * The server, started on first use; the next Application reads its config URL, and the JVM
     * trusts its https side (its trust store settings, read at the JVM's first https call).
     */
    public static synchronized ReplacementServer.Running server() {
        if (server == null) {
            try {
                server = ReplacementServer.start(0);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            System.getProperties().putAll(server.trustStoreProperties());
        }
        System.setProperty("tortalio.configBaseUri", server.configUrl());
        return server;
    }

    /** Loads the server's config and kill switches into the app and chooses its first country in English. */
    public static Config loadConfig() throws Exception {
        server();
        // ConfigService keeps a config for half an hour in this JVM: a fresh fetch, as at a first start.
        ConfigService.getInstance().clearConfig();
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ConfigService.getInstance().loadConfigureAsync(new ServiceCallback<Config>() {
            @Override
            public void done(Config result, AppError error, Exception e) {
                answer.compareAndSet(null, new Object[]{result, e});
            }
        });
        idleUntil(() -> answer.get() != null, 20000);
        Config config = answer.get() == null ? null : (Config) answer.get()[0];
        if (config == null) {
            throw new AssertionError("no config", answer.get() == null ? null : (Exception) answer.get()[1]);
        }
        Country country = config.getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
        AtomicReference<Object> switches = new AtomicReference<>();
        ConfigService.getInstance().getConfigurationKSAsync(new ServiceCallback<KillSwitchConfig>() {
            @Override
            public void done(KillSwitchConfig result, AppError error, Exception e) {
                switches.compareAndSet(null, result != null ? result : "failed");
            }
        });
        idleUntil(() -> switches.get() != null, 20000);
        return config;
    }

    /**
     * What is printed on standard output (or the error stream) from its making until closed, kept
     * as well as shown: {@code try (AppHost.Printed printed = new AppHost.Printed(true)) { ... }}.
     */
    public static class Printed implements AutoCloseable {
        private final boolean error;
        private final java.io.PrintStream stream;
        private final java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();

        public Printed(boolean error) {
            this.error = error;
            this.stream = error ? System.err : System.out;
            java.io.PrintStream both = new java.io.PrintStream(new java.io.OutputStream() {
                @Override
                public synchronized void write(int b) {
                    stream.write(b);
                    copy.write(b);
                }
            }, true);
            if (error) {
                System.setErr(both);
            } else {
                System.setOut(both);
            }
        }

        /** All that was printed so far. */
        public String text() {
            return copy.toString();
        }

        @Override
        public void close() {
            if (error) {
                System.setErr(stream);
            } else {
                System.setOut(stream);
            }
        }
    }

    /**
     * The server's request log ("METHOD uri -> status" on standard output) from its making until
     * closed: {@code try (AppHost.ServerLog log = new AppHost.ServerLog()) { ...; log.requests() }}.
     */
    public static final class ServerLog extends Printed {

        public ServerLog() {
            super(false);
        }

        /** The requests logged so far, in order. */
        public List<String> requests() {
            return text().lines().filter(line -> line.matches("[A-Z]+ \\S+ -> \\d+")).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Runs the main looper in small steps of real time until the condition holds or maxMillis pass. */
    public static boolean idleUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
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

    /** Runs the main looper for millis of real time. */
    public static void idle(long millis) {
        idleUntil(() -> false, millis);
    }

    /** The first added fragment of the type under the manager, its children's included, or null. */
    public static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            F inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The trimmed texts of the visible text views under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
