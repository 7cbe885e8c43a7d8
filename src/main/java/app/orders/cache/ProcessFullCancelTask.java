/*
 * Holds the values of one process-full-cancellation and, run on the handler's executor, builds a
 * ProcessFullCancelRequest tagged 4012.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class ProcessFullCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg5 hold, in order, the order number, password, zip code, sid and reason code given
     * to processFullOrderCancellation. They are passed to callProcessFullCancellation positionally
     * in that same order.
     */
    final String arg1;
    final String arg2;
    final String arg3;
    final String arg4;
    final String arg5;

    ProcessFullCancelTask(OrderCancelHandler handler,
                          String arg1,
                          String arg2,
                          String arg3,
                          String arg4,
                          String arg5,
                          ServiceCallback callback) {
        this.handler = handler;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.callback = callback;
    }

    @Override
    public void run() {
        new ProcessFullCancelRequest(this).setCallback(callback)
                .setAPIName("PROCESS-CancelOrder")
                .setRequestCode(4012)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
