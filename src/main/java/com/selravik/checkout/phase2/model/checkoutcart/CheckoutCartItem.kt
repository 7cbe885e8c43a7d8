/*
 * Describes one cart line read or written as JSON. Gson can build it empty, or code can build it
 * from item number, quantity and price. The store number can only be set, through setStoreNo.
 */
package com.selravik.checkout.phase2.model.checkoutcart

import com.google.gson.annotations.SerializedName

class CheckoutCartItem {
  @SerializedName("RetailItemComm")
  var retailItemComm: CheckoutRetailItemComm? = null

  @SerializedName("type")
  var itemType: String? = null

  @SerializedName("priceExclTax")
  var priceExclTax: Float = 0.toFloat()

  @SerializedName("itemNo")
  var itemNo: String? = null

  @SerializedName("quantity")
  var itemQty: Int = 0

  @SerializedName("price")
  var itemPrice: Float = 0.toFloat()

  /**
   * Nothing in this class reads this field, so it is only reached through Gson reflection under
   * the capitalised key "StoreNo".
   */
  @SerializedName("StoreNo")
  private var mStoreNo: String? = null
  var assemblyCost: Double = 0.toDouble()
  var isAssemblySelected: Boolean = false

  constructor(itemNo: String?, itemQty: Int, itemPrice: Float) {
    this.itemNo = itemNo
    this.itemQty = itemQty
    this.itemPrice = itemPrice
  }

  /**
   * Gives Gson a no-argument constructor, so the default values above are applied to parsed items.
   */
  constructor() {}

  fun setStoreNo(mStoreNo: String?) {
    this.mStoreNo = mStoreNo
  }
}
