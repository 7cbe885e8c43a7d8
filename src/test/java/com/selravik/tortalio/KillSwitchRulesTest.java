/*
 * Each test changes a field of the "sa" country's kill-switch record in the shared server's store,
 * makes the app fetch the switches again, and checks the screen's response, setting the switch
 * back on in a finally block for later tests in the same JVM. The first opens the store locator
 * with stale switches and expects an unavailable popup whose OK closes the activity; the second
 * signs a user in, opens the shell, forces a refresh and expects a prompt whose OK signs the user
 * out.
 */
package com.selravik.tortalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.ShellHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.stores.StoreLocatorActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config2.ConfigService;
import replacement.server.DataStore;

/**
 * The kill-switch handling of the shell: what the screens do when the server's switches
 * turn store information or logging in off.
 */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchRulesTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * The record is changed in place, so the server's next switch answer reflects the edited
     * field.
     */
    private static DataStore.KillSwitch switches() {
        return AppHost.server().store().country("sa").killSwitch;
    }

    @Test
    public void storeInfoSwitchedOffBlocksTheStoreLocatorWithItsPopup() throws Exception {
        long start = System.currentTimeMillis();
        AppHost.loadConfig();
        // loadConfig may return on the switches of an earlier test: wait for this fetch's.
        assertTrue(AppHost.idleUntil(() ->
                AppConfigManager.getInstance().getKillSwitchConfig().getLastUpdatedTime() >= start, 15000));
        // Turned off before the switches are aged below, so the refetch on the screen's start
        // reads it off.
        switches().showStore = false;
        try {
            // Switches older than half an hour are fetched again as the screen comes up.
            AppConfigManager.getInstance().getKillSwitchConfig()
                    .setLastUpdatedTime(System.currentTimeMillis() - 31 * 60 * 1000L);
            // setup() takes the activity through create, start and resume, where the stale
            // switches are fetched again.
            StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StoreLocatorActivity.class)).setup().get();

            assertTrue("unavailable popup", AppHost.idleUntil(() ->
                    activity.getSupportFragmentManager().findFragmentByTag("STORE_UNAVAILABLE_POPUP") != null, 15000));
            DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("STORE_UNAVAILABLE_POPUP");
            AlertDialog dialog = (AlertDialog) popup.getDialog();
            assertEquals(activity.getString(R.string.stock_and_store_info_unavailable),
                    String.valueOf(shadowOf(dialog).getMessage()));
            assertFalse(AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo());
            // OK is expected to finish the activity; isFinishing is polled for up to three
            // seconds.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("OK leaves the store locator", AppHost.idleUntil(activity::isFinishing, 3000));
        } finally {
            switches().showStore = true;
        }
    }

    @Test
    public void loginSwitchedOffPromptsTheSignedInUserAndSignsThemOut() throws Exception {
        AccountServer.addUser("ks1@example.com", "Switch11!");
        assertTrue(AccountServer.signIn("ks1@example.com", "Switch11!"));
        ShellHost.openShell();
        // Kept so the wait below accepts only a dialog shown after the refresh.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        switches().doLogout = false;
        try {
            // Fetches the switches now instead of waiting for them to age past half an hour.
            ConfigService.getInstance().refeshKillSwtich();
            assertTrue("logout prompt", AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        } finally {
            // Restored once the prompt shows and before the assertions, so a failure below still
            // leaves the switch on.
            switches().doLogout = true;
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.log_out_disable_message),
                String.valueOf(shadowOf(prompt).getMessage()));
        // The prompt alone signs no one out; only its OK button does.
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the click's work time on the main looper before the sign-out is checked.
        AppHost.idle(300);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }
}
