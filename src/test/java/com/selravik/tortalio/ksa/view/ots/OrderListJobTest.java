package com.selravik.tortalio.ksa.view.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 28, my orders: a signed-in user opens the profile tab's "My orders" row and sees their
 * orders, newest first, each with its number, status and total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The signed-in user's orders list: started from the launcher, the profile tab, its orders row. */
    public static AppUser openMyOrders() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 2);
        user.tapText(text(R.string.my_orders));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.ots_order_number, "1000004")));
        return user;
    }

    @Test
    public void signedInUserSeesTheirOrdersNewestFirst() throws Exception {
        AppUser user = openMyOrders();

        // In a 760 dp high window: the count, then the newest orders' rows, each text in its own place.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        List<String> texts = user.texts();
        assertTrue(texts.toString(), texts.contains(text(R.string.total_order, "3")));
        // The newest: two coffee tables of 349 and a floor lamp of 149, just placed; then the pick-up of 199.
        // Each row: its date under its label, its number, its status beside them, its total below.
        int newest = texts.indexOf(text(R.string.ots_order_number, "1000004"));
        String placed = InquiryUtils.getFormattedDate(AppHost.server().store().order("1000004").orderDate);
        assertEquals(texts.toString(), List.of(text(R.string.ots_purchase_date_title), placed,
                text(R.string.ots_order_number, "1000004"), "Order placed", "SAR 847.00"), texts.subList(newest - 2, newest + 3));
        assertTrue(texts.toString(), texts.indexOf(text(R.string.ots_order_number, "1000002")) > newest);

        // The oldest comes last, down the list.
        assertTrue(user.texts().toString(), user.scrollTo(text(R.string.ots_order_number, "1000001")));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        texts = user.texts();
        int oldest = texts.indexOf(text(R.string.ots_order_number, "1000001"));
        assertEquals(List.of("Delivered", "SAR 1,597.00"), texts.subList(oldest + 1, oldest + 3));
    }

    @Test
    public void aUserWithoutOrdersIsToldSoAndFindsAGuestOrderThere() throws Exception {
        AccountServer.addUser("new2@example.com", "Signup12!");
        AccountServer.signedIn("new2@example.com");
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.my_orders));

        // The form the empty list composes (FindOrderFragment's, on the list's view model) crashed.
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.login_user_empty_purchase_list_msg_title),
                text(R.string.login_user_empty_purchase_list_msg), text(R.string.order_number), text(R.string.find_order)));
        // An order they placed as a guest is found there and opens (its detail was refused: not of this user).
        user.typeFields("1000003", "0559876543");
        user.tapText(text(R.string.find_order));
        assertTrue(user.texts().toString(), user.waitFor("1000003"));
        assertTrue(user.texts().toString(), user.scrollTo("SAR 899.00"));
    }
}
