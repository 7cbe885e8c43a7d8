package com.selravik.tortalio.ksa.view.profile;

import com.selravik.tortalio.AppHost;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVM;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The account tests' side of the app (with AppHost's server and config): users added to the server,
 * a sign-in through the login screen, and a screen to show an account fragment in.
 */
public final class AccountServer {

    private AccountServer() {
    }

    /** Adds a user to the server, as a sign-up would. */
    public static void addUser(String email, String password) throws Exception {
        replacement.server.DataStore.User user = new replacement.server.DataStore.User(
                String.valueOf(Math.abs(email.hashCode())), email, password, "Test", "User", "0501112233");
        AppHost.server().store().users.put(email, user);
    }

    /** The sign-up screen over the loaded config, its form filled in validly with this e-mail. */
    public static SignUpActivity signUpScreen(String email) throws Exception {
        AppHost.loadConfig();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)).setup().get();
        SignUpVM vm = activity.getViewModel();
        vm.getUserFName().setValue("Noor");
        vm.getUserLName().setValue("Saleh");
        vm.getUserMob().setValue("0551234567");
        vm.getUserEmail().setValue(email);
        vm.getUserPwd().setValue("Signup12!");
        vm.isPrivacyPolicyChecked().setValue(true);
        return activity;
    }

    /** Signs the user in through the login screen (job 34's path); false when it did not finish. */
    public static boolean signIn(String email, String password) throws Exception {
        return AppHost.idleUntil(sendLogin(email, password)::isFinishing, 20000);
    }

    /** Logs in through the login screen; the message of the login-failed prompt it shows, or null. */
    public static String loginRefusal(String email, String password) throws Exception {
        android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity activity = sendLogin(email, password);
        AppHost.idleUntil(() -> activity.isFinishing() || org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before, 20000);
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return prompt == before ? null : String.valueOf(shadowOf(prompt).getMessage());
    }

    private static com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity sendLogin(String email, String password)
            throws Exception {
        AppHost.loadConfig();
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

}
