package com.selravik.tortalio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import androidx.fragment.app.DialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import replacement.server.ReplacementServer;
import replacement.server.Settings;

/**
 * The start jobs (JOBS.md A1, A2) through the app's classes as they join: StartupActivity, then
 * SplashActivity with the config that the replacement server serves, then KSAWelcomeActivity;
 * the forced-upgrade prompt when the server's minimum version is above the app's 137; the
 * server-error dialog when no server answers. Skipped while the app's start is not in the build.
 *
 * The app keeps its services in singletons that outlive one test's Application in this JVM, so
 * the jobs run in name order from a fresh process: no server (nothing cached), then the full
 * start, then the forced upgrade, which the app asks the server about once a country is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobsTest {

    private static final String STARTUP = "com.selravik.tortalio.StartupActivity";
    private static final String SPLASH = "com.selravik.tortalio.SplashActivity";
    private static final String WELCOME = "com.selravik.tortalio.ksa.KSAWelcomeActivity";

    private static ReplacementServer.Running server;
    private static String closedConfigUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.Running closed = ReplacementServer.start(0);
        closedConfigUrl = closed.configUrl();
        closed.stop();
        server = ReplacementServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        Settings.setMinVersionCode(100);
        System.clearProperty("tortalio.configBaseUri");
    }

    /**
     * Points the app at the config URL: the Application of this test is already created, so its
     * SharedAppContext takes the URL as SplashActivity gives it one; later Applications read the
     * property.
     */
    private static void useConfig(String url) {
        System.setProperty("tortalio.configBaseUri", url);
        try {
            Class<?> context = Class.forName("com.selravik.shared.SharedAppContext");
            Object instance = context.getMethod("getInstance").invoke(null);
            context.getMethod("setConfigBaseUri", String.class).invoke(instance, url);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An app string by name (the app's R comes with its resources). */
    private static String string(String name) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    private StartHost startApp() {
        assumeTrue(StartHost.APPLICATION + " is not in the build yet", StartHost.appInBuild());
        StartHost host = new StartHost();
        host.allowNotifications();
        host.launch();
        host.run(30000, 4000);
        return host;
    }

    @Test
    public void a_noServerShowsTheServerErrorDialog() {
        useConfig(closedConfigUrl);
        StartHost host = startApp();

        assertEquals(Arrays.asList(STARTUP, SPLASH), host.shown());
        assertNotNull("server-error dialog", host.dialogFragment("loadMcommConfigDialog"));
        String message = string("ksa_server_not_reponding");
        assertTrue(host.describe(), host.screenTexts().contains(message));
    }

    @Test
    public void c_minimumVersionAboveTheAppsShowsTheForcedUpgradePromptOnTheNextStart() {
        useConfig(server.configUrl());
        Settings.setMinVersionCode(138);
        try {
            StartHost host = startApp();

            assertEquals(Arrays.asList(STARTUP, SPLASH), host.shown());
            DialogFragment prompt = host.dialogFragment("force_update");
            assertNotNull("forced-upgrade prompt", prompt);
            assertEquals("com.selravik.tortalio.ksa.view.ForceUpdateDialog", prompt.getClass().getName());
            assertTrue(prompt.getDialog() != null && prompt.getDialog().isShowing());
            // The prompt says the app must be updated, on a button with its word.
            assertTrue(host.describe(), host.screenTexts().containsAll(
                    Arrays.asList(string("force_update_message"), string("action_update"))));
            // Its one button takes the user to the app's page in the store.
            android.view.View update = prompt.getDialog().findViewById(
                    RuntimeEnvironment.getApplication().getResources().getIdentifier("ok_btn", "id", RuntimeEnvironment.getApplication().getPackageName()));
            assertTrue(update.isShown());
            update.performClick();
            host.run(2000, 500);
            assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                    host.outside().get(host.outside().size() - 1).getDataString());
        } finally {
            Settings.setMinVersionCode(100);
        }
    }

    @Test
    public void b_servedConfigLeadsThroughSplashToTheWelcomeScreen() {
        useConfig(server.configUrl());
        // What the start prints on the error stream (a stack trace), kept as well as shown.
        StartHost host;
        try (com.selravik.tortalio.AppHost.Printed printed = new com.selravik.tortalio.AppHost.Printed(true)) {
            host = startApp();
            assertTrue(printed.text(), !printed.text().contains("Exception"));
        }

        // What the welcome screen opens on top of itself, if anything, is its own business.
        List<String> shown = host.shown();
        assertEquals(Arrays.asList(STARTUP, SPLASH, WELCOME), shown.subList(0, Math.min(3, shown.size())));
        assertNull("no forced-upgrade prompt", host.dialogFragment("force_update"));
        // The served config is the app's now: its base URLs point at the server.
        assertEquals(server.baseUrl() + "/retail", appConfig("getServerUri"));
        assertEquals(server.baseUrl() + "/user", appConfig("getUserMiddlewareURL"));
    }

    /**
     * The splash's session check: a signed-in user whose session the server has ended is told so
     * at the start; once the user has confirmed, the welcome screen shows without the prompt
     * (which came back after each OK) and the user is signed out.
     */
    @Test
    public void d_anEndedSessionAtTheStartIsPromptedOnceAndSignsTheUserOut() {
        useConfig(server.configUrl());
        com.selravik.shared.user.model.User signedIn = com.selravik.shared.user.service.UserService.getInstance().getUser();
        signedIn.setSessionKey(server.sessions().create("1001", false).token());
        signedIn.setUserId("1001");
        signedIn.setEmailID("test@example.com");
        signedIn.setMobileNumber("0501234567");
        signedIn.setFirstName("Sara");
        signedIn.setLastName("Ali");
        server.sessions().expireSessionsOf("1001");
        String title = string("login_expired_popup_title");
        String message = string("you_hv_bn_lgout");

        AppUser user = AppUser.startApp();

        assertEquals(SPLASH, user.screen().getClass().getName());
        assertTrue(user.texts().toString(), user.waitFor(title, message));
        user.tapText(string("ok"));
        user.idle(2000);
        assertEquals(WELCOME, user.screen().getClass().getName());
        assertTrue(user.texts().toString(), !user.texts().contains(message));
        assertTrue(!com.selravik.shared.user.service.UserService.getInstance().getUser().isLoggedIn());
    }

    /** The start's device check: on a rooted device the launcher's screen says so and its OK closes the app. */
    @Test
    public void e_aRootedDeviceIsToldAndTheAppGoesNoFurther() {
        useConfig(server.configUrl());
        org.robolectric.shadows.ShadowBuild.setTags("test-keys");

        AppUser user = AppUser.startApp();

        assertEquals(STARTUP, user.screen().getClass().getName());
        assertTrue(user.texts().toString(), user.waitFor(string("device_non_complaint_alert_title"),
                string("device_non_complaint_alert_message")));
        user.tapText(string("ok"));
        assertTrue(user.screen().isFinishing());
    }

    /** A value of the app's AppConfigManager (named, since the test compiles without the app). */
    private static Object appConfig(String getter) {
        try {
            Class<?> manager = Class.forName("com.selravik.base.AppConfigManager");
            Object instance = manager.getMethod("getInstance").invoke(null);
            return manager.getMethod(getter).invoke(instance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
