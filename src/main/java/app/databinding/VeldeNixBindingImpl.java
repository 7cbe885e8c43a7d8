/*
 * Drives the visual search camera screen from a VeldeNixVM and owns an included bottom-sheet
 * toolbar binding that uses the same view model. When true, two ObservableBooleans on the view
 * model hide the camera preview and the torch toggle. The child binding is kept in step:
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to it, the view model
 * reaches it through setVm, and executeBindingsOn runs its pending work at the end of every pass.
 * The setters only mark bits and request a rebind; all view writes happen in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.ksa.tortalio.R;

/**
 * Binds the visual search camera layout to a VeldeNixVM. Each view update runs only when its
 * bit in mDirtyFlags is set; the flag mapping at the end of the class lists the bits.
 */
public class VeldeNixBindingImpl extends VeldeNixCameraBinding {

    /**
     * Declares one included layout: the view in slot 4 holds bottom_sheet_search_dialog_layout,
     * whose binding lands in slot 5 of the 12-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10, which
     * every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4,
                new String[]{"bottom_sheet_search_dialog_layout"},
                new int[]{5},
                new int[]{R.layout.bottom_sheet_search_dialog_layout});
        // Views without binding expressions go in slots 6 to 11; slots 0 to 4 are tagged views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_btn_back_and_close, 6);
        sViewsWithIds.put(R.id.rectOverlay, 7);
        sViewsWithIds.put(R.id.ib_more_info, 8);
        sViewsWithIds.put(R.id.cl_hint, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
        sViewsWithIds.put(R.id.iv_qr_code, 11);
    }

    public VeldeNixBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VeldeNixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, matching onFieldChange cases 0 to 2; field 1 is the included
        // binding itself.
        super(bindingComponent, root, 3
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
                , (BottomSheetSearchDialogLayoutBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ToggleButton) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (androidx.camera.view.PreviewView) bindings[1]
                , (com.selravik.tortalio.ksa.view.veldeNix.view.RectOverlay) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        // Makes this binding the parent of the included one, so rebind requests from the child are
        // handled through this binding.
        setContainedBinding(this.toolbarBinding);
        this.torchToggle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewView.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Runs last so the first pass finds every view reference in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects every step in executeBindings, including the resource-based title
            // text.
            mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty bits, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; this layout declares only the view model.
        boolean variableSet = true;
        // 184 is the BR id of the viewModel variable
        if (184 == variableId) {
            setViewModel((VeldeNixVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 falls in masks 0x1d, 0x19, 0x1c and 0x18, so both observables are read and
     * registered again and the new model is handed to the included binding.
     */
    public void setViewModel(VeldeNixVM ViewModel) {
        this.vm = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares this binding's lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots: 0 for previewCardViewObservable, 2 for
        // imageBtnFlashObservable, and 1 for the included binding.
        switch (localFieldId) {
            case 0:
                return onChangePreviewCardViewObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToolbarBinding((BottomSheetSearchDialogLayoutBinding) object, fieldId);
            case 2:
                return onChangeImageBtnFlashObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangePreviewCardViewObservable(androidx.databinding.ObservableBoolean ViewModelPreviewCardView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 falls only in masks 0x1d and 0x19, so a preview change updates
                // previewView alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(BottomSheetSearchDialogLayoutBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in none of executeBindings' masks; a toolbar change is acted on by
                // the unconditional executeBindingsOn call at the end of the pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageBtnFlashObservable(androidx.databinding.ObservableBoolean ViewModelImageBtnFlashObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 falls in masks 0x1d and 0x1c, so only torchToggle's visibility is
                // recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so changes during this pass set new bits
        // and trigger another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null vm both reads stay false, so previewView and torchToggle both end up
        // VISIBLE.
        androidx.databinding.ObservableBoolean previewCardViewObservableGet = null;
        VeldeNixVM vm = this.vm;
        int imageBtnFlashObservableViewVISIBLEViewGONE = 0;
        int previewCardViewObservableGetIntViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean imageBtnFlashObservableGet = null;
        boolean imageBtnFlashObservableGet1 = false;
        boolean previewCardViewObservableGet1 = false;

        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.previewCardViewObservable
                    previewCardViewObservableGet = vm.getPreviewCardViewObservable();
                }
                // Registers the observable as local field 0, so later changes arrive through
                // onFieldChange case 0.
                updateRegistration(0, previewCardViewObservableGet);


                if (previewCardViewObservableGet != null) {
                    // read vm.previewCardViewObservable.get()
                    previewCardViewObservableGet1 = previewCardViewObservableGet.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (previewCardViewObservableGet1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read vm.previewCardViewObservable.get() ? View.GONE : View.VISIBLE
                previewCardViewObservableGetIntViewGONEViewVISIBLE = ((previewCardViewObservableGet1) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.imageBtnFlashObservable
                    imageBtnFlashObservableGet = vm.getImageBtnFlashObservable();
                }
                // Slot 2, matching onFieldChange case 2.
                updateRegistration(2, imageBtnFlashObservableGet);


                if (imageBtnFlashObservableGet != null) {
                    // read vm.imageBtnFlashObservable.get()
                    imageBtnFlashObservableGet1 = imageBtnFlashObservableGet.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (imageBtnFlashObservableGet1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read vm.imageBtnFlashObservable.get() ? View.GONE : View.VISIBLE
                imageBtnFlashObservableViewVISIBLEViewGONE = ((imageBtnFlashObservableGet1) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The included binding gets the same model whenever vm changes or everything is
        // invalidated; its own views are updated by executeBindingsOn below.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbarBinding.setVm(vm);
        }
        // Neither string depends on vm, so titleText is written only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            app.bottomsheet.BottomSheetViews.setTitleText(this.titleText, this.titleText.getResources().getString(R.string.scan), this.titleText.getResources().getString(R.string.code_title));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Inverted: imageBtnFlashObservable true hides torchToggle, and false shows it.
            this.torchToggle.setVisibility(imageBtnFlashObservableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Also inverted: previewCardViewObservable true gives GONE, and false gives VISIBLE.
            this.previewView.setVisibility(previewCardViewObservableGetIntViewGONEViewVISIBLE);
        }
        // Runs on every pass, after setVm above, so the child applies the new model in this same
        // pass.
        executeBindingsOn(toolbarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): vm.previewCardViewObservable
        flag 1 (0x2L): toolbarBinding
        flag 2 (0x4L): vm.imageBtnFlashObservable
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
