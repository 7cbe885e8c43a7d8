/*
 * Holds the state behind a product detail screen. It fetches an item's details, its store stock,
 * its recommendations and its reviews, and turns each answer into LiveData and ObservableBoolean
 * flags that the view binds to. Each fetch is an ApiCall built once in init from the repository,
 * with LiveData inputs such as itemNo, itemType and storeID, so callers set those inputs first and
 * then call callApi. A switchMap on isSuccessful sends each result through a handle...Response
 * method, which returns an Event stream. A successful details fetch may start the stock fetch, and
 * fetchProductAndStockDetailsForOtherItem decides whether results land on the shown item or on a
 * temporary item; the mustCompleted inputs and loading flag reuse the same details call for a
 * second product.
 */
package com.selravik.tortalio.ksa.view.pip

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsTracker
import app.api.ApiCall
import app.binding.errors.DateUtils
import app.checkout.util.Event
import app.tortalio.TelemetryApi
import app.managers.RecentlyViewedDataManager
import app.provider.ProductRepository
import analytics.tracking.ProductAnalytics
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.PipBanner
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityRepo
import com.selravik.network.util.BaseConstant
import com.selravik.network.util.BaseResponse
import com.selravik.shared.cart.ProductAvailabilityData
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.tortalio.api.base.BaseViewModel

/**
 * Takes the product repository for all four fetches, a TelemetryApi used only by callTelemetryAPI,
 * and a ProductAvailabilityRepo that owns the selected city and district and runs the
 * location-based stock check.
 */
