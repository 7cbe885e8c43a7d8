/*
 * Sends a time-slot reservation call through the handler with the task's payload and two strings,
 * and routes the MCommBaseResponse to the task's callback.
 */
package app.orders.cache;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;

class ReserveTimeSlotRequest extends ExecuteRequest<MCommBaseResponse> {

    private final ReserveTimeSlotTask task;

    ReserveTimeSlotRequest(ReserveTimeSlotTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        final MCommBaseResponse result = task.handler.callReserveTimeSlot(task.payload, task.cart, task.token);
        // A callback that is missing or no longer valid gets nothing. The result is parked on the
        // handler under 4016, the code ReserveTimeSlotTask sets.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4016, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
