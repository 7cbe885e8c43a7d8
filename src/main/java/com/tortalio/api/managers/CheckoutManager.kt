/*
 * Keeps one checkout's state in a single shared instance. It holds three things: a cart store of
 * deep-copied items, a list of Product entries that carry checkout quantities and assembly
 * choices, and an order info object that collects addresses, payment, coupon, time slot and
 * totals. initialiseItemList fills both the store and the list. calculateReceipt and the list
 * getters then look each Product up in the store by item number, so initialiseItemList must run
 * first, and an entry with no stored item makes them throw. Most getters and setters forward to
 * the order info, which clear replaces while leaving the store and the list in place.
 */
package com.tortalio.api.managers

import com.google.gson.Gson
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.Quantity
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CustomerInformation
import com.selravik.checkout.KSAMComOrderInfo
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.TimeSlot
import com.selravik.checkout.TimeSlotInfo
import com.selravik.checkout.UserAddress
import com.selravik.checkout.card.Card
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.BankDiscount
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.checkoutcart.CheckoutCartItem
import com.selravik.checkout.phase2.model.checkoutcart.CheckoutRetailItemComm
import com.selravik.shared.cart.CartProductStore
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.ProductPriceHelper
import receipt.model.Receipt

/*
* A singleton class managing the checkout process
*/
class CheckoutManager private constructor() {

    /**
     * The live list; callers' changes affect calculateReceipt and the updated lists.
     */
    var updatedProductList: ArrayList<Product> = arrayListOf()
        /**
         * Only initialiseItemList changes it here, and it clears and refills the same list object,
         * so references handed out earlier keep seeing the current entries.
         */
        private set
    /**
     * setCardList stores the caller's list by reference; clear swaps in a new empty list rather
     * than emptying the old one.
     */
    private var saveCardList: ArrayList<Card> = arrayListOf()
    /**
     * Backs most getters and setters below; clear replaces the whole object, so a reference read
     * before clear still points at the old order data.
     */
    var ksamComOrderInfo: KSAMComOrderInfo = KSAMComOrderInfo()
        private set
    /**
     * Defaults to home delivery; clear does not reset it, so the last value set survives between
     * checkouts.
     */
    private var userTriggerPoint: TriggerPoint = TriggerPoint.FROM_HOMEDELIVERY
    /**
     * Written only by setShippingInfoApiCalled and reset to false by clear.
     */
    private var shippingInfoApiCalled = false
    /**
     * Not touched by clear, so a response from an earlier checkout stays until
     * updateInstallmentResponse replaces it.
     */
    private var installmentResponse: InstallmentsResponse? = null
    /**
     * Holds the deep copies made by initialiseItemList; getProduct and the cart item getters read
     * from it by item number.
     */
    private val cart = CartProductStore()

    /**
     * Starts and resets to an empty string, not null, although the type allows null.
     */
    var orderType: String? = ""
    /**
     * Read by showDeliveryAndAssemblyView; clear sets it back to false.
     */
    var serviceFeesEnabled = false

    /** Returns a deep copy of the item made through a JSON round trip */
    private fun copyCommunication(item: RetailItemCommunication?): RetailItemCommunication? {
        // A null item gives null; otherwise the copy is made with the item's runtime class, so it
        // has the same concrete type and shares no objects with the original.
        if (item != null) {
            val gson = Gson()
            return gson.fromJson(gson.toJson(item), item::class.java)
        }
        return null
    }

