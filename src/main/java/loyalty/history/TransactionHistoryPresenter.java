/*
 * Presenter contract that adds loading one page of transaction history.
 */
package loyalty.history;

import app.mvp.base.Presenter;

public interface TransactionHistoryPresenter extends Presenter {
    void loadTransactions(int page);
}
