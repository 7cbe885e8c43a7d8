/*
 * Binds a footer that offers a way back to the cart from an AdjustProductViewModel. A LiveData on
 * the view model sets the update button's visibility, and two stock counts set the visibility of
 * four other views. The button gets a ClickHandler built with this binding as its callback, and
 * _internalCallbackOnClick calls returnToCart. Bit 1 marks a LiveData change, bit 2 a new view
 * model and bit 4 a full invalidation. executeBindings takes and clears these bits under the lock,
 * recomputes only what they need and re-registers the LiveData as local field 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.cart.AdjustProductViewModel;
import com.garvatro.ui.base.DeliveryViewModel;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class ReturnToCartBinding extends ProductFooterBinding implements ClickHandler.ClickCallback {
    private static final IncludedLayouts INCLUDES = null;
    /**
     * footerLayout is looked up by id into slot 6; slots 0 to 5 hold the views the constructor
     * reads.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private final LinearLayout returnToCartContainer;
    private final View lowStockView;
    private final View outOfStockView;
    private final View.OnClickListener returnToCartListener;
    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.footerLayout, 6);
    }

    public ReturnToCartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ReturnToCartBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // One local field: the LiveData registered in executeBindings.
        super(bindingComponent, view, 1, (Button) objArr[5], (LinearLayout) objArr[6], (TextView) objArr[1], (TextView) objArr[2]);
        this.dirtyFlags = -1;
        this.updateButton.setTag(null);
        this.returnToCartContainer = (LinearLayout) objArr[0];
        this.returnToCartContainer.setTag(null);
        this.outOfStockView = (View) objArr[3];
        this.outOfStockView.setTag(null);
        this.lowStockView = (View) objArr[4];
        this.lowStockView.setTag(null);
        this.totalLabel.setTag(null);
        this.totalValue.setTag(null);
        setRootTag(view);
        // Built once with this binding as the callback and source id 1; it is attached to the
        // button only on a full invalidation.
        this.returnToCartListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdjustProductViewModel viewModel = this.mViewModel;
        int returnToCartVisibility = 0;
        int lowStockVisibility;
        int noAvailableVisibility;
        if ((dirty & 7L) != 0) {
            // Mask 6 covers a new view model or a full invalidation. A LiveData-only change (dirty
            // = 1) skips the counts and updates just the button.
            long countsDirty = dirty & 6L;
            if (countsDirty != 0) {
                Integer lowofStockAndAvailableListCount;
                Integer lowofStockListCount;
                if (viewModel != null) {
                    lowofStockAndAvailableListCount = viewModel.getLowofStockAndAvailableListCount();
                    lowofStockListCount = viewModel.getLowofStockListCount();
                } else {
                    lowofStockAndAvailableListCount = null;
                    lowofStockListCount = null;
                }
                // safeUnbox turns a null count into 0, so with no view model both counts read as
                // zero.
                int availableCount = ViewDataBinding.safeUnbox(lowofStockAndAvailableListCount);
                int lowStockCount = ViewDataBinding.safeUnbox(lowofStockListCount);
                boolean hasAvailable = availableCount > 0;
                boolean hasLowStock = lowStockCount > 0;
                if (countsDirty != 0) {
                    dirty |= hasAvailable ? 64L : 32L;
                }
                if ((dirty & 6L) != 0) {
                    dirty |= hasLowStock ? 16L : 8L;
                }
                // Example: an available count of 3 and a low-stock count of 0 make both
                // lowStockVisibility and noAvailableVisibility GONE; counts of 0 and 2 make both
                // VISIBLE.
                lowStockVisibility = hasLowStock ? View.VISIBLE : View.GONE;
                noAvailableVisibility = hasAvailable ? View.GONE : View.VISIBLE;
            } else {
                lowStockVisibility = 0;
                noAvailableVisibility = 0;
            }
            LiveData<Integer> showReturnToCartButton;
            if (viewModel != null) {
                showReturnToCartButton = viewModel.getShowReturnToCartButton();
            } else {
                showReturnToCartButton = null;
            }
            // Re-registered on every pass that has any bit set, so a replaced view model's
            // LiveData is observed instead of the old one. LiveData observation needs a lifecycle
            // owner on the binding.
            updateLiveDataRegistration(0, showReturnToCartButton);
            // The LiveData's Integer is used directly as a visibility constant; null becomes 0,
            // which is View.VISIBLE.
            returnToCartVisibility = ViewDataBinding.safeUnbox(showReturnToCartButton != null ? showReturnToCartButton.getValue() : null);
        } else {
            lowStockVisibility = 0;
            noAvailableVisibility = 0;
        }
        if ((dirty & 7L) != 0) {
            this.updateButton.setVisibility(returnToCartVisibility);
        }
        if ((dirty & 4L) != 0) {
            // The listener never changes, so it is attached only on a full invalidation (bit 4),
            // which the constructor triggers.
            this.updateButton.setOnClickListener(this.returnToCartListener);
        }
        if ((dirty & 6L) != 0) {
            // outOfStockView and totalLabel follow the low-stock count; lowStockView and
            // totalValue follow the available count.
            this.outOfStockView.setVisibility(lowStockVisibility);
            this.lowStockView.setVisibility(noAvailableVisibility);
            this.totalLabel.setVisibility(lowStockVisibility);
            this.totalValue.setVisibility(noAvailableVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in masks 7, 6 and 4, so the next pass recomputes and applies everything,
            // including the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        // Only the generic dirty notification from the registered LiveData counts; other field ids
        // return false.
        if (fieldId != BR.dirtyFieldId) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(AdjustProductViewModel viewModel) {
        // Bit 2 refreshes the counts and the button visibility and re-registers the new view
        // model's LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((AdjustProductViewModel) value);
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click before one is set does nothing.
        DeliveryViewModel currentViewModel = this.mViewModel;
        if (currentViewModel != null) {
            currentViewModel.returnToCart();
        }
    }
}
