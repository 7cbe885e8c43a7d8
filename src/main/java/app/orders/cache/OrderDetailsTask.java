/*
 * Holds the values of one order-details fetch and, run on the handler's executor, builds an
 * OrderDetailsRequest tagged 4004.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class OrderDetailsTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 and arg2 hold the order number and email given to fetchOrderDetails, passed on to
     * callGetOrderDetails in that order.
     */
    final String arg1;
    final String arg2;

    OrderDetailsTask(OrderCancelHandler handler,
                     String arg1,
                     String arg2,
                     ServiceCallback callback) {
        this.handler = handler;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback = callback;
    }

    @Override
    public void run() {
        new OrderDetailsRequest(this).setCallback(callback)
                .setAPIName("OTS-OrderDetails")
                .setRequestCode(4004)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
