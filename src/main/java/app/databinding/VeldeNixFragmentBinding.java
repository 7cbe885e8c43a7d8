/*
 * Drives the visibility, texts and behaviour of a bottom-sheet search layout from a VeldeNixVM.
 * The vm exposes two observables: a fragment-type field, whose value carries a BottomSheetStatus
 * and a FragmentType, and an expanded flag. executeBindings registers listeners on both, so a
 * change to either sets a dirty bit through onFieldChange and leads to another pass. From loading,
 * success, failed and product-type checks it derives the visibility of the progress bar, labels,
 * tabs, pager, scroll view and card. It also sets the peek height and whether the bottom-sheet
 * behaviour is enabled. Marker bits set during the pass decide which later values are actually
 * read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bottomsheet.BottomSheetViews;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.ksa.tortalio.R;

public class VeldeNixFragmentBinding extends BottomSheetSearchDialogLayoutBinding    {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 11 are views found only by id. Slots 0 to 7 hold the tagged views this
        // binding updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_btn_scroll, 8);
        sViewsWithIds.put(R.id.cl_title, 9);
        sViewsWithIds.put(R.id.img_screen_shoot, 10);
        sViewsWithIds.put(R.id.rv_products, 11);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public VeldeNixFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VeldeNixFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves two registration slots. Slot 0 holds the fragment-type
        // ObservableField and slot 1 holds the expanded ObservableBoolean, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (CardView) bindings[1]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[11]
            , (ProgressBar) bindings[4]
            , (NestedScrollView) bindings[7]
            , (TabLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[5]
        );
        // Clears the tags each bound view was located by, once mapBindings has collected them.
        this.bottomSheetLayout.setTag(null);
        this.cardView.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.tabLayout.setTag(null);
        this.productLabel.setTag(null);
        this.resultLabel.setTag(null);
        this.viewPager2NoResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests (0x29, 0x2a and 0x2b), so a
                // single invalidation recomputes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 166 sets the status, 191 the vm and 59 the fragment type. Any other id returns false
        // and leaves the binding unchanged.
        boolean variableSet = true;
        if (166 == variableId) {
            setStatus((BottomSheetStatus) variable);
        }
        else if (191 == variableId) {
            setVm((VeldeNixVM) variable);
        }
        else if (59 == variableId) {
            setFragmentType((FragmentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragmentType(@Nullable FragmentType FragmentType) {
        this.fragmentType = FragmentType;
    }
    public void setStatus(@Nullable BottomSheetStatus Status) {
        this.bottomSheetStatus = Status;
    }
    @Override
    public void setVm(@Nullable VeldeNixVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x8 appears in both 0x29 and 0x2a, so a new vm rereads both observables and
            // moves the listeners onto the new vm's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot from updateRegistration. It identifies which
        // observable fired: 0 for the fragment-type field, 1 for the expanded flag.
        switch (localFieldId) {
            case 0 :
                return onBottomSheetTypeChanged((ObservableField<BottomSheetFragmentType>) object, fieldId);
            case 1 :
                return onBottomSheetExpandedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBottomSheetTypeChanged(ObservableField<BottomSheetFragmentType> BottomSheetType, int fieldId) {
        // Field id 0 is the whole-value notification these observables send from set(). Any other
        // id returns false, which means no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomSheetExpandedChanged(ObservableBoolean BottomSheetExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so an observable that fires during the
        // pass marks new bits and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeldeNixVM vm = this.vm;
        FragmentType fragmentType = null;
        ObservableField<BottomSheetFragmentType> bottomSheetFragType;
        BottomSheetFragmentType bottomSheetFragmentType;
        BottomSheetStatus bottomSheetStatus;
        boolean statusLoading;
        boolean scrollStatusSuccess;
        int progressVisibility;
        String resultText;
        int failedVisibility;
        boolean bottomSheetExpanded;
        int cardVisibility;
        boolean statusFailed;
        boolean statusSuccess;
        // 0x2b covers a fragment-type change (0x1), an expanded change (0x2), a new vm (0x8) and a
        // full rebind (0x20).
        if ((dirtyFlags & 0x2bL) != 0) {
            long fragTypeDirty = dirtyFlags & 0x29L;
            if (fragTypeDirty != 0) {
                if (vm != null) {
                    bottomSheetFragType = vm.getBottomSheetFragType();
                } else {
                    bottomSheetFragType = null;
                }
                // Moves slot 0's listener to the current field. If the field is null, for instance
                // with no vm, the slot holds nothing and cannot fire.
                updateRegistration(0, bottomSheetFragType);
                if (bottomSheetFragType != null) {
                    bottomSheetFragmentType = bottomSheetFragType.get();
                } else {
                    bottomSheetFragmentType = null;
                }
                BottomSheetStatus scrollStatus;
                if (bottomSheetFragmentType != null) {
                    bottomSheetStatus = bottomSheetFragmentType.getBottomSheetStatus();
                    scrollStatus = bottomSheetFragmentType.getBottomSheetStatus();
                } else {
                    scrollStatus = null;
                    bottomSheetStatus = null;
                }
                // With no vm, no field value or no status, all three comparisons are false, so the
                // sheet is treated as neither loading, succeeded nor failed.
                statusLoading = bottomSheetStatus == BottomSheetStatus.LOADING;
                statusSuccess = bottomSheetStatus == BottomSheetStatus.SUCCESS;
                statusFailed = bottomSheetStatus == BottomSheetStatus.FAILED;
                scrollStatusSuccess = scrollStatus == BottomSheetStatus.SUCCESS;
                if (fragTypeDirty != 0) {
                    if (statusLoading) {
                        // These are marker bits for whichever side of each loading test is taken.
                        // The not-loading side sets 0x4000, which makes the block below read
                        // statusSuccess.
                        dirtyFlags |= 0x800L | 0x8000L | 0x20000000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x4000L | 0x10000000L | 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x4029L) != 0) {
                    if (statusSuccess) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= statusFailed ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= scrollStatusSuccess ? 0x2000000000L : 0x1000000000L;
                }
                // Example: LOADING shows the progress bar and uses R.string.searching for the
                // result text. Any other status hides the progress bar and uses
                // R.string.matching_result.
                progressVisibility = statusLoading ? View.VISIBLE : View.GONE;
                resultText = this.resultLabel.getResources().getString(statusLoading ? R.string.searching : R.string.matching_result);
                failedVisibility = statusFailed ? View.VISIBLE : View.GONE;
            } else {
                resultText = null;
                bottomSheetFragType = null;
                bottomSheetStatus = null;
                bottomSheetFragmentType = null;
                statusFailed = false;
                scrollStatusSuccess = false;
                progressVisibility = 0;
                statusLoading = false;
                failedVisibility = 0;
                statusSuccess = false;
            }
            long expandedDirty = dirtyFlags & 0x2aL;
            if (expandedDirty != 0) {
                ObservableBoolean bottomSheetExpandedObservable;
                if (vm != null) {
                    bottomSheetExpandedObservable = vm.isBottomSheetExpandedObservable();
                } else {
                    bottomSheetExpandedObservable = null;
                }
                updateRegistration(1, bottomSheetExpandedObservable);
                // A missing expanded observable is treated as collapsed. The card is then hidden
                // and nested scrolling is turned off.
                bottomSheetExpanded = bottomSheetExpandedObservable != null ? bottomSheetExpandedObservable.get() : false;
                if (expandedDirty != 0) {
                    if (bottomSheetExpanded) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                cardVisibility = bottomSheetExpanded ? View.VISIBLE : View.GONE;
            } else {
                bottomSheetExpanded = false;
                cardVisibility = 0;
            }
        } else {
            resultText = null;
            bottomSheetFragType = null;
            bottomSheetStatus = null;
            bottomSheetFragmentType = null;
            statusFailed = false;
            scrollStatusSuccess = false;
            progressVisibility = 0;
            statusLoading = false;
            bottomSheetExpanded = false;
            failedVisibility = 0;
            statusSuccess = false;
            cardVisibility = 0;
        }
        boolean isProduct;
        // Reads values lazily, only where an earlier marker says they are needed. 0x4000 (not
        // loading) needs statusSuccess, and 0x2000000000 (scroll status SUCCESS) needs the
        // FragmentType for the scroll-view check.
        if ((dirtyFlags & 0x2000004000L) != 0) {
            if (vm != null) {
                bottomSheetFragType = vm.getBottomSheetFragType();
            }
            updateRegistration(0, bottomSheetFragType);
            if (bottomSheetFragType != null) {
                bottomSheetFragmentType = bottomSheetFragType.get();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (bottomSheetFragmentType != null) {
                    bottomSheetStatus = bottomSheetFragmentType.getBottomSheetStatus();
                }
                statusSuccess = bottomSheetStatus == BottomSheetStatus.SUCCESS;
                if ((dirtyFlags & 0x4029L) != 0) {
                    if (statusSuccess) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (bottomSheetFragmentType != null) {
                    fragmentType = bottomSheetFragmentType.getFragmentType();
                }
                isProduct = fragmentType == FragmentType.PRODUCT;
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (isProduct) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                isProduct = false;
            }
        } else {
            isProduct = false;
        }
        long peekDirty = dirtyFlags & 0x29L;
        float peekHeight;
        boolean bottomSheetBehaviorEnabled;
        boolean loadingOrFailed;
        if (peekDirty != 0) {
            // Example: LOADING or FAILED disables the bottom-sheet behaviour and uses
            // R.dimen.height_130dp as the peek height. Any other status, including none, enables
            // the behaviour and uses R.dimen.height_310.
            loadingOrFailed = statusFailed;
            if (statusLoading) {
                loadingOrFailed = true;
            }
            if (peekDirty != 0) {
                if (loadingOrFailed) {
                    // The not-loading-and-not-failed side sets 0x1000, which is what later makes
                    // the product type and the success state be read for the sheet's visibility.
                    dirtyFlags |= 0x2000L | 0x200000000L | 0x800000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x100000000L | 0x400000000L;
                }
            }
            bottomSheetBehaviorEnabled = !loadingOrFailed;
            peekHeight = this.bottomSheetLayout.getResources().getDimension(loadingOrFailed ? R.dimen.height_130dp : R.dimen.height_310);
        } else {
            peekHeight = 0.0F;
            bottomSheetBehaviorEnabled = false;
            loadingOrFailed = false;
        }
        long scrollDirty = dirtyFlags & 0x29L;
        int scrollVisibility;
        if (scrollDirty != 0) {
            // The scroll view is visible only when the status is SUCCESS and the fragment type is
            // PRODUCT. Every other combination hides it.
            boolean showScroll = scrollStatusSuccess && isProduct;
            if (scrollDirty != 0) {
                dirtyFlags |= showScroll ? 0x2000000L : 0x1000000L;
            }
            scrollVisibility = showScroll ? View.VISIBLE : View.GONE;
        } else {
            scrollVisibility = 0;
        }
        long productDirty = dirtyFlags & 0x1000L;
        // Runs only when the sheet is neither loading nor failed. It reads the FragmentType, and a
        // PRODUCT result sets 0x8000000000 so the success state is checked next.
        if (productDirty != 0) {
            if (vm != null) {
                bottomSheetFragType = vm.getBottomSheetFragType();
            }
            updateRegistration(0, bottomSheetFragType);
            if (bottomSheetFragType != null) {
                bottomSheetFragmentType = bottomSheetFragType.get();
            }
            if (bottomSheetFragmentType != null) {
                fragmentType = bottomSheetFragmentType.getFragmentType();
            }
            isProduct = fragmentType == FragmentType.PRODUCT;
            if (productDirty != 0) {
                if (isProduct) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            statusSuccess = (bottomSheetFragmentType != null ? bottomSheetFragmentType.getBottomSheetStatus() : bottomSheetStatus) == BottomSheetStatus.SUCCESS;
            if ((dirtyFlags & 0x4029L) != 0) {
                if (statusSuccess) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            isProduct = (bottomSheetFragmentType != null ? bottomSheetFragmentType.getFragmentType() : fragmentType) == FragmentType.PRODUCT;
            if ((dirtyFlags & 0x1000L) != 0) {
                if (isProduct) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        int productVisibility;
        int resultVisibility;
        if ((dirtyFlags & 0x4029L) != 0) {
            // Example: SUCCESS with PRODUCT shows both productLabel and resultLabel. LOADING shows
            // only resultLabel. SUCCESS with any other fragment type hides both.
            boolean successProduct = statusSuccess && isProduct;
            if ((dirtyFlags & 0x29L) != 0) {
                dirtyFlags |= successProduct ? 0x20000L : 0x10000L;
            }
            long resultDirty = dirtyFlags & 0x29L;
            if (resultDirty != 0) {
                boolean showResult = statusLoading || successProduct;
                productVisibility = successProduct ? View.VISIBLE : View.GONE;
                if (resultDirty != 0) {
                    dirtyFlags |= showResult ? 0x8000000L : 0x4000000L;
                }
                resultVisibility = showResult ? View.VISIBLE : View.GONE;
            } else {
                resultVisibility = 0;
                productVisibility = 0;
            }
        } else {
            resultVisibility = 0;
            productVisibility = 0;
        }
        // keeps the last success state only for a product sheet that is neither loading nor failed
        boolean bottomSheetVisible = statusSuccess;
        if ((dirtyFlags & 0x1000L) == 0 || !isProduct) {
            bottomSheetVisible = false;
        }
        long bottomSheetDirty = dirtyFlags & 0x29L;
        int bottomSheetVisibility;
        if (bottomSheetDirty != 0) {
            // Loading or failure always shows the sheet. Otherwise it is shown only for SUCCESS
            // with PRODUCT, so SUCCESS with another type, or no status at all, hides it.
            if (loadingOrFailed) {
                bottomSheetVisible = true;
            }
            if (bottomSheetDirty != 0) {
                dirtyFlags |= bottomSheetVisible ? 0x80000L : 0x40000L;
            }
            bottomSheetVisibility = bottomSheetVisible ? View.VISIBLE : View.GONE;
        } else {
            bottomSheetVisibility = 0;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // setNestedScrollingEnabled exists on View only from API 21, so older builds skip it
            // while the card's visibility is still applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.bottomSheetLayout.setNestedScrollingEnabled(bottomSheetExpanded);
            }
            this.cardView.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Every fragment-type-driven value is pushed together whenever bit 0x1, 0x8 or 0x20 is
            // set. The tabs and the no-result pager share failedVisibility and so appear only on
            // FAILED.
            this.bottomSheetLayout.setVisibility(bottomSheetVisibility);
            BottomSheetViews.setBottomSheetBehavior(this.bottomSheetLayout, bottomSheetBehaviorEnabled);
            BottomSheetViews.setBehaviorPeekHeight(this.bottomSheetLayout, peekHeight);
            this.progressBar.setVisibility(progressVisibility);
            this.scrollView.setVisibility(scrollVisibility);
            this.tabLayout.setVisibility(failedVisibility);
            this.productLabel.setVisibility(productVisibility);
            TextViewBindingAdapter.setText(this.resultLabel, resultText);
            this.resultLabel.setVisibility(resultVisibility);
            this.viewPager2NoResult.setVisibility(failedVisibility);
        }
    }

}
