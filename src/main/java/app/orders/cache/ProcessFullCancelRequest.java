/*
 * Sends a process-full-cancellation call through the handler with the task's five values and
 * routes the CancelOrderResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.CancelOrderResponse;

class ProcessFullCancelRequest extends ExecuteRequest<CancelOrderResponse> {

    private final ProcessFullCancelTask task;

    ProcessFullCancelRequest(ProcessFullCancelTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final CancelOrderResponse result = task.handler.callProcessFullCancellation(task.arg1, task.arg2, task.arg3, task.arg4, task.arg5);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4012, the code ProcessFullCancelTask sets.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4012, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
