/*
 * Runs the app's checkout-side middleware calls off the caller's thread and reports each result to
 * a ServiceCallback: draft orders, stock and locker checks, shipping, time slots, payment,
 * addresses, saved cards, feedback, the loyalty profile and the force-upgrade check. Each public
 * async method posts a Runnable to one shared high-priority executor. That Runnable calls a
 * private blocking helper, which builds a TortalioRequest through MiddlewareRequests and runs it
 * with a NetworkCaller typed to the expected response class. Most results and failures go to the
 * inherited saveOrReturnResponse with a numeric request id. checkInRequestQueue later uses that id
 * to cast a stored response back to its type and hand it to a queued, still-valid callback.
 * Location data, payment options and collection points are fetched only when MCommManager holds
 * none, and saved cards also when forced; successful card, address and loyalty-profile results are
 * written to MCommManager or UserAddressManager.
 */
package com.mivenix.mcommerce.service;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.checkout.AddAddressResponse;
import com.selravik.checkout.CacheMCommRequest;
import com.selravik.checkout.CacheMCommResponseWrapper;
import com.selravik.checkout.CheckoutCartItem;
import com.selravik.checkout.CollectionPointsResponse;
import com.selravik.checkout.CreateOrderInputModel;
import com.selravik.checkout.CreateOrderResponse;
import com.selravik.checkout.CustomerResponse;
import com.selravik.checkout.FeedbackRequest;
import com.selravik.checkout.ForceUpdate;
import com.selravik.checkout.GetJSessionIdResponse;
import com.selravik.checkout.GetOrderTypeResponse;
import com.selravik.checkout.GetUserAddressResponse;
import com.selravik.checkout.InitCheckoutResponse;
import com.selravik.checkout.InitiatePurchase;
import com.selravik.checkout.InitiatePurchaseResponse;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.PaymentOptionResponse;
import com.selravik.checkout.PreCheckProduct;
import com.selravik.checkout.ShippingInfoResponse;
import com.selravik.checkout.StockCheckApiResponse;
import com.selravik.checkout.TimeSlotResponse;
import com.selravik.checkout.UpdateOrder;
import com.selravik.checkout.UpdateOrderResponse;
import com.selravik.checkout.UserAddress;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.card.Card;
import com.selravik.checkout.card.SavedCardResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.UserAddressManager;

import app.mcomm.request.MiddlewareRequests;
import logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;
import java.net.HttpURLConnection;

/**
 * Singleton with a private constructor, so every caller shares one executor and the same cached
 * response fields. It overrides checkInRequestQueue to route stored responses to waiting callbacks
 * by request id.
 */
public final class MCommerceService extends ServiceRequestCache{

    private static final String API_FAILED = "API failed";
    private static final String ERROR_RESPONSECODE = "Error responseCode:";

    // API names
    private static final String MComm_GET_AUTHENTICATION = "MComm-getAuthenticateRequest";
    private static final String MComm_UPDATE_ORDER = "MComm-updateOrder";
    private static final String MComm_GET_COLLECTION_POINT = "MComm-getCollectionPoint";
    private static final String MComm_GET_LOCATION_DATA = "MComm-getLocationData";
    private static final String MComm_GET_PAYMENT_OPTIONS = "MComm-getPaymentOptions";
    private static final String MComm_UPDATE_ORDER_TRANSACTION = "MComm-updateOrderTransaction";
    private static final String MComm_INITIATE_PURCHASE = "MComm-initiatePurchase";
    private static final String MComm_FETCH_ORDER_TYPE = "MComm-fetchOrderType";
    private static final String MComm_CHECK_LOCKERINFO = "MComm-checkLockerInfo";
    private static final String MComm_CHECK_STOCKINFO = "MComm-checkStockInfo";
    private static final String MComm_GET_SHIPPING_INFO = "MComm-getShippingInfo";
    private static final String MComm_GET_TIMESLOT = "MComm-getTimeSlot";
    private static final String MComm_CANCEL_ORDER = "MComm-cancelOrder";
    private static final String MComm_ADD_ADDRESS = "MComm-addAddress";
    private static final String MComm_DELETE_ADDRESS = "MComm-deleteAddress";
    private static final String MComm_GET_ADDRESSES = "MComm-fetchOrderType";
    private static final String MComm_UPDATE_ADDRESS = "MComm-updateAddress";
    private static final String MComm_SUBMIT_FEEDBACK = "MComm-SubmitFeedback";
    private static final String MComm_GET_USERPROFILE = "MComm-getUserProfile";
    private static final String MComm_PRE_CHECK_PRODUCT = "MComm-PreCheckProduct";
    private static final String MComm_DELIVERY_POINTS = "MComm-DeliveryPoints";

    /**
     * Bag type stamped on every CreateOrderInputModel that initCheckout builds; bag id, store id
     * and items come from the caller.
     */
    private static final String BAG_TYPE_ONLINE = "ONLINESHOPPINGCART";
    /**
     * Written only inside the synchronized getInstance, so at most one instance is ever created.
     */
    private static MCommerceService sInstance;
    /**
     * Every public async method posts its Runnable to this executor. It is final and set once, in
     * the constructor.
     */
    private final ExecutorService mExecutorService;
    /**
     * Last location data read from MCommManager or fetched by fetchLocationData or initMcommerce.
     * It is overwritten on every such call, even with an unsuccessful response that was never
     * cached.
     */
    private LocationDataResponse mLocationData;
    /**
     * Last payment options read from MCommManager or fetched by fetchPaymentOptions or
     * initMcommerce. A failed fetch is kept here even though MCommManager only receives successful
     * replies.
     */
    private PaymentOptionResponse mPaymentOptionResponse;
    /**
     * Last saved-card response seen by fetchSavedCards. It can hold a failed reply, while
     * MCommManager only ever receives successful ones.
     */
    private SavedCardResponse mSavedCardResponse;

    /**
     * Private so that instances come only from getInstance; binds the shared high-priority
     * executor exactly once.
     */
    private MCommerceService() {
        mExecutorService = AppExecutors.highPrio();
    }

    /**
     * Blocking stock lookup for one item at one location, parsed into StockCheckApiResponse. It is
     * called only from the Runnable of the public checkStockInfo. Parse, TLS and I/O failures
     * propagate to that Runnable, which sorts them by type.
     */
    private StockCheckApiResponse checkStockInfo(String itemNo, String locationId) throws Exception {
        final NetworkCaller<StockCheckApiResponse> stockCheckApiResponseNetworkCaller = new NetworkCaller<>(
                StockCheckApiResponse.class);
        TortalioRequest stockCheckRequest = MiddlewareRequests.getStockCheckRequest(itemNo, locationId);
        return stockCheckApiResponseNetworkCaller.execute(stockCheckRequest);
    }

    /**
     * Blocking shipping-info request; the loyalty token and login flag go unchanged to
     * MiddlewareRequests, which decides how they shape the request. Exceptions propagate to the
     * public getShippingInfo Runnable.
     */
    private ShippingInfoResponse getShippingInfo(String loyaltyToken, boolean isLoggedIn) throws Exception {
        final NetworkCaller<ShippingInfoResponse> shippingInfoNetworkCaller = new NetworkCaller<>(
                ShippingInfoResponse.class);
        TortalioRequest shippingInfoRequest = MiddlewareRequests.getShippingInfoRequest(loyaltyToken, isLoggedIn);
        return shippingInfoNetworkCaller.execute(shippingInfoRequest);
    }

    /**
     * Blocking time-slot request taking the same token and login flag as getShippingInfo; its
     * failures surface in the public getTimeSlot Runnable.
     */
    private TimeSlotResponse getTimeSlot(String loyaltyToken, boolean isLoggedIn) throws Exception {
        final NetworkCaller<TimeSlotResponse> timeSlotResponseNetworkCaller = new NetworkCaller<>(
                TimeSlotResponse.class);
        TortalioRequest timeSlotRequest = MiddlewareRequests.getTimeSlotRequest(loyaltyToken, isLoggedIn);
        return timeSlotResponseNetworkCaller.execute(timeSlotRequest);
    }

