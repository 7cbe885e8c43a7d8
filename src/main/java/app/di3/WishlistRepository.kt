/*
 * Wraps each wishlist server operation in an ApiCall whose proceeedApiCall builds a Retrofit Call
 * through ApiRequests, enqueues it, and posts the result to one of two LiveData holders. A 2xx
 * response posts its body, or a value derived from it, to the success LiveData. A non-2xx response
 * becomes a NotOkException built from the response and context, and a transport failure posts its
 * Throwable unchanged. Several methods read their request data from LiveData when the call runs,
 * so callers must fill those holders first. On success, creating, deleting, renaming, fetching,
 * stock syncing and ISPC creation also update the WishListManager singleton, and create, delete
 * and rename log a result event built by createResultBundle.
 */
package app.di3

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHelper
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.view.wishlist.view.BagRequestModel
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.CreateListRequestModel
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.ISPCResponse
import com.selravik.shared.cart.model.KsaCartServiceShoppingBagItem
import com.selravik.shared.cart.model.KsaShoppingBagItemList
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListNewResponse
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBagRef
import com.selravik.shared.cart.model.ShoppingBagRefWishlist
import com.selravik.shared.cart.model.ShoppingBags
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.shopping.event.OpenWishlistActionTypes
import com.tortalio.api.data.remote.NotOkException
import events.session.WishlistAddedEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wishlist.WishListManager

/**
 * apiHelper produces the Retrofit Calls. context is passed to NotOkException.newFromResponse for
 * every non-2xx response, and createWishlistItem also uses it to load the snackbar text.
 */
class WishlistRepository(private val apiHelper: ApiRequests, val context: Context) {

    // Items without a store number fall back to the current store.
    private fun toShoppingBagItemList(shoppingBagItemList: List<ShoppingBagItem>): KsaShoppingBagItemList {
        // Builds the request payload for addItemFromBagToWishList by copying each ShoppingBagItem
        // into the cart service item type, keeping the input order.
        val ksaShoppingBagItemList: MutableList<KsaCartServiceShoppingBagItem?> = ArrayList<KsaCartServiceShoppingBagItem?>()
        for (shoppingBagItem in shoppingBagItemList) {
            var storeNo = shoppingBagItem.storeNo
            // TextUtils.isEmpty is true for both null and "", so both get the current store id.
            // For example, items with storeNo "" and "12" leave with the current store id and
            // "12".
            if (TextUtils.isEmpty(storeNo)) {
                storeNo = CartRequests.getStroreId()
            }
            // Only item number, quantity, type, price and the resolved store number are copied;
            // any other ShoppingBagItem fields are not part of this payload.
            val item = KsaCartServiceShoppingBagItem(
                shoppingBagItem.itemNo,
                shoppingBagItem.itemQty,
                shoppingBagItem.itemType,
                shoppingBagItem.itemPrice,
                storeNo
            )
            ksaShoppingBagItemList.add(item)
        }
        // An empty input list still yields a KsaShoppingBagItemList whose item list is empty
        // rather than null.
        val list = KsaShoppingBagItemList()
        list.shoppingBagItem = ksaShoppingBagItemList
        return list
    }

