/*
 * Adds headers to each outgoing request: defaults from RequestHeaders unless the request already
 * has them, a Cookie header built from stored values, and a languageCode header.
 */
package app.api

import com.selravik.base.AppConfigManager
import com.selravik.base.util.RequestHeaders

import app.prefs.PreferenceStore

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This Interceptor adds the app specific headers, the stored cookies and the language code
 */
class HeaderInterceptor(
        private val myHeader: HashMap<String, String>,
        private val preferencesHelper: PreferenceStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Request customization: add request headers
        var request: Request = chain.request()
        // A default header is set only when no existing header has the same name, ignoring case,
        // and when both its name and value are non-null.
        RequestHeaders.getHeaders().forEach {(t, u) ->
            var skipHeader = false
            for (h in request.headers) {
                if (h.first.equals(t.toString(), true)) {
                    skipHeader = true
                    break
                }
            }
            if (!skipHeader) {
                if (t != null && u != null) request = request.newBuilder().header(t, u).build()
            }
        }
        // Each stored value gets a trailing ";", so ["a=1","b=2"] gives "a=1;b=2;". Nothing is
        // added when there are no stored values.
        val stringBuffer = StringBuffer()
        preferencesHelper.serverHeaders.forEach { cookie ->
            stringBuffer.append("$cookie;")
        }
        if(stringBuffer.isNotEmpty()){
            // addHeader keeps any Cookie header already on the request.
            request = request.newBuilder().addHeader("Cookie",stringBuffer.toString()).build()
        }
        // header() replaces any existing languageCode header.
        return chain.proceed(request.newBuilder().header("languageCode", AppConfigManager.getInstance().languageCode).build())
    }

}
