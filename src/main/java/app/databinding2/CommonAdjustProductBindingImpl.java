/*
 * Binds a single clickable row whose title comes from a DeliveryStockViewModel's LiveData and
 * whose clicks call back into that view model. Dirty bits are 0x1 for the title LiveData, 0x2 for
 * the view model and 0x4 for a full invalidate. Setters and change callbacks set these bits under
 * the object lock, and executeBindings takes a snapshot of them and clears them before touching
 * any view. The title is refreshed for any of the three bits, while the click listener is attached
 * only on a full invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.checkout.stock.DeliveryStockViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;

public class CommonAdjustProductBindingImpl extends AdjustProductBindingBase implements ClickHandler.ClickCallback {


    /**
     * With no includes and no id map, both views are found through their binding tags alone.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;
    // views
    private final LinearLayout container;
    private final TextView titleText;
    private final View.OnClickListener callback;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long dirtyFlags = -1;

    public CommonAdjustProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdToIndex));
    }

    private CommonAdjustProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which is the title LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // Called last because it requests the first binding pass, which reads the views assigned
        // above.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onAdjustProductTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean onAdjustProductTitleChanged(androidx.lifecycle.MutableLiveData<String> AdjustProductTitle, int fieldId) {
        boolean bindingChanged = true;
        // Only BR._all marks the title dirty. Any other field id reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else {
            bindingChanged = false;
        }
        return bindingChanged;
    }

    /**
     * Copies the field so the null check and the call use the same object; the view model is
     * passed as its own first argument together with false, and nothing happens when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DeliveryStockViewModel adjustProductViewModel = this.adjustProductViewModel;
        boolean adjustProductViewModelNotNull = adjustProductViewModel != null;
        if (adjustProductViewModelNotNull) {
            adjustProductViewModel.onClickAdjustProduct(adjustProductViewModel, false);
        }
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears it under the lock, so changes made during this pass
        // schedule another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> adjustProductTitle = null;
        String adjustProductTitleString = null;
        DeliveryStockViewModel adjustProductViewModel = this.adjustProductViewModel;
        // Mask 0x7 covers every bit, so any change re-reads the title; with no view model the
        // LiveData is null, its registration is dropped and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (adjustProductViewModel != null) {
                adjustProductTitle = adjustProductViewModel.getAdjustProductTitle();
            }
            updateLiveDataRegistration(0, adjustProductTitle);
            if (adjustProductTitle != null) {
                adjustProductTitleString = adjustProductTitle.getValue();
            }
        }

        // The listener object is final, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, adjustProductTitleString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which overlaps both masks used in executeBindings, so a single pass
            // sets both the listener and the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryStockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 re-reads the title LiveData from the new view model and moves the slot-0 observation
     * to it; the click listener is not reattached.
     */
    @Override
    public void setViewModel(@Nullable DeliveryStockViewModel adjustProductViewModel) {
        this.adjustProductViewModel = adjustProductViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


}
