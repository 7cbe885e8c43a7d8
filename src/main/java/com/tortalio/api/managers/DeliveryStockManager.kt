/*
 * Keeps one shared instance that holds the latest home-delivery-and-assembly response and sorts
 * the checkout's product list into stock and assembly groups. That product list is owned by
 * CheckoutManager.updatedProductList. Server responses come in through prepareStockProductList,
 * updateDeliveryResponseAndClearData or updateStockProductListFromDateTime. Each of these rewrites
 * the shared list and clears the cached groups through resetList. The get...ProductList accessors
 * build each group lazily from the shared list and hand back the same mutable instance. The status
 * methods turn the stored business code and delivery charge types into ResponseCodeStatus and
 * StockStatusType values.
 */
package com.tortalio.api.managers

import androidx.lifecycle.MutableLiveData
import app.checkout.util.CheckoutConstants
import app.checkout.util.joinList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.DeliveryChargesInfo
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.selravik.shared.util.StorePriceUtils

class DeliveryStockManager {

    companion object {
        /**
         * Holds the shared instance, which getInstance creates on first use; it is a public var,
         * so other code can also replace it.
         */
        var context: DeliveryStockManager? = null

        /**
         * The second null check inside the lock stops two threads that both passed the first check
         * from each creating their own instance.
         */
        fun getInstance(): DeliveryStockManager {
            if (context == null) {
                synchronized(DeliveryStockManager::class.java) {
                    if (context == null) {
                        context = DeliveryStockManager()
                    }
                }
            }
            return context!!
        }
    }

    /**
     * Carries the user's choice from the stock-check dialog; init sets it to NOTHING so observers
     * start with a defined value.
     */
    val userSelectsContinueInStockCheckFailed = MutableLiveData<OptionSelectedInStockCheckDialog>()
    private val bothLowAndOutOfStockList = ArrayList<Product>()
    private val reservedProductList = ArrayList<Product>()
    private val deferredProductList = ArrayList<Product>()
    private val deliveryChargesList = ArrayList<DeliveryChargesInfo>()
    private val lowInStockProductList = ArrayList<Product>()
    private val outOfStockProductList = ArrayList<Product>()
    private val availableProductList = ArrayList<Product>()
    private val pendingStockList = ArrayList<Product>()
    private val assemblyProductList = ArrayList<Product>()
    private val nonAssemblyProductList = ArrayList<Product>()
    /**
     * Only this class can replace the response. Callers can still change its fields, and
     * updateStockProductListFromDateTime overwrites its businessCode.
     */
    var homeDeliveryAssemblyResponse: HDAndAssemblyResponse = HDAndAssemblyResponse()
        private set
    private var selectedAssemblyData = SelectedAssemblyDataModel()


    private val deletedProductList = ArrayList<Product>()

    /**
     * Reads CheckoutManager's list on every access, so the result tracks later clear/addAll calls
     * on that same list.
     */
    val productList: ArrayList<Product>
        get() = CheckoutManager.getInstance().updatedProductList


    /**
     * Returns the stored model by reference; resetList swaps in a fresh empty model.
     */
    val updatedSelectedAssemblyData: SelectedAssemblyDataModel
        get() = selectedAssemblyData


    init {
        userSelectsContinueInStockCheckFailed.value = OptionSelectedInStockCheckDialog.NOTHING
    }

    /**
     * Clamps stock into 0..99, so a stock of 150 counts as 99 and -3 counts as 0. A request for
     * 120 with 150 in stock therefore counts as low in stock.
     */
    private fun getAvailableQuantity(product: Product): Int {
        val availableQty = product.quantityAvailableInStock
        return when {
            availableQty > 99 -> 99
            availableQty < 0 -> 0
            else -> availableQty
        }
    }


