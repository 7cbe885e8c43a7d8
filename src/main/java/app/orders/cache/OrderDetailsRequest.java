/*
 * Fetches one order's details through the handler with the task's two values and passes the
 * OrderResponse to the callback when it is present and still valid.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.mivenix.ots.model.OrderResponse;

class OrderDetailsRequest extends ExecuteRequest<OrderResponse> {

    private final OrderDetailsTask task;

    OrderDetailsRequest(OrderDetailsTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final OrderResponse result = task.handler.callGetOrderDetails(task.arg1, task.arg2);
        if(task.callback != null &&task.callback.isValid())
            task.callback.callbackDone(result, null, null);
    }
}
