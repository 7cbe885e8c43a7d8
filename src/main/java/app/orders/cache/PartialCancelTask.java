/*
 * Holds the values of one partial cancellation and, run on the handler's executor, builds a
 * PartialCancelRequest tagged 4013.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;

import java.util.ArrayList;

class PartialCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    final String orderNo;
    /**
     * arg1 and arg2 hold the zip code and sid handed in by cancelOrderPartially. Both the create
     * and the update call receive them.
     */
    final String arg1;
    final String arg2;

    /**
     * The raw list holds the OrderLine entries from cancelOrderPartially and becomes the products
     * of the update payload.
     */
    final ArrayList products;
    final int reasonCode;
    final String reasonMessage;

    PartialCancelTask(OrderCancelHandler handler,
                      String orderNo,
                      String arg1,
                      String arg2,
                      ArrayList products,
                      int reasonCode,
                      String reasonMessage,
                      ServiceCallback callback) {
        this.handler = handler;

        this.orderNo = orderNo;
        this.arg1 = arg1;
        this.arg2 = arg2;

        this.products = products;
        this.reasonCode = reasonCode;
        this.reasonMessage = reasonMessage;

        this.callback = callback;
    }

    @Override
    public void run() {
        new PartialCancelRequest(this).setCallback(callback)
                .setAPIName("PartialOrder-Cancel")
                .setRequestCode(4013)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
