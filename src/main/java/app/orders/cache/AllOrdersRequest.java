/*
 * Loads the user's order history for code 4002. It reads the UserOrderManager store first and goes
 * to the network only when that store yields nothing, then hands the result to a valid callback or
 * parks it on the handler.
 */
package app.orders.cache;

import com.selravik.network.ExecuteRequest;
import com.selravik.network.util.ResponseWrapper;
import com.mivenix.ots.model.OrderHistory;
import com.mivenix.ots.model.OrderHistoryResponse;

import java.util.List;

class AllOrdersRequest extends ExecuteRequest<OrderHistoryResponse> {

    private final AllOrdersTask task;

    AllOrdersRequest(AllOrdersTask task) {
        this.task = task;
    }

    @Override
    protected void execute() throws Exception {
        // forceRefresh makes the stored list count as absent, so the network branch runs. A null
        // or empty store leads to the same branch.
        final List<OrderHistory> storeStatuses = task.forceRefresh ? null
                : UserOrderManager.getInstance().getAllOrders();

        OrderHistoryResponse result;
        if (storeStatuses == null || storeStatuses.isEmpty()) {
            result = task.handler.callGetAllOrders(task.arg);
            if (result != null && result.isSuccessful()) {
                List<OrderHistory> statuses = result.getOrders();
                // Only a successful, non-empty list is stored; an empty reply leaves the store
                // empty, so the next call fetches again.
                if (statuses != null && !statuses.isEmpty())
                    UserOrderManager.getInstance().addAllOrders(statuses);
            }
        } else {
            // Example: forceRefresh false and three stored orders send no request; this built
            // response carries those three orders, marked successful with code 200.
            result = new OrderHistoryResponse();
            result.setOrders(storeStatuses);
            result.setSuccessful(true);
            result.setResponseCode(200);
        }
        if (task.callback == null || !task.callback.isValid())
            task.handler.saveResponse(new ResponseWrapper(4002, result, null, null));
        else task.callback.callbackDone(result, null, null);

    }
}
