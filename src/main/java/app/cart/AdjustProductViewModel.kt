/*
 * Holds the state for a screen where the shopper adjusts cart items flagged by a stock check. On
 * construction it reads the stock status from the DeliveryStockManager singleton. It copies the
 * matching product group from the CartModel repository into adjustProductList, and any available
 * products into availableProductsList. Counts and button visibility are then derived from those
 * two lists and their removal flags. updateProductList sends the kept items to the cart update
 * call, and it must run before observers read getHomeDeliveryDataFailed, which is only assigned
 * there.
 */
package app.cart

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.binding.errors.joinList
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.base.AppConfigManager
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.UpdateProduct
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.DeliveryStockManager.StockStatusType
import com.mivenix.mcommerce.MCommManager

class AdjustProductViewModel(private val adjustProductRepository: CartModel): DeliveryViewModel() {
    /**
     * Starts false and becomes true once updateProductList has issued the update request, so
     * observers can react after the call starts.
     */
    val listenClickEvent = MutableLiveData<Boolean>()
    val toolbar = ObservableField<String>()
    /**
     * Toggled by onArrowIconClicked; loadProductLists also resets it to true when available
     * products exist.
     */
    val isArrowIconClicked = ObservableField(true)
    val isValidationFailed = ObservableField(false)
    val errorMessage = ObservableField("")
    /**
     * These two hold View visibility constants and are always set as opposites, both in init and
     * in checkNoProductIsInAvailableState.
     */
    val showApplyButton = MutableLiveData<Int>()
    val showReturnToCartButton = MutableLiveData<Int>()
    val adjustProductList = MutableLiveData<List<Product>>()
    /**
     * Returns the same LiveData instance as adjustProductList, not a copy.
     */
    val adjustReqProductList: MutableLiveData<List<Product>>
        get() = adjustProductList

    val availableProductsList = MutableLiveData<List<Product>>()
    val avaialableProductList: MutableLiveData<List<Product>>
        get() = availableProductsList
    /**
     * Assigned only in updateProductList, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getHomeDeliveryDataFailed : LiveData<Event<Throwable>>
    /**
     * Null until the first updateProductList call, which replaces it each time.
     */
    var genericResponseHandler: ApiCall<HDAndAssemblyResponse>? = null
        private set


    val stockStatusType =  MutableLiveData<StockStatusType>()

    /**
     * loadProductLists reads the status straight from the manager, while refreshStockStatus stores
     * it in stockStatusType, which every count method below compares against.
     */
    init {
        listenClickEvent.value = false
                isValidationFailed.set(false)
        showApplyButton.value = View.VISIBLE
        showReturnToCartButton.value = View.GONE
        errorMessage.set("")
                loadProductLists()
                refreshStockStatus()
    }

    /**
     * Caches the manager's current status in the LiveData and returns that same value.
     */
    private fun refreshStockStatus(): StockStatusType?{
        stockStatusType.value= DeliveryStockManager.getInstance().getProductStockStatus()
        return stockStatusType.value
    }


    /**
     * Each product is copied with copy(), so removal flags toggled on this screen don't touch the
     * repository's objects. BOTH_OUT_OF_STOCK_AND_AVAILABLE loads only the out-of-stock group
     * here, and its in-stock items arrive through the available list below. Any other status
     * leaves adjustProductList unset.
     */
    private fun loadProductLists(){
        when(DeliveryStockManager.getInstance().getProductStockStatus()){
            StockStatusType.LOW_IN_STOCK -> {
                adjustProductList.value = adjustProductRepository.getLowOfStockProducts().map{it.copy()} as MutableList<Product>
            }
            StockStatusType.OUT_OF_STOCK -> {
                adjustProductList.value= adjustProductRepository.getOutOfStockProducts().map{it.copy()} as MutableList<Product>
            }
            StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK -> {
                adjustProductList.value= adjustProductRepository.getBothLowAndOutOfStock().map{it.copy()} as MutableList<Product>
            }
            StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE ->{
                adjustProductList.value= adjustProductRepository.getOutOfStockProducts().map{it.copy()} as MutableList<Product>

            }
            else -> {}
        }
        // Available products are loaded whatever the stock status is.
        if(adjustProductRepository.getAvailbleProducts()!=null && adjustProductRepository.getAvailbleProducts().isNotEmpty()) {

            availableProductsList.value =
                adjustProductRepository.getAvailbleProducts().map { it.copy() } as MutableList<Product>

            isArrowIconClicked.set(true)
        }
    }

    /**
     * Counts the items an update would keep. These are adjust-list products with stock above zero,
     * not removed and with isAvailableInMWDB true, plus any non-removed available products. A
     * total of zero shows only the return-to-cart button; otherwise only Apply shows. Example: one
     * out-of-stock item and one removed available item give zero, so Apply is hidden.
     */
    fun checkNoProductIsInAvailableState(){
        if(availableProductsList.value!=null && availableProductsList.value?.size!! > 0) {
            if ((adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>).joinList(
                    availableProductsList.value?.filter { it.isProductRemoved == false } as List<Product>
                ).size == 0
            ) {
                    showApplyButton.value = View.GONE
                    showReturnToCartButton.value = View.VISIBLE
            } else {
                showApplyButton.value = View.VISIBLE
                showReturnToCartButton.value = View.GONE
            }
        }else{
            if ((adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>).size == 0) {
                showApplyButton.value = View.GONE
                showReturnToCartButton.value = View.VISIBLE
            } else {
                showApplyButton.value = View.VISIBLE
                showReturnToCartButton.value = View.GONE
            }
        }
    }
    /**
     * Uses the same keep rule as checkNoProductIsInAvailableState, but only under
     * BOTH_LOW_AND_OUT_OF_STOCK; every other status gives 0.
     */
    fun getLowOutOfStockAndAvailableProductCount():Int?{
        return if(stockStatusType.value==StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK){
            if(availableProductsList.value!=null && availableProductsList.value?.size!! > 0) {
                 (adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>).joinList(
                     availableProductsList.value?.filter { it.isProductRemoved == false } as List<Product>
                ).size
            }else{
                (adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>).size
            }
        }else 0
    }
    /**
     * Under LOW_IN_STOCK this counts every non-removed product in both lists, with no stock
     * filter; any other status gives 0.
     */
    fun getLowofStockAndAvailableListCount():Int?{
        return if(stockStatusType.value==StockStatusType.LOW_IN_STOCK){
                if(availableProductsList.value!=null && availableProductsList.value?.size!! > 0)
                   (adjustProductList.value?.filter { it.isProductRemoved == false } as ArrayList<Product>).joinList(availableProductsList.value?.filter { it.isProductRemoved == false } as List<Product>).size
                   else adjustProductList.value?.filter { it.isProductRemoved == false }?.size
        }else 0
    }

