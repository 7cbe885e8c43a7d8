package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.SqcBaseResponse;

class ReOpenIncidentRequest extends ExecuteRequest<SqcBaseResponse> {
    final ReOpenIncidentTask task;

    @Override
    protected void execute() throws Exception {
        SqcBaseResponse response = task.requestHandler.fetchReOpenIncident(task.ticketCrmId, task.accessToken);
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            // A missing or invalid callback saves the response under 3007, which
            // checkInRequestQueue delivers as a SqcBaseResponse.
            task.requestHandler.saveResponse(new ResponseWrapper(3007, response, null, null));
        }
    }

    ReOpenIncidentRequest(ReOpenIncidentTask taskObj) {
        this.task = taskObj;
    }
}
