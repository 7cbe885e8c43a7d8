/*
 * View contract for transaction history: receives a page of transactions or a no-results notice.
 */
package loyalty.history;

import com.selravik.checkout.loyalty.Transaction;

import java.util.List;

import app.mvp.base.PresenterView;

public interface TransactionHistoryView extends PresenterView {
void noTransactionFound();
    void addAllTransaction(List<Transaction> transactionList);
}