    /**
     * Takes products that allow assembly and are in MWDB. Products whose assembly cost is 0.0 are
     * deep-copied through a Gson round trip with isAssemblySelected set, so the shared list
     * entries stay unchanged. Charged products are added by reference and placed ahead of the free
     * copies. The result is appended without clearing, so callers rely on resetList.
     */
    private fun buildAssemblyProductList() {
        val assemblyRequiredList = CheckoutManager.getInstance().updatedProductList.filter { it.isAssemblyApplicable && it.isAvailableInMWDB }
        val assemblyFreeList = ArrayList<Product>()
        val assemblyChargesList = ArrayList<Product>()

        assemblyRequiredList.forEach {
            if (it.assemblyCost == 0.0) {
                val json = Gson().toJson(it)
                val type = object : TypeToken<Product>() {}.type
                val productModel: Product = Gson().fromJson(json, type)
                productModel.isAssemblySelected = true
                assemblyFreeList.add(productModel)
            } else {
                assemblyChargesList.add(it)
            }
        }

        val combinedList = ArrayList<Product>()
        combinedList.addAll(assemblyChargesList)
        combinedList.addAll(assemblyFreeList)

        assemblyProductList.addAll(combinedList)
    }

    /**
     * A product is available when its clamped stock covers the requested quantity and it is in
     * MWDB, e.g. stock 5 and quantity 5.
     */
    private fun buildAvailableProductList() {
        val updatedProductList = CheckoutManager.getInstance().updatedProductList
        availableProductList.addAll(
            updatedProductList.filter { getAvailableQuantity(it) >= it.quantity && it.isAvailableInMWDB }
        )
    }

    /**
     * Low in stock means some stock but less than requested, e.g. clamped stock 2 with quantity 5.
     */
    private fun buildLowInStockProductList() {
        val updatedProductList = CheckoutManager.getInstance().updatedProductList
        lowInStockProductList.addAll(
            updatedProductList.filter { getAvailableQuantity(it) > 0 && it.quantity > getAvailableQuantity(it) && it.isAvailableInMWDB }
        )
    }

    private fun buildNonAssemblyProductList() {
        val updatedProductList = CheckoutManager.getInstance().updatedProductList
        nonAssemblyProductList.addAll(
            updatedProductList.filter { !it.isAssemblyApplicable && it.isAvailableInMWDB }
        )
    }

    /**
     * Out of stock means clamped stock of 0 with a non-zero request, or not present in MWDB at
     * all, whatever the quantity.
     */
    private fun buildOutOfStockProductList() {
        val updatedProductList = CheckoutManager.getInstance().updatedProductList
        outOfStockProductList.addAll(
            updatedProductList.filter { (getAvailableQuantity(it) <= 0 && it.quantity > 0) || !it.isAvailableInMWDB }
        )
    }


    /**
     * Every cached getter rebuilds only while its list is empty. A group that is legitimately
     * empty is therefore recomputed on each call; a filled one stays until resetList.
     */
    fun getAssemblyProductList(): ArrayList<Product> {
        if (assemblyProductList.size <= 0)
            buildAssemblyProductList()

        return assemblyProductList
    }

    fun getAvailableProductList(): ArrayList<Product> {
        if (availableProductList.size <= 0)
            buildAvailableProductList()

        return availableProductList
    }

    fun getBothLowAndOutOfStockList(): ArrayList<Product> {

        if (bothLowAndOutOfStockList.size <= 0)
            buildBothLowAndOutOfStockList()
        return bothLowAndOutOfStockList
    }

    /**
     * Uses the first charge entry whose type matches case-insensitively. updatedCharges wins only
     * under the SERVICE_PRICE_UPDATED business code and when it is positive; otherwise plain
     * charges apply. Returns "0" when no type matches, and throws if deliveryChargesInfo is null.
     */
    fun getDelieryChargeFor(deliveryType: String): String {
        homeDeliveryAssemblyResponse.deliveryChargesInfo!!.forEach {
            if (it.type.equals(deliveryType, true)) {
                return when {
                    homeDeliveryAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode -> getDeliveryCharges(it.charges.toFloat())
                    it.updatedCharges > 0.0 -> getDeliveryCharges(it.updatedCharges.toFloat())
                    else -> getDeliveryCharges(it.charges.toFloat())
                }
            }
        }
        return "0"

    }

    fun getLowInStockProductList(): ArrayList<Product> {
        if (lowInStockProductList.size <= 0)
            buildLowInStockProductList()
        return lowInStockProductList
    }

    fun getNonAssemblyProductList(): ArrayList<Product> {
        if (nonAssemblyProductList.size <= 0)
            buildNonAssemblyProductList()
        return nonAssemblyProductList
    }

    fun getOutOfStockProductList(): ArrayList<Product> {
        if (outOfStockProductList.size <= 0)
            buildOutOfStockProductList()
        return outOfStockProductList
    }


