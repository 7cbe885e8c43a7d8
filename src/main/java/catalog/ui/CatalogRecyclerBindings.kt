/*
 * Binds catalog data into RecyclerViews, image views and text views. Each list binder sets a
 * default item animator and fixed size, copies only the elements that have a non-empty image URL
 * into a new list, and hands that list to its adapter. When the input list is null, the binder
 * builds the adapter with an empty list and an extra `true` argument instead. The visual-banner
 * binder reads its elements from the cached product catalog in AppCacheManager rather than from a
 * parameter.
 */
@file:JvmName("CatalogRecyclerBindings")

package catalog.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import catalog.adapter.CatalogElementAdapter
import catalog.adapter.ProductsCatalogBannerAdapter
import catalog.adapter.RoomsCatalogBannerAdapter
import catalog.adapter.VisualCatalogBannerAdapter
import catalog.callbacks.HomeScreenListener
import catalog.callbacks.VisualCatalogBannerVisibilityListener
import app.catalog.findCatalogTreeById
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.tortalio.util.ImageLoader
import com.selravik.shared.AppCacheManager

/**
 * If roomsCatalog is given, only items whose id equals its id contribute, and they contribute its
 * tree children rather than themselves; all other items are dropped. If roomsCatalog is null, each
 * item with an image URL is kept as is. For example, with items A and B, roomsCatalog id B and
 * three children of which two have images, the list gets those two children.
 */
fun setAdapterToCatalogElementItems(
    recyclerView: RecyclerView,
    item: ArrayList<CatalogElementList>?,
    roomsCatalog: CatalogElementList?,
    catalogElementClickListener: HomeScreenListener.CatalogElementClickListener
) {
    recyclerView?.setItemAnimator(DefaultItemAnimator())
    recyclerView?.setHasFixedSize(true)
    val finalList = ArrayList<CatalogElementList>()
    item?.let {
        for (i in 0 until item.size) {
            val catalogElementList: CatalogElementList = item[i]
            // The list is hidden while finalList is built and shown again after the adapter is
            // set. An empty item list never enters the loop, so it is never hidden.
            recyclerView?.setVisibility(View.INVISIBLE)
            roomsCatalog?.let {
                if (catalogElementList.catalogElementId ==
                    roomsCatalog.catalogElementId
                ) {
                    // An item that repeats the matching id adds the same children again.
                    for (catalogElementTree: CatalogElementTree in roomsCatalog.catalogElementTree) {
                        if (!catalogElementTree.catalogImageUrl.isNullOrEmpty()) {
                            finalList.add(
                                CatalogElementList(
                                    catalogElementTree.catalogElementId,
                                    catalogElementTree.catalogElementName,
                                    catalogElementTree.catalogElementType,
                                    catalogElementTree.catalogElementUrl,
                                    catalogElementTree.catalogImageUrl,
                                    catalogElementTree.sortRelevanceList,
                                    catalogElementTree.catalogElementSubTree
                                )
                            )
                        }
                    }
                }
            } ?: run {
                if (!catalogElementList.catalogImageUrl.isNullOrEmpty()) {
                    finalList.add(catalogElementList)
                }
            }
        }
        recyclerView?.setAdapter(
            CatalogElementAdapter(
                finalList,
                catalogElementClickListener
            )
        )
        recyclerView?.scrollToPosition(0)
        recyclerView?.setVisibility(View.VISIBLE)
    } ?: kotlin.run {
        // A null item list leaves visibility untouched, so a list hidden earlier stays hidden.
        recyclerView?.setAdapter(CatalogElementAdapter(finalList, catalogElementClickListener, true))
    }
}

/**
 * Only indices 0 to 4 are checked, so there are at most five banners. An early entry without an
 * image is not replaced by a later one. For example, with seven items where item 2 has no image,
 * four banners are kept and size 7 is passed to the adapter.
 */
fun setAdapterToProductsCatalogBanners(
    recyclerView: RecyclerView,
    productsCatalog: ArrayList<CatalogElementList>?,
    productsCatalogBannerClickListener: HomeScreenListener.ProductsCatalogBannerListener
) {
    recyclerView?.setItemAnimator(DefaultItemAnimator())
    recyclerView?.setHasFixedSize(true)
    val finalList = ArrayList<CatalogElementList>()
    productsCatalog?.let {
        for (i in 0 until productsCatalog.size) {
            val catalogElementList: CatalogElementList = productsCatalog[i]
            if (!catalogElementList.catalogImageUrl.isNullOrEmpty() && i < 5)
            {
                finalList.add(catalogElementList)
            }
        }
        // The adapter gets the full input size, not finalList's size.
        recyclerView?.setAdapter(
            ProductsCatalogBannerAdapter(
                finalList,
                productsCatalogBannerClickListener,
                productsCatalog.size
            )
        )

    } ?: kotlin.run {
        recyclerView?.setAdapter(
            ProductsCatalogBannerAdapter(
                finalList,
                productsCatalogBannerClickListener,
                0, true
            )
        )

    }
}

