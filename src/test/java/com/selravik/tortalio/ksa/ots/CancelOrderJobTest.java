package com.selravik.tortalio.ksa.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivenix.ots.model.OrderStatusUpdateResponse;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.tortalio.ksa.ots.fragment.OrderCancelledFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.orders.cache.OrderCancelHandler;

/**
 * Job 31, full cancellation: on the detail of a placed order the user cancels it, gives a reason
 * on the cancel screen, and the order is cancelled on the server (status 9); a delivered order
 * offers no cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signIn();
        // The status list, with what each status allows, as the app caches it.
        AtomicReference<OrderStatusUpdateResponse> statuses = new AtomicReference<>();
        OrderCancelHandler.getInstance().fetchOderStatus(new ServiceCallback<OrderStatusUpdateResponse>() {
            @Override
            public void done(OrderStatusUpdateResponse result, AppError error, Exception e) {
                statuses.set(result);
            }
        });
        assertTrue(AppHost.idleUntil(() -> statuses.get() != null, 20000));
    }

    private static OrderTrackActivity open(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackActivity.class);
        intent.putExtra("order_detail", true);
        intent.putExtra("order_num", orderNumber);
        OrderTrackActivity activity = Robolectric.buildActivity(OrderTrackActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("Order placed"), 20000));
        return activity;
    }

    @Test
    public void placedOrderIsCancelledWithAReason() {
        OrderTrackActivity track = open("1000002");
        View cancel = track.findViewById(R.id.tv_cancel_order);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();

        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(AppHost.texts(track.getWindow().getDecorView()).toString(), AppHost.idleUntil(() -> {
            next.compareAndSet(null, shadowOf(track).getNextStartedActivity());
            return next.get() != null;
        }, 20000));
        assertEquals(EditOrderActivity.class.getName(), next.get().getComponent().getClassName());
        EditOrderActivity edit = Robolectric.buildActivity(EditOrderActivity.class, next.get()).setup().get();
        ((EditText) edit.findViewById(R.id.et_other_reason)).setText("Ordered twice");
        edit.findViewById(R.id.btn_cancel_order).performClick();

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().order("1000002").currentStatus() == 9, 20000));
        assertTrue(AppHost.idleUntil(() -> edit.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrderCancelledFragment), 5000));
        assertEquals("Ordered twice", AppHost.server().store().change("1000002").reasonMessage);
    }

    @Test
    public void deliveredOrderOffersNoCancellation() {
        OrderTrackActivity track = open("1000001");
        assertTrue(AppHost.texts(track.getWindow().getDecorView()).contains("Delivered"));
        assertTrue(track.findViewById(R.id.tv_cancel_order).getVisibility() != View.VISIBLE
                || !track.findViewById(R.id.cancel_change_order_layout).isShown());
        assertNotNull(AppHost.server().store().order("1000001"));
    }
}
