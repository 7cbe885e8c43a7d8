/*
 * Concrete binding for the delivery options layout: it shows the view model's pickup and home
 * delivery texts and routes clicks on the options container to the view model. Setters and
 * LiveData observers only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock and refreshes only the views whose bits are set.
 * The pickup text LiveData sits in slot 0 and the home text in slot 1, and onFieldChange maps each
 * slot back to its bit.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

@SuppressWarnings("unchecked")
public class DeliveryOptionsBindingImpl extends DeliveryOptionsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their index in the bindings array; indexes 0 to 3 are not listed here and
     * are filled from the layout's tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.deliveryOptionsGuidelineStart, 4);
        sViewsWithIds.put(R.id.deliveryOptionsGuidelineEnd, 5);
        sViewsWithIds.put(R.id.deliveryOptionsTitle, 6);
        sViewsWithIds.put(R.id.deliveryOptionsCard, 7);
        sViewsWithIds.put(R.id.deliveryOptionsFirstIcon, 8);
        sViewsWithIds.put(R.id.deliveryOptionsFirstLabel, 9);
        sViewsWithIds.put(R.id.deliveryOptionsInnerLayout, 10);
        sViewsWithIds.put(R.id.deliveryOptionsSecondIcon, 11);
        sViewsWithIds.put(R.id.deliveryOptionsSecondLabel, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView homeDeliveryTextView;
    @NonNull
    private final android.widget.TextView pickupDeliveryTextView;

    public DeliveryOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the size of the bindings array, one more than the highest index used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeliveryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observable slots, matching the two LiveData fields that
        // onFieldChange handles.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the views taken from indexes 0 to 3; views found through
        // sViewsWithIds are left untouched.
        this.optionsContainer.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.homeDeliveryTextView = (android.widget.TextView) bindings[2];
        this.homeDeliveryTextView.setTag(null);
        this.pickupDeliveryTextView = (android.widget.TextView) bindings[3];
        this.pickupDeliveryTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Ensures the first executeBindings attaches the click listener and sets both texts, to
        // null if no view model has arrived yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with bit 3 alone. That is
            // enough, because the 0xd, 0xe and 0x8 masks all contain 0x8.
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
        // Only the viewModel variable exists here; any other id returns false so the caller knows
        // the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DeliveryOptionViewModel ViewModel) {
        this.mDeliveryOptionsViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both 0xd and 0xe, so a new view model refetches both LiveData objects
            // and moves both observers to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // pickup text, 1 for the home text.
        switch (localFieldId) {
            case 0 :
                return onChangePickupDeliveryText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeHomeDeliveryText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePickupDeliveryText(LiveData<String> PickupDeliveryText, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0; any other field id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDeliveryText(LiveData<String> HomeDeliveryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during the pass sets a
            // fresh bit and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> homeDeliveryText = null;
        java.lang.String pickupDeliveryTextJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> pickupDeliveryText = null;
        com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionViewModel deliveryOptionsViewModel = this.mDeliveryOptionsViewModel;
        java.lang.String homeDeliveryTextJavaLangStringNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a pickup LiveData update sets only 0x1. 0x1 & 0xd is nonzero but 0x1 & 0xe
            // is zero, so only the pickup text is read and set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (deliveryOptionsViewModel != null) {
                        // read deliveryOptionsViewModel.pickupDeliveryText
                        pickupDeliveryText = deliveryOptionsViewModel.getPickupDeliveryText();
                    }
                    // Passing null when there is no view model drops any observer left in slot 0
                    // from an earlier view model.
                    updateLiveDataRegistration(0, pickupDeliveryText);


                    if (pickupDeliveryText != null) {
                        // read deliveryOptionsViewModel.pickupDeliveryText.getValue()
                        pickupDeliveryTextJavaLangString = pickupDeliveryText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (deliveryOptionsViewModel != null) {
                        // read deliveryOptionsViewModel.homeDeliveryText
                        homeDeliveryText = deliveryOptionsViewModel.getHomeDeliveryText();
                    }
                    updateLiveDataRegistration(1, homeDeliveryText);


                    if (homeDeliveryText != null) {
                        // read deliveryOptionsViewModel.homeDeliveryText.getValue()
                        homeDeliveryTextJavaLangStringNull = homeDeliveryText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when bit 3 is set, since mCallback1 never changes; later setViewModel
            // calls leave it in place.
            this.optionsContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.homeDeliveryTextView, homeDeliveryTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.pickupDeliveryTextView, pickupDeliveryTextJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listener fields
    private final android.view.View.OnClickListener mCallback1;

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // deliveryOptionsViewModel != null
        boolean deliveryOptionsViewModelJavaLangObjectNull = false;
        // deliveryOptionsViewModel
        com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionViewModel deliveryOptionsViewModel = this.mDeliveryOptionsViewModel;



        deliveryOptionsViewModelJavaLangObjectNull = (deliveryOptionsViewModel) != (null);
        // Clicks before a view model is set, or after it is cleared, do nothing.
        if (deliveryOptionsViewModelJavaLangObjectNull) {




            // Every click on optionsContainer ends here, whatever the sourceId.
            deliveryOptionsViewModel.handleHomeDeliveryClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): deliveryOptionsViewModel.pickupDeliveryText
        flag 1 (0x2L): deliveryOptionsViewModel.homeDeliveryText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
