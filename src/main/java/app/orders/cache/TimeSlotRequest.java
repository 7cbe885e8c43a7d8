/*
 * Runs one time-slot call and hands the result to the task's callback. When the callback is
 * missing or no longer valid, it stores the result through the handler instead.
 */
package app.orders.cache;

import com.selravik.checkout.TimeSlotResponse;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;

class TimeSlotRequest extends ExecuteRequest<TimeSlotResponse> {

    private final TimeSlotTask task;

    TimeSlotRequest(TimeSlotTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        // An exception from the call leaves execute here, so neither the callback nor saveResponse
        // runs.
        final TimeSlotResponse result = task.handler.callGetTimeSlot(task.payload, task.cart, task.token);
        // Without a valid callback the result is saved under 4015, the code TimeSlotTask sets.
        if(task.callback == null ||!task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4015, result, null, null));
        else task.callback.callbackDone(result, null, null);
    }
}
