/*
 * Holds the values of one return-details fetch and, run on the handler's executor, builds a
 * ReturnDetailsRequest tagged 4007.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class ReturnDetailsTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg3 hold the order number, email and zip code given to fetchReturnDetails, passed
     * on to callGetReturnDetails in that order.
     */
    final String arg1;
    final String arg2;
    final String arg3;

    ReturnDetailsTask(OrderCancelHandler handler,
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
        new ReturnDetailsRequest(this).setCallback(callback)
                .setAPIName("OTS-ReturnDetails")
                .setRequestCode(4007)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
