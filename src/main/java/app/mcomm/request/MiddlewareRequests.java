/*
 * Static factory methods that each build a new TortalioRequest for one middleware endpoint,
 * setting its URI, HTTP method, headers and, where needed, a JSON body made with the shared Gson
 * instance. URIs come from three base URLs (phase-1, user and server), read from AppConfigManager
 * on every call and turned into one-slot format strings by the private helpers at the end. Headers
 * come from RequestHeaders.getHeaders, which takes extra headers as alternating name and value
 * arguments. Order, shipping and purchase requests are flagged for encryption and pair a
 * text/plain content type with an octet-stream Accept type. The class holds no state, and callers
 * send the request it returns.
 */
package app.mcomm.request;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.checkout.CreateOrderInputModel;
import com.selravik.checkout.FeedbackRequest;
import com.selravik.checkout.InitiatePurchase;
import com.selravik.checkout.PreCheckProduct;
import com.selravik.checkout.UpdateOrder;
import com.selravik.checkout.UserAddress;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;

/**
 * Helper class to build TortalioRequest objects related to Middleware.
 */
public final class MiddlewareRequests {

    /** Returns {@link TortalioRequest} for Location Data values. */
    public static TortalioRequest getLocationDataRequest() {
        TortalioRequest request = new TortalioRequest();
        // The base URL is read on every call, so a config change applies to later requests; a base
        // of B gives B/location/getlocation.
        request.setURI(String.format(getPhase1UrlFormat(), "location/getlocation"));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns {@link TortalioRequest} for Appupgrade values. */
    public static TortalioRequest getForceUpgradeRequest() {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getPhase1UrlFormat(), "config/appupgradesetting"));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns {@link TortalioRequest} for Collection point values. */
    public static TortalioRequest getCollectionPointRequest() {
        TortalioRequest request = new TortalioRequest();
        // This one uses the server base rather than phase-1, and the Accept header below asks for
        // the v2 JSON media type.
        request.setURI(String.format(getServerUrlFormat(), "cache/collectionpoints"));
        request.setHeader(RequestHeaders.getHeaders("Accept",
                "application/vnd.middleware-v2+json"));

        return request;
    }

