/*
 * Holds the values of one create-full-cancellation and, run on the handler's executor, builds a
 * CreateFullCancelRequest tagged 4010.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class CreateFullCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg3 hold, in order, the order number, zip code and phone number given to
     * createFullOrderCancellation, and are passed on to callCreateFullCancellation in that order.
     */
    final String arg1;
    final String arg2;
    final String arg3;

    CreateFullCancelTask(OrderCancelHandler handler,
                         String arg1,
                         String arg2,
                         String arg3,
                         ServiceCallback callback) {
        this.handler = handler;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
    }

    @Override
    public void run() {
        new CreateFullCancelRequest(this).setCallback(callback)
                .setAPIName("CREATE-CancelOrder")
                .setRequestCode(4010)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
