/*
 * Binds an address-picking layout to a DeleteAddressViewModel: the view model's address list feeds
 * the RecyclerView, its LiveData Boolean enables the apply button, and clicks on the button and
 * the title TextView go back to the view model. Setters and observer callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only the
 * views whose inputs changed. Bit 0x1 marks the list, 0x2 the enabled flag, 0x4 a new view model
 * and 0x8 a full refresh. Both click listeners are built once and read the current view model at
 * click time, so swapping the view model needs no listener rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.errors.CheckoutViewBindings;
import checkout.address.DeleteAddressViewModel;
import callback.ClickHandler;

import com.selravik.ksa.tortalio.R;

public class AddressSelectionBinding extends ButtonLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps these two layout ids to slots 4 and 5 of the array that mapBindings fills; the
        // constructor then casts each slot to its view type.
        sViewsWithIds.put(R.id.rl_add_new_address, 4);
        sViewsWithIds.put(R.id.fl_delivery_list_apply_btn_container, 5);
    }

    private final android.widget.RelativeLayout rootLayout;

    private final android.view.View.OnClickListener applyButtonListener;

    private final View.OnClickListener addNewAddressListener;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public AddressSelectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, one slot for each mapped view from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the address list and id 1 for the
        // apply-enabled LiveData, matching onFieldChange and the registrations in executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        // Clears the tags on the bound views, and setRootTag below attaches this binding to the
        // root view.
        this.button.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // The id given to each ClickHandler is the sourceId that _internalCallbackOnClick switches
        // on: 2 for the apply button, 1 for adding a new address.
        this.applyButtonListener = new ClickHandler(this, 2);
        this.addNewAddressListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 falls inside every mask executeBindings tests
            // (0xd, 0xe and 0x8), so this one bit forces a full rebind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false, telling the caller this layout has
        // no such variable. A value of the wrong type throws ClassCastException at the cast.
        if (184 == variableId) {
            setViewModel((DeleteAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeleteAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings reread both the address list and the apply-enabled
            // LiveData from the new view model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered in executeBindings reports a change; returning true
        // asks for a rebind, and unknown local ids return false.
        switch (localFieldId) {
            case 0: {
                return onAddressListChanged((androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress>) object, fieldId);
            }
            case 1: {
                return onApplyEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onAddressListChanged(androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress> AddressList, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onApplyEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ApplyEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel at click time, so the latest view model receives the click; with no
        // view model the click is dropped.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DeleteAddressViewModel viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleAddNewAddressClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DeleteAddressViewModel viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleApplyBtnClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and is bound on the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue = false;
        DeleteAddressViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApplyEnabled = null;
        androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress> viewModelAddressList = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a list change, a new view model or a full refresh. For example, if
            // only the enabled flag changed, the flags are 0x2 and 0x2 & 0xd is 0, so the list is
            // neither reread nor pushed to the RecyclerView.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.addressList
                    viewModelAddressList = (viewModel != null) ? viewModel.getAddressList() : null;
                    // Moves the list observer to the current list, or to none when it is null, so
                    // later list changes arrive in onAddressListChanged under local id 0.
                    updateRegistration(0, viewModelAddressList);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.isApplyButtonEnabled()
                    viewModelApplyEnabled = (viewModel != null) ? viewModel.isApplyButtonEnabled() : null;
                    // Observes the LiveData under local id 1; a new value ends up in
                    // onApplyEnabledChanged.
                    updateLiveDataRegistration(1, viewModelApplyEnabled);


                    // read viewModel.isApplyButtonEnabled().getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue1 = (viewModelApplyEnabled != null) ? viewModelApplyEnabled.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isApplyButtonEnabled().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue1);
                // Records which way the enabled value went, 0x20 for true and 0x10 for false, on
                // the local copy only; the field is left as cleared.
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null view model, a null LiveData or a null value into false, so
            // the button stays disabled until the LiveData holds true.
            this.button.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAppliedLiveDataValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners depend on no variable, so they are set only on a full refresh.
            this.button.setOnClickListener(applyButtonListener);
            this.titleView.setOnClickListener(addNewAddressListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a list change or a new view model; with no view model the list passed here
            // is null.
            CheckoutViewBindings.bindAddressList(this.recyclerView, viewModelAddressList);
        }
    }


}
