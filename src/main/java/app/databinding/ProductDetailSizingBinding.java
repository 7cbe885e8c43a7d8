/*
 * Binds a scrolling product-detail layout that nests a LayoutProductSizingBinding inside its
 * container. It forwards the view model, lifecycle owner, invalidation and pending-binding checks
 * to that nested binding, and toggles a size view from an observable integer on the view model.
 * Changes set bits in mDirtyFlags (0x1 the observed integer, 0x2 a new view model, 0x4 a full
 * refresh), and executeBindings applies them, then runs the nested binding's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.ksa.tortalio.R;

public class ProductDetailSizingBinding extends ProductDetailHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four mapped views: the included layout_product_sizing sits inside view index 1, and its
        // binding is stored at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_product_sizing"},
                new int[]{3}, new int[]{R.layout.layout_product_sizing});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * The initial -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final LayoutProductSizingBinding locationLayout;
    @NonNull
    private final android.view.View detailSizeView;

    public ProductDetailSizingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductDetailSizingBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot: the integer that controls the size view.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.locationLayout = (LayoutProductSizingBinding) bindings[3];
        // Registers the included layout's binding as contained in this one.
        setContainedBinding(this.locationLayout);
        this.detailSizeView = (android.view.View) bindings[2];
        this.detailSizeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts here too, so a caller checking this binding
        // also waits for the included layout.
        if (locationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child at the same time keeps a full refresh from leaving the included
        // layout stale.
        locationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDetailSizeViewShownChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onDetailSizeViewShownChanged(ObservableInt viewModelDetailSizeViewShown,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so any LiveData it observes follows
        // this screen's lifecycle.
        locationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setViewModel((ProductDetailHomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x2 lies in both the 0x6 and 0x7 masks, so a new model is passed to the nested binding and
     * the size view's visibility is recomputed.
     */
    public void setViewModel(ProductDetailHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailHomeVM viewModel = this.mViewModel;

        int detailSizeViewShownBoolean0Boolean1Boolean0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt viewModelDetailSizeViewShown = null;
            int viewModelDetailSizeViewShownInt0 = 0;
            boolean viewModelDetailSizeViewShownInt0Boolean1Boolean0 = false;

            if (viewModel != null) {
                viewModelDetailSizeViewShown = viewModel.getMIsDetailSizeViewShown();
            }
            updateRegistration(0, viewModelDetailSizeViewShown);

            if (viewModelDetailSizeViewShown != null) {
                viewModelDetailSizeViewShownInt0 = viewModelDetailSizeViewShown.get();
            }
            // The view is VISIBLE only when the value is exactly 0: 0 gives VISIBLE, 1 or -1 gives
            // GONE. A null model or null ObservableInt reads as 0 and so shows the view.
            viewModelDetailSizeViewShownInt0Boolean1Boolean0 = (viewModelDetailSizeViewShownInt0) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelDetailSizeViewShownInt0Boolean1Boolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            detailSizeViewShownBoolean0Boolean1Boolean0 =
                    (viewModelDetailSizeViewShownInt0Boolean1Boolean0) ? (View.VISIBLE) : (View.GONE);
        }
        // Only a new model or a full refresh (0x6) forwards the model; a change of the integer
        // alone (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.locationLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.detailSizeView.setVisibility(detailSizeViewShownBoolean0Boolean1Boolean0);
        }
        // Runs on every pass, so the nested binding applies its own pending changes in the same
        // frame as this one.
        executeBindingsOn(locationLayout);
    }

}
