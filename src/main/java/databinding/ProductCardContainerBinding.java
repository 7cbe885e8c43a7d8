/*
 * Holds the product-card column found by its id and pushes no values into it. The public
 * constructor lets mapBindings fill a one-slot array from sViewsWithIds, keeps slot 0 as
 * llProductCard, tags the root and asks for one rebind. mDirtyFlags is the only state:
 * invalidateAll sets it and executeBindings clears it, so hasPendingBindings is true only until
 * the first pass runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.product_card_container: the column a home-screen product-card component is
 * placed in (the home fragment adds a recommendation fragment into it by its id). The layout
 * declares no variables.
 */
public class ProductCardContainerBinding extends ViewDataBinding {

    /**
     * Maps the view id to its slot in the bindings array; the private constructor reads slot 0
     * back as llProductCard.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llProductCard, 0);
    }

    @NonNull
    public final LinearLayout llProductCard;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ProductCardContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ProductCardContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llProductCard = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read under the
        // same monitor.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no view takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
