/*
 * Sits between cart screens and data sources: cart updates are passed to CheckoutRepository, and
 * the stock category product lists are read from the DeliveryStockManager singleton stored at
 * construction.
 */
package app.cart

import app.api.ApiCall
import app.checkout.repository.CheckoutRepository
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.UpdateProduct
import com.tortalio.api.managers.DeliveryStockManager

class CartModel(private val checkoutRepository: CheckoutRepository) {

    private var stockManager: DeliveryStockManager = DeliveryStockManager.getInstance()

    /**
     * Returns the repository's ApiCall unchanged, with no extra work here.
     */
    fun updateShoppingCart(draftOrdertId: String, updateProduct: UpdateProduct): ApiCall<HDAndAssemblyResponse> {
        return checkoutRepository.updateShoppingCart(draftOrdertId, updateProduct)
    }

    /**
     * Each getter returns the list the stock manager holds at the time of the call.
     */
    fun getAvailbleProducts(): ArrayList<Product> = stockManager.getAvailableProductList()

    fun getOutOfStockProducts(): ArrayList<Product> = stockManager.getOutOfStockProductList()

    fun getLowOfStockProducts(): ArrayList<Product> = stockManager.getLowInStockProductList()

    fun getBothLowAndOutOfStock(): ArrayList<Product> = stockManager.getBothLowAndOutOfStockList()
}
