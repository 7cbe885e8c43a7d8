/*
 * Binds a LinearLayout holding a title and two chip RecyclerViews without setting any view state
 * from variables, so a bind pass only clears the dirty flag. The catalog item click listener
 * (variable id 32) is only stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import catalog.callbacks.HomeScreenListener;

import com.selravik.ksa.tortalio.R;

public class SubCatalogBinding extends LinearRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Layout ids go to slots 1 to 3; slot 0 is the root LinearLayout, exposed as container.
        sViewsWithIds.put(R.id.rv_chips, 1);
        sViewsWithIds.put(R.id.tv_sub_catalog_title, 2);
        sViewsWithIds.put(R.id.rv_chips_sub, 3);
    }

    private long dirtyFlags = -1;

    public SubCatalogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubCatalogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in slot order 0, 1, 3, 2: root, first chip list, second chip
        // list, title.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x2 bit only marks a pass as pending, since executeBindings tests no bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 32 is accepted; other ids return false, and a wrong value type throws
        // ClassCastException at the cast.
        if (32 == variableId) {
            setClickListener((HomeScreenListener.CatalogItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable HomeScreenListener.CatalogItemClickListener clickListener) {
        // Only stores the listener: it sets no dirty bit, sends no property notification and
        // requests no rebind, so the view is unchanged.
        this.mListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind, and hasPendingBindings then reports false.
            this.dirtyFlags = 0;
        }
    }
}
