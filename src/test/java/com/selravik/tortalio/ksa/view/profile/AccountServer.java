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

    /** The index of the profile tab in the main screen's tab bar (KSAWelcomeActivity.setupBottomTabs). */
    public static final int PROFILE_TAB = 2;

    private AccountServer() {
    }

    /** The app's text of the string resource, formatted with the arguments. */
    public static String text(int id, Object... args) {
        return args.length == 0 ? RuntimeEnvironment.getApplication().getString(id)
                : RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * Logs in as a user does: the profile tab, its log-in button, the e-mail and password typed
     * into the form, and the form's log-in button.
     */
    public static void logIn(com.selravik.tortalio.start.AppUser user, String email, String password) {
        user.tapTab(com.selravik.ksa.tortalio.R.id.bottom_navigation, PROFILE_TAB);
        user.tapText(text(com.selravik.ksa.tortalio.R.string.log_in));
        user.typeFields(email, password);
        user.tapText(text(com.selravik.ksa.tortalio.R.string.log_in));
    }

    /**
     * Opens the membership screen (IkeaFriendsFragment) in the main screen the user is on, as the
     * app does behind isLoyaltySupported() (false in this build): the member's loyalty profile
     * fetched as the shell's onResume fetches it, then the account screen's loyalty row's
     * ACTION_SHOW_IKEA_FRIENDS (AccountPhoneFragment). From there the user taps on.
     */
    public static void openMembership(com.selravik.tortalio.start.AppUser user) {
        fetchLoyaltyProfile();
        ((com.selravik.tortalio.ksa.KSAWelcomeActivity) user.screen())
                .onFragmentInteraction(new android.content.Intent("ACTION_SHOW_IKEA_FRIENDS"));
        user.idle(1000);
    }

    /** The signed-in member's loyalty profile, fetched as the shell's onResume fetches it behind isLoyaltySupported(). */
    private static void fetchLoyaltyProfile() {
        com.mivenix.mcommerce.service.MCommerceService.getInstance().makeLoyaltyProfileCacheInvalid();
        com.mivenix.mcommerce.service.MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), null);
        if (!AppHost.idleUntil(() -> com.mivenix.mcommerce.MCommManager.getInstance().getLoyaltyCustomerProfile() != null, 15000)) {
            throw new AssertionError("no loyalty profile for the signed-in user");
        }
    }

    /**
     * Opens a link of the loyalty e-mails (verification, family invitation) while the app is open
     * behind it, as the system hands the link to the activity whose intent filter takes it.
     */
    public static void openLink(com.selravik.tortalio.start.AppUser user, String link) {
        fetchLoyaltyProfile();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        task.baseActivity = new android.content.ComponentName(user.screen(), com.selravik.tortalio.StartupActivity.class);
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        user.receive(com.selravik.tortalio.start.AppUser.link(link));
        user.idle(2000);
    }

    /** A browser on the device that opens these web pages (the app hands a link on only to an app that takes it). */
    public static void browserFor(String... urls) {
        for (String url : urls) {
            android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "org.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), browser);
        }
    }

    /** The web page the app handed on last (to the browser), or null. */
    public static String lastPageOpened(com.selravik.tortalio.start.AppUser user) {
        java.util.List<Intent> opened = user.outsideIntents();
        return opened.isEmpty() ? null : opened.get(opened.size() - 1).getDataString();
    }

    /** The greeting of the profile tab to a signed-in user of that first name. */
    public static String greeting(String firstName) {
        return String.format(text(com.selravik.ksa.tortalio.R.string.profile_hej), firstName);
    }

    /** Adds a user to the server, as a sign-up would. */
    public static void addUser(String email, String password) throws Exception {
        replacement.server.DataStore.User user = new replacement.server.DataStore.User(
                String.valueOf(Math.abs(email.hashCode())), email, password, "Test", "User", "0501112233");
        AppHost.server().store().users.put(email, user);
    }

    /**
     * Signs the server's user of this e-mail in before the app starts, as a user who logged in
     * earlier (OrdersTestHost.signIn does so for the seeded user): a session of the server on the
     * app's user.
     */
    public static void signedIn(String email) {
        replacement.server.DataStore.User stored = AppHost.server().store().userByEmail(email);
        com.selravik.shared.user.model.User user = com.selravik.shared.user.service.UserService.getInstance().getUser();
        user.setSessionKey(AppHost.server().sessions().create(stored.id, false).token());
        user.setUserId(stored.id);
        user.setEmailID(stored.email);
        user.setMobileNumber(stored.mobileNumber);
        user.setFirstName(stored.firstName);
        user.setLastName(stored.lastName);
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

    private static com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity sendLogin(String email, String password)
            throws Exception {
        // The app starts first, as the login screen is reached from it: its welcome screen gives the
        // wish-list manager, which the login fills with the user's lists.
        com.selravik.tortalio.start.AppUser.startApp();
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
