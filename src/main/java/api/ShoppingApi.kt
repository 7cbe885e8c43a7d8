/*
 * Declares the Retrofit requests for catalogs, product details and stock, search, wishlists, user
 * accounts, feedback, reviews, orders and saved cards. Every method sends to the address passed as
 * @Url, so the caller builds each full endpoint and Retrofit only adds query parameters, headers
 * and body. There are three result styles. Call methods are run with execute or enqueue. Suspend
 * methods returning Response must be called from a coroutine and leave status checks to the
 * caller. getProductRating returns the body itself. The wishlist requests share the
 * CartRequestParams body and differ mainly in HTTP method and url.
 */
package api

import com.selravik.base.browse.model.CatalogBaseResponse
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.TopItemsResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.homescreen.BaseContainer
import com.selravik.homescreen.SplashScreenResponse
import com.selravik.homescreen.ValidateIRWResponse
import com.selravik.network.util.BaseResponse
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.cart.CartRequestParams
import com.selravik.shared.cart.StockCheckRequestParams
import com.selravik.shared.cart.model.BeginCheckoutReq
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.ISPCResponse
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListNewResponse
import com.selravik.shared.cart.model.ShoppingBags
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.selravik.shared.cart.model.localcombination.TelemetryApiRequest
import com.selravik.shared.cart.model.ugc.UGCDetailResponse
import com.selravik.shared.search.instant.InstantSearchResponse
import com.selravik.shared.search.top.TopSearchResponse
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse
import com.selravik.shared.user.model.AuthResponse
import com.selravik.shared.user.model.FeedBackRequest
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.selravik.shared.user.model.FeedbackGetQuestionsResponse
import com.selravik.shared.user.model.LoginRequestData
import com.selravik.shared.user.model.SignUpResponse
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.model.UserProfile
import com.selravik.shared.veldeNix.model.VSRequestData
import com.selravik.shared.veldeNix.model.VSResponse
import com.selravik.userorderlist.OrderListResponse
import checkout.CheckoutOrderResponse
import app.product.compare.NotifyMeRequest
import model.rating.RatingResponse
import com.selravik.shared.UpdateProfileResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface ShoppingApi {


    @GET
    fun getTopItems(
        @Url url: String
    ): Call<TopItemsResponse>


    /**
     * As with every String? header map here, a null value makes Retrofit throw while building the
     * request.
     */
    @GET
    fun getProductDetails(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<RetailItemCommunication>

    @GET
    fun getProductsCatalog(
        @Url url: String
    ): Call<CatalogBaseResponse>

    @GET
    fun getRoomsCatalog(
        @Url url: String
    ): Call<CatalogBaseResponse>

    /**
     * Posts the same BeginCheckoutReq type that checkout authorization uses, and sends no draft
     * order id or headers.
     */
    @POST
    fun getCollectionPoints(
        @Url url: String,
        @Body cartItems: BeginCheckoutReq
    ): Call<CollectionPointsResponse>

    /**
     * filter is non-null here, so the parameter is always sent, unlike
     * HomeApi.getRecommendedProducts.
     */
    @GET
    fun getFilteredRecommendedProducts(
        @Url url: String,
        @Query("filter") filter: String
    ): Call<RecommendationsResponse>


    @GET
    fun getProductStockDetails(
        @Url url: String
    ): Call<StockAvailabilityResponse>

    /**
     * A POST variant that carries StockCheckRequestParams in the body. It returns the same
     * RecommendationsResponse type as the GET recommendation requests.
     */
    @POST
    fun getRecommendedProductsWithNavStockCheck(
        @Url url: String, @Body stockCheckParams: StockCheckRequestParams
    ): Call<RecommendationsResponse>

    @GET
    fun getTopSearch(
        @Url url: String
    ): Call<TopSearchResponse>

    /**
     * All seven query values are non-null, so every one is always sent, and the Int values are
     * written as decimal text. For example, pageIndex 2 and productCount 24 give
     * pageIndex=2&productCount=24. filter is marked encoded, so Retrofit inserts it unchanged and
     * the caller must percent-encode it first; Retrofit encodes the other values itself.
     */
    @GET
    fun getProductListRequest(
        @Url url: String,
        @Query("searchPhrase") searchPhrase: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("productCount") productCount: Int,
        @Query("sortBy") sortBy: String,
        @Query("campaignPhrase") campaignPhrase: String,
        @Query("filter", encoded = true) filter: String,
        @Query("skipToken") skipToken: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ProductModel>

    /**
     * Posts CartRequestParams and reads the reply as a ProductListing rather than a bag type.
     */
    @POST
    fun callQuickAddProduct(
        @Url url: String, @Body cardRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ProductListing>


    @POST
    fun callVSRequest(
        @Url url: String, @Body vsRequestData: VSRequestData,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<VSResponse>


    @GET
    fun getHomeScreenData(
        @Url url: String, @Query("version") version: String
    ): Call<BaseContainer>

    @GET
    fun getSplashScreenData(
        @Url url: String
    ): Call<SplashScreenResponse>

    @GET
    fun getInstantSearch(
        @Url endPointUrl: String, @Query("searchPhrase") searchPhrase: String
    ): Call<InstantSearchResponse>

    @GET
    fun getOrderDetail(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CheckoutOrderResponse>

    @GET
    fun getUGCComponentDetails(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<com.selravik.shared.cart.model.ugc.UGCDetailResponse>


    /**
     * No header map is passed, so the login data travels only in the LoginRequestData body.
     */
    @POST
    fun sendUserLoginRequest(
        @Url url: String,
        @Body loginRequestData: LoginRequestData
    ): Call<AuthResponse>

    @POST
    fun sendUserSignUpRequest(
        @Url url: String,
        @Body userProfile: UserProfile
    ): Call<SignUpResponse>


    /**
     * Sends a PUT with UserDetails and headers, and reads the same SignUpResponse type as
     * sendUserSignUpRequest.
     */
    @PUT
    fun sendUpdatePasswordRequest(
        @Url url: String,
        @Body userDetails: UserDetails,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<SignUpResponse>

    /**
     * Because this is a suspend function returning Response, a non-2xx status does not throw. The
     * caller checks isSuccessful and reads body or errorBody. A network failure still throws.
     */
    @GET
    suspend fun getUserOrderListData(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Response<com.selravik.userorderlist.OrderListResponse>

    @HTTP(method = "DELETE", hasBody = true)
    fun deleteUserProfile(
        @Url url: String,
        @Body userDetails: UserDetails,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<BaseResponse>


    /**
     * Sends the same UserDetails body as sendUpdatePasswordRequest, but reads the reply as
     * SuccessfulResponse.
     */
    @PUT
    fun updateProfile(
        @Url url: String,
        @Body userDetails: UserDetails,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<com.selravik.shared.SuccessfulResponse>

    @GET
    fun getStoreList(
        @Url url: String
    ): Call<NavigeraStoreApiResponse>

    /**
     * There is no body, so anything to validate must travel in url or in the header map.
     */
    @GET
    fun validateIRWCookie(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ValidateIRWResponse>


    @GET
    fun getWishlistItemsEmptyBody(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<MultiWishListNewResponse>


    @GET
    fun getWishListItemStock(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<StockAvailabilityResponse>

    /**
     * createWishlistItems, addIntoWishlistItems, addIntoWishlistItemsFromBag and
     * removeWishlistItems are all POSTs with CartRequestParams that return
     * KsaShoppingBagSyncBaseResponse, so they differ only in url. Removal is a POST, not a DELETE.
     */
    @POST
    fun createWishlistItems(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<KsaShoppingBagSyncBaseResponse>

    /**
     * updateItemWishlistItems and renameWishListItems are both PUTs with CartRequestParams that
     * return ShoppingBags, so only url and body content tell them apart.
     */
    @PUT
    fun updateItemWishlistItems(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ShoppingBags>

    @PUT
    fun renameWishListItems(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ShoppingBags>


    @POST
    fun addIntoWishlistItems(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<KsaShoppingBagSyncBaseResponse>

    @POST
    fun addIntoWishlistItemsFromBag(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<KsaShoppingBagSyncBaseResponse>

    @POST
    fun removeWishlistItems(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<KsaShoppingBagSyncBaseResponse>

    /**
     * A plain DELETE with no body, unlike deleteUserProfile. Its header map takes String? values,
     * unlike deleteSavedPaymentCard.
     */
    @DELETE
    fun deleteWishList(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<DeleteWishListResponse>

    @POST
    fun callTelemetryAPI(
        @Url url: String, @Body telemetryApiRequest: TelemetryApiRequest,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<BaseResponse>

    @GET
    fun fetchFeedbackQuestions(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<FeedbackGetQuestionsResponse>

    /**
     * Creation is a POST with no headers. updateFeedbackSubmitForm sends the same FeedBackRequest
     * with a PUT and adds surveyResponseId to the query.
     */
    @POST
    fun createFeedbackSubmitForm(
        @Url url: String,
        @Body feedBackRequest: FeedBackRequest
    ): Call<FeedBackSubmitResponse>


    @PUT
    fun updateFeedbackSubmitForm(
        @Url url: String,
        @Body feedBackRequest: FeedBackRequest,
        @Query("surveyResponseId") responseID: String
    ): Call<FeedBackSubmitResponse>


    /**
     * Returns a Call, while getProductsReviews further down is the suspend Response form of the
     * same request shape.
     */
    @GET
    fun getProductReviews(
        @Url url: String,
        @Query("sort") sort: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ReviewRatingResponse>

    /**
     * Has the same seven query parameters and encoding rules as getProductListRequest, filter
     * included. As a suspend function it returns Response instead of Call.
     */
    @GET
    suspend fun getUpdatedProductListRequest(
        @Url url: String,
        @Query("searchPhrase") searchPhrase: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("productCount") productCount: Int,
        @Query("sortBy") sortBy: String,
        @Query("campaignPhrase") campaignPhrase: String,
        @Query("filter", encoded = true) filter: String,
        @Query("skipToken") skipToken: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Response<ProductModel>

    /**
     * Reads the reply with the same FeedBackSubmitResponse type that the feedback form requests
     * use.
     */
    @POST
    fun notifyMe(
        @Url url: String,
        @Body notifyMeRequest: NotifyMeRequest,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<FeedBackSubmitResponse>

    @GET
    suspend fun getProductsReviews(
        @Url url: String,
        @Query("sort") sortBy: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Response<ReviewRatingResponse>

    /**
     * Despite create in the name, this is a GET and sends no body.
     */
    @GET
    fun createIspc(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<ISPCResponse>

    @GET
    fun getLocalCombination(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<LocalCombinationResponse>

    /**
     * Has the same request shape and CheckoutOrderResponse type as getOrderDetail and differs only
     * in the url the caller passes.
     */
    @GET
    fun validateAndGetOrderDetail(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CheckoutOrderResponse>

    /**
     * Returns the body type directly, so Retrofit throws HttpException on a non-2xx status and a
     * network failure throws IOException. Callers need try/catch rather than a status check.
     */
    @GET
    suspend fun getProductRating(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): RatingResponse

    /**
     * The header map is Map<String, String>, so nulls cannot be passed, as in
     * CheckoutApi.deleteSavedCards, and it reads the same MCommBaseResponse.
     */
    @DELETE
    fun deleteSavedPaymentCard(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<MCommBaseResponse>

    /**
     * Has the same shape and SavedCardResponse type as CheckoutApi.fetchSavedCards.
     */
    @GET
    fun fetchSavedPaymentCards(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<SavedCardResponse>
}
