/*
 * Carries catalogue details for one cart item, nested under the "RetailItemComm" key of
 * CheckoutCartItem. Its property names match the capitalised JSON keys exactly. The three
 * list-typed members reuse product model classes, so their JSON shape is set there. Unlike the
 * order request and response classes, none of its fields carry @Expose.
 */
package com.selravik.checkout.phase2.model.checkoutcart

import com.google.gson.annotations.SerializedName
import com.selravik.base.products.model.RetailItemCommChildList
import com.selravik.base.products.model.RetailItemCommPackageMeasureList
import com.selravik.base.products.model.RetailItemImageList

class CheckoutRetailItemComm {
    @SerializedName("RetailItemCommPackageMeasureList")
    var retailItemCommPackageMeasureList: RetailItemCommPackageMeasureList? = null
    @SerializedName("RetailItemCommChildList")
    var retailItemCommChildList: RetailItemCommChildList? = null
    @SerializedName("ProductName")
    var ProductName: String? = null
    @SerializedName("ValidDesignText")
    var ValidDesignText: String? = null
    @SerializedName("ProductTypeName")
    var ProductTypeName: String? = null
    @SerializedName("ItemType")
    var ItemType: String? = null
    @SerializedName("RetailItemImageList")
    var RetailItemImageList: RetailItemImageList? = null
    @SerializedName("ItemMeasureReferenceTextMetric")
    var ItemMeasureReferenceTextMetric: String? = null

}