/**
 * Uses the same rules as the products banners: the first five indices filtered by image URL, plus
 * the full input size.
 */
fun setAdapterToRoomsCatalogBanners(
    recyclerView: RecyclerView,
    roomsCatalog: ArrayList<CatalogElementList>?,
    roomsCatalogBannerClickListener: HomeScreenListener.RoomsCatalogBannerListener
) {

    recyclerView?.setItemAnimator(DefaultItemAnimator())
    recyclerView?.setHasFixedSize(true)
    val finalList = ArrayList<CatalogElementList>()
    roomsCatalog?.let {
        for (i in 0 until roomsCatalog.size) {
            val catalogElementList: CatalogElementList = roomsCatalog[i]
            if (!catalogElementList.catalogImageUrl.isNullOrEmpty() && i < 5)
            {
                finalList.add(catalogElementList)
            }
        }
        recyclerView?.setAdapter(
            RoomsCatalogBannerAdapter(
                finalList,
                roomsCatalogBannerClickListener,
                roomsCatalog.size
            )
        )
    } ?: kotlin.run {
        recyclerView?.setAdapter(
            RoomsCatalogBannerAdapter(
                finalList,
                roomsCatalogBannerClickListener,
                0, true
            )
        )
    }

}

/**
 * Banners are the tree children that findCatalogTreeById returns for catalogId from the cached
 * product catalog, converted to CatalogElementList when they have an image URL.
 */
fun setAdapterToVisualCatalogBanners(
    recyclerView: RecyclerView,
    tvVisualCatalogTitle: TextView,
    ivVisualCatalogImage: ImageView,
    catalogId: String?,
    visualCatalogBannerClickListener: HomeScreenListener.VisualCatalogBannerListener,
    visualCatalogBannerVisibilityListener: VisualCatalogBannerVisibilityListener
){
    recyclerView?.setItemAnimator(DefaultItemAnimator())
    recyclerView?.setHasFixedSize(true)
    val finalList = ArrayList<CatalogElementList>()
    val cachedProductCatalog = AppCacheManager.getInstance().productsCatalogCachedResponse
    // The null and empty checks guard the `!!` on the next call. If the cache or catalogId is
    // missing, only the list is hidden. The title, the image and the listener are left untouched.
    if ((cachedProductCatalog != null) && (catalogId != null)
        && !cachedProductCatalog.catalogElementList.isNullOrEmpty()) {

        // A null result leaves finalList empty, so the branch below hides the list.
        val catalogElementTrees: List<CatalogElementTree>? =
            findCatalogTreeById(catalogId
                ,cachedProductCatalog.catalogElementList!!)

        catalogElementTrees?.let {
            for (catalogElementTree: CatalogElementTree in catalogElementTrees) {
                if (!catalogElementTree.catalogImageUrl.isNullOrEmpty()) {
                    finalList.add(
                        CatalogElementList(
                            catalogElementTree.catalogElementId,
                            catalogElementTree.catalogElementName,
                            catalogElementTree.catalogElementType,
                            catalogElementTree.catalogElementUrl,
                            catalogElementTree.catalogImageUrl,
                            catalogElementTree.sortRelevanceList,
                            catalogElementTree.catalogElementSubTree
                        )
                    )
                }
            }
        }
        // When banners exist, the fallback title and image are hidden and the listener is told
        // they are visible. When none exist, only the list is hidden and the listener is not
        // called. When banners exist, the list is also set back to VISIBLE.
        if(finalList.size>0) {
            recyclerView?.setAdapter(
                VisualCatalogBannerAdapter(finalList, visualCatalogBannerClickListener)
            )
            recyclerView?.setVisibility(View.VISIBLE)
            tvVisualCatalogTitle?.setVisibility(View.GONE)
            ivVisualCatalogImage?.setVisibility(View.GONE)
            visualCatalogBannerVisibilityListener?.isVisualCatalogBannerVisible(true)
        }else{
            recyclerView?.setVisibility(View.GONE)
        }
    }else{
        recyclerView?.setVisibility(View.GONE)
    }

}

/**
 * Loads the WIDTH_300 image URL asynchronously, with clipping to the view's outline turned on. A
 * null element changes nothing, so the view keeps whatever it showed before.
 */
fun setImageToCatalogItem(
    imageView: ImageView,
    catalogElementList: CatalogElementList?
) {
    catalogElementList?.let {
        imageView?.setClipToOutline(true)
        ImageLoader.loadImageAsync(
            imageView,
            catalogElementList.getCatalogImageUrl(CatalogElementList.CATALOG_IMAGE_WIDTH.WIDTH_300)
        )
    }

}

/**
 * A null element leaves the existing text in place.
 */
fun setTextToCatalogItem(
    textView: TextView,
    catalogElementList: CatalogElementList?
) {
    catalogElementList?.let {
        textView?.text = catalogElementList.catalogElementName
    }
}
