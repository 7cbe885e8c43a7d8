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

    /** The server, for conditions that cannot throw. */
    public static ReplacementServer.Running serverQuietly() {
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

    /** Adds a user to the server, as a sign-up would. */
    public static void addUser(String email, String password) throws Exception {
        replacement.server.DataStore.User user = new replacement.server.DataStore.User(
                "u-" + Math.abs(email.hashCode()), email, password, "Test", "User", "0501112233");
        server().store().users.put(email, user);
    }

    /** Signs the user in through the login screen (job 34's path); false when it did not finish. */
    public static boolean signIn(String email, String password) throws Exception {
        return idleUntil(sendLogin(email, password)::isFinishing, 20000);
    }

    /** Logs in through the login screen; the message of the login-failed prompt it shows, or null. */
    public static String loginRefusal(String email, String password) throws Exception {
        android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity activity = sendLogin(email, password);
        idleUntil(() -> activity.isFinishing() || org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before, 20000);
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return prompt == before ? null : String.valueOf(shadowOf(prompt).getMessage());
    }

    private static com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity sendLogin(String email, String password)
            throws Exception {
        loadConfig();
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity.class).putExtra("FROM_CHECKOUT", false);
        com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity activity =
                org.robolectric.Robolectric.buildActivity(
                        com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity.class, intent).setup().get();
        com.selravik.tortalio.ksa.view.profile.view.login.LoginVM vm =
                ((com.selravik.tortalio.ksa.view.profile.view.login.LoginFragment) activity.getSupportFragmentManager()
                        .findFragmentById(com.selravik.ksa.tortalio.R.id.login_container)).getViewModel();
        vm.getLoginEmail().setValue(email);
        vm.getLoginPassword().setValue(password);
        vm.sendLoginRequestToServer();
        return activity;
    }

    /**
     * Shows the fragment in a screen that injects its fragments from the app's component (the
     * login screen's container, in place of the login form) and returns it once resumed.
     */
    public static <F extends androidx.fragment.app.Fragment> F show(F fragment) {
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity.class).putExtra("FROM_CHECKOUT", false);
        androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity(
                com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.selravik.ksa.tortalio.R.id.login_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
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
