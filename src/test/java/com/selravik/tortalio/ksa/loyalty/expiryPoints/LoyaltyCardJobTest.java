package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import replacement.server.DataStore;

/**
 * Job 46, points overview and expiring points: the membership screen of a member with two orders
 * shows its title in its bar, the total and the next points to expire, and its about and questions rows open the
 * programme's pages; its see-all opens the expiring points, each order's points with the day they expire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyCardJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersPointsAndTheirExpiryAreShown() throws Exception {
        String email = "card1@example.com";
        AccountServer.addUser(email, "Card111!");
        DataStore store = AppHost.server().store();
        String userId = store.userByEmail(email).id;
        store.loyalty.put(userId, new DataStore.LoyaltyMember("627598110046"));
        long now = System.currentTimeMillis();
        addOrder(store, userId, "46001", now - 400 * DAY, "250.00", 2);   // 25 points, expired 35 days ago
        addOrder(store, userId, "46002", now - 10 * DAY, "99.90", 1);     // 9 points, a year after the order
        AccountServer.signedIn(email);
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);

        SimpleDateFormat shown = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String expired = shown.format(new Date(now - 35 * DAY));
        assertTrue(user.texts().toString(), user.waitFor("34 " + text(R.string.points),
                String.format(text(R.string.msg_ikea_points_expire_date), "25", expired)));
        // The shell's bar reads the screen's title (in capitals, as the bar writes titles).
        android.graphics.Rect title = user.where(text(R.string.ikea_friends).toUpperCase(Locale.getDefault()));
        assertTrue(user.texts().toString(), title != null && !title.isEmpty() && title.bottom <= user.await(R.id.activity_base_compact_toolbar).getBottom());
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // On a phone the rows show down to the offers, and no card box (the card is a tablet's).
        assertTrue(user.texts().toString(), user.texts().contains(text(R.string.offers_and_coupons)));
        assertNull(user.screen().findViewById(R.id.ikea_friend_card_view));

        // The programme's about and questions rows open its pages in the browser.
        String about = "https://www.shop.example/sa/en/tortalio-friends/";
        AccountServer.browserFor(about, about + "faq/");
        user.tap(R.id.txt_item_about_ikea_friends);
        assertEquals(about, AccountServer.lastPageOpened(user));
        user.tap(R.id.txt_item_faq);
        assertEquals(about + "faq/", AccountServer.lastPageOpened(user));

        user.tap(R.id.txt_ikeafriends_sea_all);
        assertTrue(user.texts().toString(), user.waitFor("-25", "9"));
        List<String> rows = user.rows(R.id.recycler_view_expiry_point);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("-25") && rows.get(0).contains(expired));
        assertTrue(rows.get(1), rows.get(1).contains("9") && rows.get(1).contains(shown.format(new Date(now + 355 * DAY))));

        // Back on the membership screen, the card, as the account screen's card row opens it (behind
        // isLoyaltySupported() too): the member's name and number on it across the screen's width.
        user.back();
        com.selravik.tortalio.bus.BusHelper.post(new loyalty.BaseLoyaltyPresenter(true));
        assertTrue(user.texts().toString(), user.waitFor("Test User", "627598110046"));
        assertEquals(user.screen().getWindow().getDecorView().getWidth(), user.await(R.id.ikea_friend_card_view).getWidth());
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }

    private static void addOrder(DataStore store, String userId, String number, long at, String price, int quantity) {
        DataStore.Order order = new DataStore.Order(number, userId, "0501112233", "card1@example.com", "Test", "User",
                at, "403", "HOME_DELIVERY");
        order.lines.add(new DataStore.OrderLine("10000046", quantity, new BigDecimal(price).divide(BigDecimal.valueOf(quantity), 2, java.math.RoundingMode.HALF_UP)));
        store.orders.add(order);
    }
}
