/*
 * Shows or hides a no-products container based on a listing view model's showNoProductFound
 * observable. Setting the view model marks a dirty bit. The binding pass then fetches the
 * observable, registers it in slot 0 so later changes reach onFieldChange, and sets the
 * container's visibility from its value. Dirty bits are 0x1 for the observable changing, 0x2 for a
 * new view model and 0x4 for a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;
import com.selravik.ksa.tortalio.R;

public class NoProductFoundBinding extends PlpTitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_product_name is found by id into slot 1 and passed to the superclass.
        sViewsWithIds.put(R.id.tv_product_name, 1);
    }

    private final android.widget.LinearLayout containerLayout;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public NoProductFoundBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NoProductFoundBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for showNoProductFound.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full refresh; the constructor calls this so the first pass evaluates visibility.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 184 is accepted; anything else returns false.
        if (184 == variableId) {
            setViewModel((ProductListingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProductListingViewModel ViewModel) {
        NoProductFoundBinding.this.viewModel = ViewModel;
        synchronized (this) {
            // A new view model may carry a different observable, so the next pass re-fetches and
            // re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onShowNoProductFoundChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onShowNoProductFoundChanged(androidx.databinding.ObservableField<java.lang.Boolean> ShowNoProductFound, int fieldId) {
        // Field id 0 means the whole observable changed, which is how an ObservableField reports a
        // new value.
        if (fieldId == 0) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> showNoProductFound = null;
        ProductListingViewModel viewModel = this.viewModel;
        int showNoProductFoundVisibility = 0;

        // 0x7 covers all three bits, so any change re-evaluates visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                showNoProductFound = viewModel.getShowNoProductFound();
            }
            // Registering null releases any earlier observable in slot 0, so a missing view model
            // stops triggering updates.
            updateRegistration(0, showNoProductFound);

            // Example: no view model gives a null observable, safeUnbox(null) is false, and the
            // container becomes GONE. A true value leaves the 0 default, VISIBLE.
            boolean showNoProductFoundGet = ViewDataBinding.safeUnbox(showNoProductFound != null ? showNoProductFound.get() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (showNoProductFoundGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!showNoProductFoundGet) {
                showNoProductFoundVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.containerLayout.setVisibility(showNoProductFoundVisibility);
        }
    }
}
