/*
 * Binds a layout whose root ConstraintLayout carries no bound expressions: executeBindings only
 * clears the dirty bits, and the single variable, id 72, is stored in mFlag without marking
 * anything dirty or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutCreateListHearderViewBindingImpl extends ToggleBinding {
    @NonNull
    private final ConstraintLayout constraintLayout;
    /**
     * Bit 2 stands for a full rebind; no setter adds bits.
     */
    private long dirtyFlags;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutCreateListHearderViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // A one-slot binding array that holds only the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private LayoutCreateListHearderViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 0 means no observable local fields.
        super(dataBindingComponent, view, 0);
        // All bits are set until invalidateAll narrows them to 2.
        this.dirtyFlags = -1;
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; the pass only clears the pending bits so hasPendingBindings turns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setIsLoginSheetOpen(@Nullable Boolean bool) {
        // The flag is only stored; no view in this class reads it and no rebind follows.
        this.mFlag = bool;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72 is accepted; the value must be a Boolean or null, or the cast throws
        // ClassCastException.
        if (72 != variableId) {
            return false;
        }
        setIsLoginSheetOpen((Boolean) variable);
        return true;
    }
}
