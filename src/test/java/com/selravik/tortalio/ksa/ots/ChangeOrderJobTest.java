package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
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
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Job 32, changing an order, from the order-track screen (which nothing in the app starts: opened
 * with the extras its code reads): of two coffee tables in a placed home delivery the user keeps
 * one, picks a new delivery day in the calendar (the server's five free days from tomorrow) and a
 * time, and confirms; the order's total drops by the table on the server and on the order's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class ChangeOrderJobTest {

    private static final String ORDER = "1000004";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void keepingOneTableOfTwoLowersTheOrderTotal() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        OrdersTestHost.changeToCalendar(user, ORDER);

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertTrue(user.texts().toString(), user.texts().contains(text(R.string.earliest_available_delivery_date,
                tomorrow.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))));
        String sixth = tomorrow.plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertFalse(user.screen().getWindow().getDecorView().findViewWithTag(sixth).isEnabled());
        user.screen().getWindow().getDecorView().findViewWithTag(tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE)).performClick();
        user.idle(500);
        user.choose(R.id.time_slot_spinner, "13:00 - 17:00");
        user.tap(R.id.button_fragment_time_slot);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.confirm_changes), "13:00 - 17:00"));
        List<String> summary = user.texts();
        // The refund (one table of 349) and the total before the change.
        assertTrue(summary.toString(), summary.contains("SAR 349") && summary.contains("SAR 847"));
        user.tapText(text(R.string.confirm));

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.order_success_fully_changed), text(R.string.learn_more)));
        assertEquals(Integer.valueOf(1), AppHost.server().store().change(ORDER).cancelled.get(1));
        user.open(OrdersTestHost.track(ORDER));
        assertTrue(user.texts().toString(), user.waitFor("SAR 498.00"));
    }
}
