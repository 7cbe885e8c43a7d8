/*
 * Drives the home screen: it sorts the repository's home container and each component's children
 * by sortOrder, then republishes it as a one-shot Event through fetchHomeResponseSuccess. Payment
 * options are refetched when the MCommManager cache is invalid or a card option lacks a mada BIN
 * list, and each success is stored back in MCommManager and fed to MadaCardChecker. Child
 * component clicks are routed by URI scheme and host to the campaign screen, to
 * UiUtil.openNavLink, or to a web link event. Product list details are fetched by writing ids into
 * the LiveData given to the product-list ApiCall and then calling it.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.net.Uri
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.checkout.repository.PaymentRepository
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.homescreen.BaseContainer
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.browse.model.ProductListing
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.MCommManager
import app.checkout.util.Event
import di.api.HomeScreenRepository
import app.api.ApiCall
import app.binding.errors.MadaCardChecker
import di.session.ProductDetailsRepository
import java.util.Collections

class HomeScreenVM(
    private val homeScreenRepo: HomeScreenRepository,
    private val paymentRepository: PaymentRepository,
    private val ugcRepository: ProductDetailsRepository
) : BaseViewModel() {

    /**
     * Set to an empty list in init, so the getter never meets an uninitialized property;
     * setHomeScreenListData replaces it with the filtered, sorted list.
     */
    private lateinit var homeScreenComponentList: List<HomeScreenComponent>
    /**
     * Only read inside handlePaymentOptionsResponse, where it is refilled from MCommManager on
     * each success.
     */
    private var paymentOptionList: List<PaymentOption>? = null
    private val urlRegex = "^(http|https)://.*$"
    private val campaignHost = "campaignList"
    /**
     * Compared case-sensitively with the parsed click URI's scheme, so an upper-case scheme falls
     * through to the web-link branch.
     */
    private val appScheme = "ikeasa"

    /**
     * Created once at construction; callApi reruns the same request, and its success LiveData
     * drives fetchPaymentOptionsResponse.
     */
    private val paymentOptionsRequest: ApiCall<PaymentOptionResponse> = paymentRepository.fetchPaymentOptions()
    private val paymentOptionsResult = MutableLiveData<PaymentOptionResponse>()

    /**
     * One instance reused by every prepareHomeContainer call, so the switchMap keeps returning the
     * same source.
     */
    private val homeContainerResult:MutableLiveData<Event<BaseContainer>> = MutableLiveData<Event<BaseContainer>>()

    private val openWebLinkData = MutableLiveData<Event<String>>()
    val openWebLink: LiveData<Event<String>> = openWebLinkData

    private val campaignScreenData = MutableLiveData<Event<ChildComponent>>()
    val openCompaignScreen: LiveData<Event<ChildComponent>> = campaignScreenData

    //UGC
    private val productListData = MutableLiveData<ArrayList<String>>()
    /**
     * Same object as productListData; it is handed to getProductListDetails, and
     * callApiGetProductListDetail writes new ids into it.
     */
    private val productListSource: MutableLiveData<ArrayList<String>> = productListData
    private val productsVisibleState = ObservableBoolean(false)
    val isProductsVisible: ObservableBoolean = productsVisibleState

    // on/off sale offer
    private val saleOfferData = MutableLiveData(Event(false))
    val isSaleOfferVisible: LiveData<Event<Boolean>> = saleOfferData

    private val showCountDownTimerData = MutableLiveData(false)
    val isShowCountDownTimer: LiveData<Boolean> = showCountDownTimerData

    /**
     * Orders by sortOrder, returning 0 (equal) when either sortOrder's string form is empty; for
     * example sortOrder 2 against 5 gives a negative result, so 2 comes first.
     */
    private val sortComparator: Comparator<HomeScreenComponent> =
        Comparator { o1: HomeScreenComponent, o2: HomeScreenComponent ->
            val flag = if (!TextUtils.isEmpty(o1.sortOrder.toString()) && !TextUtils.isEmpty(
                    o2.sortOrder.toString()
                )
            ) {
                o1.sortOrder.compareTo(o2.sortOrder)
            } else 0
            flag
        }

    private val childSortComparator = Comparator { o1: ChildComponent, o2: ChildComponent ->
        val flag = if (!TextUtils.isEmpty(o1.sortOrder.toString()) && !TextUtils.isEmpty(
                o2.sortOrder.toString()
            )
        ) {
            o1.sortOrder.compareTo(o2.sortOrder)
        } else 0
        flag
    }

    /**
     * Assigned in init, after any language-triggered remote reload has started.
     */
    val fetchHomeResponseSuccess: LiveData<Event<BaseContainer>>

    /**
     * Each successful payment response passes through handlePaymentOptionsResponse, which caches
     * it before it is emitted.
     */
    val fetchPaymentOptionsResponse: LiveData<PaymentOptionResponse> = paymentOptionsRequest.isSuccessful().switchMap {
        handlePaymentOptionsResponse(it)
    }

    /**
     * Sorts the repository's container in place, so the caller's objects are mutated;
     * Collections.sort is stable, so items with equal sortOrder keep their incoming order.
     */
    private fun prepareHomeContainer(baseContainer: BaseContainer): LiveData<Event<BaseContainer>>
    {
        // sort home screen component list
        Collections.sort(baseContainer.homeScreenComponentList, sortComparator)
        // sort child component list of each home screen component
        for (localHomeScreenComponent in baseContainer.homeScreenComponentList) {
            // Null or empty child lists are skipped so sort is never given a null list.
            if (localHomeScreenComponent.childComponents != null && !localHomeScreenComponent.childComponents
                    .isEmpty()
            ) {
                Collections.sort(localHomeScreenComponent.childComponents, childSortComparator)
            }
        }
        // setValue must run on the main thread, which holds here because switchMap invokes this
        // from the main thread.
        homeContainerResult.setValue(Event(baseContainer))
        return homeContainerResult
    }

    private var productListDetailHandler: ApiCall<ProductListing> =
    ugcRepository.getProductListDetails(productListSource)

    /**
     * A language change forces one remote reload, and clearing the flag stops later instances from
     * reloading again.
     */
    init {
        if (RetailItemCache.getInstance().isLanguageChanged) {
            homeScreenRepo.loadRemoteHomeScreenData()
            RetailItemCache.getInstance().isLanguageChanged = false
        }

        fetchHomeResponseSuccess = homeScreenRepo.homeScreenDataManager.homeScreenData.switchMap{result: BaseContainer -> prepareHomeContainer(result)}
        homeScreenComponentList = ArrayList()
    }

    /**
     * The ids are stored before callApi so the request is issued with the new list.
     */
    fun callApiGetProductListDetail(productList: ArrayList<String>) {
        productListData.setValue(productList)
        productListDetailHandler.callApi()
    }

    /**
     * Fetches when the cache is invalid or empty; with a valid cache it fetches once for each
     * CARDPAYMENT option whose mada BIN list is null, because the loop does not stop at the first
     * match.
     */
    fun checkIfPaymentOptionNeedRefresh() {
        if (MCommManager.getInstance()
                .isPaymentOptionCacheValid() && MCommManager.getInstance().getPaymentOptionResponse() != null
        ) {
            if (MCommManager.getInstance()
                    .getPaymentOptionResponse() != null
            ) for (paymentOption in MCommManager.getInstance()
                .getPaymentOptionResponse().getPaymentOptions()) {
                if (paymentOption.getPaymentType() == "CARDPAYMENT" && paymentOption.getMadaBinList() == null) {
                    paymentOptionsRequest.callApi()
                }
            }
        } else {
            paymentOptionsRequest.callApi()
        }
    }

    fun handleContainerClick(childComponent: ChildComponent)
    {
        // RTL languages use the Arabic action; otherwise a null action becomes an empty string.
        val actionAction = if (UiUtil.isLanguageRTLSupported()) {
            childComponent.getActionAR()
        } else childComponent.action ?: ""
        val action = if (TextUtils.isEmpty(actionAction)) "" else actionAction
        // An empty action parses to a URI with a null scheme, which fails the scheme check, and an
        // empty string also fails the URL regex, so nothing is emitted.
        val uri = Uri.parse(action)
        val scheme = uri.scheme
        // For an app-scheme action whose host is campaignHost and whose navLink is not empty, the
        // campaign screen opens; any other app-scheme action goes to openNavLink.
        if (scheme.equals(appScheme, ignoreCase = false)) {
            if (childComponent.navLink != null && childComponent.navLink.isNotEmpty() && uri.host ==
                    campaignHost
            ) {
                campaignScreenData.setValue(Event(childComponent))
            } else UiUtil.openNavLink(null, childComponent)
        }
        else
        {
            // Whitespace is removed only for matching, so an action with a space before its scheme
            // still matches, but the unmodified action is what gets emitted.
            val result = action.replace("\\s+".toRegex(), "")
            if (result.matches(urlRegex.toRegex())) {
                openWebLinkData.value = Event(action)
            }
        }
    }

    /**
     * Stamps the response with the current time, stores it in MCommManager, rereads the options
     * from the manager, and returns the same shared LiveData each time.
     */
    fun handlePaymentOptionsResponse(paymentOptionResponse: PaymentOptionResponse): LiveData<PaymentOptionResponse> {
        paymentOptionResponse.setLastUpdatedTime(System.currentTimeMillis())
        MCommManager.getInstance().updatePaymentOptions(paymentOptionResponse)
        paymentOptionList =
            MCommManager.getInstance().getPaymentOptionResponse().getPaymentOptions()
        if (paymentOptionList != null && paymentOptionList!!.isNotEmpty()) {
            for (i in paymentOptionList!!.indices) {
                if (paymentOptionList!![i].getPaymentType() == "CARDPAYMENT") {
                    // If several CARDPAYMENT options exist, the last one's BIN list is the one
                    // left set.
                    MadaCardChecker.setMadaCardList(paymentOptionList!![i].getMadaBinList())
                }
            }
        }

        paymentOptionsResult.value = paymentOptionResponse
        return paymentOptionsResult
    }


    /**
     * Keeps only visible components whose platforms include "Android", then sorts them and their
     * children; the children are sorted in place on the caller's component objects.
     */
    fun setHomeScreenListData(homeScreenComponentList: List<HomeScreenComponent>) {
        val listUnSorted: MutableList<HomeScreenComponent> = ArrayList()
        val listSorted: MutableList<HomeScreenComponent> = ArrayList()
        for (each in homeScreenComponentList) {
            if (each.platforms != null && each.platforms
                    .contains("Android") && each.visibility
            ) {
                listUnSorted.add(each)
            }
        }
        listSorted.addAll(listUnSorted)
        // sort home screen component list
        listSorted.sortWith(sortComparator)
        // sort child component list of each home screen component
        for (localHomeScreenComponent in listSorted) {
            if (localHomeScreenComponent.childComponents != null && !localHomeScreenComponent.childComponents
                    .isEmpty()
            ) {
                Collections.sort(localHomeScreenComponent.childComponents, childSortComparator)
            }
        }

        this.homeScreenComponentList = listSorted
    }

    /**
     * Returns the empty list until setHomeScreenListData has run.
     */
    fun getMHomeScreenComponentList(): List<HomeScreenComponent> {
        return homeScreenComponentList
    }

    fun getFetchProductListDetailHandler(): ApiCall<ProductListing> {
        return productListDetailHandler
    }


    /**
     * Uses setValue, so unlike setSaleOfferVisibility this must be called on the main thread.
     */
    fun setIsShowCountDownTimer(isShowCountDownTimer: Boolean) {
        showCountDownTimerData.value = isShowCountDownTimer
    }

    fun setSaleOfferVisibility(saleOfferVisibility: Boolean) {
        saleOfferData.postValue(Event(saleOfferVisibility))
    }

}
