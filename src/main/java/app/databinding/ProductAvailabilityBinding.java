/*
 * Tracks a view model and two of its observable booleans through a dirty-flag bitmask. Setting the
 * view model, or a change in either boolean, sets a bit and requests a rebind. executeBindings
 * then takes and clears the bits under the object lock and refreshes only the views those bits
 * cover. Three ClickHandler listeners are built with this binding and ids 1 to 3, and
 * _internalCallbackOnClick maps those ids to view model calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentContainerView;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.SelectedType;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM;

/**
 * Binding of layout/activity_product_avaibility, as the data-binding mapper creates it for
 * ProductAvailabilityActivity (whose binding type is ProductAvailabilityLayoutBinding): the home
 * delivery and click-and-collect buttons choose the type (ProductAvailabilityVM.onButtonClick) and
 * show which is chosen (isHomeButtonSelected), the proceed button starts the stock check
 * (onProceedClick), and the error container shows while the check failed (showHideStockCheckError).
 */
public class ProductAvailabilityBinding extends ProductAvailabilityLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * Only the fragment container in slot 5 is found by id; slots 0 to 4 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nav_host_fragment, 5);
    }

    /**
     * Each id here must match a case in _internalCallbackOnClick: 1 and 2 pick the delivery type,
     * and 3 proceeds.
     */
    private final View.OnClickListener homeDeliveryClick = new ClickHandler(this, 1);
    private final View.OnClickListener clickAndCollectClick = new ClickHandler(this, 2);
    private final View.OnClickListener proceedClick = new ClickHandler(this, 3);

    /** 0x1 isHomeButtonSelected, 0x2 showHideStockCheckError, 0x4 the view model, 0x8 full rebind. */
    private long mDirtyFlags = -1L;

    public ProductAvailabilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ProductAvailabilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observed slots 0 and 1 for the home-selected and
        // stock-error booleans.
        super(bindingComponent, root, 2, (Button) bindings[1], (Button) bindings[2], (Button) bindings[4],
                (FrameLayout) bindings[3], (FragmentContainerView) bindings[5], null, null, null, null);
        ((View) bindings[0]).setTag(null);
        addButton.setTag(null);
        removeButton.setTag(null);
        container.setTag(null);
        confirmButton.setTag(null);
        setRootTag(root);
        // This sets only the full-rebind bit 0x8, but every mask in executeBindings includes 0x8,
        // so the first pass runs all three blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 184 is the binding id of "viewModel".
        if (184 == variableId) {
            viewModel = (ProductAvailabilityVM) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(184);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on observed slots 0 and 1 counts. Slot 0 maps to 0x1 and slot 1 to 0x2;
        // for example, a change in the error flag sets 0x2, which the 0xe block picks up.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductAvailabilityVM vm = viewModel;
        // 0xd is 0x1, 0x4 and 0x8: the home flag changed, a new view model was set, or a full
        // rebind. updateRegistration moves observation to the current boolean, or drops it when
        // that is null.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean home = vm != null ? vm.isHomeButtonSelected() : null;
            updateRegistration(0, home);
            // A missing view model or flag reads as false, so the click-and-collect button shows
            // as selected.
            boolean homeSelected = home != null && home.get();
            addButton.setSelected(homeSelected);
            removeButton.setSelected(!homeSelected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean error = vm != null ? vm.getShowHideStockCheckError() : null;
            updateRegistration(1, error);
            container.setVisibility(error != null && error.get() ? View.VISIBLE : View.GONE);
        }
        // Listeners are set only on a full rebind, because they read viewModel at click time and
        // need no rebinding when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            addButton.setOnClickListener(homeDeliveryClick);
            removeButton.setOnClickListener(clickAndCollectClick);
            confirmButton.setOnClickListener(proceedClick);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProductAvailabilityVM vm = viewModel;
        // Clicks made before a view model is set do nothing.
        if (vm == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                vm.onButtonClick(SelectedType.HOME_DELIVERY_BUTTON);
                break;
            case 2:
                vm.onButtonClick(SelectedType.CLICK_AND_COLLECT_BUTTON);
                break;
            case 3:
                vm.onProceedClick();
                break;
            default:
                break;
        }
    }
}
