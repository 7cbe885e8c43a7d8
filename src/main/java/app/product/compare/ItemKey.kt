/*
 * Gson-mapped item identifier made of a nullable item number and item type.
 */
package app.product.compare

import com.google.gson.annotations.SerializedName

data class ItemKey(
    @SerializedName("itemNo")
    val itemNo: String?,
    @SerializedName("itemType")
    val itemType: String?
)
