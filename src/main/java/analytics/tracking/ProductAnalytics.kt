/*
 * Turns cart contents, product records, checkout results and payment failures into string-keyed
 * property maps, and hands each map with a fixed event name to
 * Analytics.getInstance()?.webEngageTrack, so nothing is sent when that instance is null. Private
 * helpers shape the data: buildDescription writes a readable product line, buildItemMap and
 * buildItemList wrap items for the "Product Details" and "Checkout Details" lists, and two comma
 * joiners flatten ids and names. Add and remove events also fire a "Cart Updated" event
 * afterwards, which reads the cart again from ShoppingCartManager. The object holds no state of
 * its own.
 */
package analytics.tracking

import android.text.TextUtils
import app.analytics.Analytics
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemImage
import com.selravik.base.products.model.RetailItemImageList
import com.selravik.checkout.KSAMComOrderInfo
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.ProductPriceHelper

object ProductAnalytics {

    /**
     * Joins product names with bare commas and no trailing separator, e.g. names "Lamp" and "Rug"
     * give "Lamp,Rug"; a null or empty list gives "".
     */
    private fun getProductNames(products: List<RetailItemCommunication>?): String {
        val sb = StringBuilder()
        if (products != null) {
            var i = 0
            val size = products.size
            for (product in products) {
                sb.append(product.productName)
                if (i < size - 1) {
                    sb.append(",")
                }
                i++
            }
        }
        return sb.toString()
    }

    /**
     * Collects up to three parts: the type name, then either the colour attribute or the valid
     * design text, then the measurement in the unit the app config selects. The design text is
     * used only when the colour is empty or "-". For example "chair", "white" and "45x50 cm"
     * become "Chair, white, 45x50 cm"; a null item or no parts gives "".
     */
    private fun buildDescription(mItem: RetailItemCommunication?): String {
        mItem?.let { product ->
            val descriptionList = ArrayList<String>()

            product.productTypeName.let {
                descriptionList.add(it)
            }

            if (product.getColor("COLOUR") != null && !TextUtils.isEmpty(product.getColor("COLOUR")) &&
                !"-".equals(product.getColor("COLOUR"), true)
            ) {
                descriptionList.add(product.getColor("COLOUR"))
            } else {
                if (product.getValidDesignText() != null && !TextUtils.isEmpty(product.getValidDesignText())) {
                    descriptionList.add(product.getValidDesignText())
                }
            }
            if (product.getMeasurement(AppConfigManager.getInstance().isMetric()) != null &&
                !TextUtils.isEmpty(product.getMeasurement(AppConfigManager.getInstance().isMetric()))
            ) {
                descriptionList.add(product.getMeasurement(AppConfigManager.getInstance().isMetric()))
            }

            if (descriptionList.size != 0) {
                // description should be capitalized
                val description = TextUtils.join(", ", descriptionList)
                // Only the first character is upper-cased; the rest of the joined text is left as
                // it is.
                return description.capitalize()

            }
        }
        return ""
    }

    /**
     * With isOnlyDescription the map holds just "description". Otherwise it also needs a non-null
     * item, item number and quantity, because the !! operators throw if any of them is null.
     */
    private fun buildItemMap(item: RetailItemCommunication?, isOnlyDescription: Boolean): Map<String, Any> {
        val itemList = HashMap<String, Any>()
        if (!isOnlyDescription) itemList["id"] = item?.itemNo!!
        itemList["description"] = buildDescription(item)
        if (!isOnlyDescription) itemList["quantity"] = item?.quantity?.quantity!!
        return itemList
    }

    private fun buildItemList(
        retailItemCommunicationList: Collection<RetailItemCommunication>, isOnlyDescription: Boolean
    ): List<Map<String, Any>> {
        val listOfItems = ArrayList<Map<String, Any>>()
        for (retailItem in retailItemCommunicationList) {
            listOfItems.add(buildItemMap(retailItem, isOnlyDescription))
        }
        return listOfItems
    }

