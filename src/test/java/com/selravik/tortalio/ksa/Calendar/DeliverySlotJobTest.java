package com.selravik.tortalio.ksa.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Job 27, the older checkout's date and time screens as the program still reaches them (the change
 * of a placed order, ChangeOrderJobTest): a slot that another order holds is refused, and the
 * change stays on the time screen without a slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class DeliverySlotJobTest {

    private static final String ORDER = "1000004";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void slotAnotherOrderHoldsIsRefused() throws Exception {
        String day = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        String taken = "401-" + day + "-17";
        AppHost.server().store().reservedSlots.put(taken, "1000099");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        OrdersTestHost.changeToCalendar(user, ORDER);

        user.screen().getWindow().getDecorView().findViewWithTag(day).performClick();
        user.idle(500);
        user.choose(R.id.time_slot_spinner, "17:00 - 21:00");
        user.tap(R.id.button_fragment_time_slot);
        user.idle(2000);

        // Still the time screen, with its drop-down: no summary of the change follows.
        user.await(R.id.time_slot_spinner);
        assertFalse(user.texts().toString(), user.texts().contains(AccountServer.text(R.string.confirm_changes)));
        assertEquals("1000099", AppHost.server().store().reservedSlots.get(taken));
        assertNull(AppHost.server().store().change(ORDER).reservedSlotId);
    }
}
