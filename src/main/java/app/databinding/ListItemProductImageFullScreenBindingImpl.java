/*
 * Binds a ConstraintLayout root holding one ZoomableImageView and declares no variables, so
 * executeBindings has nothing to push and only clears the dirty state. The constructor maps two
 * slots (root and image), clears the root tag, sets the root tag and calls invalidateAll.
 * invalidateAll sets bit 1 and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.view.ZoomableImageView;
import com.selravik.ksa.tortalio.R;

public class ListItemProductImageFullScreenBindingImpl extends ZoomableImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The zoomable image is found by id and stored in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.zoomableImage, 1);
    }

    @NonNull
    private final ConstraintLayout mBoundRoot;
    /**
     * Stays -1, every bit set, until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ListItemProductImageFullScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemProductImageFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ZoomableImageView) bindings[1]
        );
        this.mBoundRoot = (ConstraintLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, since nothing else sets a
        // bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;

        return variableSet;
    }
}
