/*
 * Drives email verification and family-invite acceptance for the fragment. onViewInitialized
 * checks whether the app's task has other activities. If it does, it builds an attribute JSON and
 * sends it through getDataFromInteractor. Otherwise it asks the view to restart the app via the
 * splash screen. getDataFromInteractor gates every request on login and connectivity. Success
 * results chain further calls: verification triggers a user profile sync (2004), and invite
 * acceptance triggers a family account status request. The final step shows a toast and closes the
 * screen, or shows the congratulation screen. The view field is set by bind and cleared by unbind,
 * and the callbacks check it before touching it. onPause and onResume mark the callbacks invalid
 * and valid.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.checkout.loyalty.LoyaltyStatusResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import contract.EmailVerificationPresenterContract;
import contract.EmailVerificationViewContract;

import app.mvp.base.PresenterView;

import family.BaseFamilyPresenter;

import java.util.List;

public class EmailVerificationPresenter extends BaseFamilyPresenter implements EmailVerificationPresenterContract {

    /**
     * Attribute keys paired with values in the request JSON.
     */
    private static final String MPL_EMAIL = "MLPAI00003";
    private static final String MPL_MEMBER_TYPE = "MLPAI00078";
    private static final String MPL_FAMILY_ACCOUNT_STATUS = "MLPAI00080";
    private static final String MPL_LOYALTY_HEAD_ID = "MLPAI00006";

    /**
     * Captured once at construction and used for the profile sync session key; other paths re-read
     * the user from UserService.
     */
    private final User user;
    private EmailVerificationViewContract view;
    private EmailVerificationInteractor interactor;
    private final MCommerceService commerceService;
    /**
     * Stored by onViewInitialized and read when the verification request is sent.
     */
    private String txnRefId;
    /**
     * Selects which not-logged-in message getDataFromInteractor shows.
     */
    private boolean isFamilyInvite;

    EmailVerificationPresenter() {
        interactor = new EmailVerificationInteractorImpl();
        user = UserService.getInstance().getUser();
        commerceService = MCommerceService.getInstance();
    }

    /**
     * Hands the invite response to the base class's handleResultForApi under the accept-invite
     * code.
     */
    private final ServiceCallback<HttpOkResponse> familyInviteCallback = new ServiceCallback<HttpOkResponse>() {
        @Override
        public void done(HttpOkResponse response, AppError error, Exception exception) {
            handleResultForApi(LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST, view, response);
        }
    };

    /**
     * Does nothing while the view is unbound. Otherwise it clears the in-flight marker with
     * (false, -1) before handling the result.
     */
    private final ServiceCallback<LoyaltyStatusResponse> emailVerifyCallback = new ServiceCallback<LoyaltyStatusResponse>() {
        @Override
        public void done(LoyaltyStatusResponse response, AppError error, Exception exception) {
            if (view != null) {
                view.notifyApiHit(false, -1);
                handleResultForApi(LoyaltyService.LOYALTY_EMAIL_VERIFICATION, view, response);
            }
        }
    };

    /**
     * Also hides progress before handling the profile sync result.
     */
    private final ServiceCallback<UserProfileResponse> profileCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse response, AppError error, Exception exception) {
            if (view != null) {
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                handleResultForApi(2004, view, response);
            }
        }
    };

    /**
     * Used when the fragment returns while a request is still running. For example, if
     * isApiInProgress is true with LOYALTY_EMAIL_VERIFICATION, progress is shown and
     * emailVerifyCallback is attached to the running LoyaltyService request, with no new request
     * sent. Profile sync (2004) attaches to MCommerceService instead. An apiToPerform of -1 or an
     * unknown code attaches nothing.
     */
    @Override
    public void applyAttachCallbacks(boolean isApiInProgress, int apiToPerform) {
        super.applyAttachCallbacks(isApiInProgress, apiToPerform);
        if (isApiInProgress && apiToPerform != -1) {
            switch (apiToPerform) {
                case 2004: // user profile sync
                    if (view != null) {
                        view.showProgress(true);
                    }
                    MCommerceService.getInstance().attachRequest(2004, profileCallback);
                    break;
                case LoyaltyService.LOYALTY_EMAIL_VERIFICATION: // email verification
                    if (view != null) {
                        view.showProgress(true);
                    }
                    LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_EMAIL_VERIFICATION, emailVerifyCallback);
                    break;
                case LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST: // accept family invite
                    if (view != null) {
                        view.showProgress(true);
                    }
                    LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST, familyInviteCallback);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void bind(PresenterView presenterView) {
        super.bind(presenterView);
        // Throws ClassCastException if the view does not implement EmailVerificationViewContract.
        this.view = (EmailVerificationViewContract) presenterView;
    }

    /**
     * Requests are dispatched only for a logged-in user with connectivity. Without connectivity,
     * the base notifies the view. Without a login, the screen shows a mode-specific failure toast
     * and closes.
     */
    @Override
    protected void getDataFromInteractor(int requestCode, String data) {
        if (UserService.getInstance().getUser().isLoggedIn()) {
            if (checkConnectivity()) {
                switch (requestCode) {
                    case LoyaltyService.LOYALTY_EMAIL_VERIFICATION: // email verification
                        view.notifyApiHit(true, LoyaltyService.LOYALTY_EMAIL_VERIFICATION);
                        String sessionKey = UserService.getInstance().getUser().getSessionKey();
                        // The verification request is sent only when a session key is present.
                        if (!TextUtils.isEmpty(sessionKey)) {
                            interactor.verifyEmail(sessionKey, data, txnRefId, emailVerifyCallback);
                        }
                        break;
                    case 2004: // user profile sync
                        view.notifyApiHit(true, 2004);
                        interactor.syncUserProfile(user.getSessionKey(), profileCallback);
                        break;
                    case LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST: // accept family invite
                        // The success message is stored before the request, so
                        // handleFamilyAccountStatusResponse can later show it.
                        view.showProgress(true);
                        view.notifyApiHit(true, LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                        view.setSuccessToastMsgId(R.string.msg_invite_verification_success);
                        String sessionQuery = UserService.getInstance().getUser().getSessionKey();
                        interactor.acceptFamilyInviteAsync(sessionQuery, data, familyInviteCallback);
                        break;
                    // Codes not handled here, including LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST sent
                    // after an accepted invite, go to the base presenter.
                    default:
                        super.getDataFromInteractor(requestCode, data);
                        break;
                }
            } else {
                notifyViewNoConnectivity(view);
            }
        } else {
            view.setSuccessToastMsgId(isFamilyInvite ? R.string.error_invite_verification_failed_user_not_logged_in
                    : R.string.error_email_verification_failed_user_not_logged_in);
            view.showFormattedToast();
            view.closeScreen();
        }
    }

    /**
     * A 404 only hands off to session-expiry handling and leaves the screen open. Any other status
     * closes the screen. A failed profile sync (2004) still shows the verification success toast,
     * because 2004 is requested here only after verification has succeeded. this.view is used
     * because the parameter shadows the field.
     */
    @Override
    protected void handleApiFailure(int requestCode, int statusCode, PresenterView view) {
        switch (statusCode) {
            case 404:
                this.view.handleSessionExpire();
                break;
            default:
                switch (requestCode) {
                    case 2004: // user profile sync
                        this.view.setSuccessToastMsgId(R.string.msg_email_verification_success);
                        this.view.showFormattedToast();
                        break;
                    default:
                        super.handleApiFailure(requestCode, statusCode, view);
                        break;
                }
                this.view.closeScreen();
                break;
        }
    }

    @Override
    protected void handleApiSuccess(int requestCode, BaseResponse result) {
        switch (requestCode) {
            // The invite success message is stored again, the cached loyalty profile is
            // invalidated, and the family account status request is passed to the base with empty
            // data.
            case LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST: // accept family invite
                view.setSuccessToastMsgId(R.string.msg_invite_verification_success);
                MCommerceService.getInstance().makeLoyaltyProfileCacheInvalid();
                getDataFromInteractor(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, "");
                break;
            case LoyaltyService.LOYALTY_EMAIL_VERIFICATION: // email verification
                LoyaltyStatusResponse response = (LoyaltyStatusResponse) result;
                MCommerceService.getInstance().makeLoyaltyProfileCacheInvalid();
                // Outside the email-update flow, the cached profile gets its loyalty id from the
                // response description and a status derived from the response code. A code of 0
                // maps to status 1; any other code goes through LoyaltyUtils.computeLoyaltyStatus.
                if (!LoyaltyService.getInstance().isEmailValidateForUpdate()) {
                    LoyaltyCustomerProfile profile = commerceService.getLoyaltyProfileForUser();
                    int loyaltyStatus = Integer.parseInt(response.getLoyaltyResponseCode());
                    profile.setLoyaltyId(response.getLoyaltyResponseCodeDesc());
                    profile.setAccountStatus(loyaltyStatus != 0 ? LoyaltyUtils.computeLoyaltyStatus(loyaltyStatus) : 1);
                    commerceService.updateLoyaltyCustomerProfileInCache(profile);
                }
                // The profile sync that follows decides the final message or screen.
                getDataFromInteractor(2004, null);
                break;
            case 2004: // user profile sync
                LoyaltyCustomerProfile profile = commerceService.getLoyaltyProfileForUser();
                // The email-update flow clears its flag and then always ends with a toast, a close
                // and a broadcast.
                if (LoyaltyService.getInstance().isEmailValidateForUpdate()) {
                    LoyaltyService.getInstance().setEmailValidateForUpdate(false);
                    view.setSuccessToastMsgId(R.string.msg_email_verification_success);
                    view.showFormattedToast();
                    view.closeScreen();
                    view.broadcastEmailVerified(true);
                } else {
                    // Loyalty status 1 sets the campaign-refresh flag and shows the congratulation
                    // screen instead of closing. Every branch broadcasts that the email is
                    // verified.
                    if (profile.getLoyaltyStatus() == 1) {
                        RetailItemCache.getInstance().setNewCampaignNeeded(true);
                        view.broadcastEmailVerified(true);
                        view.showCongratulationScreen();
                    } else {
                        view.setSuccessToastMsgId(R.string.msg_email_verification_success);
                        view.showFormattedToast();
                        view.closeScreen();
                        view.broadcastEmailVerified(true);
                    }
                }
                break;
            default:
                super.handleApiSuccess(requestCode, result);
                break;
        }
    }

    /**
     * Shows the message stored during invite acceptance, then closes the screen.
     */
    @Override
    protected void handleFamilyAccountStatusResponse() {
        view.showFormattedToast();
        view.closeScreen();
    }

    /**
     * Hides progress and marks all three callbacks invalid; onResume marks them valid again.
     */
    @Override
    public void onPause() {
        super.onPause();
        view.showProgress(false);
        profileCallback.markInvalid();
        emailVerifyCallback.markInvalid();
        familyInviteCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        profileCallback.markValid();
        emailVerifyCallback.markValid();
        familyInviteCallback.markValid();
    }

    /**
     * getRunningTasks lists the most recent task first. More than one activity in that task means
     * the app is already running beneath this screen, so verification is sent directly. Otherwise
     * the view restarts the app through the splash screen with the token, which routes back here
     * later. An empty task list does nothing.
     */
    @Override
    public void onViewInitialized(String tokenId, String txnRefId) {
        isFamilyInvite = false;
        this.txnRefId = txnRefId;
        ActivityManager.RunningTaskInfo taskInfo;
        List<ActivityManager.RunningTaskInfo> taskInfoList = getActivityManagerHelper().getManager().getRunningTasks(Integer.MAX_VALUE);
        if (!taskInfoList.isEmpty()) {
            taskInfo = taskInfoList.get(0);
            if (taskInfo.numActivities > 1) {
                view.showProgress(true);
                sendEmailVerificationRequest(tokenId);
            } else {
                view.launchAppStartUp();
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        view = null;
    }

    /**
     * Sends a single email attribute carrying the token, serialized with a default Gson, which
     * escapes HTML characters.
     */
    private void sendEmailVerificationRequest(String tokenId) {
        LoyaltyAccountRequest emailRequest = new LoyaltyAccountRequest();
        LoyaltySignUpAttributes emailTokenAttributes = new LoyaltySignUpAttributes(MPL_EMAIL, tokenId);
        emailRequest.addAttributePair(emailTokenAttributes);
        getDataFromInteractor(LoyaltyService.LOYALTY_EMAIL_VERIFICATION, new Gson().toJson(emailRequest));
    }

    private String buildFamilyInviteJson(String emailToken, String memberType, String loyaltyHeadId) {
        LoyaltyAccountRequest inviteRequest = new LoyaltyAccountRequest();
        inviteRequest.addAttributePair(new LoyaltySignUpAttributes(MPL_MEMBER_TYPE, memberType));
        inviteRequest.addAttributePair(new LoyaltySignUpAttributes(MPL_EMAIL, emailToken));
        inviteRequest.addAttributePair(new LoyaltySignUpAttributes(MPL_FAMILY_ACCOUNT_STATUS, "1"));
        inviteRequest.addAttributePair(new LoyaltySignUpAttributes(MPL_LOYALTY_HEAD_ID, loyaltyHeadId));
        return new GsonBuilder().disableHtmlEscaping().create().toJson(inviteRequest);
    }

    /**
     * Same task check as the two-argument variant. Here a running app sends the invite acceptance,
     * and a lone activity triggers launchFamilyAppStartUp.
     */
    @Override
    public void onViewInitialized(String tokenId, String memberType, String loyaltyHeadId) {
        ActivityManager.RunningTaskInfo taskInfo;
        isFamilyInvite = true;
        List<ActivityManager.RunningTaskInfo> taskInfoList = getActivityManagerHelper().getManager().getRunningTasks(Integer.MAX_VALUE);
        if (!taskInfoList.isEmpty()) {
            taskInfo = taskInfoList.get(0);
            if (taskInfo.numActivities > 1)
                getDataFromInteractor(LoyaltyService.LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST, buildFamilyInviteJson(tokenId, memberType, loyaltyHeadId));
            else
                view.launchFamilyAppStartUp();
        }
    }
}
