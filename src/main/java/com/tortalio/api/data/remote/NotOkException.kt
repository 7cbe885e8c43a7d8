/*
 * Turns a Retrofit error response into an exception carrying the HTTP code and the API's
 * BaseResponse body, parsed with Gson. Instances come only from newFromResponse, since the
 * constructor is private.
 */
package com.tortalio.api.data.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.selravik.checkout.phase2.model.BaseResponse
import retrofit2.Response

class NotOkException private constructor(code: Int, resp: BaseResponse) : Exception() {
    private var mCode: Int = code
    private var mIssue: BaseResponse = resp

    /**
     * Retrieves the issue <code>Issue</code> object returned by the API
     */
    var error: BaseResponse
        get() = mIssue
        set(response) {
            mIssue = response
        }

    /**
     * Retrieves the issue code from the HTTP response
     */
    fun getErrorCode(): Int = mCode

    companion object {
        fun newFromResponse(
            resp: Response<*>?,
            context: Context? = null,
            errorBodyString: String? = null
        ): NotOkException? {
            // A null or successful response has no error to read, so a generic exception with code
            // 500 and businessCode 500 is made.
            return if (resp == null || resp.isSuccessful) {
                NotOkException(
                    500,
                    BaseResponse().apply { businessCode = 500 }
                )
            } else {
                val body = resp.errorBody()
                if (body != null) {
                    try {
                        // The error body can be read only once; when this parse yields null, the
                        // errorBodyString argument is parsed instead.
                        var baseResponseError = Gson().fromJson(body.string(), BaseResponse::class.java)
                        if(baseResponseError == null) {
                            baseResponseError = Gson().fromJson(errorBodyString, BaseResponse::class.java)
                        }
                        if (baseResponseError != null) {
                            return NotOkException(resp.code(), baseResponseError)
                        }
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }

                    // Reached on a parse exception or when both parses yield null; the real HTTP
                    // code is kept, but the body falls back to businessCode 500.
                    NotOkException(
                        resp.code(),
                        BaseResponse().apply { businessCode = 500 }
                    )
                } else {
                    // A failed response without an error body gives null instead of an exception.
                    null
                }
            }
        }
    }
}
