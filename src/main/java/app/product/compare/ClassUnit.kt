/*
 * Gson-mapped class unit with a nullable code and a type defaulting to STO.
 */
package app.product.compare

import com.google.gson.annotations.SerializedName

data class ClassUnit(
    @SerializedName("classUnitCode")
    val classUnitCode: String?,
    @SerializedName("classUnitType")
    val classUnitType: String = "STO"
)
