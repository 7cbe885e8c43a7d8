/*
 * Signs the seeded user in, opens the profile tab and uses its logout row, then checks that the
 * tab shows the signed-out choices and that the app's user is no longer logged in.
 */
package com.selravik.tortalio.ksa.view.profile;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41, logout: the profile tab's logout signs the user out and the tab offers sign-up and log-in again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void logoutFromTheProfileTabSignsTheUserOut() throws Exception {
        // The session is set before the app starts, so the profile tab opens already signed in.
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        // The greeting for the seeded first name proves the tab showed the signed-in state before
        // logout.
        assertTrue(user.texts().toString(), user.waitFor(AccountServer.greeting("Sara")));
        user.tapText(text(R.string.logout));

        // Sign-up, log-in and order lookup appear together only on the signed-out tab.
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.sign_up), text(R.string.log_in),
                text(R.string.find_your_order)));
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }
}