    /**
     * Same comma joining as getProductNames, but over item numbers, e.g. "101,202".
     */
    private fun getItemNumbers(products: List<RetailItemCommunication>?): String {
        val sb = StringBuilder()
        if (products != null) {
            var i = 0
            val size = products.size
            for (product in products) {
                sb.append(product.itemNo)

                if (i < size - 1) {
                    sb.append(",")
                }
                i++
            }
        }
        return sb.toString()
    }

    /**
     * A null item yields an empty map. Callers then add "Quantity", "Total Price" and "Product
     * Details" to the returned mutable map.
     */
    private fun buildProductProperties(item: RetailItemCommunication?): MutableMap<String, Any> {
        val properties = HashMap<String, Any>()
        item?.let { product ->
            properties["Product Id"] = product.itemNo
            properties["Product Name"] = product.productName
            // Falls back to an empty string so the "Image" key is present even when getS5Image
            // finds no matching image.
            getS5Image(product)?.let { image ->
                properties["Image"] = image.imageUrl
            } ?: run {
                properties["Image"] = ""
            }
            //adding currency based on selected country code
            properties["Currency"] = if ("sa".equals(AppConfigManager.getInstance().countryCode, true)) "SAR" else "BHD"
        }

        return properties
    }

    /**
     * Searches the image groups returned by filterListNew in index order. Returns the first image
     * whose type is "PICTURE SINGLE" and whose size text matches the S5 enum name, both compared
     * ignoring case, or null when no group has one.
     */
    fun getS5Image(mItem: RetailItemCommunication?): RetailItemImage? {
        val retailItemImageList = mItem?.retailItemImageList
        val imageList = retailItemImageList?.retailItemImage
        val mFilterTypes = RetailItemImageList.filterListNew(imageList)
        val iFilterType = mFilterTypes.size()

        for (i in 0 until iFilterType) {
            val value = mFilterTypes.get(mFilterTypes.keyAt(i))
            // Empty groups are skipped without looking at their images.
            if (!value.isEmpty()) {
                for (image in value) {
                    if ("PICTURE SINGLE".equals(image.imageType, true) &&
                        RetailItemImage.Size.S5.toString().equals(image.imageSize, true)
                    )
                        return image
                }
            }
        }
        return null
    }

    /**
     * Reads the product list and the receipt with the same argument, so the count, total and
     * details describe one cart. isViewed picks "Cart Viewed" over "Cart Updated".
     */
    fun trackCardUpdatedOrViewed(isViewed: Boolean) {
        val products = ShoppingCartManager.getInstance().getProductList(555)
        val productList = buildItemList(products, false)

        val map = HashMap<String, Any>()
        map["No. Of Products"] = products.size
        map["Total Amount"] = ShoppingCartManager.getInstance().getReceipt(555).getTotal()
        map["Product Details"] = productList
        if (isViewed) {
            Analytics.getInstance()?.webEngageTrack("Cart Viewed", map)
        } else {
            Analytics.getInstance()?.webEngageTrack("Cart Updated", map)
        }
    }

    fun trackCategoryViewed(categoryId: String, categoryName: String, itemCount: Int) {
        val categoryViewedMap = HashMap<String, Any>()
        categoryViewedMap["Category Id"] = categoryId
        categoryViewedMap["Category Name"] = categoryName
        categoryViewedMap["Item Count"] = itemCount
        Analytics.getInstance()?.webEngageTrack("Category Viewed", categoryViewedMap)
    }

