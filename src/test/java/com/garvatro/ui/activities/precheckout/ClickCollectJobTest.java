package com.garvatro.ui.activities.precheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.List;

import replacement.server.DataStore;

/**
 * Job 26 by click and collect, from the launcher through the user's taps: the bag's checkout
 * button, the pick-up option, a point picked on the map by its city, the contact details, a new
 * card paid on the gateway's page; the confirmation (at 360x760 dp) shows the order the server placed
 * (CheckoutJobsTest's steps for the bag and the payment).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClickCollectJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void clickAndCollectAtAPointPickedOnTheMapEndsInAnOrderAndItsConfirmation() throws Exception {
        int before = AppHost.server().store().orders.size();
        AppUser user = CheckoutJobsTest.checkoutWith("10000001", "2", "10000006", "1", "10000005", "1", "19000003", "1", "10000004", "1");

        user.tapText(user.screen().getString(R.string.pick_up));
        user.tapField(user.screen().getString(R.string.select_city));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText("Riyadh");
        user.tapField(user.screen().getString(R.string.select_collection_point));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText("Riyadh store pick-up");
        // The map, and the point's details under it, each text and button in a place of its own.
        assertEquals(List.of(), user.overlaps());
        user.tapText(user.screen().getString(R.string.action_text));
        // The contact details come from the user's profile.
        assertTrue(user.texts().toString(), user.waitFor("Riyadh store pick-up", "test@example.com"));
        assertEquals(List.of(), user.overlaps());
        user.tapText(user.screen().getString(R.string.continue_text));
        assertTrue(user.texts().toString(), user.waitFor("Sara Ali", "0501234567"));
        // The pick-up time as the time-slot step said it: the server's window of the first two days.
        assertTrue(user.texts().toString(), user.texts().contains(CheckoutJobsTest.window(user, R.string.your_order_will_be_ready_for_pick_up, 1)));
        CheckoutJobsTest.payWithANewCard(user);

        DataStore.Order order = CheckoutJobsTest.placedOrder(user, before);
        assertEquals("CLICK_COLLECT", order.orderType);
        assertEquals(CheckoutJobsTest.offeredDays(1).get(0).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "-09",
                order.timeSlot.get("id").getAsString()); // the window's first time, which the step kept
        assertEquals(order.total().toPlainString(), 0, new BigDecimal("5440.00").compareTo(order.total()));
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Riyadh store pick-up")));
        // Each product its row, all five, though the list starts low enough to run past the screen's bottom.
        assertTrue(AppUser.where(user.await(R.id.items_list)).bottom > user.screen().getWindow().getDecorView().getHeight());
        assertEquals(List.of("Three-seat sofa | Fabric, Grey, 220 cm | Article number 100.000.01 | SAR 1,299.00 × 2 | SAR 2,598.00",
                "Bed frame with storage | Four drawers, White, 160x200 cm | Article number 190.000.03 | SAR 1,595.00 × 1 | SAR 1,595.00",
                "Wardrobe | Two doors, 100x60x201 cm | Article number 100.000.04 | SAR 899.00 × 1 | SAR 899.00",
                "Cookware set, 5 pieces | Stainless steel | Article number 100.000.05 | SAR 199.00 × 1 | SAR 199.00",
                "Floor lamp | LED, White, 150 cm | Article number 100.000.06 | SAR 149.00 × 1 | SAR 149.00"), user.rows(R.id.items_list));
        // No assembly charge ("0") and no zero discount ("- SAR 0.00") on a pick-up order's confirmation,
        // and no Change: the order is placed.
        assertFalse(user.texts().toString(), user.texts().contains("0") || user.texts().contains("- SAR 0.00")
                || user.texts().contains(user.screen().getString(R.string.action_change)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertTrue(user.scrollTo(user.screen().getString(R.string.ots_total_paid_vat)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }
}
