/*
 * Binds a checkout delivery layout to a CheckoutActivity and a DeliveryStockViewModel, mapping 13
 * slots of plain views and included child bindings. Setters and observed fields only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, recomputes just the values whose bits are set, writes them to the views, and runs
 * each child binding's pending work. The view model's isFromPickUp LiveData picks whether
 * errorView or the delivery address container is shown, and isNextButtonEnabled drives the next
 * button.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.activities.checkout.CheckoutActivity;
import app.checkout.stock.DeliveryStockViewModel;

public class CheckoutDeliveryBinding extends DeliveryStockStatusBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Included layouts are keyed by the index of the view that hosts them: four sit under
        // bindings[1] at slots 6, 7, 10 and 11, and two under bindings[2] at slots 8 and 9; the 13
        // is the size of the bindings array, whose indexes run 0 to 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(
                1, new String[]{"pickup_delivery_common_header_component", "collapsed_component_delivery_address", "datetime_common_disabled_component", "payment_common_disabled_component"},
                new int[]{6, 7, 10, 11},
                new int[]{R.layout.pickup_delivery_common_header_component, R.layout.collapsed_component_delivery_address, R.layout.datetime_common_disabled_component, R.layout.payment_common_disabled_component});
        INCLUDES.setIncludes(
                2, new String[]{"collapsed_component_pickup_location", "collapsed_component_customer_information"},
                new int[]{8, 9},
                new int[]{R.layout.collapsed_component_pickup_location, R.layout.collapsed_component_customer_information});
        // content_container is mapped by its id rather than a layout tag, into slot 12, which the
        // constructor passes on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout headerContainer;
    @Nullable
    private final BaseDeliveryBinding headerBinding;
    @Nullable
    private final ConstraintImageBinding footerBinding;
    @NonNull
    private final LinearLayout deliveryAddressContainer;
    @NonNull
    private final Button nextButton;
    // listeners
    private final View.OnClickListener nextButtonClickListener;

    public CheckoutDeliveryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-entry array of views and
        // included bindings that the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }
    private CheckoutDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields and matches onFieldChange's cases 0 through
        // 5; the other arguments hand the superclass the views and child bindings it keeps as
        // fields.
        super(bindingComponent, root, 6
                , (CollectionPointCardBinding) bindings[6]
                , (FrameLayout) bindings[4]
                , (PriceDetailsBinding) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[3]
                , (SummaryItemBinding) bindings[9]
                , (IconTextBaseBinding) bindings[8]
        );
        // Each included binding (header, errorView, headerBinding, footerBinding, summary,
        // actions) is linked as contained in this one, so its rebinds are driven from this parent;
        // the setTag(null) calls clear each view's tag after mapping.
        setContainedBinding(this.header);
        this.content.setTag(null);
        setContainedBinding(this.errorView);
        this.rightColumn.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.headerBinding = (BaseDeliveryBinding) bindings[10];
        setContainedBinding(this.headerBinding);
        this.footerBinding = (ConstraintImageBinding) bindings[11];
        setContainedBinding(this.footerBinding);
        this.deliveryAddressContainer = (LinearLayout) bindings[2];
        this.deliveryAddressContainer.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        setContainedBinding(this.summary);
        setContainedBinding(this.actions);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.nextButtonClickListener = new ClickHandler(this, 1);
        // The next-button listener built just above wraps this binding as its ClickCallback with
        // source id 1; this call then requests a full first pass so every view is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x100 is enough for a full refresh, because every mask tested in
                // executeBindings (0x1a1, 0x181, 0x1a0, 0x180, 0x140, 0x100) contains that bit;
                // the children are invalidated too, since their views follow only their own flags.
                mDirtyFlags = 0x100L;
        }
        header.invalidateAll();
        errorView.invalidateAll();
        actions.invalidateAll();
        summary.invalidateAll();
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any local bit still set means a pass is owed; otherwise the six children are asked
            // in turn and the first with pending work answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the checkoutActivity and viewModel ids; any other id is left unset
        // and reported as false so the caller knows this layout does not declare it.
        boolean variableSet = true;
        if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((CheckoutActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DeliveryStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckoutActivity(@Nullable CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
        synchronized(this) {
            // Bit 0x40 selects only the addPaymentViewFragment step (mask 0x140 is 0x100 plus
            // 0x40); property listeners on this binding are notified before the rebind is
            // requested.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DeliveryStockViewModel viewModel) {
        // The model is kept in pickupState, which executeBindings and the click callback both
        // read; bit 0x80 sits in masks 0x1a1, 0x181, 0x1a0 and 0x180, so a new model re-reads and
        // re-registers both observed fields and is pushed to the children.
        this.pickupState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to every child as well; LiveData registered through
        // updateLiveDataRegistration, such as isFromPickUp at field 5, is observed only once an
        // owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        actions.setLifecycleOwner(lifecycleOwner);
        summary.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field 0 to bit 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10 and 5 to 0x20; an
        // unknown id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNextButtonEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeCustomerInfo((SummaryItemBinding) object, fieldId);
            case 2 :
                return onChangePickupLocation((IconTextBaseBinding) object, fieldId);
            case 3 :
                return onChangeHeaderComponent((CollectionPointCardBinding) object, fieldId);
            case 4 :
                return onChangeCollapsedAddress((PriceDetailsBinding) object, fieldId);
            case 5 :
                return onChangeFromPickUp((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderComponent(CollectionPointCardBinding ViewModel, int fieldId) {
        // Each handler marks its bit only for the _all field id and returns true so a rebind is
        // requested; any other field id leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollapsedAddress(PriceDetailsBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupLocation(IconTextBaseBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomerInfo(SummaryItemBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromPickUp(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x20 is in masks 0x1a1 and 0x1a0, so a new isFromPickUp value re-reads the LiveData
        // and flips the two visibilities without touching the next button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextButtonEnabled(ObservableField<Boolean> ObservableField, int fieldId) {
        // Bit 0x1 is in masks 0x1a1 and 0x181, so a change of the enabled field re-reads it and
        // updates only nextButton's enabled state.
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
        // Copying and clearing in one locked step means a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> fromPickUp = null;
        boolean dataBindingVarHandlerNextButtonEnabled = false;
        ObservableField<Boolean> nextButtonEnabled = null;
        int datapickUpStateVISIBLEdapickUpStateGONE = 0;
        boolean fromPickUpAndroidxDatabindingViewDataBindingSafeUnboxfromPickUpGetValue = false;
        int datapickUpStateGONEdatapickUpStateVISIBLE = 0;
        CheckoutActivity checkoutActivity = this.checkoutActivity;
        DeliveryStockViewModel dataBindingVar = this.pickupState;

        // Mask 0x1a1 is 0x100, 0x80, 0x20 and 0x1 combined: a full invalidate, a new view model or
        // a change of either observed field enters this block.
        if ((dirtyFlags & 0x1a1L) != 0) {

                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.isNextButtonEnabled()
                        nextButtonEnabled = (dataBindingVar != null) ? dataBindingVar.isNextButtonEnabled() : null;
                        // Registers the current enabled field at local field 0, replacing the
                        // earlier one, so later changes reach onChangeNextButtonEnabled; with a
                        // null view model or null value safeUnbox yields false and the button ends
                        // up disabled.
                        updateRegistration(0, nextButtonEnabled);


                        // read viewModel.isNextButtonEnabled().get()
                        dataBindingVarHandlerNextButtonEnabled = ViewDataBinding.safeUnbox(nextButtonEnabled != null ? nextButtonEnabled.get() : null);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.isFromPickUp()
                        fromPickUp = (dataBindingVar != null) ? dataBindingVar.isFromPickUp() : null;
                        // Registers isFromPickUp at local field 5 in the same way; a null LiveData
                        // or a null value unboxes to false.
                        updateLiveDataRegistration(5, fromPickUp);


                        // read viewModel.isFromPickUp().getValue()
                        fromPickUpAndroidxDatabindingViewDataBindingSafeUnboxfromPickUpGetValue = ViewDataBinding.safeUnbox(fromPickUp != null ? fromPickUp.getValue() : null);
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(fromPickUpAndroidxDatabindingViewDataBindingSafeUnboxfromPickUpGetValue) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                // read viewModel.isFromPickUp().getValue() ? View.VISIBLE : View.GONE
                datapickUpStateVISIBLEdapickUpStateGONE = (fromPickUpAndroidxDatabindingViewDataBindingSafeUnboxfromPickUpGetValue) ? View.VISIBLE : View.GONE;
                // read viewModel.isFromPickUp().getValue() ? View.GONE : View.VISIBLE
                datapickUpStateGONEdatapickUpStateVISIBLE = (fromPickUpAndroidxDatabindingViewDataBindingSafeUnboxfromPickUpGetValue) ? View.GONE : View.VISIBLE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

                // Mask 0x180 means a new view model or a full invalidate; the same model, possibly
                // null, goes to the included bindings and to the rightColumn adapter call.
                this.header.setViewModel(dataBindingVar);
                this.errorView.setViewModel(dataBindingVar);
                CheckoutViewBindings.addMyView(this.rightColumn, dataBindingVar);
                this.headerBinding.setViewModel(dataBindingVar);
                this.summary.setViewModel(dataBindingVar);
                this.actions.setViewModel(dataBindingVar);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The activity, possibly null, is passed with the content view to CheckoutViewBindings
            // only when 0x40 or 0x100 is set.
            CheckoutViewBindings.addPaymentViewFragment(this.content, checkoutActivity);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Exactly one of the two is shown: with isFromPickUp true the address container is
            // VISIBLE and errorView's root GONE; with false, a null LiveData or a null value it is
            // the reverse.
            this.errorView.getRoot().setVisibility(datapickUpStateGONEdatapickUpStateVISIBLE);
            this.deliveryAddressContainer.setVisibility(datapickUpStateVISIBLEdapickUpStateGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Uses the unboxed value from the 0x181 block; both checks use the same mask, so the
            // value is always freshly computed when written.
            this.nextButton.setEnabled(dataBindingVarHandlerNextButtonEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener instance never changes, so it is attached only on the full-invalidate
            // bit rather than on every pass.
            this.nextButton.setOnClickListener(nextButtonClickListener);
        }
        // Children run after this binding has pushed the new view model into them, so their passes
        // in this same call already use it.
        executeBindingsOn(header);
        executeBindingsOn(errorView);
        executeBindingsOn(actions);
        executeBindingsOn(summary);
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        DeliveryStockViewModel dataBindingVar = this.pickupState;
        // viewModel != null
        boolean dataBindingVarJavaLangObjectNull = false;



        // A null view model makes the click do nothing; otherwise it calls
        // onClickApplyButtonClicked with false, and sourceId is not read.
        dataBindingVarJavaLangObjectNull = (dataBindingVar) != (null);
        if (dataBindingVarJavaLangObjectNull) {

            dataBindingVar.onClickApplyButtonClicked(false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextButtonEnabled
        flag 1 (0x2L): customerInfo
        flag 2 (0x4L): pickupLocation
        flag 3 (0x8L): header_component
        flag 4 (0x10L): errorView
        flag 5 (0x20L): fromPickUp
        flag 6 (0x40L): checkoutActivity
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): nextButtonClickListener
        flag 9 (0x200L): !fromPickUp
        flag 10 (0x400L): fromPickUp
        flag 11 (0x800L): !fromPickUp
        flag 12 (0x1000L): fromPickUp
    flag mapping end*/
}
