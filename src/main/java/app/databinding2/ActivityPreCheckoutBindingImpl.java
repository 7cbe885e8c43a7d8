/*
 * Binds the pre-checkout screen: a root CoordinatorLayout plus an included progress-bar layout
 * exposed as appBar, driven by one PreCheckoutViewModel variable. Setters and change callbacks set
 * bits in dirtyFlags and request a rebind. executeBindings then takes the bits and clears them
 * under the lock, pushes the view model into the included binding and flushes that binding. Bit 1
 * marks a change on local field 0, bit 2 a new view model and bit 4 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvatro.ui.activities.precheckout.PreCheckoutViewModel;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class ActivityPreCheckoutBindingImpl extends PrecheckoutBinding {
    /**
     * Two bound views: index 0 is the root, and the layout_progress_bar include inside it goes
     * into slot 1 of the mapped array, which the constructor casts to the appBar binding.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(2);
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private long dirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar"}, new int[]{1}, new int[]{R.layout.layout_progress_bar});

    }

    public ActivityPreCheckoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityPreCheckoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // A local field count of 1 matches the single case handled in onFieldChange.
        super(bindingComponent, view, 1, (LoadingProgressBinding) objArr[1], (CoordinatorLayout) objArr[0]);
        // invalidateAll below overwrites this at once with 4.
        this.dirtyFlags = -1;
        setContainedBinding(this.appBar);
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PreCheckoutViewModel viewModel = this.mViewModel;
        // Mask 6 covers a new view model (2) or a full invalidation (4). For example, setViewModel
        // leaves dirty = 2, and 2 & 6 = 2, so appBar gets the view model; a lone bit 1 skips this
        // call.
        if ((dirty & 6) != 0) {
            this.appBar.setBaseVm(viewModel);
        }
        // Runs on every pass, so the include's own pending changes are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.appBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings flushes it.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone selects every branch in executeBindings, and
            // the include is invalidated too, so both redraw fully.
            this.dirtyFlags = 4;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressBarBinding((LoadingProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressBarBinding(LoadingProgressBinding progressBarBinding, int fieldId) {
        // Only the generic dirty notification marks this binding; other property ids return false.
        if (fieldId != BR.dirtyFieldId) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(PreCheckoutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes LiveData with the same lifecycle owner as this
        // binding.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than BR.viewModel is rejected with false; a value of another type makes the
        // cast throw ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((PreCheckoutViewModel) value);
        return true;
    }
}
