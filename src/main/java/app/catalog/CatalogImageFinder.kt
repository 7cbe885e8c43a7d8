/*
 * Searches a catalog of nested elements depth-first for the element with a given id, and returns
 * either its image URL or its child list. Each top-level finder checks an element's own id and
 * otherwise passes that element's tree to the matching recursive sub-finder, which repeats the
 * check at each lower level. The first non-null result in list order ends the search.
 */
@file:JvmName("CatalogImageFinder")

package app.catalog

import com.selravik.base.browse.model.CatalogElementList
import com.selravik.base.browse.model.CatalogElementTree

/**
 * Returns null for an empty list, when no id matches, or when every match has a null image URL,
 * because a null match does not stop the loop.
 */
fun findCatalogImageById(catalogElementId: String,
                         catalogElementList: List<CatalogElementList>): String? {
    var value: String? = null
    for (catalogElement in catalogElementList) {
        if (catalogElementId == catalogElement.catalogElementId) {
            value = catalogElement.catalogImageUrl
        } else {
            // Example: for [A with tree [B with subtree [C]]] and id C, A does not match, so the
            // search goes into B and then C and returns C's URL.
            value = findCatalogSubImageById(catalogElementId, catalogElement.catalogElementTree)
        }
        if (value != null) {
            break
        }
    }

    return value
}

fun findCatalogSubImageById(catalogElementId: String,
                            catalogElementTreeList: List<CatalogElementTree>?): String? {
    var value: String? = null
    if (catalogElementTreeList != null) {
        for (catalogElementTree in catalogElementTreeList) {
            if (catalogElementId == catalogElementTree.catalogElementId) {
                value = catalogElementTree.catalogImageUrl
            } else {
                value = findCatalogSubImageById(catalogElementId, catalogElementTree.catalogElementSubTree)
            }
            if (value != null) {
                break
            }
        }
    }
    return value
}

/**
 * Unlike the image finders, this yields the matched element's children, so a leaf match whose
 * subtree is null counts as not found and the search goes on.
 */
fun findCatalogSubTreeById(catalogElementId: String,
                           catalogElementTreeList: List<CatalogElementTree>?): List<CatalogElementTree>? {
    var value: List<CatalogElementTree>? = null
    if (catalogElementTreeList != null) {
        for (catalogElementTree in catalogElementTreeList) {
            if (catalogElementId == catalogElementTree.catalogElementId) {
                value = catalogElementTree.catalogElementSubTree
            } else {
                value = findCatalogSubTreeById(catalogElementId, catalogElementTree.catalogElementSubTree)
            }
            if (value != null) {
                break
            }
        }
    }
    return value
}

fun findCatalogTreeById(catalogElementId: String,
                        catalogElementList: List<CatalogElementList>): List<CatalogElementTree>? {
    var value: List<CatalogElementTree>? = null
    for (catalogElement in catalogElementList) {
        if (catalogElementId == catalogElement.catalogElementId) {
            value = catalogElement.catalogElementTree
        } else {
            value = findCatalogSubTreeById(catalogElementId, catalogElement.catalogElementTree)
        }
        if (value != null) {
            break
        }
    }
    return value
}
