/*
 * Shows or hides a single LinearLayout from a boolean isVisible variable. setIsVisible, or
 * setVariable with id 80, stores the value and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * Either bit makes executeBindings set the container to VISIBLE or GONE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class VisibilityBinding extends VisibleLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    // runtime
    private long dirtyFlags = -1L;

    public VisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private VisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]);
        // Clears the tag the container carried from inflation before setRootTag stores this
        // binding on root.
        this.container.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A null Boolean throws NullPointerException here, when it is unboxed for setIsVisible's
        // boolean parameter.
        if (80 == variableId) {
            setIsVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        // The field lives in the superclass; it is written before the flag so the next pass sees
        // it.
        this.isVisible = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read after the flags are taken; a value set during the pass also sets a new
        // bit and causes another rebind.
        boolean isVisible = this.isVisible;
        int containerAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (isVisible) ? 0x8L : 0x4L;
            }
            // Example: isVisible true gives View.VISIBLE, false gives View.GONE.
            containerAndroidVisibilityVISIBLEAndroidVisibilityGONE = (isVisible) ? View.VISIBLE : View.GONE;
        }


        // Bits 0x1 and 0x2 both fall in the 0x3 mask, so the first pass after construction already
        // applies the current value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(containerAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
    }
}
