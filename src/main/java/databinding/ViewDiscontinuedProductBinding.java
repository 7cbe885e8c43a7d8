/*
 * Shows or hides its one LinearLayout container by isVisible. setVariable sends ids 39 and 80 to
 * the typed setters. Each setter stores its field, marks a bit, reports the change under the same
 * id and requests a rebind. executeBindings swaps out the bits under the object's lock and reads
 * only isVisible.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.DiscontinuedProductBinding;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;

/**
 * Binds view_discontinued_product: the container shows while isVisible is true and is gone
 * otherwise. Bits: 0x1 combination product set, 0x2 isVisible set, 0x4 full rebind.
 */
public class ViewDiscontinuedProductBinding extends DiscontinuedProductBinding {

    /**
     * No included layouts and no mapped view ids, so the single slot, bindings[0], is cast to the
     * container.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public ViewDiscontinuedProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ViewDiscontinuedProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Returns true only for ids 39 and 80; any other id is refused and nothing is stored.
        boolean variableSet = true;
        if (39 == variableId) {
            setCombinationProduct((CombinationProduct) variable);
        } else if (80 == variableId) {
            // The value is unboxed for setIsVisible(boolean), so a null variable for id 80 throws
            // NullPointerException; a value of the wrong type throws ClassCastException.
            setIsVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCombinationProduct(@Nullable CombinationProduct combinationProduct) {
        this.combinationProduct = combinationProduct;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports id 39, the same id setVariable uses, so observers of this binding hear about the
        // change.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x6 is the isVisible bit 0x2 plus the full-pass bit 0x4; for example flags 0x1 (product
        // only) give 0x1 & 0x6 = 0, so the visibility is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
