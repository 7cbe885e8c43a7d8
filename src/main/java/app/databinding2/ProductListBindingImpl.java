/*
 * Binds the product adjustment list screen to an AdjustProductViewModel. It shows or hides the
 * apply button row from a LiveData integer, shows the error text and its message when validation
 * has failed, passes the list and stock status layouts to CheckoutViewBindings, and forwards the
 * view model to the included toolbar. Setters and field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits in one locked step, reads
 * again only the view model members whose bits are set, and writes just the affected views. A tap
 * on the update button calls the view model's updateProductList.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.cart.AdjustProductViewModel;
import app.binding.errors.CheckoutViewBindings;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductListBindingImpl extends ProductListBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Seven slots, with the toolbar included into the root at slot 6. viewsWithIds is null
        // because every other view is found through its binding tag.
        includes = new IncludedLayouts(7);
        includes.setIncludes(0, 
            new String[] {"cross_icon_toolbar"},
            new int[] {6},
            new int[] {R.layout.cross_icon_toolbar});
        viewsWithIds = null;
    }
    private final RelativeLayout rootLayout;
    private final android.widget.Button updateButton;
    private final android.view.View.OnClickListener mCallback1;

    public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 is the toolbar, 1 the validation flag, 2 the apply button LiveData
        // and 3 the error message. Slots 1 to 5 are the stock status, product list, apply button
        // row, error text and update button.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (ArrowItemBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.applyButtonLayout.setTag(null);
        this.productListLayout.setTag(null);
        this.stockStatusLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.updateButton = (android.widget.Button) bindings[5];
        this.updateButton.setTag(null);
        this.errorText.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // One click handler, with this binding as callback and source id 1, is created once and
        // reused for every bind.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks a full rebind, 0x10 a new view model, and 0x1, 0x2, 0x4 and 0x8 the
                // four local fields in order. Assigning the value drops other pending bits safely,
                // because 0x20 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, because its bindings run from this binding's
        // executeBindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AdjustProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the view model marks 0x10, which is part of every field mask, so all three
            // observed members are read again from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ArrowItemBinding) object, fieldId);
            case 1 :
                // Unchecked casts. Each local id must only ever be registered with the type its
                // handler expects.
                return onChangeValidationFailed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeShowApplyButton((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to BR._all, the id sent when the whole object changes.
     * Any other property id returns false and does not trigger a rebind.
     */
    private boolean onChangeToolbar(ArrowItemBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValidationFailed(androidx.databinding.ObservableField<java.lang.Boolean> ValidationFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowApplyButton(androidx.lifecycle.MutableLiveData<java.lang.Integer> ShowApplyButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(androidx.databinding.ObservableField<java.lang.String> ErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelValidationFailed = null;
        int viewModelValidationFailedViewVISIBLEViewGONE = 0;
        boolean viewModelValidationFailedGet = false;
        java.lang.Integer viewModelShowApplyButtonGet = null;
        int viewModelShowApplyButtonGetViewVISIBLEViewGONE = 0;
        AdjustProductViewModel viewModel = mViewModel;
        java.lang.String viewModelErrorMessageGet = null;
        LiveData<java.lang.Integer> viewModelShowApplyButton = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage = null;


        // 0x3e covers every bit except the toolbar's. A toolbar-only change (0x1) skips all the
        // reads here and every later mask, so it only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x3eL) != 0) {


            // The validation flag is read again when the field fired (0x2), the view model was
            // replaced (0x10) or on a full rebind (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isValidationFailed
                        viewModelValidationFailed = viewModel.isValidationFailed();
                    }
                    // Registering local field 1 on whichever observable is current moves the
                    // listener to a new view model's field, and a null argument removes the old
                    // registration.
                    updateRegistration(1, viewModelValidationFailed);


                    // A null view model or null field leaves the flag false, so the error text
                    // becomes GONE.
                    if (viewModelValidationFailed != null) {
                        // read viewModel.isValidationFailed.get()
                        viewModelValidationFailedGet = safeUnbox(viewModelValidationFailed.get());
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelValidationFailedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isValidationFailed.get() ? View.VISIBLE : View.GONE
                    viewModelValidationFailedViewVISIBLEViewGONE = (((viewModelValidationFailedGet) != (false)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Apply button row: mask 0x34 is its LiveData bit 0x4, the view model bit or the
                // full rebind bit.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showApplyButton
                            viewModelShowApplyButton = viewModel.getShowApplyButton();
                        }
                        // The LiveData is registered as local field 2. Its updates are observed
                        // only while a lifecycle owner is set through setLifecycleOwner.
                        updateLiveDataRegistration(2, viewModelShowApplyButton);


                        // With no LiveData or no value yet, the Integer stays null and safeUnbox
                        // turns it into 0, which equals View.VISIBLE, so the row is shown. Any
                        // posted value is passed to setVisibility unchanged, for example 8 for
                        // GONE.
                        if (viewModelShowApplyButton != null) {
                            // read viewModel.showApplyButton.getValue()
                            viewModelShowApplyButtonGet = viewModelShowApplyButton.getValue();
                        }


                        // the value itself is used as the visibility
                        viewModelShowApplyButtonGetViewVISIBLEViewGONE = safeUnbox(viewModelShowApplyButtonGet);
                }

                // Error message: mask 0x38 is its field bit 0x8, the view model bit or the full
                // rebind bit. A null field or view model leaves the text null.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorMessage
                            viewModelErrorMessage = viewModel.getErrorMessage();
                        }
                        // Registered as local field 3 so that later set calls on the field report
                        // through onChangeErrorMessage.
                        updateRegistration(3, viewModelErrorMessage);


                        if (viewModelErrorMessage != null) {
                            // read viewModel.errorMessage.get()
                            viewModelErrorMessageGet = viewModelErrorMessage.get();
                        }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.applyButtonLayout.setVisibility(viewModelShowApplyButtonGetViewVISIBLEViewGONE);
        }
        // Runs only when the view model is replaced or on a full rebind. Changes to the three
        // observed fields do not rebuild the list or stock status layouts.
        if ((dirtyFlags & 0x30L) != 0) {
            CheckoutViewBindings.addListView(this.productListLayout, viewModel);
            CheckoutViewBindings.addStockStatusLayout(this.stockStatusLayout, viewModel);
            this.toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener never changes, so it is attached only on the full rebind. It reads
            // mViewModel at click time, so a later setViewModel needs no new listener.
            this.updateButton.setOnClickListener(mCallback1);
        }
        // Visibility and text of the error view are written separately, so a message change alone
        // (0x8) updates the text but not the visibility.
        if ((dirtyFlags & 0x32L) != 0) {
            this.errorText.setVisibility(viewModelValidationFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessageGet);
        }
        // Always runs, so the toolbar's own pending changes are applied in this same pass.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        AdjustProductViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only click handler here. A click
        // before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.updateProductList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