    /**
     * Delegates to CheckoutManager; null means it has no item with that number.
     */
    fun getProduct(itemNo: String): RetailItemCommunication? {

        return CheckoutManager.getInstance().getProduct(itemNo)

    }


    /**
     * Checks in priority order, and calling it builds the cached groups. Example: 3 products, one
     * out of stock and none low, gives BOTH_OUT_OF_STOCK_AND_AVAILABLE; all 3 out gives
     * OUT_OF_STOCK. With no stock problems, the result depends only on whether any product needs
     * assembly.
     */
    fun getProductStockStatus(): StockStatusType {

        return when {
            getLowInStockProductList().size > 0 && getOutOfStockProductList().size > 0 -> StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK
            getLowInStockProductList().size > 0 -> StockStatusType.LOW_IN_STOCK
            getOutOfStockProductList().size == CheckoutManager.getInstance().updatedProductList.size -> StockStatusType.OUT_OF_STOCK
            getOutOfStockProductList().size > 0 -> StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE
            getAssemblyProductList().size > 0 -> StockStatusType.ASSEMBLY_REQUIRED
            getAssemblyProductList().size <= 0 -> StockStatusType.NO_ASSEMBLY_REQUIRED
            else -> StockStatusType.AVAILABLE
        }

    }

    /**
     * Business codes 15000, SERVICE_PRICE_UPDATED, 15015 and 15020 all resolve by delivery type.
     * Each other listed code maps to one status, and any unknown code maps to SERVER_ERRPR.
     */
    fun getResponseCode(): DeliveryStockManager.ResponseCodeStatus {
        val responseCode = homeDeliveryAssemblyResponse.businessCode
        return when {
            responseCode == 15000 || responseCode == BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode ||
                    responseCode == 15015 || responseCode == 15020 -> {

                when {
                    // "none != true" is also true when deliveryChargesInfo is null, so a missing
                    // charge list resolves to COLLECTION_POINT.
                    homeDeliveryAssemblyResponse.deliveryChargesInfo?.none { it.type == CheckoutConstants.COLLECTION_POINT } != true -> ResponseCodeStatus.COLLECTION_POINT

                    // Reached only with a non-null charge list that lacks a COLLECTION_POINT
                    // entry; the absence of a DELIVERY_AND_ASSEMBLY entry then means plain
                    // delivery.
                    homeDeliveryAssemblyResponse.deliveryChargesInfo?.none { it.type == CheckoutConstants.DELIVERY_AND_ASSEMBLY } == true -> ResponseCodeStatus.DELIVERY

                    else -> ResponseCodeStatus.DELIVERY_AND_ASSEMBLY
                }
            }

            responseCode == 15001 -> ResponseCodeStatus.DELIVERY_NOT_SUPPORTED

            responseCode == 15009 -> ResponseCodeStatus.ADDRESS_NOT_SUPPORTED

            responseCode == 15010 -> ResponseCodeStatus.DELIVERY_NOT_POSSBILE

            responseCode == 15011 -> ResponseCodeStatus.STOCK_CHECK_FAILED

            else -> ResponseCodeStatus.SERVER_ERRPR
        }


    }


    /**
     * Uses the same type rules as getResponseCode but ignores the business code. It adds one case:
     * any charge entry of exactly 0.0 yields DELIVERY_AND_ASSEMBLY_PRICES_NOT_SUPPORTED.
     */
    fun getResponseCodeForView(): DeliveryStockManager.ResponseCodeStatus {
        return when {

            homeDeliveryAssemblyResponse.deliveryChargesInfo?.none { it.type == CheckoutConstants.COLLECTION_POINT } != true
            -> ResponseCodeStatus.COLLECTION_POINT

            homeDeliveryAssemblyResponse.deliveryChargesInfo?.none { it.type == CheckoutConstants.DELIVERY_AND_ASSEMBLY } == true
            -> ResponseCodeStatus.DELIVERY

            homeDeliveryAssemblyResponse.deliveryChargesInfo?.none { it.charges == 0.0 } != true
            -> ResponseCodeStatus.DELIVERY_AND_ASSEMBLY_PRICES_NOT_SUPPORTED

            else -> ResponseCodeStatus.DELIVERY_AND_ASSEMBLY
        }
    }

