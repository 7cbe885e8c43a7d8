/*
 * Binds a layout that includes common_adjust_product as a nested binding and passes a
 * DeliveryStockViewModel into it. The outer binding updates no views itself. It stores the view
 * model, marks it dirty, and on each pass hands it to the included binding before running that
 * binding's pending work. Full refresh, pending-state checks and the lifecycle owner all carry
 * through to the included binding, so the two stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.checkout.stock.DeliveryStockViewModel;

public class ProductAdjustLayoutBinding extends ServiceFeesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes one layout, common_adjust_product, placed in slot 1 of the
        // five-slot bindings array; slots 2 to 4 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"common_adjust_product"}
            , new int[] {1}
            , new int[] {R.layout.common_adjust_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crm_id_1, 2);
        sViewsWithIds.put(R.id.dot_view_four, 3);
        sViewsWithIds.put(R.id.crm_id_space6, 4);
    }

    /**
     * The bits are 0x1 included binding changed, 0x2 view model replaced and 0x4 full refresh; the
     * initial -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ProductAdjustLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductAdjustLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (AdjustProductBindingBase) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        this.setContainedBinding(this.adjustProduct);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Refreshes the included binding as well, so its own views redraw and not only the view
        // model handoff.
        adjustProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (adjustProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so any LiveData it binds is observed on the
        // same lifecycle.
        adjustProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onAdjustChange(AdjustProductBindingBase Adjust, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onAdjustChange((AdjustProductBindingBase) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable DeliveryStockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeliveryStockViewModel viewModelJavaLangObjectNull = null;

        viewModelJavaLangObjectNull = viewModel;


        // 0x6 covers a replaced view model or a full refresh. A change reported only by the
        // included binding (0x1) skips the handoff but still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.adjustProduct.setViewModel(viewModelJavaLangObjectNull);
        }
        // Runs on every pass, after the handoff above, so the child's pending bindings are applied
        // with the current view model.
        executeBindingsOn(adjustProduct);
    }
}
