/*
 * Runs a four-box PIN entry screen and the chain of network calls that follow when the PIN is
 * submitted. Each box's text is kept in its own digit field, and once all four hold one digit the
 * view's continue button is enabled with the joined PIN. On submit the PIN replaces the matching
 * attribute in the loyalty account request, and callApi sends an account sign-up (2027), a profile
 * update (2029) or the loyalty sign-up itself, depending on loggedIn and whether the request needs
 * editing. Results pass through handleResultForApi, and handleApiSuccess chains sign-up or update,
 * then loyalty sign-up, then profile sync (2004), then an optional next screen; a resend instead
 * sends a PIN update that closes the screen on success. Callbacks are marked invalid on pause and
 * valid on resume, and applyAttachCallbacks re-attaches them to requests still running when the
 * view returns.
 */
package com.selravik.tortalio.ksa.loyalty.redemptionPin;

import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.SignUpResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.loyalty.services.ServiceFailure;
import com.mivenix.mcommerce.service.MCommerceService;

import java.io.IOException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import app.analytics.AnalyticsHelper;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import oc.RedemptionPinContract;
import oc.RedemptionPinModel;
import oc.RedemptionPinModelImpl;
import oc.RedemptionPinView;
import timber.log.Timber;
import app.store2.StoreCache;
import app.store2.StoreRepository;

class RedemptionPinPresenter extends BasePresenter implements RedemptionPinContract {
    /**
     * Its attribute id picks which account-request entry the PIN replaces, and its display label
     * is shown in onStart; onStart skips all setup when it is null.
     */
    private final CustomerAttribute attribute;
    private final AppConfigManager appConfig;
    /**
     * Stays -1 until updateNextScreen maps a loyalty response code; only values above zero make
     * the 2004 success launch a screen.
     */
    private int nextScreen = -1;
    /**
     * Not final because a resend request replaces it with a fresh request holding a single
     * attribute.
     */
    private LoyaltyAccountRequest accountRequest;
    /**
     * Read at construction and reloaded after sign-up succeeds; the loyalty sign-up and profile
     * sync take their session key from it, while the PIN update and the 2029 update read the user
     * again from UserService.
     */
    private User user;
    private final RedemptionPinModel model;
    private RedemptionPinView view;
    /**
     * Id returned by signupAsync and handed to the view as the in-flight key, so
     * applyAttachCallbacks can recognise a sign-up that is still running.
     */
    private int signUpRequestId;
    /**
     * Read from the stored user in onStart and set true once sign-up succeeds; handleClick uses it
     * to choose between creating the account and going straight to the loyalty calls.
     */
    private boolean loggedIn;
    /**
     * Anything other than a non-null response with error code 201 counts as failure: with no error
     * list the generic sign-up error is shown, otherwise the errors are stored on LoyaltyService
     * and the view returns to the form. On 201 the new user is saved, reloaded and its id copied
     * into the request before the loyalty sign-up is sent.
     */
    private final ServiceCallback<SignUpResponse> signUpCallback = new ServiceCallback<SignUpResponse>() {
        @Override
        public void done(SignUpResponse result, AppError e, Exception error) {
            view.notifyApiHit(false, -1);
            view.setBackPressState(false);
            if (result == null || result.getErrorCode() != 201) {
                view.showProgress(false);
                if (result == null || result.getError() == null) {
                    view.showIrwSignUpError();
                } else {
                    LoyaltyService.getInstance().setApiErrorExceptionWrapper(new ServiceFailure(result.getError(), e, error));
                    view.hasSignUpError(true);
                    view.goBackToForm();
                }
                handleSignUpError(result);
            } else {
                Timber.w("User Signup Successfully  %s", result);
                loggedIn = true;
                // Saving first means the getUser call below runs after the new account's id and
                // session cookies are stored.
                saveSignedUpUser(result, accountRequest.getIrwSignUpData());
                user = UserService.getInstance().getUser();
                accountRequest.setIrwId(user.getUserId());
                callApi(LoyaltyService.LOYALTY_SIGNUP_REQUEST);

            }
        }
    };
    /**
     * Reports under key 2004 whatever the outcome, and ends the progress shown by the calls before
     * it.
     */
    private final ServiceCallback<UserProfileResponse> profileCallback = new ServiceCallback<UserProfileResponse>() {

        @Override
        public void done(UserProfileResponse result, AppError e, Exception error) {
            view.showProgress(false);
            view.notifyApiHit(false, -1);
            view.setBackPressState(false);
            handleResultForApi(2004, view, result);
        }
    };
    /**
     * Leaves progress visible; on success the chain goes on to the 2004 sync, whose callback hides
     * it.
     */
    private final ServiceCallback<LoyaltyCodeResponse> loyaltySignUpCallback = new ServiceCallback<LoyaltyCodeResponse>() {
        @Override
        public void done(LoyaltyCodeResponse result, AppError error, Exception e) {
            view.notifyApiHit(false, -1);
            handleResultForApi(LoyaltyService.LOYALTY_SIGNUP_REQUEST, view, result);
        }
    };