    /**
     * Calculates the total price of all current items in updatedProductList.
     * The totals rely on the item quantity, therefore it is valuable to update that first.
     *
     * @param isIkeaFamily used to determine if family prices have to be used instead
     */
    fun calculateReceipt(isIkeaFamily: Boolean): Receipt {
        // All three sums start at zero, so an empty product list yields a receipt of zeros.
        var subtotalExclTax = 0f
        var totalExclTax = 0f
        var totalIncludingTax = 0f
        for (p in updatedProductList) {
            // The price data comes from the stored copy; the !! throws if the store has no item
            // with this number.
            val item = this.getProduct(p.itemNo)!!
            // Display price info is filled lazily on the stored item and then reused on later
            // calls.
            if (item.displayPriceInfo == null) {
                ProductPriceHelper.updateDisplayPriceInfo(item)
            }
            val displayPriceInfo = item.displayPriceInfo
            // When there is no regular price, the item adds nothing to any of the three sums.
            val price = displayPriceInfo.getRegPrice()
            if (item.quantity == null) {
                // Set quantity to 1 in case it is unset
                item.quantity = Quantity(item.itemUnitCode, "1")
            }
            // The totals use the Product entry's quantity, not the stored item's quantity that the
            // lines above may have set to 1.
            val quantity = p.quantity.toDouble()
            if (price != null) {
                val subTotalExInc: Float
                val totalExclusiveTax: Float
                // Family price branch; for example, with a regular price value of 10, a family
                // price value of 8 and a quantity of 3, the flag set gives a subtotal of 24 and
                // the flag unset gives 30.
                if (displayPriceInfo.isDisplayFamilyPrice) {
                    val familyPrice = displayPriceInfo.familyPrice
                    val totalDisplayPrice = price.priceValue
                    val totalDisplayPriceExclusive = familyPrice.priceValue
                    if (isIkeaFamily) {
                        subTotalExInc = totalDisplayPriceExclusive * quantity.toFloat()
                        totalExclusiveTax = familyPrice.priceExclusiveTax * quantity.toFloat()
                        totalIncludingTax += familyPrice.includingTax * quantity.toFloat()
                    } else {
                        subTotalExInc = totalDisplayPrice * quantity.toFloat()
                        totalExclusiveTax = price.priceExclusiveTax * quantity.toFloat()
                        totalIncludingTax += price.includingTax * quantity.toFloat()
                    }
                } else {
                    // Items without a family price always use the regular price, whatever the
                    // flag.
                    val subTotal = price.priceValue
                    subTotalExInc = subTotal * quantity.toFloat()
                    totalExclusiveTax = price.priceExclusiveTax * quantity.toFloat()
                    totalIncludingTax += price.includingTax * quantity.toFloat()
                }
                subtotalExclTax += subTotalExInc
                totalExclTax += totalExclusiveTax
            }
        }
        // taxIncluded gets the summed includingTax values, total gets the summed price values, and
        // totalExcludingTax gets the summed priceExclusiveTax values; for example, 2 × 10 plus 1 ×
        // 5 gives a total of 25.
        val receipt = Receipt()
        receipt.taxIncluded = totalIncludingTax
        receipt.total = subtotalExclTax
        receipt.totalExcludingTax = totalExclTax
        return receipt
    }

    /**
     * Resets the order info, saved cards, flags and order type; the cart store, the product list,
     * the installment response and the trigger point stay as they were.
     */
    fun clear() {
        ksamComOrderInfo = KSAMComOrderInfo()
        saveCardList = arrayListOf()
        shippingInfoApiCalled = false
        serviceFeesEnabled = false
        orderType = ""
    }

