/*
 * Wraps each checkout payment endpoint of CheckoutService in an ApiCall. Its proceeedApiCall
 * enqueues a Retrofit request and sends the outcome to one of two LiveData holders: the parsed
 * body on a successful HTTP status, or a Throwable otherwise. Every method except
 * fetchPaymentOptions also reports each failure to both TealiumAnalytics and AnalyticsTracker,
 * with a page name, a code, a message and the request URL. Calling a method sends nothing; the
 * request starts only when proceeedApiCall runs, and the values of orderTotal, cardBin, couponNo
 * and OTP are read at that moment. Between calls the repository keeps no state beyond the service
 * and the Context used to build NotOkException errors.
 */
package app.checkout.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.CheckoutService
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.CardDiscountResponse
import com.selravik.checkout.phase2.model.CouponValidationResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.conflictorder.ConflictOrderRequest
import com.selravik.checkout.phase2.model.saveorder.SaveOrderResponse
import com.selravik.network.util.EncryptDecryptUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds ApiCall objects and holds no per-request state, so one instance can serve many calls. The
 * context property is used only to build NotOkException for non-2xx responses, and it stays
 * referenced for as long as the repository lives.
 */
class PaymentRepository(
    checkoutApiHelper: CheckoutService,
    val context: Context
) {

    /**
     * Each run of proceeedApiCall asks this service for a new Call, because a Retrofit Call can be
     * enqueued only once. Two runs therefore make two separate requests.
     */
    private val checkoutApi: CheckoutService = checkoutApiHelper

    /**
     * Loads payment options for an order total. pageName is used only as the page label in failure
     * analytics. orderTotal must hold a non-null value when the request runs, because it is
     * unwrapped with !! inside proceeedApiCall. A null there throws NullPointerException before
     * anything is enqueued, and neither LiveData is told.
     */
    fun fetchCheckoutPaymentOptions(pageName: String, orderTotal: LiveData<Float>): ApiCall<PaymentOptionResponse> {
        return object : ApiCall<PaymentOptionResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<PaymentOptionResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The total is turned into text with Float.toString and then encrypted, so the
                // server never sees the plain number. For example, 1299.5f is encrypted from
                // "1299.5" and 1299f from "1299.0".
                checkoutApi.fetchCheckoutPaymentOptions(EncryptDecryptUtil.encrypt(orderTotal.value!!.toString()))
                    .enqueue(object : Callback<PaymentOptionResponse> {
                        // Retrofit calls onFailure when no usable HTTP response was obtained, such
                        // as on a network error, or when the body could not be converted. With no
                        // status to report, both trackers get the fixed code 99 with the
                        // exception's message and the request URL.
                        override fun onFailure(call: Call<PaymentOptionResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(pageName, 99, t.localizedMessage, call.request().url.toUri().toString())
                            // Sends the same event to the second tracker, which takes the code as
                            // the String "99" rather than an Int.
                            AnalyticsTracker.trackApiFailureAndErrors(pageName, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            // The Throwable reaches observers unchanged, so they can tell
                            // transport errors apart from the NotOkException produced for error
                            // statuses. postValue can be called from any thread, and the value is
                            // delivered on the main thread.
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<PaymentOptionResponse>,
                            response: Response<PaymentOptionResponse>
                        ) {
                            // isSuccessful is true only for HTTP statuses 200 to 299. body() can
                            // still be null, for example on a 204, and that null is posted as is,
                            // so success observers must accept null.
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // The error body is read into a string once here, because an
                                // OkHttp response body can be consumed only once. The same text
                                // then goes to NotOkException and to both trackers. It is null
                                // when the response carries no error body.
                                val msgStringError = response?.errorBody()?.string()
                                // Every non-2xx status becomes a NotOkException built from the
                                // response, the Context and the error text. Failure observers
                                // therefore see one exception type for all error statuses,
                                // whatever the code.
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                // Unlike onFailure, the real HTTP status is reported here, for
                                // example 401 or 500, together with the error text and the request
                                // URL.
                                TealiumAnalytics.trackApiFailure(
                                    pageName,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                // Sends the same status as text, so a 500 becomes "500" for
                                // AnalyticsTracker.
                                AnalyticsTracker.trackApiFailureAndErrors(pageName, "${response.code()}", msgStringError, call.request().url.toUri().toString())
                            }
                        }
                    })
            }
        }
    }

    /**
     * Loads payment options with no arguments and no analytics. Transport failures and error
     * statuses alike only reach failureResponseLiveData, and no page name is involved.
     */
    fun fetchPaymentOptions(): ApiCall<PaymentOptionResponse> {
        return object : ApiCall<PaymentOptionResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<PaymentOptionResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                checkoutApi.fetchPaymentOptions()
                    .enqueue(object : Callback<PaymentOptionResponse> {
                        override fun onFailure(call: Call<PaymentOptionResponse>, t: Throwable) {
                            // The Throwable is passed on untouched and nothing is logged or
                            // tracked, so this outcome is visible only to failure observers.
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<PaymentOptionResponse>,
                            response: Response<PaymentOptionResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // Uses the two-argument newFromResponse, so the error body is
                                // never read here and this method passes no error text to
                                // NotOkException.
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }


    /**
     * Loads the user's saved cards. The method takes no page name, so failures are always reported
     * against the payment page.
     */
    fun fetchSavedCards(): ApiCall<SavedCardResponse> {
        return object : ApiCall<SavedCardResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SavedCardResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                checkoutApi.fetchSavedCards()
                    .enqueue(object : Callback<SavedCardResponse> {
                        override fun onFailure(call: Call<SavedCardResponse>, t: Throwable) {
                            // TealiumAnalytics gets the page from CheckoutPage.PAYMENT, while the
                            // next line gives AnalyticsTracker CheckoutPages.PAYMENT. Every method
                            // from here to the end of the class repeats this pairing.
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<SavedCardResponse>,
                            response: Response<SavedCardResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // Read once, as in the other methods, so the error text can be
                                // given to both NotOkException and the trackers.
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())
                            }
                        }
                    })
            }
        }
    }

    /**
     * Loads installment plan details with no request arguments. Like fetchCheckoutPaymentOptions,
     * it reports failures under the caller's pageName rather than a fixed payment page.
     */
    fun fetchInstallmentPlanDetails(pageName: String): ApiCall<InstallmentsResponse> {
        return object : ApiCall<InstallmentsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<InstallmentsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                checkoutApi.fetchInstallmentPlanDetails()
                    .enqueue(object : Callback<InstallmentsResponse> {
                        override fun onFailure(call: Call<InstallmentsResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(pageName, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(pageName, "99", t.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<InstallmentsResponse>,
                            response: Response<InstallmentsResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // The error text is captured before the exception is built. The
                                // exception is posted before either tracker runs, so observers are
                                // notified first.
                                val msgStringError = response.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    pageName,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(pageName, "${response.code()}", msgStringError, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }


    /**
     * Asks for the discount a card gives on a draft order. draftOrderId is fixed when the ApiCall
     * is built. cardBin is read only when the request runs, so a change to cardBin before then is
     * picked up.
     */
    fun getCardDiscount(draftOrderId: String, cardBin: LiveData<String>): ApiCall<CardDiscountResponse> {
        return object : ApiCall<CardDiscountResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CardDiscountResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // cardBin.value!! throws NullPointerException if the LiveData is empty when the
                // request runs, so the caller must set it first.
                checkoutApi.getCardDiscount(draftOrderId, cardBin.value!!)
                    .enqueue(object : Callback<CardDiscountResponse> {
                        override fun onFailure(call: Call<CardDiscountResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<CardDiscountResponse>,
                            response: Response<CardDiscountResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())
                            }
                        }
                    })
            }
        }
    }


    /**
     * Validates a coupon code. couponNo must hold a non-null value when proceeedApiCall runs,
     * because the value is read only then.
     */
    fun validateCouponNumber(couponNo: LiveData<String>): ApiCall<CouponValidationResponse> {
        return object : ApiCall<CouponValidationResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CouponValidationResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The coupon text is passed to the service exactly as held in the LiveData;
                // nothing here trims or checks it.
                checkoutApi.validateCouponNumber(couponNo.value!!)
                    .enqueue(object : Callback<CouponValidationResponse> {
                        override fun onFailure(call: Call<CouponValidationResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<CouponValidationResponse>,
                            response: Response<CouponValidationResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                val msg = response?.message()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msg, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }

    /**
     * Sends the coupon number together with the OTP. Both are read from their LiveData when the
     * request runs, and either being null throws before the request is made. It returns the same
     * CouponValidationResponse type as validateCouponNumber, so observers can handle both results
     * the same way.
     */
    fun validateCouponOTP(
        couponNo: LiveData<String>,
        OTP: LiveData<String>
    ): ApiCall<CouponValidationResponse> {
        return object : ApiCall<CouponValidationResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CouponValidationResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Both values are read at the same moment, so they reflect the state of the two
                // LiveData objects when the request starts, not when the ApiCall was built.
                checkoutApi.validateCouponOTP(couponNo.value!!, OTP.value!!)
                    .enqueue(object : Callback<CouponValidationResponse> {
                        override fun onFailure(call: Call<CouponValidationResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<CouponValidationResponse>,
                            response: Response<CouponValidationResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }

    /**
     * Saves the order without passing any arguments from this method. Failures go to analytics
     * under the payment page, with the same code and message rules as the methods above.
     */
    fun saveOrder(): ApiCall<SaveOrderResponse> {
        return object : ApiCall<SaveOrderResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SaveOrderResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // A new Call is built on every run. If proceeedApiCall runs twice, the save
                // request is sent twice.
                checkoutApi.saveOrder()
                    .enqueue(object : Callback<SaveOrderResponse> {
                        override fun onFailure(call: Call<SaveOrderResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<SaveOrderResponse>,
                            response: Response<SaveOrderResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }


    /**
     * Deletes a saved card. Unlike the other methods, it hands card to the service without reading
     * its value here, so an empty card LiveData does not throw in this method.
     */
    fun deleteSavedCards(card: LiveData<Card>): ApiCall<MCommBaseResponse> {
        return object : ApiCall<MCommBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<MCommBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Success posts an MCommBaseResponse body; this method does not inspect its
                // contents.
                checkoutApi.deleteSavedCards(card)
                    .enqueue(object : Callback<MCommBaseResponse> {
                        override fun onFailure(call: Call<MCommBaseResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<MCommBaseResponse>,
                            response: Response<MCommBaseResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }


    /**
     * Reports an order conflict using a request object built by the caller. The reference is
     * captured when the ApiCall is created, so changes to that object before the request runs
     * change what is sent.
     */
    fun orderConflict(conflictOrderRequest: ConflictOrderRequest): ApiCall<BaseResponse> {
        return object : ApiCall<BaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<BaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The request object is handed to the service as is; no field of it is read or
                // checked here.
                checkoutApi.orderConflict(conflictOrderRequest)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            TealiumAnalytics.trackApiFailure(CheckoutPage.PAYMENT.value, 99, t.localizedMessage, call.request().url.toUri().toString())
                            AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "99", t?.localizedMessage, call.request().url.toUri().toString())

                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<BaseResponse>,
                            response: Response<BaseResponse>
                        ) {
                            // Success here means only a 2xx status. This method does not inspect
                            // the BaseResponse body, so any status carried inside it is left to
                            // observers to check.
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                val msgStringError = response?.errorBody()?.string()
                                failureResponseLiveData.postValue(
                                    NotOkException.Companion.newFromResponse(response, context, msgStringError)
                                )
                                TealiumAnalytics.trackApiFailure(
                                    CheckoutPage.PAYMENT.value,
                                    response.code(),
                                    msgStringError,
                                    call.request().url.toUri().toString()
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, "${response.code()}", msgStringError, call.request().url.toUri().toString())

                            }
                        }
                    })
            }
        }
    }
}
