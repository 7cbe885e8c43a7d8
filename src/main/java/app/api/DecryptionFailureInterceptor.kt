/*
 * Watches responses whose body is declared as one of the two middleware octet-stream types, tries
 * to decrypt the body text, and reports failures without altering the response. intercept reads
 * the body through getBodySource, which unzips gzip bodies from a peeked copy. It checks
 * isPlainText and turns the bytes into text with readBodyString. When EncryptDecryptUtil.decrypt
 * returns null, it logs an analytics event with the URL and body. If error logging is enabled in
 * config, it also posts an EncryptedResponseReport through ErrorLogService, addressed with
 * buildLogicAppUrl. Every return path hands back the response that chain.proceed produced.
 */
package app.api

import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.errorlog.ApiClientProvider
import app.errorlog.EncryptedResponseReport
import app.errorlog.ErrorLogService
import com.selravik.base.AppConfigManager
import com.selravik.base.util.RequestHeaders
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.EncryptDecryptUtil
import com.selravik.tortalio.IkeaApplication
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import retrofit2.Call
import retrofit2.Callback
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class DecryptionFailureInterceptor : Interceptor {

    /**
     * Byte limit for peeking gzip bodies in getBodySource, and the size past which readBodyString
     * appends its truncation note.
     */
    private var MAX_CONTENT_LENGTH = 15999999L

    private fun isGzipEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return "gzip".equals(contentEncoding, ignoreCase = true)
    }

    /**
     * True only for a Content-Encoding that is present and is neither identity nor gzip, compared
     * ignoring case; e.g. "br" gives true, and a missing header gives false.
     */
    private fun hasUnsupportedEncoding(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null
                && !contentEncoding.equals("identity", true)
                && !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Appends requestName to the configured logic app base URL; e.g. "/en/gb" gives that base
     * followed by "/en/gb".
     */
    private fun buildLogicAppUrl(requestName: String): String {
        return String.format(
            AppConfigManager.getInstance().logicAppUrlWithBuildFlavour + "%s",
            requestName
        )
    }

    @Throws(IOException::class)
    private fun getBodySource(response: Response): BufferedSource? {
        if (isGzipEncoded(response.headers)) {
            // peekBody copies up to MAX_CONTENT_LENGTH bytes and leaves the real body unread for
            // the caller. A copy that reaches the limit is not unzipped, and the raw,
            // still-compressed body source is returned instead.
            val previewSource: BufferedSource = response.peekBody(MAX_CONTENT_LENGTH).source()
            if (previewSource.buffer.size < MAX_CONTENT_LENGTH) {
                return gunzip(previewSource)
            }
        }
        val body = response.body
        return body?.source()
    }

    private fun gunzip(input: BufferedSource): BufferedSource {
        return GzipSource(input).buffer()
    }

    /**
     * Looks at up to 16 code points within the first 64 bytes. It rejects a control character that
     * is not whitespace, or a UTF-8 sequence cut off at the end of the prefix. A 10-byte buffer is
     * copied whole; a 200-byte one only up to 64 bytes.
     */
    private fun isPlainText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16 && !prefix.exhausted()) {
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }

    }

    /**
     * Reads the whole buffer with the given charset. An EOFException yields the unexpected-EOF
     * resource text, and a buffer over MAX_CONTENT_LENGTH bytes gets the truncation text appended
     * after what was read.
     */
    private fun readBodyString(bodyBuffer: Buffer, charset: Charset): String {
        val bufferSize = bodyBuffer.size

        val maxContentLength = Math.min(bufferSize, java.lang.Long.MAX_VALUE)
        var bodyString = ""
        try {
            bodyString = bodyBuffer.readString(maxContentLength, charset)
        } catch (e: EOFException) {
            bodyString = "$bodyString${IkeaApplication.getInstance().getString(R.string.chuck_body_unexpected_eof)}"
        }

        if (bufferSize > MAX_CONTENT_LENGTH) {
            bodyString = "$bodyString${IkeaApplication.getInstance().getString(R.string.chuck_body_content_truncated)}"
        }

        return bodyString
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.toString()
            throw e
        }

        val responseBody = response.body
        // Content types are compared as whole strings ignoring case, so a value carrying extra
        // parameters does not match and the response passes through untouched.
        if (responseBody?.contentType() != null && (responseBody.contentType().toString()
                .equals("application/vnd.middleware-v1+octet-stream", true)
                    || responseBody.contentType().toString()
                .equals("application/vnd.middleware-v2+octet-stream", true))
        ) {
            val url = request.url.toString()
            var responseBodyString = ""
            // The marker string, an empty string or the body text all go on to the same decrypt
            // attempt below.
            if (hasUnsupportedEncoding(response.headers)) {
                responseBodyString = "Unsupported Encodings"
            } else if (response.promisesBody()) {
                if (!hasUnsupportedEncoding(response.headers)) {
                    val source = getBodySource(response)
                    // Loads the full body into the source's buffer. Reading from a clone below
                    // leaves those bytes in place, so the returned response can still be read.
                    source!!.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer

                    var charset = Charset.forName("UTF-8")
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(Charset.forName("UTF-8"))
                        } catch (e: UnsupportedCharsetException) {
                            e.toString()
                            // An unknown charset ends the check early and returns the response
                            // with no report.
                            return response
                        }

                    }

                    if (isPlainText(buffer)) {
                        responseBodyString = readBodyString(buffer.clone(), charset)
                    } else {
                        responseBodyString = "Response body is not a plain text"
                    }
                }
            } else {
                responseBodyString = ""
            }

            val decryptedString = EncryptDecryptUtil.decrypt(responseBodyString)

            // A null result is the only case that triggers reporting; a successful decryption is
            // not used here.
            if (decryptedString == null) {
                val bundle = Bundle()
                bundle.putString("URL", "$url Encrypted response: $responseBodyString")
                AnalyticsHelper.getInstance()
                    .firebaseTrack("Decryption", bundle)
                if (AppConfigManager.getInstance().isErrorLoggingEnabled) {

                    val client = ApiClientProvider.client
                    val updateRegService =
                        client?.create(ErrorLogService::class.java)

                    val responseReport = EncryptedResponseReport()
                    responseReport.mwResponseEncrypted = responseBodyString
                    responseReport.url = "$url" + "Res Length is " + responseBodyString.length

                    val call = updateRegService?.createUser(
                        buildLogicAppUrl(
                            String.format(
                                "/%s/%s",
                                AppConfigManager.getInstance()
                                    .languageCode,
                                AppConfigManager.getInstance()
                                    .countryCode
                            )
                        ),
                        RequestHeaders.getHeaders(
                            "Ocp-Apim-Subscription-Key",
                            "YOUR_SUBSCRIPTION_KEY",
                            "Ocp-Apim-Trace",
                            "true"
                        ),
                        responseReport
                    )
                    // The report is sent asynchronously and its outcome is ignored, so logging
                    // never delays or fails the intercepted call.
                    call?.enqueue(NoOpCallback())
                }

            }

        }
        return response
    }


    private class NoOpCallback : Callback<EncryptedResponseReport> {
        override fun onResponse(
            call: Call<EncryptedResponseReport>,
            response: retrofit2.Response<EncryptedResponseReport>
        ) {

        }

        override fun onFailure(call: Call<EncryptedResponseReport>, t: Throwable) {

        }
    }
}