    /**
     * Fetches the user's saved addresses. The public getAddresses pushes the list into
     * UserAddressManager only after a success check.
     */
    private GetUserAddressResponse getAddresses(String token, String userId) throws Exception {
        final NetworkCaller<GetUserAddressResponse> timeSlotResponseNetworkCaller = new NetworkCaller<>(
                GetUserAddressResponse.class);
        TortalioRequest userAddressRequest = MiddlewareRequests.getUserAddressRequest(token, userId);
        return timeSlotResponseNetworkCaller.execute(userAddressRequest);
    }



    /**
     * Authenticates with the given token. initCheckout calls this first and creates an order only
     * when this response reports success.
     */
    private GetJSessionIdResponse getJSessionId(String token) throws Exception {
        final NetworkCaller<GetJSessionIdResponse> getJSessionIdCaller = new NetworkCaller<>(
                GetJSessionIdResponse.class);
        TortalioRequest authenticateRequest = MiddlewareRequests.getAuthenticateRequest(token);
        return getJSessionIdCaller.execute(authenticateRequest);
    }

    /**
     * Creates the draft order from the bag model. The third argument becomes the token parameter
     * of getCreateOrderRequest, and initCheckout passes its userId there.
     */
    private CreateOrderResponse createOrder(CreateOrderInputModel requestDataModel, String storeId,
            String token) throws Exception {
        final NetworkCaller<CreateOrderResponse> createOrderCaller = new NetworkCaller<>(
                CreateOrderResponse.class);
        TortalioRequest createOrderRequest = MiddlewareRequests.getCreateOrderRequest(requestDataModel, storeId,
                token);
        return createOrderCaller.execute(createOrderRequest);
    }

    /**
     * Applies the UpdateOrder body to the draft order named by draftOrderId. The public
     * updateOrder wraps this and tags the reply with its back-press flag.
     */
    private UpdateOrderResponse updateOrder(String draftOrderId, UpdateOrder updateOrder) throws Exception {
        final NetworkCaller<UpdateOrderResponse> updateOrderCaller = new NetworkCaller<>(
                UpdateOrderResponse.class);
        TortalioRequest updateOrderRequest = MiddlewareRequests.getUpdateOrderRequest(draftOrderId, updateOrder);
        return updateOrderCaller.execute(updateOrderRequest);
    }

    /**
     * Parameterless collection-point fetch. fetchCollectionPoint calls it only when MCommManager
     * has no collection points.
     */
    private CollectionPointsResponse getCollectionPoint() throws Exception {
        final NetworkCaller<CollectionPointsResponse> collectionPointsCaller = new NetworkCaller<>(
                CollectionPointsResponse.class);
        TortalioRequest collectionPointRequest = MiddlewareRequests.getCollectionPointRequest();
        return collectionPointsCaller.execute(collectionPointRequest);
    }

    /**
     * Parameterless location-data fetch. It is reached only when MCommManager holds no location
     * data, from fetchLocationData or initMcommerce.
     */
    private LocationDataResponse getLocationData() throws Exception {
        final NetworkCaller<LocationDataResponse> locationDataCaller = new NetworkCaller<>(
                LocationDataResponse.class);
        TortalioRequest locationDataRequest = MiddlewareRequests.getLocationDataRequest();
        return locationDataCaller.execute(locationDataRequest);
    }

    /**
     * Parameterless payment-options fetch. It is reached only when MCommManager holds none, from
     * fetchPaymentOptions or initMcommerce.
     */
    private PaymentOptionResponse getPaymentOptions() throws Exception {
        final NetworkCaller<PaymentOptionResponse> paymentOptionsCaller = new NetworkCaller<>(
                PaymentOptionResponse.class);
        TortalioRequest paymentOptionsRequest = MiddlewareRequests.getPaymentOptionsRequest();
        return paymentOptionsCaller.execute(paymentOptionsRequest);
    }


    /**
     * Looks up the order type for orderId. Its result is delivered by the public getOrderType
     * under request id 1002.
     */
    private GetOrderTypeResponse fetchOrderType(String orderId) throws Exception {
        final NetworkCaller<GetOrderTypeResponse> getOrderTypeCaller = new NetworkCaller<>(
                GetOrderTypeResponse.class);
        TortalioRequest orderType = MiddlewareRequests.getOrderType(orderId);
        return getOrderTypeCaller.execute(orderType);
    }

    /**
     * Locker availability for one item. It reuses StockCheckApiResponse as its response type, so
     * callers read it just like a stock check.
     */
    private StockCheckApiResponse checkLockerInfo(String itemNo) throws Exception {
        final NetworkCaller<StockCheckApiResponse> checkLockerApiCaller = new NetworkCaller<>(
                StockCheckApiResponse.class);
        TortalioRequest lockerCheckRequest = MiddlewareRequests.getLockerCheckRequest(itemNo);
        return checkLockerApiCaller.execute(lockerCheckRequest);
    }

    /**
     * Cancels the order and returns a plain MCommBaseResponse. The public cancelOrder hands it
     * straight to its callback, not through saveOrReturnResponse.
     */
    private MCommBaseResponse cancelOrder(String orderId) throws Exception {
        final NetworkCaller<MCommBaseResponse> cancelOrderApiCaller = new NetworkCaller<>(
                MCommBaseResponse.class);
        TortalioRequest cancelOrderRequest = MiddlewareRequests.getCancelOrderRequest(orderId);
        return cancelOrderApiCaller.execute(cancelOrderRequest);
    }

    /**
     * Adds an address for the user. The reply carries the server-assigned address id, which the
     * public addAddress copies onto the UserAddress.
     */
    private AddAddressResponse addAddress(String token, String userId, UserAddress userAddress) throws Exception {
        final NetworkCaller<AddAddressResponse> addAddressApiCaller = new NetworkCaller<>(
                AddAddressResponse.class);
        TortalioRequest addAddressRequest = MiddlewareRequests.getAddAddressRequest(token, userId, userAddress);
        return addAddressApiCaller.execute(addAddressRequest);
    }

    /**
     * Deletes addressId for userId. The public deleteAddress assigns this AddAddressResponse to an
     * MCommBaseResponse variable, so that code compiles only while AddAddressResponse stays
     * assignable to MCommBaseResponse.
     */
    private AddAddressResponse deleteAddress(String token, String userId, String addressId) throws Exception {
        final NetworkCaller<AddAddressResponse> deleteAddressApiCaller = new NetworkCaller<>(
                AddAddressResponse.class);
        TortalioRequest deleteAddressRequest = MiddlewareRequests.getDeleteAddressRequest(token, userId,
                addressId);
        return deleteAddressApiCaller.execute(deleteAddressRequest);
    }

    /**
     * Here addressId comes before userAddress, the reverse of the public updateAddress; that
     * method swaps its arguments when calling this.
     */
    private MCommBaseResponse updateAddress(String token, String userId, String addressId,
            UserAddress userAddress) throws Exception {
        final NetworkCaller<MCommBaseResponse> updateAddressApiCaller = new NetworkCaller<>(
                MCommBaseResponse.class);
        TortalioRequest updateAddressRequest = MiddlewareRequests.getUpdateAddressRequest(token, userId,
                addressId, userAddress);
        return updateAddressApiCaller.execute(updateAddressRequest);
    }

    /**
     * Sends the feedback body as is and returns a plain MCommBaseResponse; nothing is cached.
     */
    private MCommBaseResponse submitFeedback(FeedbackRequest feedbackRequest) throws Exception {
        final NetworkCaller<MCommBaseResponse> submitFeedbackApiCaller = new NetworkCaller<>(
                MCommBaseResponse.class);
        TortalioRequest submitFeedbackRequest = MiddlewareRequests.submitFeedback(feedbackRequest);
        return submitFeedbackApiCaller.execute(submitFeedbackRequest);
    }

