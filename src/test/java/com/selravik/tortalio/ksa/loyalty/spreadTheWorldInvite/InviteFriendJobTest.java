package com.selravik.tortalio.ksa.loyalty.spreadTheWorldInvite;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.loyalty.ExploreIkeaFriendsActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/** Job 52, invite a friend: the invite screen, started as the membership screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static ExploreIkeaFriendsActivity inviteScreen() throws Exception {
        assertTrue(AccountServer.signIn("test@example.com", "Passw0rd!"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreIkeaFriendsActivity.class)
                .setAction("EXTRA_SHOW_SPREAD_WORD");
        return Robolectric.buildActivity(ExploreIkeaFriendsActivity.class, intent).setup().get();
    }

    @Test
    public void anInvitationByEmailReachesTheServer() throws Exception {
        ExploreIkeaFriendsActivity activity = inviteScreen();
        ((TextView) activity.findViewById(R.id.edt_email)).setText("friend1@example.com");
        activity.findViewById(R.id.btn_send_invite).performClick();

        DataStore.LoyaltyMember member = AppHost.server().store().loyalty.get("1001");
        assertTrue(AppHost.idleUntil(() -> member.invited.contains("friend1@example.com"), 15000));
    }

    @Test
    public void anInvalidEmailIsMarkedAndNotSent() throws Exception {
        ExploreIkeaFriendsActivity activity = inviteScreen();
        ((TextView) activity.findViewById(R.id.edt_email)).setText("not-an-email");
        activity.findViewById(R.id.btn_send_invite).performClick();
        AppHost.idleUntil(() -> false, 300);

        assertNotNull(((TextInputLayout) activity.findViewById(R.id.til_email)).getError());
        assertTrue(!AppHost.server().store().loyalty.get("1001").invited.contains("not-an-email"));
    }
}
