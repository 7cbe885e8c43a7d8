/*
 * Connects the view model to the shared ProductAvailabilityManager singleton. It exposes the
 * manager's selected city and district, stores new city and district choices, and starts a stock
 * check by replacing the stored availability data and starting the cart sync service.
 */
package com.selravik.tortalio.shopping.productavaibility

import androidx.lifecycle.LiveData
import com.selravik.checkout.BaseLocation
import com.selravik.shared.cart.KsaCartService
import com.selravik.shared.cart.ProductAvailabilityData
import com.selravik.shared.cart.ProductAvailabilityManager

class ProductAvailabilityRepo {
    private val productAvailabilityDataManager: ProductAvailabilityManager by lazy {
        ProductAvailabilityManager.getInstance()!!
    }
    /**
     * Reading the manager here forces the lazy delegate during construction, so the repo cannot be
     * created while ProductAvailabilityManager.getInstance() returns null.
     */
    val selectedCity: LiveData<BaseLocation> = getDataManager().selectedCity
    val selectedDistrict: LiveData<BaseLocation> = getDataManager().selectedDistrict

    private fun persistAvailabilityData(productAvailabilityData: ProductAvailabilityData) {
        ProductAvailabilityManager.getInstance()
            ?.saveProductAvailabilityData(productAvailabilityData)
    }

    fun proceedStockCheck(
        productAvailabilityData: ProductAvailabilityData?,
        setIsLoading: (Boolean) -> Unit
    ) {
        // Null data does nothing, and the loading flag is not set. Otherwise the stored data is
        // reset before the new data is saved, and loading is set last, after the sync service has
        // started.
        productAvailabilityData?.let {
            ProductAvailabilityManager.getInstance()?.resetProductAvailabilityData()
            persistAvailabilityData(productAvailabilityData)
            KsaCartService.getInstance().startSLSyncService()
            setIsLoading(true)
        }
    }
    private fun getDataManager(): ProductAvailabilityManager {
        return (productAvailabilityDataManager)!!
    }

    fun setSelectedCityAndDistrict(selectedCity: BaseLocation?, selectedDistrict: BaseLocation?) {
        getDataManager().setSelectedCityAndDistrict(selectedCity, selectedDistrict)
    }
}
