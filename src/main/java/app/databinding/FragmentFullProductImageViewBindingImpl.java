/*
 * Binds the full-screen product image layout by handing a ProductToolbarVM to the included toolbar
 * binding. setViewModel, or setVariable with id 184, stores the model in mPipBinding, sets a
 * pending bit and requests a rebind. executeBindings then copies and clears the bits, passes the
 * model to the toolbar when a new model or a full invalidation is pending, and runs the toolbar's
 * own pending bindings. pendingFlags is shared between setters and the bind pass, and every access
 * takes the lock on this; the constructor ends with invalidateAll so the first pass binds
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.tortalio.ksa.view.pip.ProductToolbarVM;
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView;
import com.selravik.ksa.tortalio.R;

public class FragmentFullProductImageViewBindingImpl extends ProductDetailPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Five view slots; slot 1, the content LinearLayout, holds the toolbar include, whose
        // binding is placed in slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(1, new String[]{"cross_icon_toolbar_with_grey_border"}, new int[]{2}, new int[]{R.layout.cross_icon_toolbar_with_grey_border});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Views without binding expressions are found by id and placed in slots 3 and 4 for the
        // superclass constructor.
        sparseIntArray.put(R.id.vp_product_image, 3);
        sparseIntArray.put(R.id.indicator_view, 4);
    }

    /**
     * Bit 1 is a toolbar binding change, bit 2 a new view model and bit 4 a full invalidation.
     */
    private long pendingFlags;
    private final LinearLayout contentLayout;
    private final RelativeLayout rootLayout;

    public FragmentFullProductImageViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private FragmentFullProductImageViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // One local field is observed: the toolbar binding, as field 0.
        super(bindingComponent, view, 1, (ProductDetailScrollBarView) objects[4], (ToolbarCrossBinding) objects[2], (ViewPager2) objects[3]);
        pendingFlags = -1;
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) objects[1];
        contentLayout.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return markToolbarDirty((ToolbarBindingBase) object, fieldId);
    }

    private boolean markToolbarDirty(ToolbarBindingBase toolbarBindingBase, int fieldId) {
        // Bit 1 is outside the mask 6 that executeBindings tests, so a toolbar change alone keeps
        // hasPendingBindings true until the next pass but does not re-send the model.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ProductToolbarVM viewModel;
        synchronized (this) {
            // Copy and clear under the lock, so a setter running during the pass adds bits for the
            // next pass instead of losing them.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        viewModel = this.mPipBinding;
        // Mask 6 covers bits 2 and 4; after setViewModel alone the flags are 2, and 2 & 6 = 2, so
        // the model is passed on.
        if ((6 & dirtyFlags) != 0) {
            this.toolbar.setBaseVM(viewModel);
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: bit 4 already selects every branch, so older bits are not needed.
            this.pendingFlags = 4;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public void setViewModel(ProductToolbarVM viewModel) {
        this.mPipBinding = viewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (184 != variableId) {
            return false;
        }
        setViewModel((ProductToolbarVM) obj);
        return true;
    }
}
