/*
 * Binds the payment step of checkout: it holds a payment view model, a checkout view model and a
 * checkout activity, plus eight included sub-bindings, and pushes their values into the views.
 * Each setter and each observed-field callback ORs a bit into the shared dirtyFlags word under the
 * object lock. executeBindings snapshots that word, clears it, recomputes only the values whose
 * bits are set, applies them, then runs the included bindings. The loading flag and the selected
 * payment option are registered as observables, so their changes come back in through
 * onFieldChange. A click on the continue button ends in navigateNext on the payment view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.PaymentViewModel;

@SuppressWarnings("ALL")
public class PaymentFragmentBinding extends CheckoutBinding3 implements ClickHandler.ClickCallback {

    /**
     * Describes 19 bound views: slots 1 and 3 host included layouts whose bindings land at the
     * listed indexes 7 to 14. For example, the payment_details_component_bahrain binding ends up
     * at index 14 and the saudi one at index 13.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps ids of views that have no binding expression to slots 15 to 18, so mapBindings still
     * returns them for the superclass fields.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{"pickup_delivery_common_header_component", "collapsed_component_delivery_address", "collapsed_component_datetime", "payment_header_component", "payment_details_component_saudi", "payment_details_component_bahrain"}, new int[]{7, 8, 11, 12, 13, 14}, new int[]{R.layout.pickup_delivery_common_header_component
                , R.layout.collapsed_component_delivery_address, R.layout.collapsed_component_datetime
                , R.layout.payment_header_component
                , R.layout.payment_details_component_saudi
                , R.layout.payment_details_component_bahrain});
        INCLUDES.setIncludes(3, new String[]{"collapsed_component_pickup_location", "collapsed_component_customer_information"}, new int[]{9, 10}, new int[]{R.layout.collapsed_component_pickup_location
                , R.layout.collapsed_component_customer_information});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scroll_view, 15);
        VIEWS_WITH_IDS.put(R.id.guideline_start, 16);
        VIEWS_WITH_IDS.put(R.id.guideline_end, 17);
        VIEWS_WITH_IDS.put(R.id.barrier, 18);
    }

    /**
     * Guarded by this. It starts with every bit set, and the constructor's invalidateAll replaces
     * that with 0x2000. 0x400, 0x800 and 0x1000 mark checkoutVM, checkoutActivity and view model
     * changes, 0x2 the loading flag, 0x80 the selected option, and 0x2000 a full rebind.
     */
    private long dirtyFlags = -1;
    /**
     * Created once in the constructor and attached to the continue button only when a full-rebind
     * pass runs.
     */
    private final View.OnClickListener clickListener;
    private final ConstraintLayout detailsContainer;
    private final ConstraintLayout headerContainer;
    /**
     * Scans the inflated root for the 19 bound views, including those inside the included layouts,
     * into an array indexed as in INCLUDES and VIEWS_WITH_IDS. The private constructor then picks
     * views out of that array.
     */
    public PaymentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration or updateLiveDataRegistration, for example 1 for the loading flag and 7
     * for the selected option. Returning true means a dirty bit was set and a rebind is wanted,
     * and any unlisted slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onPickupHeaderChanged(((PaymentBinding) object), fieldId);
            case 1:
                return onLoadingChanged(((ObservableBoolean) object), fieldId);
            case 2:
                return onDeliveryHeaderChanged(((CollectionPointCardBinding) object), fieldId);
            case 3:
                return onPickupLocationChanged(((IconTextBaseBinding) object), fieldId);
            case 4:
                return onPaymentHeaderChanged(((PaymentSummaryBinding) object), fieldId);
            case 5:
                return onCheckoutActivityChanged(((PriceDetailsBinding) object), fieldId);
            case 6:
                return onDeliveryDetailsChanged(((PaymentHeaderComponentBinding) object), fieldId);
            case 7:
                return onSelectedPaymentOptionChanged(((LiveData<String>) object), fieldId);
            case 8:
                return onCustomerInfoChanged(((SummaryItemBinding) object), fieldId);
            case 9:
                return onPaymentDetailsChanged(((PaymentMethodBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Like every on...Changed handler below, it reacts only to BR.all, the whole-object change
     * notice. Any single-property notice returns false and leaves the flags alone.
     */
    private boolean onCheckoutActivityChanged(PriceDetailsBinding CheckoutActivity, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaymentHeaderChanged(PaymentSummaryBinding paymentHeader, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeliveryHeaderChanged(CollectionPointCardBinding deliveryHeader, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaymentDetailsChanged(PaymentMethodBinding paymentDetails, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeliveryDetailsChanged(PaymentHeaderComponentBinding deliveryDetails, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPickupHeaderChanged(PaymentBinding pickupHeader, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCustomerInfoChanged(SummaryItemBinding customerInfo, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onPickupLocationChanged(IconTextBaseBinding pickupLocation, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies inside mask 0x3002, so a flip of the loading flag recomputes only the progress
     * bar visibility on the next pass.
     */
    private boolean onLoadingChanged(ObservableBoolean paymentViewModelLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies inside mask 0x3080, which re-reads the selected option and updates the
     * continue button's enabled state and alpha.
     */
    private boolean onSelectedPaymentOptionChanged(LiveData<String> paymentViewModelSelectedPaymentOption, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The view model field is read once into a local so the null check and the call use the same
     * reference, and with no view model set the click does nothing. Neither sourceId nor the
     * clicked view is read, so every source goes to navigateNext.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // paymentViewModel != null
        boolean paymentViewModelJavaLangObjectNull = false;
        com.garvatro.ui.fragments.payment.PaymentViewModel paymentViewModel = mPaymentViewModel;

        paymentViewModelJavaLangObjectNull = (paymentViewModel) != (null);
        if (paymentViewModelJavaLangObjectNull) {
            paymentViewModel.navigateNext();
        }
    }

    /**
     * The dirty word is read and zeroed in one locked step, so a setter that runs during this pass
     * sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what gets applied when a branch runs but the view model or one of its
        // values is null.
        int detailsContainerAndroidVisibility = 0;
        boolean continueButtonAndroidEnabled = false;
        float continueButtonAndroidAlpha = 0f;
        int deliveryDetailsContainerAndroidVisibility = 0;
        boolean paymentViewModelLoadingGet = false;
        // Fields are copied to locals once, so every step of this pass works with the same
        // objects.
        CheckoutVM checkoutVM = mCheckoutVM;
        CheckoutActivity checkoutActivity = mCheckoutActivity;
        PaymentViewModel paymentViewModel = mPaymentViewModel;
        java.lang.String paymentViewModelSelectedPaymentOptionGetValue = null;
        java.lang.String paymentViewModelMCountryCode = null;
        int paymentBahrainAndroidVisibility = 0;
        int paymentViewModelLoadingInt8Int0 = 0;
        boolean paymentViewModelMCountryCodeNotJavaLangStringBh = false;
        boolean paymentViewModelMCountryCodeJavaLangStringBh = false;
        int paymentSaudiAndroidVisibility = 0;
        ObservableBoolean paymentViewModelLoading = null;
        boolean paymentViewModelSelectedPaymentOptionGetValueIsEmpty = false;
        boolean paymentViewModelDeliveryTypeJavaLangStringCollectionPoint = false;
        java.lang.String paymentViewModelDeliveryType = null;
        androidx.lifecycle.LiveData<java.lang.String> paymentViewModelSelectedPaymentOption = null;

        // 0x3082 is the union of every mask that reads the payment view model. When none of those
        // bits is set, the view model is not touched at all.
        if ((dirtyFlags & 0x3082L) != 0) {

                if ((dirtyFlags & 0x3002L) != 0) {
                    if (paymentViewModel != null) {
                        // read paymentViewModel.isLoading()
                        paymentViewModelLoading = paymentViewModel.isLoading();
                    }
                    // Registering slot 1 points the observation at the current ObservableBoolean,
                    // or drops it when that is null, so onFieldChange case 1 follows the flag that
                    // is actually in use.
                    updateRegistration(1, paymentViewModelLoading);


                    if (paymentViewModelLoading != null) {
                        // read paymentViewModel.isLoading().get()
                        paymentViewModelLoadingGet = paymentViewModelLoading.get();
                    }
                // The bits set here and in the similar blocks below go only into the local copy,
                // recording which branch each condition took during this pass.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(paymentViewModelLoadingGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read paymentViewModel.isLoading().get() ? View.VISIBLE : View.GONE
                    paymentViewModelLoadingInt8Int0 = ((paymentViewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x3000 covers a new view model or a full rebind. No registration is made for the
                // country code or the delivery type here, so they are re-read only in those two
                // cases.
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (paymentViewModel != null) {
                        // read paymentViewModel.getMCountryCode()
                        paymentViewModelMCountryCode = paymentViewModel.getMCountryCode();
                        // read paymentViewModel.getDeliveryType()
                        paymentViewModelDeliveryType = paymentViewModel.getDeliveryType();
                    }


                    // read paymentViewModel.getMCountryCode() != "bh"
                    paymentViewModelMCountryCodeNotJavaLangStringBh = !("bh").equals(paymentViewModelMCountryCode);
                    // read paymentViewModel.getMCountryCode() == "bh"
                    paymentViewModelMCountryCodeJavaLangStringBh = ("bh").equals(paymentViewModelMCountryCode);
                    // read paymentViewModel.getDeliveryType() == "COLLECTION POINT"
                    paymentViewModelDeliveryTypeJavaLangStringCollectionPoint = ("COLLECTION POINT").equals(paymentViewModelDeliveryType);
                if((dirtyFlags & 0x3000L) != 0) {
                    if(paymentViewModelMCountryCodeNotJavaLangStringBh) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3000L) != 0) {
                    if(paymentViewModelMCountryCodeJavaLangStringBh) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3000L) != 0) {
                    if(paymentViewModelDeliveryTypeJavaLangStringCollectionPoint) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3000L) != 0) {
                    if(paymentViewModelDeliveryTypeJavaLangStringCollectionPoint) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read paymentViewModel.getMCountryCode() != "bh" ? View.VISIBLE : View.GONE
                    paymentSaudiAndroidVisibility = ((paymentViewModelMCountryCodeNotJavaLangStringBh) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read paymentViewModel.getMCountryCode() == "bh" ? View.VISIBLE : View.GONE
                    paymentBahrainAndroidVisibility = ((paymentViewModelMCountryCodeJavaLangStringBh) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read paymentViewModel.getDeliveryType() == "COLLECTION POINT" ? View.GONE : View.VISIBLE
                    deliveryDetailsContainerAndroidVisibility = ((paymentViewModelDeliveryTypeJavaLangStringCollectionPoint) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read paymentViewModel.getDeliveryType() == "COLLECTION POINT" ? View.VISIBLE : View.GONE
                    detailsContainerAndroidVisibility = ((paymentViewModelDeliveryTypeJavaLangStringCollectionPoint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (paymentViewModel != null) {
                        // read paymentViewModel.getSelectedPaymentOption()
                        paymentViewModelSelectedPaymentOption = paymentViewModel.getSelectedPaymentOption();
                    }
                    // LiveData is observed through the lifecycle owner given to setLifecycleOwner,
                    // and slot 7 routes its changes to onFieldChange case 7.
                    updateLiveDataRegistration(7, paymentViewModelSelectedPaymentOption);


                    if (paymentViewModelSelectedPaymentOption != null) {
                        // read paymentViewModel.getSelectedPaymentOption().getValue()
                        paymentViewModelSelectedPaymentOptionGetValue = paymentViewModelSelectedPaymentOption.getValue();
                    }


                    // A null value leaves isEmpty false, so a missing selection enables the button
                    // at full opacity while an empty string disables it.
                    if (paymentViewModelSelectedPaymentOptionGetValue != null) {
                        // read paymentViewModel.getSelectedPaymentOption().getValue().isEmpty()
                        paymentViewModelSelectedPaymentOptionGetValueIsEmpty = paymentViewModelSelectedPaymentOptionGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(paymentViewModelSelectedPaymentOptionGetValueIsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(paymentViewModelSelectedPaymentOptionGetValueIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read !paymentViewModel.getSelectedPaymentOption().getValue().isEmpty()
                    continueButtonAndroidEnabled = !paymentViewModelSelectedPaymentOptionGetValueIsEmpty;
                    // read paymentViewModel.getSelectedPaymentOption().getValue().isEmpty() ? 0.4f : 1.0f
                    continueButtonAndroidAlpha = ((paymentViewModelSelectedPaymentOptionGetValueIsEmpty) ? (0.4f) : (1.0f));
                }
            }

        // batch finished


            if ((dirtyFlags & 0x2000L) != 0) {

                // Only the full-rebind bit 0x2000 reaches this, so the listener is attached on the
                // first pass and after invalidateAll.
                this.mButton.setOnClickListener(clickListener);
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                // setAlpha exists only from API level 11, so older platforms get the enabled state
                // alone.
                if(getBuildSdkInt() >= 11) {

                    this.mButton.setAlpha(continueButtonAndroidAlpha);
                }
                this.mButton.setEnabled(continueButtonAndroidEnabled);
            }
            if ((dirtyFlags & 0x2800L) != 0) {

                // Runs when the checkout activity changes (0x800) or on a full rebind. It passes
                // the frame layout together with the current activity, which may be null.
                CheckoutViewBindings.addPaymentViewFragment(this.mFrameLayout, checkoutActivity);
            }
            if ((dirtyFlags & 0x3000L) != 0) {

                // Every included binding receives the same payment view model here. Their
                // executeBindingsOn calls at the end of this method then apply it inside each
                // include.
                this.mPriceDetails.getRoot().setVisibility(deliveryDetailsContainerAndroidVisibility);
                this.mPriceDetails.setViewModel(paymentViewModel);
                this.mPaymentSummary.setViewModel(paymentViewModel);
                this.mCollectionPointCard.setViewModel(paymentViewModel);
                this.mPaymentMethod.getRoot().setVisibility(paymentBahrainAndroidVisibility);
                this.mPaymentMethod.setViewModel(paymentViewModel);
                this.mPaymentSection.setViewModel(paymentViewModel);
                this.mPayment.getRoot().setVisibility(paymentSaudiAndroidVisibility);
                this.mPayment.setViewModel(paymentViewModel);
                this.mContentLayout.setVisibility(detailsContainerAndroidVisibility);
                CheckoutViewBindings.showSelectedAssemblyView(this.mFooterLayout, paymentViewModel);
                this.mFooterLayout.setVisibility(deliveryDetailsContainerAndroidVisibility);
                this.mSummaryItem.setViewModel(paymentViewModel);
                this.mIconText.setViewModel(paymentViewModel);
            }
            if ((dirtyFlags & 0x2400L) != 0) {

                // Only the include at index 13 takes the checkout view model, and it is refreshed
                // on 0x400 or on a full rebind.
                this.mPayment.setCheckoutVM(checkoutVM);
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                this.mProgressBar.setVisibility(paymentViewModelLoadingInt8Int0);
            }
        // The includes run after this binding has pushed new variables into them, so a single pass
        // updates both levels.
        executeBindingsOn(mCollectionPointCard);
        executeBindingsOn(mPriceDetails);
        executeBindingsOn(mIconText);
        executeBindingsOn(mSummaryItem);
        executeBindingsOn(mPaymentSummary);
        executeBindingsOn(mPaymentSection);
        executeBindingsOn(mPayment);
        executeBindingsOn(mPaymentMethod);
    }

    /**
     * Reports true if this binding or any of the eight includes has work queued. The own flags are
     * checked under the lock, and the includes outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mCollectionPointCard.hasPendingBindings()) {
            return true;
        }
        if (mPriceDetails.hasPendingBindings()) {
            return true;
        }
        if (mIconText.hasPendingBindings()) {
            return true;
        }
        if (mSummaryItem.hasPendingBindings()) {
            return true;
        }
        if (mPaymentSummary.hasPendingBindings()) {
            return true;
        }
        if (mPaymentSection.hasPendingBindings()) {
            return true;
        }
        if (mPayment.hasPendingBindings()) {
            return true;
        }
        if (mPaymentMethod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x2000 rather than ORing it. That bit is in every mask in executeBindings, so the
     * next pass recomputes and applies everything. The includes are invalidated as well before the
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2000L;
        }
        mCollectionPointCard.invalidateAll();
        mPriceDetails.invalidateAll();
        mIconText.invalidateAll();
        mSummaryItem.invalidateAll();
        mPaymentSummary.invalidateAll();
        mPaymentSection.invalidateAll();
        mPayment.invalidateAll();
        mPaymentMethod.invalidateAll();
        requestRebind();
    }

    /**
     * The field is stored before the flag is set, so any pass that sees bit 0x800 also reads the
     * new activity. notifyPropertyChanged then informs observers of this binding about
     * BR.checkoutActivity.
     */
    @Override
    public void setCheckoutActivity(@Nullable CheckoutActivity CheckoutActivity) {
        this.mCheckoutActivity = CheckoutActivity;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }

    @Override
    public void setCheckoutVM(@Nullable CheckoutVM CheckoutVM) {
        this.mCheckoutVM = CheckoutVM;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.checkoutVM);
        super.requestRebind();
    }

    /**
     * Forwarded to every include so LiveData inside them is observed under the same lifecycle as
     * this binding's slot 7.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mCollectionPointCard.setLifecycleOwner(lifecycleOwner);
        mPriceDetails.setLifecycleOwner(lifecycleOwner);
        mIconText.setLifecycleOwner(lifecycleOwner);
        mSummaryItem.setLifecycleOwner(lifecycleOwner);
        mPaymentSummary.setLifecycleOwner(lifecycleOwner);
        mPaymentSection.setLifecycleOwner(lifecycleOwner);
        mPayment.setLifecycleOwner(lifecycleOwner);
        mPaymentMethod.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a generic variable id to its typed setter. A matching id with an object of the
     * wrong type throws ClassCastException, and an unknown id returns false without changing any
     * state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.checkoutVM == variableId) {
            setCheckoutVM((CheckoutVM) variable);
        } else if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((CheckoutActivity) variable);
        }else if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }else{
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1000 belongs to masks 0x3082, 0x3002, 0x3000 and 0x3080. A new view model therefore
     * re-reads loading, country, delivery type and the selected option, and re-registers both
     * observables.
     */
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        this.mPaymentViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the superclass 10 observable slots and typed views taken from the mapped array. Every
     * index used here must match the slots laid out in INCLUDES and VIEWS_WITH_IDS.
     */
    private PaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (Barrier) bindings[18]
            , (Button) bindings[5]
            , (FrameLayout) bindings[4]
            , (Guideline) bindings[17]
            , (Guideline) bindings[16]
            , (PriceDetailsBinding) bindings[8]
            , (PaymentSummaryBinding) bindings[11]
            , (CollectionPointCardBinding) bindings[7]
            , (PaymentMethodBinding) bindings[14]
            , (PaymentHeaderComponentBinding) bindings[12]
            , (PaymentBinding) bindings[13]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (SummaryItemBinding) bindings[10]
            , (IconTextBaseBinding) bindings[9]
            , (ProgressBar) bindings[6]
            , (ScrollView) bindings[15]
            );
        // Clears the placeholder tags that marked bound views during mapping, here and for each
        // plain view below.
        this.mButton.setTag(null);
        this.mFrameLayout.setTag(null);
        this.setContainedBinding(this.mPriceDetails);
        this.setContainedBinding(this.mPaymentSummary);
        this.setContainedBinding(this.mCollectionPointCard);
        this.setContainedBinding(this.mPaymentMethod);
        this.setContainedBinding(this.mPaymentSection);
        this.setContainedBinding(this.mPayment);
        this.mContentLayout.setTag(null);
        this.mFooterLayout.setTag(null);
        this.headerContainer = (ConstraintLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.detailsContainer = (ConstraintLayout) bindings[1];
        this.detailsContainer.setTag(null);
        this.setContainedBinding(this.mSummaryItem);
        this.setContainedBinding(this.mIconText);
        this.mProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }
}
