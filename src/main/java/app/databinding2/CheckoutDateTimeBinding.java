/*
 * Binds the checkout date-and-time screen, where a DateTimeViewModel and a CheckoutActivity drive
 * a next button, a payment container, pickup versus delivery sections and six included child
 * bindings. Setters and field-change callbacks OR bits into dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views whose masks overlap them. Bit 0x1 is the next-button LiveData, 0x2 to 0x10 are
 * the four observed children, 0x20 is the activity, 0x40 the view model and 0x80 a full
 * invalidate. Every pass ends by running the child bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class CheckoutDateTimeBinding extends CheckoutDateTimeBindingBase implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // Each setIncludes call names a parent slot and the child slots included inside it: slot 1
        // (content layout) holds the payment-disabled child at 12, slot 2 (footer) holds the
        // header, delivery-address and date-time children at 7, 8 and 11, and slot 4 (pickup
        // layout) holds the pickup-location and customer-information children at 9 and 10.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1, new String[]{"payment_common_disabled_component"}, new int[]{12}, new int[]{R.layout.payment_common_disabled_component});
        includes.setIncludes(2, new String[]{"pickup_delivery_common_header_component", "collapsed_component_delivery_address", "fragment_date_time_subcomponent"}, new int[]{7, 8, 11}, new int[]{R.layout.pickup_delivery_common_header_component, R.layout.collapsed_component_delivery_address, R.layout.fragment_date_time_subcomponent});
        includes.setIncludes(4, new String[]{"collapsed_component_pickup_location", "collapsed_component_customer_information"}, new int[]{9, 10}, new int[]{R.layout.collapsed_component_pickup_location, R.layout.collapsed_component_customer_information});
        // Views without a binding tag are located by id; here only the scroll view is, and it goes
        // into slot 13.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.scroll_view, 13);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ConstraintImageBinding paymentDisabledComponent;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final PriceDetailsBinding deliveryAddressComponent;
    private final View.OnClickListener callback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x80
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects the 14 views and child bindings from the inflated root into an array, then hands
     * that array to the private constructor.
     */
    public CheckoutDateTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdToIndex));
    }

    /**
     * Slot indices must match the static include and id maps; 5 is the number of observed fields,
     * ids 0 to 4, that onFieldChange handles.
     */
    private CheckoutDateTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (Button) bindings[6]
                , (FrameLayout) bindings[5], (DateTimeBinding) bindings[11]
                , (LinearLayout) bindings[4], (LinearLayout) bindings[3]
                , (CollectionPointCardBinding) bindings[7]
                , (SummaryItemBinding) bindings[10]
                , (IconTextBaseBinding) bindings[9]
                , (ScrollView) bindings[13]);
        // Clears the tag that mapBindings used to locate this view.
        this.nextButton.setTag(null);
        this.paymentFragmentContainer.setTag(null);
        // setContainedBinding attaches the child to this parent binding; the child's views are
        // then updated by the executeBindingsOn calls at the end of executeBindings.
        this.setContainedBinding(this.dateTimeSubcomponent);
        this.pickupLayout.setTag(null);
        this.deliveryLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.paymentDisabledComponent = (ConstraintImageBinding) bindings[12];
        this.setContainedBinding(this.paymentDisabledComponent);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.deliveryAddressComponent = (PriceDetailsBinding) bindings[8];
        this.setContainedBinding(this.deliveryAddressComponent);
        this.setContainedBinding(this.headerComponent);
        this.setContainedBinding(this.customerInformationComponent);
        this.setContainedBinding(this.pickupLocationComponent);
        this.setRootTag(root);
        // listeners
        this.callback = new ClickHandler(this, 1);
        // Must come after every field is assigned, because it dereferences each child binding and
        // requests the first binding pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onNextButtonEnabledChanged((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onCustomerInformationComponentChanged((SummaryItemBinding) object, fieldId);
            }
            case 2: {
                return onDateTimeSubcomponentChanged((DateTimeBinding) object, fieldId);
            }
            case 3: {
                return onPickupLocationComponentChanged((IconTextBaseBinding) object, fieldId);
            }
            case 4: {
                return onHeaderComponentChanged((CollectionPointCardBinding) object, fieldId);
            }
        }
        return false;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onNextButtonEnabledChanged(LiveData<Boolean> NextButtonEnabled, int fieldId) {
        // Only BR._all sets bit 0x1; for any other field id the method returns false and the flags
        // stay unchanged.
        boolean bindingChanged = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onCustomerInformationComponentChanged(SummaryItemBinding CustomerInformationComponent, int fieldId) {
        // Children count as changed only for BR.obs. Returning true schedules a rebind, and
        // because this bit matches none of the masks in executeBindings, the effect is the pass
        // that re-runs every child binding.
        boolean bindingChanged = true;
        if (fieldId == BR.obs) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onDateTimeSubcomponentChanged(DateTimeBinding DateTimeSubcomponent, int fieldId) {
        boolean bindingChanged = true;
        if (fieldId == BR.obs) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onPickupLocationComponentChanged(IconTextBaseBinding PickupLocationComponent, int fieldId) {
        boolean bindingChanged = true;
        if (fieldId == BR.obs) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onHeaderComponentChanged(CollectionPointCardBinding HeaderComponent, int fieldId) {
        boolean bindingChanged = true;
        if (fieldId == BR.obs) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DateTimeViewModel dateTimeViewModel = this.dateTimeViewModel;
        boolean dateTimeViewModelNotNull = (dateTimeViewModel != null);
        if (dateTimeViewModelNotNull) {
            dateTimeViewModel.navigateNext();
        }
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears it under the lock, so changes that arrive while views are
        // being updated set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckoutActivity checkoutActivity = this.checkoutActivity;
        boolean nextButtonEnabledGet = false;
        // 0 equals View.VISIBLE, but both visibilities are computed and applied only under mask
        // 0xc0, so these defaults never reach a view.
        int viewModelDeliveryTypePickupLayoutVISIBLEDeliveryLayoutVISIBLE = 0;
        int deliveryLayoutVisibility = 0;
        LiveData<Boolean> nextButtonEnabled = null;
        DateTimeViewModel dateTimeViewModel = this.dateTimeViewModel;
        // Mask 0xc1 covers the view model, a full invalidate or the next-button LiveData; the
        // delivery-type work inside needs 0xc0, so a change to the LiveData alone skips it.
        if ((dirtyFlags & 0xc1L) != 0) {
            java.lang.CharSequence dateTimeViewModelDeliveryType = null;
            boolean dateTimeViewModelDeliveryTypeEqualSCOLLECTION_POINT = false;
            if ((dirtyFlags & 0xc0L) != 0) {
                if (dateTimeViewModel != null) {
                    dateTimeViewModelDeliveryType = dateTimeViewModel.getDeliveryType();
                }

                // TextUtils.equals treats null against text as different, so a missing view model
                // or delivery type counts as not a collection point.
                dateTimeViewModelDeliveryTypeEqualSCOLLECTION_POINT = android.text.TextUtils.equals(dateTimeViewModelDeliveryType, "COLLECTION POINT");
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (dateTimeViewModelDeliveryTypeEqualSCOLLECTION_POINT) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // pickup layout is shown only for collection points, the delivery layout otherwise
                viewModelDeliveryTypePickupLayoutVISIBLEDeliveryLayoutVISIBLE = dateTimeViewModelDeliveryTypeEqualSCOLLECTION_POINT ? View.VISIBLE : View.GONE;
                // Example: a delivery type of "COLLECTION POINT" gives a visible pickup layout and
                // a GONE delivery layout, while any other text or null gives the reverse.
                if (dateTimeViewModelDeliveryTypeEqualSCOLLECTION_POINT) {
                    deliveryLayoutVisibility = View.GONE;
                } else {
                    deliveryLayoutVisibility = View.VISIBLE;
                }
            }
            if (dateTimeViewModel != null) {
                nextButtonEnabled = dateTimeViewModel.isNextButtonEnabled();
            }
            // Registers the LiveData as observed field 0, whose changes arrive in
            // onNextButtonEnabledChanged; a null argument removes any earlier registration.
            updateLiveDataRegistration(0, nextButtonEnabled);
            if ((nextButtonEnabled != null)) {
                // safeUnbox turns a null value into false, so the button stays disabled until the
                // LiveData holds true.
                nextButtonEnabledGet = safeUnbox(nextButtonEnabled.getValue());
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (nextButtonEnabledGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            // Runs for a LiveData change as well as a view-model change, so the button follows the
            // current LiveData value.
            this.nextButton.setEnabled(nextButtonEnabledGet);
        }
        // The callback field is final, so the listener is attached only on a full invalidate
        // (0x80).
        if ((dirtyFlags & 0x80L) != 0) {
            this.nextButton.setOnClickListener(this.callback);
        }
        // Mask 0xa0 means the payment fragment is added when the activity changes or on a full
        // invalidate, but not when only the view model changes.
        if ((dirtyFlags & 0xa0L) != 0) {
            CheckoutViewBindings.addPaymentViewFragment(this.paymentFragmentContainer, checkoutActivity);
        }
        // The date-time child and four other children receive the same DateTimeViewModel, pushed
        // only when it changed or on a full invalidate.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.dateTimeSubcomponent.setViewModel(dateTimeViewModel);
            this.pickupLayout.setVisibility(viewModelDeliveryTypePickupLayoutVISIBLEDeliveryLayoutVISIBLE);
            CheckoutViewBindings.showSelectedAssemblyView(this.deliveryLayout, dateTimeViewModel);
            this.deliveryLayout.setVisibility(deliveryLayoutVisibility);
            // The delivery-address child's root follows the delivery layout's visibility, so both
            // are hidden together for a collection point.
            this.deliveryAddressComponent.getRoot().setVisibility(deliveryLayoutVisibility);
            this.deliveryAddressComponent.setViewModel(dateTimeViewModel);
            this.headerComponent.setViewModel(dateTimeViewModel);
            this.customerInformationComponent.setViewModel(dateTimeViewModel);
            this.pickupLocationComponent.setViewModel(dateTimeViewModel);
        }
        // Runs each child's pending bindings on every pass, whichever flags were set here.
        executeBindingsOn(this.headerComponent);
        executeBindingsOn(this.deliveryAddressComponent);
        executeBindingsOn(this.pickupLocationComponent);
        executeBindingsOn(this.customerInformationComponent);
        executeBindingsOn(this.dateTimeSubcomponent);
        executeBindingsOn(this.paymentDisabledComponent);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of its own is set or any of the six children has pending
        // work; the children are checked outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerComponent.hasPendingBindings()) {
            return true;
        }
        if (deliveryAddressComponent.hasPendingBindings()) {
            return true;
        }
        if (pickupLocationComponent.hasPendingBindings()) {
            return true;
        }
        if (customerInformationComponent.hasPendingBindings()) {
            return true;
        }
        if (dateTimeSubcomponent.hasPendingBindings()) {
            return true;
        }
        if (paymentDisabledComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 on its own overlaps every mask in executeBindings
            // (0xc1, 0xc0, 0xa0, 0x80), so one pass refreshes all views, and each child is
            // invalidated as well.
            dirtyFlags = 0x80L;
        }
        headerComponent.invalidateAll();
        deliveryAddressComponent.invalidateAll();
        pickupLocationComponent.invalidateAll();
        customerInformationComponent.invalidateAll();
        dateTimeSubcomponent.invalidateAll();
        paymentDisabledComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so each child can observe LiveData with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerComponent.setLifecycleOwner(lifecycleOwner);
        deliveryAddressComponent.setLifecycleOwner(lifecycleOwner);
        pickupLocationComponent.setLifecycleOwner(lifecycleOwner);
        customerInformationComponent.setLifecycleOwner(lifecycleOwner);
        dateTimeSubcomponent.setLifecycleOwner(lifecycleOwner);
        paymentDisabledComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than checkoutActivity and viewModel, and then
        // changes nothing.
        boolean variableSet = true;
        if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((CheckoutActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DateTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 only re-adds the payment view fragment and leaves the rest of the screen as it is.
     */
    @Override
    public void setCheckoutActivity(@Nullable CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }

    /**
     * Bit 0x40 recomputes the visibilities, the next-button state and the children's view model;
     * the click listener is not reattached because that needs 0x80.
     */
    public void setViewModel(@Nullable DateTimeViewModel dateTimeViewModel) {
        this.dateTimeViewModel = dateTimeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


}
