package com.selravik.shared.util;

import com.selravik.base.browse.model.CatalogBaseResponse;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.base.products.model.CatalogRef;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.AppCacheManager;

import java.util.List;

/**
 * Lookups in the cached product and room catalogs (AppCacheManager).
 */
public final class CatalogCacheUtils {

    private CatalogCacheUtils() {
    }

    /**
     * The cached catalog entry of the product's category: of the first catalog reference, the
     * deepest element that the cached products catalog (then the rooms catalog) lists. Null when
     * the product has no reference or nothing is cached for it.
     */
    public static CatalogElementList getCatalogFromId(final RetailItemCommunication retail) {
        if (retail == null || retail.getCatalogRefList() == null
                || retail.getCatalogRefList().getCatalogRef() == null
                || retail.getCatalogRefList().getCatalogRef().isEmpty()) {
            return null;
        }
        CatalogRef ref = retail.getCatalogRefList().getCatalogRef().get(0);
        if (ref == null || ref.getCatalogElementList() == null
                || ref.getCatalogElementList().getCatalogElement() == null) {
            return null;
        }
        List<CatalogElement> elements = ref.getCatalogElementList().getCatalogElement();
        AppCacheManager cache = AppCacheManager.getInstance();
        for (int i = elements.size() - 1; i >= 0; i--) {
            CatalogElement element = elements.get(i);
            if (element == null || element.getID() == null) {
                continue;
            }
            CatalogElementList found = find(cache.getProductsCatalogCachedResponse(), element.getID());
            if (found == null) {
                found = find(cache.getRoomsCatalogCachedResponse(), element.getID());
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CatalogElementList find(final CatalogBaseResponse catalog, final String id) {
        if (catalog == null || catalog.getCatalogElementList() == null) {
            return null;
        }
        for (CatalogElementList entry : catalog.getCatalogElementList()) {
            if (entry != null && id.equals(entry.getCatalogElementId())) {
                return entry;
            }
        }
        return null;
    }
}
