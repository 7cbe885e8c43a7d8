/*
 * Wraps each checkout request of CheckoutService in an ApiCall whose proceeedApiCall override
 * enqueues the Retrofit call and sends the outcome to one of two MutableLiveData objects supplied
 * by the caller. A 2xx response posts its body, a non-2xx response posts a NotOkException built
 * from the response, and a transport failure posts the Throwable itself. Seven of the eleven
 * request methods also report failures to both TealiumAnalytics and AnalyticsTracker under a
 * checkout page constant; the cart and address methods do not. The delivery, assembly and cart
 * requests share the headers from homeDeliveryPriceRequest, and two of the delivery responses feed
 * DeliveryStockManager before they are posted. Every request is built inside proceeedApiCall
 * except in getUserProfile, whose Call is created up front and is also exposed through
 * ApiCall.call.
 */
package app.checkout.repository

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.CheckoutService
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.selravik.checkout.phase2.model.UpdateProduct
import com.selravik.checkout.phase2.model.UserProfileResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.user.service.UserService
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.DeliveryStockManager
import com.mivenix.mcommerce.MCommManager
import guest.GuestUserManager
import app.checkout.util.CheckoutConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds only the CheckoutService that creates every request and the Context handed to
 * NotOkException. It keeps no other state, so each method returns an independent ApiCall.
 */
class CheckoutRepository(private val checkoutApiHelper: CheckoutService, private val context: Context) {

