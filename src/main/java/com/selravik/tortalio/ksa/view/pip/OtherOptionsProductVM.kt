/*
 * Holds the state of an other-options product view: selection lists, the current retail item and
 * done-button clicks, pushed in by update methods and exposed as read-only LiveData.
 * fetchCategoryProductDetail copies the chosen option's first item reference into itemNo and
 * itemType, shows loading and fires the repository call built from those LiveData. Each success is
 * posted to fetchProductDetailsSuccess as an Event.
 */
package com.selravik.tortalio.ksa.view.pip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.provider.ProductRepository
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.tortalio.api.base.BaseViewModel

class OtherOptionsProductVM(productDetailRepository: ProductRepository) : BaseViewModel() {
    private val retailItemCommunicationMutable = MutableLiveData<RetailItemCommunication>()
    val retailItemCommunication: LiveData<RetailItemCommunication> = retailItemCommunicationMutable
    private val categoryOptionListMutable = MutableLiveData<ArrayList<GPRCommSelectionCriteriaValue>>()
    val categoryOptionList: LiveData<ArrayList<GPRCommSelectionCriteriaValue>> = categoryOptionListMutable

    // Holds the data object for the Gpr Selection criteria
    private val gprCommSelectionListMutable = MutableLiveData<ArrayList<GPRCommSelectionCriteria>>()
    val gprCommSelectionList: LiveData<ArrayList<GPRCommSelectionCriteria>> = gprCommSelectionListMutable

    private val doneButtonClickMutable = MutableLiveData<Event<Unit>>()
    val doneButtonClickListener: LiveData<Event<Unit>> = doneButtonClickMutable


    /**
     * These are handed to the repository when fetchProductDetailsHandler is built, so they must
     * stay declared above it, as property initializers run in order.
     */
    private var itemNoMutable = MutableLiveData<String>()
    private val itemNo: LiveData<String> = itemNoMutable

    private var itemTypeMutable = MutableLiveData<String>()
    private val itemType: LiveData<String> = itemTypeMutable

    private var pendingStringMutable = MutableLiveData<String>()
    private val pendingString: LiveData<String> = pendingStringMutable

    private var storeIdMutable = MutableLiveData<String>()
    private val storeId: LiveData<String> = storeIdMutable

    private var productDetailResult = MutableLiveData<Event<RetailItemCommunication>>()
    private var stockAvailabilityMutable = MutableLiveData<StockAvailabilityResponse>()

    val fetchProductDetailsHandler: ApiCall<RetailItemCommunication> = productDetailRepository.getProductDetailsFromMiddleWareApi(itemNo, itemType)
    /**
     * Each success is posted into the one productDetailResult, which is also returned, so
     * observers keep a single stream; postValue delivers it on a later main-thread pass.
     */
    val fetchProductDetailsSuccess: LiveData<Event<RetailItemCommunication>> =
            fetchProductDetailsHandler.isSuccessful().switchMap { out ->
                handleProductDetailsResponse(out)
            }


    private fun handleProductDetailsResponse(retailItemCommunication: RetailItemCommunication): LiveData<Event<RetailItemCommunication>> {
        productDetailResult.postValue(Event(retailItemCommunication))
        return productDetailResult
    }

    /**
     * Only the first item reference is used: for refs [A, B], A loads. If the outer or inner list
     * is null or empty, nothing is set and no call is made.
     */
    fun fetchCategoryProductDetail(position: Int, mSelectedItem: GPRCommSelectionCriteriaValue) {
        if (mSelectedItem.itemRefList != null && mSelectedItem.itemRefList.itemRefList?.isNotEmpty() == true && mSelectedItem.itemRefList.itemRefList.size > 0) {
            // The setters assign synchronously, so the values are in place before callApi.
            setItemNo(mSelectedItem.itemRefList.itemRefList[0].itemNo)
            setItemType(mSelectedItem.itemRefList.itemRefList[0].itemType)
            setStoreID(AppConfigManager.getInstance().favStoreId)
            setIsLoading(true)
            fetchProductDetailsHandler.callApi()
        }
    }

    /**
     * Uses value, not postValue, so the setters must run on the main thread.
     */
    fun setItemNo(itemNo: String) {
        itemNoMutable.value = itemNo
    }

    fun setItemType(itemType: String) {
        itemTypeMutable.value = itemType
    }

    fun setStoreID(storeID: String) {
        storeIdMutable.value = storeID
    }

    var categorySelectionId: String = ""

    /**
     * postValue lets the update methods run on any thread; if several posts come before delivery,
     * observers see only the last.
     */
    fun updateCategoryOptionList(selectionCriteriaList: ArrayList<GPRCommSelectionCriteriaValue>) {
        categoryOptionListMutable.postValue(selectionCriteriaList)
    }

    fun updateGPRCommSelectionList(gprCommSelectionList: ArrayList<GPRCommSelectionCriteria>) {
        gprCommSelectionListMutable.postValue(gprCommSelectionList)
    }

    fun updateRetailItemComObject(retailItemCommunication: RetailItemCommunication) {
        retailItemCommunicationMutable.postValue(retailItemCommunication)
    }

    /**
     * Each click posts a new Event object.
     */
    fun clickOnDoneButton() {
        doneButtonClickMutable.postValue(Event(Unit))
    }

}
