package app.product.listener

import android.view.View
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.shared.browse.model.ProductListing

/**
 * Implemented by the screens that host product cards (the main tab activity, the quick-add sheet);
 * the fragments they host hand product-card taps and add-to-bag requests up to it.
 * Both calls have bodies, so a host overrides only what it handles; by default it ignores them.
 */
interface ProductDetailHost {

    /** A product card was tapped: the host opens that product's detail. */
    fun onClickProductCard(view: View?, item: ProductListing?, component: HomeScreenComponent?, position: Int) {}

    /** A product is to be added to the bag; [canUpdateCartCount] lets the host update the badge. */
    fun addToCart(item: RetailItemCommunication?, type: String, canUpdateCartCount: Boolean) {}

    /** Opens a product list titled [title] for [requestType] (e.g. the home offers list). */
    fun openProductList(title: String, searchPhrase: String?, categoryKey: String?, requestType: String?, position: Int, specialCampaign: String?) {}
}