    /** Maps the cart's products to checkout cart items with only the globally needed fields */
    val checkoutCartItems: List<CheckoutCartItem>
        get() {
            // Built from the cart store rather than updatedProductList, so it includes every
            // copied item, including ones that initialiseItemList left out of the list.
            val retailItemCommunicationList = cart.productList
            val checkoutCartItems: MutableList<CheckoutCartItem> = ArrayList()
            for (item in retailItemCommunicationList) {
                val checkoutCartItem = CheckoutCartItem()
                // A null entry in the store throws here.
                checkoutCartItem.itemNo = item!!.itemNo
                checkoutCartItem.itemPrice = item.price
                val displayPriceInfo = item.displayPriceInfo
                if (displayPriceInfo != null) {
                    // priceExclTax keeps the CheckoutCartItem default when the item has no display
                    // price info or no regular price.
                    if (displayPriceInfo.regPrice != null) {
                        checkoutCartItem.priceExclTax = displayPriceInfo.regPrice.priceExclusiveTax
                    }
                }
                // parseQuantity accepts whole-number text such as "2" and also "2.0".
                val int_quantity = parseQuantity(item.quantity.quantity)
                checkoutCartItem.itemQty = int_quantity
                checkoutCartItem.itemType = item.itemType
                // Every item gets the same store number from CartRequests.
                checkoutCartItem.setStoreNo(CartRequests.getStroreId())
                // Carries only the descriptive fields and the item's image, package measure and
                // child lists, which are assigned by reference.
                val checkoutRetailItemComm = CheckoutRetailItemComm()
                checkoutRetailItemComm.ItemType = item.itemType
                checkoutRetailItemComm.ProductName = item.productName
                checkoutRetailItemComm.ProductTypeName = item.productTypeName
                checkoutRetailItemComm.ValidDesignText = item.validDesignText
                checkoutRetailItemComm.ItemMeasureReferenceTextMetric =
                    item.itemMeasureReferenceTextMetric
                checkoutRetailItemComm.RetailItemImageList = item.getRetailItemImageList()
                checkoutRetailItemComm.retailItemCommPackageMeasureList = item.getRetailItemCommPackageMeasureList()
                checkoutRetailItemComm.retailItemCommChildList = item.getRetailItemCommChildList()
                checkoutCartItem.retailItemComm = checkoutRetailItemComm
                checkoutCartItems.add(checkoutCartItem)
            }
            return checkoutCartItems
        }

