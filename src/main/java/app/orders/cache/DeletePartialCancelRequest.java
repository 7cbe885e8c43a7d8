/*
 * Sends a delete-partial-cancellation call through the handler with the task's four values and
 * routes the MCommBaseResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;

class DeletePartialCancelRequest extends ExecuteRequest<MCommBaseResponse> {

    private final DeletePartialCancelTask task;

    DeletePartialCancelRequest(DeletePartialCancelTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final MCommBaseResponse result = task.handler.callDeletePartialCancellation(task.arg1, task.arg2, task.arg3, task.arg4);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4014, the code DeletePartialCancelTask sets.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4014, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
