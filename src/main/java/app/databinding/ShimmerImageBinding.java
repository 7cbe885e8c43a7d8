/*
 * Binds a shimmer placeholder whose root is the shimmer layout and whose single image is filled by
 * a UGC image binder based on a position. Setting the position marks bit 0x1 and requests a
 * rebind. executeBindings unboxes the position and passes it to the binder with a null third
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

import app.ugc.UgcImageBinder;

public class ShimmerImageBinding extends ShimmerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, both views are found through tags: the shimmer layout root at slot 0 and
        // the image at slot 1.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    public ShimmerImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShimmerImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is handed to the superclass as the shimmer layout, so this class keeps
        // no separate root field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ShimmerLayout) bindings[0]
        );
        this.iconImage.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full invalidation, and mask 0x3 below runs the image binding for
                // that or for a new position.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        
        int positionInt = 0;

        // A null position unboxes to 0, so the binder then gets position 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // read safeUnbox(position)
                positionInt = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image call runs for every matching pass, even when the position did not change
            // value.
            UgcImageBinder.setUGCImageOnComponent(this.iconImage, positionInt, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
