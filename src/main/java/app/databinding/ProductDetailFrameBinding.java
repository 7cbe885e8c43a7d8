/*
 * Maps a layout holding a `ConstraintLayout` root and a `FrameLayout` found by its resource id. It
 * has no variables or observables to bind. Construction maps the two views and schedules one pass,
 * which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.R;

public class ProductDetailFrameBinding extends FragmentProfileContainerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The frame is found by id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.fl_product_detail, 1);
    }
        @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout0;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because `executeBindings` binds nothing and only needs
                // `hasPendingBindings` to turn true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id, even though no value is stored.
        return variableSet;
    }

    public ProductDetailFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root `ConstraintLayout`, 1 the frame passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProductDetailFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.constraintLayout0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
