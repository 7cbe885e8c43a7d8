/*
 * Drives the resend-email screen. A click checks connectivity, shows progress, records the
 * in-flight request id on the view and sends the token request. The shared resendCallback receives
 * the result, clears progress and hands the response to the base class's result handling, whose
 * success and failure hooks are overridden here. After rotation, applyAttachCallbacks reconnects
 * the callback to a still-running request. A success disables the button for 30 seconds. The view
 * field is set by bind and cleared by unbind, so the callback and the timer must check it for
 * null.
 */
package app.loyalty.email;

import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;

public class ResendEmailPresenterImpl extends BasePresenter implements ResendEmailPresenter {


    /**
     * Null between unbind and the next bind; onPause, onResume and the click handler dereference
     * it without a check, so they rely on a view being bound.
     */
    private ResendEmailView view;
    /**
     * Set when the 30-second lock ends; onResume reads it once to re-enable the button on a view
     * bound after the timer fired, then resets it.
     */
    private boolean resendEnabled;

    /**
     * One callback instance serves both fresh requests and reattached ones, so markValid and
     * markInvalid in onResume and onPause apply to whichever request is running.
     */
    private final ServiceCallback<HttpOkResponse> resendCallback = new ServiceCallback<HttpOkResponse>() {
        @Override
        public void done(HttpOkResponse baseResponse, AppError appError, Exception e) {
            // If no view is bound the result is dropped here, including the call to
            // handleResultForApi.
            if (view != null) {
                view.showProgress(false);
                // The pair (false, -1) tells the view no request is in flight;
                // applyAttachCallbacks treats -1 as "nothing to reattach".
                view.notifyApiHit(false, -1);
                handleResultForApi(LoyaltyService.LOYALTY_RESEND_EMAIL_TOKEN_REQUEST, view, baseResponse);
            }
        }
    };

    private final EmailTokenResender emailTokenResender;

    public ResendEmailPresenterImpl() {
        emailTokenResender = new EmailTokenResenderImpl();
    }

    @Override
    public void applyAttachCallbacks(boolean isApiInProgress, int apiId) {
        super.applyAttachCallbacks(isApiInProgress, apiId);
        Timber.d(" attach callback with key -> " + apiId + " and status : " + isApiInProgress + " : useful if api hasn't is still in execution and hasn't delivered result");
        // Example: the view reported (true, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST) before a rotation,
        // so on reattach the progress reappears and the callback is attached to that request id;
        // any other id is ignored here.
        if (isApiInProgress && apiId != -1) {
            if (apiId == LoyaltyService.LOYALTY_RESEND_EMAIL_TOKEN_REQUEST) {
                view.showProgress(true);
                LoyaltyService.getInstance().attachRequest(apiId, resendCallback);
            }
        }
    }

    @Override
    protected void handleApiFailure(int apiId, int errorCode, PresenterView view) {
        // A 404 is treated as an expired session and goes to the bound presenter view, not to the
        // view parameter. Every other code uses the base handling.
        if (errorCode == 404) {
            this.view.handleSessionExpire();
        } else {
            super.handleApiFailure(apiId, errorCode, view);
        }
    }

    @Override
    protected void handleApiSuccess(int apiId, BaseResponse baseResponse) {
        // Only the resend request is handled. The button is disabled at once, before the timer
        // below is posted.
        if (apiId == LoyaltyService.LOYALTY_RESEND_EMAIL_TOKEN_REQUEST) {
            view.enableResendEmail(false);
            // Resend stays disabled for 30 seconds (30_000 ms) after a success. The end is posted to
            // the main thread, where the view is bound and unbound. If no view is bound when it
            // runs, resendEnabled carries the result to onResume.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    resendEnabled = true;
                    Timber.d("30000 Seconds countdown ended with view is -> " + view);
                    if (view != null) {
                        view.enableResendEmail(true);
                    }
                }
            }, 30_000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        view.showProgress(false);
        // Paired with markValid in onResume, so the callback's validity follows the pause/resume
        // cycle.
        resendCallback.markInvalid();
    }

    @Override
    public void onResendEmailClicked() {
        if (checkConnectivity()) {
            view.showProgress(true);
            // Recording the request id on the view lets applyAttachCallbacks reattach
            // resendCallback if the screen is recreated before the result arrives.
            view.notifyApiHit(true, LoyaltyService.LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
            // The session key comes from the currently logged-in user held by UserService.
            emailTokenResender.resendEmailToken(UserService.getInstance().getUser().getSessionKey(), resendCallback);
        } else {
            notifyViewNoConnectivity(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resendCallback.markValid();
        if (resendEnabled) {
            view.enableResendEmail(true);
            resendEnabled = false;
        }
    }

    @Override
    public void bind(PresenterView view) {
        // The cast throws ClassCastException if the bound view does not implement ResendEmailView.
        this.view = (ResendEmailView) view;
    }

    @Override
    public void unbind() {
        this.view = null;
    }
}
