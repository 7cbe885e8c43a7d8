package app.category

import com.selravik.base.products.model.RetailItemCommunication

/**
 * Listener for product detail screen load.
 */

interface ProductLoadListener {

    /**
     * On product detail loaded.
     *
     * @param retailItemComm product detail loaded
     */
    fun onProductDetailLoaded(retailItemComm: RetailItemCommunication)
}
