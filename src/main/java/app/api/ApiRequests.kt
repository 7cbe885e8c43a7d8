package app.api

import api.ShoppingApi
import androidx.lifecycle.LiveData
import app.checkout.util.Event
import com.selravik.base.products.model.TopItemsResponse
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.selravik.shared.search.instant.InstantSearchResponse
import com.selravik.shared.search.top.TopSearchResponse
import model.rating.RatingResponse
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
import com.google.gson.Gson
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.shared.SuccessfulResponse
import com.selravik.shared.user.model.AuthResponse
import com.selravik.shared.user.model.FeedBackRequest
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.selravik.shared.user.model.FeedbackGetQuestionsResponse
import com.selravik.shared.user.model.LoginRequestData
import com.selravik.shared.user.model.SignUpResponse
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.model.UserProfile
import java.net.URLEncoder
import request.ApiRequestFactory
import javax.inject.Inject
import retrofit2.Call
import com.selravik.network.util.EncryptDecryptUtil
import com.selravik.network.util.IOUtils
import com.selravik.userorderlist.OrderListResponse
import checkout.CheckoutOrderResponse
import retrofit2.Response
import app.product.compare.NotifyMeRequest
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.network.util.BaseConstant
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.CartRequestParams
import com.selravik.shared.cart.StockCheckRequestParams
import com.selravik.shared.cart.model.CreateListRequestModel
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.ISPCResponse
import com.selravik.shared.cart.model.KsaCartServiceShoppingBagItem
import com.selravik.shared.cart.model.KsaShoppingBagItemList
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListNewResponse
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBags
import com.selravik.shared.cart.model.ugc.UGCDetailResponse
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse
import java.util.Locale
import com.selravik.base.browse.model.CatalogBaseResponse
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.shared.cart.model.BeginCheckoutReq
import com.tortalio.api.managers.CheckoutManager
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
     * One page of the logged-in user's orders, newest first; pageIndex counts from 1.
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
     * The collection points that can hand out the bag (product availability): the bag as checkout
     * items, as the checkout start sends them, posted to the middleware's collection points.
     */
    fun getCollectionPoints(): Call<com.selravik.checkout.CollectionPointsResponse> {
        return shoppingApi.getCollectionPoints(
            AppConfigManager.getInstance().getMWServerUri() + "/cache/collectionpoints",
            CartRequests.getBeginCheckoutRequest(Gson()).first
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


    /**
     * {retailBackendUri}/catalog/{country}/{language}/{path}, the layout of the search calls.
     */
    private fun catalogUrl(path: String): String {
        return AppConfigManager.getInstance().getServerUri() + "/catalog/" +
                IOUtils.getCountryCode() + "/" + IOUtils.getLanguageCode() + "/" + path
    }

    /**
     * Language and country of the catalog calls.
     */
    private fun catalogHeaders(): Map<String, String?> {
        return mapOf("languageCode" to IOUtils.getLanguageCode(), "countryCode" to IOUtils.getCountryCode())
    }

    /**
     * {retailBackendUri}/v1/productlist/{retail code}/{language}/{request type}: a category's
     * products (CATEGORY, the element id is the category key) or a search phrase's (searchPhrase).
     */
    private fun productListUrl(request: ProductRequestModel): String {
        return buildApiUrl("productlist") + "/" + (request.requestType ?: "searchPhrase")
    }

    /**
     * One page of a product list, with the request's sort, pre-encoded filter and campaign.
     */
    fun getProductListing(request: ProductRequestModel): Call<ProductModel> {
        return shoppingApi.getProductListRequest(
            productListUrl(request), request.catalogElementId.orEmpty(), request.pageIndex,
            request.productCount, request.sortBy.orEmpty(), request.campaignPhrase.orEmpty(),
            request.filter.orEmpty(), request.skipToken.orEmpty(), catalogHeaders()
        )
    }

    /**
     * The same page as getProductListing, for the paging source.
     */
    suspend fun getUpdatedProductListing(request: ProductRequestModel): Response<ProductModel> {
        return shoppingApi.getUpdatedProductListRequest(
            productListUrl(request), request.catalogElementId.orEmpty(), request.pageIndex,
            request.productCount, request.sortBy.orEmpty(), request.campaignPhrase.orEmpty(),
            request.filter.orEmpty(), request.skipToken.orEmpty(), catalogHeaders()
        )
    }

    /**
     * The rating (value and count) of one product.
     */
    suspend fun getProductRating(itemNo: String): RatingResponse {
        return shoppingApi.getProductRating(buildApiUrl("rating") + "/" + itemNo, catalogHeaders())
    }

    /**
     * Type-ahead suggestions for the phrase typed so far (read without marking it handled).
     */
    fun getInstantSearch(searchPhrase: LiveData<Event<String>>): Call<InstantSearchResponse> {
        return shoppingApi.getInstantSearch(catalogUrl("instant"), searchPhrase.value?.peekContent().orEmpty())
    }

    /**
     * The most searched phrases.
     */
    fun getTopSearch(): Call<TopSearchResponse> {
        return shoppingApi.getTopSearch(catalogUrl("top"))
    }

    /**
     * The most bought products, shown on the no-result screen.
     */
    fun getTopItems(): Call<TopItemsResponse> {
        return shoppingApi.getTopItems(catalogUrl("topitems"))
    }

    /**
     * {phase1MiddlewareURL}/catalog/{country}/{language}/products and /rooms: the catalog trees of
     * the explore screen.
     */
    val productsCatalog: Call<com.selravik.base.browse.model.CatalogBaseResponse>
        get() = shoppingApi.getProductsCatalog(phase1CatalogUrl("products"))

    val roomsCatalog: Call<com.selravik.base.browse.model.CatalogBaseResponse>
        get() = shoppingApi.getRoomsCatalog(phase1CatalogUrl("rooms"))

    private fun phase1CatalogUrl(path: String): String {
        return AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/catalog/" +
                IOUtils.getCountryCode() + "/" + IOUtils.getLanguageCode() + "/" + path
    }

    /**
     * {mwServerUri}/irw/{path}, the profile calls of the middleware; the locale goes in headers.
     */
    private fun irwUrl(path: String): String = AppConfigManager.getInstance().getMWServerUri() + "/irw/" + path

    private fun irwHeaders(irwCookie: String?): Map<String, String?> = mapOf(
        "languageCode" to LocaleWifiUtils.getLanguageCode(), "countryCode" to LocaleWifiUtils.getCountryCode(),
        "irwCookie" to irwCookie
    )

    /**
     * The details URL-encoded as the profile calls send them, on a copy, so the caller's object
     * stays as typed.
     */
    private fun encoded(userDetails: UserDetails): UserDetails =
        ApiRequestFactory.encodeUserDetails(Gson().fromJson(Gson().toJson(userDetails), UserDetails::class.java))

    /**
     * Login with e-mail and password (URL-encoded; a space in the password as %20).
     */
    fun sendUserLoginRequest(email: String, password: String): Call<AuthResponse> {
        return shoppingApi.sendUserLoginRequest(
            buildApiUrl("customer") + "/login",
            LoginRequestData(URLEncoder.encode(email, "UTF-8"), URLEncoder.encode(password, "UTF-8").replace("+", "%20"))
        )
    }

    /**
     * Creates the account; the caller has URL-encoded the details already.
     */
    fun sendUserSignUpRequest(userDetails: UserDetails): Call<SignUpResponse> {
        return shoppingApi.sendUserSignUpRequest(buildApiUrl("customer") + "/profile", UserProfile(userDetails))
    }

    /**
     * Saves the edited profile of the logged-in user.
     */
    fun getMWEditProfileRequest(userDetails: UserDetails, irwCookie: String): Call<SuccessfulResponse> {
        return shoppingApi.updateProfile(irwUrl("profile"), encoded(userDetails), irwHeaders(irwCookie))
    }

    /**
     * Changes the password: the details carry the current and the new one.
     */
    fun sendUpdatePasswordRequest(userDetails: UserDetails, irwCookie: String): Call<SignUpResponse> {
        return shoppingApi.sendUpdatePasswordRequest(irwUrl("profile/password"), encoded(userDetails), irwHeaders(irwCookie))
    }

    /**
     * Deletes the logged-in user's account; the details carry the password that confirms it.
     */
    fun deleteUserProfileRequest(userDetails: UserDetails): Call<BaseResponse> {
        return shoppingApi.deleteUserProfile(irwUrl("profile"), encoded(userDetails), irwHeaders(CartRequests.getIrwCookie()))
    }

    /**
     * The saved payment cards of the logged-in user (the body comes encrypted, as for the legacy call).
     */
    fun fetchSavedPaymentCards(): Call<SavedCardResponse> {
        return shoppingApi.fetchSavedPaymentCards(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/profile/cards",
            mapOf("irwCookie" to CartRequests.getIrwCookie(), "Accept" to "application/vnd.middleware-v1+octet-stream")
        )
    }

    fun deleteSavedPaymentCard(card: Card): Call<MCommBaseResponse> {
        return shoppingApi.deleteSavedPaymentCard(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/profile/card/" + card.id,
            mapOf("irwCookie" to CartRequests.getIrwCookie().orEmpty())
        )
    }

    /**
     * {userMiddlewareURL}/feedback/{path}, the app feedback survey.
     */
    private fun feedbackUrl(path: String): String =
        AppConfigManager.getInstance().getUserMiddlewareURL() + "/feedback/" + path

    fun fetchFeedbackQuestions(): Call<FeedbackGetQuestionsResponse> {
        return shoppingApi.fetchFeedbackQuestions(feedbackUrl("questions"), irwHeaders(CartRequests.getIrwCookie()))
    }

    /**
     * Sends the answers. The view model's create form (true) makes a new survey response; its
     * update form (false) updates the one already created (responseId).
     */
    fun createFeedbackSubmitForm(feedBackRequest: FeedBackRequest, isContactMe: Boolean, responseId: String): Call<FeedBackSubmitResponse> {
        return if (isContactMe) {
            shoppingApi.createFeedbackSubmitForm(feedbackUrl("survey"), feedBackRequest)
        } else {
            shoppingApi.updateFeedbackSubmitForm(feedbackUrl("survey"), feedBackRequest, responseId)
        }
    }

    /**
     * {retailBackendUri}/v3/{path}/{retail code}/{language}, the layout of the stock calls.
     */
    private fun buildV3Url(path: String): String {
        return AppConfigManager.getInstance().getServerUri() + "/v3/" + path + "/" +
                LocaleWifiUtils.getRetailCode() + "/" + LocaleWifiUtils.getLanguageCode()
    }

    /** "art,123" for item type ART and number 123, as the catalog and stock paths name an item. */
    private fun itemKey(itemType: String?, itemNo: String?): String =
        itemType.orEmpty().lowercase(Locale.US) + "," + itemNo.orEmpty()

    private fun pathPart(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /**
     * The product page of one item (the legacy PIP call); a product opened from a scan says so in
     * the pia header.
     */
    fun getProductDetailsFromMiddleWareApi(
        itemNo: LiveData<String>, itemType: LiveData<String>, sendPiaHeader: Boolean
    ): Call<RetailItemCommunication> {
        val headers = if (sendPiaHeader) catalogHeaders() + ("pia" to "true") else catalogHeaders()
        return shoppingApi.getProductDetails(
            buildApiUrl("catalog") + "/product/" + itemKey(itemType.value, itemNo.value), headers
        )
    }

    /**
     * The stock of one item in one store.
     */
    fun getProductStockDetails(
        itemNo: LiveData<String>, itemType: LiveData<String>, storeID: LiveData<String>
    ): Call<StockAvailabilityResponse> {
        return shoppingApi.getProductStockDetails(
            buildV3Url("stock") + "/store/" + storeID.value.orEmpty() + "/product/" + itemKey(itemType.value, itemNo.value)
        )
    }

    /**
     * {phase1MiddlewareURL}/catalog/{country}/{language}/recommendations/{itemNo}.
     */
    private fun recommendationsUrl(itemNo: String?): String {
        return AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/catalog/" +
                AppConfigManager.getInstance().getCountryCode() + "/" + AppConfigManager.getInstance().getLanguageCode() +
                "/recommendations/" + itemNo.orEmpty()
    }

    /**
     * The recommendation carousels of a product; filter is the comma-separated list of the kinds
     * wanted (empty for all).
     */
    fun getRecommendedProducts(itemNo: LiveData<String>, filter: String?): Call<RecommendationsResponse> {
        return shoppingApi.getFilteredRecommendedProducts(recommendationsUrl(itemNo.value), filter.orEmpty())
    }

    /**
     * The recommendations with the stock of the chosen delivery (stock-check parameters in the body).
     */
    fun getRecommendedProductsWithNavStockCheck(
        itemNo: LiveData<String>, filterArray: LiveData<ArrayList<String>>?, stockCheckParams: StockCheckRequestParams
    ): Call<RecommendationsResponse> {
        val filter = filterArray?.value.orEmpty().joinToString(",")
        return shoppingApi.getRecommendedProductsWithNavStockCheck(
            recommendationsUrl(itemNo.value) + "?filter=" + pathPart(filter), stockCheckParams
        )
    }

    /**
     * The stores of the country; with an item, its stock in each of the given stores.
     */
    fun getPreferredStoreList(
        itemNo: LiveData<String>, itemType: LiveData<String>, stores: LiveData<String>
    ): Call<NavigeraStoreApiResponse> {
        return shoppingApi.getStoreList(
            buildV3Url("stock") + "/stores?item=" + pathPart(itemKey(itemType.value, itemNo.value)) +
                    "&stores=" + pathPart(stores.value.orEmpty())
        )
    }

    /**
     * The stores the user can pick a preferred store from.
     */
    fun getPreferredStoreListForProfile(): Call<NavigeraStoreApiResponse> {
        return shoppingApi.getStoreList(buildV3Url("stock") + "/stores")
    }

    /**
     * {retailBackendUri}/v1/reviews/{retail code}/{language}/{itemNo}?offset=&limit=: one page of a
     * product's reviews; the order goes in the sort query.
     */
    private fun reviewsUrl(itemNo: String, offset: Int, itemsPerPage: Int): String =
        buildApiUrl("reviews") + "/" + pathPart(itemNo) + "?offset=" + offset + "&limit=" + itemsPerPage

    fun getProductReviews(
        itemNo: String, offset: Int, itemsPerPage: Int, ratingFilter: BaseConstant.ratingFilter
    ): Call<ReviewRatingResponse> {
        return shoppingApi.getProductReviews(reviewsUrl(itemNo, offset, itemsPerPage), ratingFilter.name, catalogHeaders())
    }

    suspend fun getProductsReviews(
        itemNo: String, offset: Int, itemsPerPage: Int, ratingFilter: BaseConstant.ratingFilter
    ): Response<ReviewRatingResponse> {
        return shoppingApi.getProductsReviews(reviewsUrl(itemNo, offset, itemsPerPage), ratingFilter.name, catalogHeaders())
    }

    /**
     * Asks to be told (by the contact in the request) when an item is back in stock.
     */
    fun notifyMeApi(notifyMeRequest: NotifyMeRequest): Call<FeedBackSubmitResponse> {
        return shoppingApi.notifyMe(
            AppConfigManager.getInstance().getUserMiddlewareURL() + "/notifyme", notifyMeRequest, CartRequests.getHeaders()
        )
    }

    /**
     * The catalog entries of the given item numbers (the products tagged in a photo), through the
     * bag-building call of the product options.
     */
    fun callQuickAddProductRequest(itemNos: ArrayList<String>): Call<ProductListing> {
        val params = CartRequestParams()
        params.setShoppingBagItemList(KsaShoppingBagItemList(itemNos.map { KsaCartServiceShoppingBagItem(it, null) }))
        return shoppingApi.callQuickAddProduct(
            AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/shoppingcart/GetLatestShoppingBag/v2", params,
            CartRequests.getHeaders("gprOptions", "NotRequired")
        )
    }

    /**
     * One page of the photos of an album or of those tagged with a product.
     */
    fun getUGCComponentDetails(
        viewType: BaseConstant.ugcViewType, typeValue: String, pageIndex: Int, pageSize: Int
    ): Call<UGCDetailResponse> {
        val kind = if (viewType == BaseConstant.ugcViewType.ALBUM) "album" else "product"
        return shoppingApi.getUGCComponentDetails(
            buildApiUrl("ugc") + "/" + kind + "/" + pathPart(typeValue) + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
            catalogHeaders()
        )
    }

    /**
     * {phase1MiddlewareURL}/shoppinglist/bags..., the wish lists of the user (or guest) named by the
     * cart headers.
     */
    private fun wishlistUrl(path: String): String =
        AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/shoppinglist/bags" + path

    private fun wishlistHeaders(): Map<String, String?> = CartRequests.getHeaders("storeno", CartRequests.getStroreId())

    /**
     * The body of the wish-list calls: a list bag with its id, name and items (each keeps its own
     * store number).
     */
    private fun wishlistParams(bagId: String?, bagName: String?, items: List<ShoppingBagItem>?): CartRequestParams {
        val params = CartRequestParams(true)
        params.setBagId(bagId)
        params.setBagName(bagName)
        params.setShoppingBagItemList(KsaShoppingBagItemList(items.orEmpty().map {
            KsaCartServiceShoppingBagItem(it.itemNo, it.itemQty, it.itemType, it.itemPrice, it.storeNo)
        }))
        return params
    }

    /**
     * All wish lists of the user; when there is none yet, the server creates one with the model's
     * name (isBagCreated then says so).
     */
    fun getWishlistItems(requestWishlistModel: RequestWishlistModel): Call<MultiWishListNewResponse> {
        return shoppingApi.getWishlistItemsEmptyBody(
            wishlistUrl("?bagName=" + pathPart(requestWishlistModel.BagName)), wishlistHeaders()
        )
    }

    fun createWishlistItem(createListRequestModel: CreateListRequestModel): Call<KsaShoppingBagSyncBaseResponse> {
        return shoppingApi.createWishlistItems(
            wishlistUrl(""), wishlistParams(null, createListRequestModel.BagName, createListRequestModel.ShoppingBagItem),
            wishlistHeaders()
        )
    }

    fun deleteWishList(wishlistId: String): Call<DeleteWishListResponse> {
        return shoppingApi.deleteWishList(wishlistUrl("/" + pathPart(wishlistId)), wishlistHeaders())
    }

    fun renameWishlistItem(renameListRequestModel: RenameWishListRequestModel): Call<ShoppingBags> {
        return shoppingApi.renameWishListItems(
            wishlistUrl("/" + pathPart(renameListRequestModel.bagId) + "/name"),
            wishlistParams(renameListRequestModel.bagId, renameListRequestModel.bagName,
                renameListRequestModel.shoppingList.ShoppingBagItemList.shoppingBagItem),
            wishlistHeaders()
        )
    }

    /**
     * Replaces the quantities of the given items in the list (the list's name goes along).
     */
    fun getAWSUpdateItemRequest(items: List<ShoppingBagItem>, bagId: String, bagName: String): Call<ShoppingBags> {
        return shoppingApi.updateItemWishlistItems(
            wishlistUrl("/" + pathPart(bagId) + "/items"), wishlistParams(bagId, bagName, items), wishlistHeaders()
        )
    }

    fun getAWSAddItemRequest(items: List<ShoppingBagItem>, bagId: String): Call<KsaShoppingBagSyncBaseResponse> {
        return shoppingApi.addIntoWishlistItems(
            wishlistUrl("/" + pathPart(bagId) + "/items"), wishlistParams(bagId, null, items), wishlistHeaders()
        )
    }

    /**
     * Adds items taken from the shopping bag, already in the cart's item form.
     */
    fun addItemToCartRequest(items: KsaShoppingBagItemList, bagId: String): Call<KsaShoppingBagSyncBaseResponse> {
        val params = CartRequestParams(true)
        params.setBagId(bagId)
        params.setShoppingBagItemList(items)
        return shoppingApi.addIntoWishlistItemsFromBag(
            wishlistUrl("/" + pathPart(bagId) + "/items/frombag"), params, wishlistHeaders()
        )
    }

    fun removeWishlistItem(items: List<ShoppingBagItem>, bagId: String): Call<KsaShoppingBagSyncBaseResponse> {
        return shoppingApi.removeWishlistItems(
            wishlistUrl("/" + pathPart(bagId) + "/items/remove"), wishlistParams(bagId, null, items), wishlistHeaders()
        )
    }

    /**
     * The stock of a wish-list item in the given store (the legacy stock call's path).
     */
    fun getProductStockInfoRequest(storeId: String, item: RetailItemCommunication): Call<StockAvailabilityResponse> {
        return shoppingApi.getWishListItemStock(
            buildV3Url("stock") + "/store/" + storeId + "/product/" + itemKey(item.itemType, item.itemNo),
            catalogHeaders()
        )
    }

    /**
     * The in-store purchase code of a wish list, shown at the store's checkout
     * ({logicAppURL}getpurchasecode/{retail code}/{language}/{bagId}/C, as the legacy request).
     */
    fun createIspc(bagId: String): Call<ISPCResponse> {
        return shoppingApi.createIspc(
            AppConfigManager.getInstance().getLogicAppUrl() + "getpurchasecode/" + LocaleWifiUtils.getRetailCode() + "/" +
                    LocaleWifiUtils.getLanguageCode() + "/" + pathPart(bagId) + "/C",
            CartRequests.getHeaders("storeno", CartRequests.getStroreId(), "gprOptions", "NotRequired")
        )
    }
}
