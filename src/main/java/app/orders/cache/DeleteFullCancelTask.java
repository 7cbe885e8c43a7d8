/*
 * Holds the values of one delete-full-cancellation and, run on the handler's executor, builds a
 * DeleteFullCancelRequest tagged 4011.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class DeleteFullCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg3 hold, in order, the order number, zip code and sid given to
     * deleteFullOrderCancellation, and are passed on to callDeleteFullCancellation in that order.
     */
    final String arg1;
    final String arg2;
    final String arg3;

    DeleteFullCancelTask(OrderCancelHandler handler,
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
        new DeleteFullCancelRequest(this).setCallback(callback)
                .setAPIName("DELETE-CancelOrder")
                .setRequestCode(4011)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
