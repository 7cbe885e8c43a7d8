/*
 * Binding for a layout whose root is a single Material Chip. It holds no variables, and its
 * binding pass only clears the dirty bits, so the chip's content is not set by this class.
 */
package app.databinding;

import android.view.View;

public class ListItemSearchChipsBindingImpl extends ChipBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public ListItemSearchChipsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // One slot, the Chip root, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ListItemSearchChipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                         View root,
                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.chip.Chip) bindings[0]
        );
        this.chip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 only marks that the first binding pass is still pending.
            mDirtyFlags = 0x1L;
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
        // Accepts any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
