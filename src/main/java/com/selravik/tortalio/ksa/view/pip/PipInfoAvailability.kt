/*
 * Works out, from one RetailItemCommunication, which information sections a product page has
 * content for, as a set of yes/no flags. setRetailItemCommunication stores the item and then runs
 * every check in turn. Each check reads only the stored item and can only switch its own flag from
 * false to true. The flags have private setters, so only these checks change them, and nothing
 * here sets one back to false. Calling any check before setRetailItemCommunication fails on the
 * uninitialized lateinit property.
 */
package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.tortalio.api.base.BaseViewModel

class PipInfoAvailability : BaseViewModel() {

    var environmentMaterialAvailable = false
        private set
    var productBenefitsAvailable = false
        private set
    var productSizingAvailable = false
        private set
    var designerThoughtsAvailable = false
        private set
    var energyResourcesAvailable = false
        private set
    var techInfoAvailable = false
        private set
    var functionSolutionAvailable = false
        private set
    var goodToKnowAvailable = false
        private set
    /**
     * Set by setRetailItemCommunication; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRetailItemCommunication: RetailItemCommunication
    var productDetailAvailable = false
        private set
    var assemblySizingAvailable = false
        private set


    /**
     * True when the item has attachments of its own, or when it has none but at least one child
     * does; for example, no item attachments and children with 0 and 2 attachments gives true.
     */
    fun setAssemblySizingInfoAvailable():Unit{
        if(!mRetailItemCommunication.retailItemCommAttachmentList?.retailItemCommAttachment.isNullOrEmpty()){
            assemblySizingAvailable = true
        } else {
            if(!mRetailItemCommunication.retailItemCommChildList?.retailItemCommChild.isNullOrEmpty()){
                val retailItemCommChildList= mRetailItemCommunication.retailItemCommChildList
                if(retailItemCommChildList!=null){
                    // The loop does not stop at the first hit; later children can only set the
                    // same flag again.
                    for (child  in retailItemCommChildList.retailItemCommChild) {
                        if(!child.retailItemCommAttachmentList?.retailItemCommAttachment.isNullOrEmpty()){
                            assemblySizingAvailable = true
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets one of three flags for each long-benefit entry by matching its subject, ignoring case,
     * against three fixed titles; for example, "designer THOUGHTS" sets designerThoughtsAvailable,
     * while any other subject sets nothing.
     */
    fun setBenifitsListInfoAvailable():Unit{
        if(!mRetailItemCommunication.retailItemLongBenefitList?.retailItemLongBenefit.isNullOrEmpty()) {
            for (retailItemLongBenefit in mRetailItemCommunication.retailItemLongBenefitList!!.retailItemLongBenefit) {
                if(!retailItemLongBenefit.longBenefitSubject.isNullOrEmpty()){
                    if(retailItemLongBenefit.longBenefitSubject!!.equals("Designer thoughts",true)){
                        designerThoughtsAvailable = true
                    } else if(retailItemLongBenefit.longBenefitSubject!!.equals("Function solution",true)){
                        functionSolutionAvailable = true
                    } else if(retailItemLongBenefit.longBenefitSubject!!.equals("Energy and resources",true)) {
                        energyResourcesAvailable = true
                        
                    }
                }
            }
        }
    }

    /**
     * True when at least one customer material has a non-null, non-empty productTypeText; an empty
     * or missing material list leaves the flag false.
     */
    fun setEnviormentMaterialInfoAvailable():Unit{
        if(!mRetailItemCommunication.retailItemCustomerMaterialList?.retailItemCustomerMaterial.isNullOrEmpty()){
            for (retailItemCustomerMaterial in mRetailItemCommunication.retailItemCustomerMaterialList!!.retailItemCustomerMaterial) {
                if(retailItemCustomerMaterial.productTypeText != null){
                    if(!retailItemCustomerMaterial.productTypeText.isEmpty()){
                        environmentMaterialAvailable = true
                    }
                }
            }
        }
    }

    fun setGoodToKnowInfo(): Unit {
        if(!mRetailItemCommunication.retailItemGoodToKnowList?.retailItemGoodToKnow.isNullOrEmpty()) {
            goodToKnowAvailable = true
        }
    }

    fun setProductBenifitsInfoAvailable():Unit{
        if(!mRetailItemCommunication.retailItemCustomerBenefitList?.retailItemCustomerBenefit.isNullOrEmpty()){
            productBenefitsAvailable = true
        }
    }

    /**
     * True when the item has children or, failing that, package measures; either one is enough.
     */
    fun setProductDetailInfoAvilable(): Unit {
        if(!mRetailItemCommunication.retailItemCommChildList?.retailItemCommChild.isNullOrEmpty()){
            productDetailAvailable = true
        } else {
            if(!mRetailItemCommunication.retailItemCommPackageMeasureList?.retailItemCommPackageMeasure.isNullOrEmpty()){
                productDetailAvailable = true
            }
        }
    }

    fun setProductSizingInfoAvailable():Unit{
        if(!mRetailItemCommunication.retailItemCommMeasureList?.retailItemCommMeasure.isNullOrEmpty()){
            productSizingAvailable = true
        }
    }

    /**
     * Entry point: stores the item, then runs each check. The checks are independent of each
     * other, so their order does not change the result.
     */
    fun setRetailItemCommunication(retailItemCommunication: RetailItemCommunication):Unit{
        mRetailItemCommunication=retailItemCommunication
        setProductBenifitsInfoAvailable()
        setProductDetailInfoAvilable()
        setAssemblySizingInfoAvailable()
        setEnviormentMaterialInfoAvailable()
        setProductSizingInfoAvailable()
        setBenifitsListInfoAvailable()
        setTechInfoAvailable()
        setGoodToKnowInfo()
    }

    /**
     * Three things must hold before any entry is looked at: a group list exists, the app-wide
     * showTechnicalInfoOnPip setting is on, and there is at least one group. After that, any
     * non-null entry in any group sets the flag, and groups with empty entry lists are skipped.
     */
    fun setTechInfoAvailable() : Unit {
        if(mRetailItemCommunication.retailItemTechnicalInformationGroupList == null) {
            return
        }
        if(!AppConfigManager.getInstance().showTechnicalInfoOnPip) {
            return
        }
        if(mRetailItemCommunication.retailItemTechnicalInformationGroupList?.retailItemTechnicalInformationGroup.isNullOrEmpty()) {
            return
        }
        for ( retailItemTechnicalInformationGroup in mRetailItemCommunication.retailItemTechnicalInformationGroupList?.
            retailItemTechnicalInformationGroup!! ) {
            if(retailItemTechnicalInformationGroup.retailItemTechnicalInformationList?.
                    retailItemTechnicalInformation.isNullOrEmpty()) {
                continue
            }
            for (retailItemTechnicalInformation in
            retailItemTechnicalInformationGroup.retailItemTechnicalInformationList?.
                    retailItemTechnicalInformation!!) {
                if(retailItemTechnicalInformation != null) {
                    techInfoAvailable = true
                }
            }
        }
    }
}
