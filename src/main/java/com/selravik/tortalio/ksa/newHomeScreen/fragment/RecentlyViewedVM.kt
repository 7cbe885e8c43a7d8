/*
 * Supplies the home screen's recently viewed items. getRecentlyViewedList reads the stored items
 * from RecentlyViewedDataManager, keeps at most the configured count and stores them in
 * recentlyViewList. getRecentlyProductList then maps that list into Product objects, so it must be
 * called second.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.browse.model.Product
import com.tortalio.api.base.BaseViewModel
import di.api.HomeScreenRepository
import app.managers.RecentlyViewedDataManager

class RecentlyViewedVM(homeScreenRepo: HomeScreenRepository) :
    BaseViewModel() {
    /**
     * Reading this before getRecentlyViewedList has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recentlyViewList: ArrayList<RetailItemCommunication>

    fun getRecentlyProductList(): List<Product> {
        val productArrayList = ArrayList<Product>()
        for (i in recentlyViewList.indices) {
            val product = Product()
            product.name = recentlyViewList[i].getProductName()
            product.itemMeasureReferenceText =
                recentlyViewList[i].getItemMeasureReferenceTextMetric()
            product.typeName = recentlyViewList[i].getProductTypeName()
            product.itemNo = recentlyViewList[i].getItemNo()
            // The card image is the high-resolution URL UiUtil derives from the item's retail
            // image.
            product.mainImageUrl = UiUtil.getHighResolutionUrl(
                recentlyViewList[i].getRetailItemImageList().getRetailItemImage()
            )
            product.retailItemCommunication = recentlyViewList[i]
            productArrayList.add(product)
        }
        return productArrayList
    }

    fun getRecentlyViewedList(): List<RetailItemCommunication> {
        // A fresh list on each call, so repeated calls do not pile up items.
        recentlyViewList = ArrayList()
        val recentlyViewedItemsList: List<RetailItemCommunication>? =
            RecentlyViewedDataManager.getInstance()?.getRecentlyViewedItems()?.recentlyViewedItems
        if (recentlyViewedItemsList != null && recentlyViewedItemsList.isNotEmpty()) {
            val recentlyViewedCount = AppConfigManager.getInstance().recentlyViewedProductCount
            var count = 0
            for (recentlyViewedItem in recentlyViewedItemsList) {
                // Keeps the first N items, where N is the configured count; with N = 3 and 5
                // stored items, items 1 to 3 are kept, and N of 0 or less keeps none.
                if (count < recentlyViewedCount) {
                    recentlyViewList.add(recentlyViewedItem)
                }
                count++
            }
        }

        return recentlyViewList
    }

}
