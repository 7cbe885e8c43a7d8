/*
 * Maps the recommended-products block's three views and passes the title and RecyclerView to
 * InstantSearchProductBinding. Two variables are accepted: id 85 stores a product click listener
 * and id 133 a Product, each into an inherited field. Neither setter marks a dirty bit or requests
 * a rebind, and executeBindings only clears the flag, so setting them changes nothing on screen by
 * itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.search.instant.Product;
import app.search.ui.ProductSearchAdapter;

public class RecommendedProductBinding extends InstantSearchProductBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.tv_recom goes to slot 1 and R.id.rv_recommended_plp to slot 2; slot 0 is the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_recom, 1);
        sViewsWithIds.put(R.id.rv_recommended_plp, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecommendedProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendedProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView from slot 2 comes before the title from slot 1 in the superclass call.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x4 is the only bit any method here sets, and it stays until the first
            // executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type fails the cast with ClassCastException.
        if (85 == variableId) {
            setItemInstantSearchClickListner((ProductSearchAdapter.OnProductClickListener) variable);
        } else if (133 == variableId) {
            setProductItem((Product) variable);
        } else {
            // Any other id returns false and stores nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemInstantSearchClickListner(ProductSearchAdapter.OnProductClickListener ItemInstantSearchClickListner) {
        this.mProductClickListener = ItemInstantSearchClickListner;
    }

    public void setProductItem(Product ProductItem) {
        this.mProduct = ProductItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