    /**
     * isFetchLoyaltyProfile is forwarded into the request. In loadUserProfile it also decides
     * whether a success is stored as the loyalty profile.
     */
    private UserProfileResponse getUserProfile(String token, boolean isFetchLoyaltyProfile) throws Exception {
        final NetworkCaller<UserProfileResponse> userProfileResponse = new NetworkCaller<>(
                UserProfileResponse.class);
        TortalioRequest userProfileRequest = MiddlewareRequests.getUserProfileRequest(token, isFetchLoyaltyProfile);
        return userProfileResponse.execute(userProfileRequest);
    }

    /**
     * Sends the purchase with an optional loyalty token; the two-argument public overload supplies
     * null.
     */
    private InitiatePurchaseResponse initiatePurchase(InitiatePurchase initiatePurchase, String loyaltyToken)
            throws Exception {
        final NetworkCaller<InitiatePurchaseResponse> initiatePurchaseCallerCaller = new NetworkCaller<>(
                InitiatePurchaseResponse.class);
        TortalioRequest initiatePurchaseRequest = MiddlewareRequests.getInitiatePurchaseRequest(initiatePurchase,
                loyaltyToken);
        // execute blocks this executor thread until the reply is parsed or an exception is thrown.
        InitiatePurchaseResponse purchaseResponse =  initiatePurchaseCallerCaller.execute(initiatePurchaseRequest);

        // Records the request URI on the response, so the callback receives the endpoint together
        // with the parsed body. This dereferences the response, so a null result from execute
        // reaches the caller as an exception in its generic catch.
        purchaseResponse.setUrl(initiatePurchaseRequest.getURI());

        return purchaseResponse;
    }

    // Lazily created singleton instance
    public static synchronized MCommerceService getInstance() {
        // The synchronized modifier makes this null check and the creation atomic, so concurrent
        // first calls still yield one instance.
        if (sInstance == null) {
            sInstance = new MCommerceService();
        }
        return sInstance;
    }

