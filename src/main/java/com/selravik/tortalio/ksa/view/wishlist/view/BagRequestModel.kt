/*
 * Mutable request holding a bag id, its items and a name; equality and hashing compare all three
 * fields by value.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.shared.cart.model.ShoppingBagItem

class BagRequestModel(
  var bagId: String,
  var list: List<ShoppingBagItem>,
  var bagName: String
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BagRequestModel

    if (bagId != other.bagId) return false
    if (list != other.list) return false
    if (bagName != other.bagName) return false

    return true
  }

  /**
   * Every field is var, so changing one alters this hash; an instance held as a hash key must not
   * be mutated.
   */
  override fun hashCode(): Int {
    var result = bagId.hashCode()
    result = 31 * result + list.hashCode()
    result = 31 * result + bagName.hashCode()
    return result
  }

  override fun toString(): String {
    return "RequestModel(bagId=$bagId, list=$list, bagName=$bagName)"
  }
}
