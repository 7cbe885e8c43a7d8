/*
 * Callback invoked with the transaction whose history item was clicked.
 */
package loyalty.history;

import com.selravik.checkout.loyalty.Transaction;

public interface TransactionClickListener {
    void onTransactionHistoryItemClick(Transaction transaction);
}
