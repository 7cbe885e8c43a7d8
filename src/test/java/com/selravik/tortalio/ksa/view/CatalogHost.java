package com.selravik.tortalio.ksa.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The catalog tests' side of the app: one replacement server for the test JVM, the app's config
 * loaded from it (as the splash screen loads it) with sa / en chosen (as the country screen
 * chooses it), and the welcome screen, which injects the fragments it hosts, to show a screen in.
 */
public final class CatalogHost {

    private static ReplacementServer.Running server;

    private CatalogHost() {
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
                loaded.set(result);
                done.countDown();
            }
        });
        idleUntil(() -> done.getCount() == 0, 20000);
        Country country = loaded.get().getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
    }

    /** The welcome screen (the tab shell), set up. */
    public static FragmentActivity welcome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(KSAWelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The welcome screen on its browse tab, once the explore screen is up. */
    public static FragmentActivity browse() {
        FragmentActivity activity = welcome();
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(1).select();
        idleUntil(() -> find(activity.getSupportFragmentManager(), ExploreProductsFragment.class) != null, 10000);
        return activity;
    }

    /** The first added fragment of the class among the manager's fragments and theirs, or null. */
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

    /** Waits for the fragment of the class to come up in the activity; null when it did not. */
    public static <F extends Fragment> F await(FragmentActivity activity, Class<F> type) {
        idleUntil(() -> find(activity.getSupportFragmentManager(), type) != null
                && find(activity.getSupportFragmentManager(), type).isResumed(), 10000);
        return find(activity.getSupportFragmentManager(), type);
    }

    /** Runs the main looper while the app's background calls answer, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long maxMillis) {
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
