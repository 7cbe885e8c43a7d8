package app.api

import api.ShoppingApi
import com.selravik.base.AppConfigManager
import com.selravik.homescreen.BaseContainer
import com.selravik.homescreen.SplashScreenResponse
import com.selravik.homescreen.ValidateIRWResponse
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.util.LocaleWifiUtils
import javax.inject.Inject
import retrofit2.Call

/**
 * Builds the absolute URLs of the ShoppingApi calls (its @Url parameters) from the base URLs of the
 * downloaded config, and hands back the Retrofit calls. Every URL is built at call time, so a
 * changed country, language or config applies to the next call.
 */
class ApiRequests @Inject constructor(private val shoppingApi: ShoppingApi) {

    /**
     * {retailBackendUri}/v1/{path}/{retail code}/{language}, the layout of the retail APIs.
     */
    private fun buildApiUrl(path: String): String {
        return AppConfigManager.getInstance().getServerUri() + "/v1/" + path + "/" +
                LocaleWifiUtils.getRetailCode() + "/" + LocaleWifiUtils.getLanguageCode()
    }

    /**
     * The splash screen texts and images.
     */
    fun getSplashScreenData(): Call<SplashScreenResponse> {
        return shoppingApi.getSplashScreenData(buildApiUrl("splashscreen"))
    }

    /**
     * The home screen components. A null version asks for the whole content; with the version the
     * app holds, the server answers 304 when nothing changed.
     */
    fun getHomeScreenData(version: String?): Call<BaseContainer> {
        return shoppingApi.getHomeScreenData(buildApiUrl("homescreen"), version.orEmpty())
    }

    /**
     * Checks the session of the user: the cart headers carry the session cookie (irwCookie) and the
     * user id (irwid).
     */
    fun validateIRWCookie(): Call<ValidateIRWResponse> {
        return shoppingApi.validateIRWCookie(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/session/validate",
            CartRequests.getHeaders()
        )
    }
}
