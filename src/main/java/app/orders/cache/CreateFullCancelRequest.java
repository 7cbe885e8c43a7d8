/*
 * Sends a create-full-cancellation call through the handler with the task's three values and
 * routes the CancelOrderResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.CancelOrderResponse;

class CreateFullCancelRequest extends ExecuteRequest<CancelOrderResponse> {

    private final CreateFullCancelTask task;

    CreateFullCancelRequest(CreateFullCancelTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final CancelOrderResponse result = task.handler.callCreateFullCancellation(task.arg1, task.arg2, task.arg3);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4010, the code CreateFullCancelTask sets.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4010, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
