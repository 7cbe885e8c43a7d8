/*
 * Keeps the inputs and results for choosing a preferred store. Item number, item type and store id
 * are held as LiveData inputs, and a lazily built repository call fetches the store list from
 * them. A successful response is wrapped in an Event and sent out again through one private
 * LiveData. The shown list and the selected index live in Compose state, which the UI replaces
 * directly. Set the entry flags before the first read of fetchStoreListHandler, because they
 * decide which repository call is made.
 */
package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.provider.ProductRepository
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse
import com.selravik.shared.store.model.navigeraStore.Store
import com.tortalio.api.base.BaseViewModel

class ChangePreferredStoreVM(productDetailRepository: ProductRepository) : BaseViewModel() {

    private val repository = productDetailRepository
    var isFromProfileScreen = false
    var isFromScan = false

    /**
     * This is the single output for every successful load: each success posts a new Event into it,
     * and no new LiveData is created.
     */
    private val storeListResult = MutableLiveData<Event<NavigeraStoreApiResponse>>()

    private val itemNoInput = MutableLiveData<String>()
    private val itemNo: LiveData<String>
        get() = itemNoInput

    private val itemTypeInput = MutableLiveData<String>()
    private val itemType: LiveData<String>
        get() = itemTypeInput

    private val storeIdInput = MutableLiveData<String>()
    private val storeId: LiveData<String>
        get() = storeIdInput

    private val retailItemCommInput = MutableLiveData<RetailItemCommunication>()
    private val retailItemComm: LiveData<RetailItemCommunication>
        get() = retailItemCommInput

    /**
     * It is exposed read-only as storeList, and Compose tracks changes because the backing list is
     * snapshot state.
     */
    private val storeListState = mutableStateListOf<Store>()
    val storeList: List<Store> = storeListState

    /**
     * It starts at -1 until setSelectedPos is called.
     */
    private val selectedPosInput = mutableStateOf(-1)
    val selectedPos: State<Int> = selectedPosInput


    private val storeListLiveInput = MutableLiveData<List<Store>>()
    private val storeListLive: LiveData<List<Store>>
        get() = storeListLiveInput

    /**
     * The three inputs start as empty strings, so they already hold a value before any setter
     * runs.
     */
    init {
        itemNoInput.value = ""
        itemTypeInput.value = ""
        storeIdInput.value = ""
    }

    /**
     * Evaluated once on first access, so the flags must be set before then; changing the flags
     * afterwards does not re-run this.
     */
    val fetchStoreListHandler: ApiCall<NavigeraStoreApiResponse> by lazy {
        if (isFromProfileScreen && isFromScan) {
            repository.getStoreListInProfile()
        } else {
            repository.getStoreList(itemNo, itemType, storeId)
        }
    }
    val fetchStoreListSuccess: LiveData<Event<NavigeraStoreApiResponse>> by lazy {
        // switchMap runs loadStoreList on each success value. Because that posts asynchronously,
        // observers get the Event on a later main-thread pass.
        fetchStoreListHandler.isSuccessful().switchMap { loadStoreList(it) }
    }


    private fun loadStoreList(storeList: NavigeraStoreApiResponse): LiveData<Event<NavigeraStoreApiResponse>> {
        storeListResult.postValue(Event(storeList))
        return storeListResult
    }

    /**
     * This uses setValue, so it must be called on the main thread, unlike
     * updateRetailItemComObject.
     */
    fun setItemNo(itemNo: String) {
        this.itemNoInput.value = itemNo
    }

    fun setItemType(itemType: String) {
        this.itemTypeInput.value = itemType
    }

    fun setStoreID(storeID: String) {
        this.storeIdInput.value = storeID
    }

    /**
     * postValue may be called from any thread, and the value arrives later on the main thread.
     */
    fun updateRetailItemComObject(retailItemCommunication: RetailItemCommunication) {
        this.retailItemCommInput.postValue(retailItemCommunication)
    }

    /**
     * The list is cleared first, so entries from earlier calls are replaced and not added to.
     */
    fun updateStoreList(storeRefList: ArrayList<Store>) {
        storeListState.clear()
        storeListState.addAll(storeRefList)
    }

    fun setSelectedPos(pos: Int) {
        selectedPosInput.value = pos
    }


    var isFromPIP: Boolean = false


}
