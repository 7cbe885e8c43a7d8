/*
 * Binding for a product image pager with a scroll indicator. It locates the ViewPager2 and the
 * ProductDetailScrollBarView by id and hands them to the superclass, but it binds no data, so its
 * bind pass only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView;
import com.selravik.ksa.tortalio.R;

public class ProductScrollBinding extends ProductDetailScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ProductScrollBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Three slots: the root at 0, the pager at 1 and the indicator at 2, matching the static
        // id map.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ProductScrollBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass takes the indicator (slot 2) before the pager (slot 1), so the argument
        // order does not follow slot order.
        super(dataBindingComponent, view, 0, (ProductDetailScrollBarView) array[2], (ViewPager2) array[1]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is no data to track.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Every variable id is reported as accepted, and the value is discarded.
        return true;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.vp_product_images, 1);
         ProductScrollBinding.sViewsWithIds.put(R.id.indicator_view, 2);
    }
}