    /**
     * Reports failures under the checkout entry page. Unlike every other method, the Retrofit Call
     * is created here, before proceeedApiCall runs. A Retrofit Call can be executed only once, so
     * the returned object can enqueue its request a single time.
     */
    fun getUserProfile(): ApiCall<UserProfileResponse?> {
        val userProfile = checkoutApiHelper.getUserProfile()

        val apiCall: ApiCall<UserProfileResponse?> = object : ApiCall<UserProfileResponse?>() {
            // Retrofit invokes exactly one of onResponse or onFailure per request, so each run
            // posts to exactly one of the two LiveData targets.
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<UserProfileResponse?>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // enqueue runs the request asynchronously. postValue delivers values to observers
                // on the main thread whatever thread runs the callback, and if several posts
                // arrive before dispatch, observers see only the last one.
                userProfile.enqueue(object : Callback<UserProfileResponse?> {

                    // Retrofit calls this for I/O errors or for errors while building the request
                    // or reading the response. There is no HTTP status in these cases, so a fixed
                    // 99 is passed where the response branch passes response.code().
                    override fun onFailure(call: Call<UserProfileResponse?>, t: Throwable) {

                        // Both trackers receive the same page, status, text and URL. Tealium takes
                        // the status as an Int and the page from CheckoutPage, while
                        // AnalyticsTracker takes a String and CheckoutPages.
                        TealiumAnalytics.trackApiFailure(
                                CheckoutPage.CHECKOUT_ENTRY.value,
                                99,
                                t.localizedMessage,
                                call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.CHECKOUT_ENTRY.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        // In this branch the Throwable is posted after tracking and passed on
                        // unchanged, so observers can tell transport failures apart from the
                        // NotOkException posted for HTTP errors.
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<UserProfileResponse?>, response: Response<UserProfileResponse?>) {

                        // isSuccessful means a status from 200 to 299. For example, 200 or 204
                        // posts the body, while 401 or 500 take the else branch.
                        if (response.isSuccessful) {
                            // A 2xx response without a body posts null, which the nullable
                            // UserProfileResponse? type allows.
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // The error body is a one-shot stream, so it is read once into
                            // errorText and that string is reused for the exception and both
                            // trackers. errorText is null when the response carries no error body.
                            val errorText = response.errorBody()?.string()
                            // Here the failure is posted before the analytics calls, the reverse
                            // of onFailure.
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics.trackApiFailure(

                                CheckoutPage.CHECKOUT_ENTRY.value, response.code(),
                                errorText,
                                call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.CHECKOUT_ENTRY.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }
        // Exposes the Call created above through the ApiCall, so the instance held in call is the
        // same one that proceeedApiCall enqueues.
        apiCall.call = userProfile as Call<UserProfileResponse?>

        return apiCall
    }

    // Headers for delivery price requests: auth token, the session cookie of the logged-in or guest user, and the additional headers.
    val homeDeliveryPriceRequest: Map<String, String>
        get() {
            // The getter runs on every access, so each request uses whatever session is current
            // when it is built. A logged-in user supplies its sessionKey, and anyone else supplies
            // the guest user's cookies.
            val sessionKey: String = if (UserService.getInstance().user.isLoggedIn) {
                UserService.getInstance().user.sessionKey
            } else {
                GuestUserManager.getInstance().guestUser.cookies
            }
            // Map plus keeps the right-hand value on duplicate keys. An authtoken or irwCookie
            // entry in CheckoutConstants.additionalHeader would therefore replace the one set
            // here. With two distinct extra keys the result has four entries.
            return mapOf(Pair("authtoken", "YOUR_AUTH_TOKEN"), Pair("irwCookie", sessionKey)) + CheckoutConstants.additionalHeader
        }

    /**
     * Fetches delivery pricing and assembly data for the draft order held by MCommManager and for
     * the city area and district of the chosen address. Failures are tracked under the delivery
     * address page.
     */
    fun getHomeDeliveryWithSelectedDistrict(userAddress: LiveData<UserAddress>): ApiCall<HDAndAssemblyResponse> {

        return object : ApiCall<HDAndAssemblyResponse>() {

            override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<HDAndAssemblyResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>)

            {
                // The draft order id and userAddress.value are read when proceeedApiCall runs, not
                // when this method is called, and the address must be set by then. Both ids are
                // sent as strings, so an id of 12 becomes "12".
                checkoutApiHelper.getHomeDeliveryWithSelectedDistrict(MCommManager.getInstance().draftOrderId, userAddress.value!!.cityArea.id.toString(), userAddress.value!!.district.id.toString(),
                    homeDeliveryPriceRequest).enqueue(object : Callback<HDAndAssemblyResponse> {

                    // Handles transport failures the same way as getUserProfile, reported under
                    // the delivery address page.
                    override fun onFailure(call: Call<HDAndAssemblyResponse>, t: Throwable) {

                        TealiumAnalytics
                            .trackApiFailure(
CheckoutPage.DELIVERY_ADDRESS.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.DELIVERY_ADDRESS.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<HDAndAssemblyResponse>, response: Response<HDAndAssemblyResponse>) {

                        if (response.isSuccessful) {
                            // The body is posted directly, without DeliveryStockManager, unlike
                            // getProductAssemblyDetail and the pickup request.
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // Read once, for the same one-shot reason as in getUserProfile.
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics
                                .trackApiFailure(CheckoutPage.DELIVERY_ADDRESS.value, response.code(), errorText, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.DELIVERY_ADDRESS.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }

    }

    /**
     * Keyed by an explicit draft order id and address id instead of MCommManager and an address
     * object. A successful response also updates DeliveryStockManager.
     */
    fun getProductAssemblyDetail(draftOrdertId: String, addressId: String): ApiCall<HDAndAssemblyResponse> {
        return object : ApiCall<HDAndAssemblyResponse>() {

            override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<HDAndAssemblyResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>) {

                // Uses the shared homeDeliveryPriceRequest headers, so the session is resolved
                // when this request is built.
                checkoutApiHelper.getHomeDeliveryWithAssemblyData(draftOrdertId, addressId, homeDeliveryPriceRequest).enqueue(object : Callback<HDAndAssemblyResponse> {

                    override fun onFailure(call: Call<HDAndAssemblyResponse>, t: Throwable) {

                        TealiumAnalytics.trackApiFailure(
                                CheckoutPage.DELIVERY_ADDRESS.value,
                                99,
                                t.localizedMessage,
                                call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.DELIVERY_ADDRESS.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<HDAndAssemblyResponse>, response: Response<HDAndAssemblyResponse>) {

                        if (response.isSuccessful) {
                            // Runs before the post, so it has finished by the time observers
                            // receive the response. The body must be non-null here, while the
                            // methods that only post it also accept null.
                            DeliveryStockManager.getInstance().prepareStockProductList(response.body()!!)
                            successResponseLiveData.postValue(response.body())
                        } else {
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics.trackApiFailure(
                                CheckoutPage.DELIVERY_ADDRESS.value,
                                response.code(),
                                errorText,
                                call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.DELIVERY_ADDRESS.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }

    }

    /**
     * Sends cartItems for the given draft order with the shared headers and returns the same
     * response type as the delivery calls. Failures are posted but never tracked.
     */
    fun updateShoppingCart(draftOrdertId: String, cartItems: UpdateProduct): ApiCall<HDAndAssemblyResponse> {
        return object : ApiCall<HDAndAssemblyResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<HDAndAssemblyResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                checkoutApiHelper.updateShoppingCart(draftOrdertId, homeDeliveryPriceRequest, cartItems).enqueue(object : Callback<HDAndAssemblyResponse> {

                    override fun onFailure(call: Call<HDAndAssemblyResponse>, t: Throwable) {
                        // The Throwable goes straight to observers, with no analytics.
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<HDAndAssemblyResponse>, response: Response<HDAndAssemblyResponse>) {

                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // The error body is never read here, so NotOkException is built from
                            // the response and context alone, with no error text.
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                        }
                    }
                })
            }
        }

    }

    /**
     * Uses the caller's headerMap instead of homeDeliveryPriceRequest. Like the other address
     * methods, it reports nothing to analytics.
     */
    fun deleteAddress(userId: String, addressId: ObservableField<String?>, headerMap: MutableMap<String, String>): ApiCall<AddAddressResponse> {

        return object : ApiCall<AddAddressResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<AddAddressResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>) {

                // The address id is taken from the ObservableField when proceeedApiCall runs, so
                // it must hold a value then, and any change made to the field before that point is
                // what gets sent.
                checkoutApiHelper.deleteddress(userId, addressId.get()!!, headerMap).enqueue(object : Callback<AddAddressResponse> {

                    override fun onFailure(call: Call<AddAddressResponse>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<AddAddressResponse>, response: Response<AddAddressResponse>) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the address currently held in userAddress for userId, with the caller's headers.
     */
    fun addAddress(userId: String, headerMap: MutableMap<String, String>, userAddress: LiveData<UserAddress>): ApiCall<AddAddressResponse> {

        return object : ApiCall<AddAddressResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<AddAddressResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>) {

                // userAddress.value is read at enqueue time and must be non-null then.
                checkoutApiHelper.addAddress("", userId, headerMap, userAddress.value!!).enqueue(object : Callback<AddAddressResponse> {

                    override fun onFailure(call: Call<AddAddressResponse>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<AddAddressResponse>, response: Response<AddAddressResponse>) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                        }
                    }
                })
            }
        }
    }

    /**
     * Combines the reads of its two sibling methods: the address id comes from the ObservableField
     * and the body from userAddress. Both are taken when proceeedApiCall runs, and both must be
     * set.
     */
    fun updateAddress(userId: String, addressId: ObservableField<String?>, headerMap: MutableMap<String, String>, userAddress: LiveData<UserAddress>): ApiCall<AddAddressResponse> {

        return object : ApiCall<AddAddressResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<AddAddressResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>) {

                checkoutApiHelper.updateAddress(userId, addressId.get()!!, headerMap, userAddress.value!!).enqueue(object : Callback<AddAddressResponse> {
                    override fun onFailure(call: Call<AddAddressResponse>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<AddAddressResponse>, response: Response<AddAddressResponse>) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                        }
                    }
                })
            }
        }
    }

    /**
     * Loads collection points with no parameters or extra headers. Errors are tracked under the
     * collection points page.
     */
    fun fetchCollectionPoints(): ApiCall<CollectionPointsResponse> {
        return object : ApiCall<CollectionPointsResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<CollectionPointsResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>) {

                checkoutApiHelper.fetchCollectionPoints().enqueue(object : Callback<CollectionPointsResponse> {

                    override fun onFailure(call: Call<CollectionPointsResponse>, t: Throwable) {

                        // The fixed 99 stands for the missing HTTP status, as in getUserProfile.
                        TealiumAnalytics.trackApiFailure(CheckoutPage.COLLECTION_POINTS.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.COLLECTION_POINTS.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<CollectionPointsResponse>, response: Response<CollectionPointsResponse>) {

                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // Read once so that the exception and both trackers share the same
                            // text.
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics.trackApiFailure(CheckoutPage.COLLECTION_POINTS.value, response.code(), errorText, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.COLLECTION_POINTS.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }
    }

    /**
     * Pickup counterpart of getProductAssemblyDetail. It takes no parameters and tracks failures
     * under the collection points delivery page. On success it likewise feeds DeliveryStockManager
     * before posting.
     */
    fun getDeliveryPriceAndStockInfoFromPickup(): ApiCall<HDAndAssemblyResponse> {

        return object : ApiCall<HDAndAssemblyResponse>() {

            override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<HDAndAssemblyResponse>,
                    failureResponseLiveData: MutableLiveData<Throwable>)

            {
                checkoutApiHelper.getDeliveryPriceAndStockInfoForPickup().enqueue(object : Callback<HDAndAssemblyResponse> {

                    override fun onFailure(call: Call<HDAndAssemblyResponse>, t: Throwable) {

                        TealiumAnalytics.trackApiFailure(CheckoutPage.COLLECTION_POINTS_DELIVERY.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.COLLECTION_POINTS_DELIVERY.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<HDAndAssemblyResponse>, response: Response<HDAndAssemblyResponse>) {
                        if (response.isSuccessful) {
                            // Same order as in getProductAssemblyDetail: the stock list is
                            // prepared before observers are notified.
                            DeliveryStockManager.getInstance().prepareStockProductList(response.body()!!)
                            successResponseLiveData.postValue(response.body())
                        } else {
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics
                                .trackApiFailure(CheckoutPage.COLLECTION_POINTS_DELIVERY.value, response.code(), errorText, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.COLLECTION_POINTS_DELIVERY.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the invalidate request with no arguments and reports failures under the payment page.
     */
    fun invalidateOrder(): ApiCall<MCommBaseResponse> {
        return object : ApiCall<MCommBaseResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<MCommBaseResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                checkoutApiHelper.invalidateOrder().enqueue(object : Callback<MCommBaseResponse> {

                    override fun onFailure(call: Call<MCommBaseResponse>, t: Throwable) {

                        // Reports a transport failure with the fixed 99 in place of a status, then
                        // posts the Throwable.
                        TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.PAYMENT.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<MCommBaseResponse>, response: Response<MCommBaseResponse>) {

                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // The error body is read once and reused for the exception and both
                            // trackers.
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, response.code(), errorText, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.PAYMENT.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }
                })
            }
        }
    }

    /**
     * Requests a stock check with no arguments and tracks failures under the stock check page. Its
     * StockCheckResponse is posted without touching DeliveryStockManager, unlike the two delivery
     * calls that update it.
     */
    fun stockCheck(): ApiCall<StockCheckResponse> {
        return object : ApiCall<StockCheckResponse>() {
            public override fun proceeedApiCall(
                    successResponseLiveData: MutableLiveData<StockCheckResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                checkoutApiHelper.stockCheck().enqueue(object : Callback<StockCheckResponse> {

                    override fun onFailure(call: Call<StockCheckResponse>, t: Throwable) {

                        // Reports a transport failure with the fixed 99 in place of a status, as
                        // in the other tracked methods.
                        TealiumAnalytics.trackApiFailure(CheckoutPage.STOCK_CHECK.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                        AnalyticsTracker.trackApiFailureAndErrors(
                            CheckoutPages.STOCK_CHECK.value,
                            "99",
                            t.localizedMessage, call.request().url.toUri().toString())
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(call: Call<StockCheckResponse>, response: Response<StockCheckResponse>) {

                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // The error body is read once and shared by the exception and both
                            // trackers, since the stream cannot be read twice.
                            val errorText = response.errorBody()?.string()
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context, errorText))
                            TealiumAnalytics
                                .trackApiFailure(CheckoutPage.STOCK_CHECK.value, response.code(), errorText, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(
                                CheckoutPages.STOCK_CHECK.value,
                                response.code().toString(),
                                errorText, call.request().url.toUri().toString())

                        }
                    }

                })
            }
        }
    }


}
