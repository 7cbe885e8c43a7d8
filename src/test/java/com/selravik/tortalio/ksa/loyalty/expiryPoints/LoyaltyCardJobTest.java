package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.loyalty.ExploreIkeaFriendsActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import replacement.server.DataStore;

/**
 * Job 46, expiring points: a signed-in member with two orders opens the expiring points screen
 * (as the points overview opens it) and sees the points the server gave each order, with the
 * day they expire.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServer.server();
    }

    @Test
    public void theMembersExpiringPointsAreListed() throws Exception {
        String email = "card1@example.com";
        AccountServer.addUser(email, "Card111!");
        DataStore store = AccountServer.server().store();
        String userId = store.userByEmail(email).id;
        store.loyalty.put(userId, new DataStore.LoyaltyMember("627598110046"));
        long now = System.currentTimeMillis();
        addOrder(store, userId, "46001", now - 400 * DAY, "250.00", 2);   // 25 points, expired 35 days ago
        addOrder(store, userId, "46002", now - 10 * DAY, "99.90", 1);     // 9 points, a year after the order
        assertTrue(AccountServer.signIn(email, "Card111!"));
        // The member's loyalty profile, cached as the app's start caches it for a signed-in user.
        com.mivenix.mcommerce.service.MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), null);
        assertTrue(AccountServer.idleUntil(() -> com.mivenix.mcommerce.MCommManager.getInstance()
                .getLoyaltyCustomerProfile() != null, 15000));
        assertEquals(34, com.mivenix.mcommerce.MCommManager.getInstance().getLoyaltyCustomerProfile().getTotalLoyaltyPoint());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreIkeaFriendsActivity.class);
        intent.setAction("EXTRA_IKEA_FRIENDS_EXPIRY_POINTS");
        ExploreIkeaFriendsActivity activity = Robolectric.buildActivity(ExploreIkeaFriendsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_expiry_point);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US);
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
