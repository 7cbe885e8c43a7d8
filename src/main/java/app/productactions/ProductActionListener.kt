package app.productactions

/**
 * To manage common product action like scan product and add product
 * */
interface ProductActionListener {

    /**
     * For add product click
     * */
    fun onAddProduct()

    /**
     * For scan product click
     * */
    fun onScanProduct()

    /**
     * Separate callbacks for adding a product to the cart or the wishlist.
     */
    interface CartWishListListener {
        fun addToCartListener()
        fun addToWishListerner()
    }

}
