/*
 * Binds a user-address activity layout made of a coordinator root, two included child bindings and
 * a fragment container. The static tables tell mapBindings which array slot each view lands in,
 * and the constructor hands those slots to the base class and registers both children. Setting the
 * view model marks bit 4 and requests a rebind. executeBindings pushes the view model into both
 * children when bit 4 or 8 is set, then runs the children's own bindings. Bits 1 and 2 record
 * whole-object changes reported by the two observed children, and bit 8 is the full refresh set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel;

public class ActivityUserAddressNewBindingImpl extends UserAddressBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Four binding slots in all. The two included layouts sit under the view in slot 0 and
        // land in slots 1 and 2, which the private constructor casts to UserAddressActivityBinding
        // and BaseVmBinding.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"user_address_appbar", "layout_progress_bar_new"}, new int[]{1, 2}, new int[]{R.layout.user_address_appbar, R.layout.layout_progress_bar_new});
        viewsWithIds = new SparseIntArray();
        // The nav host is found by its id rather than a binding tag and goes to slot 3, which is
        // cast to FragmentContainerView.
        viewsWithIds.put(R.id.address_nav_host, 3);
    }

    /**
     * Starts with every bit set so the binding counts as pending before anything runs; the
     * constructor's invalidateAll then replaces it with 8.
     */
    private long dirtyFlags = -1L;

    public ActivityUserAddressNewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includes, viewsWithIds));
    }

    private ActivityUserAddressNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two ids onFieldChange routes:
        // 0 for the UserAddressActivityBinding and 1 for the BaseVmBinding.
        super(bindingComponent, root, 2, (FragmentContainerView) bindings[3], (BaseVmBinding) bindings[2],
                (CoordinatorLayout) bindings[0], (UserAddressActivityBinding) bindings[1]);
        // Registers the included bindings as children so their rebind requests go through this
        // binding.
        setContainedBinding(this.searchDialog);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 8 alone is enough because executeBindings tests
            // 12 (4|8), and the children are invalidated separately just below.
            dirtyFlags = 8;
        }
        header.invalidateAll();
        searchDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit or if either child still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (searchDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 184, the id setViewModel notifies, is accepted; any other id returns
        // false.
        if (184 == variableId) {
            setViewModel((UserAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserAddressViewModel viewModel) {
        this.userAddress = viewModel;
        synchronized (this) {
            // Bit 4 marks the view model as changed; setting the same object again still triggers
            // a rebind.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        searchDialog.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A whole-object change (fieldId 0) sets bit 1. Other field ids are ignored and return false,
     * so no rebind is scheduled for them.
     */
    private boolean onContentChanged(UserAddressActivityBinding ContentUserAddressActivityBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBaseChanged(BaseVmBinding BaseVmBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the UserAddressActivityBinding and slot 1 the BaseVmBinding; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onContentChanged((UserAddressActivityBinding) object, fieldId);
            case 1:
                return onBaseChanged((BaseVmBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel userAddress = this.userAddress;

        // 12 is 4|8. After setViewModel the flags are 4, and 4 & 12 = 4, so both children receive
        // the view model. After only a child change the flags are 1, and 1 & 12 = 0, so only the
        // children's own bindings run.
        if ((dirtyFlags & 12) != 0) {
            this.searchDialog.setBaseVm(userAddress);
            this.header.setViewModel(userAddress);
        }
        // Children run after the view model is pushed, so they render with it in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(searchDialog);
    }
}
