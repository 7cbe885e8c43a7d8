package com.selravik.tortalio.ksa.view.profile.view.delete;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 38, delete account: from the profile tab's account settings, the delete button, and the
 * password in its confirmation; a wrong password shows under the field and keeps the account.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the refusal first, while the account still exists
public class DeleteAccountJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * Signs in before the app starts, so the profile tab offers account settings. The
     * delete-account label is tapped twice because it appears on two successive steps before the
     * password field.
     */
    private static AppUser confirmDeletion(String password) throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.account_settings));
        user.tapText(text(R.string.delete_account));
        user.tapText(text(R.string.delete_account));
        user.typeFields(password);
        user.tapText(text(R.string.confirm));
        return user;
    }

    @Test
    public void aWrongPasswordShowsUnderTheFieldAndKeepsTheAccount() throws Exception {
        AppUser user = confirmDeletion("Wrong000!");

        // The screen's current texts are the failure message, so a miss shows what was on screen.
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.invalid_current_password)));
        assertNotNull(AppHost.server().store().userByEmail("test@example.com"));
    }

    @Test
    public void theRightPasswordDeletesTheAccountAndSignsOut() throws Exception {
        AppUser user = confirmDeletion("Passw0rd!");

        // Polls the store for up to 15000 ms until the account is gone. The reopened profile tab
        // then shows sign-up and log-in, which means the app signed out.
        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().userByEmail("test@example.com") == null, 15000));
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.sign_up), text(R.string.log_in)));
    }
}
