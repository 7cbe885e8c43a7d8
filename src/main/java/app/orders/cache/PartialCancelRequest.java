/*
 * Runs a partial cancellation under code 4013 as two dependent service calls and sends one
 * PartialOrderCancelResponse to the task's callback, or parks it on the handler.
 */
package app.orders.cache;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.PartialOrderCancelResponse;

class PartialCancelRequest extends ExecuteRequest<PartialOrderCancelResponse> {

    private final PartialCancelTask task;

    PartialCancelRequest(PartialCancelTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        // The partial cancellation is created first and only then updated with the selected products
        final MCommBaseResponse mCommBaseResponse = task.handler.callCreatePartialCancellation(task.orderNo,
                task.arg1, task.arg2);

        // The update runs only when the create reply exists and reports success.
        PartialOrderCancelResponse result = null;
        if (mCommBaseResponse != null && mCommBaseResponse.isSuccessful()) {
            result = task.handler.callUpdatePartialCancel(task.products, task.orderNo,
                    task.reasonCode, task.reasonMessage, task.arg1, task.arg2);
        }

        // The receiver never gets null. Example: a failed create skips the update, and an empty
        // PartialOrderCancelResponse is delivered instead.
        if (result == null)
            result = new PartialOrderCancelResponse();

        // A callback that is missing or no longer valid gets nothing; the result is parked under
        // 4013.
        if (task.callback == null || !task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4013, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