    /**
     * Success of this update leads on to the loyalty sign-up in handleApiSuccess.
     */
    private final ServiceCallback<ProfileUpdateResponse> irwUpdateCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(ProfileUpdateResponse result, AppError error, Exception e) {
            view.notifyApiHit(false, -1);
            handleResultForApi(2029, view, result);
        }
    };
    /**
     * Only this callback checks for a missing view before touching it.
     */
    private final ServiceCallback<MCommBaseResponse> pinUpdateCallback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse result, AppError error, Exception e) {
            if (view != null) {
                view.showProgress(false);
                view.setBackPressState(false);
                handleResultForApi(LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST, view, result);
            }
        }
    };
    /**
     * Raw text of each PIN box, empty until typed; getFullPin checks that each is exactly one
     * digit.
     */
    private String firstDigit = "", secondDigit = "",
            thirdDigit = "", fourthDigit = "";

    RedemptionPinPresenter(CustomerAttribute attribute, LoyaltyAccountRequest accountRequest) {
        this.attribute = attribute;
        this.accountRequest = accountRequest;
        appConfig = AppConfigManager.getInstance();
        user = UserService.getInstance().getUser();
        model = new RedemptionPinModelImpl();
    }

    /**
     * Each case shows busy state and starts one request; passing the key to notifyApiHit is what
     * lets applyAttachCallbacks rebind it later. For 2027 notifyApiHit runs after signupAsync
     * because the key is the id that call returns. Without connectivity nothing is sent and the
     * view is told instead.
     */
    private void callApi(int keyForApi) {
        if (checkConnectivity()) {
            switch (keyForApi) {
                case LoyaltyService.LOYALTY_SIGNUP_REQUEST:
                    view.showProgress(true);
                    view.setBackPressState(true);
                    model.hitLoyaltySignUpApi(accountRequest, user.getSessionKey(), loyaltySignUpCallback);
                    break;
                case LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST:
                    view.notifyApiHit(true, LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST);
                    view.showProgress(true);
                    view.setBackPressState(true);
                    model.updatePin(accountRequest, UserService.getInstance().getUser().getSessionKey(), "false", pinUpdateCallback);
                    break;
                case 2004:
                    view.notifyApiHit(true, 2004);
                    view.setBackPressState(true);
                    model.syncUserProfile(user.getSessionKey(), profileCallback);
                    break;
                case 2027:
                    signUpRequestId = UserService.getInstance().signupAsync(new UserDetails(accountRequest.getIrwSignUpData()),
                            signUpCallback, AppConfigManager.getInstance().getLanguageCode(), AppConfigManager.getInstance().getCountryCode());
                    view.notifyApiHit(true, signUpRequestId);
                    view.showProgress(true);
                    view.setBackPressState(true);
                    break;
                case 2029: {
                    view.notifyApiHit(true, 2029);
                    view.showProgress(true);
                    view.setBackPressState(true);
                    // This local user shadows the field, so the update uses fresh id and session
                    // values without changing the cached user.
                    User user = UserService.getInstance().getUser();
                    UserDetails userDetails = new UserDetails(accountRequest.getIrwSignUpData());
                    userDetails.setUserId(user.getUserId());
                    userDetails.setIrwCookie(user.getSessionKey());
                    model.updateProfile(userDetails, irwUpdateCallback);
                    break;
                }
            }
        } else {
            notifyViewNoConnectivity(view);
        }
    }

    /**
     * Joins the boxes only when every one holds exactly one digit, else returns an empty string.
     * Example: "1","2","3","4" gives "1234"; "1","2","","4" gives "".
     */
    private String getFullPin() {
        String fullPin = "";
        if (isSingleDigit(firstDigit) && isSingleDigit(secondDigit) &&
                isSingleDigit(thirdDigit) && isSingleDigit(fourthDigit)) {
            fullPin = firstDigit + secondDigit + thirdDigit + fourthDigit;
        }
        return fullPin;
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, not only ASCII. Examples: "7" is true,
     * "12" and null are false.
     */
    private static boolean isSingleDigit(String digitStr) {
        return digitStr != null && digitStr.length() == 1 &&
                Character.isDigit(digitStr.charAt(0));
    }

    /**
     * Builds a new User instead of copying the stored one, carrying over only the local family
     * number; the name is first and last name joined by a space, and the id and session cookies
     * come from the sign-up response. A failed save is only logged.
     */
    private static void saveSignedUpUser(SignUpResponse result, UserDetails userDetails) {
        User currentUser = new User();
        currentUser.setLocalIkeaFamilyNumber(UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
        String name = userDetails.getFirstName() + " " + userDetails.getLastName();
        currentUser.setName(name);
        currentUser.setEmailID(userDetails.getEmailid());
        currentUser.setFirstName(userDetails.getFirstName());
        currentUser.setLastName(userDetails.getLastName());
        currentUser.setUserName(name);
        currentUser.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(userDetails.getMobileNumber()));
        currentUser.setUserId(result.getUserId());
        currentUser.setSessionKey(result.getResponseHeaders().getCookies());
        try {
            UserService.getInstance().saveUser(currentUser);
        } catch (IOException e) {
            Timber.e(e, "Save user data failed");
        }
    }

    /**
     * Takes the code of the first error entry when the list and entry exist, falling back to an
     * empty string.
     */
    private void handleSignUpError(SignUpResponse result) {
        String errorCode = result != null && result.getError() != null && !result.getError().isEmpty() && result.getError().get(0) != null
                && result.getError().get(0).getErrorCode() != null ? result.getError().get(0).getErrorCode() : "";
        if (TextUtils.isEmpty(errorCode) && result != null) {
            String.valueOf(result.getErrorCode());
        }
    }

    /**
     * Response code 3103 sets screen 2 and 3104 sets screen 1; any other code leaves nextScreen as
     * it was.
     */
    private void updateNextScreen(int code) {
        switch (code) {
            case 3103:
                nextScreen = 2;
                break;
            case 3104:
                nextScreen = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void applyAttachCallbacks(boolean isApiProgress, int apiTypeKey) {
        Timber.d(" here attach callback : useful if api still in execution and hasn't delivered result isApiProgress :: "
                + isApiProgress + "apiTypeKey" + apiTypeKey);
        if (isApiProgress && apiTypeKey != -1) {
            switch (apiTypeKey) {
                case LoyaltyService.LOYALTY_SIGNUP_REQUEST:
                    view.showProgress(true);
                    LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_SIGNUP_REQUEST,
                            loyaltySignUpCallback);
                    break;
                case LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST:
                    view.showProgress(true);
                    LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST,
                            pinUpdateCallback);
                    break;
                case 2004:
                    view.showProgress(true);
                    MCommerceService.getInstance().attachRequest(2004, profileCallback);
                    break;
                case 2029:
                    view.showProgress(true);
                    ProfileUpdateManager.getInstance().attachRequest(2004, irwUpdateCallback);
                    break;
                default:
                    super.applyAttachCallbacks(isApiProgress, apiTypeKey);
            }
            if (signUpRequestId == apiTypeKey) {
                view.showProgress(true);
                UserService.getInstance().attacheSignupRequest(signUpRequestId, signUpCallback);
            }

        }
    }

    @Override
    public void handleApiFailure(int apiTypeKey, int failureStatus, PresenterView mview) {
        if (failureStatus == HttpsURLConnection.HTTP_NOT_FOUND) {
            view.handleSessionExpire();
        } else if (LoyaltyService.LOYALTY_SIGNUP_REQUEST == apiTypeKey) {
            Timber.d("here");
            view.performLogout();
        } else {
            super.handleApiFailure(apiTypeKey, failureStatus, mview);
        }
    }

    @Override
    protected void handleApiSuccess(int requestId, BaseResponse resultObj) {
        switch (requestId) {
            case 2029:
                // Stores the edited details before the loyalty sign-up, so the saved profile
                // matches what was sent.
                saveUserDetails(accountRequest.getIrwSignUpData());
                callApi(LoyaltyService.LOYALTY_SIGNUP_REQUEST);
                break;
            case LoyaltyService.LOYALTY_SIGNUP_REQUEST:
                LoyaltyCodeResponse loyaltyCodeResponse = (LoyaltyCodeResponse) resultObj;
                LoyaltyCustomerProfile loyaltyCustomerProfile = new LoyaltyCustomerProfile();
                loyaltyCustomerProfile
                        .setAccountStatus(LoyaltyUtils.computeLoyaltyStatus(Integer.parseInt(loyaltyCodeResponse.getLoyaltyResponseCode())));
                updateNextScreen(Integer.parseInt(loyaltyCodeResponse.getLoyaltyResponseCode()));
                updateStoreChange(accountRequest.getStoreID());
                try {
                    // Gender and birth date from the request are added to the stored user; a
                    // failed save is only logged and the chain carries on.
                    User user = UserService.getInstance().getUser();
                    user.setGender(accountRequest.getGenderCode());
                    user.setDob(accountRequest.getDob());
                    UserService.getInstance().saveUser(user);
                    AnalyticsHelper.setUserIdProperty(user.getUserId());
                } catch (IOException ex) {
                    Timber.e(ex);
                }
                AnalyticsHelper.signupType("email");
                MCommerceService.getInstance().updateLoyaltyCustomerProfileInCache(loyaltyCustomerProfile);
                ShoppingCartService.getInstance().startLoginSyncService();
                // The password is only passed on when auto login is supported
                String password;
                // With auto login off or no sign-up data, an empty password is passed to the view
                // login.
                if (AppConfigManager.getInstance().isAutoLoginSupported() && accountRequest.getIrwSignUpData() != null) {
                    password = accountRequest.getIrwSignUpData().getPassword();
                } else {
                    password = null;
                }
                performLbmLogin(UserService.getInstance().getUser().getEmailID(), password == null ? "" : password);
                // The profile sync runs last; its success is what launches the next screen.
                callApi(2004);
                break;
            case 2004:
                // Positive only after a 3103 or 3104 loyalty response, so other codes end the
                // chain here.
                if (nextScreen > 0) {
                    view.launchNextScreen(nextScreen);
                }
                break;
            case LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST:
                // A successful PIN update, from the resend path, ends the screen.
                view.closeRedemptionPinScreen();
                break;
        }
    }

    /**
     * Unlike saveSignedUpUser this copies the stored user, so id and session are kept and only
     * name, email and mobile change.
     */
    private void saveUserDetails(UserDetails userDetails) {
        User currentUser = new User(UserService.getInstance().getUser());
        String name = userDetails.getFirstName() + " " + userDetails.getLastName();
        currentUser.setName(name);
        currentUser.setEmailID(userDetails.getEmailid());
        currentUser.setFirstName(userDetails.getFirstName());
        currentUser.setLastName(userDetails.getLastName());
        currentUser.setUserName(name);
        currentUser.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(userDetails.getMobileNumber()));
        try {
            UserService.getInstance().saveUser(currentUser);
        } catch (IOException ex) {
            Timber.e(ex, "Save user data failed");
        }


    }

    /**
     * Acts only when the id is non-empty and differs, ignoring case, from the favourite store; the
     * first cached store whose number matches exactly becomes the favourite. With no cached list
     * or no match nothing changes.
     */
    private void updateStoreChange(String storeId) {
        if (!TextUtils.isEmpty(storeId) && !appConfig.getFavStoreId().equalsIgnoreCase(storeId)) {
            StoreList storeList = StoreCache.getInstance().getCachedStoreList();
            if (storeList != null && !storeList.getStoreRefList().getStoreRef().isEmpty()) {
                for (final StoreRef storeRef : storeList.getStoreRefList().getStoreRef()) {
                    if (storeRef.getStoreNo().equals(storeId)) {
                        StoreRepository.getInstance().updateFavouriteStore(storeRef);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void handleClick(String value, boolean isResendPinRequest) {
        if (isResendPinRequest) {
            // The previous request is discarded, so the PIN update carries only the mobile PIN
            // attribute.
            accountRequest = new LoyaltyAccountRequest();
            LoyaltySignUpAttributes mobilePinAttribute = new LoyaltySignUpAttributes("MLPAI00002", LoyaltyUtils.stringConversion(value));
            accountRequest.addAttributePair(mobilePinAttribute);
            callApi(LoyaltyService.LOYALTY_UPDATE_PROFILE_REQUEST);
        } else if (accountRequest != null) {
            value = LoyaltyUtils.stringConversion(value);
            ArrayList<LoyaltySignUpAttributes> accountAttributes = accountRequest.getAttributes().getAttributes();
            // Removes the first entry with this attribute's id so the PIN replaces it rather than
            // adding a duplicate; the break also matters because removal shifts indices while size
            // was cached.
            for (int i = 0, size = accountAttributes.size(); i < size; i++) {
                if (accountAttributes.get(i).getId().equals(attribute.getAttributeId())) {
                    accountAttributes.remove(i);
                    break;
                }
            }
            accountRequest.addAttributePair(new LoyaltySignUpAttributes(attribute.getAttributeId(), value));
            // Logged-in users go straight to the loyalty sign-up unless the request needs an edit
            // first (2029); others create the account (2027), whose callback then starts the
            // loyalty sign-up.
            if (loggedIn) {
                if (!accountRequest.isIrwEditRequired()) {
                    callApi(LoyaltyService.LOYALTY_SIGNUP_REQUEST);
                } else {
                    callApi(2029);
                }
            } else {
                callApi(2027);
            }
        }
    }

    @Override
    public void handleTextChange(int etId, CharSequence text) {
        switch (etId) {
            case 4:
                fourthDigit = text.toString();
                String fullPin4 = getFullPin();
                if (fullPin4.isEmpty()) {
                    view.enableContinueButton(false, "");

                } else {
                    view.enableContinueButton(true, fullPin4);
                }

                break;
            case 3:
                thirdDigit = text.toString();
                String fullPin3 = getFullPin();
                if (fullPin3.isEmpty()) {
                    if (isSingleDigit(thirdDigit)) {
                        view.moveToPin4();
                    } else {
                        view.enableContinueButton(false, "");
                    }
                } else {
                    view.enableContinueButton(true, fullPin3);
                }
                break;
            case 2:
                secondDigit = text.toString();
                String fullPin2 = getFullPin();
                if (fullPin2.isEmpty()) {
                    if (isSingleDigit(secondDigit)) {
                        view.moveToPin3();
                    } else {
                        view.enableContinueButton(false, "");

                    }
                } else {
                    view.enableContinueButton(true, fullPin2);
                }

                break;
            case 1:
                firstDigit = text.toString();
                String fullPin1 = getFullPin();
                if (fullPin1.isEmpty()) {
                    if (isSingleDigit(firstDigit)) {
                        view.moveToPin2();
                    } else {
                        view.enableContinueButton(false, "");
                    }
                } else {
                    view.enableContinueButton(true, fullPin1);
                }

                break;
            default:
                view.enableContinueButton(false, "");
        }
    }

    @Override
    public void onDeleteClicked(int etId) {
        switch (etId) {
            case 4: {
                view.moveToPin3();
                break;
            }
            case 3: {
                view.moveToPin2();
                break;
            }
            case 2: {
                view.moveToPin1();
                break;
            }

        }
    }

    /**
     * The login itself is done by the view, with the email and password chosen in
     * handleApiSuccess.
     */
    private void performLbmLogin(String userId, String password) {
        view.doLbmLogin(userId, password);

    }


    @Override
    public void bind(PresenterView view) {
        this.view = (RedemptionPinView) view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        profileCallback.markInvalid();
        loyaltySignUpCallback.markInvalid();
        signUpCallback.markInvalid();
        pinUpdateCallback.markInvalid();

    }

    @Override
    public void onResume() {
        super.onResume();
        profileCallback.markValid();
        signUpCallback.markValid();
        loyaltySignUpCallback.markValid();
        pinUpdateCallback.markValid();
    }

    @Override
    public void onStart() {
        if (attribute != null) {
            view.setLabel(attribute.getDisplayLabel());
            loggedIn = UserService.getInstance().getUser().isLoggedIn();
        }
    }
}
