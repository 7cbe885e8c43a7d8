/*
 * Two Robolectric tests drive the app against the shared server rule and read the server's
 * DataStore to check the screens. The first signs in the shared test user, derives the expected
 * day from a stored order, opens the history from the membership screen, then opens the newest
 * row's detail. The second registers a new account with a bare loyalty record and checks the
 * empty-history message.
 */
package com.selravik.tortalio.ksa.loyalty.transactionHistory;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import replacement.server.DataStore;

/**
 * Job 47, transaction history: from the membership screen the member opens the history, whose rows
 * show each purchase's type, points and day, newest first; a row opens its detail with the date,
 * number, store, total and the order's products.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersPurchasesAreListedAndOneOpensItsDetail() throws Exception {
        DataStore.Order newest = AppHost.server().store().order("1000004"); // 2 x 349 + 149 SAR, an hour ago
        // The expected day is computed from the stored order's own date, so the row check holds
        // whenever the test runs.
        String day = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(newest.orderDate));
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_item_transaction_history);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.online_purchase)));
        List<String> rows = user.rows(R.id.recycler_view_transaction_history);
        // Three rows are expected, one per purchase the server's store holds for the shared test
        // user.
        assertEquals(3, rows.size());
        assertEquals(text(R.string.online_purchase) + " | +84 | " + day, rows.get(0));
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of(text(R.string.transaction_missing_points),
                text(R.string.customer_service))));

        user.tapText("+84");
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.date_title, day),
                text(R.string.merchant, "Store 401"), "+84"));
        // The newest order holds two tables and one lamp, so its detail lists two product rows,
        // not three items.
        assertEquals(2, user.rows(R.id.product_list).size());
    }

    @Test
    public void aMemberWithoutPurchasesIsToldSo() throws Exception {
        // A fresh account keeps the shared user's purchases out of this list; the LoyaltyMember
        // put under its id makes it a member with no orders.
        AccountServer.addUser("history0@example.com", "History0!");
        DataStore store = AppHost.server().store();
        store.loyalty.put(store.userByEmail("history0@example.com").id, new DataStore.LoyaltyMember("6275982470001"));
        AccountServer.signedIn("history0@example.com");
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_item_transaction_history);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.transaction_none)));
        // The customer-service help shown beside a non-empty list is absent when there are no
        // rows.
        assertFalse(user.texts().contains(text(R.string.customer_service)));
    }
}
