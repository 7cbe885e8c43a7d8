package com.selravik.tortalio.ksa.loyalty.deactivateIkeaFriends;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

/**
 * Job 53, deactivate the membership: the dialog checks the member's e-mail and password with a
 * login, then asks the server to end the membership.
 */
@RunWith(RobolectricTestRunner.class)
public class DeactivateJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static DataStore.LoyaltyMember deactivate(String email, String password, String typedPassword) throws Exception {
        AccountServer.addUser(email, password);
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("62759800" + Math.abs(email.hashCode() % 100000));
        store.loyalty.put(store.userByEmail(email).id, member);
        assertTrue(AccountServer.signIn(email, password));
        // The membership screens host the dialog (the card screen opens it over itself).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreIkeaFriendsActivity.class)
                .setAction("EXTRA_IKEA_FRIENDS_TRANSACTION_HISTORY");
        ExploreIkeaFriendsActivity activity = Robolectric.buildActivity(ExploreIkeaFriendsActivity.class, intent).setup().get();
        Fragment card = activity.getSupportFragmentManager().getFragments().get(0);
        DeactivateDialogFragment dialog = DeactivateDialogFragment.newInstance();
        dialog.setTargetFragment(card, 2312);
        dialog.show(card.getParentFragmentManager(), DeactivateDialogFragment.class.getName());
        AppHost.idleUntil(() -> dialog.getView() != null, 5000);
        ((TextView) dialog.getView().findViewById(R.id.edt_email)).setText(email);
        ((TextView) dialog.getView().findViewById(R.id.edt_password)).setText(typedPassword);
        dialog.getView().findViewById(R.id.txv_deactivate).performClick();
        return member;
    }

    @Test
    public void theRightPasswordEndsTheMembership() throws Exception {
        DataStore.LoyaltyMember member = deactivate("deact1@example.com", "Deact111!", "Deact111!");
        assertTrue(AppHost.idleUntil(() -> member.status == 0, 15000));
    }

    @Test
    public void aWrongPasswordKeepsTheMembership() throws Exception {
        DataStore.LoyaltyMember member = deactivate("deact2@example.com", "Deact111!", "Wrong999!");
        AppHost.idleUntil(() -> member.status == 0, 3000);
        assertEquals(1, member.status);
    }
}
