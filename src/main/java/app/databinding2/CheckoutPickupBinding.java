/*
 * Binds the pickup checkout screen to a PickUpViewModel and a CheckoutActivity, and drives five
 * included sub-layouts as child bindings. Setters and child-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then applies only the views whose bits are set. The child bindings share invalidation,
 * pending-binding checks, lifecycle owner and execution with this binding, so each of these calls
 * is forwarded to all five. The confirm button's click is routed back through
 * _internalCallbackOnClick to the view model's navigateNext.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.binding.errors.CheckoutViewBindings;

import com.selravik.ksa.tortalio.BR;
import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.pickup.PickUpViewModel;
import callback.ClickHandler;

public class CheckoutPickupBinding extends FragmentPickupHomeBinding
    implements ClickHandler.ClickCallback {

    /**
     * Declares the five included layouts that sit inside the view at index 1; their bindings land
     * in slots 4 to 8 of the bindings array, in the same order as the layout names.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps views that carry an id but no binding expression to slots 9 to 12, so mapBindings can
     * find them by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * A single listener instance is kept so that re-running executeBindings attaches the same
     * object rather than a new one each time.
     */
    private final View.OnClickListener mCallback15;

    static {
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(1, 
            new String[] {"pickup_delivery_common_header_component", "pickup_component_location", "pickup_component_customer_info", "datetime_common_disabled_component", "payment_common_disabled_component"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {com.selravik.ksa.tortalio.R.layout.pickup_delivery_common_header_component, com.selravik.ksa.tortalio.R.layout.pickup_component_location, com.selravik.ksa.tortalio.R.layout.pickup_component_customer_info, com.selravik.ksa.tortalio.R.layout.datetime_common_disabled_component, com.selravik.ksa.tortalio.R.layout.payment_common_disabled_component});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.scrollView, 9);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.endGuideline, 10);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.startGuideline, 11);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.spacerView, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView3;
    @NonNull
    private final ConstraintLayout mboundView4;

    public CheckoutPickupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-slot array; the indices used in the next
        // constructor must match the slots declared in INCLUDES and VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }
    private CheckoutPickupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching local field ids 0 to 4 in
        // onFieldChange; each cast depends on the slot order fixed by mapBindings.
        super(bindingComponent, root, 5
            , (Button) bindings[3]
            , (FrameLayout) bindings[2]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (PickupFormBinding) bindings[6]
            , (BaseDeliveryBinding) bindings[7]
            , (CollectionPointCardBinding) bindings[4]
            , (ConstraintImageBinding) bindings[8]
            , (CustomerInformationFormBinding) bindings[5]
            , (View) bindings[12]
            , (ScrollView) bindings[9]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.confirmButton.setTag(null);
        this.contentFrame.setTag(null);
        // Registers each include as a child of this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.pickupForm);
        setContainedBinding(this.baseDelivery);
        setContainedBinding(this.collectionPointCard);
        setContainedBinding(this.constraintImage);
        setContainedBinding(this.customerInformationForm);
        this.mboundView3 = (ConstraintLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[1];
        this.mboundView4.setTag(null);
        // Tags the root so the root view can later be mapped back to this binding.
        setRootTag(root);
        // The listener is built before invalidateAll, so the first executeBindings pass, which
        // sees flag 0x80, attaches a non-null listener.
        mCallback15 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every pending bit is replaced by the "all" bit 0x80.
                // This bit is included in the masks 0xa0 and 0xc0, so a full pass still re-applies
                // the activity and the view model.
                mDirtyFlags = 0x80L;
        }
        collectionPointCard.invalidateAll();
        customerInformationForm.invalidateAll();
        pickupForm.invalidateAll();
        baseDelivery.invalidateAll();
        constraintImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock; the children are then asked in turn, and the
        // first true ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (collectionPointCard.hasPendingBindings()) {
            return true;
        }
        if (customerInformationForm.hasPendingBindings()) {
            return true;
        }
        if (pickupForm.hasPendingBindings()) {
            return true;
        }
        if (baseDelivery.hasPendingBindings()) {
            return true;
        }
        if (constraintImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setCheckoutActivity(CheckoutActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Marks only the activity bit, so the next pass re-runs the step masked by 0xa0 and
            // leaves the view-model step alone unless its bit is also set.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }

    public void setViewModel(PickUpViewModel viewModel) {
        this.mPickupViewModel = viewModel;
        synchronized(this) {
            // Marks the view-model bit 0x40, which is picked up by the 0xc0 mask in
            // executeBindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the checkoutActivity and viewModel ids are accepted; any other id returns false. A
        // null value is stored as null, while a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((CheckoutActivity) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((PickUpViewModel) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one flag bit (0 to 0x1, up through 4 to 0x10), following the
        // flag mapping below; an unknown id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderInfo((CollectionPointCardBinding) object, fieldId);
        case 1 :
            return onChangeLocationInfo((CustomerInformationFormBinding) object, fieldId);
        case 2 :
            return onChangeDeliveryInfo((BaseDeliveryBinding) object, fieldId);
        case 3 :
            return onChangeDateTime((ConstraintImageBinding) object, fieldId);
        case 4 :
            return onChangeCustomerInfo((PickupFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderInfo(CollectionPointCardBinding ViewDataBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true to request a rebind;
        // a change to any single field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationInfo(CustomerInformationFormBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryInfo(BaseDeliveryBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateTime(ConstraintImageBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomerInfo(PickupFormBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        collectionPointCard.setLifecycleOwner(lifecycleOwner);
        customerInformationForm.setLifecycleOwner(lifecycleOwner);
        pickupForm.setLifecycleOwner(lifecycleOwner);
        baseDelivery.setLifecycleOwner(lifecycleOwner);
        constraintImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them in one locked step, so a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutActivity activityVal = mActivity;
        PickUpViewModel viewModelVal = mPickupViewModel;
        // The click listener is attached only on a full invalidation, which happens once from the
        // constructor unless invalidateAll is called again.
        if ((dirtyFlags & 0x80L) != 0) {
            this.confirmButton.setOnClickListener(mCallback15);
        }
        // 0xa0 is the activity bit 0x20 plus the all bit 0x80. After setCheckoutActivity alone,
        // 0x20 & 0xa0 is non-zero, so the payment fragment is added again. After setViewModel
        // alone, 0x40 & 0xa0 is 0, so this step is skipped.
        if ((dirtyFlags & 0xa0L) != 0) {
                CheckoutViewBindings.addPaymentViewFragment(this.contentFrame, activityVal);
        }
        // Four of the five includes receive the view model here; constraintImage is not given one.
        if ((dirtyFlags & 0xc0L) != 0) {
                this.pickupForm.setViewModel(viewModelVal);
                this.baseDelivery.setViewModel(viewModelVal);
                this.collectionPointCard.setViewModel(viewModelVal);
                this.customerInformationForm.setViewModel(viewModelVal);
        }
        // Children are executed on every pass whatever this binding's flags, so a child's own
        // pending changes are applied along with the parent's.
        executeBindingsOn(collectionPointCard);
        executeBindingsOn(customerInformationForm);
        executeBindingsOn(pickupForm);
        executeBindingsOn(baseDelivery);
        executeBindingsOn(constraintImage);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // The source id is not checked. The field is copied once into a local and tested for null,
        // so a click that comes before setViewModel does nothing.
        PickUpViewModel viewModel = mPickupViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectionPointCard
        flag 1 (0x2L): customerInformationForm
        flag 2 (0x4L): baseDelivery
        flag 3 (0x8L): constraintImage
        flag 4 (0x10L): pickupForm
        flag 5 (0x20L): checkoutActivity
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all (invalidateAll)
    flag mapping end*/
}
