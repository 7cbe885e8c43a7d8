package com.selravik.tortalio.ksa.Calendar;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.ots.model.OrderResponse;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderActivity;
import com.selravik.tortalio.ksa.ots.changeOrder.changeOrderSummary.ChangeOrderSummaryFragment;
import com.selravik.tortalio.util.RetailItemCache;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import app.orders.cache.OrderCancelHandler;

/**
 * Job 27, the older checkout's date and time screens as the program still reaches them (the
 * change of a placed order): one of two tables less in a home delivery needs a new delivery slot;
 * the calendar offers the server's free days, the time screen the slots of the day chosen, and the
 * chosen slot is reserved and shown on the change's confirmation. A slot another order holds is
 * refused and the change keeps none.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverySlotJobTest {

    private static final String ORDER = "1000004";
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    private static final String DAY = TOMORROW.format(DateTimeFormatter.BASIC_ISO_DATE);

    private String session;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        session = OrdersTestHost.signIn();
    }

    private static Fragment current(ChangeOrderActivity change) {
        return change.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens the change screen as the order detail's change action does, keeps one table of two, goes on. */
    private ChangeOrderActivity openCalendar() {
        AtomicReference<OrderResponse> detail = new AtomicReference<>();
        OrderCancelHandler.getInstance().fetchOrderDetails(ORDER, session, new ServiceCallback<OrderResponse>() {
            @Override
            public void done(OrderResponse result, AppError error, Exception e) {
                detail.set(result);
            }
        });
        assertTrue(AppHost.idleUntil(() -> detail.get() != null, 20000));
        RetailItemCache.getInstance().setCachedOrder(detail.get().getOrder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderActivity.class);
        intent.putExtras(new Bundle());
        ChangeOrderActivity change = Robolectric.buildActivity(ChangeOrderActivity.class, intent).setup().get();
        RecyclerView items = change.findViewById(R.id.items_list);
        assertTrue(AppHost.idleUntil(() -> items.getChildCount() > 0, 5000));

        items.getChildAt(0).findViewById(R.id.quantity_txt_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(1);
        picker.findViewById(R.id.apply_btn).performClick();
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppHost.idleUntil(() -> false, 300);
        items.findViewHolderForAdapterPosition(items.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.continue_btn).performClick();
        assertTrue(AppHost.idleUntil(() -> current(change) instanceof CalendarFragment, 20000));
        return change;
    }

    /** Taps tomorrow in the calendar and picks the slot at position (after the prompt) on the time screen. */
    private static void chooseTomorrow(ChangeOrderActivity change, int position) {
        change.getWindow().getDecorView().findViewWithTag(DAY).performClick();
        assertTrue(AppHost.idleUntil(() -> current(change) instanceof TimeFragment, 5000));
        Spinner slots = change.findViewById(R.id.time_slot_spinner);
        assertEquals(4, slots.getAdapter().getCount());
        slots.setSelection(position);
        AppHost.idleUntil(() -> false, 300);
        change.findViewById(R.id.button_fragment_time_slot).performClick();
    }

    @Test
    public void changedDeliveryGetsTheSlotChosenInTheCalendar() {
        ChangeOrderActivity change = openCalendar();
        String tomorrow = TOMORROW.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(AppHost.texts(change.getWindow().getDecorView()).contains("Earliest available delivery date: " + tomorrow));
        // The server offers five days from tomorrow; the day after them cannot be chosen.
        String sixth = TOMORROW.plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertFalse(change.getWindow().getDecorView().findViewWithTag(sixth).isEnabled());

        chooseTomorrow(change, 2);

        assertTrue(AppHost.idleUntil(() -> current(change) instanceof ChangeOrderSummaryFragment, 20000));
        assertTrue(AppHost.texts(change.getWindow().getDecorView()).contains("13:00 - 17:00"));
        assertEquals("401-" + DAY + "-13", AppHost.server().store().change(ORDER).reservedSlotId);
    }

    @Test
    public void slotAnotherOrderHoldsIsRefused() {
        String taken = "401-" + DAY + "-17";
        AppHost.server().store().reservedSlots.put(taken, "1000099");
        ChangeOrderActivity change = openCalendar();

        chooseTomorrow(change, 3);

        assertTrue(AppHost.idleUntil(() ->
                RetailItemCache.getInstance().getPartialOrderCancellation().getNewTimeSlot() == null, 20000));
        assertTrue(current(change) instanceof TimeFragment);
        assertEquals("1000099", AppHost.server().store().reservedSlots.get(taken));
        assertFalse(taken.equals(AppHost.server().store().change(ORDER).reservedSlotId));
    }
}
