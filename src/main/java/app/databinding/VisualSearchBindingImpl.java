/*
 * Binds a camera-based search screen to a VeldeNixVM. Three ObservableBoolean flags on the view
 * model hide the QR code view, the flash toggle and the back-and-close button, and an included
 * bottom-sheet binding receives the same view model. Each observed flag has its own local field
 * and dirty bit. executeBindings re-reads and re-registers only the flags whose bits are set, or
 * all of them when the view model or full-invalidation bit is set. The nested binding is driven
 * alongside this one for binding, invalidation, pending checks and lifecycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bottomsheet.BottomSheetViews;

import com.selravik.tortalio.ksa.view.veldeNix.view.RectOverlay;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.ksa.tortalio.R;

public class VisualSearchBindingImpl extends VisualSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 camera flag, 0x2 included bottom sheet, 0x4 flash flag, 0x8 shutter flag, 0x10
     * view model, 0x20 full invalidation. Bits 0x40 to 0x800 are added during a bind.
     */
    private long mDirtyFlags = -1L;


    public VisualSearchBindingImpl(final DataBindingComponent bindingComponent,
    final View root) {
        // Twelve slots, matching the size given to IncludedLayouts in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private VisualSearchBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
        // The field count 4 reserves observer slots 0 to 3, which onFieldChange uses. Slot 6 holds
        // the included bottom-sheet binding rather than a view.
        super(bindingComponent, root, 4, (CoordinatorLayout) bindings[5], (BottomSheetSearchDialogLayoutBinding) bindings[6], (ImageButton) bindings[11], (ImageButton) bindings[10], (ToggleButton) bindings[2], (ImageButton) bindings[1], (PreviewView) bindings[7], (RectOverlay) bindings[8], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[4]);
        this.coordinatorLayout.setTag(null);
        // Makes this binding the parent of the included one, so the child's rebind requests go
        // through this binding.
        this.setContainedBinding(this.bottomSheet);
        this.flashToggle.setTag(null);
        this.imageBtnBackAndClose.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivQrCode.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Routes each observer slot to its handler. Each handler only sets a bit when the field id is
     * 0, and the executeBindings pass does the actual work.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int variableId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTvCamera((ObservableBoolean) object, variableId);
            case 1:
                return this.onChangeSearchDialog((BottomSheetSearchDialogLayoutBinding) object, variableId);
            case 2:
                return this.onChangeImageBtnFlash((ObservableBoolean) object, variableId);
            case 3:
                return this.onChangeImageBtnShutter((ObservableBoolean) object, variableId);
            default:
                return false;
        }
    }

    private boolean onChangeSearchDialog(final BottomSheetSearchDialogLayoutBinding searchDialog, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageBtnFlash(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageBtnShutter(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTvCamera(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int visibility = 0;
        int visibility2 = 0;
        int visibility3 = 0;
        final VeldeNixVM vm = VisualSearchBindingImpl.this.viewModel;
        // 0x3D is every bit but 0x2, so a change reported by the bottom sheet alone re-reads none
        // of the flags.
        if ((0x3DL & mDirtyFlags) != 0x0L) {
            // 0x31 means the camera flag, the view model or a full invalidation. The flash block
            // uses 0x34 and the shutter block 0x38 the same way, so a change to one flag re-reads
            // only that flag.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                ObservableBoolean tvCameraObservable;
                if (vm != null) {
                    tvCameraObservable = vm.getTvCameraObservable();
                } else {
                    tvCameraObservable = null;
                }
                // Re-registering on each pass moves the observer to the current view model's
                // observable; a null clears it when there is no view model.
                this.updateRegistration(0, tvCameraObservable);
                boolean tvCameraValue = false;
                if (tvCameraObservable != null) {
                    tvCameraValue = tvCameraObservable.get();
                }
                if ((mDirtyFlags & 0x31L) != 0x0L) {
                    if (tvCameraValue) {
                        mDirtyFlags |= 0x200L;
                    } else {
                        mDirtyFlags |= 0x100L;
                    }
                }
                // Example: with flags 0x1 and the camera flag true, ivQrCode is set to 8
                // (View.GONE). With the flag false it stays 0 (View.VISIBLE).
                if (tvCameraValue) {
                    visibility3 = 8;
                }
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                ObservableBoolean flashObservable;
                if (vm != null) {
                    flashObservable = vm.getImageBtnFlashObservable();
                } else {
                    flashObservable = null;
                }
                this.updateRegistration(2, flashObservable);
                boolean flashValue = false;
                if (flashObservable != null) {
                    flashValue = flashObservable.get();
                }
                if ((mDirtyFlags & 0x34L) != 0x0L) {
                    if (flashValue) {
                        mDirtyFlags |= 0x80L;
                    } else {
                        mDirtyFlags |= 0x40L;
                    }
                }
                if (flashValue) {
                    visibility2 = 8;
                }
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                ObservableBoolean shutterObservable;
                if (vm != null) {
                    shutterObservable = vm.getImageBtnShutterObservable();
                } else {
                    shutterObservable = null;
                }
                this.updateRegistration(3, shutterObservable);
                boolean shutterValue = false;
                if (shutterObservable != null) {
                    shutterValue = shutterObservable.get();
                }
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    if (shutterValue) {
                        mDirtyFlags |= 0x800L;
                    } else {
                        mDirtyFlags |= 0x400L;
                    }
                }
                // The shutter flag drives the visibility of the back-and-close button.
                if (shutterValue) {
                    visibility = 8;
                }
            } else {
                visibility = 0;
            }
        }
        // The bottom sheet gets the view model only when the model is replaced or on a full
        // invalidation, not on flag changes.
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            this.bottomSheet.setVm(vm);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            this.flashToggle.setVisibility(visibility2);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            this.imageBtnBackAndClose.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.ivQrCode.setVisibility(visibility3);
        }
        // The title text is built from two string resources only on a full invalidation, since it
        // depends on no variable.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            BottomSheetViews.setTitleText(this.titleText, this.titleText.getResources().getString(R.string.scan), this.titleText.getResources().getString(R.string.number_title));
        }
        // Runs the included binding's own pending work in the same pass, after its view model has
        // been handed over above.
        executeBindingsOn(this.bottomSheet);
    }

    /**
     * Pending work in the included binding counts as well, so the parent is not treated as settled
     * while the child is dirty.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, so a full rebind refreshes both layouts.
        this.bottomSheet.invalidateAll();
        this.requestRebind();
    }

    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same lifecycle.
        this.bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(final int variableId, final Object variable) {
        if (184 != variableId) {
            return false;
        }
        this.setViewModel((VeldeNixVM) variable);
        return true;
    }

    public void setViewModel(final VeldeNixVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in all three flag masks and in the bottom-sheet mask, so a new view
            // model re-reads every flag and is handed to the child.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    static {
        (sIncludes = new IncludedLayouts(12)).setIncludes(5, new String[]{"bottom_sheet_search_dialog_layout"}, new int[]{6}, new int[]{R.layout.bottom_sheet_search_dialog_layout});
        (sViewsWithIds = new SparseIntArray()).put(R.id.previewView, 7);
        // Slots 7 to 11 are found by id. Slot 6 is the included bottom-sheet layout, placed inside
        // slot 5 by the setIncludes call.
        VisualSearchBindingImpl.sViewsWithIds.put(R.id.rectOverlay, 8);
        VisualSearchBindingImpl.sViewsWithIds.put(R.id.tv_article_no, 9);
        VisualSearchBindingImpl.sViewsWithIds.put(R.id.image_btn_back_and_close, 10);
        VisualSearchBindingImpl.sViewsWithIds.put(R.id.ib_more_info, 11);
    }
}
