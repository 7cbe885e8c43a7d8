/*
 * Loads pages of loyalty transaction history for a bound view and passes the results back to it.
 * loadTransactions shows progress, flags the request as in flight and asks the data source for a
 * page. A single shared callback hides progress and hands the response to the inherited
 * handleResultForApi, and the success and failure overrides here update the view. The view is used
 * in loadTransactions without a null check, so bind must come first. onPause and onResume toggle
 * the callback, and applyAttachCallbacks reattaches it to a request that is still running.
 */
package loyalty.history;

import com.selravik.checkout.loyalty.TransactionsResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import timber.log.Timber;

public class TransactionHistoryPresenterImpl extends BasePresenter implements TransactionHistoryPresenter {

    private TransactionHistoryView view;

    /**
     * Shared by new requests and by reattachment in applyAttachCallbacks, and toggled by onPause
     * and onResume.
     */
    private final ServiceCallback<TransactionsResponse> callback = new ServiceCallback<TransactionsResponse>() {
        @Override
        public void done(TransactionsResponse response, AppError error, Exception reason) {
            // A result that arrives after unbind is dropped without touching any view.
            if (view != null) {
                view.showProgress(false);
                // -1 clears the in-flight request key set in loadTransactions.
                view.notifyApiHit(false, -1);
                handleResultForApi(LoyaltyService.LOYALTY_TRANSACTION_HISTORY_REQUEST, view, response);
            }
        }
    };

    private final TransactionHistoryDataSource dataSource = new TransactionHistoryDataSourceImpl();

    @Override
    public void applyAttachCallbacks(boolean isCdmSession, int apiRequestKey) {
        super.applyAttachCallbacks(isCdmSession, apiRequestKey);
        Timber.d(" attach callback with key -> " + apiRequestKey + " and status : " + isCdmSession + " : useful if api hasn't is still in execution and hasn't delivered result");
        // Reattaches only when a request key other than -1 is still recorded, which is the value
        // the callback sets once a result is delivered.
        if (isCdmSession && apiRequestKey != -1) {
            view.showProgress(true);
            LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_TRANSACTION_HISTORY_REQUEST, callback);
        }
    }

    @Override
    protected void handleApiFailure(int requestCode, int errorCode, PresenterView view) {
        if (errorCode != 14098) {
            super.handleApiFailure(requestCode, errorCode, view);
        } else if (errorCode == 404) {
            view.showProgress(false);
            view.setBackPressState(false);
            view.handleSessionExpire();
        } else {
            view.showProgress(false);
            view.setBackPressState(false);
        }
        // Runs after each branch above, so on failure the bound view is also told that no
        // transactions were found.
        this.view.noTransactionFound();
    }

    @Override
    protected void handleApiSuccess(int requestCode, BaseResponse response) {

        switch (requestCode) {

            case LoyaltyService.LOYALTY_TRANSACTION_HISTORY_REQUEST:
                TransactionsResponse transactionsResponse = (TransactionsResponse) response;
                // A null list and an empty list are both shown as no transactions.
                if (transactionsResponse.getTransactions() != null && !transactionsResponse.getTransactions().isEmpty()) {
                    view.addAllTransaction(transactionsResponse.getTransactions());
                } else {
                    view.noTransactionFound();
                }
                break;
            default:
                super.handleApiSuccess(requestCode, response);
                break;
        }

    }

    @Override
    public void loadTransactions(int page) {
        // Requested before the connectivity check, so it runs even when the page request is
        // skipped.
        MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (checkConnectivity()) {
            view.showProgress(true);
            // Records the request key so that applyAttachCallbacks can reattach if the view is
            // recreated while the request runs.
            view.notifyApiHit(true, LoyaltyService.LOYALTY_TRANSACTION_HISTORY_REQUEST);
            dataSource.getTransactionHistory(UserService.getInstance().getUser().getSessionKey(),  page, callback);
        } else {
            notifyViewNoConnectivity(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        callback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        callback.markValid();
    }

    @Override
    public void bind(PresenterView view) {
        // The cast means any bound view must implement TransactionHistoryView, or a
        // ClassCastException is thrown here.
        this.view = (TransactionHistoryView)view;
    }

    @Override
    public void unbind() {
        view = null;
    }
}
