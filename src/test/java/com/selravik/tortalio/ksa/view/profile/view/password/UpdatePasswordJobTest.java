package com.selravik.tortalio.ksa.view.profile.view.password;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 37, change password: from the profile tab's account settings, the current password and the
 * new one twice; a wrong current password gets the server's refusal in a prompt, and the form's
 * forgot-password link opens the website's recovery page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static AppUser passwordForm() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.account_settings));
        user.tapText(text(R.string.change_password));
        return user;
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        AppUser user = passwordForm();
        user.typeFields("Passw0rd!", "NewPass2!", "NewPass2!");
        user.tapText(text(R.string.profile_update_password));

        assertTrue(AppHost.idleUntil(
                () -> "NewPass2!".equals(AppHost.server().store().userByEmail("test@example.com").password), 15000));
        user.idle(1000);
        assertEquals(List.of(text(R.string.update_password)), user.toast());
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedInAPrompt() throws Exception {
        AppUser user = passwordForm();
        String current = AppHost.server().store().userByEmail("test@example.com").password;
        user.typeFields("Wrong111!", "NewPass3!", "NewPass3!");
        user.tapText(text(R.string.profile_update_password));

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.txt_update_password_failed),
                text(R.string.invalid_current_password)));
        assertEquals(current, AppHost.server().store().userByEmail("test@example.com").password);

        // The user who forgot it follows the form's link to the website's recovery page, in the device's browser.
        String recovery = "https://www.shop.example/sa/en/profile/forgot-password/";
        AccountServer.browserFor(recovery);
        user.tapText(text(R.string.ok));
        user.touchText(text(R.string.profile_forgot_your_password));
        assertEquals(recovery, AccountServer.lastPageOpened(user));
    }
}
