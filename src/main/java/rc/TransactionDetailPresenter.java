package rc;

import com.selravik.checkout.loyalty.Transaction;

import app.mvp.base.Presenter;

/**
 * Presenter of the transaction detail screen.
 */
public interface TransactionDetailPresenter extends Presenter {

    void onViewInitialised(Transaction transaction);
}
