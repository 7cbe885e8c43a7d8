/*
 * Drives the wishlist home screen. Public call methods store a request in a LiveData or in a
 * shared object, then trigger a repository handler. Each handler's success stream is switch-mapped
 * into a method that publishes the response as an Event. The list shown is read from
 * WishListManager's cache, filtered, and pushed into multipleWishlists, not taken from the
 * response body. Properties and init blocks run in textual order, so the first init seeds the
 * fetch request before its handler is built, and the last init can use every handler.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.checkout.util.Event
import app.di3.WishlistRepository
import com.selravik.base.products.model.Quantity
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.CreateListRequestModel
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBags
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import wishlist.WishListManager
import wishlist2.WishlistUtils

@Suppress("FunctionName", "UNUSED_PARAMETER")
class WishlistHomeVM(wishlistRepository: WishlistRepository) : BaseViewModel() {
  /**
   * Read once at construction, so a later login does not change it; the last init uses it to
   * decide whether to load lists.
   */
  val isUserLoggedIn = MutableLiveData(UserService.getInstance().user.isLoggedIn)
  val multipleWishlists: ObservableField<ArrayList<ShoppingLists>> = ObservableField()
  private val multipleWishlistsResult = MutableLiveData<Event<MultiWishListResponse>>()
  private val deleteWishlistResult = MutableLiveData<Event<DeleteWishListResponse>>()
  private val createWishlistResult = MutableLiveData<Event<BagDetail>>()
  private val renameWishlistResult = MutableLiveData<Event<ShoppingBags>>()
  private val deleteWishlistItemsResult = MutableLiveData<Event<KsaShoppingBagSyncBaseResponse>>()
  private val requestWishlistModel: MutableLiveData<RequestWishlistModel> = MutableLiveData()
  private val requestWishlistModelData: LiveData<RequestWishlistModel> get() = requestWishlistModel

  private val createListRequestModel: MutableLiveData<CreateListRequestModel> = MutableLiveData()
  private val createListRequestModelData: LiveData<CreateListRequestModel> get() = createListRequestModel

  private val renameListRequestModel: MutableLiveData<RenameWishListRequestModel> = MutableLiveData()
  private val renameListRequestModelData: LiveData<RenameWishListRequestModel> get() = renameListRequestModel
  /**
   * Set to true whenever a list fetch is triggered, and back to false only in
   * onMultipleWishlistsSuccess.
   */
  val showRefreshing = MutableLiveData(Event(false))
  val bagId = MutableLiveData("")
  /**
   * This one instance is handed to removeItemFromWishList at construction;
   * callDeleteWishListItemsApi overwrites its fields in place rather than replacing it.
   */
  private val bagRequest = BagRequestModel("", listOf(), "")

  /**
   * The !! throws if the repository delivers null. After a create, the lists are fetched again so
   * the new bag appears, and refreshing stays on until that fetch succeeds.
   */
  private fun onCreateWishlistSuccess(bagDetail: BagDetail?): LiveData<Event<BagDetail>> {
    createWishlistResult.value = Event(bagDetail!!)
    multipleWishlistsHandler.callApi()
    showRefreshing.value = Event(true)
    return createWishlistResult
  }

  private fun onDeleteWishlistItemsSuccess(bagDetail: KsaShoppingBagSyncBaseResponse?): LiveData<Event<KsaShoppingBagSyncBaseResponse>> {
    deleteWishlistItemsResult.value = Event(bagDetail!!)
    return deleteWishlistItemsResult
  }

  private fun onDeleteWishlistSuccess(bagDetail: DeleteWishListResponse?): LiveData<Event<DeleteWishListResponse>> {
    // Rebuilds multipleWishlists from WishListManager's cache, with no network call, before
    // publishing the delete result.
    intializeMyWishlist()
    deleteWishlistResult.value = Event(bagDetail!!)
    return deleteWishlistResult
  }

  private fun onRenameWishlistSuccess(bagDetail: ShoppingBags?): LiveData<Event<ShoppingBags>> {
    renameWishlistResult.value = Event(bagDetail!!)
    return renameWishlistResult
  }

  /**
   * A null response changes nothing and still returns the same LiveData, so switchMap keeps
   * observing one source.
   */
  private fun onMultipleWishlistsSuccess(baseResponse: MultiWishListResponse?): LiveData<Event<MultiWishListResponse>> {
    if (baseResponse != null) {
      // Keeps only lists whose bag ref list and its shoppingBagRef are both non-null; a list with
      // a ref list but a null shoppingBagRef is dropped.
      multipleWishlists.set(
        WishListManager.getInstance()!!.getShoppingLists()?.filter { shoppingLists ->
          shoppingLists.getmShoppingBagRefList() != null && shoppingLists.getmShoppingBagRefList().shoppingBagRef != null
        } as ArrayList<ShoppingLists>
      )
      // postValue delivers the result later on the main thread, while showRefreshing is cleared at
      // once.
      multipleWishlistsResult.postValue(Event(baseResponse))
      showRefreshing.value = Event(false)
    }

    return multipleWishlistsResult
  }

  fun callCreateWishlistApi(bagName: String, userEmail: String) {
    createListRequestModel.value = CreateListRequestModel(userEmail, bagName, ArrayList())
    createWishlistHandler.callApi()
  }

  fun callDeleteWishListItemsApi(bagId: String, list: List<ShoppingBagItem>) {
    // Mutates the shared bagRequest before triggering the handler; bagName keeps whatever value it
    // already had.
    bagRequest.bagId = bagId
    bagRequest.list = list
    deleteWishlistItemsHandler.callApi()
  }

  fun callRenameWishListApi(renameListRequestModel: RenameWishListRequestModel) {
    this.renameListRequestModel.value = WishlistUtils.formatWishlistReqBody(renameListRequestModel)
    setIsLoading(true)
    renameWishlistHandler.callApi()
  }

  fun callWishlistApiAfterLoginSignup() {
    // Sends the current cart as items to sync: two cart products give two ShoppingBagItems, and an
    // empty cart sends an empty list.
    requestWishlistModel.value = if (postDataForSync.isNotEmpty()) RequestWishlistModel(
      "",
      postDataForSync
    ) else RequestWishlistModel("", listOf())
    WishListManager.getInstance()?.resetList()
    multipleWishlistsHandler.callApi()
    showRefreshing.value = Event(true)
  }

  fun deleteWishList(bagId: String) {
    this.bagId.value = bagId
    setIsLoading(true)
    deleteWishlistHandler.callApi()
  }

  /**
   * Rebuilt from ShoppingCartManager's product list on every read, and a null or empty cart gives
   * an empty list. A product with no Quantity gets "1", so a product whose quantity is null
   * becomes ShoppingBagItem(itemNo, "1", ...).
   */
  val postDataForSync: List<ShoppingBagItem>
    get() {
      val shoppingItemList =
        ShoppingCartManager.getInstance().productList
      val shoppingBagItemList: MutableList<ShoppingBagItem> = mutableListOf()
      if (shoppingItemList != null && shoppingItemList.isNotEmpty()) {
        for (shoppingItem in shoppingItemList) {
          val quantity: Quantity? = shoppingItem.quantity
          shoppingBagItemList.add(
            ShoppingBagItem(
              shoppingItem.itemNo,
              if (quantity != null) quantity.quantity else "1",
              shoppingItem.itemType,
              shoppingItem.itemUnitCode, shoppingItem.price.toString(), shoppingItem.storeNo
            )
          )
        }
      }
      return shoppingBagItemList
    }

  fun refreshWishList() {
    // A null cache yields an empty list rather than null, so multipleWishlists is given a list on
    // both branches.
    if (WishListManager.getInstance()!!.getShoppingLists() != null) {
      multipleWishlists.set(
        WishListManager.getInstance()!!.getShoppingLists()?.filter { shoppingLists ->
          shoppingLists.getmShoppingBagRefList() != null && shoppingLists.getmShoppingBagRefList().shoppingBagRef != null
        } as ArrayList<ShoppingLists>
      )
    } else {
      multipleWishlists.set(ArrayList())
    }
  }

  fun setRequestWishlistModel(requestWishlistModel: RequestWishlistModel) {
    this.requestWishlistModel.value = requestWishlistModel
  }

  fun intializeMyWishlist() {
    refreshWishList()
  }

  /**
   * Runs before multipleWishlistsHandler is built below, so the request LiveData it receives
   * already holds an empty request.
   */
  init {
    requestWishlistModel.value = RequestWishlistModel("", listOf())
  }

  // API call initiations
  var multipleWishlistsHandler = wishlistRepository
    .getWishlistItems(requestWishlistModelData)
    private set
  /**
   * LiveData transformations run only while there is an active observer, so
   * onMultipleWishlistsSuccess fires only while the view observes multipleWishlistsSuccess; the
   * same holds for the other success streams.
   */
  val multipleWishlistsSuccess = multipleWishlistsHandler
    .isSuccessful()
    .switchMap {
      onMultipleWishlistsSuccess(
        it
      )
    }

  var createWishlistHandler = wishlistRepository.createWishlistItem(
    createListRequestModelData,
    false, MutableLiveData(true), MutableLiveData(0), MutableLiveData()
  )
    private set
  val createWishlistSuccess = createWishlistHandler
    .isSuccessful()
    .switchMap { onCreateWishlistSuccess(it) }

  var renameWishlistHandler = wishlistRepository.renameWishListItem(renameListRequestModelData)
    private set
  val renameeWishlistSuccess = renameWishlistHandler
    .isSuccessful()
    .switchMap {
      onRenameWishlistSuccess(
        it
      )
    }

  private var deleteWishlistItemsHandler =
    wishlistRepository.removeItemFromWishList(bagRequest)
  val deleteWishlistItemsSuccess =
    deleteWishlistItemsHandler
      .isSuccessful()
      .switchMap { onDeleteWishlistItemsSuccess(it) }

  private val deleteWishlistFailure: LiveData<Event<Throwable>>
  /**
   * Receives the bagId LiveData itself; deleteWishList sets its value before calling callApi.
   */
  var deleteWishlistHandler = wishlistRepository.deleteWishlist(bagId)
    private set
  val deleteWishlistSuccess = deleteWishlistHandler
    .isSuccessful()
    .switchMap {
      onDeleteWishlistSuccess(
        it
      )
    }

  init {
    // Runs after every handler above exists. It shows cached lists first and fetches from the
    // network only when the cache yields null or an empty list.
    if (isUserLoggedIn.value!!) {
      refreshWishList()

      if (multipleWishlists.get() == null || multipleWishlists.get()!!.isEmpty()
      ) {
        multipleWishlistsHandler.callApi()
        showRefreshing.value = Event(true)
      }
    }
    // While this LiveData is observed, each failure from deleting a wishlist is passed to
    // handleFailed.
    deleteWishlistFailure = deleteWishlistHandler.isFailed().switchMap { handleFailed(it) }
  }
}