    /**
     * Unlike addItemToWishList, this sends its items through toShoppingBagItemList and
     * addItemToCartRequest, so items without a store number pick up the current store before being
     * sent to model.bagId.
     */
    fun addItemFromBagToWishList(model: BagRequestModel): ApiCall<KsaShoppingBagSyncBaseResponse> {
        return object : ApiCall<KsaShoppingBagSyncBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<KsaShoppingBagSyncBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                val response = apiHelper.addItemToCartRequest(
                    toShoppingBagItemList(model.list), model.bagId
                )
                // The safe call means that if apiHelper returns no Call, nothing is enqueued and
                // neither LiveData receives a value.
                response?.enqueue(object : Callback<KsaShoppingBagSyncBaseResponse?> {
                    override fun onResponse(
                        call: Call<KsaShoppingBagSyncBaseResponse?>,
                        response: Response<KsaShoppingBagSyncBaseResponse?>
                    ) {
                        // isSuccessful covers HTTP 200 to 299; the body is posted as is and may be
                        // null.
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            // Non-2xx responses are turned into a NotOkException so observers of
                            // the failure LiveData get one Throwable type for server errors.
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    // onFailure covers network and conversion errors where no HTTP response was
                    // handled; the Throwable is forwarded unchanged.
                    override fun onFailure(call: Call<KsaShoppingBagSyncBaseResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Sends model.list unchanged to model.bagId, so items keep whatever store number they already
     * carry. It makes no local WishListManager update.
     */
    fun addItemToWishList(model: BagRequestModel): ApiCall<KsaShoppingBagSyncBaseResponse> {
        return object : ApiCall<KsaShoppingBagSyncBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<KsaShoppingBagSyncBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // No store-number fallback is applied here, in contrast to
                // addItemFromBagToWishList.
                val response = apiHelper.getAWSAddItemRequest(model.list, model.bagId)
                response?.enqueue(object : Callback<KsaShoppingBagSyncBaseResponse?> {
                    override fun onResponse(
                        call: Call<KsaShoppingBagSyncBaseResponse?>,
                        response: Response<KsaShoppingBagSyncBaseResponse?>
                    ) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }

                    override fun onFailure(
                        call: Call<KsaShoppingBagSyncBaseResponse?>, t: Throwable
                    ) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Creates a new wishlist on the server. isShowSnackBarMsg, triggerType and
     * createListBagItemDetail are read only when the response arrives, so their values at that
     * moment decide the side effects. hasUserExceedsWishListLimit defaults to false.
     */
    fun createWishlistItem(
        createListRequestModel: LiveData<CreateListRequestModel>,
        hasUserExceedsWishListLimit: Boolean = false, isShowSnackBarMsg: LiveData<Boolean>,
        triggerType: LiveData<Int>,
        createListBagItemDetail: LiveData<MutableList<ShoppingBagItem>?>,
    ): ApiCall<BagDetail> {
        return object : ApiCall<BagDetail>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<BagDetail>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Precondition: createListRequestModel must hold a value when the call runs,
                // otherwise the !! throws before any request is made.
                val response = apiHelper.createWishlistItem(createListRequestModel.value!!)
                response.enqueue(object : Callback<KsaShoppingBagSyncBaseResponse?> {
                    override fun onResponse(
                        call: Call<KsaShoppingBagSyncBaseResponse?>,
                        response: Response<KsaShoppingBagSyncBaseResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // The local side effects run only when the request carried at least
                            // one item, the response has a body, and createListBagItemDetail holds
                            // a non-empty list. Creating an empty list skips all of them but still
                            // posts success.
                            if (createListRequestModel.value != null) {
                                if (!createListRequestModel.value!!.ShoppingBagItem.isNullOrEmpty()) {
                                    if (!createListRequestModel.value!!.ShoppingBagItem.isEmpty() && response.body() != null) {
                                        val shoppingBagItem = createListBagItemDetail
                                        val showSnackBarMsg = isShowSnackBarMsg
                                        val bagItemType = triggerType
                                        if (shoppingBagItem.value != null && shoppingBagItem.value!!.isNotEmpty()) {
                                            // Registers the new list locally using the bag detail
                                            // of the first returned bag reference, paired with the
                                            // caller's item list rather than items echoed by the
                                            // server.
                                            WishListManager.getInstance()
                                                ?.createNewWishlist(
                                                    response.body()!!.shoppingBagRefList.shoppingBagRef[0].bagDetail,
                                                    shoppingBagItem.value!!
                                                )
                                            // Only an explicit true shows the snackbar; null or
                                            // false skip it. The snackbar is also skipped when no
                                            // WishListManager instance exists.
                                            if (showSnackBarMsg.value == true) {
                                                val wishListManager = WishListManager.getInstance()
                                                if (wishListManager != null) {
                                                    val message =
                                                        context.resources.getString(R.string.item_added)
                                                    wishListManager.showSnackBar(message)
                                                }
                                            }
                                            // When the flag is set, the event carries the first
                                            // item of the list with action ADD. A missing trigger
                                            // type is sent as 0.
                                            if (hasUserExceedsWishListLimit) {
                                                BusHelper.post(
                                                    WishlistAddedEvent(
                                                        shoppingBagItem.value!![0],
                                                        OpenWishlistActionTypes.ADD,
                                                        bagItemType.value ?: 0
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Success always posts the bag detail of the first bag reference,
                            // whether or not the side effects above ran. This requires a non-null
                            // body with at least one reference, since !! and [0] throw otherwise.
                            successResponseLiveData.postValue(response.body()!!.shoppingBagRefList.shoppingBagRef[0].bagDetail)
                            // The analytics event is sent after the success value is posted, with
                            // isSuccess true.
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_create", createResultBundle(true))
                        } else {
                            // Non-2xx responses log the same event name with isSuccess false
                            // before the error is posted.
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_create", createResultBundle(false))
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<KsaShoppingBagSyncBaseResponse?>, t: Throwable) {
                        // Transport failures are logged as unsuccessful too, so every completed
                        // create request produces exactly one event.
                        AnalyticsHelper.getInstance()
                            .firebaseTrack("wishlist_create", createResultBundle(false))
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Builds the event parameters shared by create, delete and rename: a single boolean under
     * "isSuccess". For example, createResultBundle(false) yields a bundle whose only key is
     * "isSuccess", set to false.
     */
    fun createResultBundle(success: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isSuccess", success)
        return bundle
    }

    /**
     * Deletes the list whose id wishlistId holds. On success, the local copy is removed from
     * WishListManager before observers are notified.
     */
    fun deleteWishlist(wishlistId: MutableLiveData<String>): ApiCall<DeleteWishListResponse> {
        return object : ApiCall<DeleteWishListResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<DeleteWishListResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Precondition: wishlistId must hold a value when the call runs, otherwise the !!
                // throws.
                val response = apiHelper.deleteWishList(wishlistId.value!!)
                response.enqueue(object : Callback<DeleteWishListResponse?> {
                    override fun onResponse(
                        call: Call<DeleteWishListResponse?>, response: Response<DeleteWishListResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // The id is read again when the response arrives, so the local removal
                            // uses whatever the LiveData holds at that point. It must still be
                            // non-null here.
                            WishListManager.getInstance()?.deleteWishlist(wishlistId.value!!)
                            successResponseLiveData.postValue(response.body())
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_delete", createResultBundle(true))
                        } else {
                            // A non-2xx response leaves the local list untouched and logs the
                            // delete event with isSuccess false.
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_delete", createResultBundle(false))
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeleteWishListResponse?>, t: Throwable) {
                        // A transport failure likewise leaves WishListManager unchanged.
                        AnalyticsHelper.getInstance()
                            .firebaseTrack("wishlist_delete", createResultBundle(false))
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Fetches all wishlists and reshapes the server's flat bag list into the nested
     * MultiWishListResponse that the rest of the wishlist code consumes, then refreshes
     * WishListManager from it.
     */
    fun getWishlistItems(requestWishlistModel: LiveData<RequestWishlistModel>): ApiCall<MultiWishListResponse> {
        return object : ApiCall<MultiWishListResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<MultiWishListResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Precondition: requestWishlistModel must hold a value when the call runs.
                val response = apiHelper.getWishlistItems(requestWishlistModel.value!!)
                response.enqueue(object : Callback<MultiWishListNewResponse?> {
                    override fun onResponse(
                        call: Call<MultiWishListNewResponse?>,
                        response: Response<MultiWishListNewResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // A 2xx response with a null body still posts an empty
                            // MultiWishListResponse with no lists and no timestamp set.
                            val multiWishListResponse = MultiWishListResponse()
                            val multiWishListNewResponse = response.body()
                            if (multiWishListNewResponse != null) {
                                multiWishListResponse.isBagCreated =
                                    multiWishListNewResponse.isBagCreated
                                val shoppingBags = multiWishListNewResponse.bags
                                val shoppingLists = ArrayList<ShoppingLists?>()
                                // Wrap each bag into the list structure the wishlist screens expect.
                                for (shoppingBag in shoppingBags) {
                                    // Each bag is nested as ShoppingLists, then
                                    // ShoppingBagRefWishlist, then one ShoppingBagRef, then
                                    // BagDetail, so three bags give three ShoppingLists that each
                                    // hold a single reference. The server order is kept.
                                    val shoppingList = ShoppingLists()
                                    val shoppingBagRefList = ShoppingBagRefWishlist()
                                    val shoppingBagRef = ShoppingBagRef()
                                    val bagDetail = BagDetail()
                                    bagDetail.setShoppingBag(shoppingBag)
                                    shoppingBagRef.bagDetail = bagDetail
                                    shoppingBagRefList.setShoppingBagRef(shoppingBagRef)
                                    shoppingList.setmShoppingBagRefList(shoppingBagRefList)
                                    shoppingLists.add(shoppingList)
                                }
                                // The timestamp is the device clock at conversion time, in epoch
                                // milliseconds, not a value sent by the server.
                                multiWishListResponse.lastUpdatedTime = System.currentTimeMillis()
                                multiWishListResponse.setmShoppingLists(shoppingLists)
                            }
                            // The posted object is the same instance then handed to
                            // WishListManager, so both see the same lists.
                            // WishListManager.getInstance() must be non-null here or the !!
                            // throws.
                            successResponseLiveData.postValue(multiWishListResponse)
                            // updateShoppingList receives the converted response, and its result
                            // feeds prepareMultiWishListDataView, so the list update happens
                            // before the view data is prepared.
                            WishListManager.getInstance()!!.prepareMultiWishListDataView(WishListManager.getInstance()!!.updateShoppingList(multiWishListResponse))
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<MultiWishListNewResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Removes model.list from the bag model.bagId on the server. It makes no local WishListManager
     * change and logs no analytics, so callers handle any local removal.
     */
    fun removeItemFromWishList(model: BagRequestModel): ApiCall<KsaShoppingBagSyncBaseResponse> {
        return object : ApiCall<KsaShoppingBagSyncBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<KsaShoppingBagSyncBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // If apiHelper returns no Call, nothing is enqueued and no LiveData value is
                // posted.
                val response = apiHelper.removeWishlistItem(model.list, model.bagId)
                response?.enqueue(object : Callback<KsaShoppingBagSyncBaseResponse?> {
                    override fun onResponse(
                        call: Call<KsaShoppingBagSyncBaseResponse?>,
                        response: Response<KsaShoppingBagSyncBaseResponse?>
                    ) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    override fun onFailure(
                        call: Call<KsaShoppingBagSyncBaseResponse?>, t: Throwable
                    ) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Renames a list on the server. On success, the new name is applied locally from the request
     * values, not from the response body.
     */
    fun renameWishListItem(renameListRequestModel: LiveData<RenameWishListRequestModel>): ApiCall<ShoppingBags> {
        return object : ApiCall<ShoppingBags>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<ShoppingBags>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Precondition: renameListRequestModel must hold a value when the call runs.
                val response = apiHelper.renameWishlistItem(renameListRequestModel.value!!)
                response.enqueue(object : Callback<ShoppingBags?> {
                    override fun onResponse(
                        call: Call<ShoppingBags?>, response: Response<ShoppingBags?>
                    ) {
                        if (response.isSuccessful) {
                            // A missing bagId or bagName becomes an empty string through orEmpty
                            // instead of throwing, and the LiveData is read again at response
                            // time.
                            WishListManager.getInstance()?.renameWishList(renameListRequestModel.value?.bagId.orEmpty(),renameListRequestModel.value?.bagName.orEmpty())
                            successResponseLiveData.postValue(response.body())
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_rename", createResultBundle(true))
                        } else {
                            // A non-2xx response leaves the local name unchanged and logs the
                            // rename event with isSuccess false.
                            AnalyticsHelper.getInstance()
                                .firebaseTrack("wishlist_rename", createResultBundle(false))
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<ShoppingBags?>, t: Throwable) {
                        // A transport failure also counts as a failed rename in analytics.
                        AnalyticsHelper.getInstance()
                            .firebaseTrack("wishlist_rename", createResultBundle(false))
                        failureResponseLiveData.postValue(t)
                    }

                })
            }
        }
    }

    /**
     * Looks up stock for one item at storeId and stores the result on that item, then pushes the
     * item into WishListManager under bagId.
     */
    fun syncWishListItemQty(
        storeId: String, item: RetailItemCommunication, bagId: String
    ): ApiCall<StockAvailabilityResponse> {
        return object : ApiCall<StockAvailabilityResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<StockAvailabilityResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // If apiHelper returns no Call, nothing is enqueued and neither LiveData gets a
                // value.
                val response = apiHelper.getProductStockInfoRequest(storeId, item)
                response?.enqueue(object : Callback<StockAvailabilityResponse?> {
                    override fun onResponse(
                        call: Call<StockAvailabilityResponse?>, response: Response<StockAvailabilityResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // This changes the caller's RetailItemCommunication object in place,
                            // and a null body is stored too, clearing any earlier stock value.
                            item.stockAvailability = response.body()
                            // The item is updated locally before observers receive the stock
                            // response.
                            WishListManager.getInstance()?.updateItemWishList(bagId, item)
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    // On failure, the item keeps its previous stockAvailability and the manager is
                    // not touched.
                    override fun onFailure(call: Call<StockAvailabilityResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Sends the full item list together with model.bagId and model.bagName as a single update. It
     * does not update WishListManager and logs no analytics.
     */
    fun updateItemWishList(model: BagRequestModel): ApiCall<ShoppingBags> {
        return object : ApiCall<ShoppingBags>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<ShoppingBags>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                val response = apiHelper.getAWSUpdateItemRequest(model.list, model.bagId, model.bagName)
                // If apiHelper returns no Call, nothing is enqueued and neither LiveData gets a
                // value.
                response?.enqueue(object : Callback<ShoppingBags?> {
                    override fun onResponse(
                        call: Call<ShoppingBags?>, response: Response<ShoppingBags?>
                    ) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<ShoppingBags?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

    /**
     * Requests an in-store purchase code for a bag. A null model sends an empty string as the bag
     * id.
     */
    fun createIspc(model: BagRequestModel?): ApiCall<ISPCResponse> {
        return object : ApiCall<ISPCResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<ISPCResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // model?.bagId ?: "" turns both a null model and a null bagId into "".
                val response = apiHelper.createIspc(model?.bagId ?: "")
                response.enqueue(object : Callback<ISPCResponse?> {
                    override fun onResponse(call: Call<ISPCResponse?>, response: Response<ISPCResponse?>) {
                        if (response.isSuccessful) {
                            // The code is saved locally only when it is non-null and not blank. In
                            // that case WishListManager.getInstance() must be non-null, or the !!
                            // throws.
                            if (response.body()?.inStorePurchaseCode.isNullOrBlank().not())
                                WishListManager.getInstance()!!
                                    .saveIspc(model?.bagId, response.body()?.inStorePurchaseCode)
                            // The response body is posted whether or not a code was saved, so
                            // observers must check inStorePurchaseCode themselves.
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response, context
                                )
                            )
                        }
                    }

                    // On failure, nothing is saved and the Throwable is posted unchanged.
                    override fun onFailure(call: Call<ISPCResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }

}
