/*
 * Binding for a shimmer placeholder layout with no variables. The ShimmerLayout root (slot 0) and
 * the catalog image and name views found by id (slots 1 and 2) are handed to the base class. The
 * only binding work is the initial pass, which clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selravik.tortalio.ksa.view.ShimmerLayout;
import com.selravik.ksa.tortalio.R;

public class ShimmerBindingImpl extends ShimmerBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_catalog_image, 1);
        // Neither placeholder has an expression, so both are located by id.
        sViewsWithIds.put(R.id.tv_catalog_name, 2);
    }

    private long mDirtyFlags;

    public ShimmerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ShimmerLayout) bindings[0], (View) bindings[2]);
        this.mDirtyFlags = -1;
        // Only the root had a binding tag to clear.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because the layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
