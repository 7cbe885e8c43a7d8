/*
 * Holds the products for the product screen and derives two figures from them. The total price is
 * recomputed whenever setProductList replaces the list, using prices looked up by itemNo in the
 * DeliveryStockManager singleton. The total quantity is published through LiveData only when
 * getTotalQuantityOfProducts is called with a list.
 */
package checkout.productlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.DeliveryStockManager

/**
 * ViewModel for Product Fragment
 */
class ProductsViewModel: DeliveryViewModel() {

    private var title = MutableLiveData<String>()
    private var totalPrice  : Float = 0F
    private val mutableTotalQuantity = MutableLiveData<Int>()
    private var productsList = ArrayList<Product>()
    val totalQuantityOfProduct: LiveData<Int> = mutableTotalQuantity

    init {
        title.value = "Products Fragment"
        productsList = ArrayList()
    }

    /**
     * Calculate the total price of all products in the product list
     */
    private fun calculateTotalPrice(){
        // Reset first so repeated calls don't accumulate; an empty list gives 0. Example:
        // quantities 2 and 3 at prices 1.5 and 4.0 give 2×1.5 + 3×4.0 = 15.0.
        totalPrice = 0F
        for (product in productsList){
            val itemQuantity = product.quantity.toFloat();
            // The !! throws if no retail item is returned for an itemNo, so every product needs
            // one before setProductList is called.
            val retailItem = DeliveryStockManager.getInstance().getProduct(product.itemNo)!!
            val priceBasedOnQuantity =  itemQuantity * retailItem.price
            totalPrice += priceBasedOnQuantity
        }
    }

    /**
     * Set total quantity of the given products
     */
    fun getTotalQuantityOfProducts( productList: ArrayList<Product>):Unit{
        // Sums the list passed in, not the stored one; an empty list posts 0.
        var totalQuantity = 0
        for (product in productList) {
            totalQuantity += product.quantity
        }
        // Setting value directly must happen on the main thread.
        mutableTotalQuantity.value = totalQuantity
     }

    /**
     * Set the product list items
     */
    fun setProductList(productList: ArrayList<Product>){
        // The price is computed once here from the stored reference; later changes to the list are
        // not reflected until this is called again.
        productsList = productList
        calculateTotalPrice()
    }

    fun getMProductsList(): ArrayList<Product> = this.productsList

    fun getMTotalPrice(): Float = totalPrice

}
