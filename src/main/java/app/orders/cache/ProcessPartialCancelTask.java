/*
 * Holds the values of one process-partial-cancellation and, run on the handler's executor, builds
 * a ProcessPartialCancelRequest tagged 4017.
 */
package app.orders.cache;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.ProcessPartialCancelOrderPayload;

class ProcessPartialCancelTask implements Runnable {

    final OrderCancelHandler handler;
    final ServiceCallback callback;

    final ProcessPartialCancelOrderPayload payload;
    /**
     * cart and token hold the country code and e-mail id given to processPartialCancelOrder. They
     * are passed to callProcessPartialCancel after the payload, in that order.
     */
    final String cart;
    final String token;

    ProcessPartialCancelTask(OrderCancelHandler handler,
                             ProcessPartialCancelOrderPayload payload,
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
        new ProcessPartialCancelRequest(this).setCallback(callback)
                .setAPIName("Process-PartialOrderCancel")
                .setRequestCode(4017)
                .setRequestHandler(handler)
                .executeRequest();
    }
}
