/*
 * Drives the visibility of the camera screen's controls and its status title from a VeldeNixVM.
 * Each ObservableBoolean in the model maps to one view: true hides it (GONE), while false or a
 * missing observable shows it. The bottom sheet type's status and fragment type choose the title
 * strings. Observable callbacks and setViewModel only set bits in pendingFlags and request a
 * rebind; executeBindings reads and clears the bits, re-registers listeners on whatever
 * observables the current model returns, and updates only the views whose bits are set, with
 * access to pendingFlags synchronized on this.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bottomsheet.BottomSheetViews;

import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.CustomDrawingView;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.ksa.tortalio.R;

/**
 * Binds the visual search camera screen to a VeldeNixVM. Pending bits: 1 to 32 are the six
 * observables in local fields 0 to 5, 64 is the included bottom sheet binding, 512 a new view
 * model and 1024 full invalidation. Bits from 2048 up are set only on the local copy during a
 * pass, to record which branch was taken.
 */
public class FragmentProductSearchBindingImpl extends VeldeNixBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Twelve slots; slot 7, the CoordinatorLayout, hosts the bottom sheet include, whose
        // binding is stored in slot 8.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(7, new String[]{"bottom_sheet_search_dialog_layout"}, new int[]{8}, new int[]{R.layout.bottom_sheet_search_dialog_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Views that carry no binding expression are located by id into slots 9 to 11.
        sparseIntArray.put(R.id.customDrawingView, 9);
        sparseIntArray.put(R.id.image_btn_back_and_close, 10);
        sparseIntArray.put(R.id.ib_more_info, 11);
    }

    private long pendingFlags;
    private final ConstraintLayout rootLayout;

    public FragmentProductSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private FragmentProductSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Seven local fields: the five ObservableBooleans, the bottom sheet type field, and the
        // included bottom sheet binding as field 6.
        super(bindingComponent, view, 7, (CoordinatorLayout) objects[7], (BottomSheetSearchDialogLayoutBinding) objects[8], (CustomDrawingView) objects[9], (ImageButton) objects[11], (ImageButton) objects[10], (ToggleButton) objects[4], (ImageButton) objects[3], (ImageButton) objects[2], (PreviewView) objects[1], (TextView) objects[5], (TextView) objects[6]);
        pendingFlags = -1;
        // The bound views carried layout tags that mapBindings used to place them; each is cleared
        // here.
        coordinatorLayout.setTag(null);
        setContainedBinding(toolbar);
        flashToggle.setTag(null);
        switchCameraButton.setTag(null);
        cancelButton.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        cameraPreview.setTag(null);
        hintText.setTag(null);
        statusText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration in executeBindings, so these
        // cases must stay in step with those calls; for example, index 2 is the flash observable.
        switch (localFieldId) {
            case 0:
                return onTvCameraChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onBottomSheetTypeChanged((ObservableField) object, fieldId);
            case 2:
                return onImageBtnFlashChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onImageBtnShutterChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onPreviewCardViewChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onImageBtnGalleryChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onBottomSheetChanged((BottomSheetSearchDialogLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTvCameraChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the view dirty; any other id returns
        // false and no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomSheetTypeChanged(ObservableField<BottomSheetFragmentType> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onImageBtnFlashChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onImageBtnShutterChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onPreviewCardViewChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onImageBtnGalleryChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomSheetChanged(BottomSheetSearchDialogLayoutBinding bottomSheet, int fieldId) {
        // Bit 64 is in no mask tested by executeBindings; it only makes hasPendingBindings report
        // work.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // The model is read once, outside the lock; a setViewModel during the pass sets bit 512
        // again, so a later pass picks up the new model.
        VeldeNixVM viewModel = this.viewModel;
        // Starts at 1 and is cleared below unless the bottom sheet is a successful product result.
        int isProductResult = 1;
        int tvCameraVisibility;
        BottomSheetFragmentType bottomSheetType;
        int isSuccess;
        int flashVisibility;
        int shutterVisibility;
        int previewVisibility;
        int galleryVisibility;
        // 1599 is 1024 + 512 + 63: a full invalidation, a new model, or any of the six observable
        // bits; with none of them every value keeps its default.
        if ((dirtyFlags & 1599L) != 0) {
            // Each observable uses 1536 plus its own bit; here 1537 adds bit 1, for the hint text.
            long tvCameraDirty = dirtyFlags & 1537L;
            // 8 is View.GONE and 0 is View.VISIBLE.
            int gone = 8;
            if (tvCameraDirty != 0) {
                ObservableBoolean tvCameraObservable;
                if (viewModel != null) {
                    tvCameraObservable = viewModel.getTvCameraObservable();
                } else {
                    tvCameraObservable = null;
                }
                // Re-registering field 0 moves the listener to the observable of the current
                // model, or drops it when there is none, so a replaced model stops driving this
                // view.
                updateRegistration(0, tvCameraObservable);
                int hidden;
                // A null model or observable counts as false, so the view is shown.
                if (tvCameraObservable != null ? tvCameraObservable.get() : false) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if (tvCameraDirty != 0) {
                    dirtyFlags |= hidden != 0 ? 65536L : 32768L;
                }
                if (hidden != 0) {
                    // True hides the hint text; for example, the observable set to true gives
                    // visibility 8.
                    tvCameraVisibility = 8;
                } else {
                    tvCameraVisibility = 0;
                }
            } else {
                tvCameraVisibility = 0;
            }
            // 1538 adds bit 2, the bottom sheet type field, which drives the status title.
            long bottomSheetTypeDirty = dirtyFlags & 1538L;
            if (bottomSheetTypeDirty != 0) {
                ObservableField<BottomSheetFragmentType> bottomSheetFragType;
                if (viewModel != null) {
                    bottomSheetFragType = viewModel.getBottomSheetFragType();
                } else {
                    bottomSheetFragType = null;
                }
                updateRegistration(1, bottomSheetFragType);
                if (bottomSheetFragType != null) {
                    bottomSheetType = bottomSheetFragType.get();
                } else {
                    bottomSheetType = null;
                }
                // Only a non-null type whose status is SUCCESS counts; a null field, a null value
                // or any other status leaves isSuccess at 0.
                if ((bottomSheetType != null ? bottomSheetType.getBottomSheetStatus() : null) == BottomSheetStatus.SUCCESS) {
                    isSuccess = 1;
                } else {
                    isSuccess = 0;
                }
                if (bottomSheetTypeDirty != 0) {
                    if (isSuccess != 0) {
                        // 16777216 is the success bit tested again below when deciding whether the
                        // result texts apply.
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }
            } else {
                bottomSheetType = null;
                isSuccess = 0;
            }
            // 1540 adds bit 4; the flash observable controls flashToggle.
            long flashDirty = dirtyFlags & 1540L;
            if (flashDirty != 0) {
                ObservableBoolean imageBtnFlashObservable;
                if (viewModel != null) {
                    imageBtnFlashObservable = viewModel.getImageBtnFlashObservable();
                } else {
                    imageBtnFlashObservable = null;
                }
                updateRegistration(2, imageBtnFlashObservable);
                int hidden;
                if (imageBtnFlashObservable != null ? imageBtnFlashObservable.get() : false) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if (flashDirty != 0) {
                    dirtyFlags |= hidden != 0 ? 67108864L : 33554432L;
                }
                if (hidden != 0) {
                    flashVisibility = 8;
                } else {
                    flashVisibility = 0;
                }
            } else {
                flashVisibility = 0;
            }
            // 1544 adds bit 8; the shutter observable controls cancelButton.
            long shutterDirty = dirtyFlags & 1544L;
            if (shutterDirty != 0) {
                ObservableBoolean imageBtnShutterObservable;
                if (viewModel != null) {
                    imageBtnShutterObservable = viewModel.getImageBtnShutterObservable();
                } else {
                    imageBtnShutterObservable = null;
                }
                updateRegistration(3, imageBtnShutterObservable);
                int hidden;
                if (imageBtnShutterObservable != null ? imageBtnShutterObservable.get() : false) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if (shutterDirty != 0) {
                    dirtyFlags |= hidden != 0 ? 1048576L : 524288L;
                }
                if (hidden != 0) {
                    shutterVisibility = 8;
                } else {
                    shutterVisibility = 0;
                }
            } else {
                shutterVisibility = 0;
            }
            // 1552 adds bit 16; the preview card observable controls cameraPreview.
            long previewDirty = dirtyFlags & 1552L;
            if (previewDirty != 0) {
                ObservableBoolean previewCardViewObservable;
                if (viewModel != null) {
                    previewCardViewObservable = viewModel.getPreviewCardViewObservable();
                } else {
                    previewCardViewObservable = null;
                }
                updateRegistration(4, previewCardViewObservable);
                int hidden;
                if (previewCardViewObservable != null ? previewCardViewObservable.get() : false) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if (previewDirty != 0) {
                    dirtyFlags |= hidden != 0 ? 262144L : 131072L;
                }
                if (hidden != 0) {
                    previewVisibility = 8;
                } else {
                    previewVisibility = 0;
                }
            } else {
                previewVisibility = 0;
            }
            // 1568 adds bit 32; the gallery observable controls switchCameraButton.
            long galleryDirty = dirtyFlags & 1568L;
            if (galleryDirty != 0) {
                ObservableBoolean imageBtnGalleryObservable;
                if (viewModel != null) {
                    imageBtnGalleryObservable = viewModel.getImageBtnGalleryObservable();
                } else {
                    imageBtnGalleryObservable = null;
                }
                updateRegistration(5, imageBtnGalleryObservable);
                int hidden;
                if (imageBtnGalleryObservable != null ? imageBtnGalleryObservable.get() : false) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if (galleryDirty != 0) {
                    dirtyFlags |= hidden != 0 ? 4194304L : 2097152L;
                }
                // Same rule as the other views, written with the gone constant: hidden gives 8,
                // shown gives 0.
                galleryVisibility = hidden == 0 ? 0 : gone;
            } else {
                galleryVisibility = 0;
            }
        } else {
            // Nothing relevant is dirty, so these defaults only satisfy definite assignment; no
            // setter below runs, because each of their masks needs a bit that is absent.
            bottomSheetType = null;
            tvCameraVisibility = 0;
            isSuccess = 0;
            flashVisibility = 0;
            previewVisibility = 0;
            galleryVisibility = 0;
            shutterVisibility = 0;
        }
        // The result texts are shown only for a successful bottom sheet holding a product
        if ((dirtyFlags & 16777216L) == 0 || (bottomSheetType != null ? bottomSheetType.getFragmentType() : null) != FragmentType.PRODUCT) {
            // Example: when only bit 1 is dirty, bit 16777216 was never set, so isProductResult
            // drops to 0 here.
            isProductResult = 0;
        }
        // The title texts are recomputed with the same 1538 mask as the bottom sheet type.
        long titleDirty = dirtyFlags & 1538L;
        String scanText;
        String titleText;
        if (titleDirty != 0) {
            // Also cleared when the status is not successful; a successful type that is not a
            // product already reaches here with isProductResult at 0.
            if (isSuccess == 0) {
                isProductResult = 0;
            }
            if (titleDirty != 0) {
                long flags;
                long extraFlag;
                if (isProductResult != 0) {
                    flags = dirtyFlags | 4096L;
                    extraFlag = 16384L;
                } else {
                    flags = dirtyFlags | 2048L;
                    extraFlag = 8192L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // Example: a SUCCESS type whose fragment type is PRODUCT gives result_title and
            // scanned; anything else gives product_title and scan, both read from statusText's
            // resources.
            titleText = this.statusText.getResources().getString(isProductResult != 0 ? R.string.result_title : R.string.product_title);
            scanText = this.statusText.getResources().getString(isProductResult != 0 ? R.string.scanned : R.string.scan);
        } else {
            scanText = null;
            titleText = null;
        }
        // 1536 is 512 + 1024: the model goes to the included binding only on a new model or a full
        // invalidation, not on observable changes.
        if ((dirtyFlags & 1536L) != 0) {
            this.toolbar.setVm(viewModel);
        }
        // Each view is updated only when its own mask matches, so a change in one observable
        // leaves the other views untouched.
        if ((dirtyFlags & 1540L) != 0) {
            this.flashToggle.setVisibility(flashVisibility);
        }
        if ((dirtyFlags & 1568L) != 0) {
            this.switchCameraButton.setVisibility(galleryVisibility);
        }
        if ((dirtyFlags & 1544L) != 0) {
            this.cancelButton.setVisibility(shutterVisibility);
        }
        if ((dirtyFlags & 1552L) != 0) {
            this.cameraPreview.setVisibility(previewVisibility);
        }
        if ((dirtyFlags & 1537L) != 0) {
            this.hintText.setVisibility(tvCameraVisibility);
        }
        if ((dirtyFlags & 1538L) != 0) {
            // Runs under the same mask that computed both strings, so neither is null here; the
            // scan string is passed before the title string.
            BottomSheetViews.setTitleText(this.statusText, scanText, titleText);
        }
        // Runs the included binding's pending work after its model was set above, so it binds with
        // the current model in this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reports work when any local bit is set, bit 64 included, or when the included binding
        // has work of its own.
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is part of every mask in executeBindings, so the next pass recomputes every
            // view; the included binding is invalidated too.
            this.pendingFlags = 1024;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public void setFragmentType(FragmentType fragmentType) {
        // Stores the value without setting a bit or requesting a rebind, so this call alone
        // schedules no pass.
        this.fragmentType = fragmentType;
    }

    public void setStatus(BottomSheetStatus status) {
        // Like setFragmentType: no pending bit and no rebind request.
        this.bottomSheetStatus = status;
    }

    public void setViewModel(VeldeNixVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 512 is in every mask, so a new model refreshes all views and re-registers all
            // six observables.
            this.pendingFlags |= 512;
        }
        // 184 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Ids 166, 59 and 184 are accepted; any other id returns false, so the caller knows this
        // binding lacks that variable.
        if (166 == variableId) {
            setStatus((BottomSheetStatus) obj);
        } else if (59 == variableId) {
            setFragmentType((FragmentType) obj);
        } else if (184 != variableId) {
            return false;
        } else {
            setViewModel((VeldeNixVM) obj);
        }
        return true;
    }
}
