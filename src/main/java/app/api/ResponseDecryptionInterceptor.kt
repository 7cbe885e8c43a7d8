/*
 * Decrypts successful responses whose Content-Type is one of the two middleware octet-stream types
 * and replaces the body with the decrypted text. A failed decryption turns the response into a 500
 * with a fixed JSON error body, so callers see an unsuccessful response. Non-2xx responses and
 * other content types pass through unchanged.
 */
package app.api

import android.text.TextUtils
import com.selravik.network.util.EncryptDecryptUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class ResponseDecryptionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var response = chain.proceed(original)

        if (response.isSuccessful) {
            // A missing or empty header defaults to application/json, which never matches below,
            // so such bodies are left alone.
            var contentType = response.header("Content-Type")
            if (TextUtils.isEmpty(contentType)) {
                contentType = "application/json"
            }

            val `in` = response.body!!.byteStream()

            if (contentType.equals(
                    "application/vnd.middleware-v1+octet-stream",
                    ignoreCase = true
                ) || contentType.equals("application/vnd.middleware-v2+octet-stream", ignoreCase = true)
            ) {
                val responseBuilder = response.newBuilder()
                var responseString: String? =
                    EncryptDecryptUtil.decrypt(EncryptDecryptUtil.decryptedString(`in`))

                if (responseString == null) {
                    responseBuilder.code(500)
                    responseString =
                        "{ \"responseCode\": 500, \"responseText\": \"Something went wrong\"}"
                }
                // The new body keeps the media type from the original header.
                response = responseBuilder.body(
                    responseString.toResponseBody(
                        contentType!!.toMediaTypeOrNull()
                    )
                ).build()
            } else {
                return response
            }
        }

        return response
    }
}
