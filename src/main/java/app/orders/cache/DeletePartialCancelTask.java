/*
 * Holds the values of one delete-partial-cancellation and, run on the handler's executor, builds a
 * DeletePartialCancelRequest tagged 4014.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class DeletePartialCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg4 hold, in order, the order number, cart number, zip code and sid given to
     * deletePartialOrderCancellation. They are passed on to callDeletePartialCancellation in that
     * same order.
     */
    final String arg1;
    final String arg2;
    final String arg3;
    final String arg4;

    DeletePartialCancelTask(OrderCancelHandler handler,
                            String arg1,
                            String arg2,
                            String arg3,
                            String arg4,
                            ServiceCallback callback) {
        this.handler = handler;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.callback = callback;
    }

    @Override
    public void run() {
        new DeletePartialCancelRequest(this).setCallback(callback)
                .setAPIName("Delete-PartialOrderCancel")
                .setRequestCode(4014)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
