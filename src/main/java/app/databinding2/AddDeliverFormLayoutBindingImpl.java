/*
 * Ties a checkout layout's views to a CheckoutActivity and a DeliveryAddressViewModel, and drives
 * two included bindings, collectionPointCard and includeAddressDetail. The setters and change
 * reports from the included bindings set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the bits and forwards the view model to both included bindings. It
 * also attaches the click callback to composeContinueShoppingBtn, calls
 * CheckoutViewBindings.addPaymentViewFragment on errorContainer, and runs the included bindings
 * last. A click on that button calls setNextBtnClick(true) on the view model when one is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;

/**
 * Bits in mDirtyFlags: 0x1 means includeAddressDetail changed, 0x2 collectionPointCard changed,
 * 0x4 checkout activity set, 0x8 view model set, and 0x10 full refresh.
 */
public class AddDeliverFormLayoutBindingImpl extends AddDeliverFormLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The included layouts take binding indexes 4 and 5, which the private constructor casts
        // to collectionPointCard and includeAddressDetail.
        sIncludes.setIncludes(1, new String[] {"pickup_delivery_common_header_component", "add_delivery_add_delivery_address"},
                new int[] {4, 5},
                new int[] {R.layout.pickup_delivery_common_header_component, R.layout.add_delivery_add_delivery_address});
        // These views are found by id instead of by tag: endGuideline at 6, startGuideline at 7
        // and overlayContainer at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 6);
        sViewsWithIds.put(R.id.startGuideline, 7);
        sViewsWithIds.put(R.id.overlayContainer, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public AddDeliverFormLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, and its indexes must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddDeliverFormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one per included binding, matching the two cases of
        // onFieldChange.
        super(bindingComponent, root, 2
                , (app.databinding2.AddDeliveryAddressBinding) bindings[5]
                , (app.databinding2.CollectionPointCardBinding) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                );
        // Links each included binding to this one so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.includeAddressDetail);
        setContainedBinding(this.collectionPointCard);
        this.composeContinueShoppingBtn.setTag(null);
        this.contentLayout.setTag(null);
        this.errorContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Starts with a full refresh so that the first pass sets the listener, the view model and
        // the error container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them in: 0x10 lies in every mask of executeBindings
        // (0x10, 0x14, 0x18), so it alone stands for all the work.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included bindings are reset as well, so a full refresh also reaches their views.
        collectionPointCard.invalidateAll();
        includeAddressDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (collectionPointCard.hasPendingBindings()) {
            return true;
        }
        if (includeAddressDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than checkoutActivity and viewModel, so the caller learns
        // that this layout has no such variable.
        boolean variableSet = true;
        if (BR.checkoutActivity == variableId) {
            setCheckoutActivity((CheckoutActivity) variable);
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        collectionPointCard.setLifecycleOwner(lifecycleOwner);
        includeAddressDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeAddressDetail and local field 1 is collectionPointCard; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddDeliveryAddressBinding((app.databinding2.AddDeliveryAddressBinding) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((app.databinding2.CollectionPointCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddDeliveryAddressBinding(app.databinding2.AddDeliveryAddressBinding AddDeliveryAddressBinding, int fieldId) {
        // Only a change to all properties counts. Bit 0x1 is in no mask of executeBindings, so it
        // only marks the binding as pending, and the next pass just runs the included bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(app.databinding2.CollectionPointCardBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCheckoutActivity(@Nullable CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
        synchronized(this) {
            // Through mask 0x14, bit 0x4 makes the next pass call addPaymentViewFragment again
            // with the new activity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checkoutActivity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel viewModel) {
        this.deliveryAddressViewModel = viewModel;
        synchronized(this) {
            // Through mask 0x18, bit 0x8 makes the next pass hand this model to both included
            // bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // deliveryAddressViewModel
        com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel deliveryAddressViewModel = this.deliveryAddressViewModel;
        // deliveryAddressViewModel != null
        boolean deliveryAddressViewModelJavaLangObjectNull = false;

        deliveryAddressViewModelJavaLangObjectNull = (deliveryAddressViewModel) != (null);
        // With no view model set, the click is dropped; sourceId and the clicked view are not
        // read.
        if (deliveryAddressViewModelJavaLangObjectNull) {
            deliveryAddressViewModel.setNextBtnClick(true);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so bits set while this pass
        // runs are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutActivity checkoutActivity = this.checkoutActivity;
        com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel viewModel = deliveryAddressViewModel;
        // Example: after only setViewModel, dirtyFlags is 0x8. 0x8 & 0x18 is non-zero, so both
        // included bindings get the model. 0x8 & 0x10 and 0x8 & 0x14 are zero, so the listener and
        // addPaymentViewFragment are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeAddressDetail.setViewModel(viewModel);
            this.collectionPointCard.setViewModel(viewModel);
        }
        // mCallback1 never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.composeContinueShoppingBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CheckoutViewBindings.addPaymentViewFragment(this.errorContainer, checkoutActivity);
        }
        executeBindingsOn(collectionPointCard);
        executeBindingsOn(includeAddressDetail);
    }
}
