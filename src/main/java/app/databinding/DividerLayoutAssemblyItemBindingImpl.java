/*
 * Connects a divider layout to its binding: the static table sends the one view with an id to slot
 * 1 of the array that mapBindings fills. The private constructor passes slot 1 to the superclass
 * and keeps slot 0 as the root layout. The binding has no variables, so invalidateAll only marks
 * it dirty and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class DividerLayoutAssemblyItemBindingImpl extends DividerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1; any non-zero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sv = new SparseIntArray();
        int i = R.id.divider_assembly_doc;
        // The slot number must match the index the private constructor reads back, here objArr[1].
        sv.put(i, 1);
        sViewsWithIds = sv;
    }

    @Override
    protected boolean onFieldChange(int errorCode, Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int errorCode, Object obj) {
        return true;
    }

    public DividerLayoutAssemblyItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 2 covers slot 0 for the root and slot 1 for the divider view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private DividerLayoutAssemblyItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (View)objArr[1]);
        this.rootLayout = (LinearLayout)objArr[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the whole pass, and afterwards
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }
}
