/*
 * Holds the values of one time-slot reservation for a partial cancellation and, run on the
 * handler's executor, builds a ReserveTimeSlotRequest tagged 4016.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.ReserveTimeSlotForPartialOrderCancellationPayload;

class ReserveTimeSlotTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    final ReserveTimeSlotForPartialOrderCancellationPayload payload;
    /**
     * cart and token hold the country code and sid given to
     * reserveTimeSlotForPartialOrderCancellation. They reach callReserveTimeSlot as its orderId
     * and sessionId.
     */
    final String cart;
    final String token;

    ReserveTimeSlotTask(OrderCancelHandler handler,
                        ReserveTimeSlotForPartialOrderCancellationPayload payload,
                        String cart, String token,
                        ServiceCallback callback) {
        this.handler = handler;
        this.payload = payload;
        this.cart = cart;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        new ReserveTimeSlotRequest(this).setCallback(callback)
                .setAPIName("ReserveTimeslotForPartialOrderCancel")
                .setRequestCode(4016)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
