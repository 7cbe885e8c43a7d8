/*
 * Binds a checkout total bar to a CheckoutVM. The title shows the current value of the view
 * model's totalCartPrice LiveData, and a click on the container asks the view model to toggle its
 * price detail view. Setters and LiveData callbacks only set bits in mDirtyFlags and schedule a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.activities.checkout.CheckoutVM;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;

public class CheckoutTotalBinding extends ToolbarPriceViewComponentBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the two views located by id to slots 3 and 4 of the five-entry array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.priceDetailsView, 3);
        sViewsWithIds.put(R.id.totalPriceView, 4);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // runtime
    // dirty bits: 0x1 totalCartPrice, 0x2 viewModel, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public CheckoutTotalBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckoutTotalBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed totalCartPrice LiveData; the casts
        // follow the slot order of the mapBindings array.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mContainer.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x4, so this forces a full pass on the
            // next rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CheckoutVM) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(final CheckoutVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read totalCartPrice from the new view model and move
            // the slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onTotalPriceChanged((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onTotalPriceChanged(LiveData<String> LiveData, int fieldId) {
        // Returning true only for the liveData field id tells the base class that bit 0x1 is set
        // and a rebind is needed; any other id is ignored.
        if (fieldId == BR.liveData) {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LiveData<String> viewModelTotalCartPrice;
        String viewModelTotalCartPriceGetValue = null;
        final CheckoutVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalCartPrice
                    viewModelTotalCartPrice = viewModel.getTotalCartPrice();
                }
                else {
                    viewModelTotalCartPrice = null;
                }
                // Passing null when there is no view model drops any earlier observation, so an
                // old view model's price no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelTotalCartPrice);

                // read viewModel.totalCartPrice.getValue()
                if (viewModelTotalCartPrice != null) {
                    viewModelTotalCartPriceGetValue = viewModelTotalCartPrice.getValue();
                }
        }
        // The click listener and the subtitle style are applied only on passes carrying the
        // initial-bind bit, that is after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mContainer.setOnClickListener(mCallback2);
            CheckoutViewBindings.makeTextBoldAndNormal(this.mSubtitleText, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or an unset LiveData the value stays null, and that null is what
            // reaches the title.
            TextViewBindingAdapter.setText(this.mTitleText, viewModelTotalCartPriceGetValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg1) {
        // localize variables for thread safety
        final CheckoutVM checkoutVM = mViewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        viewModelJavaLangObjectNull = checkoutVM != null;
        if (viewModelJavaLangObjectNull) {


            checkoutVM.togglePriceDetailView();
        }
    }
}