    /**
     * Counts products whose stock is below the requested quantity. Example: quantity 5 with 2 in
     * stock counts under both statuses. With 0 in stock it counts only under LOW_IN_STOCK, since
     * the BOTH_LOW_AND_OUT_OF_STOCK branch also requires stock above zero and isAvailableInMWDB
     * true.
     */
    fun getLowofStockListCount():Int?{
        return when (stockStatusType.value) {
            StockStatusType.LOW_IN_STOCK -> adjustProductList.value?.filter { (it.quantityAvailableInStock< it.quantity && it.isProductRemoved == false) }!!.size
            StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK -> adjustProductList.value?.filter { (it.quantityAvailableInStock< it.quantity && it.isAvailableInMWDB == true && it.quantityAvailableInStock > 0 && it.isProductRemoved == false) }!!.size
            else -> 0
        }
    }

    /**
     * Returns 0 both for other statuses and when the available list is unset.
     */
    fun getOutOfStockAndAvailableProductCount():Int?{
        return if(stockStatusType.value==StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE)
           availableProductsList.value?.filter { it.isProductRemoved == false }?.size?:0
          else{0}
    }

    fun getOutofStockListCount():Int?{
       // Counts adjust-list products with zero stock or with isAvailableInMWDB not true. It
       // ignores the stock status and removal flags, and gives null while the list is unset.
       return adjustProductList.value?.filter { !(it.quantityAvailableInStock!=0 && it.isAvailableInMWDB == true) }?.size
    }

    /**
     * Sums price times quantity as Float. The result is true only when free delivery is enabled,
     * the total is at least the minimum but below the eligibility amount, and the order type
     * equals PALLET ignoring case. Example: minimum 50, eligibility 100, total 80 on a pallet
     * order gives true.
     */
    fun isFreeDeliveryNotEligibleForInStock(items: List<Product>): Boolean {
        var totalAmount = 0f
        for(item in items) {
            totalAmount += item.price * item.quantity
        }
        return if(AppConfigManager.getInstance().enableFreeDelivery()
            && totalAmount<AppConfigManager.getInstance().freeDeliveryEligibilityAmount && totalAmount>=AppConfigManager.getInstance().freeDeliveryMinAmount
            && getDeliveryOrderType().equals("PALLET",true)){
            true
        } else{
            false
        }
    }

    fun onArrowIconClicked(){
        if(isArrowIconClicked.get()!!){
            isArrowIconClicked.set(false)
        }else{
            isArrowIconClicked.set(true)
        }
    }

    /**
     * Passes the error to the base class failure handler with the current order type and fixed
     * context labels.
     */
    private fun handleStockCheckFailure(e: Throwable) : LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "stock check")
    }

    /**
     * Removed items from both lists are reported through updateDeletedList. The kept items, chosen
     * by the same rule as checkNoProductIsInAvailableState, become the payload sent to
     * updateShoppingCart for the current draft order id.
     */
    fun updateProductList(){
        val completeList : ArrayList<Product>
        if(availableProductsList.value!=null && availableProductsList.value?.size!! > 0) {
            DeliveryStockManager.getInstance().updateDeletedList((adjustProductList.value?.filter { it.isProductRemoved } as ArrayList<Product>).joinList(availableProductsList.value?.filter { it.isProductRemoved } as List<Product>))
             completeList = (adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>).joinList(availableProductsList.value?.filter { it.isProductRemoved == false } as List<Product>)

        }else{
            DeliveryStockManager.getInstance().updateDeletedList(adjustProductList.value?.filter { it.isProductRemoved } as ArrayList<Product>)
            completeList = adjustProductList.value?.filter { (it.quantityAvailableInStock > 0) && it.isProductRemoved == false && it.isAvailableInMWDB == true } as ArrayList<Product>
        }
        genericResponseHandler = adjustProductRepository.updateShoppingCart(
                MCommManager.getInstance().draftOrderId, UpdateProduct(completeList)
                )
        // switchMap routes each failure emitted by the new request into the base class handling;
        // the !! needs isFailed() on the fresh handler to be non-null.
        getHomeDeliveryDataFailed = Transformations.switchMap(genericResponseHandler?.isFailed()!!) { e -> handleStockCheckFailure(e) }
        // postValue queues the change for the main thread, so observers see true only after the
        // current main-thread work ends.
        listenClickEvent.postValue(true)
    }

    fun updateToolbarTitle(title:String){
            toolbar.set(title)
    }

    /**
     * Only defers to the base class; this class adds no cleanup of its own.
     */
    override fun onCleared() {
        super.onCleared()
    }

}
