package com.selravik.tortalio.ksa.loyalty.deactivateIkeaFriends;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 53, deactivate the membership: from the membership screen's deactivate row, the dialog takes
 * the member's e-mail and password, checks them with a login and has the server end the
 * membership; a wrong password keeps it and is refused in a prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DeactivateJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static DataStore.LoyaltyMember deactivate(String email, String typedPassword) throws Exception {
        AccountServer.addUser(email, "Deact111!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("62759800" + Math.abs(email.hashCode() % 100000));
        store.loyalty.put(store.userByEmail(email).id, member);
        AccountServer.signedIn(email);
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_deactivateIkeaFriends);
        user.type(R.id.edt_email, email);
        user.type(R.id.edt_password, typedPassword);
        user.tapText(text(R.string.loyalty_leave)); // the dialog's button, over the screen's row of the same words
        lastUser = user;
        return member;
    }

    private static AppUser lastUser;

    @Test
    public void theRightPasswordEndsTheMembership() throws Exception {
        DataStore.LoyaltyMember member = deactivate("deact1@example.com", "Deact111!");
        assertTrue(AppHost.idleUntil(() -> member.status == 0, 15000));
        lastUser.idle(1000);
        assertEquals(List.of(text(R.string.msg_deactivate_ikea_friend_request_submitted)), lastUser.toast());
    }

    @Test
    public void aWrongPasswordKeepsTheMembership() throws Exception {
        DataStore.LoyaltyMember member = deactivate("deact2@example.com", "Wrong999!");
        assertTrue(lastUser.texts().toString(), lastUser.waitFor(text(R.string.login_failed).toUpperCase()));
        assertEquals(1, member.status);
    }
}
