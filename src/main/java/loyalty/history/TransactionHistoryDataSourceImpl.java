/*
 * Fetches one page of loyalty transaction history by passing the session key, page number and
 * callback straight to the LoyaltyService singleton.
 */
package loyalty.history;

import com.selravik.checkout.loyalty.TransactionsResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

public class TransactionHistoryDataSourceImpl implements TransactionHistoryDataSource {

    @Override
    public void getTransactionHistory(String sessionKey, int pageNumber, ServiceCallback<TransactionsResponse> callback) {
        LoyaltyService.getInstance().getTransactionHistory(sessionKey, pageNumber, callback);
    }
}
