/*
 * Binds the delivery address screen: its own layout plus two included layouts, a top view binding
 * and a price summary binding. The only variable is the view model. This binding hands it to both
 * children and then runs their pending bindings in the same pass. Invalidation, pending-state
 * checks and the lifecycle owner are all forwarded to both children, so the parent and its
 * includes update together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

public class DeliveryAddressBinding extends DeliveryAddressFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The include entry sits on view 1, whose children at slots 2 and 3
        // come from the two listed layouts. Slots 4 to 6 are views found by id that have no
        // bindings of their own.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"add_address_top_view", "collapsed_component_delivery_address"},
            new int[] {2, 3},
            new int[] {R.layout.add_address_top_view,
                R.layout.collapsed_component_delivery_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @Nullable
    private final AddAddressTopViewBinding mboundView01;

    // bit set of pending binding updates; 0x4 requests a full rebind
    private long mDirtyFlags = -1L;

    public DeliveryAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeliveryAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to PriceDetailsBinding and becomes summaryBinding in the base class; slot
        // 2 is kept here as mboundView01.
        super(bindingComponent, root, 1
                , (Guideline) bindings[6]
                , (Guideline) bindings[5]
                , (PriceDetailsBinding) bindings[3]
                , (ScrollView) bindings[4]
        );
        // Registers the include as a contained binding of this parent, so a rebind request from
        // the child goes through the parent instead of running on its own.
        setContainedBinding(this.summaryBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (AddAddressTopViewBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 makes the next pass hand the view model down again. The children keep their
            // own flags, so each is invalidated separately.
            mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no changes of its own, the parent reports pending work when either include has
        // some.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so their LiveData observation follows the same
        // lifecycle as the parent's.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressViewModel((PriceDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressViewModel(PriceDetailsBinding AddressViewModel, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel viewModel = this.viewModel;
        // 0x6 is the view model bit or a full rebind. Example: setViewModel sets 0x2, so both
        // children receive the new model here.
        if ((dirtyFlags & 0x6L) != 0) {
                this.summaryBinding.setViewModel(viewModel);
                this.mboundView01.setViewModel(viewModel);
        }
        // Runs the children's pending bindings right away, even when this pass gave them no new
        // model, so their own changes are drawn together with the parent's.
        executeBindingsOn(mboundView01);
        executeBindingsOn(summaryBinding);
    }

    @Override
    public void setViewModel(@Nullable com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel ViewModel) {
        // The model is only stored here; the children receive it on the next executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