    /**
     * Same mapping as checkoutCartItems, except that while an availability option is selected,
     * low-stock items take their in-stock quantity and out-of-stock items are dropped.
     */
    val checkoutCartItemsAfterStockCheck: List<CheckoutCartItem>
        get() {
            val retailItemCommunicationList = cart.productList
            val checkoutCartItems: MutableList<CheckoutCartItem> = ArrayList()
            for (item in retailItemCommunicationList) {
                val checkoutCartItem = CheckoutCartItem()
                checkoutCartItem.itemNo = item!!.itemNo
                checkoutCartItem.itemPrice = item.price
                val displayPriceInfo = item.displayPriceInfo
                if (displayPriceInfo != null) {
                    if (displayPriceInfo.regPrice != null) {
                        checkoutCartItem.priceExclTax = displayPriceInfo.regPrice.priceExclusiveTax
                    }
                }
                // This writes to the stored copy itself, so getProduct and checkoutCartItems show
                // the reduced quantity afterwards; for example, a quantity of 5 with
                // quantityInStock 2 becomes "2".
                if (item.stockStatusType == RetailItemCommunication.StockStatusType.LOW_IN_STOCK) {
                    // A missing manager or missing availability data gives null, which is not
                    // NOTHING_SELECTED, so the cap still applies.
                    if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType !== SelectedType.NOTHING_SELECTED) {
                        item.quantity.setQuantity("${item.quantityInStock}")
                    }
                }
                val int_quantity = parseQuantity(item.quantity.quantity)
                checkoutCartItem.itemQty = int_quantity
                checkoutCartItem.itemType = item.itemType
                checkoutCartItem.setStoreNo(CartRequests.getStroreId())
                val checkoutRetailItemComm = CheckoutRetailItemComm()
                checkoutRetailItemComm.ItemType = item.itemType
                checkoutRetailItemComm.ProductName = item.productName
                checkoutRetailItemComm.ProductTypeName = item.productTypeName
                checkoutRetailItemComm.ValidDesignText = item.validDesignText
                checkoutRetailItemComm.ItemMeasureReferenceTextMetric =
                    item.itemMeasureReferenceTextMetric
                checkoutRetailItemComm.RetailItemImageList = item.getRetailItemImageList()
                checkoutRetailItemComm.retailItemCommPackageMeasureList = item.getRetailItemCommPackageMeasureList()
                checkoutRetailItemComm.retailItemCommChildList = item.getRetailItemCommChildList()
                checkoutCartItem.retailItemComm = checkoutRetailItemComm

                //show only in stock items
                val selectedType = ProductAvailabilityManager.getInstance()
                    ?.productAvailabilityData?.selectedType
                // The same null rule applies here: without availability data, out-of-stock items
                // are filtered out.
                if (selectedType === SelectedType.NOTHING_SELECTED) {
                    checkoutCartItems.add(checkoutCartItem)
                } else {
                    if (item.stockStatusType !== RetailItemCommunication.StockStatusType.OUT_OF_STOCK) {
                        checkoutCartItems.add(checkoutCartItem)
                    }
                }
            }
            return checkoutCartItems
        }

    /**
     * Built from updatedProductList. The quantity and assembly fields come from each Product entry
     * and the prices come from the stored item; no retail item data or store number is set.
     */
    val updatedCheckoutCartItemsList: List<CheckoutCartItem>
        get() {
            val updatedCheckoutCartItems: MutableList<CheckoutCartItem> = ArrayList()
            for (p in updatedProductList) {
                val checkoutCartItem = CheckoutCartItem()
                val product = this.getProduct(p.itemNo)!!
                checkoutCartItem.itemNo = p.itemNo
                checkoutCartItem.itemPrice = product.price
                val displayPriceInfo = product.displayPriceInfo
                if (displayPriceInfo != null) {
                    if (displayPriceInfo.regPrice != null) {
                        checkoutCartItem.priceExclTax = displayPriceInfo.regPrice.priceExclusiveTax
                    }
                }
                checkoutCartItem.itemQty = p.quantity
                checkoutCartItem.itemType = product.itemType
                checkoutCartItem.assemblyCost = p.assemblyCost
                checkoutCartItem.isAssemblySelected = p.isAssemblySelected
                updatedCheckoutCartItems.add(checkoutCartItem)
            }
            return updatedCheckoutCartItems
        }

    /** Get the current updated product list from the checkout flow */
    val updatedCheckoutRetailItemList: List<RetailItemCommunication>
        get() {
            // Returns the stored objects themselves in list order, so changing them also changes
            // what getProduct and calculateReceipt see.
            val retailItemCommunications: MutableList<RetailItemCommunication> = ArrayList()
            for (p in updatedProductList) {
                val product = this.getProduct(p.itemNo)!!
                retailItemCommunications.add(product)
            }
            return retailItemCommunications
        }

    /**
     * A null collection leaves everything unchanged; otherwise the list and the store are emptied
     * before both are refilled, which makes repeated calls replace the items rather than add to
     * them.
     */
    fun initialiseItemList(retailItemCommunications: Collection<RetailItemCommunication?>?) {
        if (retailItemCommunications != null) {
            updatedProductList.clear()
            cart.reset()
            for (retailItemCommunicationCopy in retailItemCommunications) {
                // The store receives a copy, so the quantity change below alters the caller's
                // object and the Product entry but not the stored copy.
                cart.addProduct(copyCommunication(retailItemCommunicationCopy))
                val selectedType = ProductAvailabilityManager.getInstance()
                    ?.productAvailabilityData?.selectedType
                // Checked for each item; a null availability state counts as a selection here too.
                if (selectedType !== SelectedType.NOTHING_SELECTED) {
                    if (retailItemCommunicationCopy?.stockStatusType
                        == RetailItemCommunication.StockStatusType.LOW_IN_STOCK
                    ) {
                        // For example, a low-stock item with a quantity of "5" and quantityInStock
                        // 2 enters the list with a quantity of 2.
                        retailItemCommunicationCopy?.quantity?.setQuantity("${retailItemCommunicationCopy?.quantityInStock}")
                    }
                    // The item's price goes in both as a double and as given, the parsed quantity
                    // is passed twice, and the other arguments are fixed; a null entry throws at
                    // the !!.
                    val product = Product(
                        retailItemCommunicationCopy!!.price.toDouble(),
                        false,
                        true,
                        retailItemCommunicationCopy.itemNo,
                        this.parseQuantity(retailItemCommunicationCopy.quantity?.quantity),
                        false,
                        false,
                        this.parseQuantity(retailItemCommunicationCopy.quantity?.quantity),
                        false,
                        false,
                        0f,
                        retailItemCommunicationCopy.price
                    )
                    // Out-of-stock items stay in the store but are left out of the list, so
                    // calculateReceipt and the updated lists skip them.
                    if (retailItemCommunicationCopy.stockStatusType
                        != RetailItemCommunication.StockStatusType.OUT_OF_STOCK
                    ) {
                        updatedProductList.add(product)
                    }
                } else {
                    val product = Product(
                        retailItemCommunicationCopy!!.price.toDouble(),
                        false,
                        true,
                        retailItemCommunicationCopy.itemNo,
                        this.parseQuantity(retailItemCommunicationCopy.quantity?.quantity),
                        false,
                        false,
                        this.parseQuantity(retailItemCommunicationCopy.quantity?.quantity),
                        false,
                        false,
                        0f,
                        retailItemCommunicationCopy.price
                    )
                    // With nothing selected, every item goes into the list unchanged, out-of-stock
                    // ones included.
                    updatedProductList.add(product)
                }
            }
        }
    }

    fun setCardList(saveCardList: ArrayList<Card>) {
        this.saveCardList = saveCardList
    }

    fun updateInstallmentResponse(installmentsResponse: InstallmentsResponse) {
        installmentResponse = installmentsResponse
    }

    fun showDeliveryAndAssemblyView(includeAssemblyCount: Boolean = false): Boolean {
        if (includeAssemblyCount) {
            // With the flag set, the view also needs at least one assembly selected in
            // DeliveryStockManager.
            return serviceFeesEnabled && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount > 0
        } else {
            return serviceFeesEnabled
        }
    }

    // Changing the value of selected time slot in list
    fun updateSelectedTimeSlot(timeSlotInfo: TimeSlotInfo) {
        // Edits the order info's list in place; entries are matched by type, ignoring case.
        if (!getTimeSlotInfoList().isEmpty()) {
            for ((index, timeSlot) in getTimeSlotInfoList().withIndex()) {
                if (timeSlot.type.equals(timeSlotInfo.type, ignoreCase = true)) {
                    // Each matching entry is replaced by the passed object, marked as selected,
                    // and that object also becomes the express slot, which in turn updates
                    // selectedTimeSlot; if nothing matches, every entry is deselected and the
                    // express slot is left as it was.
                    timeSlotInfo.isSelected = true
                    getTimeSlotInfoList()[index] = timeSlotInfo
                    expressDeliveryTimeSlot = timeSlotInfo
                } else {
                    timeSlot.isSelected = false
                    getTimeSlotInfoList()[index] = timeSlot
                }
            }
        }
    }

    /** Remove all items from the shopping cart that are in the updatedProductList */
    fun updateShoppingCart() {
        // A set, so an item number appears at most once in the removal batch.
        val itemNoList: MutableSet<String> = HashSet()
        for (product in updatedProductList) {
            // Products with no stored copy give null here and are skipped.
            val item: RetailItemCommunication? = cart.getProduct(product.itemNo)
            if (product.itemNo == item?.itemNo) {
                itemNoList.add(item!!.itemNo)
            }
        }
        if (itemNoList.isNotEmpty()) {
            // The removal is skipped entirely when no product matched, so no empty batch is sent;
            // the two fixed arguments are passed through as they stand.
            ShoppingCartManager.getInstance().removeInBatch(itemNoList, 555, true)
        }
    }

    fun updateUserTriggerPoint(userTriggerPoint: TriggerPoint) {
        this.userTriggerPoint = userTriggerPoint
    }

    fun setShippingInfoApiCalled(apiCalled: Boolean) {
        shippingInfoApiCalled = apiCalled
    }

    /**
     * These totals live in the order info, so clear resets them by replacing that object.
     */
    fun updateAssemblyCharges(charges: Float) {
        ksamComOrderInfo.totalAssemblyCharges = charges
    }

    fun updateDeliveryCharges(charges: Float) {
        ksamComOrderInfo.totalDeliveryCharges = charges
    }

    fun updateDiscount(discount: Float) {
        ksamComOrderInfo.totalDiscount = discount
    }

    fun updateTotalProductAmount(amount: Float) {
        ksamComOrderInfo.totalProductAmntIncludingTaxes = amount
    }

    /**
     * Read back through toFloat() from the order info each time, so there is no cached copy to go
     * stale.
     */
    val assemblyCharges: Float
        get() = ksamComOrderInfo.totalAssemblyCharges.toFloat()

    val deliveryCharges: Float
        get() = ksamComOrderInfo.totalDeliveryCharges.toFloat()

    val discount: Float
        get() = ksamComOrderInfo.totalDiscount.toFloat()

    val productAmountIncludingTaxes: Float
        get() = ksamComOrderInfo.totalProductAmntIncludingTaxes.toFloat()

    fun getInstallmentResponse(): InstallmentsResponse? {
        return installmentResponse
    }

    fun getSaveCardList(): ArrayList<Card> {
        return saveCardList
    }

    fun getUserTriggerPoint(): TriggerPoint {
        return userTriggerPoint
    }

    /**
     * Returns the stored copy itself, not a new copy.
     */
    fun getProduct(itemNo: String?): RetailItemCommunication? {
        return cart.getProduct(itemNo)
    }

    fun setBankDiscount(bankDiscount: BankDiscount?) {
        ksamComOrderInfo.bankDiscount = bankDiscount
    }

    fun getBankDiscount(): BankDiscount? {
        return ksamComOrderInfo.bankDiscount
    }

    fun setBillingAddress(billingAddress: UserAddress?) {
        ksamComOrderInfo.billingAddress = billingAddress
    }

    fun getBillingAddress(): UserAddress? {
        return ksamComOrderInfo.billingAddress
    }

    fun setCardType(cardType: String?) {
        ksamComOrderInfo.cardType = cardType
    }

    fun getCardType(): String? {
        return ksamComOrderInfo.cardType
    }

    fun setCollectionPoints(collectionPoints: CollectionPoints?) {
        ksamComOrderInfo.collectionPoints = collectionPoints
    }

    fun getCollectionPoints(): CollectionPoints? {
        return ksamComOrderInfo.collectionPoints
    }

    fun setCustomerInformation(mCustomerInformation: CustomerInformation?) {
        ksamComOrderInfo.customerInformation = mCustomerInformation
    }

    fun getCustomerInformation(): CustomerInformation? {
        return ksamComOrderInfo.customerInformation
    }

    fun setDateTimeMessage(dateTimeAlert: String?) {
        ksamComOrderInfo.dateTimeAlert = dateTimeAlert
    }

    fun getDateTimeMessage(): String? {
        return ksamComOrderInfo.dateTimeAlert
    }

    fun setDeliveryAddress(deliveryAddress: UserAddress?) {
        ksamComOrderInfo.deliveryAddress = deliveryAddress
    }

    fun setOrderId(orderId: String?) {
        ksamComOrderInfo.orderId = orderId
    }

    fun getOrderId(): String? {
        return ksamComOrderInfo.orderId
    }

    fun setOrderSuccessFul(orderSuccessFul: Boolean) {
        ksamComOrderInfo.setOrderSuccessFul(orderSuccessFul)
    }

    fun setPayableAmount(payableAmount: Float) {
        ksamComOrderInfo.payableAmount = payableAmount
    }

    fun getPayableAmount(): Float {
        return ksamComOrderInfo.payableAmount
    }

    fun setPaymentOption(paymentOption: PaymentOption?) {
        ksamComOrderInfo.paymentOption = paymentOption
    }

    fun getPaymentOption(): PaymentOption? {
        return ksamComOrderInfo.paymentOption
    }

    fun setPaymentStatus(paymentStatus: Int) {
        ksamComOrderInfo.paymentStatus = paymentStatus
    }

    fun setPreferredBillingAddressId(preferredBillingAddressId: String?) {
        ksamComOrderInfo.preferredBillingAddressId = preferredBillingAddressId
    }

    fun setPreferredDeliveryAddressId(preferredDeliveryAddressId: String?) {
        ksamComOrderInfo.preferredDeliveryAddressId = preferredDeliveryAddressId
    }

    fun setPreferredPaymentOptionId(preferredPaymentOptionId: String?) {
        ksamComOrderInfo.preferredPaymentOptionId = preferredPaymentOptionId
    }

    fun setSelectedCoupon(selectedCoupon: Coupon?) {
        ksamComOrderInfo.selectedCoupon = selectedCoupon
    }

    fun getSelectedCoupon(): Coupon? {
        return ksamComOrderInfo.selectedCoupon
    }

    fun setSelectedTimeSlot(selectedTimeSlot: TimeSlot?) {
        ksamComOrderInfo.selectedTimeSlot = selectedTimeSlot
    }

    fun getSelectedTimeSlot(): TimeSlot? {
        return ksamComOrderInfo.selectedTimeSlot
    }

    /**
     * Replaces the list reference; updateSelectedTimeSlot later edits whichever list is set here.
     */
    fun setTimeSlotInfoList(timeSlotInfoList: ArrayList<TimeSlotInfo>?) {
        ksamComOrderInfo.timeSlotInfo = timeSlotInfoList
    }

    /**
     * Returns the live list, so changes made by callers go straight into the order info.
     */
    fun getTimeSlotInfoList(): ArrayList<TimeSlotInfo> {
        return ksamComOrderInfo.timeSlotInfo
    }

    /** Parses a quantity that may be written as a decimal, 0 when missing */
    private fun parseQuantity(quantity: String?): Int {
        // The text is read as a float and then truncated toward zero, so "2.0" gives 2 and "2.5"
        // gives 2; text that is not a number throws NumberFormatException.
        return if (quantity != null) quantity.toFloat().toInt() else 0
    }

    /**
     * Setting this also sets selectedTimeSlot from the slot's config; a null slot or a slot with
     * no config clears selectedTimeSlot to null.
     */
    var expressDeliveryTimeSlot: TimeSlotInfo?
        get() = ksamComOrderInfo.selectedTimeSlotInfo
        set(selectedTimeSlotExp) {
            ksamComOrderInfo.selectedTimeSlotInfo = selectedTimeSlotExp
            val configTimeSlot = selectedTimeSlotExp?.systemConfigTimeSlot
            setSelectedTimeSlot(configTimeSlot?.timeSlot)
        }

    companion object {
        /**
         * The JVM getter name keeps this property from clashing with the explicit getInstance
         * below.
         */
        @get:JvmName("getLazyInstance")
        val instance: CheckoutManager by lazy {
            // The lazy block only forwards to the holder, whose object creates the instance when
            // it is first touched.
            InstanceHolder.INSTANCE
        }

        /**
         * Gives Java callers a static accessor that returns the same instance.
         */
        @JvmStatic
        fun getInstance(): CheckoutManager = instance
    }

    private object InstanceHolder {
        val INSTANCE = CheckoutManager()
    }

    /**
     * Stored through updateUserTriggerPoint and read back through getUserTriggerPoint.
     */
    enum class TriggerPoint {
        FROM_PICKUP, FROM_HOMEDELIVERY
    }
}
