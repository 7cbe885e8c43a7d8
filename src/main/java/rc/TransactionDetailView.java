package rc;

import com.selravik.checkout.loyalty.Transaction;

import app.mvp.base.PresenterView;

/**
 * The transaction detail (receipt) screen.
 */
public interface TransactionDetailView extends PresenterView {

    void setData(Transaction transactionDetail);
}
