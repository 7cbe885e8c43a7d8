package com.selravik.tortalio.ksa.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderLine;
import com.mivenix.ots.model.OrderResponse;
import com.mivenix.ots.model.PartialOrderCancelResponse;
import com.mivenix.ots.model.ProcessPartialCancelOrderPayload;
import com.mivenix.ots.model.ReserveTimeSlotForPartialOrderCancellationPayload;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.TimeSlotResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.orders.cache.OrderCancelHandler;

/**
 * Job 32, changing an order: through the order services that the change-order screens call, one of
 * two items of a placed home delivery is cancelled, which needs a new delivery slot; the slot is
 * reserved and the change confirmed. Without a reserved slot the change is refused. The detail's
 * change action opens the change screen on the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeOrderJobTest {

    private static final String ORDER = "1000004";

    private String session;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        session = OrdersTestHost.signIn();
    }

    /** Runs an asynchronous call of the services and returns what its callback got. */
    private static <T> T await(Consumer<ServiceCallback<T>> call) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        call.accept(new ServiceCallback<T>() {
            @Override
            public void done(T result, AppError error, Exception e) {
                answer.set(new Object[] {result});
            }
        });
        assertTrue(AppHost.idleUntil(() -> answer.get() != null, 20000));
        @SuppressWarnings("unchecked")
        T result = (T) answer.get()[0];
        return result;
    }

    /** Picks one of the two items of line 1 for cancellation; the answer tells whether a new slot is needed. */
    private PartialOrderCancelResponse pickOneOfLineOne() {
        OrderLine line = new OrderLine();
        line.setLineno("1");
        line.setQuantity("1");
        ArrayList<OrderLine> lines = new ArrayList<>();
        lines.add(line);
        return await(cb -> OrderCancelHandler.getInstance().cancelOrderPartially(ORDER, lines, 27,
                "eCom- Change Mind – Other", OrdersTestHost.USER_ID, session, cb));
    }

    private static ProcessPartialCancelOrderPayload process(String uuid, String slotId) {
        ProcessPartialCancelOrderPayload payload = new ProcessPartialCancelOrderPayload();
        payload.setOrderNo(ORDER);
        payload.setOrderUUID(uuid);
        payload.setNewTimeSlotId(slotId);
        payload.setReasonCode(27);
        payload.setReasonMessage("eCom- Change Mind – Other");
        return payload;
    }

    @Test
    public void oneItemIsCancelledWithANewDeliverySlot() {
        PartialOrderCancelResponse picked = pickOneOfLineOne();
        assertTrue(picked.getOrderHeader().isTimeSlotRequired());

        OrderResponse detail = await(cb -> OrderCancelHandler.getInstance().fetchOrderDetails(ORDER, session, cb));
        TimeSlotResponse slots = await(cb -> OrderCancelHandler.getInstance().getAvailTimeSlotForPartialOrderCancellation(
                new GetAvailTimeSlotForPartialOrderCancellationPayload(detail.getOrder(), detail.getOrder().getProducts()),
                OrdersTestHost.USER_ID, session, cb));
        assertNotNull(slots.getOrderUUID());
        TimeSlot slot = slots.getAlTimeSlots().get(0).getTimeslots().get(0);

        ReserveTimeSlotForPartialOrderCancellationPayload reserve = new ReserveTimeSlotForPartialOrderCancellationPayload();
        reserve.setOrderUUID(slots.getOrderUUID());
        reserve.setSlotId(slot.getId());
        MCommBaseResponse reserved = await(cb -> OrderCancelHandler.getInstance().reserveTimeSlotForPartialOrderCancellation(
                reserve, OrdersTestHost.USER_ID, session, cb));
        assertTrue(reserved.isSuccessful());

        MCommBaseResponse done = await(cb -> OrderCancelHandler.getInstance().processPartialCancelOrder(
                process(slots.getOrderUUID(), slot.getId()), OrdersTestHost.USER_ID, session, cb));
        assertTrue(done.isSuccessful());

        OrderResponse after = await(cb -> OrderCancelHandler.getInstance().fetchOrderDetails(ORDER, session, cb));
        assertEquals(1, after.getOrder().getProducts().get(0).getQuantityCancelled());
        assertEquals(349f + 149f, after.getOrder().getTotalPrice(), 0.001f);
    }

    @Test
    public void changeActionOpensTheChangeScreenOnTheOrder() throws Exception {
        AtomicReference<Object[]> statuses = new AtomicReference<>();
        OrderCancelHandler.getInstance().fetchOderStatus(new ServiceCallback<com.mivenix.ots.model.OrderStatusUpdateResponse>() {
            @Override
            public void done(com.mivenix.ots.model.OrderStatusUpdateResponse result, AppError error, Exception e) {
                statuses.set(new Object[] {result});
            }
        });
        assertTrue(AppHost.idleUntil(() -> statuses.get() != null, 20000));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderTrackActivity.class);
        intent.putExtra("order_detail", true);
        intent.putExtra("order_num", ORDER);
        OrderTrackActivity track = org.robolectric.Robolectric.buildActivity(OrderTrackActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(track.getWindow().getDecorView()).contains("Order placed"), 20000));
        track.findViewById(com.selravik.ksa.tortalio.R.id.products_detail_title).performClick();
        track.findViewById(com.selravik.ksa.tortalio.R.id.tv_change_order).performClick();

        android.content.Intent next = org.robolectric.Shadows.shadowOf(track).getNextStartedActivity();
        assertNotNull(next);
        com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderActivity change = org.robolectric.Robolectric.buildActivity(
                com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderActivity.class, next).setup().get();
        assertTrue(AppHost.idleUntil(() -> change.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.ChangeOrderListFragment), 5000));
        assertEquals(ORDER, com.selravik.tortalio.util.RetailItemCache.getInstance().getOrder().getOrderNumber());
    }

    @Test
    public void changeWithoutAReservedSlotIsRefused() {
        assertTrue(pickOneOfLineOne().isSuccessful());

        MCommBaseResponse done = await(cb -> OrderCancelHandler.getInstance().processPartialCancelOrder(
                process("no-uuid", "401-20990101-9"), OrdersTestHost.USER_ID, session, cb));
        assertFalse(done.isSuccessful());
        assertEquals(0, AppHost.server().store().change(ORDER).cancelled.size());
    }
}
