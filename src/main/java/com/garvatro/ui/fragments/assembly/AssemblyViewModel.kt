/*
 * Holds the state of the assembly selection screen: the assembly and non-assembly product lists,
 * the selected count, and the assembly total as both a number and a formatted string. getAllData
 * must run first, since it fills the lists and the lateinit mDeliveryHomeData that every price
 * calculation reads. Selection changes mutate the Product objects in assemblyList and then go
 * through calculatePriceWithAssembly, which refreshes the total, the count and the toolbar flag in
 * that order. onClick hands the list and a summary back to DeliveryStockManager and fires
 * applyBtnClicked.
 */
package com.garvatro.ui.fragments.assembly

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.binding.errors.MiscUtils
import app.checkout.repository.CheckoutStartSource
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel
import com.tortalio.api.managers.DeliveryStockManager

class AssemblyViewModel(private val checkoutRepository: CheckoutStartSource) : DeliveryViewModel() {
    val mIsProductListShow = ObservableBoolean(false)
    val assemblyList = MutableLiveData<List<Product>>()
    val nonAssemblyProductList = MutableLiveData<List<Product>>()
    lateinit var mDeliveryHomeData: HDAndAssemblyResponse
    val assemblyCostFree = MutableLiveData<Event<Unit>>()
    val mAssemblyTotPrice = MutableLiveData<Float>()
    val mTotalAssemblyPrice = MutableLiveData<String>()
    val mSelectedAssemblyCount = ObservableInt()
    val isDeliveryAndAssemblyTBarShown = ObservableBoolean()
    lateinit var applyBtnClicked : MutableLiveData<Event<Unit>>


    init {
        applyBtnClicked = MutableLiveData()
    }

    fun arrowOnClicked(){
        if (mIsProductListShow.get()){
            mIsProductListShow.set(false)
        }else {
            mIsProductListShow.set(true)
        }
    }

    fun getAllData(){
        // Products go through copy() before being stored; the manager receives the edited assembly
        // list again only in onClick.
        assemblyList.value = DeliveryStockManager.getInstance().getAssemblyProductList().map { it.copy() }
        nonAssemblyProductList.value = DeliveryStockManager.getInstance().getNonAssemblyProductList().map { it.copy() }
        mDeliveryHomeData = DeliveryStockManager.getInstance().homeDeliveryAssemblyResponse
        calculatePriceWithAssembly()
        // The list of products without assembly opens by default only when it has something in it.
        if (nonAssemblyProductList.value!!.isNotEmpty()){
            mIsProductListShow.set(true)
        }else {
            mIsProductListShow.set(false)
        }
    }

    fun onClick(view: View?) {
        var selectedAssemblyData = SelectedAssemblyDataModel()

        // Reads the total after any minimum-charge adjustment, so it can differ from the plain sum
        // of item prices.
        selectedAssemblyData.selAssemblyTotalPrice = mAssemblyTotPrice.value
        selectedAssemblyData.selectedAssemblyCount = getSelectedProductCount().get()
        selectedAssemblyData.totalNumberOfAssemblyProduct = assemblyList.value!!.size

        DeliveryStockManager.getInstance().updateProductForAssemblyList(assemblyList.value!!)
        DeliveryStockManager.getInstance().udpateSelectedAssemblyData(selectedAssemblyData)
        applyBtnClicked.postValue(Event<Unit>(Unit))
    }

    fun calculatePriceWithAssembly() {
        var assemblyCount: Int = 0
        mAssemblyTotPrice.value = 0f
        mTotalAssemblyPrice.value = MiscUtils.getFractionDigitsFormattedPrice(mAssemblyTotPrice.value!!)
        // Only selected items count; an unselected item's leftover assemblyItemPrice is ignored.
        assemblyList.value!!.forEach {
            if (it.isAssemblySelected){
                val total = mAssemblyTotPrice.value!! + it.assemblyItemPrice
                mTotalAssemblyPrice.value = MiscUtils.getFractionDigitsFormattedPrice(total)
                mAssemblyTotPrice.value = total
                assemblyCount += 1
            }
        }
        // A selection that costs less than the minimum charge is billed at the minimum
        if ((mAssemblyTotPrice.value!!).toFloat() < mDeliveryHomeData.minimumAssemblyCharges!!.toFloat() && assemblyCount>0) {
            // Example: selected prices 30 and 45 sum to 75, and with a minimum of 100 both the
            // float and the formatted string become 100. With nothing selected the total stays 0,
            // and a null minimumAssemblyCharges throws.
            mTotalAssemblyPrice.value = MiscUtils.getFractionDigitsFormattedPrice(mDeliveryHomeData.minimumAssemblyCharges!!.toFloat())
            mAssemblyTotPrice.value = mDeliveryHomeData.minimumAssemblyCharges!!.toFloat();
        }
        // Must come before the toolbar check, which reads the count this call stores.
        getSelectedProductCount()
        isDeliveryAndAssemblyToolBarShown()
    }

    fun getSelectedProductCount():ObservableInt{
        var count = 0
        assemblyList.value!!.forEach {
            if ( it.isAssemblySelected){
                count += 1
            }
        }
        mSelectedAssemblyCount.set(count)
        return mSelectedAssemblyCount
    }

    fun isDeliveryAndAssemblyToolBarShown() {
        if (mSelectedAssemblyCount.get()>0){
            isDeliveryAndAssemblyTBarShown.set(true)
        }
        else {
            isDeliveryAndAssemblyTBarShown.set(false)
        }
    }

    fun checkIfAllAssemblySelected(): Boolean {
        // An empty list gives an empty range and returns true, so selectAllAssemblyClick then
        // takes the uncheck branch and changes nothing.
        for (i in 0..assemblyList.value!!.size-1){
            if (!assemblyList.value!![i].isAssemblySelected){
                return false
            }
        }
        return true
    }

    /**
     * Switches between all selected and all cleared; a partial selection becomes all selected,
     * with each price reset from assemblyCost.
     */
    fun selectAllAssemblyClick() {
        if (checkIfAllAssemblySelected()){
            //uncheck all
            for ( i in 0..assemblyList.value!!.size-1){
                assemblyList.value!![i].isAssemblySelected = false
            }

        }else {
            //check all
            for ( i in 0..assemblyList.value!!.size-1){
                assemblyList.value!![i].isAssemblySelected = true
                assemblyList.value!![i].assemblyItemPrice = assemblyList.value!![i].assemblyCost.toFloat()
            }
        }

        calculatePriceWithAssembly()
    }
}
