package app.browse.model;

import com.selravik.base.browse.model.CatalogElementList;

/**
 * Holds a CatalogElementList.
 */
public class CatalogListHolder {
    /**
     * Set only by the constructor. The getter returns this same reference, or null if null was
     * passed.
     */
    private CatalogElementList catalogElementList;

    public CatalogListHolder(CatalogElementList catalogElementList) {
        this.catalogElementList = catalogElementList;
    }

    /**
     * Return the stored CatalogElementList
     * @return CatalogElementList which has been set
     */
    public CatalogElementList getCatalogElementList() {
        return catalogElementList;
    }
}
