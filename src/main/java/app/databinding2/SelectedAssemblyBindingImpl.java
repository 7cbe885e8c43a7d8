/*
 * Binds the selected assembly summary from three variables. The observed SelectedAssemblyDataModel
 * supplies the assembly counts and total price, a Boolean chooses the service fee text, and the
 * DeliveryStockViewModel is used for the charges display and the edit click. Setters and property
 * change callbacks from the model only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the values whose
 * bits are set, and passes them to the TextView adapter or the CheckoutViewBindings helpers. A
 * property change such as the assembly count therefore updates only the view that depends on it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.checkout.stock.DeliveryStockViewModel;
import app.binding.errors.CheckoutViewBindings;

import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectedAssemblyBindingImpl extends SelectedAssemblyBinding implements ClickHandler.ClickCallback {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Only the icon has no bound expression, so it is found by id in slot 5. The other views
        // come from their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.assembly_icon, 5);
    }
    private final RelativeLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public SelectedAssemblyBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private SelectedAssemblyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, the observed data model. Slots 1 to 4 are the service fee text, edit
        // button, assembly detail and delivery charges, which is not the order the parent
        // constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serviceFeesText.setTag(null);
        this.assemblyDetail.setTag(null);
        this.deliveryCharges.setTag(null);
        this.editButton.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 marks a full rebind. 0x1 is a new model or an all-fields change, 0x2
                // the service fees flag, 0x4 the view model, and 0x8, 0x10 and 0x20 the model's
                // count, total product and price properties.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Three variable ids are recognised. Any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        if (BR.selectedAssemblyDataModel == variableId) {
            setSelectedAssemblyDataModel((SelectedAssemblyDataModel) variable);
        }
        else if (BR.isServiceFeesEnabled == variableId) {
            setIsServiceFeesEnabled((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DeliveryStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedAssemblyDataModel(
            SelectedAssemblyDataModel SelectedAssemblyDataModel) {
        // Registration comes first so that property changes of the new model arrive through
        // onFieldChange with local id 0. A null model removes the old registration.
        updateRegistration(0, SelectedAssemblyDataModel);
        this.mSelectedAssemblyDataModel = SelectedAssemblyDataModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedAssemblyDataModel);
        super.requestRebind();
    }
    /**
     * Neither this flag nor the view model is observed. A change inside them is only picked up
     * when its setter is called again.
     */
    public void setIsServiceFeesEnabled(Boolean IsServiceFeesEnabled) {
        this.mIsServiceFeesEnabled = IsServiceFeesEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isServiceFeesEnabled);
        super.requestRebind();
    }
    public void setViewModel(DeliveryStockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.checkout.phase2.model.SelectedAssemblyDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.checkout.phase2.model.SelectedAssemblyDataModel Model, int fieldId) {
        // BR._all sets the same bit as replacing the model, so every model value is read again.
        // Each named property sets only its own bit, and unknown ids return false without a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedAssemblyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.totalNumberOfAssemblyProduct) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selAssemblyTotalPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.checkout.phase2.model.SelectedAssemblyDataModel firstSet = mSelectedAssemblyDataModel;
        java.lang.String serviceFeeTextJavaLangStringNull = null;
        boolean isServiceFeesEnabledSafeUnboxed = false;
        java.lang.Boolean isServiceFeesEnabled = mIsServiceFeesEnabled;
        int assemblyCount = 0;
        int numberOfAssemblyProduct = 0;
        DeliveryStockViewModel viewModel = mViewModel;
        float assemblyDeliveryCharges = 0f;


        // 0x7d is every bit except the service fees bit 0x2, so a flag-only change skips all reads
        // from the model.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Mask 0x59 covers the model, count, total and full rebind bits. Both counts are read
            // together because setShowAssemblyDetail takes both. For example, a count change sets
            // 0x8, and 0x8 & 0x59 is not zero while 0x8 & 0x65 is zero, so only the detail text is
            // refreshed.
            if (((dirtyFlags & 0x59L) != 0) && firstSet != null) {
                    assemblyCount = firstSet.getSelectedAssemblyCount();
                    numberOfAssemblyProduct = firstSet.getTotalNumberOfAssemblyProduct();
            }
            // Mask 0x65 covers the model, price, view model and full rebind bits. A null model or
            // null price gives 0f.
            if ((dirtyFlags & 0x65L) != 0) {
                    if (firstSet != null) {
                        assemblyDeliveryCharges = androidx.databinding.ViewDataBinding.safeUnbox(firstSet.getSelAssemblyTotalPrice());
                    }
            }
        }
        // Service fees text: mask 0x42 is the flag bit 0x2 or the full rebind bit.
        if ((dirtyFlags & 0x42L) != 0) {

                    // read isServiceFeesEnabled
                    isServiceFeesEnabledSafeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isServiceFeesEnabled);
                if((dirtyFlags & 0x42L) != 0) {
                    if(isServiceFeesEnabledSafeUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // A null flag unboxes to false, so the disabled text resource is chosen.
                    serviceFeeTextJavaLangStringNull = this.serviceFeesText.getResources().getString((isServiceFeesEnabledSafeUnboxed) ? R.string.service_fees_enabled_text : R.string.service_fees_disabled_text);

        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.serviceFeesText, serviceFeeTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            CheckoutViewBindings.setShowAssemblyDetail(this.assemblyDetail, assemblyCount, numberOfAssemblyProduct);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // The view model is passed along with the price, which is why replacing it (0x4) is
            // part of this mask.
            CheckoutViewBindings.setDeliveryAndAsemblyCharges(this.deliveryCharges, assemblyDeliveryCharges, viewModel);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached once on the full rebind. The handler reads mViewModel at click time, so a
            // later setViewModel needs no new listener.
            this.editButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DeliveryStockViewModel viewModel = mViewModel;


        // sourceId is not checked because mCallback1 is the only handler. A click before a view
        // model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.assemblyEditChangeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
