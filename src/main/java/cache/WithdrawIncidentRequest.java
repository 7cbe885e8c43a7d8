package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.SqcBaseResponse;

class WithdrawIncidentRequest extends ExecuteRequest<SqcBaseResponse> {
    final WithdrawIncidentTask task;

    @Override
    protected void execute() throws Exception {
        SqcBaseResponse response = task.requestHandler.fetchWithdrawIncident(task.ticketCrmId, task.accessToken);
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            // A missing or invalid callback saves the response under 3006, which
            // checkInRequestQueue delivers as a SqcBaseResponse.
            task.requestHandler.saveResponse(new ResponseWrapper(3006, response, null, null));
        }
    }

    WithdrawIncidentRequest(WithdrawIncidentTask taskObj) {
        this.task = taskObj;
    }
}
