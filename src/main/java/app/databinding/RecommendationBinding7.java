/*
 * Shows or hides a RecommendationComponentView according to a view model's loading flag. The root
 * view is the component itself, and the binding observes one ObservableBoolean as local field 0. A
 * change to that flag or to the view model sets a dirty bit. executeBindings then re-reads the
 * flag, re-registers the observer on the current observable and sets the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.recommendation.RecommendationVM;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.tortalio.api.base.BaseViewModel;

public class RecommendationBinding7 extends RecommendationBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public RecommendationBinding7(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private RecommendationBinding7(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Passing 1 as the field count reserves the single observer slot used for the loading
        // flag.
        super(dataBindingComponent, view, 1, (RecommendationComponentView) array[0]);
        this.mDirtyFlags = -1L;
        this.cvSimilarProduct.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0 exists, so any other id is ignored.
        return this.onChangeLoading((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeLoading(final ObservableBoolean observableBoolean, final int fieldId) {
        // Field id 0 sets bit 0x1; any other field id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BaseViewModel viewModel = this.mViewModel;
        // 0x7 combines a loading change (0x1), a new view model (0x2) and a full invalidation
        // (0x4).
        final long loadingDirty = mDirtyFlags & 0x7L;
        int visibility = 0;
        ObservableBoolean isLoading = null;
        boolean value = false;
        if (loadingDirty != 0x0L) {
            if (viewModel != null) {
                isLoading = viewModel.isLoading();
            }
            // Registering even a null observable drops the listener on a previous view model's
            // flag, so a replaced model no longer triggers rebinds.
            this.updateRegistration(0, isLoading);
            if (isLoading != null) {
                value = isLoading.get();
            }
            final boolean notLoading = !value;
            if (loadingDirty != 0x0L) {
                if (notLoading) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
            // Example: loading true gives 8 (View.GONE) and hides the component; false, or a
            // missing view model, leaves 0 (View.VISIBLE).
            if (!notLoading) {
                visibility = 8;
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            this.cvSimilarProduct.setVisibility(visibility);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (184 != variableId) {
            return false;
        }
        // The cast requires a RecommendationVM; any other type passed under id 184 throws
        // ClassCastException.
        this.setViewModel((RecommendationVM) variable);
        return true;
    }

    public void setViewModel(final RecommendationVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 184 is the one that setVariable routes here.
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