    /**
     * Reports the order type for orderId under request id 1002. Every outcome goes through
     * saveOrReturnResponse with that id, and checkInRequestQueue casts a stored result for 1002
     * back to GetOrderTypeResponse.
     */
    public void getOrderType(final String orderId,
            final ServiceCallback<GetOrderTypeResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GetOrderTypeResponse getOrderTypeResponse = fetchOrderType(orderId);
                    // On success the response is passed with a null exception; in every catch
                    // below the response is null and the exception is passed instead.
                    saveOrReturnResponse(serviceCallback, 1002, getOrderTypeResponse, null, null);
                } catch (JsonSyntaxException e) {
                    // JsonSyntaxException is a Gson runtime exception, so it must be caught before
                    // the final Exception clause to get its own log line.
                    Logger.e(e, "updateAddress api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1002, null, null, e);
                } catch (SSLHandshakeException e) {
                    // SSLHandshakeException is a subclass of IOException, so this clause must come
                    // before the IOException one; in the reverse order it would be unreachable and
                    // fail to compile.
                    Logger.e(e, "updateAddress failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1002, null, null, e);
                } catch (IOException e) {
                    // Remaining I/O failures are logged at debug level, while the other failure
                    // kinds are logged as errors.
                    Logger.d(e, "updateAddress api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1002, null, null, e);
                } catch (Exception e) {
                    // Catch-all for anything else thrown by the helper or by saveOrReturnResponse
                    // in the try, still reported under 1002.
                    Logger.e(e, "updateAddress api failed.");
                    saveOrReturnResponse(serviceCallback, 1002, null, null, e);
                }
            }
        });

    }



    /**
     * Retrieves a New draft Order Id and an JSessionId from server.
     * @param token User token
     * @param storeId The store where checkout will be initiated.
     * @param bagId Shopping bag id.
     * @param itemList Items to check out.
     * @param userId Logged in user id.
     * @param callback Callback for the request ; Can be null if caller doesn't want response
     */
    public void initCheckout(final String token, String storeId, String bagId,
            List<CheckoutCartItem> itemList, String userId,
            final ServiceCallback<InitCheckoutResponse> callback){

        // The steps run in a fixed order on one executor thread: installment reset,
        // authentication, then order creation. Every outcome is delivered with request id 1001.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears installment state in PaymentService before anything else, so it is
                    // reset even when authentication or order creation fails later.
                    PaymentService.getInstance().resetInstallment();

                    GetJSessionIdResponse getJSessionIdResponse = getJSessionId(token);
                    // A successful authentication response has its code set to 200, so anything
                    // that later reads that code sees a plain HTTP OK.
                    if (getJSessionIdResponse.isSuccessful()) {
                        getJSessionIdResponse.setResponseCode(200);
                    }

                    // An order is created only after authentication succeeds. Otherwise the else
                    // branch reports the authentication error and response codes instead.
                    if (getJSessionIdResponse.isSuccessful()) {
                        // Builds the create-order body. The same storeId goes into the model and
                        // is also passed separately to createOrder.
                        CreateOrderInputModel requestDataModel = new CreateOrderInputModel();
                        requestDataModel.setBagId(bagId);
                        requestDataModel.setStoreId(storeId);
                        requestDataModel.setShoppingBagItemList(itemList);
                        requestDataModel.setBagType(BAG_TYPE_ONLINE);

                        // The authentication response is not passed on; only the bag model, store
                        // and userId reach the create-order request.
                        CreateOrderResponse createOrderResponse = createOrder(requestDataModel, storeId, userId);
                        InitCheckoutResponse initCheckoutResponse = new InitCheckoutResponse();
                        // Success also needs a non-empty draft id. For example, a successful reply
                        // with an empty draftOrderId is reported with code 601, not 200.
                        if (createOrderResponse != null && createOrderResponse.isSuccessful()) {
                            if (TextUtils.isEmpty(createOrderResponse.getDraftOrderId())) {
                                initCheckoutResponse.setResponseCode(601);
                                // The text for code 601 comes from the authentication response
                                // when it has some, else the fixed "Draft id not found".
                                if (TextUtils.isEmpty(getJSessionIdResponse.getResponseText())) {
                                    initCheckoutResponse.setResponseText("Draft id not found");
                                } else {
                                    initCheckoutResponse.setResponseText(getJSessionIdResponse.getResponseText());
                                }
                            } else {
                                // The draft id is stored only in MCommManager. The
                                // InitCheckoutResponse sent to the callback carries only code 200,
                                // so receivers must read the id from MCommManager.
                                MCommManager.getInstance().setDraftOrderId(
                                        createOrderResponse.getDraftOrderId());
                                initCheckoutResponse.setResponseCode(200);
                            }

                            // Both the 601 and the 200 outcome are delivered here, without an
                            // exception.
                            saveOrReturnResponse(callback, 1001, initCheckoutResponse, null, null);
                        } else {
                            // A null create-order response leaves the error and response codes at
                            // the InitCheckoutResponse defaults. Only the text falls back, to
                            // "Draft id not found".
                            if(createOrderResponse != null) {
                                initCheckoutResponse.setErrorCode(createOrderResponse.getErrorCode());
                                initCheckoutResponse.setResponseCode(createOrderResponse.getResponseCode());
                            }
                            if (createOrderResponse != null
                                    && !TextUtils.isEmpty(createOrderResponse.getResponseText())) {
                                // The server's own response text wins whenever it is non-empty.
                                initCheckoutResponse.setResponseText(createOrderResponse.getResponseText());
                            } else {
                                initCheckoutResponse.setResponseText("Draft id not found");
                            }

                            // The log reads its values back from the assembled
                            // InitCheckoutResponse, so it shows exactly what the callback will
                            // receive.
                            Logger.d("Create Order failed : "
                                    + "Error code " + initCheckoutResponse.getErrorCode()
                                    + "Response code= " +  initCheckoutResponse.getResponseCode()
                                    + " Response text= " + initCheckoutResponse.getResponseText());

                            // Order-creation failures are delivered as a normal response, not as
                            // an exception, so callers must check its codes.
                            saveOrReturnResponse(callback, 1001, initCheckoutResponse, null, null);

                        }
                    } else {
                        // Authentication failure: only the error and response codes are copied, no
                        // response text is set, and createOrder is never called.
                        InitCheckoutResponse initCheckoutResponse  = new InitCheckoutResponse();
                        initCheckoutResponse.setErrorCode(getJSessionIdResponse.getErrorCode());
                        initCheckoutResponse.setResponseCode(getJSessionIdResponse.getResponseCode());
                        Logger.d("Get JSession Id failed : "
                                + "Error code " + initCheckoutResponse.getErrorCode()
                                + " Response code= " + initCheckoutResponse.getResponseCode()
                                + " Response text= " + initCheckoutResponse.getResponseText());

                        // Like order-creation failures, this goes out as a response with a null
                        // exception.
                        saveOrReturnResponse(callback, 1001, initCheckoutResponse, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "initCheckout api failed due to wrong json syntax.");
                    // Exceptions from either network step, or from the reset, end here, and the
                    // callback gets a null result with the exception under 1001.
                    saveOrReturnResponse(callback, 1001, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "initCheckout failed due SSLHandshakeException. ");
                    // This clause must stay ahead of the IOException clause because
                    // SSLHandshakeException extends IOException.
                    saveOrReturnResponse(callback, 1001, null, null, e);

                } catch (IOException e) {
                    Logger.d(e, "initCheckout api failed due to network timeout.");
                    saveOrReturnResponse(callback, 1001, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "initCheckout api failed.");
                    saveOrReturnResponse(callback, 1001, null, null, e);
                }

            }
        });
    }





    /**
     * Cache-first: the network is used only when MCommManager holds no location data. A fresh
     * response is stamped and cached only when its code is HTTP 200, with no isSuccessful() test,
     * unlike initMcommerce.
     */
    public void fetchLocationData(final ServiceCallback<LocationDataResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starts from the cached value. This method never checks that value's age, so
                    // how long it stays is up to MCommManager.
                    mLocationData = MCommManager.getInstance().getLocationDataResponse();

                    if (mLocationData == null) {
                        mLocationData = getLocationData();
                        if (mLocationData != null && mLocationData.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            // The fetch time is set before updateLocationData, so the stored copy
                            // carries it.
                            mLocationData.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updateLocationData(mLocationData);
                        }
                    }
                    // Delivered under id 1012: the cached copy, a fresh 200 reply, a fresh non-200
                    // reply that was not cached, or null.
                    saveOrReturnResponse(serviceCallback, 1012, mLocationData, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "fetchLocationData api failed due to wrong json syntax.");
                    // Parse, TLS, I/O and other failures all reach the callback as a null result
                    // with the exception, under the same id 1012.
                    saveOrReturnResponse(serviceCallback, 1012, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "fetchLocationData failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1012, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "fetchLocationData api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1012,null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "fetchLocationData api failed.");
                    saveOrReturnResponse(serviceCallback, 1012, null, null, e);
                }
            }
        });
    }

    /**
     * Follows the same cache-first pattern as fetchLocationData, but caching needs isSuccessful()
     * instead of code 200. Results go straight to the callback, not through saveOrReturnResponse,
     * and the callback may be null.
     */
    public void fetchPaymentOptions(final ServiceCallback<PaymentOptionResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cached options are taken as they are; their stored time is never checked
                    // here.
                    mPaymentOptionResponse = MCommManager.getInstance().getPaymentOptionResponse();

                    if (mPaymentOptionResponse == null) {
                        mPaymentOptionResponse = getPaymentOptions();
                        // Only a successful reply is stamped and cached. A failed one is still
                        // handed to the callback and kept in mPaymentOptionResponse.
                        if (mPaymentOptionResponse != null && mPaymentOptionResponse.isSuccessful()) {

                            mPaymentOptionResponse.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updatePaymentOptions(mPaymentOptionResponse);
                        }
                    }
                    // The null check is required because fetchPaymentOptionsAsync passes a null
                    // callback.
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(mPaymentOptionResponse, null, null);
                    }

                } catch (JsonSyntaxException e) {
                    Logger.e(e, "fetchPaymentOptions api failed due to wrong json syntax.");
                    // Every failure branch repeats the null check for the same reason; without it
                    // a null callback would throw inside the catch and escape the Runnable.
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "fetchPaymentOptions failed due SSLHandshakeException. ");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (IOException e) {
                    Logger.d(e, "fetchPaymentOptions api failed due to network timeout.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (Exception e) {
                    Logger.e(e, "fetchPaymentOptions api failed.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                }
            }
        });
    }

    /**
     * Warms the MCommManager cache with location data, then payment options. There is no callback,
     * and failures are only logged.
     */
    public void initMcommerce() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Location data is cached here only when isSuccessful() is true and the code
                    // is HTTP 200, a stricter test than the one in fetchLocationData.
                    mLocationData = MCommManager.getInstance().getLocationDataResponse();
                    if (mLocationData == null) {
                        mLocationData = getLocationData();
                        if (mLocationData != null && mLocationData.isSuccessful()
                                && mLocationData.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            mLocationData.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updateLocationData(mLocationData);
                        }
                    }
                    //payment options
                    mPaymentOptionResponse = MCommManager.getInstance().getPaymentOptionResponse();
                    // Both fetches share one try block. An exception while fetching location data
                    // therefore skips the payment-option step, while a non-exceptional failure
                    // does not.
                    if (mPaymentOptionResponse == null) {
                        mPaymentOptionResponse = getPaymentOptions();
                        if (mPaymentOptionResponse != null && mPaymentOptionResponse.isSuccessful()) {

                            mPaymentOptionResponse.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updatePaymentOptions(mPaymentOptionResponse);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // Because nothing is cached on failure, a later fetchLocationData or
                    // fetchPaymentOptions finds an empty cache and fetches again.
                    Logger.e(e, "initMcommerce api failed due to wrong json syntax.");
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "initMcommerce failed due SSLHandshakeException. ");
                } catch (IOException e) {
                    Logger.d(e, "initMcommerce api failed due to network timeout.");
                } catch (Exception e) {
                    Logger.e(e, "initMcommerce api failed.");
                }
            }
        });
    }

    /**
     * Fire-and-forget variant: passes a null callback, which fetchPaymentOptions checks before
     * each callbackDone.
     */
    public void fetchPaymentOptionsAsync() {
        fetchPaymentOptions(null);
    }

    /**
     * Refreshes saved cards in MCommManager. There is no callback, so callers read the result from
     * MCommManager afterwards.
     */
    public void fetchSavedCards(final String loyaltyToken, final boolean isForceFetch) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cached response is read even when isForceFetch is true; the network
                    // result then replaces it.
                    mSavedCardResponse = MCommManager.getInstance().getSavedCardResponse();
                    //Only hit the server to fetch card list only if cache is invalid or force fetch.
                    if (mSavedCardResponse == null || isForceFetch) {
                        NetworkCaller<SavedCardResponse> networkCaller = new NetworkCaller<>(
                                SavedCardResponse.class);
                        TortalioRequest userSavedCardsRequest = MiddlewareRequests.getUserSavedCardsRequest(loyaltyToken);
                        mSavedCardResponse = networkCaller.execute(userSavedCardsRequest);
                        // Only a successful reply is stamped, cached, and clears the
                        // fetch-card-list flag. After a failed reply the flag stays as it was, and
                        // the reply is kept only in mSavedCardResponse.
                        if (mSavedCardResponse != null && mSavedCardResponse.isSuccessful()) {
                            mSavedCardResponse.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updateSavedCardResponse(mSavedCardResponse);
                            // mark status to false.
                            MCommManager.getInstance().setIsFetchCardListRequired(false);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // Failures are logged and nothing else; MCommManager keeps whatever it held
                    // before.
                    Logger.e(e, "fetchSavedCards api failed due to wrong json syntax.");
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "fetchSavedCards failed due SSLHandshakeException. ");
                } catch (IOException e) {
                    Logger.d(e, "fetchSavedCards api failed due to network timeout.");
                } catch (Exception e) {
                    Logger.e(e, "fetchSavedCards api failed.");
                }
            }
        });
    }

    /**
     * Deletes one saved card on the server, then locally, and reports the raw server reply.
     */
    public void deleteSavedCards(final String loyaltyToken, final Card card,
            final ServiceCallback<MCommBaseResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                MCommBaseResponse mCommBaseResponse;
                try {
                    NetworkCaller<MCommBaseResponse> networkCaller = new NetworkCaller<>(
                            MCommBaseResponse.class);
                    // card.getId() is read inside the try, so a null card becomes an exception
                    // passed to the callback instead of escaping the Runnable.
                    TortalioRequest deleteCardsRequest = MiddlewareRequests
                            .getDeleteCardsRequest(loyaltyToken, card.getId());
                    mCommBaseResponse = networkCaller.execute(deleteCardsRequest);
                    // The local card list changes only after the server confirms. On failure the
                    // card stays in MCommManager, and the reply is still passed on.
                    if (mCommBaseResponse != null && mCommBaseResponse.isSuccessful()) {
                        MCommManager.getInstance().removeSavedCard(card);
                    }

                    // Goes directly to the callback, with no request id, so checkInRequestQueue
                    // never sees this result.
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(mCommBaseResponse, null, null);
                    }

                } catch (JsonSyntaxException e) {
                    // Each failure branch passes a null response with the exception and keeps the
                    // null check for an absent callback.
                    Logger.e(e, "deleteSavedCards api failed due to wrong json syntax.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "deleteSavedCards failed due SSLHandshakeException. ");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (IOException e) {
                    Logger.d(e, "deleteSavedCards api failed due to network timeout.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (Exception e) {
                    Logger.e(e, "deleteSavedCards api failed.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                }
            }
        });
    }

    
    /**
     * Cache-first like fetchLocationData, but a reply is stored only when isSuccessful() is true
     * and its code is HTTP 200. Results and failures go out under id 1011.
     */
    public void fetchCollectionPoint(final ServiceCallback<CollectionPointsResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cached value is returned without any age check in this method.
                    CollectionPointsResponse collectionPointsResponse = MCommManager.getInstance()
                            .getCollectionPointsResponse();

                    if (collectionPointsResponse == null) {
                        collectionPointsResponse = getCollectionPoint();
                        if(collectionPointsResponse != null && collectionPointsResponse.isSuccessful() && collectionPointsResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            collectionPointsResponse.setLastUpdatedTime(System.currentTimeMillis());
                            MCommManager.getInstance().updateCollectionPoint(collectionPointsResponse);
                        }
                    }
                    // A fresh reply that failed the check above is still delivered, uncached.
                    saveOrReturnResponse(serviceCallback, 1011, collectionPointsResponse, null, null);
                } catch (JsonSyntaxException e) {
                    // The JSON-syntax failure is reported under 1011 without a log line, unlike
                    // the other branches.
                    saveOrReturnResponse(serviceCallback, 1011, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "fetchCollectionPoint failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1011, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "fetchCollectionPoint api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1011, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "fetchCollectionPoint api failed.");
                    saveOrReturnResponse(serviceCallback, 1011, null, null, e);
                }

            }
        });
    }

    /**
     * Unlike fetchCollectionPoint, this always uses the network and caches nothing, though its
     * reply is parsed into the same CollectionPointsResponse type. Results use id 1016.
     */
    public void fetchDeliveryPoints(final ServiceCallback<CollectionPointsResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final NetworkCaller<CollectionPointsResponse> networkCaller = new NetworkCaller<>(
                            CollectionPointsResponse.class);
                    TortalioRequest dlvPointsRequest = MiddlewareRequests.getDeliveryPointsRequest();
                    CollectionPointsResponse collectionPointsResponse = networkCaller.execute(dlvPointsRequest);

                    // A null or unsuccessful reply is delivered the same way as a good one; the
                    // receiver must check it.
                    saveOrReturnResponse(serviceCallback, 1016, collectionPointsResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "fetchDeliveryPoints failed due JsonSyntaxException. ");
                    saveOrReturnResponse(serviceCallback, 1016, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "fetchDeliveryPoints failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1016, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "fetchDeliveryPoints api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1016, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "fetchDeliveryPoints api failed.");
                    saveOrReturnResponse(serviceCallback, 1016, null, null, e);
                }

            }
        });
    }

    /**
     * PreCheckProduct is both the request payload passed to MiddlewareRequests and the class the
     * reply is parsed into. Results use id 1015.
     */
    public void preCheckProduct(final PreCheckProduct requestInfo,
            final ServiceCallback<PreCheckProduct> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final NetworkCaller<PreCheckProduct> networkCaller = new NetworkCaller<>(
                            PreCheckProduct.class);
                    TortalioRequest requestPreCheckProduct = MiddlewareRequests.getPreCheckProductRequest(requestInfo);
                    PreCheckProduct preCheckProduct = networkCaller.execute(requestPreCheckProduct);

                    // No success check or caching here; the parsed reply goes out under 1015 as it
                    // is.
                    saveOrReturnResponse(serviceCallback, 1015, preCheckProduct, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "preCheckProduct api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1015, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "preCheckProduct failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1015, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "preCheckProduct api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1015, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "preCheckProduct api failed.");
                    saveOrReturnResponse(serviceCallback, 1015, null, null, e);
                }
            }
        });

    }

    /**
     * isBackPress is not sent to the server. It is attached to the response so the receiver of id
     * 1006 can tell a back-press update from an ordinary one.
     */
    public void updateOrder(final String orderId, final UpdateOrder updateOrder, 
            final boolean isBackPress, final ServiceCallback<UpdateOrderResponse> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    UpdateOrderResponse updateOrderResponse = updateOrder(orderId, updateOrder);
                    // A null response skips the flag but is still delivered.
                    if (updateOrderResponse != null) {
                        updateOrderResponse.setCalledFromBackPress(isBackPress);
                    }
                    saveOrReturnResponse(callback, 1006, updateOrderResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "updateOrder api failed due to wrong json syntax.");
                    // Failures lose the back-press flag, because only the exception is passed.
                    saveOrReturnResponse(callback, 1006,  null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "updateOrder failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, 1006,  null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "updateOrder api failed due to network timeout.");
                    saveOrReturnResponse(callback, 1006,  null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "updateOrder api failed.");
                    saveOrReturnResponse(callback, 1006, null, null, e);
                }
            }
        });
	}

    /**
     * Convenience overload that delegates with a null loyalty token.
     */
    public void initiatePurchase(final InitiatePurchase initiatePurchase,
            final ServiceCallback<InitiatePurchaseResponse> callback) {
        this.initiatePurchase(initiatePurchase, callback, null);
    }

    /**
     * Two blocking calls run in sequence on the executor, the customer IP lookup and then the
     * purchase request, and the outcome is reported under id 1008.
     */
    public void initiatePurchase(final InitiatePurchase initiatePurchase,
            final ServiceCallback<InitiatePurchaseResponse> callback, final String loyaltyToken) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The IP service URL is read from app config on every call, so a config change
                    // applies to the next purchase.
                    String customerIpServiceUrl = AppConfigManager.getInstance()
                            .getCustomerIpServiceUrl();

                    // The lookup shares its try block with the purchase. An exception from it
                    // means the purchase is never sent, and the callback gets that exception under
                    // 1008.
                    CustomerResponse customerIP = CustomerIpService.getInstance().getCustomerIP(
                            customerIpServiceUrl);
                    // The IP is written onto the caller's InitiatePurchase only when the lookup
                    // returns a non-empty value. Otherwise whatever IP that object already holds
                    // is sent.
                    if (customerIP != null && !TextUtils.isEmpty(customerIP.getIp())) {
                        initiatePurchase.setCustomerIp(customerIP.getIp());
                    }

                    InitiatePurchaseResponse initiatePurchaseResponse = initiatePurchase(
                            initiatePurchase, loyaltyToken);

                    // The response here already carries the request URI set by the private
                    // initiatePurchase.
                    saveOrReturnResponse(callback, 1008, initiatePurchaseResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "initiatePurchase api failed due to wrong json syntax.");
                    saveOrReturnResponse(callback, 1008,  null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "initiatePurchase failed due SSLHandshakeException. ");
                    saveOrReturnResponse(callback, 1008, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "initiatePurchase api failed due to network timeout.");
                    saveOrReturnResponse(callback, 1008, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "initiatePurchase api failed.");
                    saveOrReturnResponse(callback, 1008, null, null, e);
                }
            }
        });
    }

    /**
     * Stock check for one item at one location, delivered under request id 1003 whatever the
     * outcome.
     */
    public void checkStockInfo(String itemNo, String locationId, final ServiceCallback<StockCheckApiResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StockCheckApiResponse stockCheckApiResponse = checkStockInfo(itemNo, locationId);
                    // The reply is not checked for success before delivery.
                    saveOrReturnResponse(serviceCallback, 1003, stockCheckApiResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getJSessionId api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1003, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getJSessionId failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1003,  null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "getJSessionId api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1003,  null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "getJSessionId api failed.");
                    saveOrReturnResponse(serviceCallback, 1003,  null, null, e);
                }
            }
        });

    }


    /**
     * Shipping info for the token and login state, delivered under id 1004.
     */
    public void getShippingInfo(String loyaltyToken, boolean isLoggedIn,
            final ServiceCallback<ShippingInfoResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ShippingInfoResponse shippingInfoResponse = getShippingInfo(loyaltyToken, isLoggedIn);
                    // The reply is passed on unchecked and uncached.
                    saveOrReturnResponse(serviceCallback, 1004, shippingInfoResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "createOrder api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1004, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "createOrder failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1004, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "createOrder api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1004, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "createOrder api failed.");
                    saveOrReturnResponse(serviceCallback, 1004, null, null, e);
                }
            }
        });

    }

    /**
     * Time slots for the token and login state, delivered under id 1005.
     */
    public void getTimeSlot(String loyaltyToken, boolean isLoggedIn, final ServiceCallback<TimeSlotResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TimeSlotResponse timeSlotResponse = getTimeSlot(loyaltyToken, isLoggedIn);
                    // The reply is passed on unchecked and uncached.
                    saveOrReturnResponse(serviceCallback, 1005, timeSlotResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getTimeSlot api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1005, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getTimeSlot failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1005, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "getTimeSlot api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1005, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "getTimeSlot api failed.");
                    saveOrReturnResponse(serviceCallback, 1005, null, null, e);
                }
            }
        });

    }


    /**
     * Locker check for one item, delivered under id 1017 and typed as StockCheckApiResponse.
     */
    public void checkLockerInfo(String itemNo, final ServiceCallback<StockCheckApiResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StockCheckApiResponse stockCheckApiResponse = checkLockerInfo(itemNo);
                    // The reply is passed on unchecked.
                    saveOrReturnResponse(serviceCallback, 1017, stockCheckApiResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "checkLockerInfo api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1017, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "checkLockerInfo failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1017,  null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "checkLockerInfo api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1017,  null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "checkLockerInfo api failed.");
                    saveOrReturnResponse(serviceCallback, 1017,  null, null, e);
                }
            }
        });

    }

    /**
     * Bypasses saveOrReturnResponse and the request queue: the callback, if present, is called
     * directly, and checkInRequestQueue has no branch for cancellation.
     */
    public void cancelOrder(String purchaseOrderNo, final ServiceCallback<MCommBaseResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse mCommBaseResponse = cancelOrder(purchaseOrderNo);
                    // A null callback is allowed, and the cancel request is still sent.
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(mCommBaseResponse, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "cancelOrder api failed due to wrong json syntax.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "cancelOrder failed due SSLHandshakeException. ");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (IOException e) {
                    Logger.d(e, "cancelOrder api failed due to network timeout.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                } catch (Exception e) {
                    Logger.e(e, "cancelOrder api failed.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(null, null, e);
                    }
                }
            }
        });

    }

    /**
     * Adds an address on the server and, on a success that includes an id, optionally in
     * UserAddressManager. The reply goes out under id 1009.
     */
    public void addAddress(final String loyaltyToken, final String userId,
            final UserAddress userAddress, final boolean updateLocalCache,
            final ServiceCallback<AddAddressResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AddAddressResponse addAddressResponse = addAddress(loyaltyToken, userId, userAddress);
                    // A successful reply without an address id counts as not added: the address
                    // gets no id and the local cache is untouched, but the reply still reaches the
                    // callback.
                    if (addAddressResponse.isSuccessful()
                            && !TextUtils.isEmpty(addAddressResponse.getAddressId())) {
                        // Changes the caller's UserAddress, so that object already holds the new
                        // id when the reply is delivered.
                        userAddress.setAddressId(addAddressResponse.getAddressId());
                        if (updateLocalCache) {
                            // update the cache
                            UserAddressManager.getInstance().addAddress(userAddress);
                        }
                    }

                    // Delivered under 1009 whether or not the cache was updated.
                    saveOrReturnResponse(serviceCallback, 1009, addAddressResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "addAddress api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1009, null, null, e);
                } catch (SSLHandshakeException e) {
                    // The TLS failure is reported without a log line, unlike the other branches.
                    saveOrReturnResponse(serviceCallback, 1009, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "addAddress api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1009, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "addAddress api failed.");
                    saveOrReturnResponse(serviceCallback, 1009,  null, null, e);
                }
            }
        });

    }

    /**
     * Deletes an address on the server, then removes it from UserAddressManager on success. The
     * reply goes out under id 1007.
     */
    public void deleteAddress(final String loyaltyToken, final String userId, final String addressId,
            final ServiceCallback<MCommBaseResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse mCommBaseResponse = deleteAddress(loyaltyToken, userId, addressId);
                    // The local cache follows the server: on failure the address stays cached, and
                    // the failed reply is still delivered.
                    if (mCommBaseResponse.isSuccessful()) {
                        // remove address from cache.
                        UserAddressManager.getInstance().removeAddress(addressId);
                    }

                    saveOrReturnResponse(serviceCallback, 1007, mCommBaseResponse, null, null);

                } catch (JsonSyntaxException e) {
                    Logger.e(e, "deleteAddress api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1007, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "deleteAddress failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1007, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "deleteAddress api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1007, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "deleteAddress api failed.");
                    saveOrReturnResponse(serviceCallback, 1007, null, null, e);
                }
            }
        });

    }

    /**
     * Direct-callback method with no request id. On success with a non-null list,
     * UserAddressManager.addAllAddresses receives the list; a null list leaves the manager
     * untouched.
     */
    public void getAddresses(final String token, final String userId, final ServiceCallback<GetUserAddressResponse> callback){
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GetUserAddressResponse userAddressResponse = getAddresses(token, userId);
                    // A null or unsuccessful reply skips the cache but is still handed to the
                    // callback.
                    if (userAddressResponse != null && userAddressResponse.isSuccessful()) {
                        if(userAddressResponse.getAddressList() != null){
                            UserAddressManager.getInstance()
                                    .addAllAddresses(userAddressResponse.getAddressList());
                        }
                    }
                    // A null callback is allowed; the cache update above still happens.
                    if (callback != null) {
                        callback.callbackDone(userAddressResponse, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getAddresses api failed due to wrong json syntax.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getAddresses failed due SSLHandshakeException. ");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                } catch (IOException e) {
                    Logger.d(e, "getAddresses api failed due to network timeout.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                } catch (Exception e) {
                    Logger.e(e, "getAddresses api failed.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                }
            }
        });

    }

    /**
     * Updates an address on the server and, on success, in UserAddressManager. The reply goes out
     * under id 1010.
     */
    public void updateAddress(final String token, final String userId, final UserAddress userAddress,
			final String addressId, final ServiceCallback<MCommBaseResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse mCommBaseResponse = updateAddress(token, userId, addressId, userAddress);
                    // The cached copy is replaced with the caller's userAddress only after the
                    // server reports success. The addressId argument is not used for that cache
                    // update.
                    if (mCommBaseResponse.isSuccessful()) {
                        UserAddressManager.getInstance().updateAddress(userAddress);
                    }

                    saveOrReturnResponse(serviceCallback, 1010, mCommBaseResponse, null, null);
                } catch (JsonSyntaxException e) {
                    // The JSON-syntax failure is reported under 1010 without a log line.
                    saveOrReturnResponse(serviceCallback, 1010, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "updateAddress failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1010, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "updateAddress api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1010, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "updateAddress api failed.");
                    saveOrReturnResponse(serviceCallback, 1010, null, null, e);
                }
            }
        });

    }

    /**
     * Sends feedback and delivers the reply under id 1014; nothing is cached.
     */
    public void submitFeedback(final FeedbackRequest feedbackRequest,
            final ServiceCallback<MCommBaseResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MCommBaseResponse mCommBaseResponse = submitFeedback(feedbackRequest);
                    // The reply is passed on unchecked.
                    saveOrReturnResponse(serviceCallback, 1014, mCommBaseResponse, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "submitFeedback api failed due to wrong json syntax.");
                    saveOrReturnResponse(serviceCallback, 1014, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "submitFeedback failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 1014, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "submitFeedback api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 1014,null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "submitFeedback api failed.");
                    saveOrReturnResponse(serviceCallback, 1014,null, null, e);
                }
            }
        });

    }

    /**
     * Fetches the user profile, optionally caches it as the loyalty profile, and reports under
     * request id 2004.
     */
    public void loadUserProfile(final String token, final boolean isFetchLoyaltyProfile,
            final ServiceCallback<UserProfileResponse> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                UserProfileResponse userProfileResponse = null;
                try {
                    userProfileResponse = getUserProfile(token, isFetchLoyaltyProfile);
                    // Caching needs both a successful reply and isFetchLoyaltyProfile; a plain
                    // profile fetch never touches the loyalty cache.
                    if (userProfileResponse != null && userProfileResponse.isSuccessful()) {
                        // Store in cache only if request for fetching user profile for Loyalty
                        // Profile is set. In other cases No need to store.
                        if (isFetchLoyaltyProfile) {
                            LoyaltyCustomerProfile loyaltyCustomerProfile = null;
                            // Valid to update the local cache unless the error type is loyalty
                            // with an error code other than 14004.
                            Boolean validToUpdateLoaylty;
                            // For example, isErrorTypeLoyalty true with code 14004 is still valid,
                            // while code 14010 is not; with isErrorTypeLoyalty false the profile
                            // is valid whatever the code.
                            if (userProfileResponse.isErrorTypeLoyalty() && 14004
                                    != userProfileResponse.getErrorCode()) {
                                validToUpdateLoaylty = false;
                            } else {
                                validToUpdateLoaylty = true;
                            }

                            // The profile object is built from the response before the validity
                            // check, and only stored when valid.
                            loyaltyCustomerProfile = new LoyaltyCustomerProfile(userProfileResponse);

                            if (validToUpdateLoaylty) {
                                // This timestamp is what getLoyaltyProfileForUserFromCache later
                                // passes to isLoyaltyProfileCacheValid.
                                loyaltyCustomerProfile.setLastUpdatedTime(System.currentTimeMillis());
                                MCommManager.getInstance().updateLoyaltyCustomerProfile(loyaltyCustomerProfile);
                            }

                        }
                    }

                    saveOrReturnResponse(serviceCallback, userProfileResponse, null, null, 2004);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getUserProfile api failed due to wrong json syntax.");
                    // Failures are reported under 2004 with a null response, matching the id
                    // checkInRequestQueue uses for UserProfileResponse.
                    saveOrReturnResponse(serviceCallback, 2004, null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getUserProfile failed due SSLHandshakeException. ");
                    saveOrReturnResponse(serviceCallback, 2004, null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "getUserProfile api failed due to network timeout.");
                    saveOrReturnResponse(serviceCallback, 2004, null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "getUserProfile api failed.");
                    saveOrReturnResponse(serviceCallback, 2004, null, null, e);
                }
            }
        });
    }

    /**
     * fetch the loyalty customer profile from cache
     *
     * @return loyaltyCustomerProfile
     */
    public LoyaltyCustomerProfile getLoyaltyProfileForUser() {
        // Returns MCommManager's profile as it is, without the age check that
        // getLoyaltyProfileForUserFromCache applies; it may be null.
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommManager.getInstance()
                .getLoyaltyCustomerProfile();
        return loyaltyCustomerProfile;
    }

    public void updateLoyaltyCustomerProfileInCache(LoyaltyCustomerProfile loyaltyCustomerProfile) {
        // The IOException declared by updateLoyaltyCustomerProfile is logged at debug level and
        // swallowed, so callers such as makeLoyaltyProfileCacheInvalid get no signal of failure.
        try {
            MCommManager.getInstance().updateLoyaltyCustomerProfile(loyaltyCustomerProfile);
        } catch (IOException e) {
            Logger.d(e, "updateLoyaltyCustomerProfileInCache  failed due to IOException.");
        }
    }

    /**
     * fetch user specific details for loyalty profile from cache. if profile is older than stipulated time
     * refresh it from the server.
     *
     * @param deviceId             : device id
     * @param serviceCallback      : callck for server response
     * @return : the cached loyalty profile, or null if none is cached.
     */
    public LoyaltyCustomerProfile getLoyaltyProfileForUserFromCache(String deviceId,
            ServiceCallback<UserProfileResponse> serviceCallback) {
        // The cache lookup and the validity test both go through MCommManager.
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommManager.getInstance()
                .getLoyaltyCustomerProfile();
        // A profile counts as usable only when present and when MCommManager accepts its
        // last-updated time; anything else triggers a network refresh.
        if (loyaltyCustomerProfile != null
                && MCommManager.getInstance().isLoyaltyProfileCacheValid(loyaltyCustomerProfile.getLastUpdatedTime())) {
            //Profile in cache is still valid. retrun it
            if (serviceCallback != null) {
                // A new UserProfileResponse with only code 100000 set signals a cache hit. It
                // carries no profile data, so the receiver must use the returned profile or
                // getLoyaltyProfileForUser.
                UserProfileResponse response = new UserProfileResponse();
                response.setResponseCode(100000);
                serviceCallback.callbackDone(response, null, null);
            }
        } else {
            // no cache found or cache is not valid, fetch freash one from the server.
            getInstance().loadUserProfile(deviceId, true, serviceCallback);
        }

        // The cached profile is returned at once, even when a refresh was started, so it may be
        // stale or null while that call runs. The refresh passes deviceId as loadUserProfile's
        // token argument with isFetchLoyaltyProfile true, so a valid success is cached.
        return loyaltyCustomerProfile;

    }

    /**
     * Never returns null: a missing profile or a missing loyalty id yields an empty string.
     */
    public String getLoyaltyId() {
        String loyaltyId;
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommManager.getInstance()
                .getLoyaltyCustomerProfile();
        if (loyaltyCustomerProfile != null && loyaltyCustomerProfile.getLoyaltyId() != null) {
            loyaltyId = loyaltyCustomerProfile.getLoyaltyId();
        } else {
            loyaltyId = "";
        }
        return loyaltyId;
    }

    public void removeLoyaltyProfileFromCache() {
        // Removes the profile entirely, whereas makeLoyaltyProfileCacheInvalid keeps it but zeroes
        // its timestamp.
        MCommManager.getInstance().resetLoyaltyProfile();
    }

    public void makeLoyaltyProfileCacheInvalid() {
        // Zeroing the timestamp instead of removing the profile keeps it readable through
        // getLoyaltyProfileForUser, while isLoyaltyProfileCacheValid now receives 0 as its
        // last-updated time.
        LoyaltyCustomerProfile loyaltyProfileForUser = getLoyaltyProfileForUser();
        if (loyaltyProfileForUser != null) {
            // When no profile is cached, nothing is written.
            loyaltyProfileForUser.setLastUpdatedTime(0);
            updateLoyaltyCustomerProfileInCache(loyaltyProfileForUser);
        }
    }

    /**
     * Asks the server for version codes and reports through the callback, as a Boolean, whether
     * this build must upgrade.
     */
    public void needForceUpgrade(final int currentVersion,
                                 final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Defaults to false, so a null or unsuccessful reply yields false with no
                // exception.
                boolean isForceUpgradeRequired = false;
                try {
                    NetworkCaller<ForceUpdate> networkCaller = new NetworkCaller<>(
                            ForceUpdate.class);
                    TortalioRequest userSavedCardsRequest = MiddlewareRequests.getForceUpgradeRequest();

                    ForceUpdate forceUpdate = networkCaller.execute(userSavedCardsRequest);

                    if (forceUpdate != null && forceUpdate.isSuccessful()) {
                        // Both limits must exceed the current version. For example, with current
                        // 40, current code 45 and minimum 42 the result is true; with minimum 38
                        // it is false.
                        if (currentVersion < forceUpdate.getAndroidCurrentVerCode()
                                && currentVersion < forceUpdate.getAndroidMinVerCode()) {
                            isForceUpgradeRequired = true;
                        }
                    }

                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(isForceUpgradeRequired, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "needForceUpgrade api failed due to wrong json syntax.");
                    if (serviceCallback != null) {
                        // On any failure the callback gets false along with the exception, so
                        // receivers should check the exception before trusting false.
                        serviceCallback.callbackDone(false, null, e);
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "needForceUpgrade failed due SSLHandshakeException. ");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(false, null, e);
                    }
                } catch (IOException e) {
                    Logger.d(e, "needForceUpgrade api failed due to network timeout.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(false, null, e);
                    }
                } catch (Exception e) {
                    Logger.e(e, "needForceUpgrade api failed.");
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(false, null, e);
                    }
                }
            }
        });
    }

    /**
     * Matches a stored response wrapper to the first queued request with the same id whose
     * callback is still valid, casts both to the types that id implies, and calls callbackDone
     * with the stored response, app error and exception.
     */
    @Override
    public boolean checkInRequestQueue(List<CacheMCommRequest> mCommRequests,
            CacheMCommResponseWrapper cacheMCommResponseWrapper) {
        boolean isRequestFound = false;

        // Queue order decides which valid request with a given id receives the response.
        for (CacheMCommRequest mCommRequest : mCommRequests) {
            // Requests for other ids are skipped, not removed.
            if(mCommRequest.getRequestId() != cacheMCommResponseWrapper.getRequestId()) {
                continue;
            }
            if (cacheMCommResponseWrapper.getRequestId() == 1001) {
                // Id 1001 comes from initCheckout. A callback reporting isValid() false is
                // skipped, and the loop moves on to the next queued request.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<InitCheckoutResponse>) mCommRequest.getRequest())
                        .callbackDone((InitCheckoutResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());

                // The break means at most one callback receives each stored response.
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1002) {
                // Id 1002 comes from getOrderType.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<GetOrderTypeResponse>) mCommRequest.getRequest())
                        .callbackDone((GetOrderTypeResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1004) {
                // Id 1004 comes from getShippingInfo.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<ShippingInfoResponse>) mCommRequest.getRequest())
                        .callbackDone((ShippingInfoResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1005) {
                // Id 1005 comes from getTimeSlot.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<TimeSlotResponse>) mCommRequest.getRequest())
                        .callbackDone((TimeSlotResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1003) {
                // Id 1003 comes from checkStockInfo.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<StockCheckApiResponse>) mCommRequest.getRequest())
                        .callbackDone((StockCheckApiResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1006) {
                // Id 1006 comes from updateOrder; the response still carries its back-press flag.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<UpdateOrderResponse>) mCommRequest.getRequest())
                        .callbackDone((UpdateOrderResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1008) {
                // Id 1008 comes from initiatePurchase. The cast to MCommBaseResponse here only
                // changes the static type; generics are erased, so the callback receives the
                // stored object unchanged.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest())
                        .callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1009) {
                // Id 1009 comes from addAddress.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<AddAddressResponse>) mCommRequest.getRequest())
                        .callbackDone((AddAddressResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1010) {
                // Id 1010 comes from updateAddress.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest())
                        .callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1011) {
                // Id 1011 comes from fetchCollectionPoint.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<CollectionPointsResponse>) mCommRequest.getRequest())
                        .callbackDone((CollectionPointsResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1012) {
                // Id 1012 comes from fetchLocationData.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<LocationDataResponse>) mCommRequest.getRequest())
                        .callbackDone((LocationDataResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1007) {
                // Id 1007 comes from deleteAddress.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest())
                        .callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 2004) {
                // Id 2004 comes from loadUserProfile, which also covers refreshes started by
                // getLoyaltyProfileForUserFromCache.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<UserProfileResponse>) mCommRequest.getRequest())
                        .callbackDone((UserProfileResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1014) {
                // Id 1014 comes from submitFeedback.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<MCommBaseResponse>) mCommRequest.getRequest())
                        .callbackDone((MCommBaseResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1015) {
                // Id 1015 comes from preCheckProduct.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<PreCheckProduct>) mCommRequest.getRequest())
                        .callbackDone((PreCheckProduct) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1016) {
                // Id 1016 comes from fetchDeliveryPoints, which shares CollectionPointsResponse
                // with 1011.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<CollectionPointsResponse>) mCommRequest.getRequest())
                        .callbackDone((CollectionPointsResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            } else if (cacheMCommResponseWrapper.getRequestId() == 1017) {
                // Id 1017 comes from checkLockerInfo.
                if(!((ServiceCallback) mCommRequest.getRequest()).isValid()){
                    continue;
                }
                ((ServiceCallback<StockCheckApiResponse>) mCommRequest.getRequest())
                        .callbackDone((StockCheckApiResponse) cacheMCommResponseWrapper.getMCommBaseResponse(),
                                cacheMCommResponseWrapper.getAppError(),
                                cacheMCommResponseWrapper.getException());
                isRequestFound = true;
                break;
            }

        }

        // After one delivery the whole queue is cleared, including requests for other ids.
        if (isRequestFound) {
            Logger.d("Orientation Requets found %s",
                    cacheMCommResponseWrapper.getRequestId());
            // Clear all request from queue once response recieved
            clearQueue();
        }
        // Returns false when no queued request has this id, when every matching callback reports
        // isValid() false, or when the id has no branch above; the queue is then left as it is.
        return isRequestFound;
    }
}
