/*
 * Builds an exception holding a SignUpResponse parsed with Gson from a failed Retrofit response's
 * error body, like NotOkException but without a status code.
 */
package com.tortalio.api.data.remote

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.selravik.shared.user.model.SignUpResponse
import retrofit2.Response

class NotOkSignupException private constructor(val signUpResponse: SignUpResponse) : Exception() {

    companion object {
        fun newFromResponse(response: Response<*>?) : NotOkSignupException?{
            // Null or successful responses, unparsable bodies and a null parse result all yield an
            // empty SignUpResponse; only a failed response with no error body returns null.
            return if (response == null || response.isSuccessful) {
                NotOkSignupException(
                    SignUpResponse()
                )
            } else {
                val body = response.errorBody()
                if (body != null) {
                    try {
                        // The body text is read once here and is not kept for a second parse
                        // attempt.
                        val responseError = Gson().fromJson(body.string(), SignUpResponse::class.java)
                        NotOkSignupException(responseError ?: SignUpResponse())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        NotOkSignupException(SignUpResponse())
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                        NotOkSignupException(SignUpResponse())
                    }
                } else {
                    null
                }
            }
        }
    }
}
