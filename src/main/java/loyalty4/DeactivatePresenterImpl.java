/*
 * Drives the deactivate screen through a chain of asynchronous calls. Valid input starts a login,
 * a successful login saves the user and requests deactivation, deactivation success triggers a
 * profile sync, and sync success tells the view. Each call reports its request code to the view
 * through notifyApiHit(true, code), and each callback clears it with -1, so after the view is
 * recreated applyAttachCallbacks can rebind the matching callback. A view must be bound before any
 * click or callback, since most paths use it without a null check.
 */
package loyalty4;

import android.text.TextUtils;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.tortalio.IkeaApplication;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import logging.Logger;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

/**
 * Checks the entered credentials, logs the user in, deactivates the loyalty membership
 * and then syncs the user profile.
 * Request code 2004 is the profile sync, 2008 the deactivation.
 */
public class DeactivatePresenterImpl extends BasePresenter implements DeactivatePresenter {

    private DeactivateView view;
    /**
     * Username from the latest click, kept so the login callback can save it with the
     * authenticated user.
     */
    private String email;

    private final ServiceCallback<UserProfileResponse> profileCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse result, AppError errors, Exception e) {
            view.showProgress(false);
            view.notifyApiHit(false, -1);
            handleResultForApi(2004, view, result);
        }
    };

    private final ServiceCallback<MCommBaseResponse> deactivateCallback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse mCommBaseResponse, AppError appError, Exception e) {
            view.notifyApiHit(false, -1);
            view.showProgress(false);
            handleResultForApi(LoyaltyService.LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST, view, mCommBaseResponse);
        }
    };

    private final ServiceCallback<AuthResponse> authCallback = new ServiceCallback<AuthResponse>() {
        @Override
        public void done(AuthResponse response, AppError appError, Exception e) {

            view.notifyApiHit(false, -1);

            // On success the progress stays visible because the flow continues straight into
            // deactivation; only the failure branch hides it.
            if(response != null && response.isAuthSuccessful()) {

                LoyaltyUtils.saveUser(response, email);
                requestFriendDeactivation();

            } else {

                view.showProgress(false);

                // Any null in the response, result or reason chain falls back to an empty reason
                // code.
                if(response != null && response.getAuthenticationResult() != null
                        && response.getAuthenticationResult().getAuthReason() != null){

                    String resultCode = response.getAuthenticationResult().getAuthReason().getReasonCode();
                    view.showLoginFailPopUp(resultCode, e);

                } else {
                    view.showLoginFailPopUp("", e );
                }
            }
        }
    };

    private final DeactivationDataSource dataSource;

    public DeactivatePresenterImpl() {
        dataSource = new DeactivationRepository();
    }

    /**
     * Runs only from the login callback's success path; without a connection it hides the progress
     * the login left showing.
     */
    private void requestFriendDeactivation(){

        boolean hasInternet = NetworkUtil.isConnectionAvailable(IkeaApplication.getInstance());

        if (hasInternet) {
            view.notifyApiHit(true, LoyaltyService.LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
            String sessionKey = UserService.getInstance().getUser().getSessionKey();
            dataSource.deactivateIkeaFriend(sessionKey, deactivateCallback);
        } else {
            view.showProgress(false);
            view.noInternetConnectivity();
        }
    }

    private void loginUser(String username, String password){

        if(checkConnectivity()) {
            view.showProgress(true);
            // The returned id is what the view stores, so a pending login can be reattached under
            // the default case of applyAttachCallbacks.
            int requestId = dataSource.validateUser(username, password, authCallback);
            view.notifyApiHit(true, requestId);

        } else {
            view.showProgress(false);
            view.noInternetConnectivity();
        }
    }

    /**
     * Called only after deactivation succeeds; it does not check connectivity and reads the
     * session key of the current user.
     */
    private void fetchUserProfile(){

        view.notifyApiHit(true, 2004);
        User user = UserService.getInstance().getUser();
        dataSource.syncUserProfile(user.getSessionKey(), profileCallback);
    }

    @Override
    public void applyAttachCallbacks(boolean inProgress, int requestCode) {
        super.applyAttachCallbacks(inProgress, requestCode);
        Logger.d(" attach callback : useful if api still in execution and hasn't delivered result + " + inProgress + requestCode);

        // Nothing is rebound when no request is in flight or the stored code is -1. For example,
        // inProgress true with the deactivation code shows progress and reattaches
        // deactivateCallback to LoyaltyService.
        if (inProgress && requestCode != -1) {
            switch (requestCode) {
                case LoyaltyService.LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST:
                    view.showProgress(true);
                    LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST, deactivateCallback);
                    break;
                case 2004:
                    view.showProgress(true);
                    MCommerceService.getInstance().attachRequest(2004, profileCallback);
                    break;
                case 0:
                    break;
                default:
                    // any other code is the id of a pending login request
                    view.showProgress(true);
                    UserService.getInstance().attacheRequest(requestCode, authCallback);
                    break;
            }
        }
    }

    @Override
    protected void handleApiSuccess(int requestId, BaseResponse result) {

        // Only the profile sync and deactivation codes are acted on; other ids fall through with
        // no effect.
        switch(requestId){

            case 2004:
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                view.onDeactivateSuccessful();
                break;
            case LoyaltyService.LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST:
                fetchUserProfile();
                break;
        }
    }

    @Override public void onCancelClick() {
        if(view!=null) view.cancelDialog();
    }

    @Override public void onDeactivateClick(String username, String password) {

        email = username;
        // Both checks always run so the email and password errors can show together. For example,
        // a valid, logged-in email with an empty or null password shows only the password error
        // and starts no login.
        boolean isValidUser = false;

        // The email must be well formed and must match the logged-in user's email.
        if(!KSAUtils.isEmailIdValid(username) || !LoyaltyUtils.isLoggedInUserEmail(username))
            view.showInvalidEmailError();
        else
            isValidUser = true;

        if(TextUtils.isEmpty(password)) {
            view.showInvalidPasswordError();
            isValidUser = false;
        }

        if(isValidUser) {
            loginUser(username, password);
        }
    }

    /**
     * All three callbacks are marked invalid while paused and valid again in onResume, keeping
     * them in step with the screen's lifecycle.
     */
    @Override public void onPause() {
        super.onPause();
        deactivateCallback.markInvalid();
        authCallback.markInvalid();
        profileCallback.markInvalid();
    }

    @Override public void onResume() {
        super.onResume();
        deactivateCallback.markValid();
        authCallback.markValid();
        profileCallback.markValid();
    }

    /**
     * Throws ClassCastException for a view that is not a DeactivateView.
     */
    @Override public void bind(PresenterView presenterView) {
        view = (DeactivateView) presenterView;
    }

    @Override public void unbind() {
        view = null;
    }
}
