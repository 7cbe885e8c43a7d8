/*
 * Binding for a product technical-information row: a root LinearLayout holding an item layout, a
 * header text, a data text and a view, the last four located by id. It accepts an item variable
 * and keeps it in technicalInformation, but its binding pass only clears the dirty bits and writes
 * nothing to the views.
 */
package app.databinding;

import android.view.View;

import com.selravik.base.products.model.RetailItemTechnicalInformation;
import com.selravik.ksa.tortalio.R;

public class ListItemProductInfoBindingImpl extends TechnicalInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids map straight to slots 1 to 4; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_data, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    private final android.widget.LinearLayout rootLayout;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public ListItemProductInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit, set so hasPendingBindings is true until the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 82 is accepted; anything else returns false.
        if (82 == variableId) {
            setItem((RetailItemTechnicalInformation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RetailItemTechnicalInformation Item) {
        // Stores the item with no dirty bit and no rebind request.
        ListItemProductInfoBindingImpl.this.technicalInformation = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the bits; no view is updated from the item.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
