/*
 * Shows an AdjustProductViewModel's observable toolbar title in detailsTextView. Three dirty bits
 * drive it: 0x1 when the observed title changes, 0x2 when a view model is set and 0x4 for a full
 * rebind. Any of them reruns the single update in executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cart.AdjustProductViewModel;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class ToolbarTitleBinding extends ArrowItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // arrowIcon has no binding expression, so it is found by id into slot 2 and passed to the
        // superclass.
        sViewsWithIds.put(R.id.arrowIcon, 2);
    }

    private final RelativeLayout root;

    private long mDirtyFlags = -1L;

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        switch (localFieldId) {
            case 0:
                return onToolbarTitleChanged((ObservableField<String>) object, bindingId);
        }
        return false;
    }

    private boolean onToolbarTitleChanged(ObservableField<String> toolbarTitle, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdjustProductViewModel viewModel = this.viewModel;
        ObservableField<String> toolbarTitle = null;
        String marketDebugTitle = null;
        // Mask 7 makes all three bits share one block, so a title change, a new view model or
        // invalidateAll each reread the title. With no view model the field is null, the
        // registration on slot 0 is dropped and the text is set to null.
        if ((mDirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                toolbarTitle = viewModel.getToolbar();
            }
            // Re-registering on each pass moves the observer to whichever ObservableField the view
            // model now returns.
            updateRegistration(0, toolbarTitle);
            if (toolbarTitle != null) {
                marketDebugTitle = toolbarTitle.get();
            }
        }
        if ((mDirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.detailsTextView, marketDebugTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 4 marks a full rebind, which mask 7 covers.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AdjustProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass call getToolbar again on the new view model.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ToolbarTitleBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] objectsArray) {
        // One observed field; slot 1 is detailsTextView and slot 2 is arrowIcon.
        super(bindingComponent, viewRoot, 1, (ImageView) objectsArray[2], (TextView) objectsArray[1]);
        this.root = (RelativeLayout) objectsArray[0];
        this.root.setTag(null);
        this.detailsTextView.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

}
