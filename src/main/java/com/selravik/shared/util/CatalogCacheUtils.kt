/*
 * Looks up entries in the product catalog cached on the shared AppCacheManager singleton.
 * getCatalogFromId takes an item's catalog reference, reads an ID from it and hands it to
 * findCatalogInCacheById. That function checks each top-level list's ID, then searches that list's
 * trees depth-first through findSubCatalogInCacheById. getFoodCatalogIdsFromCache finds the
 * top-level list whose ID equals the configured food-and-beverages category and collects every ID
 * under it, using findSubFoodCatalogIdsInCacheById. When the cache or its list is null or empty,
 * the lookups return null or an empty list.
 */
@file:JvmName("ProductAvailabilityManager")

package com.selravik.shared.util

import com.selravik.base.AppConfigManager
import com.selravik.base.browse.model.CatalogElement
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.AppCacheManager

/**
 * Returns the first match across the lists in order. A null ID returns null without scanning.
 */
fun findCatalogInCacheById(
    catalogElementId: String?,
    catalogElementList: List<CatalogElementList>
): CatalogElementTree? {
    var catalogElementTree: CatalogElementTree? = null
    if (catalogElementId != null) {
        // The loop variable reuses the parameter's name and hides the outer list inside the loop.
        for (catalogElementList in catalogElementList) {
            if (catalogElementId == catalogElementList.catalogElementId) {
                // When a top-level list's own ID matches, its first tree is returned. Such a list
                // must hold at least one tree.
                catalogElementTree = catalogElementList.catalogElementTree[0]
            } else {
                catalogElementTree = findSubCatalogInCacheById(
                    catalogElementId, catalogElementList.catalogElementTree
                )
            }
            // The result is overwritten on every pass, so breaking at the first non-null value
            // keeps the earliest match.
            if (catalogElementTree != null) {
                break
            }
        }
    }
    return catalogElementTree
}

/**
 * Searches depth-first, checking a node's own ID before its subtree. For A with subtree [B with
 * subtree [C]] followed by D, a search for C visits A, B and C and never reaches D. A null list
 * gives null.
 */
fun findSubCatalogInCacheById(
    catalogElementId: String,
    catalogElementTreeList: List<CatalogElementTree>?
): CatalogElementTree? {
    var catalogElementTree: CatalogElementTree? = null
    if (catalogElementTreeList != null) {
        for (catalogElementTree2 in catalogElementTreeList) {
            catalogElementTree = if (catalogElementId == catalogElementTree2.catalogElementId) {
                catalogElementTree2
            } else {
                findSubCatalogInCacheById(catalogElementId, catalogElementTree2.catalogElementSubTree)
            }
            if (catalogElementTree != null) {
                break
            }
        }
    }
    return catalogElementTree
}

/**
 * Appends IDs in pre-order to the list it is given and returns that same list, so the caller's
 * list is changed. Nodes [A with subtree [B], C] add A, B, C. Duplicates are kept.
 */
fun findSubFoodCatalogIdsInCacheById(
    catalogIds: java.util.ArrayList<String>,
    catalogElementTreeList: List<CatalogElementTree>?
): ArrayList<String> {
    var catalogIds: java.util.ArrayList<String> = catalogIds
    if (catalogElementTreeList != null) {
        for (catalogElementTree in catalogElementTreeList) {
            catalogIds.add(catalogElementTree.catalogElementId)
            if ((catalogElementTree.catalogElementSubTree != null) &&
                catalogElementTree.catalogElementSubTree.isNotEmpty()
            ) {
                // The recursive call returns the list it was passed, so this assignment keeps the
                // same instance.
                catalogIds = findSubFoodCatalogIdsInCacheById(catalogIds, catalogElementTree.catalogElementSubTree)
            }
        }
    }
    return catalogIds
}

/**
 * Gets catalog  id from the provided RetailItemCommunication and fetches it from the cache
 * Returns catalog element if found
 */
fun getCatalogFromId(mItem: RetailItemCommunication): CatalogElementTree? {
    val appCache: AppCacheManager = AppCacheManager.getInstance()
    val productsCatalogCachedResponse = appCache.productsCatalogCachedResponse
    var catalogId: String? = null
    if (productsCatalogCachedResponse != null) {
        if (productsCatalogCachedResponse.catalogElementList != null &&
            productsCatalogCachedResponse.catalogElementList.isNotEmpty()
        ) {
            // Only the first catalog reference is read, and only the last element of its list. Any
            // null along the chain leaves catalogId null, and the lookup then returns null.
            val catalogElement: CatalogElement? =
                mItem.catalogRefList?.catalogRef?.firstOrNull()?.catalogElementList
                    ?.catalogElement?.lastOrNull()
            if (catalogElement != null) {
                catalogId = catalogElement.getID()
            }
            return findCatalogInCacheById(catalogId, productsCatalogCachedResponse.catalogElementList)
        }
    }
    return null
}


fun getFoodCatalogIdsFromCache(): ArrayList<String> {
    val foodAndBeveragesCategoryId = AppConfigManager.getInstance().foodAndBeveragesCategoryId
    val appCache: AppCacheManager = AppCacheManager.getInstance()
    val productsCatalogCachedResponse = appCache.productsCatalogCachedResponse
    val catalogIds: java.util.ArrayList<String> = java.util.ArrayList()
    if (productsCatalogCachedResponse != null) {
        if (productsCatalogCachedResponse.catalogElementList != null && productsCatalogCachedResponse.catalogElementList
                .isNotEmpty()
        ) {
            for (catalogElementList in productsCatalogCachedResponse.catalogElementList) {
                if (catalogElementList.catalogElementId == foodAndBeveragesCategoryId) {
                    // The return value is ignored because catalogIds is filled in place. If
                    // several top-level lists match, all of them add their IDs.
                    findSubFoodCatalogIdsInCacheById(
                        catalogIds,
                        catalogElementList.catalogElementTree
                    )
                }
            }
        }
    }
    return catalogIds
}
