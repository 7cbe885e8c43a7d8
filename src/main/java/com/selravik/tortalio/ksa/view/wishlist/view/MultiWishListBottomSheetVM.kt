/*
 * Backs a wishlist bottom sheet that fetches wishlists, creates a list, and adds or removes items
 * through ApiCall handlers that WishlistRepository builds at construction. A caller fills the
 * inputs, which are LiveData or the shared bagItemsRequest, and then calls callApi on the matching
 * handler. Each handler's success stream is switch-mapped into a private MutableLiveData that
 * holds the response wrapped in an Event. Property initializers run in declaration order, so each
 * input must be declared before the handler that takes it.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.di3.WishlistRepository
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.CreateListRequestModel
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.tortalio.api.base.BaseViewModel
import wishlist2.WishlistUtils

class MultiWishListBottomSheetVM(
    wishlistRepository: WishlistRepository
) : BaseViewModel() {


    private val removeItemResult: MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>> =
        MutableLiveData()

    private val addItemResult: MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>> =
        MutableLiveData()
    private val addItemIntoWishlistResult: MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>> =
        MutableLiveData()

    private val wishlistResponseResult: MutableLiveData<Event<MultiWishListResponse>> =
        MutableLiveData()

    private val createWishlistResult = MutableLiveData<Event<BagDetail>>()

    /**
     * The request inputs are private MutableLiveData with read-only LiveData views, and the
     * repository receives the views.
     */
    private val wishlistRequestData = MutableLiveData<RequestWishlistModel>()

    private val wishlistRequest: LiveData<RequestWishlistModel> = wishlistRequestData

    private val createListRequestData = MutableLiveData<CreateListRequestModel>()
    private val createListRequest: LiveData<CreateListRequestModel> = createListRequestData

    private val selectedWishlistItemsData = MutableLiveData<MutableList<ShoppingBagItem>?>()
    private val selectedWishlistItems: LiveData<MutableList<ShoppingBagItem>?> = selectedWishlistItemsData

    private val newWishlistCreatedData = MutableLiveData<Boolean>()
    private val newWishlistCreated: LiveData<Boolean> = newWishlistCreatedData

    private val wishlistPositionData = MutableLiveData<Int>()
    private val wishlistPosition: LiveData<Int> = wishlistPositionData


    // Shared request object, updated before each add/remove call
    private var bagItemsRequest: BagRequestModel=BagRequestModel("", emptyList(),"")

    /**
     * Runs before fetchWishlistHandler is built, so getWishlistItems receives a request that
     * already holds an empty model, and callWishlistResponse has a value to edit.
     */
    init {
        wishlistRequestData.value = RequestWishlistModel("", emptyList())
    }
    val fetchWishlistHandler: ApiCall<MultiWishListResponse> =
        wishlistRepository.getWishlistItems(wishlistRequest)

    private val createWishlistHandler: ApiCall<BagDetail> =
        wishlistRepository.createWishlistItem(
            createListRequest,
            true,
            newWishlistCreated,
            wishlistPosition,
            selectedWishlistItems
        )

    /**
     * bagItemsRequest is declared above, so it is already set here. All three bag handlers get
     * this same instance, which is why callAddItem and callRemoveItem change its fields instead of
     * assigning a new object.
     */
    val addToBagItemHandlerFromSB: ApiCall<KsaShoppingBagSyncBaseResponse> =
        wishlistRepository.addItemFromBagToWishList(bagItemsRequest)

    val addToBagItemHandler: ApiCall<KsaShoppingBagSyncBaseResponse> =
        wishlistRepository.addItemToWishList(bagItemsRequest)

    /**
     * This line must come after addToBagItemHandler, because a later declaration would leave the
     * handler null at this point. Each success value goes to handleAddItem, and switchMap then
     * follows the LiveData it returns.
     */
    val addToBagSuccess = addToBagItemHandler.isSuccessful().switchMap {
        handleAddItem(it)
    }


    val removeItemHandler: ApiCall<KsaShoppingBagSyncBaseResponse> =
        wishlistRepository.removeItemFromWishList(bagItemsRequest)

    val removeItemSuccess = removeItemHandler.isSuccessful().switchMap {
        removeItem(it)
    }

    val addToBagFromSBSuccess = addToBagItemHandlerFromSB.isSuccessful().switchMap {
        handleAddItemIntoWishlist(it)
    }



    val fetchWishlistSuccess = fetchWishlistHandler.isSuccessful().switchMap {
        handleWishlistResponse(it)
    }

    val createWishlistSuccess = createWishlistHandler.isSuccessful().switchMap {
        postCreateWishlistResult(it)
    }

    /**
     * Only the create-list handler has a failure stream mapped in this class.
     */
    val createWishlistFailed = createWishlistHandler.isFailed().switchMap {
        handleFailed(it)
    }

    private fun postCreateWishlistResult(bagDetail: BagDetail):LiveData<Event<BagDetail>> {

        createWishlistResult.value= Event(bagDetail)

        return createWishlistResult
    }

    /**
     * Fills the shared request object that addToBagItemHandler was built with, and only then
     * starts the call.
     */
    fun callAddItem(bagId: String, list: List<ShoppingBagItem>, bagName: String) {
        bagItemsRequest.apply {
            this.bagId=bagId
            this.list=list
            this.bagName=bagName
        }
        addToBagItemHandler.callApi()
    }

    /**
     * Sets every input the create handler was built with before callApi is called. For example, a
     * new list at position 2 sets newWishlistCreated to true and wishlistPosition to 2. LiveData
     * setValue requires the main thread, so this method must be called from it.
     */
    fun callCreateListApi(
        bagName: String,
        userEmail: String,
        mListSelWishListItem: ArrayList<ShoppingBagItem>,
        isNewWishlist: Boolean,
        position: Int
    ) {
        newWishlistCreatedData.value = isNewWishlist
        wishlistPositionData.value = position
        val formattedData = CreateListRequestModel(
            userEmail,
            bagName,
            mListSelWishListItem
        )
        createListRequestData.value = WishlistUtils.formatWishlistReqBody(formattedData)
        // The selection is stored here unformatted, while the request above carries the output of
        // formatWishlistReqBody.
        selectedWishlistItemsData.value = mListSelWishListItem
        createWishlistHandler.callApi()
    }

    fun callRemoveItem(bagId: String, list: List<ShoppingBagItem>, bagName: String) {
        bagItemsRequest.apply {
            this.bagId=bagId
            this.list=list
            this.bagName=bagName
        }
        removeItemHandler.callApi()
    }

    /**
     * Edits the existing request model in place, so observers of wishlistRequest get no new value
     * from this step. The init block sets that model, so the edit runs.
     */
    fun callWishlistResponse(isNewWishlist:Boolean = false) {
        wishlistRequest.value?.apply {
            isNewWishlistCreated = isNewWishlist
        }
        fetchWishlistHandler.callApi()
    }


    /**
     * Each result method wraps the response in a fresh Event and returns the same LiveData every
     * time, so switchMap keeps observing one source.
     */
    fun handleAddItem(shoppingBags: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        addItemResult.value= Event(shoppingBags)
        return addItemResult
    }

    fun handleAddItemIntoWishlist(ksaShoppingBagSyncBaseResponse: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        addItemIntoWishlistResult.value=Event(ksaShoppingBagSyncBaseResponse)
        return addItemIntoWishlistResult
    }

    fun handleWishlistResponse(multiWishListResponse: MultiWishListResponse): LiveData<Event<MultiWishListResponse>> {
        wishlistResponseResult.value=Event(multiWishListResponse)
        return wishlistResponseResult
    }


    fun removeItem(shoppingBags: KsaShoppingBagSyncBaseResponse): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
        removeItemResult.value=Event(shoppingBags)
        return removeItemResult
    }

}
