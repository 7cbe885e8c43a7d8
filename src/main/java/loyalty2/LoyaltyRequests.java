/*
 * Builds the network requests for the loyalty service. Each public factory creates a new
 * TortalioRequest and sets its URI by formatting one endpoint path into a shared base template. It
 * then sets the HTTP method, headers from RequestHeaders and, where needed, a body. The template
 * comes from getCachedApiBaseUri, which fills a static cache from getApiBaseUriV4 on first use
 * unless setApiBaseUri has already stored its own template. So setApiBaseUri must run before the
 * factories for them to use another server. Typed request objects become the body through
 * convertToJson, while other factories take a ready string, and the two secure transaction
 * factories mark the request for encryption and send an encrypted loyalty id header.
 */
package loyalty2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.checkout.loyalty.CancelTransaction;
import com.selravik.checkout.loyalty.GetPreSaleTransaction;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.checkout.loyalty.PointPerArticleRequest;
import com.selravik.checkout.loyalty.SaleTransactionRequest;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.EncryptDecryptUtil;
import com.selravik.network.util.IOUtils;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.Locale;
import java.util.HashMap;

/**
 * Static factories for loyalty endpoint requests. Each call builds a new TortalioRequest whose URI
 * is the cached base template filled with one endpoint path.
 */
public final class LoyaltyRequests {

    /**
     * Header key for the encrypted id sent by getPreTransactionDetailRequest and
     * getSaleTransactionRequest.
     */
    private static final String STR_LOYALTY_ID = "loyaltyId";

    /**
     * Header key for the caller's cookie, used by every factory except
     * getAcceptFamilyInviteRequest and getRegAttributesRequest, which call
     * RequestHeaders.getHeaders with no pairs.
     */
    private static final String STR_IRW_COOKIE = "irwCookie";

    /**
     * Keys for the locale and device headers. Each value is a fixed literal in the factory, except
     * the language code, which is built from IOUtils.
     */
    private static final String IRW_REQUEST_LANGUAGE_CODE = "languageCode";
    private static final String IRW_REQUEST_DEVICE_TYPE = "devicetype";
    private static final String IRW_REQUEST_DEVICE_VERSION = "deviceversion";
    private static final String IRW_REQUEST_MERCHANT_NUMBER = "merchantnumber";
    private static final String IRW_REQUEST_DEVICE_NUMBER = "devicenumber";
    /**
     * Accept and Content-Type values, set only on the two secure transaction requests.
     */
    private static final String ACCEPT_VALUE = "application/vnd.middleware-v1+octet-stream";
    private static final String CONTENT_TYPE_VALUE = "text/plain";

    // Set through setApiBaseUri, which also copies it into the cached template.
    private static String customApiBaseUri;
    /**
     * The template every factory formats. It holds one %s, which receives the endpoint path.
     */
    private static String cachedApiBaseUri;

    /**
     * The base template is computed once and reused while non-empty, so a later change to the
     * server URI in AppConfigManager is not picked up; setApiBaseUri replaces this cache with
     * its own template. A null or empty value makes the next call compute it again.
     */
    private static String getCachedApiBaseUri() {
        if (TextUtils.isEmpty(cachedApiBaseUri))
            cachedApiBaseUri = getApiBaseUriV4();
        return cachedApiBaseUri;
    }

    /**
     * Serialises the CancelTransaction with Gson and POSTs it to cancelsaletransactions with the
     * cookie, locale and device headers. The header keys are written as literals whose text
     * matches the class constants.
     */
    public static TortalioRequest cancelTransactionRequest(final CancelTransaction request, final String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        // The endpoint path is a format argument, so it fills the single %s and is not parsed as a
        // pattern itself.
        final String url = String.format(getCachedApiBaseUri(), "cancelsaletransactions");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        // Builds a language_COUNTRY code; for example, language en and country se give en_SE. The
        // widths in %1s and %2s are minimums, so nothing is cut, and upper-casing with
        // Locale.ENGLISH keeps the result the same whatever the device's default locale.
        String languageCode = String.format("%1s_%2s", IOUtils.getLanguageCode(), IOUtils.getCountryCode().toUpperCase(Locale.ENGLISH));
        tortalioRequest.setHeader(RequestHeaders.getHeaders("languageCode",
                languageCode, "irwCookie", irwCookie, "merchantnumber", "10002", "devicenumber", "1000201", "devicetype", "Web Client", "deviceversion", "XLS7.5"));
        tortalioRequest.setPostData(convertToJson(request));
        return tortalioRequest;
    }

