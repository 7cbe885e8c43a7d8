/*
 * Binds the find-order screen to a FindOrderVM and switches contentLayout's visibility from the
 * view model's loading flag. Setting the view model marks bit 0x2, a change in the observed
 * ObservableBoolean marks 0x1 through onFieldChange, and invalidateAll marks 0x4. Any of these
 * makes executeBindings re-read isLoading(), re-register that observable in slot 0 and apply the
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.selravik.tortalio.ksa.view.ots.FindOrderVM;
import com.selravik.ksa.tortalio.R;
import com.tortalio.api.base.BaseViewModel;

public class FragmentFindOrderBindingImpl extends FindOrderBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 0 and 1 hold the coordinator and content layouts, which have no entry here; the
        // four-slot array from mapBindings covers all of them.
        viewIds.put(R.id.compose, 2);
        viewIds.put(R.id.login_progress, 3);
    }

    // runtime
    private long dirtyFlags = -1L;

    public FragmentFindOrderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private FragmentFindOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots; onFieldChange handles slot 0, the loading flag.
        super(bindingComponent, root, 1,
                (ComposeView) bindings[2],
                (CoordinatorLayout) bindings[0],
                (ProgressBar) bindings[3],
                (RelativeLayout) bindings[1]);
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false, so the variable is reported as not
        // used by this layout.
        if (184 == variableId) {
            setViewModel((FindOrderVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it lies inside the 0x7 mask tested in executeBindings,
            // so the visibility is recomputed.
            dirtyFlags = 0x4L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable FindOrderVM viewModel) {
        this.viewModel = viewModel;
        // The field is written before the flag, so the next binding pass reads the new view model;
        // notifyPropertyChanged then tells listeners about id 184.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean resultViewModelLoading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableBoolean reports when its value
            // is set; other ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int resultViewModelLoadingUnboxedViewALPHAViewVISIBILITYGONE = 0;
        BaseViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean resultViewModelLoading = null;
        boolean verboseBinding = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read resultViewModelLoading
                resultViewModelLoading = viewModel.isLoading();
            }
            // Re-registering on every pass moves the observer to the current view model's
            // observable, or drops it when the view model or isLoading() is null.
            updateRegistration(0, resultViewModelLoading);


            // With no view model or no observable, verboseBinding stays false and the content is
            // hidden.
            if (resultViewModelLoading != null) {
                // read resultViewModelLoading.get()
                verboseBinding = resultViewModelLoading.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= verboseBinding ? 0x10L : 0x8L;
            }
            // Example: loading true gives 0 (View.VISIBLE); loading false gives View.GONE.
            resultViewModelLoadingUnboxedViewALPHAViewVISIBILITYGONE = verboseBinding ? 0x0 : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.contentLayout.setVisibility(resultViewModelLoadingUnboxedViewALPHAViewVISIBILITYGONE);
        }
    }
}
