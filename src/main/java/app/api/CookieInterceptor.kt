/*
 * Records every Set-Cookie header value from each response into a string set kept in
 * PreferenceStore, merging it with what is already saved. Duplicates collapse because it is a set,
 * no value is ever removed, and the response passes through unchanged.
 */
package app.api

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/*This Interceptor stores any cookie values sent by the server
 * in preferences as a set
 *
 */
internal class CookieInterceptor(private val preferencesHelper: PreferenceStore) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {


        val response = chain.proceed(chain.request())
        if (response.headers("Set-Cookie").isNotEmpty()) {
            val cookie: HashSet<String> = if (preferencesHelper.serverHeaders.size > 0) {
                preferencesHelper.serverHeaders
            } else {
                HashSet()
            }
            // Whole header strings are stored, attributes included.
            for (header in response.headers("Set-Cookie")) cookie.add(header)
            preferencesHelper.serverHeaders = cookie
        }

        return response
    }
}
