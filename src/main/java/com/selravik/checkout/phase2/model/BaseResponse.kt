/*
 * Common base for Gson-parsed server responses that is also observable through data binding. JSON
 * statusCode, isSuccessful, businessCode, message and value map onto its fields. isError and
 * errorMessage have no SerializedName, so Gson matches them by their own names. isSessionExpired
 * checks errorCode and businessCode together to flag an expired session, and each change to
 * message notifies bound views through BR.message.
 */
package com.selravik.checkout.phase2.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.selravik.ksa.tortalio.BR

open class BaseResponse : BaseObservable() {
    @SerializedName("statusCode")
    var errorCode: Int = 0
    var isError: Boolean = false
    var errorMessage: String? = null

    @SerializedName("isSuccessful")
    private var mSuccessful: Boolean = false

    @SerializedName("businessCode")
    var businessCode: Int? = -1

    @Bindable
    @SerializedName("message")
    var message: String? = ""
        set(message) {
            field = message
            // Notifying after the assignment ensures bound views read the new value.
            notifyPropertyChanged(BR.message)
        }

    @SerializedName("value")
    var value: String? = ""

    /**
     * Open so subclasses can decide success differently; this version returns the parsed
     * isSuccessful flag, which is false when the JSON omits it.
     */
    open fun isSuccessful(): Boolean {
        return mSuccessful
    }

    override fun toString(): String {
        return ("BaseResponse [mError=" + isError + ", mErrorCode=" + errorCode
            + ", mErrorMessage=" + errorMessage + ", businessCode=" + businessCode
            + ", Message =" + message + "]")
    }

    val isSessionExpired: Boolean
        get() {
            // True only when errorCode is 420 or 404 and businessCode is 12047, 404 or 15002. For
            // example, errorCode 420 with businessCode 15002 gives true, while errorCode 200 gives
            // false whatever the businessCode is.
            return if (errorCode == M_COMM_EXCEPTION || errorCode == SESSION_EXPIRED_EXCEPTION)
            if (businessCode == ErrorCodes.SESSION_EXPIRES_UPDATE_ORDER || businessCode == ErrorCodes.SESSION_EXPIRES_GET_AUTH ||
                businessCode == ErrorCodes.SESSION_EXPIRES_ADDRESSES
            ) {
                true
            } else false else false
        }

    interface ErrorCodes {
        companion object {
            const val SESSION_EXPIRES_UPDATE_ORDER = 12047
            const val SESSION_EXPIRES_ADDRESSES = 15002
            const val SESSION_EXPIRES_GET_AUTH = 404
        }
    }

    enum class ResponseCode private constructor(val responseCode: Int) {

        DELIVERY_NOT_POSSIBLE(15010), ADDRESS_NOT_SUPPORTED(15009), COLLECTION_POINT_NOT_FOUND(15012),
        SESSION_EXPIRED(15028), IRW_SESSION_EXPIRED(15027), SERVICE_PRICE_UPDATED(15003),
        INVALID_DISTRICT_ID(15033), SESSION_ALREADY_INVALIDATED(15031),
        SUCESS(15000), STOCK_CHECK_FAILED(15011),
        COUPON_CODE_INVALID(16001), COUPON_CODE_EXPIRED(16002), COUPON_CODE_USED(16003),
        COUPON_CODE_DISABLED(16004), COUPON_CODE_RESERVED(16005), COUPON_CODE_NOT_APPLICABLE(16006),
        COUPON_CODE_VALIDATION_FAILED(16011), COUPON_OTP_INVALID(16007), COUPON_OTP_EXPIRED(16008),
        COUPON_OTP_VALIDATION_FAILED(16012), COUPON_OTP_NOT_CONFIGURED(16014),
        COUPON_UNABLE_TO_REDEEM(16010), COUPON_UNABLE_TO_RELEASE(16009),
        COUPON_REQUEST_INVALID(16013)
    }

    companion object {
        const val HTTP_OK = 200
        const val HTTP_OK_API_VERSIONING = 320
        const val M_COMM_EXCEPTION = 420
        const val SESSION_EXPIRED_EXCEPTION = 404
    }
}
