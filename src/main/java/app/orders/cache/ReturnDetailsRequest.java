/*
 * Sends a return-details call through the handler with the task's three values and routes the
 * OrderResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.OrderResponse;

class ReturnDetailsRequest extends ExecuteRequest<OrderResponse> {

    private final ReturnDetailsTask task;

    ReturnDetailsRequest(ReturnDetailsTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final OrderResponse result = task.handler.callGetReturnDetails(task.arg1, task.arg2, task.arg3);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4007, one of the OrderResponse codes.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4007, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
