package com.selravik.tortalio.ksa.view.pip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemTechnicalInformation
import com.tortalio.api.base.BaseViewModel

/**
 * productInfoList starts as an empty list, so observers never receive null.
 */
class TechnicalInfoVM : BaseViewModel() {

    lateinit var mRetailItemCommunication: RetailItemCommunication

    private val techInfoListSource: MutableLiveData<ArrayList<RetailItemTechnicalInformation>> =
        MutableLiveData()
    val productInfoList: LiveData<ArrayList<RetailItemTechnicalInformation>> = techInfoListSource

    init {
        techInfoListSource.value = ArrayList()
    }

    /**
     * Returns nothing and only publishes to productInfoList. Each group with a non-empty list
     * overwrites the previous value, so the last such group wins. If no group has entries, or the
     * group list is null or empty, the earlier value stays.
     */
    fun isTechInfoAvailable() {
        val retailItemTechInfoGroupList =
            mRetailItemCommunication.retailItemTechnicalInformationGroupList

        // Check if the retail item list is available
        retailItemTechInfoGroupList?.let {
            // check if the technical information group is not null or empty
            if (!it.retailItemTechnicalInformationGroup.isNullOrEmpty()) {
                val retailItemTechnicalInformationGroup = it.retailItemTechnicalInformationGroup
                val newList = retailItemTechnicalInformationGroup.size

                // iterate through the list of technical information group
                for (j in 0 until newList) {

                    // Check if the technical information list is not null
                    if (retailItemTechnicalInformationGroup[j].retailItemTechnicalInformationList != null) {
                        val retailItemTechnicalInformationList =
                            retailItemTechnicalInformationGroup[j].retailItemTechnicalInformationList

                        // Check if the technical information is available in the list of technical information group.
                        if (!retailItemTechnicalInformationList.retailItemTechnicalInformation.isNullOrEmpty()) {

                            // set the technical info in to ui
                            setProductInfoList(retailItemTechnicalInformationList.retailItemTechnicalInformation as ArrayList<RetailItemTechnicalInformation>)
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns before scanning because isTechInfoAvailable reads the lateinit field.
     */
    fun setRetailItemCommunication(retailItemCommunication: RetailItemCommunication) {
        mRetailItemCommunication = retailItemCommunication
        isTechInfoAvailable()
    }

    /**
     * A null list leaves the current value unchanged.
     */
    fun setProductInfoList(retailItemTechInfoList: ArrayList<RetailItemTechnicalInformation>?) {
        retailItemTechInfoList?.let {
            techInfoListSource.value = retailItemTechInfoList
        }
    }

}