    /**
     * Sends the ids and names both as comma-joined strings and, under "Checkout Details", as
     * per-item maps with id, description and quantity. The tax figure comes from the caller, not
     * from orderInfo.
     */
    fun trackCheckoutCompleted(
        orderInfo: KSAMComOrderInfo, paymentMethod: String, updatedCheckoutRetailItemList: List<RetailItemCommunication>,
        taxCharged: Float
    ) {
        val checkoutCompletedMap = HashMap<String, Any>()
        checkoutCompletedMap["Order Id"] = orderInfo.orderId
        checkoutCompletedMap["Payment Mode"] = paymentMethod
        checkoutCompletedMap["Product Id"] = getItemNumbers(updatedCheckoutRetailItemList)
        checkoutCompletedMap["Product Name"] = getProductNames(updatedCheckoutRetailItemList)
        checkoutCompletedMap["No. Of Products"] = updatedCheckoutRetailItemList.size
        checkoutCompletedMap["Total Amount"] = orderInfo.payableAmount
        checkoutCompletedMap["Checkout Details"] = buildItemList(updatedCheckoutRetailItemList, false)
        checkoutCompletedMap["Discount Amount"] = orderInfo.totalDiscount
        checkoutCompletedMap["Sub Total"] = orderInfo.totalProductAmntIncludingTaxes
        checkoutCompletedMap["Shipping Charges"] = orderInfo.totalDeliveryCharges
        checkoutCompletedMap["Assembly Charges"] = orderInfo.totalAssemblyCharges
        checkoutCompletedMap["Tax Charged"] = taxCharged
        Analytics.getInstance()?.webEngageTrack("Checkout Completed", checkoutCompletedMap)
    }


    fun trackEventForAddRemoveProductView(item: RetailItemCommunication, quantity: String?, eventName: String) {
        val properties = buildProductProperties(item)
        // A null quantity counts as one; a non-numeric string makes toLong throw before anything
        // is sent.
        val newAdded = (quantity ?: "1").toLong()
        properties["Quantity"] = newAdded

        // Price info is filled in on demand so the read below finds a value.
        if (item.displayPriceInfo == null) ProductPriceHelper.updateDisplayPriceInfo(item)
        val priceInfo = item.displayPriceInfo
        var productFinalPrice = 0f

        // Total Price is the regular price times the quantity, e.g. 12.5 with quantity "3" gives
        // 37.5. It stays 0 when the regular price is not displayed.
        if (priceInfo.isDisplayRegPrice)
            productFinalPrice = priceInfo.regPrice.priceValue * newAdded

        properties["Total Price"] = productFinalPrice

        // Any event name other than "Product Viewed" (case ignored) is treated as a cart change:
        // it carries a description-only item list and is followed by a "Cart Updated" event.
        if (!eventName.equals("Product Viewed", true)) {

            properties["Product Details"] = buildItemList(listOf(item), true)
            // The cast holds because buildProductProperties builds a HashMap.
            Analytics.getInstance()?.webEngageTrack(eventName, properties as HashMap<String, Any>)

            trackCardUpdatedOrViewed(false)
        } else {
            val viewedProductDetails = HashMap<String, Any>()
            // Viewed products send the description wrapped in a one-element list inside a map, not
            // the item list used for cart changes.
            viewedProductDetails["description"] = listOf(buildDescription(item))

            properties["Product Details"] = viewedProductDetails
            Analytics.getInstance()?.webEngageTrack(eventName, properties as HashMap<String, Any>)
        }
    }

    fun trackFailedPayment(reason: String, paymentMode: String, totalAmount: Float, orderId: String) {
        val failedPaymentMap = HashMap<String, Any>()
        failedPaymentMap["Reason"] = reason
        failedPaymentMap["Payment Mode"] = paymentMode
        failedPaymentMap["Total Amount"] = totalAmount
        failedPaymentMap["Order Id"] = orderId
        Analytics.getInstance()?.webEngageTrack("Payment Failure", failedPaymentMap)
    }


    /**
     * Callers that pass no mode are reported as "Direct".
     */
    fun trackSignedUpEvent(mode:String= "Direct"){
        val signUpMap : HashMap<String,Any> = HashMap()
        signUpMap["Mode"] = mode
        Analytics.getInstance()?.webEngageTrack("User Signed Up",signUpMap)
    }
}
