/*
 * Abstracts where transaction history pages come from; results go to the given callback.
 */
package loyalty.history;

import com.selravik.network.util.ServiceCallback;

import com.selravik.checkout.loyalty.TransactionsResponse;

interface TransactionHistoryDataSource {
    void getTransactionHistory(String sessionKey, int pageNumber, ServiceCallback<TransactionsResponse> callback);
}
