/*
 * Holds the state of one product-listing session that paging loads share: the first page's
 * ProductModel, the skip token sent with the next request, and a clicked position. One
 * process-wide instance lives in the companion. The paging source replaces it through
 * createInstance on every first-page load, so a new listing starts empty, and all later reads go
 * through getInstance. The shelf getters scan the stored model's shelves and return the matching
 * items of the first shelf whose first item has the wanted type.
 */
package com.selravik.tortalio.ksa.view.plp.paging

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.browse.model.Category
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.RelatedSearchItem

class PlpDataManager {
    private var productModel: ProductModel? = null
    /**
     * An empty string means no token, and setSkipToken turns a null into this value.
     */
    private var skipToken: String = ""
    private var similarProductClickedPosition: Int = 0

    /**
     * Returns an empty list when there is no model or the related searches are null or empty.
     */
    fun getRelatedSearches(): List<RelatedSearchItem> {
        if (productModel != null) {
            if (productModel!!.relatedSearches != null) {
                if (productModel!!.relatedSearches.isNotEmpty()) {
                    return productModel!!.relatedSearches
                }
            }
        }
        return emptyList()
    }


    /**
     * Returns null, not an empty list, when no model or no matching shelf exists. The first shelf
     * whose first item is CATEGORY wins, and only its CATEGORY items are mapped, so items
     * [CATEGORY, PRODUCT, CATEGORY] yield two categories.
     */
    fun getShelvesRecommendedCategoryViewData(): List<Category>? {
        if (productModel == null) return null
        if (productModel!!.shelves != null) {
            if (productModel!!.shelves.isNotEmpty()) {
                for (shelves in productModel!!.shelves) {
                    if (shelves.result == null) continue
                    if (shelves.result.items != null && shelves.result.items.isNotEmpty()) {
                        if (shelves.result.items[0].type.equals(ShelvesTypes.CATEGORY.toString())) {
                            return shelves.result.items.filter { it.type == ShelvesTypes.CATEGORY.toString() }
                                .map { it.category }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Same scan as the category getter, but for PRODUCT items. It skips null shelves and returns
     * an empty list when nothing matches.
     */
    fun getShelvesSimilarViewData(): List<RetailItemCommunication> {
        if (productModel != null) {
            if (productModel!!.shelves != null) {
                if (productModel!!.shelves.isNotEmpty()) {
                    for (shelves in productModel!!.shelves) {
                        if (shelves == null || shelves.result == null) continue
                        if (shelves.result.items != null && shelves.result.items.isNotEmpty()) {
                            if (shelves.result.items[0].type == ShelvesTypes.PRODUCT.toString()) {
                                return shelves.result.items.filter { it.type == ShelvesTypes.PRODUCT.toString() }
                                    .map { it.retailItemComm }
                            }
                        }
                    }
                }
            }
        }
        return emptyList()
    }

    fun setProductModel(productModel: ProductModel) {
        this.productModel = productModel
    }

    /**
     * Returns the stored value so callers can use the normalised token inline.
     */
    fun setSkipToken(skipToken: String?): String {
        this.skipToken = skipToken ?: ""
        return this.skipToken
    }

    fun getProductModel(): ProductModel? {
        return productModel
    }

    fun getSkipToken(): String {
        return skipToken
    }

    fun setSimilarProductClickedPosition(similarProductClickedPosition: Int) {
        this.similarProductClickedPosition = similarProductClickedPosition
    }

    companion object {
        private var instance: PlpDataManager? = null
        /**
         * Always replaces the instance, dropping the model and token of the previous session.
         */
        fun createInstance(): PlpDataManager {
            instance = PlpDataManager()
            return instance!!
        }

        /**
         * Creates an instance when createInstance was never called, so this never returns null.
         */
        fun getInstance(): PlpDataManager {
            if (instance == null) {
                instance = PlpDataManager()
                return instance as PlpDataManager
            }
            return instance as PlpDataManager
        }
    }

    /**
     * Constants are compared through toString against item type strings, so renaming one changes
     * which shelves match.
     */
    enum class ShelvesTypes {
        PRODUCT,
        CATEGORY,
        RECOMMENDED
    }
}
