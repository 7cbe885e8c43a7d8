/*
 * Mutable Gson-mapped contact entry that pairs a ContractType with its value string, both null
 * until assigned.
 */
package app.product.compare

import com.google.gson.annotations.SerializedName
import com.selravik.shared.products.model.ContractType

data class Contact(
    @SerializedName("type")
    var type: ContractType? = null,
    @SerializedName("value")
    var value: String? = null
)
