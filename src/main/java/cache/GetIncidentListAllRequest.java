package cache;

import com.selravik.network.ExecuteRequest;
import com.mivenix.sqc.model.IncidentData;
import com.mivenix.sqc.model.IncidentListResponse;

import java.util.List;

class GetIncidentListAllRequest extends ExecuteRequest<IncidentListResponse> {
    final GetIncidentListAllTask task;

    @Override
    protected void execute() throws Exception {
        IncidentListResponse response = task.requestHandler.fetchIncidentListAll(task.accessToken);
        // addAllIncidents is reached only for a non-null, successful response with at least one
        // incident; a null or empty list leaves the manager unchanged.
        if (response != null && response.isSuccessful()) {
            List<IncidentData> list = response.getIncidents();
            if (list != null && !list.isEmpty()) {
                UserIncidentManager.getInstance().addAllIncidents(list);
            }
        }
        // The callback gets the response even when it is null or unsuccessful, and only after the
        // manager update.
        if (task.callback != null) {
            task.callback.callbackDone(response, null, null);
        }
    }

    GetIncidentListAllRequest(GetIncidentListAllTask taskObj) {
        this.task = taskObj;
    }
}
