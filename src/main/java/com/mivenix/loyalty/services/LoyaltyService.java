/*
 * Singleton that runs loyalty-account network calls on one high-priority executor and reports each
 * outcome to a ServiceCallback. These calls cover sign-up, profile update, e-mail and OTP checks,
 * family invites and membership, campaigns, points, and sale, pre-sale, cancel and history
 * lookups. init must run before getInstance, and init also prepares LoyaltyCache, which the
 * attribute and campaign fetches read before going to the network. Each public async method
 * submits a Runnable that calls a private blocking helper; the helper builds a request with
 * LoyaltyRequests and parses the reply with a NetworkCaller. The Runnable then passes the
 * response, or nulls on failure, with a numeric request id to the inherited saveOrReturnResponse.
 * checkInRequestQueue is the other end of that route: it matches a stored response wrapper to a
 * queued callback by the same id and casts it to the type that id's method produces.
 */
package com.mivenix.loyalty.services;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.selravik.checkout.CacheMCommRequest;
import com.selravik.checkout.CacheMCommResponseWrapper;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.checkout.loyalty.CancelTransaction;
import com.selravik.checkout.loyalty.GetPreSaleTransaction;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyBaseResponse;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.checkout.loyalty.LoyaltyStatusResponse;
import com.selravik.checkout.loyalty.PointPerArticleRequest;
import com.selravik.checkout.loyalty.PreSaleResponse;
import com.selravik.checkout.loyalty.SaleTransactionRequest;
import com.selravik.checkout.loyalty.SaleTransactionResponse;
import com.selravik.checkout.loyalty.TransactionsResponse;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.service.ServiceRequestCache;

import cache.LoyaltyCache;
import loyalty2.LoyaltyRequests;
import logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;
import java.net.HttpURLConnection;

public class LoyaltyService extends ServiceRequestCache {
    /**
     * Text keys named after each loyalty operation and exposed publicly; responses inside this
     * class are routed by the numeric ids below, not by these strings.
     */
    public static final String LOYALTY_SIGNUP = "Loyalty-signup";
    public static final String LOYALTY_UPDATE_PROFILE = "Loyalty-updateProfile";
    public static final String LOYALTY_VALIDATE_EMAIL = "Loyalty-validateEmailToken";
    public static final String LOYALTY_RESEND_EMAIL_TOKEN = "Loyalty-resendEmailToken";
    public static final String LOYALTY_INVITE = "Loyalty-invite";
    public static final String LOYALTY_CANCEL_INVITE = "Loyalty-cancelInvite";
    public static final String LOYALTY_ACCEPT_FAMILY_INVITE = "Loyalty-acceptFamilyInvite";
    public static final String LOYALTY_POINTS_AND_CAMPAIGN = "Loyalty-pointsAndCampaign";
    public static final String LOYALTY_SALES_TRANSACTION = "Loyalty-salesTransaction";
    public static final String LOYALTY_SEND_FAMILY_INVITE = "Loyalty-sendFamilyInvite";
    public static final String LOYALTY_REQUEST_MOBILE_OTP = "Loyalty-requestOTP";
    public static final String LOYALTY_MOBILE_CONF_OTP = "Loyalty-mobileConfOTP";
    public static final String LOYALTY_REMOVE_USER_FROM_FAMILY = "Loyalty-removeUserFromFamily";
    public static final String LOYALTY_TRANSFER_OWNERSHIP = "Loyalty-transferOwnerShip";
    public static final String LOYALTY_LEAVE_IKEAFRIEND = "Loyalty-leaveIkeaFriend";
    public static final String LOYALTY_DEACTIVATE_IKEAFRIEND = "Loyalty-deactivateIkeaFriend";
    public static final String LOYALTY_TRANSACTION_HISTORY = "Loyalty-transactionHistory";
    public static final String LOYALTY_FAMILY_ACCOUNT_STATUS = "Loyalty-familyaccountstatus";
    public static final String LOYALTY_PRESALES_TRANSACTION = "Loyalty-preSalesTransaction";
    public static final String LOYALTY_CANCEL_SALES_TRANSACTION = "Loyalty-cancelSalesTransaction";
    public static final String LOYALTY_OFFER_COUPON = "Loyalty-getOffer&Coupon";

    /**
     * Numeric request ids that each async method passes to saveOrReturnResponse and that
     * checkInRequestQueue switches on. They are compile-time constants used as case labels, so
     * giving two of them the same value would stop that switch from compiling. Each case also
     * fixes the response type cast for its id, so a method's id and its response class must change
     * together. The attribute fetch reports under the literal 2001, and the switch also accepts
     * 2017; neither has a constant here.
     */
    public static final int LOYALTY_PRESALES_TRANSACTION_REQUEST = 2024;
    public static final int LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST = 2026;

    public static final int LOYALTY_TRANSACTION_HISTORY_REQUEST = 2023;

    public static final int LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST = 2008;

    public static final int LOYALTY_EMAIL_VERIFICATION = 2013;

    public static final int LOYALTY_CAMPAIGN_REQUEST = 2007;

    /**
     * The leave-family method takes its id from its caller instead of using this constant, so its
     * results land under this id only when the caller passes this value.
     */
    public static final int LOYALTY_LEAVE_IKEAFRIEND_REQUEST = 2019;

    public static final int LOYALTY_POINT_CAMPAIGN_REQUEST = 2022;

    public static final int LOYALTY_SALES_TRANSACTION_REQUEST = 2025;

    public static final int LOYALTY_REQUEST_MOBILE_OTP_REQUEST = 2011;

    public static final int LOYALTY_TRANSFER_OWNERSHIP_REQUEST = 2018;

    public static final int LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST = 2020;

    public static final int LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST = 2014;

