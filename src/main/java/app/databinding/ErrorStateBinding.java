/*
 * Fills an error panel's icon and two text views from an ErrorModel. Four variables can be set by
 * id, but only setErrorModel sets a dirty bit (2) and requests a rebind. The fragment type, sheet
 * status and view model setters just store their value. invalidateAll sets bit 16, and
 * executeBindings reads the model's title, subtitle and image icon when bit 2 or 16 is set, then
 * pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bottomsheet.BottomSheetViews;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.veldeNix.model.ErrorModel;

public class ErrorStateBinding extends VeldeNixErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The parent constraint layout is found by id into slot 4; the constructor reads slots 1
        // to 3 as the icon and the two text views, and slot 0 as the root.
        sViewsWithIds.put(R.id.cl_error_parent, 4);
    }


    public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2]);
        icon.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-refresh bit; executeBindings checks it together with the error-model
            // bit 2.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 59, 166, 191 and 50 go to their setters; any other id returns false, telling the
        // caller this layout has no such variable.
        if (59 == variableId) {
            setFragmentType((FragmentType) variable);
        } else if (166 == variableId) {
            setStatus((BottomSheetStatus) variable);
        } else if (191 == variableId) {
            setVm((VeldeNixVM) variable);
        } else if (50 == variableId) {
            setErrorModel((ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value in the superclass field only, like setStatus and setVm below: no dirty bit
     * is set and no rebind is requested, so nothing on screen is redrawn by these calls.
     */
    public void setFragmentType(FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setStatus(BottomSheetStatus status) {
        this.bottomSheetStatus = status;
    }

    public void setVm(VeldeNixVM vm) {
        this.viewModel = vm;
    }

    public void setErrorModel(ErrorModel errorModel) {
        this.errorModel = errorModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String et_title = null;
        int ic_battery = 0;
        String et_subtitle = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorModel errorModel = this.errorModel;

        // Mask 18 is bit 2 (model set) plus bit 16 (full invalidate). With a null model both
        // strings stay null and the icon value stays 0, and these defaults are still pushed to the
        // views.
        if ((dirtyFlags & 18) != 0) {

            // safeUnbox turns a null image icon into 0, the same value used when the model itself
            // is null.
            if (errorModel != null) {
                // read errorModel.title
                et_title = errorModel.getTitle();
                // read errorModel.subTitle
                et_subtitle = errorModel.getSubTitle();
                // read errorModel.imageIcon
                ic_battery = ViewDataBinding.safeUnbox(errorModel.getImageIcon());

            }
        }
        if ((dirtyFlags & 18) != 0) {
            BottomSheetViews.setErrorTitleText(this.icon, ic_battery);
            TextViewBindingAdapter.setText(this.title, et_subtitle);
            TextViewBindingAdapter.setText(this.message, et_title);
        }
    }

}
