/*
 * Holds the values of one return-products fetch and, run on the handler's executor, builds a
 * ReturnProductsRequest tagged 4008.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

class ReturnProductsTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    /**
     * arg1 to arg3 hold the order number, email and zip code given to fetchReturnProducts, passed
     * on to callGetReturnProducts in that order.
     */
    final String arg1;
    final String arg2;
    final String arg3;

    ReturnProductsTask(OrderCancelHandler handler,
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
        new ReturnProductsRequest(this).setCallback(callback)
                .setAPIName("OTS-ReturnProducts")
                .setRequestCode(4008)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