    public static final int LOYALTY_RESEND_EMAIL_TOKEN_REQUEST = 2012;

    public static final int LOYALTY_SIGNUP_REQUEST = 2003;

    public static final int LOYALTY_UPDATE_PROFILE_REQUEST = 2006;

    public static final int LOYALTY_MOBILE_CONF_OTP_REQUEST = 2010;

    public static final int LOYALTY_INVITE_FRIEND_REQUEST = 2005;

    public static final int LOYALTY_CANCEL_INVITE_REQUEST = 2016;

    public static final int LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST = 2021;

    public static final int LOYALTY_SEND_FAMILY_INVITE_REQUEST = 2015;

    /**
     * Assigned once, by the first init call, and never reset; getInstance throws while it is still
     * null.
     */
    private static LoyaltyService sInstance;
    /**
     * A value that callers store and read back through the setter and getter; this class only
     * holds it and never acts on it itself.
     */
    private ServiceFailure mApiErrorExceptionWrapper;
    /**
     * Written on an executor thread by the attribute fetch, with either the cached or the freshly
     * fetched response. It has no getter, so the value leaves the class only through the callback
     * or saveOrReturnResponse.
     */
    private AttributesResponse mAttributesResponse;
    /**
     * Flag set and read by callers through setEmailValidateForUpdate and isEmailValidateForUpdate;
     * no request in this class consults it.
     */
    private boolean mIsEmailValidateForUpdate;
    /**
     * Last family-status response that arrived with HTTP 200. It stays null until the first such
     * reply, and a failed or non-200 call leaves the earlier value in place.
     */
    private LoyaltyFamilyStatusResponse mLoyaltyStatusResponse;
    /**
     * Every async method submits to this one executor, so the work and any callbackDone made
     * directly from the Runnables run on its threads, not on the thread that called the public
     * method.
     */
    private final ExecutorService mExecutorService;
    private static final String LOYALTY_GET_ATTRIBUTE = "Loyalty-getAttribute";

    /**
     * Private, so init is the only place an instance comes into being.
     */
    private LoyaltyService() {
        mExecutorService = AppExecutors.highPrio();
    }

    /**
     * Sends the same update-profile request as updateUserProfile but parses the reply as
     * MCommBaseResponse; the async profile update uses this one, while the synchronous path uses
     * the LoyaltyCodeResponse variant.
     */
    private MCommBaseResponse callUpdateProfile(String uniqueSX, String messageDigest, String requestBody) throws Exception {
        return new NetworkCaller<>(MCommBaseResponse.class).execute(LoyaltyRequests.getLoyaltyUpdateProfileRequest(uniqueSX,messageDigest,requestBody));
    }

    /**
     * Blocking cancel request. The public three-argument method of the same name runs this on the
     * executor; the argument count picks this private overload, so the Runnable does not call
     * itself.
     */
    private MCommBaseResponse cancelLoyaltyTransactionAsync(CancelTransaction cancelTransaction,String uniqueSx) throws Exception {
        return new NetworkCaller<>(MCommBaseResponse.class).execute(LoyaltyRequests.cancelTransactionRequest(cancelTransaction, uniqueSx));
    }

