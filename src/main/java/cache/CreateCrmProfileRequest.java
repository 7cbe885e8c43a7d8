/*
 * Runs the profile creation call for a CreateCrmProfileTask on the executor thread that started
 * it. The response goes straight to the task's callback when one is set; nothing is stored
 * otherwise.
 */
package cache;

import com.selravik.network.ExecuteRequest;
import com.mivenix.sqc.model.BasicSqcResponse;

class CreateCrmProfileRequest extends ExecuteRequest<BasicSqcResponse> {
    final CreateCrmProfileTask task;

    @Override
    protected void execute() throws Exception {
        BasicSqcResponse response = task.requestHandler.fetchCrmProfile(task.profile, task.accessToken);
        if (task.callback != null) {
            task.callback.callbackDone(response, null, null);
        }
    }

    CreateCrmProfileRequest(CreateCrmProfileTask taskObj) {
        this.task = taskObj;
    }
}
