/*
 * Holds the reply parsed when checkout begins: a draft order id and four campaign amounts kept as
 * strings, beside whatever BaseResponse adds. Keys missing from the JSON leave their property
 * null.
 */
package com.selravik.checkout.phase2.model.begincheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.phase2.model.BaseResponse

class BeginCheckoutRes: BaseResponse() {
    @Expose
    @SerializedName("draftOrderId")
    var draftOrderId: String? = null
    @Expose
    @SerializedName("collectionPointCampaign")
    var collectionPointStartsWithAmt: String? = null
    @Expose
    @SerializedName("homeDeliveryCampaign")
    var homeDeliveryStartsWithAmount: String? = null
    @Expose
    @SerializedName("freeHomeDeliveryCampaign")
    var homeDeliveryFreeCampaignMinAmt: String? = null
    @Expose
    @SerializedName("freeCollectionPointCampaign")
    var collectionPointFreeCampaignMinAmt: String? = null
}