    /**
     * Fails fast instead of creating the instance lazily, because building it needs LoyaltyCache
     * set up with a Context and only init receives one.
     */
    public static LoyaltyService getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LoyaltyService is not initialised, this should be done in your MCommerceConfig class");
        }
        return sInstance;
    }

    /**
     * Blocking points-and-campaign lookup. The request object and the string go to LoyaltyRequests
     * in the same positions as received.
     */
    private LoyaltyBaseResponse getPointAndCampiagnPIP(PointPerArticleRequest pointPerArticleRequest, String unique_sX) throws Exception {
        return new NetworkCaller<>(LoyaltyBaseResponse.class).execute(LoyaltyRequests.getPointAndCampaignsRequest(pointPerArticleRequest, unique_sX));
    }

    /**
     * Blocking pre-sale lookup built from the transaction object, the identifier string and the
     * body; the public four-argument overload runs it on the executor.
     */
    private PreSaleResponse getPreTransactionDetail(GetPreSaleTransaction  getPreSaleTransaction,String unique_sX, String requestBody) throws Exception {
        return new NetworkCaller<>(PreSaleResponse.class).execute(LoyaltyRequests.getPreTransactionDetailRequest(getPreSaleTransaction,unique_sX,requestBody));
    }

    /**
     * The one helper that takes no user identifier. Its result is what the attribute fetch stores
     * in LoyaltyCache when the reply reports success.
     */
    private AttributesResponse getRegAttributes() throws Exception {
        return new NetworkCaller<>(AttributesResponse.class).execute(LoyaltyRequests.getRegAttributesRequest());
    }

    /**
     * Blocking sale-transaction request. Any parse, SSL or I/O failure propagates, and the public
     * wrapper forwards that exception object to its callback.
     */
    private SaleTransactionResponse getSaleTransaction(SaleTransactionRequest saleTransactionRequest,String unique_sX, String requestBody) throws Exception {
        return new NetworkCaller<>(SaleTransactionResponse.class).execute(LoyaltyRequests.getSaleTransactionRequest(saleTransactionRequest,unique_sX,requestBody));
    }

    /**
     * The second string goes to LoyaltyRequests as the message digest; the public accept method
     * passes its requestBody into this slot.
     */
    private HttpOkResponse hitAcceptFamliyInviteApi(String uniqueSX, String messageDigest) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getAcceptFamilyInviteRequest(uniqueSX,messageDigest));
    }

    /**
     * Parses as LoyaltyFamilyStatusResponse, whose response code the public status method checks
     * for 200 before keeping it in mLoyaltyStatusResponse.
     */
    private LoyaltyFamilyStatusResponse hitAccountStatusApi(String uniqueSx) throws Exception {
        return new NetworkCaller<>(LoyaltyFamilyStatusResponse.class).execute(LoyaltyRequests.getFamilyAccountStatusRequest(uniqueSx));
    }

    /**
     * Network fetch of campaigns, used only when LoyaltyCache has no complete campaign response.
     */
    private CampaignResponse hitCampaignsApi(String unique_sX) throws Exception {
        return new NetworkCaller<>(CampaignResponse.class).execute(LoyaltyRequests.getCampaignsRequest(unique_sX));
    }

    /**
     * Sends the cancel-invite request with the identifier and the body in that order; its reply is
     * parsed as HttpOkResponse like the other family calls.
     */
    private HttpOkResponse hitCancelFamliyInviteApi(String uniqueSx, String requestBody) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getCancelFamilyInviteRequest(uniqueSx,requestBody));
    }

    /**
     * Blocking deactivate request that needs only the identifier and parses the reply as
     * MCommBaseResponse.
     */
    private MCommBaseResponse hitDeactivateApi(String uniqueSx) throws Exception {
        return new NetworkCaller<>(MCommBaseResponse.class).execute(LoyaltyRequests.getDeactivateIkeaFriendRequest(uniqueSx));
    }

    /**
     * Asks for a new e-mail token; only the identifier is sent, and the reply is parsed as
     * HttpOkResponse.
     */
    private HttpOkResponse hitEmailTokenApi(String uniqueSx) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getEmailTokenRequest(uniqueSx));
    }

    /**
     * Blocking e-mail verification whose reply is parsed as LoyaltyStatusResponse, the only helper
     * here that uses that type.
     */
    private LoyaltyStatusResponse hitEmailVerification(String uniqueSX, String messageDigest, String requestBody) throws Exception {
        return new NetworkCaller<>(LoyaltyStatusResponse.class).execute(LoyaltyRequests.getEmailVerificationRequest(uniqueSX,messageDigest,requestBody));
    }

    /**
     * Blocking leave-family request needing only the identifier.
     */
    private HttpOkResponse hitLeaveIKEAFriendsFamily(String uniqueSX) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getLeaveIKEAFriendsFamilyRequest(uniqueSX));
    }

    /**
     * Declared to return MCommBaseResponse but parses with LoyaltyCodeResponse.class, which is the
     * type checkInRequestQueue casts to under the signup id. The arguments reach LoyaltyRequests
     * body first and identifier second, the reverse of this method's own parameter order.
     */
    private MCommBaseResponse hitLoyaltyCreateAccount(String uniqueSX, String requestBody) throws Exception {
        return new NetworkCaller<>(LoyaltyCodeResponse.class).execute(LoyaltyRequests.getLoyaltySignUpRequest(requestBody, uniqueSX));
    }

    /**
     * The public family-invite method passes its request string into the messageDigest slot here.
     */
    private HttpOkResponse hitLoyaltyFamilyInviteApi(String uniqueSX, String messageDigest) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getLoyaltyFamilyInviteRequest(uniqueSX,messageDigest));
    }

    /**
     * The public remove method passes its requestBody into the messageDigest slot here.
     */
    private HttpOkResponse hitRemoveUser(String uniqueSX, String messageDigest) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getRemoveUserRequest(uniqueSX,messageDigest));
    }

    /**
     * Requests an OTP for the identified user; no body is sent.
     */
    private HttpOkResponse hitRequestOtpApi(String uniqueSX) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getOtpRequest(uniqueSX));
    }

    /**
     * Like the signup helper, this parses with LoyaltyCodeResponse.class under a wider declared
     * type, and hands the body to LoyaltyRequests before the identifier.
     */
    private MCommBaseResponse hitSendInviteApi(String uniqueSx, String requestBody) throws Exception {
        return new NetworkCaller<>(LoyaltyCodeResponse.class).execute(LoyaltyRequests.getSendInviteRequest(requestBody, uniqueSx));
    }

    /**
     * Blocking ownership-transfer request that needs only the identifier.
     */
    private HttpOkResponse hitTransferIKEAFriendsFamilyHeadOwnership(String uniqueSX) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getTransferHeadOwnershipRequest(uniqueSX));
    }

    /**
     * otpValue reaches LoyaltyRequests before the identifier; the public verify method supplies
     * its messageDigest argument as otpValue.
     */
    private HttpOkResponse hitVerifyOtpApi(String uniqueSX, String otpValue) throws Exception {
        return new NetworkCaller<>(HttpOkResponse.class).execute(LoyaltyRequests.getVerifyOtpRequest(otpValue, uniqueSX));
    }

    /**
     * Synchronized so two threads calling init at once cannot both see null and build two
     * instances. LoyaltyCache.init runs on every call, not only the first, and gets the
     * application context rather than the one passed in, so the cache does not keep a reference to
     * an Activity that was passed here.
     */
    public static synchronized void init(Context context) {
        LoyaltyCache.init(context.getApplicationContext());
        if (sInstance == null) {
            sInstance = new LoyaltyService();
        }
    }

    /**
     * Parses the profile update as LoyaltyCodeResponse; reached only through the public
     * synchronous updateProfileOnLoyaltySystem.
     */
    private LoyaltyCodeResponse updateUserProfile(String unique_sX, String dataSynchronizerId, String str) throws Exception {
        return new NetworkCaller<>(LoyaltyCodeResponse.class).execute(LoyaltyRequests.getLoyaltyUpdateProfileRequest(unique_sX, dataSynchronizerId, str));
    }

    // Hands a stored response to the first still-valid queued callback with the same request id.
    @Override
    public boolean checkInRequestQueue(List<CacheMCommRequest> cacheMCommRequests, CacheMCommResponseWrapper cacheMCommResponseWrapper) {
        // Returned to the caller: true only when a queued entry with the wrapper's id had a valid
        // callback and received the response.
        boolean isConsume = false;
        // Walks the queue in list order. When several entries share an id, the earliest one with a
        // valid callback wins; entries whose callback is no longer valid are passed over and the
        // search goes on.
        for (CacheMCommRequest mCommRequest : cacheMCommRequests) {
            // Only entries with the wrapper's own id are considered, and the switch below then
            // picks the callback's response type by that same id.
            if (mCommRequest.getRequestId() == cacheMCommResponseWrapper.getRequestId()) {
                // Each case casts the stored response to the type its id's method produces, so a
                // mismatched response for an id would fail the cast with ClassCastException. For
                // example, id 2014 casts to LoyaltyFamilyStatusResponse. An id with no case leaves
                // isConsume false, so the loop moves on to later entries.
                switch (cacheMCommResponseWrapper.getRequestId()) {
                    // The literal id of the attribute fetch; the cached or freshly fetched
                    // AttributesResponse arrives here.
                    case 2001:
                        // The raw cast to ServiceCallback is only to ask isValid; a callback that
                        // is no longer valid leaves the response for a later matching entry.
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<AttributesResponse>) mCommRequest.getRequest()).callbackDone((AttributesResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The signup helper parses LoyaltyCodeResponse, which matches this cast even
                    // though the helper declares MCommBaseResponse.
                    case LOYALTY_SIGNUP_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<LoyaltyCodeResponse>) mCommRequest.getRequest()).callbackDone((LoyaltyCodeResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The send-invite helper also parses LoyaltyCodeResponse, so the same cast as
                    // signup holds here.
                    case LOYALTY_INVITE_FRIEND_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<LoyaltyCodeResponse>) mCommRequest.getRequest()).callbackDone((LoyaltyCodeResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Reached from the async profile update, which parses MCommBaseResponse. The
                    // synchronous update returns straight to its caller and never reports under
                    // this id.
                    case LOYALTY_UPDATE_PROFILE_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest()).callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Used only when the campaign fetch could not hand its result to a valid
                    // callback directly.
                    case LOYALTY_CAMPAIGN_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<CampaignResponse>) mCommRequest.getRequest()).callbackDone((CampaignResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The deactivate call parses MCommBaseResponse, matching this cast.
                    case LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest()).callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The id verfiyOtpAsync reports under.
                    case LOYALTY_MOBILE_CONF_OTP_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The id requestOtp reports under.
                    case LOYALTY_REQUEST_MOBILE_OTP_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The resend-token call reports here with an HttpOkResponse.
                    case LOYALTY_RESEND_EMAIL_TOKEN_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // LoyaltyStatusResponse appears only under this id.
                    case LOYALTY_EMAIL_VERIFICATION:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<LoyaltyStatusResponse>) mCommRequest.getRequest()).callbackDone((LoyaltyStatusResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Delivers the status whatever its response code; the stored
                    // mLoyaltyStatusResponse was already updated only if the code was 200.
                    case LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<LoyaltyFamilyStatusResponse>) mCommRequest.getRequest()).callbackDone((LoyaltyFamilyStatusResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Accept, remove, transfer and leave calls all reply with HttpOkResponse, so
                    // these cases differ only in their id.
                    case LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    case LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    case LOYALTY_TRANSFER_OWNERSHIP_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    case LOYALTY_LEAVE_IKEAFRIEND_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Sale results reach this case only on failure or when the callback was not
                    // valid at completion, since a success with a valid callback is delivered
                    // directly.
                    case LOYALTY_SALES_TRANSACTION_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<SaleTransactionResponse>) mCommRequest.getRequest()).callbackDone((SaleTransactionResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The id requestCancelFamilyInviteAsync reports under.
                    case LOYALTY_CANCEL_INVITE_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // No method here reports under 2017 by a fixed value. The leave-family method
                    // uses whatever id its caller passes, so its HttpOkResponse arrives here when
                    // that id is 2017.
                    case 2017:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The id sendLoyaltyFamilyInviteAsync reports under.
                    case LOYALTY_SEND_FAMILY_INVITE_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<HttpOkResponse>) mCommRequest.getRequest()).callbackDone((HttpOkResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The points-and-campaign lookup reports its LoyaltyBaseResponse here.
                    case LOYALTY_POINT_CAMPAIGN_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<LoyaltyBaseResponse>) mCommRequest.getRequest()).callbackDone((LoyaltyBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // Transaction history pages arrive here as TransactionsResponse.
                    case LOYALTY_TRANSACTION_HISTORY_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<TransactionsResponse>) mCommRequest.getRequest()).callbackDone((TransactionsResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // As with sales, pre-sale results reach this case only on failure or when the
                    // callback was not valid at completion.
                    case LOYALTY_PRESALES_TRANSACTION_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<PreSaleResponse>) mCommRequest.getRequest()).callbackDone((PreSaleResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                    // The cancel-transaction call reports here with an MCommBaseResponse, and its
                    // failures also carry the caught exception.
                    case LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST:
                        if (((ServiceCallback) mCommRequest.getRequest()).isValid()) {
                            ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest()).callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(), cacheMCommResponseWrapper.getAppError(), cacheMCommResponseWrapper.getException());
                            isConsume = true;
                        }
                        break;
                }

                // Stops at the first consumer, so the response goes to one callback only. The
                // inherited clearQueue runs before the method returns true.
                if (isConsume) {
                    Logger.d("Orientation Requets found %s", cacheMCommResponseWrapper.getRequestId());
                    clearQueue();
                    break;
                }
            }

        }
        // Also false for an empty queue or when no entry had the wrapper's id.
        return isConsume;
    }

    /**
     * Fetches one page of transaction history; pageNo goes unchanged into the request. Every
     * failure path reports a null response with a null error and null exception, so the callback
     * cannot tell a parse error from a timeout.
     */
    public void getTransactionHistory(String unique_sX,int pageNo, ServiceCallback<TransactionsResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The two-argument call resolves to the private overload that builds and runs
                    // the request, not to this method.
                    TransactionsResponse response = getTransactionHistory(unique_sX, pageNo);

                    // Reported under the history id, which checkInRequestQueue casts to
                    // TransactionsResponse.
                    saveOrReturnResponse(callback, response, null, null, LOYALTY_TRANSACTION_HISTORY_REQUEST);
                } catch (JsonSyntaxException exception) {
                    // JsonSyntaxException is unchecked, so this clause has to precede the catch of
                    // Exception or it would be unreachable.
                    Logger.e(exception, "removeUserAsync api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSACTION_HISTORY_REQUEST);
                } catch (SSLHandshakeException exception) {
                    // This clause must stay before the IOException one: SSLHandshakeException
                    // extends IOException, and Java rejects a catch of a subclass placed after its
                    // superclass.
                    Logger.e(exception, "removeUserAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSACTION_HISTORY_REQUEST);
                } catch (IOException exception) {
                    // Other I/O failures, such as timeouts, are logged at debug level, unlike the
                    // error-level logging of the other branches.
                    Logger.d(exception, "removeUserAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSACTION_HISTORY_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "removeUserAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSACTION_HISTORY_REQUEST);
                }
            }
        });
    }

    private TransactionsResponse getTransactionHistory(String uniqueSX, int pageNo) throws Exception {
        return new NetworkCaller<>(TransactionsResponse.class).execute(LoyaltyRequests.getTransactionHistoryRequest(uniqueSX, pageNo));
    }

    /**
     * One of two public methods that forward the caught exception as the fourth argument, so
     * whoever receives the failure can see its cause.
     */
    public void cancelLoyaltyTransactionAsync(CancelTransaction cancelTransaction,String unique_sX, ServiceCallback<MCommBaseResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resolves to the private two-argument overload, which performs the blocking
                    // cancel request.
                    MCommBaseResponse response = cancelLoyaltyTransactionAsync(cancelTransaction,unique_sX);
                    saveOrReturnResponse(callback, response, null, null, LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "cancelLoyaltyTransactionAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "cancelLoyaltyTransactionAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "cancelLoyaltyTransactionAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "cancelLoyaltyTransactionAsync api failed.");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_CANCEL_SALES_TRANSACTION_REQUEST);
                }
            }
        });
    }

    /**
     * A success with a live callback bypasses saveOrReturnResponse and calls callbackDone on the
     * executor thread. Only a null or invalid callback sends the result there under the pre-sale
     * id, while every failure goes there with nulls.
     */
    public void getPreTransactionDetail(GetPreSaleTransaction getPreSaleTransaction,String unique_sX,String requestBody, ServiceCallback<PreSaleResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PreSaleResponse response = getPreTransactionDetail(getPreSaleTransaction,unique_sX,requestBody);

                    // isValid is checked when the request finishes, not when it was submitted. A
                    // callback that became invalid while the request ran therefore takes the
                    // saveOrReturnResponse path.
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(response, null, null);
                    } else {
                        saveOrReturnResponse(callback, response, null, null, LOYALTY_PRESALES_TRANSACTION_REQUEST);
                    }
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "getPreTransactionDetail api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_PRESALES_TRANSACTION_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "getPreTransactionDetail failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_PRESALES_TRANSACTION_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "getPreTransactionDetail api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_PRESALES_TRANSACTION_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "getPreTransactionDetail api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_PRESALES_TRANSACTION_REQUEST);
                }
            }
        });
    }


    /**
     * The first parameter is the request object and the second the string, despite their names;
     * both are forwarded in the same positions to the private two-argument overload.
     */
    public void getPointAndCampiagnPIP(PointPerArticleRequest unique_sX,String requestBody, ServiceCallback<LoyaltyBaseResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resolves to the private overload by argument count, so this does not
                    // recurse.
                    LoyaltyBaseResponse response = getPointAndCampiagnPIP(unique_sX, requestBody);
                    saveOrReturnResponse(callback, response, null, null, LOYALTY_POINT_CAMPAIGN_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "getPointAndCampiagnPIP api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_POINT_CAMPAIGN_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "getPointAndCampiagnPIP failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_POINT_CAMPAIGN_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "getPointAndCampiagnPIP api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_POINT_CAMPAIGN_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "getPointAndCampiagnPIP api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_POINT_CAMPAIGN_REQUEST);
                }
            }
        });
    }

    /**
     * Deactivates the membership for the identified user and reports under id 2008; every failure
     * delivers only nulls.
     */
    public void deactivateIkeaFriends(String unique_sX, ServiceCallback<MCommBaseResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse response = hitDeactivateApi(unique_sX);
                    saveOrReturnResponse(callback, response, null, null, LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "getCampaignsAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "getCampaignsAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "getCampaignsAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "getCampaignsAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_DEACTIVATE_IKEAFRIEND_REQUEST);
                }
            }
        });
    }

    /**
     * Sends the identifier, digest and body unchanged, and reports under
     * LOYALTY_EMAIL_VERIFICATION, the id whose case casts to LoyaltyStatusResponse.
     */
    public void emailVerificationAsync(String uniqueSX, String messageDigest, String requestBody, ServiceCallback<LoyaltyStatusResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LoyaltyStatusResponse loyaltyStatusResponse = hitEmailVerification(uniqueSX, messageDigest, requestBody);
                    saveOrReturnResponse(callback, loyaltyStatusResponse, null, null, LOYALTY_EMAIL_VERIFICATION);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "EmailVerificationAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_EMAIL_VERIFICATION);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "EmailVerificationAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_EMAIL_VERIFICATION);
                } catch (IOException exception) {
                    Logger.d(exception, "EmailVerificationAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_EMAIL_VERIFICATION);
                } catch (Exception exception) {
                    Logger.e(exception, "EmailVerificationAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_EMAIL_VERIFICATION);
                }
            }
        });
    }

    /**
     * Cache-first: an attribute response already held by LoyaltyCache is returned without a
     * network call. Otherwise the attributes are fetched and cached only when the reply is
     * non-null and successful, so an unsuccessful reply is still delivered once, but the next call
     * tries the network again. Either way the result is reported under id 2001.
     */
    public void fetchLoyaltyRegAttributeAsync(ServiceCallback<AttributesResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Overwrites the shared field from the executor thread on every call.
                    mAttributesResponse = LoyaltyCache.getInstance().getLoyaltyRegAttributeResponse();

                    if (mAttributesResponse == null) {
                        mAttributesResponse = getRegAttributes();

                        // The null test comes first because calling isSuccessful on a null reply
                        // would throw.
                        if (mAttributesResponse != null && mAttributesResponse.isSuccessful()) {
                            LoyaltyCache.getInstance().cacheLoyaltyAttributeResponse(mAttributesResponse);
                        }
                    }
                    saveOrReturnResponse(callback, mAttributesResponse, null, null, 2001);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "fetchLoyaltyRegAttribute api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, 2001);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "fetchLoyaltyRegAttribute failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, 2001);
                } catch (IOException exception) {
                    Logger.d(exception, "fetchLoyaltyRegAttribute api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, 2001);
                } catch (Exception exception) {
                    Logger.e(exception, "fetchLoyaltyRegAttribute api failed.");
                    saveOrReturnResponse(callback, null, null, null, 2001);
                }
            }
        });
    }

    public ServiceFailure getApiErrorExceptionWrapper() {
        return mApiErrorExceptionWrapper;
    }

    /**
     * Returns campaigns from LoyaltyCache when the cached copy is complete, else fetches, stamps
     * and caches them. A valid callback receives the result directly on the executor thread;
     * otherwise it goes to saveOrReturnResponse under the campaign id.
     */
    public void getCampaignsAsync(String unique_sX, ServiceCallback<CampaignResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CampaignResponse loyaltyCampaignResponse = LoyaltyCache.getInstance().getLoyaltyCampaignResponse();

                    // A cached response counts as complete only if it has the offers object with
                    // both offer lists and a coupons value; any missing piece forces a refetch.
                    // For example, a cached response whose just-for-you list is null triggers the
                    // network call even though general offers are present.
                    if (loyaltyCampaignResponse == null || loyaltyCampaignResponse.getOffersLoyalty() == null || loyaltyCampaignResponse.getOffersLoyalty().getGeneralOffersList() == null ||
                            loyaltyCampaignResponse.getOffersLoyalty().getJustForYouOffersList() == null ||
                            loyaltyCampaignResponse.getCoupons() == null) {
                        loyaltyCampaignResponse = hitCampaignsApi(unique_sX);

                        if (loyaltyCampaignResponse != null && loyaltyCampaignResponse.isSuccessful()) {
                            // Stamped with the current wall-clock time in milliseconds just before
                            // caching, so the time records when it was fetched. A response served
                            // from the cache keeps its earlier stamp.
                            loyaltyCampaignResponse.setLastUpdatedTime(System.currentTimeMillis());
                            LoyaltyCache.getInstance().cacheLoayaltyCampaignResponse(loyaltyCampaignResponse);
                        }
                    }
                    // A cached response takes this branch too, so a valid callback can receive
                    // campaigns without any network call.
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(loyaltyCampaignResponse, null, null);
                    } else {
                        saveOrReturnResponse(callback, loyaltyCampaignResponse, null, null, LOYALTY_CAMPAIGN_REQUEST);
                    }
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "getCampaignsAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CAMPAIGN_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "getCampaignsAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CAMPAIGN_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "getCampaignsAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CAMPAIGN_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "getCampaignsAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CAMPAIGN_REQUEST);
                }
            }
        });
    }

    /**
     * Fetches the family account status, keeps a 200 reply in mLoyaltyStatusResponse for
     * getFamilyStatusResponse, and reports every reply under the family-status id.
     */
    public void getFamilyAccountStatus(String unique_sX, ServiceCallback<LoyaltyFamilyStatusResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LoyaltyFamilyStatusResponse loyaltyFamilyStatusResponse = hitAccountStatusApi(unique_sX);

                    // If the helper returns null, getResponseCode throws, and the catch of
                    // Exception below then reports nulls.
                    if (loyaltyFamilyStatusResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Kept only when the code equals HttpURLConnection.HTTP_OK (200). A reply
                        // with code 204, for example, still reaches the callback but does not
                        // replace the stored status.
                        mLoyaltyStatusResponse = loyaltyFamilyStatusResponse;
                    }
                    saveOrReturnResponse(callback, loyaltyFamilyStatusResponse, null, null, LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "family account status api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "family account status failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "family account status api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "family account status api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST);
                }
            }
        });
    }

    /**
     * Returns the last 200 status kept by getFamilyAccountStatus, or null before any; reading it
     * starts no request.
     */
    public LoyaltyFamilyStatusResponse getFamilyStatusResponse() {
        return mLoyaltyStatusResponse;
    }

    /**
     * The str argument is passed as the request body of the sale request.
     */
    public void getSaleTransactionDetail(SaleTransactionRequest saleTransactionRequest,String unique_sX,String str, ServiceCallback<SaleTransactionResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SaleTransactionResponse response = getSaleTransaction(saleTransactionRequest,unique_sX,str);

                    // As in the pre-sale method, a live callback gets the result directly on the
                    // executor thread and skips saveOrReturnResponse.
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(response, null, null);
                    } else {
                        saveOrReturnResponse(callback, response, null, null, LOYALTY_SALES_TRANSACTION_REQUEST);
                    }
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "getSaleTransactionDetail api failed due to wrong json syntax.");
                    // Unlike most methods here, failures pass the exception itself, so the
                    // receiver can tell a parse error from a handshake or I/O failure by its type.
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_SALES_TRANSACTION_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "getSaleTransactionDetail failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_SALES_TRANSACTION_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "getSaleTransactionDetail api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_SALES_TRANSACTION_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "getSaleTransactionDetail api failed.");
                    saveOrReturnResponse(callback, null, null, exception, LOYALTY_SALES_TRANSACTION_REQUEST);
                }
            }
        });
    }

    /**
     * Returns the flag last given to setEmailValidateForUpdate; false until set.
     */
    public boolean isEmailValidateForUpdate() {
        return mIsEmailValidateForUpdate;
    }

    /**
     * The caller picks the request id. checkInRequestQueue casts to HttpOkResponse under both 2019
     * and 2017, so either value routes this response there; an id with no case never reaches a
     * callback from that method.
     */
    public void leaveIKEAFriendsFamilyAsync(String unique_sX, int requestID, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitLeaveIKEAFriendsFamily(unique_sX);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, requestID);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "leaveIKEAFriendsFamilyAsync api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, requestID);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "leaveIKEAFriendsFamilyAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, requestID);
                } catch (IOException exception) {
                    Logger.d(exception, "leaveIKEAFriendsFamilyAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, requestID);
                } catch (Exception exception) {
                    Logger.e(exception, "leaveIKEAFriendsFamilyAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, requestID);
                }
            }
        });
    }

    /**
     * Async counterpart of updateProfileOnLoyaltySystem: it sends the same request but parses
     * MCommBaseResponse instead of LoyaltyCodeResponse, and reports under the update-profile id.
     */
    public void performUpdateProfileOnLoyaltySystem(String unique_sX, String dataSynchronizerId, String str, ServiceCallback<MCommBaseResponse> callback) {
        this.mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse loyaltyBaseResponse = callUpdateProfile(unique_sX, dataSynchronizerId, str);

                    saveOrReturnResponse(callback, loyaltyBaseResponse, null, null, LOYALTY_UPDATE_PROFILE_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "updateProfile api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_UPDATE_PROFILE_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "updateProfile api failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_UPDATE_PROFILE_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "updateProfile api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_UPDATE_PROFILE_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "updateProfile api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_UPDATE_PROFILE_REQUEST);
                }
            }
        });
    }

    /**
     * requestBody is sent in the messageDigest slot of the remove helper; the result is reported
     * under the remove-user id with nulls on any failure.
     */
    public void removeUserAsync(String unique_sX, String requestBody, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitRemoveUser(unique_sX, requestBody);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "removeUserAsync api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "removeUserAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "removeUserAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "removeUserAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST);
                }
            }
        });
    }

    /**
     * requestBody goes in the messageDigest slot of the accept helper; the reply is reported under
     * the accept-invite id.
     */
    public void requestAcceptFamilyInviteAsync(String unique_sX, String requestBody, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitAcceptFamliyInviteApi(unique_sX, requestBody);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "requestAcceptFamilyInviteAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "requestAcceptFamilyInviteAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "requestAcceptFamilyInviteAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "requestAcceptFamilyInviteAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_ACCEPT_FAMILY_INVITE_REQUEST);
                }
            }
        });
    }

    /**
     * Sends the cancel-invite body and reports under LOYALTY_CANCEL_INVITE_REQUEST; failures
     * deliver only nulls.
     */
    public void requestCancelFamilyInviteAsync(String unique_sX, String requestBody, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitCancelFamliyInviteApi(unique_sX, requestBody);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_CANCEL_INVITE_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "requestCancelFamilyInviteAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CANCEL_INVITE_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "requestCancelFamilyInviteAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CANCEL_INVITE_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "requestCancelFamilyInviteAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CANCEL_INVITE_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "requestCancelFamilyInviteAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_CANCEL_INVITE_REQUEST);
                }
            }
        });
    }

    /**
     * Sends no body and reports under the resend-token id 2012.
     */
    public void requestEmailTokenAsync(String unique_sX, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitEmailTokenApi(unique_sX);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "requestEmailTokenAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "requestEmailTokenAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "requestEmailTokenAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "requestEmailTokenAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_RESEND_EMAIL_TOKEN_REQUEST);
                }
            }
        });
    }

    /**
     * Asks for an OTP and reports under 2011. Checking the code goes through verfiyOtpAsync, which
     * reports under 2010, so the two results are never confused in the queue.
     */
    public void requestOtp(String unique_sX, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitRequestOtpApi(unique_sX);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_REQUEST_MOBILE_OTP_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "requestOtp api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REQUEST_MOBILE_OTP_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "requestOtp failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REQUEST_MOBILE_OTP_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "requestOtp api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REQUEST_MOBILE_OTP_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "requestOtp api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_REQUEST_MOBILE_OTP_REQUEST);
                }
            }
        });
    }

    /**
     * Delegates to LoyaltyCache. The attribute fetch reads that same cache entry first, so this
     * affects what its next call finds.
     */
    public void resetLoyaltyAttributeCache() {
        LoyaltyCache.getInstance().resetLoyaltyAttributeCache();
    }

    /**
     * Delegates to LoyaltyCache; getCampaignsAsync reads the campaign entry first and refetches
     * whenever it is missing or incomplete.
     */
    public void resetLoyaltyCampaignCache() {
        LoyaltyCache.getInstance().resetLoyaltyCampaignCache();
    }

    /**
     * Delegates to LoyaltyCache; the campaign fetch itself writes the time only through
     * setLastUpdatedTime before caching.
     */
    public void resetLoyaltyCampaignCacheTime() {
        LoyaltyCache.getInstance().resetLoyaltyCampaignCacheTime();
    }

    /**
     * The helper's reply is declared MCommBaseResponse but parsed as LoyaltyCodeResponse, the type
     * this callback and the invite-friend case expect.
     */
    public void runSendInviteApi(String unique_sX, String request, ServiceCallback<LoyaltyCodeResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse sendInviteCodeResponse = hitSendInviteApi(unique_sX, request);
                    saveOrReturnResponse(callback, sendInviteCodeResponse, null, null, LOYALTY_INVITE_FRIEND_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "runSendInviteApi api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_INVITE_FRIEND_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "runSendInviteApi failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_INVITE_FRIEND_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "runSendInviteApi api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_INVITE_FRIEND_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "runSendInviteApi api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_INVITE_FRIEND_REQUEST);
                }
            }
        });
    }

    /**
     * Creates the loyalty account and reports under the signup id 2003; the reply is parsed as
     * LoyaltyCodeResponse as the callback type expects.
     */
    public void runSignupApi(String uniqueSX, String request, ServiceCallback<LoyaltyCodeResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse mLoyaltyCodeResponse = hitLoyaltyCreateAccount(uniqueSX, request);
                    saveOrReturnResponse(callback, mLoyaltyCodeResponse, null, null, LOYALTY_SIGNUP_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "runSignupApi api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SIGNUP_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "runSignupApi failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SIGNUP_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "runSignupApi api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SIGNUP_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "runSignupApi api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SIGNUP_REQUEST);
                }
            }
        });
    }

    /**
     * The request string goes in the messageDigest slot of the family-invite helper; the reply is
     * reported under id 2015.
     */
    public void sendLoyaltyFamilyInviteAsync(String uniqueSX, String request, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitLoyaltyFamilyInviteApi(uniqueSX, request);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_SEND_FAMILY_INVITE_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "sendLoyaltyFamilyInviteAsync api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SEND_FAMILY_INVITE_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "sendLoyaltyFamilyInviteAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SEND_FAMILY_INVITE_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "sendLoyaltyFamilyInviteAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SEND_FAMILY_INVITE_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "sendLoyaltyFamilyInviteAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_SEND_FAMILY_INVITE_REQUEST);
                }
            }
        });
    }

    /**
     * Stores whatever value callers give, including null; getApiErrorExceptionWrapper returns it
     * unchanged.
     */
    public void setApiErrorExceptionWrapper(ServiceFailure serviceFailure) {
        mApiErrorExceptionWrapper = serviceFailure;
    }

    public void setEmailValidateForUpdate(boolean emailValidateForUpdate) {
        mIsEmailValidateForUpdate = emailValidateForUpdate;
    }

    /**
     * Reports the ownership-transfer reply under id 2018, and only nulls on any failure.
     */
    public void transferIKEAFriendsFamilyHeadOwnershipAsync(String unique_sX, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitTransferIKEAFriendsFamilyHeadOwnership(unique_sX);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_TRANSFER_OWNERSHIP_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "transferIKEAFriendsFamilyHeadOwnershipAsync api failed : wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSFER_OWNERSHIP_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "transferIKEAFriendsFamilyHeadOwnershipAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSFER_OWNERSHIP_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "transferIKEAFriendsFamilyHeadOwnershipAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSFER_OWNERSHIP_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "transferIKEAFriendsFamilyHeadOwnershipAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_TRANSFER_OWNERSHIP_REQUEST);
                }
            }
        });
    }

    /**
     * Synchronous: it blocks the caller's thread until the reply and bypasses the executor,
     * callbacks and the request queue, and failures surface as the declared exceptions. It must
     * therefore be called off the main thread.
     */
    public LoyaltyCodeResponse updateProfileOnLoyaltySystem(String unique_sX, String dataSynchronizerId, String str) throws JsonSyntaxException, SSLHandshakeException, IOException, Exception {
        return updateUserProfile(unique_sX, dataSynchronizerId, str);
    }

    /**
     * messageDigest is passed to the helper as the OTP value, and the reply is reported under the
     * mobile-confirmation id 2010.
     */
    public void verfiyOtpAsync(String uniqueSX, String messageDigest, ServiceCallback<HttpOkResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpOkResponse httpOkResponse = hitVerifyOtpApi(uniqueSX, messageDigest);
                    saveOrReturnResponse(callback, httpOkResponse, null, null, LOYALTY_MOBILE_CONF_OTP_REQUEST);
                } catch (JsonSyntaxException exception) {
                    Logger.e(exception, "verfiyOtpAsync api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_MOBILE_CONF_OTP_REQUEST);
                } catch (SSLHandshakeException exception) {
                    Logger.e(exception, "verfiyOtpAsync failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_MOBILE_CONF_OTP_REQUEST);
                } catch (IOException exception) {
                    Logger.d(exception, "verfiyOtpAsync api failed due to network timeout.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_MOBILE_CONF_OTP_REQUEST);
                } catch (Exception exception) {
                    Logger.e(exception, "verfiyOtpAsync api failed.");
                    saveOrReturnResponse(callback, null, null, null, LOYALTY_MOBILE_CONF_OTP_REQUEST);
                }
            }
        });
    }
}
