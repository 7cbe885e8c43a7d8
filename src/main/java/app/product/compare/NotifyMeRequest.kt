/*
 * Request body bundling class unit, consent, contact, item key and language under their JSON
 * names; only consent has a non-null default, and the other parts stay null until assigned.
 */
package app.product.compare

import com.google.gson.annotations.SerializedName

data class NotifyMeRequest(
    @SerializedName("classUnit")
    var classUnit: ClassUnit? = null,
    @SerializedName("consent")
    val consent: Consent = Consent(),
    @SerializedName("contact")
    var contact: Contact? = null,
    @SerializedName("itemKey")
    var itemKey: ItemKey? = null,
    @SerializedName("language")
    var language: String? = null
)
