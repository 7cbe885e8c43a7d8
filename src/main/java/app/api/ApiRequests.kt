package app.api

import api.ShoppingApi
import com.selravik.base.AppConfigManager
import com.selravik.homescreen.BaseContainer
import com.selravik.homescreen.SplashScreenResponse
import com.selravik.homescreen.ValidateIRWResponse
import com.selravik.network.util.BaseResponse
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.model.localcombination.LocalCombinationRequest
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.selravik.shared.cart.model.localcombination.TelemetryApiRequest
import com.selravik.shared.veldeNix.model.VSRequestData
import com.selravik.shared.veldeNix.model.VSResponse
import com.selravik.shared.util.LocaleWifiUtils
import javax.inject.Inject
import retrofit2.Call
import com.selravik.network.util.EncryptDecryptUtil
import com.selravik.network.util.IOUtils
import com.selravik.userorderlist.OrderListResponse
import checkout.CheckoutOrderResponse
import retrofit2.Response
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

    /**
     * {phase1MiddlewareURL}/v4/ots/{path}, the order tracking (OTS) calls of the order screens.
     */
    private fun otsUrl(path: String): String {
        return AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/v4/ots/" + path
    }

    /**
     * Language and country of every OTS call, then the given header pairs.
     */
    private fun otsHeaders(vararg pairs: Pair<String, String?>): Map<String, String?> {
        return mapOf("languageCode" to IOUtils.getLanguageCode(), "countryCode" to IOUtils.getCountryCode()) + pairs
    }

    /**
     * One page of the logged-in user's orders, newest first; pageIndex counts from 0.
     */
    suspend fun getUserOrderListData(pageIndex: Int, pageSize: Int): Response<OrderListResponse> {
        return shoppingApi.getUserOrderListData(
            otsUrl("orders/list?pageIndex=$pageIndex&pageSize=$pageSize"),
            otsHeaders("irwCookie" to CartRequests.getIrwCookie(), "irwid" to CartRequests.getIrwId())
        )
    }

    /**
     * The detail of one order of the user; the order id travels encrypted in a header, as in the
     * legacy order-by-id call.
     */
    fun getOrderDetails(orderId: String?, irwCookie: String?): Call<CheckoutOrderResponse>? {
        if (orderId.isNullOrEmpty()) return null
        return shoppingApi.getOrderDetail(
            otsUrl("orders/detail"),
            otsHeaders("orderid" to EncryptDecryptUtil.encrypt(orderId), "irwCookie" to irwCookie)
        )
    }

    /**
     * Finds an order by its number and the mobile number it was placed with (a guest needs no
     * session; a logged-in user's session cookie goes along).
     */
    fun validateAndGetOrder(orderId: String?, mobileNo: String?, irwCookie: String?): Call<CheckoutOrderResponse> {
        return shoppingApi.validateAndGetOrderDetail(
            otsUrl("orders/validate"),
            otsHeaders("orderid" to EncryptDecryptUtil.encrypt(orderId.orEmpty()), "mobileno" to mobileNo,
                "irwCookie" to irwCookie)
        )
    }

    /**
     * Reports a scan and what followed it (scan, add to bag, add to wish list) for the items in
     * itemList at the store storeNo.
     */
    fun callTelemetryAPI(
        carrier: String, scanType: String, action: String, storeNo: String, itemList: ArrayList<String>
    ): Call<BaseResponse> {
        return shoppingApi.callTelemetryAPI(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/telemetry/" + storeNo,
            TelemetryApiRequest(itemList, carrier, scanType, action), CartRequests.getHeaders()
        )
    }

    /**
     * The local combination (products shown together in a store) that holds the scanned item.
     */
    fun getLocalCombinationProducts(request: LocalCombinationRequest): Call<LocalCombinationResponse> {
        return shoppingApi.getLocalCombination(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/localcombination/" +
                    request.storeNo + "/" + request.combinationItemNo, CartRequests.getHeaders()
        )
    }

    /**
     * Visual search of a camera image; veldeNixRequestType is detect, identify or text.
     */
    fun callVSRequest(vsRequestData: VSRequestData, veldeNixRequestType: String): Call<VSResponse> {
        return shoppingApi.callVSRequest(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/visualsearch/" + veldeNixRequestType,
            vsRequestData, CartRequests.getHeaders()
        )
    }
}
