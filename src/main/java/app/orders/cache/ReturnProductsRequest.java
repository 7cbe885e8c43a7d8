/*
 * Sends a return-products call through the handler with the task's three values and routes the
 * OrderResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.OrderResponse;

class ReturnProductsRequest extends ExecuteRequest<OrderResponse> {

    private final ReturnProductsTask task;

    ReturnProductsRequest(ReturnProductsTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final OrderResponse result = task.handler.callGetReturnProducts(task.arg1, task.arg2, task.arg3);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4008, one of the OrderResponse codes.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4008, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