class ProductDetailHomeVM(
    val productDetailRepository: ProductRepository,
    private val localCombinationsRepository: TelemetryApi,
    private val productAvailabilityRepo: ProductAvailabilityRepo
) : BaseViewModel() {

    /**
     * Resolved on first access and then cached, so it keeps the data object the manager held at
     * that moment. It is null when the manager has no instance.
     */
    private val productAvailabilityDataManager: ProductAvailabilityData? by lazy {
        val productAvailabilityDataManager =
            ProductAvailabilityManager.getInstance()
        productAvailabilityDataManager?.productAvailabilityData
    }

    val showStockDetailView = ObservableBoolean(false)
    val showProgressBar = ObservableBoolean(false)
    val showProductDetails = ObservableBoolean(false)
    val showErrorView = ObservableBoolean(false)
    /**
     * When true, details and stock results go to tempRetailItemCommunication instead of the shown
     * item. fetchProductAndStockDetails then also skips recommendations and reviews.
     */
    val fetchProductAndStockDetailsForOtherItem = ObservableBoolean(false)
    val isRestoredFromBackStack = ObservableBoolean(false)

    /**
     * These private Event streams are what the handle...Response methods fill and return. Each
     * switchMap therefore exposes the same LiveData object after every success.
     */
    private val productDetailsResponse = MutableLiveData<Event<RetailItemCommunication>>()
    private val stockAvailabilityResponseState =
        MutableLiveData<Event<StockAvailabilityResponse?>>()
    private val recommendationsResponseState = MutableLiveData<Event<RecommendationsResponse?>>()
    private val reviewRatingState = MutableLiveData<Event<ReviewRatingResponse>>()

    private val recommendationWithRateState = MutableLiveData<RecommendationsResponse>()
    private val recommendationWithRate: LiveData<RecommendationsResponse> = recommendationWithRateState

    private val recommendationWithAllRateState = MutableLiveData<RecommendationsResponse>()
    val recommendationsWithAllRate: LiveData<RecommendationsResponse> =
        recommendationWithAllRateState

    /**
     * currentRecommendationType is the same ArrayList object, so a change made through either name
     * shows through the other.
     */
    private var recommendationTypeList = ArrayList<String>()
    val currentRecommendationType = recommendationTypeList

    private val updatedRecommendationsWithRateState = MutableLiveData<ArrayList<String>>()
    val getUpdatedRecommendationsWithRate: LiveData<ArrayList<String>> =
        updatedRecommendationsWithRateState

    /**
     * itemNo is an input to the stock, recommendations and reviews calls, so it must hold the
     * wanted item before any of them is called.
     */
    private val itemNoState = MutableLiveData<String>()
    val itemNo: LiveData<String> = itemNoState

    private val itemTypeState = MutableLiveData<String>()
    private val itemType: LiveData<String> = itemTypeState

    private val storeIdState = MutableLiveData<String>()
    private val storeID: LiveData<String> = storeIdState

    private val stockQuantityState = MutableLiveData<String>()
    private val stockQuantity: LiveData<String> = stockQuantityState

    /**
     * The paging inputs read by the reviews call. init and callProductReviewsAPI keep them in step
     * with the call's defaults.
     */
    private val itemsPerPageState = MutableLiveData<Int>()
    val itemsPerPage: LiveData<Int> = itemsPerPageState

    private val offSetState = MutableLiveData<Int>()
    val offSet: LiveData<Int> = offSetState

    private val ratingFilterState = MutableLiveData<BaseConstant.ratingFilter>()
    val ratingFilter: LiveData<BaseConstant.ratingFilter> = ratingFilterState


    private val stockLastCheckedDateState = MutableLiveData<String>()
    val stockLastCheckedDate: LiveData<String> = stockLastCheckedDateState

    private val stockLastCheckedTimeState = MutableLiveData<String>()
    val stockLastCheckedTime: LiveData<String> = stockLastCheckedTimeState

    private val retailItemCommunicationState = MutableLiveData<RetailItemCommunication>()
    val retailItemCommunication: LiveData<RetailItemCommunication> = retailItemCommunicationState

    private val tempRetailItemCommunicationState = MutableLiveData<RetailItemCommunication>()
    val tempRetailItemCommunication: LiveData<RetailItemCommunication> =
        tempRetailItemCommunicationState

    private val recommendationResponseState = MutableLiveData<RecommendationsResponse>()
    val recommendationResponse: MutableLiveData<RecommendationsResponse> = recommendationResponseState

    private val reviewRatingResponseLiveState = MutableLiveData<ReviewRatingResponse>()
    val reviewRatingResponse: LiveData<ReviewRatingResponse> = reviewRatingResponseLiveState

    private val showLastUpdateState = MutableLiveData<Boolean>()
    val showLastUpdate: LiveData<Boolean> = showLastUpdateState

    private val pendingTextState = MutableLiveData<String>()
    private val pendingText: LiveData<String> = pendingTextState

    private val stockAvailableState = MutableLiveData<Boolean>()
    val showStockText: LiveData<Boolean> = stockAvailableState

    private val knowMoreClickState = MutableLiveData<Event<Unit>>()
    val onKnowMoreClick: LiveData<Event<Unit>> = knowMoreClickState

    /**
     * A plain mirror of the latest stock response, posted alongside the Event. It is reset to null
     * when the user changes a product option.
     */
    val stockAvailabilityResponse = MutableLiveData<StockAvailabilityResponse?>(null)

    var showMustBuyProducts: Boolean = false
        private set

    /**
     * Each of these two flags permits one telemetry call for its action. callTelemetryAPI clears
     * the flag after sending, and only the public setters set it again.
     */
    private var callTelemetryApiFirstTimeForAddToCart: Boolean =
        false

    private var callTelemetryApiFirstTimeForAddToWishlist: Boolean =
        false

    val showNoResultFoundView = ObservableBoolean(false)

    val showDiscontinuedProductView = ObservableBoolean(false)

    val combinationProduct = ObservableField(CombinationProduct(retailItemComm = RetailItemCommunication()))

    /**
     * Starts false. It is an input to the details call and a precondition in callTelemetryAPI.
     */
    private val sendPiaHeaderState = MutableLiveData(false)
    private val sendPiaHeader: LiveData<Boolean> = sendPiaHeaderState

    lateinit var callTelemetryAPIHandler: ApiCall<BaseResponse>

    private val recommendationTypeState = MutableLiveData<ArrayList<String>>()
    private val recommendationType: LiveData<ArrayList<String>> = recommendationTypeState


    private var isStockCheckPending = false
    var pipBanner: PipBanner = PipBanner()
        private set

    private val onMelltooClickState = MutableLiveData<Event<Unit>>()
    val onLearnMoreClick: LiveData<Event<Unit>> = onMelltooClickState

    /**
     * Assigned once in init from AppConfigManager.
     */
    val showRatingView: Boolean


    /**
     * Reading this before handleProductDetailsResponse or setRetailItemCommunication has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRetailItemCommunication: RetailItemCommunication

    /**
     * In setRetailItemCommunication this value selects the checks: 0 runs both the sizing and the
     * dimension checks, 1 runs only sizing, 2 runs only dimension, and any other value runs
     * neither.
     */
    val mIsDetailSizeViewShown = ObservableInt()
    val mIsProductSizingInfoAvailable = ObservableBoolean(false)

    private val dimensionDataAvailableState = MutableLiveData(false)
    val mIsDimenstionDataAvailable: LiveData<Boolean> = dimensionDataAvailableState

    private val currentExpendChildTypeState = MutableLiveData(SelectedExpendChildType.NO_CHILD_SELECTED)
    val currentExpendChildType: LiveData<SelectedExpendChildType> = currentExpendChildTypeState

    val isProductSizingExpanded = ObservableBoolean(false)
    val isMoreInfoExpanded = ObservableBoolean(false)

    private val assemblyAndDocInfoAvailableState = MutableLiveData(false)
    val isAssemblyAndDocInfoAvailable: LiveData<Boolean> = assemblyAndDocInfoAvailableState

    private val productBenifitsInfoAvailableState = MutableLiveData(false)
    val isProductBenifitsInfoAvailable: LiveData<Boolean> = productBenifitsInfoAvailableState

    private val goodToKnowInfoAvailableState = MutableLiveData(false)
    val isGoodToKnowInfoAvailable: LiveData<Boolean> = goodToKnowInfoAvailableState

    private val careInstructionInfoAvailableState = MutableLiveData(false)
    val isCareInstructionInfoAvailable: LiveData<Boolean> = careInstructionInfoAvailableState

    /**
     * Unlike the other section flags, this one has no initial value. It stays null until
     * setEnvironmentInfoAvailable sees a loaded item.
     */
    private val environmentInfoAvailableState = MutableLiveData<Boolean>()
    val isEnvironmentInfoAvailable: LiveData<Boolean> = environmentInfoAvailableState

    private val materialCareInfoAvailableState = MutableLiveData(false)
    val isMaterialCareInfoAvailable: LiveData<Boolean> = materialCareInfoAvailableState

    private val materialViewTypeState = MutableLiveData<Boolean>(false)
    val isMaterialEnviormentDataShown: LiveData<Boolean> = materialViewTypeState

    private val goodToKnowOrCareState = MutableLiveData<Boolean>(false)
    val isGoodToknowOrCare: LiveData<Boolean> = goodToKnowOrCareState

    /**
     * "GoodToKnow" or "Care" picks the text that showCareOrGoodToKnowInfo builds. Any other value
     * leaves that text unchanged.
     */
    private val viewTypeState = MutableLiveData<String>("")
    val mViewType: LiveData<String> = viewTypeState

    private val showCareOrGoodToKnowState = MutableLiveData<SpannableStringBuilder>()
    val showCareOrGoodToKnow: LiveData<SpannableStringBuilder> = showCareOrGoodToKnowState



    /**
     * These are the repository's own LiveData objects, re-exposed, so whatever the repository sets
     * is seen here.
     */
    private val selectedCityState = productAvailabilityRepo.selectedCity
    val selectedCity: LiveData<BaseLocation> = selectedCityState

    private val selectedDistrictState = productAvailabilityRepo.selectedDistrict
    val selectedDistrict: LiveData<BaseLocation> = selectedDistrictState

    /**
     * While true, the next successful details result is treated as the must-completed product
     * instead of the shown item.
     */
    private val mustCompletedLoadingState = MutableLiveData(false)
    private val isMustCompletedLoading: LiveData<Boolean> = mustCompletedLoadingState

    /**
     * The details call reads these two inputs rather than itemNo and itemType, which is why
     * setItemNo and setItemType also write them.
     */
    private val mustCompletedItemNoState = MutableLiveData<String>()
    private val mustCompletedItemNo: LiveData<String> = mustCompletedItemNoState

    private val mustCompletedItemTypeState = MutableLiveData<String>()
    private val mustCompletedItemType: LiveData<String> = mustCompletedItemTypeState

    private val mustCompletedRetailItemState = MutableLiveData<RetailItemCommunication>()
    val retailItemCommForMustCompletedProduct: LiveData<RetailItemCommunication> =
        mustCompletedRetailItemState

    val showMustCompletedProductDetails = ObservableBoolean(false)

    val cartLowImageAR =
        "https://images.example/content/partner-logo-en-ar.png"
    val cartLowImageEn =
        "https://images.example/content/partner-logo.png"

    val fetchProductDetailsHandler: ApiCall<RetailItemCommunication>

    val fetchProductDetailsSuccess: LiveData<Event<RetailItemCommunication>>

    val fetchProductStockDetailsHandler: ApiCall<StockAvailabilityResponse>

    val fetchProductStockDetailsSuccess: LiveData<Event<StockAvailabilityResponse?>>

    val fetchRecommendationProductsHandler: ApiCall<RecommendationsResponse>

    val fetchRecommendationProductsSuccess: LiveData<Event<RecommendationsResponse?>>

    val fetchProductReviewsHandler: ApiCall<ReviewRatingResponse>

    val fetchProductReviewsSuccess: LiveData<Event<ReviewRatingResponse>>

    /**
     * Inputs get their defaults before the handlers are built, so every call starts from defined
     * values.
     */
    init {
        itemNoState.value = ""
        itemTypeState.value = ""
        storeIdState.value = ""
        stockQuantityState.value = ""
        stockLastCheckedDateState.value = ""
        mustCompletedItemNoState.value = ""
        mustCompletedItemTypeState.value = ""
        // Offset 0, 10 items per page and MOST_RECENT match the default arguments of
        // callProductReviewsAPI.
        offSetState.value = 0
        itemsPerPageState.value = 10
        ratingFilterState.value = BaseConstant.ratingFilter.MOST_RECENT
        isStockCheckPending = false
        showRatingView = AppConfigManager.getInstance().showRatingReviews()
        pipBanner = AppConfigManager.getInstance().pipBanner ?: PipBanner()

        // The details call takes the mustCompleted inputs and the PIA header flag. Both the main
        // product and the must-completed product go through this single handler.
        fetchProductDetailsHandler = productDetailRepository.getProductDetailsFromMiddleWareApi(
            mustCompletedItemNo,
            mustCompletedItemType,
            sendPiaHeader
        )
        // Each success value is passed to the handler, and the LiveData it returns becomes the
        // output. A null result sets nothing new, so the previous event stays.
        fetchProductDetailsSuccess = fetchProductDetailsHandler.isSuccessful().switchMap {
            handleProductDetailsResponse(it)
        }

        fetchProductStockDetailsHandler =
            productDetailRepository.getProductStockDetails(itemNo, itemType, storeID)
        fetchProductStockDetailsSuccess =
            fetchProductStockDetailsHandler.isSuccessful().switchMap {
                handleStockDetailsResponse(it)
            }

        fetchRecommendationProductsHandler =
            productDetailRepository.getRecommendedProducts(itemNo, recommendationType)
        fetchRecommendationProductsSuccess =
            fetchRecommendationProductsHandler.isSuccessful().switchMap {
                handleRecommendationsResponse(it)
            }
        fetchProductReviewsHandler =
            productDetailRepository.getProductReviews(itemNo, offSet, itemsPerPage, ratingFilter)
        fetchProductReviewsSuccess = fetchProductReviewsHandler.isSuccessful().switchMap {
            handleProductReviewsResponse(it)
        }

        // Seeds the repository's city and district from the stored home-delivery address. Both are
        // null when there is no shared availability data.
        val cityArea = getProductAvailabilityData()?.hdAddressWithCityDistrict?.cityArea
        val district = getProductAvailabilityData()?.hdAddressWithCityDistrict?.district
        setSelectedCityAndDistrict(cityArea, district)
    }


    fun updateMustBuyProductsVisibility(show: Boolean) {
        showMustBuyProducts = show
    }

    fun setCallTelemetryApiFirstTimeForAddToCart(value: Boolean) {
        callTelemetryApiFirstTimeForAddToCart = value
    }

    fun setCallTelemetryApiFirstTimeForAddToWishlist(value: Boolean) {
        callTelemetryApiFirstTimeForAddToWishlist = value
    }


    /**
     * With no arguments, this resets paging to offset 0, 10 items and MOST_RECENT before calling.
     * The inputs are written first so the call sees them.
     */
    fun callProductReviewsAPI(
        offset: Int = 0,
        itemsPerPage: Int = 10,
        ratingFilter: BaseConstant.ratingFilter = BaseConstant.ratingFilter.MOST_RECENT
    ) {
        offSetState.value = offset
        itemsPerPageState.value = itemsPerPage
        ratingFilterState.value = ratingFilter
        fetchProductReviewsHandler.callApi()
    }

    /**
     * When no item is loaded, the flag is left as it was. Otherwise it is true only for a
     * non-empty environment text list.
     */
    private fun setEnvironmentInfoAvailable() {
        if (retailItemCommunication.value != null) {
            val retailItemEnvironmentTextList =
                retailItemCommunication.value?.retailItemCustomerEnvironmentList?.retailItemCustomerEnvironment?.retailItemEnvironmentTextList
            environmentInfoAvailableState.value =
                retailItemEnvironmentTextList != null && retailItemEnvironmentTextList.isNotEmpty()
        }
    }

    /**
     * A response with a non-empty stockAvailability list is stored on the shown item or on the
     * temp item, following fetchProductAndStockDetailsForOtherItem. The progress bar is hidden
     * for any non-null response. A null response emits nothing and returns the previous event.
     */
    private fun handleStockDetailsResponse(stockAvailabilityResponse: StockAvailabilityResponse?): LiveData<Event<StockAvailabilityResponse?>> {
        stockAvailabilityResponse?.let {
            // The view flags are updated before the response is stored, so the stock text and the
            // last-update time change even when the list is empty.
            handleStockStatusView(stockAvailabilityResponse)
            showProgressBar.set(false)
            stockAvailabilityResponse.stockAvailability?.let {
                if (it.isNotEmpty()) {
                    if (!fetchProductAndStockDetailsForOtherItem.get()) {
                        retailItemCommunicationState.value?.stockAvailability =
                            stockAvailabilityResponse
                    } else {
                        tempRetailItemCommunicationState.value?.stockAvailability =
                            stockAvailabilityResponse
                    }
                }
            }
            stockAvailabilityResponseState.value = Event(stockAvailabilityResponse)
            // postValue delivers on the main thread later, while the Event above is set at once.
            this.stockAvailabilityResponse.postValue(it)
        }
        return stockAvailabilityResponseState
    }

    private fun setSelectedCityAndDistrict(selectedCity: BaseLocation?, selectedDistrict: BaseLocation?) {
        productAvailabilityRepo.setSelectedCityAndDistrict(selectedCity, selectedDistrict)
    }

    private fun createProductAvailabilityData(
        selectedCity: BaseLocation?,
        selectedDistrict: BaseLocation?
    ): ProductAvailabilityData {
        // The `!!` throws if ProductAvailabilityManager has no instance. Shared data is reset,
        // then a fresh object is built for home delivery, holding only the city and district.
        ProductAvailabilityManager.getInstance()!!.resetProductAvailabilityData()
        val productAvailabilityData = ProductAvailabilityData()
        productAvailabilityData.clearData()
        productAvailabilityData.selectedType = SelectedType.HOME_DELIVERY_BUTTON
        val userAddress = UserAddress()
        userAddress.cityArea = selectedCity
        userAddress.district = selectedDistrict
        productAvailabilityData.hdAddressWithCityDistrict = userAddress
        return productAvailabilityData
    }


    private fun getProductAvailabilityData(): ProductAvailabilityData? {
        return productAvailabilityDataManager
    }

    /**
     * Moves the item to the front of the recently viewed list. For example, [A, B, C] becomes [B,
     * A, C] when B is viewed. remove matches by equals, so an equal item is not duplicated.
     * Nothing happens when the item, the manager or its list is null.
     */
    fun addItemToRecentlyViewed(retailItemCommunication: RetailItemCommunication?) {
        if (retailItemCommunication != null) {
            val recentlyViewedDataManager = RecentlyViewedDataManager.getInstance()
            recentlyViewedDataManager?.getRecentlyViewedItems()?.let { recentlyViewedItems ->
                val listRecentlyViewedItems = recentlyViewedItems.recentlyViewedItems
                listRecentlyViewedItems?.remove(retailItemCommunication)
                listRecentlyViewedItems?.also {
                    it.add(0, retailItemCommunication)
                    recentlyViewedItems.recentlyViewedItems = it
                    recentlyViewedDataManager.updateRecentlyViewedItemList(recentlyViewedItems)
                }
            }
        }
    }

    /**
     * Sends telemetry only when both ids are non-blank, the PIA header flag is true, combinationNo
     * is the shown item's number, and the flag for this action is armed. Only "add-to-wish-list"
     * and "add-to-shopping-bag" can pass. For example, a second cart add is skipped until
     * setCallTelemetryApiFirstTimeForAddToCart(true).
     */
    fun callTelemetryAPI(
        userId: String?,
        visitorId: String?,
        action: String,
        storeNo: String,
        combinationNo: String,
        itemType: String
    ) {
        if (!userId.isNullOrBlank()
            && !visitorId.isNullOrBlank()
            && sendPiaHeader.value == true
            && combinationNo == retailItemCommunication.value?.itemNo
            && (
                    ((action == "add-to-wish-list") && callTelemetryApiFirstTimeForAddToWishlist)
                            ||
                            (action == "add-to-shopping-bag") && callTelemetryApiFirstTimeForAddToCart
                    )
        ) {
            val itemList = KSAUtils.getListOfItemsForTelemetryApi(itemType, combinationNo)
            // A new handler replaces the field on each qualifying call.
            callTelemetryAPIHandler = localCombinationsRepository.callTelemetryAPI(
                userId, visitorId, action, storeNo, itemList
            )
            callTelemetryAPIHandler.callApi()
            if (action == "add-to-wish-list") {
                callTelemetryApiFirstTimeForAddToWishlist = false
            } else {
                callTelemetryApiFirstTimeForAddToCart = false
            }
        }
    }

    /**
     * setItemNo and setItemType also fill the mustCompleted inputs that the details call reads.
     * Stock is not fetched here; it follows from handleProductDetailsResponse once details
     * succeed.
     */
    fun fetchProductAndStockDetails(
        itemNo: String,
        itemType: String,
        storeID: String,
        isOtherItem: Boolean
    ) {
        setItemNo(itemNo)
        setItemType(itemType)
        storeIdState.value = storeID
        fetchProductAndStockDetailsForOtherItem.set(isOtherItem)
        showProgressBar.set(true)
        fetchProductDetailsHandler.callApi()
        if (!isOtherItem) {
            fetchRecommendationProductsHandler.callApi()
            callProductReviewsAPI()
        }
    }

    /**
     * This overwrites the mustCompleted inputs, so a later main fetch must set them again, as
     * fetchProductAndStockDetails does through setItemNo. The loading flag routes the result to
     * retailItemCommForMustCompletedProduct.
     */
    fun fetchProductDetailsForMustCompletedProduct(
        itemNo: String,
        itemType: String
    ) {
        mustCompletedItemNoState.value = itemNo
        mustCompletedItemTypeState.value = itemType
        mustCompletedLoadingState.value = true
        fetchProductDetailsHandler.callApi()
    }

    /**
     * Clears the old stock first, so the previous option's stock is not shown against the new
     * item. Stock is fetched only with a favourite store and stock checking enabled;
     * recommendations and reviews are always fetched.
     */
    fun fetchStockDetailsOnOptionChange(retailItemCommunication: RetailItemCommunication) {

        stockAvailabilityResponseState.value = Event(null)
        stockAvailabilityResponse.postValue(null)
        // The state must be set before setRetailItemCommunication, because its section flags read
        // retailItemCommunication and not the argument.
        retailItemCommunicationState.value = retailItemCommunication
        setRetailItemCommunication(retailItemCommunication)
        setProductDimensionDetail(retailItemCommunication)
        setDetailSizeViewShown(0)
        // Cleared before the check, since iSProductSizingInfoAvaiable only ever sets true.
        mIsProductSizingInfoAvailable.set(false)
        iSProductSizingInfoAvaiable(retailItemCommunication)
        itemNoState.value = retailItemCommunication.itemNo
        itemTypeState.value = retailItemCommunication.itemType
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().favStoreId) && AppConfigManager.getInstance().isPerformStockCheck) {
            storeIdState.value = AppConfigManager.getInstance().favStoreId
            showProgressBar.set(true)
            fetchProductStockDetailsHandler.callApi()
        }
        fetchRecommendationProductsHandler.callApi()
        callProductReviewsAPI()
    }

    /**
     * Builds fresh availability data, which also resets the shared data, then runs the stock
     * check. After that, it stores the selection in the repository.
     */
    fun onChangeCityAndDistrict(selectedCity: BaseLocation, selectedDistrict: BaseLocation) {
        val productAvailabilityData = createProductAvailabilityData(selectedCity, selectedDistrict)
        proceedStockCheck(productAvailabilityData)
        setSelectedCityAndDistrict(selectedCity, selectedDistrict)
    }

    /**
     * Whatever the repository passes to the callback is handed to setIsLoading.
     */
    private fun proceedStockCheck(it: ProductAvailabilityData) {
        productAvailabilityRepo.proceedStockCheck(it) {
            setIsLoading(it)
        }
    }

    /**
     * Each text is followed by a blank line, except the last, which gets a single newline. For
     * example, entries "A" and "B" give "A\n\nB\n". The result is empty when there is no item or
     * no entry.
     */
    fun getGoodToKnowInfo(): String {
        val stringBuilder = StringBuilder()
        retailItemCommunication.value?.retailItemGoodToKnowList?.retailItemGoodToKnow?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    if (i == it.size - 1) {
                        stringBuilder.append(it[i].goodToKnowText).append("\n")
                    } else {
                        stringBuilder.append(it[i].goodToKnowText).append("\n")
                            .append("\n")
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Entries are joined by a blank line with no trailing newline. For example, "A" and "B" give
     * "A\n\nB".
     */
    fun getProductBenifitsInfo(): String {
        val stringBuilder = StringBuilder()
        retailItemCommunication.value?.retailItemCustomerBenefitList?.retailItemCustomerBenefit?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    stringBuilder.append(it[i].customerBenefitText)
                    if (i != it.indices.last) {
                        stringBuilder.append("\n").append("\n")
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Only the first two entries are used. For example, three entries A, B and C give "A\n\nB".
     */
    fun getProductBenifitsLittleInfo(): String {
        val stringBuilder = StringBuilder()
        if (retailItemCommunication.value != null) {
            retailItemCommunication.value?.retailItemCustomerBenefitList?.retailItemCustomerBenefit?.let {
                if (it.isNotEmpty()) {
                    stringBuilder.append(it[0].customerBenefitText)
                    if (it.size >= 2) {
                        stringBuilder.append("\n").append("\n")
                            .append(it[1].customerBenefitText)
                    }
                }
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Each group gives an optional bold product-type heading followed by ":\n", then one line per
     * instruction. A newline before each later heading separates the groups. For example, "Sofa"
     * with [Wash, Dry] and then "Cover" with [Iron] gives "Sofa:\nWash\nDry\n\nCover:\nIron\n".
     */
    fun getRetailItemCareInstructionInfo(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        if (retailItemCommunication.value != null) {
            retailItemCommunication.value?.retailItemCareInstructionList?.retailItemCareInstruction?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { retailCareInstruction ->
                        val textList =
                            retailCareInstruction.retailItemCareInstructionTextList?.retailItemCareInstructionText
                        val productTypeText = retailCareInstruction.productTypeText
                        productTypeText?.takeIf { it.isNotEmpty() }?.let {
                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.append("\n")
                            }
                            val spannableText = SpannableString(it)
                            // Only the heading text is bold, not the colon. The exclusive flags
                            // keep text appended next to it from becoming bold.
                            spannableText.setSpan(
                                StyleSpan(Typeface.BOLD), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            stringBuilder.append(spannableText).append(":\n")
                        }
                        if (!textList.isNullOrEmpty()) {
                            for (i in textList.indices) {
                                stringBuilder.append(textList[i].careInstructionText)
                                    .append("\n")
                            }
                        }
                    }
                }
            }
        }

        return stringBuilder
    }

    /**
     * A null value counts as false.
     */
    fun setSendPiaHeaderStatus(sendPiaHeader: Boolean?) {
        sendPiaHeaderState.value = sendPiaHeader ?: false
    }

    fun setStoreID(storeID: String) {
        storeIdState.value = storeID
    }

    fun setItemNo(itemNo: String) {
        itemNoState.value = itemNo
        mustCompletedItemNoState.value = itemNo
    }

    fun setItemType(itemType: String) {
        itemTypeState.value = itemType
        mustCompletedItemTypeState.value = itemType
    }

    fun setRecommendationWithRate(recommendationsResponse: RecommendationsResponse?) {
        recommendationWithRateState.value = recommendationsResponse
    }

    fun setRecommendationWithAllRate(recommendationsResponse: RecommendationsResponse?) {
        recommendationWithAllRateState.value = recommendationsResponse
    }

    /**
     * This writes updatedRecommendationsWithRateState, not the recommendationType input read by
     * the recommendations call.
     */
    fun setCurrentRecommendationType(currentRecommendationType: ArrayList<String>) {
        updatedRecommendationsWithRateState.value = currentRecommendationType
    }

    fun setCurrentExpendChildType(selectedExpendChildType: SelectedExpendChildType) {
        currentExpendChildTypeState.value = selectedExpendChildType
    }

    fun setShowStockDetailView(value: Boolean) {
        showStockDetailView.set(value)
    }

    /**
     * For a null response nothing is set, and the existing stream is returned unchanged.
     */
    fun handleProductReviewsResponse(productReviewsResponse: ReviewRatingResponse?): LiveData<Event<ReviewRatingResponse>> {
        productReviewsResponse?.let {
            reviewRatingResponseLiveState.value = productReviewsResponse
            reviewRatingState.value = Event(it)
        }
        return reviewRatingState
    }

    fun handleRecommendationsResponse(recommendationsResponse: RecommendationsResponse?): LiveData<Event<RecommendationsResponse?>> {
        recommendationsResponse?.let {
            recommendationResponseState.value = recommendationsResponse
            recommendationsResponseState.value = Event(it)
        }
        return recommendationsResponseState
    }

    /**
     * Routes a details result in one of three ways: to the must-completed product while its
     * loading flag is set, to the shown item, or to the temporary item for another item. Analytics
     * run only on the last two routes.
     */
    fun handleProductDetailsResponse(retailItemCommunication: RetailItemCommunication?): LiveData<Event<RetailItemCommunication>> {
        retailItemCommunication?.let {
            if (isMustCompletedLoading.value == true) {
                mustCompletedRetailItemState.value = it
                showMustCompletedProductDetails.set(true)
                showProgressBar.set(false)
                mustCompletedLoadingState.value = false
            } else {
                ProductAnalytics.trackEventForAddRemoveProductView(
                    it,
                    "1",
                    "Product Viewed"
                )
                AnalyticsTracker.trackViewProduct(retail = it)
                showMustCompletedProductDetails.set(false)
                // For the shown item, both the state and mRetailItemCommunication are set before
                // the flag helpers run, because those helpers read the state.
                if (!fetchProductAndStockDetailsForOtherItem.get()) {
                    retailItemCommunicationState.value = it
                    mRetailItemCommunication = it

                    setRetailItemCommunication(it)
                    setProductDimensionDetail(it)
                    setDetailSizeViewShown(0)

                    mIsProductSizingInfoAvailable.set(false)
                    iSProductSizingInfoAvaiable(it)


                    showProductDetails.set(true)
                    showProgressBar.set(false)
                } else {
                    tempRetailItemCommunicationState.value = it
                }
                // The stock fetch follows only with a store id and stock checking enabled.
                // Otherwise the progress bar is hidden here.
                if (storeID.value.isNullOrEmpty().not() && AppConfigManager.getInstance().isPerformStockCheck) {
                    fetchProductStockDetailsHandler.callApi()
                } else {
                    showProgressBar.set(false)
                }
                //if discontinued we call similar
                if (it.itemAvailability.equals("Discontinued", ignoreCase = true)) {
                    // The list is set first and filled afterwards, so a later read of
                    // recommendationType's value sees ["similar"] for discontinued items.
                    recommendationTypeState.value = ArrayList()
                    recommendationTypeState.value?.add("similar")
                }
                productDetailsResponse.value = Event(it)
            }
        }
        return productDetailsResponse
    }

    /**
     * Only the first availability entry is read. For example, quantity "5" gives true, "0" with
     * restocks gives true, and "0" without restocks gives false. A non-numeric quantity makes
     * Integer.parseInt throw NumberFormatException.
     */
    fun handleStockStatusView(response: StockAvailabilityResponse?) {
        if (!response?.stockAvailability.isNullOrEmpty()) {
            if (response?.stockAvailability!!.size > 0) {
                response?.stockAvailability!![0].retailItemAvailability?.let { retailItemAvailability ->
                    val quantity = retailItemAvailability.quantity
                    if (!quantity.isNullOrEmpty()) {
                        stockQuantityState.value = retailItemAvailability.quantity.toString()
                        if (Integer.parseInt(quantity) > 0) {
                            stockAvailableState.postValue(true)
                        } else {
                            if (retailItemAvailability.restocks.isNullOrEmpty()) {
                                stockAvailableState.postValue(false)
                            } else {
                                stockAvailableState.postValue(true)
                            }
                        }
                    } else {
                        stockAvailableState.postValue(false)
                    }

                    // When the date is empty, the date, the time and showLastUpdate are left as
                    // they were.
                    val date = retailItemAvailability.updateDateTime
                    if (!date.isNullOrEmpty()) {
                        stockLastCheckedDateState.value = DateUtils.getFormattedDateAndTimeDate(date)
                        stockLastCheckedTimeState.value = DateUtils.getFormattedTime(date)
                        showLastUpdateState.postValue(true)
                    }
                }
            } else {
                showLastUpdateState.postValue(false)
                stockAvailableState.postValue(false)
            }
        } else {
            showLastUpdateState.postValue(false)
            stockAvailableState.postValue(false)
        }
    }

    /**
     * The response is stored on the shown item only when its list is non-empty. The view flags and
     * both outputs update even for null.
     */
    fun updateStockViewOnStoreChange(response: StockAvailabilityResponse?) {
        if (!response?.stockAvailability.isNullOrEmpty()) {
            retailItemCommunicationState.value?.stockAvailability = response
        }
        handleStockStatusView(response)
        stockAvailabilityResponseState.value = Event(response)
        stockAvailabilityResponse.postValue(response)
    }

    /**
     * A one-shot Event, so an observer handles each click once.
     */
    fun onKnowMoreClick() {
        knowMoreClickState.postValue(Event(Unit))
    }

    /**
     * When called directly, the section flags still reflect retailItemCommunication, so that state
     * must already hold the same item. dimensionDataAvailable is cleared because
     * setProductDimensionDetail only ever sets it true.
     */
    fun setRetailItemCommunication(retailItemCommunication: RetailItemCommunication) {
        this.mRetailItemCommunication = retailItemCommunication
        dimensionDataAvailableState.value = false
        when (mIsDetailSizeViewShown.get()) {
            0 -> {
                iSProductSizingInfoAvaiable(mRetailItemCommunication)
                setProductDimensionDetail(mRetailItemCommunication)
            }
            1 -> iSProductSizingInfoAvaiable(mRetailItemCommunication)
            2 -> setProductDimensionDetail(mRetailItemCommunication)
        }
        // The flags are cleared first, so a flag raised by an earlier item does not stay raised.
        productBenifitsInfoAvailableState.value = false
        assemblyAndDocInfoAvailableState.value = false
        goodToKnowInfoAvailableState.value = false
        careInstructionInfoAvailableState.value = false
        materialCareInfoAvailableState.value = false
        setProductBenifitsInfoAvailable()
        setAssemblySizingInfoAvailable()
        setGoodToKnowInfo()
        setCareInstructionInfoAvailable()
        setMaterialCareInfoAvailable()
        setEnvironmentInfoAvailable()
    }

    /**
     * This returns true at once for an item with a child list and no package measures. Otherwise
     * it is true when any measure type is HEIGHT, LENGTH, DIAMETER, WEIGHT, WEIGHT_GROSS or WIDTH;
     * for example, [WIDTH, VOLUME] gives true. It never sets false.
     */
    fun setProductDimensionDetail(retailItemCommunication: RetailItemCommunication) {
        val retailItemCommPackageMeasureList =
            if (retailItemCommunication.retailItemCommPackageMeasureList != null) retailItemCommunication.retailItemCommPackageMeasureList.retailItemCommPackageMeasure else null
        val retailItemCommChildList = retailItemCommunication.retailItemCommChildList
        if (retailItemCommChildList != null) {
            if (retailItemCommPackageMeasureList.isNullOrEmpty()) {
                dimensionDataAvailableState.value = true
                return
            }
        }
        if (!retailItemCommPackageMeasureList.isNullOrEmpty()) {
            for (i in retailItemCommPackageMeasureList.indices) {
                val packageMeasureType = retailItemCommPackageMeasureList[i].packageMeasureType
                if (packageMeasureType.equals("HEIGHT", ignoreCase = true) || packageMeasureType.equals(
                        "LENGTH",
                        ignoreCase = true
                    ) ||
                    packageMeasureType.equals(
                        "DIAMETER",
                        ignoreCase = true
                    ) || packageMeasureType.equals("WEIGHT", ignoreCase = true) ||
                    packageMeasureType.equals(
                        "WEIGHT_GROSS",
                        ignoreCase = true
                    ) || packageMeasureType.equals("WIDTH", ignoreCase = true)
                ) {
                    dimensionDataAvailableState.value = true
                }
            }
        }
    }

    fun setProductBenifitsInfoAvailable() {
        retailItemCommunication.value?.retailItemCustomerBenefitList?.retailItemCustomerBenefit?.let {
            if (it.isNotEmpty()) {
                productBenifitsInfoAvailableState.value = true
            }
        }
    }

    /**
     * Top-level attachments decide first. When there are none, any child item with attachments
     * raises the flag.
     */
    fun setAssemblySizingInfoAvailable() {
        retailItemCommunication.value?.retailItemCommAttachmentList?.retailItemCommAttachment?.let {
            if (it.isNotEmpty()) {
                assemblyAndDocInfoAvailableState.value = true
                return
            }
        }
        retailItemCommunication.value?.retailItemCommChildList?.retailItemCommChild?.let {
            if (it.isNotEmpty()) {
                for (retailItemCommChild in it) {
                    retailItemCommChild.retailItemCommAttachmentList?.retailItemCommAttachment?.let { retailItemCommAttachmentChildList ->
                        if (retailItemCommAttachmentChildList.isNotEmpty()) {
                            assemblyAndDocInfoAvailableState.value = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Raises the flag for any non-empty good-to-know list.
     */
    fun setGoodToKnowInfo() {
        retailItemCommunication.value?.retailItemGoodToKnowList?.retailItemGoodToKnow?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    goodToKnowInfoAvailableState.value = true
                }
            }
        }
    }

    fun setCareInstructionInfoAvailable() {
        retailItemCommunication.value?.retailItemCareInstructionList?.retailItemCareInstruction?.let {
            if (it.isNotEmpty()) {
                careInstructionInfoAvailableState.value = true
            }
        }
    }

    /**
     * True when any customer material entry has a non-empty part material list.
     */
    fun setMaterialCareInfoAvailable() {
        val retailItemCustomerMaterialList = retailItemCommunication.value?.retailItemCustomerMaterialList?.retailItemCustomerMaterial

        if (!retailItemCustomerMaterialList.isNullOrEmpty()) {
            for (i in retailItemCustomerMaterialList.indices) {
                val retailItemPartMaterialList = retailItemCustomerMaterialList[i].retailItemPartMaterialList?.retailItemPartMaterial
                if (!retailItemPartMaterialList.isNullOrEmpty()) {
                    materialCareInfoAvailableState.value = true
                }
            }
        }
    }

    /**
     * Only raises mIsProductSizingInfoAvailable, so callers clear it before calling.
     */
    fun iSProductSizingInfoAvaiable(retailItemCommunication: RetailItemCommunication) {
        if (retailItemCommunication.retailItemCommMeasureList != null) {
            if (retailItemCommunication.retailItemCommMeasureList.retailItemCommMeasure != null) {
                if (!retailItemCommunication.retailItemCommMeasureList.retailItemCommMeasure.isNullOrEmpty()) {
                    mIsProductSizingInfoAvailable.set(true)
                }
            }
        }
    }

    fun setDetailSizeViewShown(value: Int) {
        mIsDetailSizeViewShown.set(value)
    }

    /**
     * Stores the type and marks a good-to-know or care view, then rebuilds the text at once.
     */
    fun setViewTypeForMaterialCare(viewType: String) {
        viewTypeState.value = viewType
        goodToKnowOrCareState.value = true
        showCareOrGoodToKnowInfo()
    }

    fun setViewTypeForMaterial() {
        materialViewTypeState.value = true
    }

    /**
     * "GoodToKnow" also clears the material view flag and wraps plain text. "Care" keeps the bold
     * headings from getRetailItemCareInstructionInfo.
     */
    fun showCareOrGoodToKnowInfo() {
        if (viewTypeState.value == "GoodToKnow") {
            materialViewTypeState.value = false
            showCareOrGoodToKnowState.value = SpannableStringBuilder(getGoodToKnowInfo())
        } else if (viewTypeState.value == "Care") {
            showCareOrGoodToKnowState.value = SpannableStringBuilder(getRetailItemCareInstructionInfo())
        }
    }

    /**
     * Posts a one-shot Event, which is exposed as onLearnMoreClick.
     */
    fun onMelltooClick() {
        onMelltooClickState.postValue(Event(Unit))
    }
}