    /**
     * Applies the list builders' rules to one product. Out of stock is tested first, so a product
     * missing from MWDB never counts as low.
     */
    fun getStockStatusProduct(product: Product): StockStatusType {
        return when {
            (getAvailableQuantity(product) <= 0 && product.quantity > 0) || !product.isAvailableInMWDB -> StockStatusType.OUT_OF_STOCK

            getAvailableQuantity(product) > 0 && product.quantity > getAvailableQuantity(product) -> StockStatusType.LOW_IN_STOCK

            else -> StockStatusType.AVAILABLE
        }
    }

    /**
     * Wider than the out-of-stock group: it also takes products with clamped stock 0 and quantity
     * 0. Each match is looked up in CheckoutManager, and the !! throws if an item number has no
     * entry there.
     */
    fun prepareLowAndOutOfStockProduct(): Collection<RetailItemCommunication> {

        return CheckoutManager.getInstance().updatedProductList
                .filter {
                    getAvailableQuantity(it) == 0 ||
                            it.quantity > getAvailableQuantity(it) ||
                            !it.isAvailableInMWDB
                }
                .map { CheckoutManager.getInstance().getProduct(it.itemNo)!! }

    }


    /**
     * The order matters. The response is stored, the caches are cleared, and the shared list is
     * emptied before the response's products refill it. The products cast throws if the response
     * carries none.
     */
    fun prepareStockProductList(hdAndAssemblyResponses: HDAndAssemblyResponse) {

        homeDeliveryAssemblyResponse = hdAndAssemblyResponses
        resetList()
        CheckoutManager.getInstance().updatedProductList.clear()

        // For business code 15020, stock is set to the requested quantity for MWDB products. A
        // quantity of 120 still clamps to 99, so that product would count as low in stock.
        if (homeDeliveryAssemblyResponse.businessCode != null && homeDeliveryAssemblyResponse.businessCode == 15020) {
            homeDeliveryAssemblyResponse.products!!.forEach {
                if (it.isAvailableInMWDB)
                    it.quantityAvailableInStock = it.quantity
            }
        }
        CheckoutManager.getInstance().updatedProductList.addAll(homeDeliveryAssemblyResponse.products as MutableList<Product>)
    }


    /**
     * Clears only the derived groups and the assembly selection; the response, the deleted list
     * and the shared product list stay.
     */
    fun resetList() {
        bothLowAndOutOfStockList.clear()
        reservedProductList.clear()
        deferredProductList.clear()
        outOfStockProductList.clear()
        lowInStockProductList.clear()
        availableProductList.clear()
        pendingStockList.clear()
        deliveryChargesList.clear()
        assemblyProductList.clear()
        nonAssemblyProductList.clear()
        selectedAssemblyData = SelectedAssemblyDataModel()
    }

    /**
     * Stores the caller's model by reference, so later changes the caller makes to it show up
     * here.
     */
    fun udpateSelectedAssemblyData(selectedAssemblyDataModel: SelectedAssemblyDataModel) {
        selectedAssemblyData = selectedAssemblyDataModel

    }

    /**
     * Replaces the deleted list wholesale; the cast throws for a null argument.
     */
    fun updateDeletedList(list: List<Product>?) {
        deletedProductList.clear()
        deletedProductList.addAll(list as MutableList<Product>)

    }

    /**
     * The merge runs first and the cache clear second, so the next getter rebuilds from the merged
     * and filtered list.
     */
    fun updateDeliveryResponseAndClearData(response: HDAndAssemblyResponse) {
        homeDeliveryAssemblyResponse = response
        updateProductList(response.products)
        resetList()
    }

    /**
     * Copies assembly choice and price onto every shared entry with a matching item number; a null
     * list leaves everything unchanged.
     */
    fun updateProductForAssemblyList(list: List<Product>?) {

        CheckoutManager.getInstance().updatedProductList.forEach { product ->
            list?.forEach {
                if (it.itemNo == product.itemNo) {
                    product.isAssemblySelected = it.isAssemblySelected
                    product.assemblyItemPrice = it.assemblyItemPrice
                }
            }
        }

    }

