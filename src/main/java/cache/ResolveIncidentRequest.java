package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.SqcBaseResponse;

class ResolveIncidentRequest extends ExecuteRequest<SqcBaseResponse> {
    final ResolveIncidentTask task;

    @Override
    protected void execute() throws Exception {
        SqcBaseResponse response = task.requestHandler.fetchResolveIncident(task.ticketCrmId, task.accessToken);
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            // A missing or invalid callback saves the response under 3005, which
            // checkInRequestQueue delivers as a SqcBaseResponse.
            task.requestHandler.saveResponse(new ResponseWrapper(3005, response, null, null));
        }
    }

    ResolveIncidentRequest(ResolveIncidentTask taskObj) {
        this.task = taskObj;
    }
}
