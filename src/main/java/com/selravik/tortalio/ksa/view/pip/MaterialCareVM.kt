/*
 * Keeps one product's retail item, works out whether any of its customer material entries has
 * product type text, and tracks whether the material view is chosen. setRetailItemCommunication
 * stores the item and runs the scan at once. Calling setMaterialCareInfoAvailable before that
 * reads the lateinit property while it is unset, which throws.
 */
package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.products.model.RetailItemCommunication
import com.tortalio.api.base.BaseViewModel

class MaterialCareVM : BaseViewModel() {

    lateinit var mViewType: String
    lateinit var mRetailItemCommunication: RetailItemCommunication
    private var materialCareAvailable: Boolean = false
    private var materialViewSelected = false

    /**
     * One entry with non-empty product type text is enough to set the flag. For example, texts
     * null, "" and "Cotton" give true. A null list, or a null or empty entries list, leaves the
     * flag as it was.
     */
    fun setMaterialCareInfoAvailable() {
        val retailItemCustomerMaterialList =
            mRetailItemCommunication.retailItemCustomerMaterialList
        retailItemCustomerMaterialList?.let {
            if (!it.retailItemCustomerMaterial.isNullOrEmpty()) {
                for (i in 0 until it.retailItemCustomerMaterial.size) {
                    if (it.retailItemCustomerMaterial[i].productTypeText != null) {
                        val productTypeText = it.retailItemCustomerMaterial[i].productTypeText
                        if (!productTypeText.isNullOrEmpty()) {
                            materialCareAvailable = true
                        }
                    }
                }
            }

        }
    }

    fun setRetailItemCommunication(retailItemCommunication: RetailItemCommunication) {
        this.mRetailItemCommunication = retailItemCommunication
        setMaterialCareInfoAvailable()
    }

    /**
     * Any string other than "Material", "Care" or "GoodToKnow" is stored, but the previous
     * selection stays.
     */
    fun setViewTypeForMaterialCare(viewtype: String) {
        this.mViewType = viewtype
        if (mViewType == "Material") {
            materialViewSelected = true
        } else if (mViewType == "Care" || viewtype == "GoodToKnow") {
            materialViewSelected = false
        }
    }

}
