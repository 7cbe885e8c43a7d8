/*
 * Callback contracts a home screen uses to report user actions. Nested interfaces each cover one
 * kind of tap, such as catalog items, sub-catalog elements, banners and back. The outer interface
 * handles search, scan and view-all taps.
 */
package catalog.callbacks

import android.view.View
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.base.browse.model.CatalogElementTree

interface HomeScreenListener {

    interface CatalogItemClickListener {
        fun onCatalogItemClick(view: View, position: Int, catalogElementLists: List<CatalogElementList>)
    }

    interface BackClickListener {
        fun onBackClick()
    }

    interface SubCatalogElementClickListener {
        fun onSubCatalogElementClick(view: View, position: Int, catalogElementTree: CatalogElementTree)
    }

    interface CatalogElementClickListener {
        fun onCatalogElementClick(position: Int, catalogElementList: CatalogElementList)
    }

    interface VisualCatalogBannerListener{
        fun onVisualCatalogBannerClick(position: Int, catalogElementList: CatalogElementList)
    }

    /**
     * The rooms and products banner listeners pair a per-item click with a view-all action. The
     * outer interface declares view-all methods with the same signatures, so a class implementing
     * both satisfies each pair with one override.
     */
    interface RoomsCatalogBannerListener {
        fun onRoomsCatalogBannerClick(position: Int, catalogElementList: CatalogElementList)
        fun onViewAllRoomsCatalogClick()
    }

    interface ProductsCatalogBannerListener {
        fun onProductsCatalogBannerClick(position: Int, catalogElementList: CatalogElementList)
        fun onViewAllProductsCatalogClick()
    }

    fun onSearchBarClick()
    fun onScanProductClick()
    fun onViewAllProductsCatalogClick()
    fun onViewAllRoomsCatalogClick()
}
