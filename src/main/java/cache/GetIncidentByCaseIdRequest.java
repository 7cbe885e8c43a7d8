package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.IncidentByIdResponse;

class GetIncidentByCaseIdRequest extends ExecuteRequest<IncidentByIdResponse> {

    final GetIncidentByCaseIdTask task;

    @Override
    protected void execute() throws Exception {
        IncidentByIdResponse response = task.requestHandler.fetchIncidentByCaseId(task.caseId, task.customerId, task.accessToken);
        // If the callback is null or isValid returns false, the response goes to saveResponse
        // rather than being dropped.
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            task.requestHandler.saveResponse(new ResponseWrapper(3003, response, null, null));
        }
    }

    GetIncidentByCaseIdRequest(GetIncidentByCaseIdTask taskObj) {
        this.task = taskObj;
    }
}
