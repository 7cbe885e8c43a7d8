package com.selravik.tortalio.view;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 41, session expiry inside the running app: once the server's session of the signed-in user
 * has run out, the bag the user opens is answered as expired; the app signs the user out, says so
 * in the session-expired prompt, and the profile tab offers log-in again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryJobTest {

    /** The bag's tab in the main screen's tab bar (KSAWelcomeActivity.setupBottomTabs). */
    private static final int BAG_TAB = 4;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void anEndedSessionShowsTheSessionExpiredPromptAndSignsOut() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AppHost.server().sessions().expireSessionsOf(OrdersTestHost.USER_ID);
        user.tapTab(R.id.bottom_navigation, BAG_TAB);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.login_expired_popup_title),
                text(R.string.you_hv_bn_lgout)));
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        user.tapText(text(R.string.ok));
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.sign_up), text(R.string.log_in)));
    }
}
