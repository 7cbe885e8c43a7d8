package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.loyalty.ExploreIkeaFriendsActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import replacement.server.DataStore;

/**
 * Job 46, points overview and expiring points: a signed-in member with two orders sees the total
 * and the next points to expire on the overview, and on the expiring points screen (opened as
 * the overview opens it) the points the server gave each order, with the day they expire.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersExpiringPointsAreListed() throws Exception {
        String email = "card1@example.com";
        AccountServer.addUser(email, "Card111!");
        DataStore store = AppHost.server().store();
        String userId = store.userByEmail(email).id;
        store.loyalty.put(userId, new DataStore.LoyaltyMember("627598110046"));
        long now = System.currentTimeMillis();
        addOrder(store, userId, "46001", now - 400 * DAY, "250.00", 2);   // 25 points, expired 35 days ago
        addOrder(store, userId, "46002", now - 10 * DAY, "99.90", 1);     // 9 points, a year after the order
        assertTrue(AccountServer.signIn(email, "Card111!"));
        // The member's loyalty profile, cached as the app's start caches it for a signed-in user.
        com.mivenix.mcommerce.service.MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), null);
        assertTrue(AppHost.idleUntil(() -> com.mivenix.mcommerce.MCommManager.getInstance()
                .getLoyaltyCustomerProfile() != null, 15000));
        assertEquals(34, com.mivenix.mcommerce.MCommManager.getInstance().getLoyaltyCustomerProfile().getTotalLoyaltyPoint());

        // The points overview (opened as the main screen opens it) shows the member's total,
        com.selravik.tortalio.ksa.KSAWelcomeActivity main = Robolectric.buildActivity(
                com.selravik.tortalio.ksa.KSAWelcomeActivity.class).setup().get();
        main.onFragmentInteraction(new Intent("ACTION_SHOW_IKEA_FRIENDS"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment overview = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment) {
                overview = fragment;
            }
        }
        assertEquals("34 " + overview.getString(R.string.points),
                ((TextView) overview.requireView().findViewById(R.id.txt_ikea_points)).getText().toString());
        // and the first points to expire: the order's of a year and 35 days ago.
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US);
        assertEquals(String.format(overview.getString(R.string.msg_ikea_points_expire_date), "25",
                shown.format(new java.util.Date(now - 35 * DAY))),
                ((TextView) overview.requireView().findViewById(R.id.txt_points_expiry)).getText().toString());

        overview.requireView().findViewById(R.id.txt_ikeafriends_sea_all).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExploreIkeaFriendsActivity.class.getName(), intent.getComponent().getClassName());
        ExploreIkeaFriendsActivity activity = Robolectric.buildActivity(ExploreIkeaFriendsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_expiry_point);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("-25", text(list, 0, R.id.tvxPoint));
        assertEquals(shown.format(new java.util.Date(now - 35 * DAY)), text(list, 0, R.id.tvxExpiryDate));
        assertEquals("9", text(list, 1, R.id.tvxPoint));
        assertEquals(shown.format(new java.util.Date(now + 355 * DAY)), text(list, 1, R.id.tvxExpiryDate));
    }

    private static void addOrder(DataStore store, String userId, String number, long at, String price, int quantity) {
        DataStore.Order order = new DataStore.Order(number, userId, "0501112233", "card1@example.com", "Test", "User",
                at, "403", "HOME_DELIVERY");
        order.lines.add(new DataStore.OrderLine("10000046", quantity, new BigDecimal(price).divide(BigDecimal.valueOf(quantity), 2, java.math.RoundingMode.HALF_UP)));
        store.orders.add(order);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