    /**
     * POSTs the caller's prepared body unchanged. No cookie is attached, because
     * RequestHeaders.getHeaders gets no key/value pairs.
     */
    public static TortalioRequest getAcceptFamilyInviteRequest(String inviteToken, String postdata) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "acceptikeafriendsfamilyinvitation");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(postdata);
        return tortalioRequest;
    }

    /**
     * Builds a request for profile/campaigns with no query string and no body.
     */
    public static TortalioRequest getCampaignsRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "profile/campaigns");
        tortalioRequest.setURI(url);
        String languageCode = String.format("%1s_%2s", IOUtils.getLanguageCode(), IOUtils.getCountryCode().toUpperCase(Locale.ENGLISH));
        // Unlike most requests here, this sends no request type, so TortalioRequest's default type
        // applies. Only the cookie and device headers are sent.
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie, IRW_REQUEST_LANGUAGE_CODE, languageCode, IRW_REQUEST_MERCHANT_NUMBER, "10002", IRW_REQUEST_DEVICE_NUMBER, "1000201", IRW_REQUEST_DEVICE_TYPE, "Web Client", IRW_REQUEST_DEVICE_VERSION, "XLS7.5");
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POSTs the caller's body to the family-cancel endpoint, with only the cookie header.
     */
    public static TortalioRequest getCancelFamilyInviteRequest(String irwCookie, String postData) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "cancelikeafriendsfamily");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(postData);
        return tortalioRequest;
    }

    /**
     * POST with no body; the cookie header is the only per-user data sent.
     */
    public static TortalioRequest getDeactivateIkeaFriendRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "requestdeactivateikeafriends");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POST with no body to profile/emailtoken, carrying only the cookie header.
     */
    public static TortalioRequest getEmailTokenRequest(String irswCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "profile/emailtoken");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irswCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * Picks the endpoint from type. Types 15 and 18 go to profile/emailtokenverification. Type 20
     * goes to profile/emailverify when the stored profile's loyalty status is 1, and to
     * profile/emailtokenverification otherwise. In every case the method is PUT and the email
     * string is the body.
     */
    public static TortalioRequest getEmailVerificationRequest(String email, String irswCookie, String type) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String httpRequest = "PUT";
        // Only case 20 reads this profile, so type 20 needs a non-null profile.
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        // Other types leave the URI unset.
        switch (type) {
            // Type must not be null: a switch on a null String throws NullPointerException before
            // any case is tested.
            case "15":
                tortalioRequest.setURI(String.format(getCachedApiBaseUri(), "profile/emailtokenverification"));
                break;
            case "18":
                tortalioRequest.setURI(String.format(getCachedApiBaseUri(), "profile/emailtokenverification"));
                break;
            case "20":
                // Example: type 20 with status 1 gives the emailverify path; any other status,
                // such as 0, gives the emailtokenverification path.
                if (loyaltyCustomerProfile.getLoyaltyStatus() == 1) {
                    tortalioRequest.setURI(String.format(getCachedApiBaseUri(), "profile/emailverify"));
                } else {
                    tortalioRequest.setURI(String.format(getCachedApiBaseUri(), "profile/emailtokenverification"));
                }
                break;
            default:
                break;
        }
        tortalioRequest.setHttpRequestType(httpRequest);
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irswCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(email);
        return tortalioRequest;
    }

    /**
     * No request type is set, so TortalioRequest's default type applies.
     */
    public static TortalioRequest getFamilyAccountStatusRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        // Sends only the cookie header and no body.
        String url = String.format(getCachedApiBaseUri(), "familyaccountstatus");
        tortalioRequest.setURI(url);
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POST with no body and only the cookie header.
     */
    public static TortalioRequest getLeaveIKEAFriendsFamilyRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "leaveikeafriendsfamily");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POSTs the prepared invite body with the cookie header.
     */
    public static TortalioRequest getLoyaltyFamilyInviteRequest(String irwCookie, String postData) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "inviteikeafriendsfamily");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        tortalioRequest.setPostData(postData);
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * Returns the sign-up {@link TortalioRequest}
     */
    public static TortalioRequest getLoyaltySignUpRequest(final String loyaltySignUp, final String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        // Sign-up posts to the bare profile path; a template ending /v4/loyalty/%s yields
        // /v4/loyalty/profile. The body is the caller's string unchanged.
        final String url = String.format(getCachedApiBaseUri(), "profile");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");

        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);

        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(loyaltySignUp);
        return tortalioRequest;
    }

    /**
     * Sends the update as a PUT. The update argument becomes the isirwupdate header value next to
     * the cookie, and updateString becomes the body.
     */
    public static TortalioRequest getLoyaltyUpdateProfileRequest(String updateString, String irwCookie, String update) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "profile/updateprofile");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("PUT");
        HashMap<String, String> headers = RequestHeaders.getHeaders("isirwupdate", update, STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(updateString);
        return tortalioRequest;
    }

    /**
     * POST with no body to profile/smstoken, carrying only the cookie header.
     */
    public static TortalioRequest getOtpRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "profile/smstoken");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POSTs the Gson form of the article request with the cookie, language, merchant, device
     * number and device version headers. This header set has no devicetype entry.
     */
    public static TortalioRequest getPointAndCampaignsRequest(final PointPerArticleRequest request, final String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        final String url = String.format(getCachedApiBaseUri(), "item/getpointsandcampaigns");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        String languageCode = String.format("%1s_%2s", IOUtils.getLanguageCode(), IOUtils.getCountryCode().toUpperCase(Locale.ENGLISH));
        tortalioRequest.setHeader(RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie,
                IRW_REQUEST_LANGUAGE_CODE, languageCode, IRW_REQUEST_MERCHANT_NUMBER, "10002",
                IRW_REQUEST_DEVICE_NUMBER, "1000201", IRW_REQUEST_DEVICE_VERSION, "XLS7.5"));
        tortalioRequest.setPostData(convertToJson(request));
        return tortalioRequest;
    }

    /**
     * Marks the request for encryption and sends empID, passed through EncryptDecryptUtil.encrypt,
     * under the loyaltyId header. Accept and Content-Type are set to the octet-stream and
     * text/plain constants, and no language code is sent.
     */
    public static TortalioRequest getPreTransactionDetailRequest(GetPreSaleTransaction getPreSaleTransaction,
                                                               String empID, String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "presaletransactions/secure");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        tortalioRequest.setNeedEncryptRequest(true);
        // Each call here passes keys and values in alternating order, so a new header must be
        // added as a key immediately followed by its value.
        HashMap<String, String> commonHeaders = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie,
                STR_LOYALTY_ID, EncryptDecryptUtil.encrypt(empID), IRW_REQUEST_MERCHANT_NUMBER, "10002",
                IRW_REQUEST_DEVICE_NUMBER, "1000201", IRW_REQUEST_DEVICE_TYPE, "Web Client",
                IRW_REQUEST_DEVICE_VERSION, "XLS7.5", "Accept", ACCEPT_VALUE,
                "Content-Type", CONTENT_TYPE_VALUE);
        tortalioRequest.setHeader(commonHeaders);
        tortalioRequest.setPostData(convertToJson(getPreSaleTransaction));
        return tortalioRequest;
    }

    /**
     * Needs no arguments: it sends no cookie, no request type and no body.
     */
    public static TortalioRequest getRegAttributesRequest() {
        TortalioRequest tortalioRequest = new TortalioRequest();
        final String url = String.format(getCachedApiBaseUri(), "attributes");
        tortalioRequest.setURI(url);
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POSTs the caller's body to removefriendsfamilymember, with only the cookie header.
     */
    public static TortalioRequest getRemoveUserRequest(String irwCookie, String postData) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "removefriendsfamilymember");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(postData);
        return tortalioRequest;
    }

    /**
     * Has the same encrypted shape as getPreTransactionDetailRequest, but also sends the language
     * code, and the encrypted id comes from loyaltyId.
     */
    public static TortalioRequest getSaleTransactionRequest(final SaleTransactionRequest saleTxnRequest,
                                                          final String loyaltyId, final String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        final String url = String.format(getCachedApiBaseUri(), "saletransactions/secure");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        tortalioRequest.setNeedEncryptRequest(true);
        final String languageCode = String.format("%1s_%2s", IOUtils.getLanguageCode(), IOUtils.getCountryCode().toUpperCase(Locale.ENGLISH));
        tortalioRequest.setHeader(RequestHeaders.getHeaders(
                STR_LOYALTY_ID, EncryptDecryptUtil.encrypt(loyaltyId),
                IRW_REQUEST_LANGUAGE_CODE, languageCode,
                IRW_REQUEST_MERCHANT_NUMBER, "10002",
                IRW_REQUEST_DEVICE_NUMBER, "1000201",
                IRW_REQUEST_DEVICE_TYPE, "Web Client",
                IRW_REQUEST_DEVICE_VERSION, "XLS7.5",
                "Accept", ACCEPT_VALUE,
                STR_IRW_COOKIE, irwCookie,
                "Content-Type", CONTENT_TYPE_VALUE));
        tortalioRequest.setPostData(convertToJson(saleTxnRequest));
        return tortalioRequest;
    }

    /**
     * POSTs the invite string as the body, with only the cookie header.
     */
    public static TortalioRequest getSendInviteRequest(String postString, String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "inviteikeafriends");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(postString);
        return tortalioRequest;
    }

    /**
     * Requests ten transactions per page and sets no request type, so the default applies.
     */
    public static TortalioRequest getTransactionHistoryRequest(String irwCookie, int pageNo) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        final String url = String.format(getCachedApiBaseUri(), "transactiondetails?txnperpage=10&pageno=");
        // pageNo is appended after formatting, so pageNo 3 yields
        // transactiondetails?txnperpage=10&pageno=3. A zero or negative number is appended as is;
        // for example, -1 gives pageno=-1.
        tortalioRequest.setURI(url + pageNo);
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * POST with no body and only the cookie header.
     */
    public static TortalioRequest getTransferHeadOwnershipRequest(String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "transferikeafriendsfamilyheadownership");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("POST");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        return tortalioRequest;
    }

    /**
     * PUTs the caller's verification string to profile/mobileverify with the cookie header.
     */
    public static TortalioRequest getVerifyOtpRequest(String mobileVerification, String irwCookie) {
        TortalioRequest tortalioRequest = new TortalioRequest();
        String url = String.format(getCachedApiBaseUri(), "profile/mobileverify");
        tortalioRequest.setURI(url);
        tortalioRequest.setHttpRequestType("PUT");
        HashMap<String, String> headers = RequestHeaders.getHeaders(STR_IRW_COOKIE, irwCookie);
        tortalioRequest.setHeader(headers);
        tortalioRequest.setPostData(mobileVerification);
        return tortalioRequest;
    }

    /**
     * converts object to Json
     *
     * @param requestObject input object
     * @return string json
     */
    public static <T> String convertToJson(final T requestObject) {
        // A new Gson with default settings is made on each call. Fields holding null are left out
        // of the output, and a null object yields the string null.
        final Gson gson = new Gson();
        return gson.toJson(requestObject);
    }

    /**
     * Appends /v4/loyalty/%s to the configured server URI. Server S gives S/v4/loyalty/%s, and
     * formatting profile into it gives S/v4/loyalty/profile. The URI is read fresh on every call,
     * but the factories reach it only through the cache.
     */
    public static String getApiBaseUriV4() {
        return AppConfigManager.getInstance().getMWServerUri() + "/v4/loyalty/%s";
    }

    /**
     * Appends /loyalty/%s with no /v4 segment; for example, uri X makes sign-up go to
     * X/loyalty/profile. The cache is overwritten at once, so every later factory uses this
     * template until the next call here.
     */
    public static void setApiBaseUri(String uri) {
        customApiBaseUri = uri + "/loyalty/%s";
        cachedApiBaseUri = customApiBaseUri;
    }
}
