/*
 * Binds a loading placeholder for a product card. It maps the card, image, name container, details
 * layout and price view into the base class and binds no data. The dirty-flag cycle exists only so
 * the binding counts as pending until the first pass, which clears the flag and does nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class ThisWeekOfferItemProductLoadingBindingImpl extends ItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 4 hold the views with ids; slot 0 is the CardView root, found by its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.product_details, 1);
        viewsWithIds.put(R.id.iv_product, 2);
        viewsWithIds.put(R.id.ll_product_name, 3);
        viewsWithIds.put(R.id.tv_product_price, 4);
    }

    private long dirtyFlags = -1L;

    public ThisWeekOfferItemProductLoadingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }

    private ThisWeekOfferItemProductLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, and the bindings array is reordered here to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[2], (LinearLayout) bindings[3],
                (ConstraintLayout) bindings[1], (View) bindings[4]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is needed; executeBindings never reads it.
            dirtyFlags = 1;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, since there is nothing to bind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
