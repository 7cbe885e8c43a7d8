/*
 * Binds a fragment layout whose root view switcher (slot 0) hosts two included child bindings in
 * slots 1 and 2. It passes its two variables, a checkout activity and a view model, on to those
 * children. Each setter ORs a bit into dirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and pushes only the values whose bits are set.
 * Invalidation, pending-binding checks, the lifecycle owner and the execution pass all reach both
 * children, so the whole tree rebinds together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class AddDeliveryAddressFragmentBindingImpl extends AddDeliveryAddressFragmentBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size 3 covers slots 0 to 2. Slot 0, the switcher, includes two layouts, which
        // land in binding slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"add_deliver_form_layout", "show_address_view"},
            new int[] {1, 2},
            new int[] {R.layout.add_deliver_form_layout,
                R.layout.show_address_view});
        sViewsWithIds = null;
    }

    // long fields
    private long dirtyFlags = -1L;
    public AddDeliveryAddressFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-slot array that matches sIncludes: 0 is the
        // switcher, and 1 and 2 are the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddDeliveryAddressFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange maps to
        // the two child bindings.
        super(bindingComponent, root, 2
            , (AddDeliverFormLayoutBinding) bindings[1]
            , (DeliveryAddressFragmentBinding) bindings[2]
            , (android.widget.ViewSwitcher) bindings[0]
            );
        // Ties each included binding to this one as its container, so the children are bound as
        // part of this binding's pass.
        setContainedBinding(this.loadingOverlay);
        setContainedBinding(this.errorView);
        this.contentSwitcher.setTag(null);
        setRootTag(root);
        // Flags a full rebind so the first executeBindings pushes every value into the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 and 0x2 are child changes, 0x4 is the checkout activity, 0x8 is the
                // view model and 0x10 is a full rebind. The value is assigned rather than ORed
                // because 0x10 lies inside every mask that executeBindings tests.
                dirtyFlags = 0x10L;
        }
        loadingOverlay.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, and the children are asked only when
            // nothing is pending here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated variable id. Unknown ids return false so the caller knows
        // the variable does not belong to this layout, and a value of the wrong type makes the
        // cast throw ClassCastException.
        if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((com.garvatro.ui.activities.checkout.CheckoutActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckoutActivity(@Nullable com.garvatro.ui.activities.checkout.CheckoutActivity CheckoutActivity) {
        this.checkoutActivity = CheckoutActivity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies listeners first, then schedules the rebind. Views change only in the later
        // executeBindings pass, not inside this setter.
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel ViewModel) {
        this.addressViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that LiveData-backed expressions in both children observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the form child and 1 is the address child. Any other id is reported as
        // no change.
        switch (localFieldId) {
            case 0 :
                return onAddDeliverFormChanged((AddDeliverFormLayoutBinding) object, fieldId);
            case 1 :
                return onShowAddressChanged((DeliveryAddressFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAddDeliverFormChanged(AddDeliverFormLayoutBinding AddDeliverForm, int fieldId) {
        // Only a whole-object change (BR._all) is recorded; a change to a single property returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowAddressChanged(DeliveryAddressFragmentBinding ShowAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass sets
            // a fresh bit for the next pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.garvatro.ui.activities.checkout.CheckoutActivity checkoutActivity = this.checkoutActivity;
        com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel viewModel = this.addressViewModel;

        // 0x18 is the view model bit 0x8 plus the full bit 0x10. Example: after only setViewModel
        // the flags are 0x8, and 0x8 & 0x18 is nonzero, so both children get the view model; 0x8 &
        // 0x14 is zero, so the activity block below is skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            this.loadingOverlay.setViewModel(viewModel);
            this.errorView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.loadingOverlay.setCheckoutActivity(checkoutActivity);
        }
        // Runs the children's own pending bindings now, after they have received the new values,
        // so they draw in this same pass.
        executeBindingsOn(loadingOverlay);
        executeBindingsOn(errorView);
    }
}
