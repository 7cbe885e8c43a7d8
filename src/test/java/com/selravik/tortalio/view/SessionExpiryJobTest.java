package com.selravik.tortalio.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.AccountPhoneActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.tortalio.api.base.BaseDialogFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 41, session expiry: once the server's session has run out, the app's next call for the
 * user (the bag refresh) is answered as expired, and the account screen (a SessionExpiryActivity)
 * shows the session-expired prompt with the user signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void anExpiredSessionShowsTheSessionExpiredPrompt() throws Exception {
        AccountServer.addUser("exp1@example.com", "Expire11!");
        assertTrue(AccountServer.signIn("exp1@example.com", "Expire11!"));
        AccountPhoneActivity account = Robolectric.buildActivity(AccountPhoneActivity.class).setup().get();

        AppHost.server().sessions().expireSessionsOf(UserService.getInstance().getUser().getUserId());
        KsaCartService.getInstance().startSLSyncService();

        assertTrue(AppHost.idleUntil(() -> {
            BaseDialogFragment prompt = (BaseDialogFragment) account.getSupportFragmentManager()
                    .findFragmentByTag("SESSION_EXPIRED_EVENT");
            return prompt != null && prompt.isShowing();
        }, 15000));
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }
}
