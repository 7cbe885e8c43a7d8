package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.IncidentByIdResponse;

class GetIncidentByIdRequest extends ExecuteRequest<IncidentByIdResponse> {
    final GetIncidentByIdTask task;

    @Override
    protected void execute() throws Exception {
        IncidentByIdResponse response = task.requestHandler.fetchIncidentById(task.incidentId, task.accessToken);
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            // A missing or invalid callback saves the response under 3004, which
            // checkInRequestQueue casts back to IncidentByIdResponse.
            task.requestHandler.saveResponse(new ResponseWrapper(3004, response, null, null));
        }
    }

    GetIncidentByIdRequest(GetIncidentByIdTask taskObj) {
        this.task = taskObj;
    }
}