    /**
     * Matching is by item number. Items in the response with no shared entry are ignored, and an
     * entry matched more than once takes the last match's values.
     */
    fun updateProductList(list: List<Product>?) {

        CheckoutManager.getInstance().updatedProductList.forEach { product ->
            // update quantity, price , assembly cost , available in mwdb , is assembly applicable for product from server response
            list?.forEach {
                if (it.itemNo == product.itemNo) {
                    product.quantity = it.quantity
                    product.assemblyCost = it.assemblyCost
                    product.price = it.price
                    product.isAvailableInMWDB = it.isAvailableInMWDB
                    product.isAssemblyApplicable  = it.isAssemblyApplicable
                }
            }

        }

        // double check for removed products
        CheckoutManager.getInstance().updatedProductList.forEach { product ->
            deletedProductList.forEach {
                if (it.itemNo == product.itemNo) {
                    product.isProductRemoved = it.isProductRemoved
                }
            }

        }

        // remove products, which have  quantity ispzero or unavailable in mwdb or isproduct remove = true from the list
        val productList = arrayListOf<Product>()
        // Keeps only entries with raw (unclamped) stock above 0, not flagged removed and present
        // in MWDB.
        productList.addAll(CheckoutManager.getInstance().updatedProductList.filter {
            it.quantityAvailableInStock > 0 &&
                    !it.isProductRemoved &&
                    it.isAvailableInMWDB
        })
        // Clears and refills the same list instance instead of assigning a new one, so holders of
        // CheckoutManager's list, such as productList, see the result.
        CheckoutManager.getInstance().updatedProductList.clear()
        CheckoutManager.getInstance().updatedProductList.addAll(productList)
    }

    fun updateStockProductListFromDateTime(stockCheckResponse: StockCheckResponse) {
        // Only the business code is taken from the stock response; the stored charges and products
        // stay.
        homeDeliveryAssemblyResponse.businessCode = stockCheckResponse.businessCode
        resetList()
        // dont replace price and assembly cost from stock response, bcs we had updated the price and ssembly cost previously from hda response
        stockCheckResponse.stockAvailability.forEach { product ->
            CheckoutManager.getInstance().updatedProductList.forEach {
                if (it.itemNo == product.itemNo) {
                    product.price = it.price
                    product.assemblyCost = it.assemblyCost
                }
            }
        }

        CheckoutManager.getInstance().updatedProductList.clear()
        // The stock response's objects become the shared entries, so only price and assemblyCost
        // carry over from the previous entries; the cast throws if stockAvailability is not a
        // MutableList.
        CheckoutManager.getInstance().updatedProductList.addAll(stockCheckResponse.stockAvailability as MutableList<Product>)
    }


    /**
     * Goes through the cached getters, so building this list also builds the low and out-of-stock
     * groups.
     */
    private fun buildBothLowAndOutOfStockList() {
        bothLowAndOutOfStockList.joinList(getLowInStockProductList(), getOutOfStockProductList())

    }

    /**
     * Zero and negative charges both produce "0"; the !! throws if the formatter returns null.
     */
    fun getDeliveryCharges(productDeliveryCharges: Float, isReset: Boolean = false): String {

        return if (productDeliveryCharges > 0)
            StorePriceUtils.getFractionDigitsFormattedPrice(productDeliveryCharges)!!
        else
            "0"
    }


    /**
     * Resets only the response; the cached groups and the shared list are untouched.
     */
    fun resetDeliveryResponse() {
            homeDeliveryAssemblyResponse = HDAndAssemblyResponse()

    }


    /**
     * Results of getProductStockStatus and getStockStatusProduct; the single-product check returns
     * only OUT_OF_STOCK, LOW_IN_STOCK or AVAILABLE.
     */
    enum class StockStatusType {
        LOW_IN_STOCK, OUT_OF_STOCK, BOTH_OUT_OF_STOCK_AND_AVAILABLE, AVAILABLE, BOTH_LOW_AND_OUT_OF_STOCK, ASSEMBLY_REQUIRED, NO_ASSEMBLY_REQUIRED
    }


    /**
     * Results of getResponseCode and getResponseCodeForView; the constant names are used exactly
     * as spelled.
     */
    enum class ResponseCodeStatus {
        DELIVERY, DELIVERY_AND_ASSEMBLY, DELIVERY_NOT_SUPPORTED, DELIVERY_AND_ASSEMBLY_PRICES_NOT_SUPPORTED, ADDRESS_NOT_SUPPORTED,
        DELIVERY_NOT_POSSBILE, STOCK_CHECK_FAILED, SERVER_ERRPR, COLLECTION_POINT
    }



}
