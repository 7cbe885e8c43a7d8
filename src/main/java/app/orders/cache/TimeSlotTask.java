/*
 * Holds the values of one available-time-slot query for a partial cancellation and, run on the
 * handler's executor, builds a TimeSlotRequest tagged 4015.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;

class TimeSlotTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    final GetAvailTimeSlotForPartialOrderCancellationPayload payload;
    /**
     * cart and token hold the country code and sid given to
     * getAvailTimeSlotForPartialOrderCancellation, in that order, beside the payload.
     */
    final String cart;
    final String token;

    TimeSlotTask(OrderCancelHandler handler,
                 GetAvailTimeSlotForPartialOrderCancellationPayload payload,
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
        // The code 4015 set here is the one this request is known by in the handler.
        new TimeSlotRequest(this).setCallback(callback)
                .setAPIName("AvailableTimeslotForPartialOrderCancel")
                .setRequestCode(4015)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