    /** Returns {@link TortalioRequest} for Payment options. */
    public static TortalioRequest getPaymentOptionsRequest() {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getPhase1UrlFormat(), "checkout/paymentoptions"));
        request.setHeader(RequestHeaders.getHeaders("Accept",
                "application/vnd.middleware-v2+json"));

        return request;
    }

    /** Returns {@link TortalioRequest} for Installments values. */
    public static TortalioRequest getInstallmentsRequest() {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getServerUrlFormat(), "payment/installments"));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns {@link TortalioRequest} for Delivery points values. */
    public static TortalioRequest getDeliveryPointsRequest() {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getServerUrlFormat(), "ocp/deliverypoints"));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns {@link TortalioRequest} to get UserAddresses. */
    public static TortalioRequest getUserAddressRequest(String irwCookie, String userId) {
        TortalioRequest request = new TortalioRequest();
        // userId is put into the path as is, so it must already be URL-safe; a null userId becomes
        // the text null in the path.
        request.setURI(String.format(getUserUrlFormat(), String.format("profile/%s/addresses", userId)));
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));

        return request;
    }

    /** Returns {@link TortalioRequest} to save UserAddress. */
    public static TortalioRequest getAddAddressRequest(String irwCookie, String userId,
            UserAddress address) {
        TortalioRequest request = new TortalioRequest();
        // POST with the address serialized to JSON as the body; Gson writes a null address as the
        // literal null.
        request.setHttpRequestType("POST");
        request.setURI(String.format(getUserUrlFormat(), String.format("profile/%s/address", userId)));
        request.setPostData(BaseConstant.GSON.toJson(address));
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));

        return request;
    }

    /** Returns {@link TortalioRequest} to update UserAddress. */
    public static TortalioRequest getUpdateAddressRequest(String irwCookie, String userId,
            String addressId, UserAddress address) {
        TortalioRequest request = new TortalioRequest();
        request.setHttpRequestType("PUT");
        // The positional %1$s and %2$s place userId first and addressId second, so user 7 and
        // address 3 give profile/7/addresses/3.
        request.setURI(
                String.format(getUserUrlFormat(), String.format("profile/%1$s/addresses/%2$s",
                        userId, addressId)));
        request.setPostData(BaseConstant.GSON.toJson(address));
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));

        return request;
    }

    /** Returns {@link TortalioRequest} to delete UserAddress. */
    public static TortalioRequest getDeleteAddressRequest(String irwCookie, String userId,
            String addressId) {
        TortalioRequest request = new TortalioRequest();
        // Same path as the update request, but DELETE and no body.
        request.setHttpRequestType("DELETE");
        request.setURI(
                String.format(getUserUrlFormat(), String.format("profile/%1$s/addresses/%2$s",
                        userId, addressId)));
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));

        return request;
    }

    /**
     * Returns {@link TortalioRequest} for acquiring user profile from
     * Middleware.
     */
    public static TortalioRequest getUserProfileRequest(String irwCookie,
            boolean includeLoyaltyProfile) {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getUserUrlFormat(), "profile"));
        // The boolean is sent as the header string true or false, next to the cookie.
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie,
                "includeLoyaltyProfile", String.valueOf(includeLoyaltyProfile)));

        return request;
    }

    /** Returns {@link TortalioRequest} to authenticate IRWCookie */
    public static TortalioRequest getAuthenticateRequest(String irwCookie) {
        TortalioRequest request = new TortalioRequest();
        // This POST asks the transport to read from the redirection and to return response
        // headers, keeping only Set-Cookie, so the caller can take the cookie from the response.
        request.setURI(String.format(getServerUrlFormat(), "security/authenticate"));
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));
        request.setHttpRequestType("POST");
        request.setReadFromRedirection(true);
        request.setReadHeader(true);
        request.setReadHeadrKeys(new String[] {
            "Set-Cookie"
        });

        return request;
    }

    /** Returns {@link TortalioRequest} to get UserCards */
    public static TortalioRequest getUserSavedCardsRequest(String irwCookie) {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getUserUrlFormat(), "profile/cards"));
        // Unlike the other profile calls, this one asks for v1 octet-stream content rather than
        // JSON.
        request.setHeader(RequestHeaders.getHeaders("irwCookie",
                irwCookie, "Accept",
                "application/vnd.middleware-v1+octet-stream"));

        return request;
    }

    /** Returns {@link TortalioRequest} to delete UserCard */
    public static TortalioRequest getDeleteCardsRequest(String irwCookie, String cardId) {
        TortalioRequest request = new TortalioRequest();
        // The card path uses the singular card segment with the id, for example profile/card/55.
        request.setURI(String.format(getUserUrlFormat(), String.format("profile/card/%s", cardId)));
        request.setHttpRequestType("DELETE");
        request.setHeader(RequestHeaders.getHeaders("irwCookie", irwCookie));

        return request;
    }

    /** Returns {@link TortalioRequest} to pre verify products */
    public static TortalioRequest getPreCheckProductRequest(PreCheckProduct productInfo) {
        TortalioRequest request = new TortalioRequest();
        request.setHttpRequestType("POST");
        request.setURI(String.format(getServerUrlFormat(), "catalog/validate/products"));
        request.setPostData(BaseConstant.GSON.toJson(productInfo));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns request to create an order for user. */
    public static TortalioRequest getCreateOrderRequest(CreateOrderInputModel orderInput, String storeNo,
            String irwId) {
        TortalioRequest request = new TortalioRequest();
        // The order body is flagged for encryption, and the store number and irwid go in as
        // headers next to the octet-stream Accept type.
        request.setURI(String.format(getServerUrlFormat(), "orders/create/v2/secure"));
        request.setPostData(BaseConstant.GSON.toJson(orderInput));
        request.setHttpRequestType("POST");
        request.setNeedEncryptRequest(true);
        request.setHeader(RequestHeaders.getHeaders("storeno", storeNo,
                "irwid", irwId,
                "Accept", "application/vnd.middleware-v1+octet-stream"));
        // This runs after setHeader, so Content-Type is added to the map setHeader just installed
        // and marks the encrypted body as plain text.
        request.getHeader().put("Content-Type", "text/plain");

        return request;
    }

    /** Returns request to get Stock info. */
    public static TortalioRequest getStockCheckRequest(String cartId, String addressId) {
        TortalioRequest request = new TortalioRequest();
        // Both ids are put in as is: cart c1 and address a9 give
        // shoppingcart/StockInfo/bag/c1?addressid=a9, so the ids must not hold query characters.
        request.setURI(String.format(getServerUrlFormat(),
                String.format("shoppingcart/StockInfo/bag/%1$s?addressid=%2$s", cartId, addressId)));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns request to get stock info for the given locker. */
    public static TortalioRequest getLockerCheckRequest(String lockerId) {
        TortalioRequest request = new TortalioRequest();
        // The bag segment is fixed to COLLECTION_POINT, and the locker id is sent as a query
        // parameter instead of an address id.
        request.setURI(String.format(getServerUrlFormat(),
                String.format("shoppingcart/StockInfo/bag/COLLECTION_POINT?lockerid=%1$s", lockerId)));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns request to get order type. */
    public static TortalioRequest getOrderType(String orderId) {
        TortalioRequest request = new TortalioRequest();
        request.setURI(String.format(getServerUrlFormat(), String.format("orders/%s/ordertype", orderId)));
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns request to update order. */
    public static TortalioRequest getUpdateOrderRequest(String orderId, UpdateOrder updateOrder) {
        TortalioRequest request = new TortalioRequest();
        // An encrypted PUT; the v2 octet-stream Accept type and the text/plain body type are given
        // in one getHeaders call.
        request.setURI(String.format(getServerUrlFormat(), String.format("orders/%s/update/secure", orderId)));
        request.setHeader(RequestHeaders.getHeaders("Accept",
                "application/vnd.middleware-v2+octet-stream", "Content-Type",
                "text/plain"));
        request.setHttpRequestType("PUT");
        request.setNeedEncryptRequest(true);
        request.setPostData(BaseConstant.GSON.toJson(updateOrder));

        return request;
    }

    /** Returns request to get Time slot. */
    public static TortalioRequest getTimeSlotRequest(String orderId, boolean isHomeDelivery) {
        TortalioRequest request = new TortalioRequest();
        // The flag picks the delivery mode segment: order 42 with false gives
        // orders/42/timeslots/COLLECTION_POINT, and with true gives
        // orders/42/timeslots/HOME_DELIVERY.
        if (isHomeDelivery) {
            request.setURI(String.format(getServerUrlFormat(), String.format("orders/%1$s/timeslots/%2$s", orderId, "HOME_DELIVERY")));
        } else {
            request.setURI(String.format(getServerUrlFormat(), String.format("orders/%1$s/timeslots/%2$s", orderId, "COLLECTION_POINT")));
        }
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /** Returns request to set shipping info. */
    public static TortalioRequest getShippingInfoRequest(String orderId, boolean isHomeDelivery) {
        TortalioRequest request = new TortalioRequest();
        // The same mode choice as the time slot request, with a /secure suffix; this method sets
        // no HTTP type and no body.
        if (isHomeDelivery) {
            request.setURI(String.format(getServerUrlFormat(), String
                    .format("orders/%1$s/shippinginfo/%2$s/secure", orderId, "HOME_DELIVERY")));
        } else {
            request.setURI(String.format(getServerUrlFormat(), String
                    .format("orders/%1$s/shippinginfo/%2$s/secure", orderId, "COLLECTION_POINT")));
        }
        request.setHeader(RequestHeaders.getHeaders("Accept", "application/vnd.middleware-v2+octet-stream",
                "Content-Type", "text/plain"));
        request.setNeedEncryptRequest(true);

        return request;
    }

    /** Returns request to purchase order. */
    public static TortalioRequest getInitiatePurchaseRequest(InitiatePurchase purchase, String irwCookie) {
        TortalioRequest request = new TortalioRequest();
        request.setHttpRequestType("POST");
        request.setNeedEncryptRequest(true);

        // A non-null cookie picks the phase-2 endpoint, sends the cookie and accepts v1
        // octet-stream; null sends no cookie, goes to the plain secure endpoint and accepts v2.
        if (irwCookie != null) {
            request.setURI(String.format(getServerUrlFormat(), "payment/purchase/payfort/secure/phase-2"));
            request.setHeader(RequestHeaders.getHeaders(
                    "irwCookie",
                    irwCookie,
                    "Accept",
                    "application/vnd.middleware-v1+octet-stream",
                    "Content-Type",
                    "text/plain"));
        } else {
            request.setURI(String.format(getServerUrlFormat(), "payment/purchase/payfort/secure"));
            request.setHeader(RequestHeaders.getHeaders(
                    "Accept", "application/vnd.middleware-v2+octet-stream",
                    "Content-Type", "text/plain"));
        }
        // The body is set after the branch, so both endpoints get the same serialized purchase.
        request.setPostData(BaseConstant.GSON.toJson(purchase));

        return request;
    }

    /** Returns request to send feedback to server. */
    public static TortalioRequest submitFeedback(FeedbackRequest feedbackRequest) {
        TortalioRequest request = new TortalioRequest();
        // Feedback goes to the phase-1 base with a v1 JSON Accept type and is not encrypted.
        request.setURI(String.format(getPhase1UrlFormat(), "orders/orderfeedback"));
        request.setHttpRequestType("POST");
        request.setHeader(RequestHeaders.getHeaders("Accept",
                "application/vnd.middleware-v1+json"));
        request.setPostData(BaseConstant.GSON.toJson(feedbackRequest));

        return request;
    }

    /** Returns request to cancel order. */
    public static TortalioRequest getCancelOrderRequest(String orderId) {
        TortalioRequest request = new TortalioRequest();
        // Cancelling is a DELETE on the order resource itself, for example orders/42.
        request.setURI(String.format(getServerUrlFormat(), String.format("orders/%s", orderId)));
        request.setHttpRequestType("DELETE");
        request.setHeader(RequestHeaders.getHeaders());

        return request;
    }

    /**
     * Each helper appends /%s to a base URL and the result is used as a format string, so a '%'
     * inside the base URL would break String.format.
     */
    private static String getPhase1UrlFormat() {
        return AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/%s";
    }

    private static String getUserUrlFormat() {
        return AppConfigManager.getInstance().getUserMiddlewareURL() + "/%s";
    }

    private static String getServerUrlFormat() {
        // The server format goes through getServerUri, which reads the server URI from
        // AppConfigManager on each call.
        return getServerUri() + "/%s";
    }

    private static String getServerUri() {
        return AppConfigManager.getInstance().getMWServerUri();
    }
}
