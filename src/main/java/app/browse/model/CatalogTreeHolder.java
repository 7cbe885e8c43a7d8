package app.browse.model;

import com.selravik.base.browse.model.CatalogElementTree;

/**
 * Holds a CatalogElementTree.
 */
public class CatalogTreeHolder {
    /**
     * There is no setter, so the tree never changes after construction.
     */
    private CatalogElementTree tree;

    public CatalogTreeHolder(CatalogElementTree treeModel) {
        tree = treeModel;
    }

    /**
     * Return the stored model
     * @return CatalogElementTree which has been set
     */
    public CatalogElementTree getCatalogElementTree() {
        return tree;
    }
}
