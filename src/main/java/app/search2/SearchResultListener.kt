/*
 * Declares the callback for a search with no result, given the product model and search text.
 */
package app.search2

import com.selravik.shared.browse.model.ProductModel

interface SearchResultListener {
    fun onNoSearchResult(productModel: ProductModel, searchText: String)
}
