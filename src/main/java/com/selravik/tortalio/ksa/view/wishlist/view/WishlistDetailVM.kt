/*
 * The view model backs a wishlist detail screen: it reads one bag's items, totals and counts from
 * the WishListManager singleton into LiveData, and sends wishlist calls through ApiCall handlers
 * that WishlistRepository builds once in init. Each handler's success stream is mapped with
 * switchMap through a handle method that wraps the response in an Event and republishes it on a
 * private MutableLiveData. The add, update, remove, delete-items and ISPC handlers are all bound
 * to one shared request object, so every call method fills that object before calling callApi. The
 * rename, delete-wishlist and refresh handlers read their own LiveData inputs instead.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.di3.WishlistRepository
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.ISPCResponse
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBags
import com.tortalio.api.base.BaseViewModel
import wishlist.WishListManager
import wishlist2.WishlistUtils

/**
 * Every ApiCall field is created from the repository here in init and never replaced, except the
 * stock handler, which is created per item in updateStockOfWishListItems.
 */
class WishlistDetailVM(wishlistRepository: WishlistRepository) :
    BaseViewModel() {

    private val repository = wishlistRepository
    private val wishlistBag: MutableLiveData<BagDetail> = MutableLiveData()

    /**
     * Returns the mutable holder itself, so callers can also write to it; this class writes to it
     * only in getWishlistFromCache.
     */
    fun getWishlist(): MutableLiveData<BagDetail> {
        return wishlistBag
    }

    /**
     * Read once from AppConfigManager when the view model is built; later changes to the favourite
     * store are not picked up here.
     */
    val mStoreName: MutableLiveData<String> = MutableLiveData(
        AppConfigManager.getInstance().getFavStoreName()
    )
    /**
     * Serves as the input of deleteWishlistHandler, so deleteWishList writes it before calling the
     * API.
     */
    val bagId: MutableLiveData<String> = MutableLiveData("")
    /**
     * Holds remaining plus collected items, e.g. 4 remaining and 1 collected give 5, while
     * noOfCollectedItems holds just the 1.
     */
    val noOfItems: MutableLiveData<Int> = MutableLiveData(0)
    var noOfCollectedItems: Int = 0
        private set
    val totalPrice: MutableLiveData<Float> = MutableLiveData(0.0f)

    /**
     * A read-only view of collectedVisible, which starts false and is flipped by
     * onShowHideCollected.
     */
    val isCollectedVisible: LiveData<Boolean> get() = collectedVisibleLive
    private val collectedVisible = MutableLiveData(false)
    private val collectedVisibleLive: LiveData<Boolean> = collectedVisible
    val totalCollectedPrice: MutableLiveData<Float> = MutableLiveData(0.0f)

    /**
     * Both lists stay null until getWishlistFromCache runs, and they are exposed through
     * producrtList and producrtListCollected.
     */
    private var productList: List<RetailItemCommunication>? = null
    private var productListCollected: List<RetailItemCommunication>? =
        null


    private val addToBagHandler: ApiCall<KsaShoppingBagSyncBaseResponse>
    private val addToBagResult = MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>>()
    val addToBagSuccess: LiveData<Event<KsaShoppingBagSyncBaseResponse>>
    val addToBagItemHandler get() = addToBagHandler

    private val updateItemHandler: ApiCall<ShoppingBags>
    private val updateItemResult = MutableLiveData<Event<ShoppingBags>>()
    val updateItemSuccess: LiveData<Event<ShoppingBags>>

    val removeItemHandler: ApiCall<KsaShoppingBagSyncBaseResponse>
    private val removeItemResult = MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>>()
    val removeItemSuccess: LiveData<Event<KsaShoppingBagSyncBaseResponse>>

    // Shared request body; its fields are set right before each call.
    private val request: BagRequestModel = BagRequestModel("", emptyList(), "")

    val renameWishlistHandler: ApiCall<ShoppingBags>
    private val renameWishlistResult = MutableLiveData<Event<ShoppingBags>>()
    private val renameWishlistSuccess: LiveData<Event<ShoppingBags>>

    private val deleteItemsHandler: ApiCall<KsaShoppingBagSyncBaseResponse>
    private val deleteItemsResult = MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>>()
    private val deleteItemsSuccess: LiveData<Event<KsaShoppingBagSyncBaseResponse>>
    val deleteWishlistItemsSuccess: LiveData<Event<KsaShoppingBagSyncBaseResponse>> get() = deleteItemsSuccess

    val deleteWishlistHandler: ApiCall<DeleteWishListResponse>
    private val deleteWishlistResult = MutableLiveData<Event<DeleteWishListResponse>>()
    val deleteWishlistSuccess: LiveData<Event<DeleteWishListResponse>>

    private val renameRequest: MutableLiveData<RenameWishListRequestModel> = MutableLiveData()
    private val renameRequestLive: LiveData<RenameWishListRequestModel> = renameRequest

    val renameeWishlistSuccess: LiveData<Event<ShoppingBags>>
        get() = renameWishlistSuccess

    /**
     * The failure streams are built in init but kept private, and no member of this class exposes
     * them.
     */
    private val deleteWishlistError: LiveData<Event<Throwable>>

    private val ispcResult = MutableLiveData<Event<ISPCResponse>>()
    private val ispcHandler: ApiCall<ISPCResponse>
    private val ispcSuccess: LiveData<Event<ISPCResponse>>
    val ispcSuccessResponse get() = ispcSuccess
    val ispcWishlistHandler get() = ispcHandler
    private val ispcError: LiveData<Event<Throwable>>

    /**
     * Assigned only inside updateStockOfWishListItems, once for each item that has retail item
     * data.
     */
    lateinit var updateWishlistItemStockHandler: ApiCall<StockAvailabilityResponse>

    lateinit var updateWishlistItemStockSuccess: LiveData<Event<StockAvailabilityResponse>>

    private val stockResult = MutableLiveData<Event<StockAvailabilityResponse>>()
    /**
     * Merges the success streams of every stock handler created in updateStockOfWishListItems and
     * is published as updateWishlistItemStockSuccess.
     */
    private val stockResults = MediatorLiveData<Event<StockAvailabilityResponse>>()

    /**
     * Serves as the input of wishlistItemsHandler; the only write to it in this class is in init.
     */
    private val wishlistRequest: MutableLiveData<RequestWishlistModel> = MutableLiveData()


    private val wishlistItemsResult = MutableLiveData<Event<MultiWishListResponse>>()
    private val wishlistItemsHandler: ApiCall<MultiWishListResponse>
    private val refreshWishlistSuccess: LiveData<Event<MultiWishListResponse>>

    val producrtList get() = productList

    val producrtListCollected get() = productListCollected

    fun getRefreshWishlistItems() = wishlistItemsHandler
    fun getRefreshWishlistItemSuccess() = refreshWishlistSuccess

    init {
        // Assigned before getWishlistItems receives the LiveData, so it already holds a request
        // when the handler is built.
        wishlistRequest.value = RequestWishlistModel("", emptyList())


        // This handler and deleteItemsHandler are both made by removeItemFromWishList on the same
        // request, but they feed separate streams: callRemoveItem reports on removeItemSuccess and
        // callDeleteWishListItemsApi on deleteWishlistItemsSuccess.
        removeItemHandler = repository.removeItemFromWishList(request)
        removeItemSuccess =
            removeItemHandler.isSuccessful().switchMap {
                removeItem(it)
            }

        // The add and update handlers share the same request object, so whichever call method ran
        // last decides what either of them sends.
        addToBagHandler = repository.addItemToWishList(request)
        updateItemHandler = repository.updateItemWishList(request)

        addToBagSuccess = addToBagHandler.isSuccessful().switchMap {
            handleAddItem(it)
        }

        updateItemSuccess = updateItemHandler.isSuccessful().switchMap {
            handleUpdateItem(it)
        }

        // Reads renameRequestLive, which callRenameWishListApi fills before calling the API.
        renameWishlistHandler = repository.renameWishListItem(renameRequestLive)
        renameWishlistSuccess =
            renameWishlistHandler.isSuccessful().switchMap {
                handleRenameWishlist(it)
            }

        deleteItemsHandler = repository.removeItemFromWishList(request)

        deleteItemsSuccess =
            deleteItemsHandler.isSuccessful().switchMap {
                handleDeleteItems(it)
            }

        deleteWishlistHandler = repository.deleteWishlist(bagId)

        deleteWishlistSuccess =
            deleteWishlistHandler.isSuccessful().switchMap {
                handleDeleteWishlist(it)
            }

        // Only the delete-wishlist and ISPC handlers get a failure mapping; the other handlers'
        // failures are not routed anywhere in this class.
        deleteWishlistError = deleteWishlistHandler.isFailed().switchMap {
            handleFailed(it)
        }

        // Bound to the shared request, so an ISPC call sends whatever list and bag name the last
        // call method left there.
        ispcHandler = repository.createIspc(request)
        ispcSuccess = ispcHandler.isSuccessful().switchMap {
            handleIspc(it)
        }
        ispcError = ispcHandler.isFailed().switchMap {
            handleFailed(it)
        }

        wishlistItemsHandler = repository.getWishlistItems(wishlistRequest)
        refreshWishlistSuccess = wishlistItemsHandler.isSuccessful().switchMap {
            handleRefreshWishList(it)
        }

    }

    /**
     * All three fields are overwritten, so no value from the previous call remains in the request.
     */
    fun callAddItem(bagId: String, list: List<ShoppingBagItem>, bagName: String) {
        request.bagId = bagId
        request.list = list
        request.bagName = bagName
        addToBagHandler.callApi()
    }

    fun callDeleteWishListItemsApi(
        bagId: String, list: List<ShoppingBagItem>, bagName: String,
    ) {
        request.bagId = bagId
        request.list = list
        request.bagName = bagName
        deleteItemsHandler.callApi()
    }

    fun callRefreshWishListApi(bagId: String, list: List<ShoppingBagItem>) {
        // The model built here is not applied; the request held in wishlistRequest is reused.
        RequestWishlistModel("", emptyList())
        wishlistItemsHandler.callApi()
    }

    fun callRemoveItem(bagId: String, list: List<ShoppingBagItem>, bagName: String) {
        request.bagId = bagId
        request.list = list
        request.bagName = bagName
        removeItemHandler.callApi()
    }

    /**
     * The formatted body is stored before callApi, so the handler reads the new rename request.
     */
    fun callRenameWishListApi(renameListRequestModel: RenameWishListRequestModel) {
        renameRequest.value = WishlistUtils.formatWishlistReqBody(renameListRequestModel)
        setIsLoading(true)
        renameWishlistHandler.callApi()
    }

    /**
     * A blank id, the default, leaves the bag id from an earlier call in place; e.g. after
     * callAddItem("B1", …), createIspc() sends bag id "B1", and the list and name also stay from
     * that call.
     */
    fun createIspc(wishListBagId: String = "") {
        if (!wishListBagId.isBlank()) {
            request.bagId = wishListBagId
        }
        setIsLoading(true)
        ispcHandler.callApi()
    }

    /**
     * The LiveData bagId is written first because deleteWishlistHandler was built from it and
     * reads it.
     */
    fun deleteWishList(bagId: String) {
        this.bagId.value = bagId
        setIsLoading(true)
        deleteWishlistHandler.callApi()
    }

    /**
     * Both totals come from calculateReceipt, one over the bag's retail items and one over its
     * collected items, and the lists and counts are then fetched from the manager again.
     */
    fun getWishlistFromCache(bagId: String, fromWishlistDetails: Boolean) {
        // Throws NullPointerException if WishListManager.getInstance() is null.
        totalPrice.value = WishListManager.getInstance()!!.calculateReceipt(
            WishListManager.getInstance()!!.getWishlistBagRetailCommItems(bagId)
        ).total
        // The collected list is force-unwrapped, so a null result from getCollectedItems also
        // throws here.
        totalCollectedPrice.value =
            WishListManager.getInstance()!!.calculateReceipt(
                WishListManager.getInstance()?.getCollectedItems(
                    bagId, fromWishlistDetails
                )!!
            ).total
        productListCollected = WishListManager.getInstance()?.getCollectedItems(bagId, fromWishlistDetails)
        productList = WishListManager.getInstance()?.getProductListWithDepartmentSelfServeSPRForWishListItem(
            bagId,
            fromWishlistDetails
        )
        // If the manager has no detail for this bag id, wishlistBag keeps its previous value.
        WishListManager.getInstance()?.getWishlistBagDetail(bagId)?.let {
            wishlistBag.value = it
        }
        // The size is taken from a fresh manager call rather than from productList, and a null
        // list counts as 0.
        val productListSize =
            WishListManager.getInstance()?.getProductListWithDepartmentSelfServeSPRForWishListItem(
                bagId, fromWishlistDetails
            )?.size ?: 0
        val productListCollectedSize =
            WishListManager.getInstance()?.getCollectedItems(bagId, fromWishlistDetails)?.size ?: 0
        noOfItems.setValue(productListSize + productListCollectedSize)
        noOfCollectedItems = productListCollectedSize
    }

    /**
     * Each handle method sets the holder and returns that same holder, so switchMap keeps
     * observing one source whose value was just replaced.
     */
    fun handleAddItem(shoppingBags: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        addToBagResult.value = Event(shoppingBags)
        return addToBagResult
    }

    fun handleRefreshWishList(shoppingBags: MultiWishListResponse): LiveData<Event<MultiWishListResponse>> {
        wishlistItemsResult.value = Event(shoppingBags)
        return wishlistItemsResult
    }

    fun handleUpdateItem(shoppingBags: ShoppingBags): LiveData<Event<ShoppingBags>> {
        updateItemResult.value = Event(shoppingBags)
        return updateItemResult
    }

    fun removeItem(shoppingBags: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        removeItemResult.value = Event(shoppingBags)
        return removeItemResult
    }

    private fun handleDeleteItems(bagDetail: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        deleteItemsResult.value = Event(bagDetail)
        return deleteItemsResult
    }

    private fun handleDeleteWishlist(bagDetail: DeleteWishListResponse): LiveData<Event<DeleteWishListResponse>> {
        deleteWishlistResult.value = Event(bagDetail)
        return deleteWishlistResult
    }

    private fun handleIspc(ispcResponse: ISPCResponse): LiveData<Event<ISPCResponse>> {
        ispcResult.value = Event(ispcResponse)
        return ispcResult
    }

    private fun handleRenameWishlist(bagDetail: ShoppingBags): LiveData<Event<ShoppingBags>> {
        renameWishlistResult.value = Event(bagDetail)
        return renameWishlistResult
    }

    /**
     * Used only by the stock mediator, which copies the Event placed in stockResult into
     * stockResults.
     */
    private fun handleStockUpdate(stockAvailabilityResponse: StockAvailabilityResponse)
            : LiveData<Event<StockAvailabilityResponse>> {
        stockResult.value = Event(stockAvailabilityResponse)
        return stockResult
    }

    /**
     * Safe to force-unwrap because collectedVisible starts as false and is only ever set to a
     * non-null value here.
     */
    fun onShowHideCollected() {
        collectedVisible.value = !collectedVisible.value!!
    }

    /**
     * The item list comes from the manager's cache, and the !! throws if the manager or that bag's
     * list is null.
     */
    fun updateItemTOWishList(bagId: String, bagName: String) {
        request.bagId = bagId
        request.list = WishListManager.getInstance()!!.getWishlistBagItems(bagId)!!
        request.bagName = bagName
        updateItemHandler.callApi()
    }

    /**
     * Returns true once any item has retail item data; for an empty bag or a missing manager it
     * falls back to an empty list, returns false and starts no call.
     */
    fun updateStockOfWishListItems(bagId: String): Boolean {
        var updateRequired = false
        val wishlistBagItems: List<ShoppingBagItem> =
            WishListManager.getInstance()?.getWishlistBagItems(bagId) ?: ArrayList()
        wishlistBagItems.forEach {
            if (it.retailItemCommunications != null) {
                // Reassigned for each matching item, so after the loop the handler belongs to the
                // last such item, while the success stream carries the responses of every item.
                // Until one is found they stay uninitialized, and reading them throws
                // UninitializedPropertyAccessException.
                updateWishlistItemStockHandler = repository.syncWishListItemQty(
                    AppConfigManager.getInstance().getFavStoreId(), it.retailItemCommunications, bagId
                )
                updateWishlistItemStockHandler.callApi()
                // Sources are never removed, so handlers from earlier runs of this method keep
                // feeding stockResults.
                stockResults.addSource(updateWishlistItemStockHandler.isSuccessful()) {
                    stockResults.value = handleStockUpdate(it).value
                }
                // Reassigned on each match, but always to the same mediator, so observers of the
                // first assignment also get later items' responses.
                updateWishlistItemStockSuccess = stockResults
                updateRequired = true
            }
        }
        return updateRequired
    }
}
