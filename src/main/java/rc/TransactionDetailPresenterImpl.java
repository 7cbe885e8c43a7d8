package rc;

import com.selravik.checkout.loyalty.Transaction;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

/**
 * The transaction comes with the screen's arguments from the history list, so it is shown as is;
 * there is no request.
 */
public class TransactionDetailPresenterImpl extends BasePresenter implements TransactionDetailPresenter {

    private TransactionDetailView view;

    @Override
    public void bind(PresenterView view) {
        this.view = (TransactionDetailView) view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onViewInitialised(Transaction transaction) {
        if (view != null) {
            view.setData(transaction);
        }
    }
}
