/*
 * Binds a delivery address list screen to a DeleteAddressViewModel. The view model's observable
 * address list fills a RecyclerView, and its LiveData flag enables the second button. setViewModel
 * sets a dirty bit and requests a rebind. executeBindings then rereads the list and the flag,
 * re-registers observers on whatever objects it gets, and updates only the affected views. Changes
 * reported by the list or the LiveData arrive through onFieldChange and set their own bits. Three
 * ClickHandler instances with source ids 1 to 3 route clicks from the title and the two buttons to
 * _internalCallbackOnClick, which calls the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.address.DeleteAddressViewModel;
import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class FragmentDeliveryAddressListBindingImpl extends ActionListBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_view, 5);
        sViewsWithIds.put(R.id.crm_id_space8, 6);
        sViewsWithIds.put(R.id.second_view, 7);
        sViewsWithIds.put(R.id.black_view, 8);
    }

    /**
     * The bits are 0x1 address list changed, 0x2 apply flag changed, 0x4 view model replaced and
     * 0x8 full refresh. 0x10 and 0x20 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    private final android.view.View.OnClickListener addressClickListener;
    private final android.view.View.OnClickListener applyClickListener;
    private final android.view.View.OnClickListener addNewAddressClickListener;

    public FragmentDeliveryAddressListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the list, 2 the title, 3 and 4 the buttons, and 5 to 8 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local id 0 is the address list and id 1 is the apply-enabled
        // LiveData.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.addressClickListener = new ClickHandler(this, 1);
        this.applyClickListener = new ClickHandler(this, 3);
        this.addNewAddressClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is left. Because it lies in 0xf, 0xd and 0xe, a full refresh rereads
                // both view model values and reattaches the click listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DeleteAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only BR.all triggers a rebind of the list.
     */
    private boolean onAddressListChange(androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress> viewModelAddressList, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onApplyEnabledChange(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApplyButtonEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The boolean comes from the handler for that field; true tells the base binding that
        // state is dirty and a rebind is due.
        switch (localFieldId) {
        case 0 :
            return onAddressListChange((androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress>) object, fieldId);
        case 1 :
            return onApplyEnabledChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable DeleteAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so replacing the view model makes the next pass reread
            // the address list and the apply flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so bits set by a concurrent setter land in the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelApplyButtonEnabledGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApplyButtonEnabled = null;
        androidx.databinding.ObservableArrayList<com.selravik.checkout.UserAddress> viewModelAddressList = null;
        java.lang.Boolean viewModelApplyButtonEnabledGetValueJavaLangObjectNull = null;
        DeleteAddressViewModel viewModelJavaLangObjectNull = null;

        viewModelJavaLangObjectNull = viewModel;


        // 0xf is the union of the four input bits; the nested masks then split the work per value.
        if ((dirtyFlags & 0xfL) != 0) {


            // Trace: a list change alone sets 0x1. Since 0x1 & 0xd is nonzero and 0x1 & 0xe is
            // zero, only the list is reread and rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelJavaLangObjectNull != null) {
                        // read viewModel.addressList
                        viewModelAddressList = viewModelJavaLangObjectNull.getAddressList();
                    }
                    // Runs even when the view model is null, so observation moves to the new list
                    // and the previous one stops triggering rebinds.
                    updateRegistration(0, viewModelAddressList);
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelJavaLangObjectNull != null) {
                    // read viewModel.applyButtonEnabled
                    viewModelApplyButtonEnabled = viewModelJavaLangObjectNull.isApplyButtonEnabled();
                }
                // Observes whichever LiveData the view model now exposes. A null LiveData or a
                // null value gives false after safeUnbox, which disables the second button.
                updateLiveDataRegistration(1, viewModelApplyButtonEnabled);


                // read viewModel.applyButtonEnabled.getValue()
                viewModelApplyButtonEnabledGetValueJavaLangObjectNull = viewModelApplyButtonEnabled != null ? viewModelApplyButtonEnabled.getValue() : null;
                // read viewModel.applyButtonEnabled.getValue() != null ? viewModel.applyButtonEnabled.getValue() : false
                viewModelApplyButtonEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApplyButtonEnabledGetValueJavaLangObjectNull);
                // bits 4 and 5 record which branch the enabled state took
                if (viewModelApplyButtonEnabledGetValueBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh, because the handlers read this.viewModel when
            // clicked and a new view model needs no reattachment.
            this.firstButton.setOnClickListener(addNewAddressClickListener);
            this.secondButton.setOnClickListener(applyClickListener);
            this.titleText.setOnClickListener(addressClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.secondButton.setEnabled(viewModelApplyButtonEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The RecyclerView is handed the list object itself, which is null when no view model
            // is set.
            CheckoutViewBindings.bindAddressList(this.list, viewModelAddressList);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DeleteAddressViewModel viewModel = null;



        // Sources 1 and 2 both call handleAddNewAddressClick, so the title and the first button
        // have the same effect, and 3 calls handleApplyBtnClick. With a null view model every
        // click does nothing.
        switch(sourceId) {
            case 1: {
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleAddNewAddressClick();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleAddNewAddressClick();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleApplyBtnClick();
                }
                break;
            }
        }
    }
}
