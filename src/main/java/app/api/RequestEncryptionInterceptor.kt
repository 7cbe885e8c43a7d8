/*
 * Encrypts outgoing request bodies when the Accept header asks for one of the two middleware
 * octet-stream types. intercept reads the body as UTF-8 text through bodyToString. Only a POST or
 * PUT with a non-blank body and a matching Accept value gets its body replaced with the output of
 * EncryptDecryptUtil.encrypt; every other request is sent as it came in.
 */
package app.api

import android.text.TextUtils
import com.selravik.network.util.EncryptDecryptUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

class RequestEncryptionInterceptor : Interceptor {

    /**
     * Serialises the body into a fresh Buffer and decodes it as UTF-8; a null body gives an empty
     * string.
     */
    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null)
                request.writeTo(buffer)
            else
                return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            throw e
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        val acceptHeader = original.header("Accept")

        var contentType: String
        if (original.body != null) {
            // A missing body type falls back below to application/json, which becomes the media
            // type of the encrypted body.
            contentType =
                if (null != original.body?.contentType()) original.body?.contentType().toString() else ""
        } else {
            contentType = ""
        }
        var acceptHeaderValue = acceptHeader
        if (TextUtils.isEmpty(acceptHeader)) {
            acceptHeaderValue = ""
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "application/json"
        }

        val requestBody = bodyToString(original.body)

        // The Accept value must match as a whole string, ignoring case, and a blank or
        // whitespace-only body is never encrypted.
        if ((acceptHeaderValue.equals(
                "application/vnd.middleware-v1+octet-stream",
                ignoreCase = true
            ) || acceptHeaderValue.equals(
                "application/vnd.middleware-v2+octet-stream",
                ignoreCase = true
            )) && requestBody != null && !requestBody.trim().isEmpty()
        ) {
            val encryptedBody = EncryptDecryptUtil.encrypt(requestBody)
            val requestType = original.method
            val request: Request

            if (requestType == "POST") {
                request = requestBuilder.post(
                    encryptedBody!!.toRequestBody(contentType.toMediaTypeOrNull())
                ).build()
            } else if (requestType == "PUT") {
                request = requestBuilder.put(
                    encryptedBody!!.toRequestBody(contentType.toMediaTypeOrNull())
                ).build()
            } else {
                // Any method other than POST or PUT is sent with its original body.
                request = original
            }

            return chain.proceed(request)
        } else {

            return chain.proceed(original)
        }
    }
}
