package com.selravik.tortalio.ksa.loyalty.transactionHistory;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.loyalty.ExploreIkeaFriendsActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 47, transaction history: started as the membership card screen starts it, the screen lists
 * the member's purchases from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersPurchasesAreListed() throws Exception {
        assertTrue(AccountServer.signIn("test@example.com", "Passw0rd!"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreIkeaFriendsActivity.class)
                .setAction("EXTRA_IKEA_FRIENDS_TRANSACTION_HISTORY");
        ExploreIkeaFriendsActivity activity = Robolectric.buildActivity(ExploreIkeaFriendsActivity.class, intent).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView());
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 15000));
    }

    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
