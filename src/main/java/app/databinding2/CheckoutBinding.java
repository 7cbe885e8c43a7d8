/*
 * Binds the checkout activity layout, whose root coordinator holds two included bindings and a
 * fragment container, to a CheckoutVM. setViewModel, invalidateAll and changes reported for the
 * two local fields only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, passes the view model to both included bindings when it
 * changed or on a full rebind, and finally runs the pending bindings of both children. The
 * lifecycle owner and invalidation are forwarded to the children, and hasPendingBindings reports
 * their pending state as well as this binding's own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class CheckoutBinding extends CheckoutActivityBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Four binding slots: 0 is the root, 1 and 2 are the included app bar and progress bar
        // layouts placed inside the root, and 3 is found by id below.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"checkout_appbar", "layout_progress_bar"},
            new int[] {1, 2},
            new int[] {R.layout.checkout_appbar, R.layout.layout_progress_bar});
        viewsWithIds = new SparseIntArray();
        // The fragment container has no binding expression, so it is located by its id and stored
        // in slot 3.
        viewsWithIds.put(R.id.fragment_container, 3);
    }

    public CheckoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, and the slots are cast in the order the parent
        // constructor expects, which is not slot order.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (LoadingProgressBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (CheckoutToolbarBinding) bindings[1]
            );
        // Registering the included bindings as contained makes them part of this binding's rebind
        // and lifecycle handling.
        setContainedBinding(this.progressBarLayout);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind, 0x4 a new view model, and 0x1 and 0x2 the two local
                // fields. Assigning the value replaces any pending bits, because 0x8 alone already
                // satisfies the 0xc mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        bottomBar.invalidateAll();
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel. Any other id returns false so the caller can tell the
     * variable is not part of this layout. A value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.activities.checkout.CheckoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.garvatro.ui.activities.checkout.CheckoutVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Changes on local field 0 set bit 0x1 and changes on field 1 set bit 0x2, each only for
     * BR._all. Neither bit is in the 0xc mask, so such a change only leads to the child
     * executeBindingsOn calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((CheckoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeAppBar((LoadingProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(CheckoutToolbarBinding ProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBar(LoadingProgressBinding AppBar, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives while bindings
        // run sets fresh bits and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvatro.ui.activities.checkout.CheckoutVM viewModel = this.mViewModel;

        // 0xc is 0x4 or 0x8. For example, setViewModel alone leaves 0x4, and 0x4 & 0xc is not
        // zero, so both children receive the view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progressBarLayout.setBaseVm(viewModel);
            this.bottomBar.setViewModel(viewModel);
        }
        // Runs every time, whatever bits were set, so the children's own pending changes are
        // applied within this pass.
        executeBindingsOn(bottomBar);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
