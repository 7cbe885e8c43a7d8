/*
 * Carries the arguments of one all-orders fetch onto the handler's executor. When run, it builds
 * an AllOrdersRequest tagged 4002, the code under which that request parks an undelivered result.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class AllOrdersTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    final boolean forceRefresh;
    final String arg;

    AllOrdersTask(OrderCancelHandler handler, boolean forceRefresh, String arg, ServiceCallback callback) {
        this.handler = handler;
        this.forceRefresh = forceRefresh;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AllOrdersRequest(this).setCallback(callback)
                .setAPIName("OTS-getAllOrder")
                .setRequestCode(4002)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
