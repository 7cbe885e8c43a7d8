package cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.sqc.model.IncidentTicketResponse;

class RaiseIncidentRequest extends ExecuteRequest<IncidentTicketResponse> {
    final RaiseIncidentTask task;

    @Override
    protected void execute() throws Exception {
        // customerId is passed as fetchRaiseIncident's partyId parameter.
        IncidentTicketResponse response = task.requestHandler.fetchRaiseIncident(task.requestBody, task.accessToken, task.customerId);
        if (task.callback != null && task.callback.isValid()) {
            task.callback.callbackDone(response, null, null);
        } else {
            task.requestHandler.saveResponse(new ResponseWrapper(3001, response, null, null));
        }
    }

    RaiseIncidentRequest(RaiseIncidentTask taskObj) {
        this.task = taskObj;
    }
}
