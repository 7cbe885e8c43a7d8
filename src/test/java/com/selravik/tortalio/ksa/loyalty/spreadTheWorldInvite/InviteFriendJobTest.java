package com.selravik.tortalio.ksa.loyalty.spreadTheWorldInvite;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import replacement.server.DataStore;

/**
 * Job 52, invite a friend: from the membership screen's spread-the-word button the member sends an
 * invitation by e-mail, which the server holds; an address that is no e-mail is marked under the
 * field and not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static AppUser inviteForm() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        // The invite button sits below the membership's rows, which scroll to it.
        assertTrue(user.await(R.id.btn_spread_the_word).getHeight() > 0);
        user.tap(R.id.btn_spread_the_word);
        user.tap(R.id.radio_email); // the form asks for a mobile number first
        assertEquals(text(R.string.email_address), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) user.await(R.id.til_email)).getHint()));
        return user;
    }

    @Test
    public void anInvitationByEmailReachesTheServer() throws Exception {
        AppUser user = inviteForm();
        user.type(R.id.edt_email, "friend1@example.com");
        user.tap(R.id.btn_send_invite);

        DataStore.LoyaltyMember member = AppHost.server().store().loyalty.get(OrdersTestHost.USER_ID);
        assertTrue(AppHost.idleUntil(() -> member.invited.contains("friend1@example.com"), 15000));
    }

    @Test
    public void anInvalidEmailIsMarkedAndNotSent() throws Exception {
        AppUser user = inviteForm();
        user.type(R.id.edt_email, "not-an-email");
        user.tap(R.id.btn_send_invite);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.non_family_invalid_email_error_new)));
        assertFalse(AppHost.server().store().loyalty.get(OrdersTestHost.USER_ID).invited.contains("not-an-email"));
    }
}
