/*
 * Concrete binding that wires a PickupViewModel's city-search TextWatcher onto the inherited
 * search input. setVariable or setViewModel stores the view model, marks dirty bit 1 and schedules
 * a rebind; invalidateAll marks bit 2 instead. executeBindings takes a snapshot of the flags and
 * clears them under the lock. If either bit was set, it fetches the watcher from the view model,
 * or keeps null when no view model is set, and passes it to CheckoutViewBindings.bindTextWatcher.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class PickupFragmentBindingImpl extends PickupSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only citiesList is found by id, into slot 2. mapBindings locates searchInput at slot 1
        // through its layout tag, which the constructor then clears. Slot 0 is the root, which
        // gives the 3 slots requested below.
        sViewsWithIds.put(R.id.citiesList, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PickupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    private PickupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputEditText) bindings[1],
                (RecyclerView) bindings[2]);
        this.searchInput.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false. For a matching id the argument is
        // cast, so a non-null object of another type throws ClassCastException; null is accepted.
        if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setViewModel((PickupViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PickupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags in one locked step matters for a setViewModel call that
        // arrives during binding. It sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher textViewandroidTextAttrChanged = null;
        com.garvatro.ui.fragments.pickup.PickupViewModel viewModel = this.viewModel;

        // For example, after setViewModel alone the flags are 1, and 1 & 3 is non-zero. Right
        // after construction they are 2, which is also non-zero. Both cases therefore rebind the
        // watcher.
        if ((dirtyFlags & 3) != 0) {


            if (viewModel != null) {
                textViewandroidTextAttrChanged = viewModel.getCitySearchTextWatcher();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            CheckoutViewBindings.bindTextWatcher(this.searchInput, textViewandroidTextAttrChanged);
        }
    }

}
