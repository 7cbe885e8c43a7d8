/*
 * onSendInviteClick validates the input for its type. It then checks connectivity, shows progress
 * and records the invite id as in flight. Finally it sends the attribute as JSON with the user's
 * session key. The shared callback clears progress and the in-flight record, then passes the
 * response to the base class's result handling. applyAttachCallbacks reconnects that same callback
 * to a pending invite request, and the pause and resume hooks toggle the callback's validity.
 */
package qc;

import com.google.gson.Gson;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.mivenix.loyalty.services.LoyaltyService;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

/**
 * Checks the friend's e-mail or mobile number and sends the invite (request 2005, POST
 * inviteikeafriends) with it as the one attribute of a loyalty request.
 */
public class SpreadTheWorldInvitePresenterImpl extends BasePresenter implements SpreadTheWorldInvitePresenter {

    /**
     * Null after unbind. The callback checks it, but onSendInviteClick and applyAttachCallbacks
     * use it directly, so both need a bound view.
     */
    private SpreadTheWorldInviteView view;

    /**
     * A single callback serves both a fresh send and a reattached request, so the pause and resume
     * marking applies to both.
     */
    private final ServiceCallback<LoyaltyCodeResponse> inviteCallback = new ServiceCallback<LoyaltyCodeResponse>() {
        @Override
        public void done(LoyaltyCodeResponse response, AppError error, Exception exception) {
            if (view != null) {
                view.showProgress(false);
                // false with -1 undoes the notifyApiHit(true, invite id) made before sending.
                view.notifyApiHit(false, -1);
                handleResultForApi(LoyaltyService.LOYALTY_INVITE_FRIEND_REQUEST, view, response);
            }
        }
    };

    @Override
    public void bind(PresenterView view) {
        // Throws ClassCastException unless the bound view implements SpreadTheWorldInviteView.
        this.view = (SpreadTheWorldInviteView) view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void applyAttachCallbacks(boolean isApiInProgress, int apiId) {
        // Reattaches only when the view reports an invite request still in flight; any other id or
        // a finished call does nothing.
        if (isApiInProgress && apiId == LoyaltyService.LOYALTY_INVITE_FRIEND_REQUEST) {
            view.showProgress(true);
            LoyaltyService.getInstance().attachRequest(apiId, inviteCallback);
        }
    }

    @Override
    public void onSendInviteClick(String value, int inputType) {
        LoyaltySignUpAttributes attribute;
        // Any inputType other than 1, not just 0, takes the mobile branch.
        if (inputType == 1) {
            if (!KSAUtils.isEmailIdValid(value)) {
                view.onInvalidEmail();
                return;
            }
            // The untrimmed value is validated, but the trimmed address is what gets sent.
            attribute = new LoyaltySignUpAttributes("MLPA000005", value.trim());
        } else {
            if (!KSAUtils.isMobileNumberValid(value)) {
                view.onInvalidMobileNumber();
                return;
            }
            // The number goes out in the form convertNumberToServerFormat produces, not as typed.
            attribute = new LoyaltySignUpAttributes("MLPA000006", BaseAppUtil.convertNumberToServerFormat(value));
        }
        // Checked after validation, so invalid input is reported even when offline, and nothing is
        // shown or recorded before this point.
        if (!checkConnectivity()) {
            notifyViewNoConnectivity(view);
            return;
        }
        LoyaltyAccountRequest request = new LoyaltyAccountRequest();
        request.addAttributePair(attribute);
        view.showProgress(true);
        // Recording the id before the call lets a later applyAttachCallbacks with this id reattach
        // the callback.
        view.notifyApiHit(true, LoyaltyService.LOYALTY_INVITE_FRIEND_REQUEST);
        // Needs a signed-in user, since getUser() is dereferenced for the session key.
        LoyaltyService.getInstance().runSendInviteApi(UserService.getInstance().getUser().getSessionKey(),
                new Gson().toJson(request), inviteCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        inviteCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        inviteCallback.markValid();
    }

    @Override
    protected void handleApiSuccess(int apiId, BaseResponse response) {
        // Only the invite id shows success; other ids, or a view already unbound, do nothing.
        if (apiId == LoyaltyService.LOYALTY_INVITE_FRIEND_REQUEST && view != null) {
            view.onSendInviteSuccess();
        }
    }
}
