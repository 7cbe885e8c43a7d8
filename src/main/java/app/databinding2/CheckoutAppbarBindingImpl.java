/*
 * Binds the checkout app bar to a CheckoutVM: the title, left and right icons with their
 * visibility, a select-assembly label, a divider and an included price summary binding. Nine
 * sources are observed, each under its own local field id whose change handler sets one bit of
 * dirtyFlags. They are fields of the view model plus the home delivery response read from the
 * DeliveryStockManager singleton. executeBindings snapshots those bits, re-reads and re-registers
 * only the changed sources, and writes the affected views. It then hands the view model to the
 * included binding and runs its bindings last. Clicks on three views come back through
 * ClickHandler ids into _internalCallbackOnClick, which forwards them to the view model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse;
import com.selravik.checkout.phase2.model.Promotion;
import com.tortalio.api.managers.DeliveryStockManager;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class CheckoutAppbarBindingImpl extends CheckoutToolbarBinding implements ClickHandler.ClickCallback {

    /**
     * Holds one included layout: setIncludes below places toolbar_price_view_component at slot 6
     * inside the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView selectedAssemblyView;
    @NonNull
    private final android.widget.ImageView rightIconView;
    @NonNull
    private final View dividerView;
    @Nullable
    private final View.OnClickListener onPrimaryClickListener;
    @Nullable
    private final View.OnClickListener onRightIconClickListener;
    @Nullable
    private final View.OnClickListener onBackClickListener;
    /**
     * Input bits are 0x1 select-assembly visibility, 0x2 included price binding, 0x4 home delivery
     * response, 0x8 right-icon visibility, 0x10 left icon, 0x20 title and 0x40 selected check. The
     * rest are 0x80 left-icon visibility, 0x100 right icon, 0x400 new view model and 0x800 full
     * refresh. Bits from 0x1000 up only record which branch executeBindings took, and the
     * constructor replaces the initial all-ones value with 0x800.
     */
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0
                , new String[]{"toolbar_price_view_component"}
                , new int[]{6}
                , new int[]{R.layout.toolbar_price_view_component});
        viewsWithIds = new SparseIntArray();
        // The toolbar has no expressions but is given slot 7 so the base class receives it.
        viewsWithIds.put(R.id.select_menu, 7);
    }

    public CheckoutAppbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots are 0 app bar, 1 logo image, 2 title, 3 selected-assembly text, 4 right
        // icon, 5 divider, 6 included price binding and 7 toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CheckoutAppbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observed local fields, ids 0 through 8 in onFieldChange.
        super(bindingComponent, root, 9
                , (com.google.android.material.appbar.AppBarLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (ToolbarPriceViewComponentBinding) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
        );
        this.appBar.setTag(null);
        this.logoImage.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.selectedAssemblyView = (android.widget.TextView) bindings[3];
        this.selectedAssemblyView.setTag(null);
        this.rightIconView = (android.widget.ImageView) bindings[4];
        this.rightIconView.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        // Links the included binding to this one so it is treated as a child of this layout.
        setContainedBinding(this.summaryBinding);
        setRootTag(root);
        // Each ClickHandler calls back into _internalCallbackOnClick with its id: 1 back, 2
        // select-assembly label, 3 right icon. The listeners are built once and attached during
        // the first full bind.
        onPrimaryClickListener = new ClickHandler(this, 2);
        onRightIconClickListener = new ClickHandler(this, 3);
        onBackClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask in executeBindings, so this single bit redraws all views. The
            // included binding is invalidated too, so both refresh together.
            dirtyFlags = 0x800L;
        }
        summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // also waits on the summary.
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable id assemblyItemModel is routed to the DeliveryStockManager setter, which
        // only stores the field and sets no dirty bit.
        if (BR.assemblyItemModel == variableId) {
            setDeliveryStockManager((DeliveryStockManager) variable);
        } else if (BR.checkoutViewModelModel == variableId) {
            setViewModel((CheckoutVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeliveryStockManager(@Nullable DeliveryStockManager assemblyItemModel) {
        this.deliveryStockManager = assemblyItemModel;
    }

    @Override
    public void setViewModel(@Nullable CheckoutVM checkoutViewModelModel) {
        this.viewModel = checkoutViewModelModel;
        synchronized (this) {
            // 0x400 is in every view-model mask (0xc01 through 0xd00) and in 0xc00, so a new view
            // model re-reads every field and is passed to the summary binding. It does not touch
            // the 0x804 delivery response block.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.checkoutViewModelModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observation follows this
        // binding's lifecycle.
        summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler, and each id matches the updateRegistration or
        // updateLiveDataRegistration call in executeBindings that watches that source. The casts
        // hold only as long as those ids stay in step.
        switch (localFieldId) {
            case 0:
                return onChangeSelectAssemblyIconVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePriceViewModel((ToolbarPriceViewComponentBinding) object, fieldId);
            case 2:
                return onChangeHomeDeliveryResponse((HDAndAssemblyResponse) object, fieldId);
            case 3:
                return onChangeToolbarRightIconVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeToolbarLeftIcon((LiveData<Drawable>) object, fieldId);
            case 5:
                return onChangeToolbarTitle((LiveData<String>) object, fieldId);
            case 6:
                return onChangeSelectedCheckShown((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeToolbarLeftIconVisible((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeToolbarRightIcon((LiveData<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectAssemblyIconVisible(ObservableBoolean objSelectAssemblyIconVisible, int fieldId) {
        // As in every handler here, only BR._all sets the bit; any other field id returns false
        // and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceViewModel(ToolbarPriceViewComponentBinding priceViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeDeliveryResponse(HDAndAssemblyResponse objHomeDeliveryResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarRightIconVisible(LiveData<Boolean> localObserverCheckoutActivityDataViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarLeftIcon(LiveData<Drawable> localObserverCheckoutActivityDataViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarTitle(LiveData<String> localObserverCheckoutActivityDataViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedCheckShown(ObservableBoolean objSelectedCheckShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarLeftIconVisible(LiveData<Boolean> localObserverCheckoutActivityDataViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarRightIcon(LiveData<Drawable> localObserverCheckoutActivityDataViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits in one locked step, so a change arriving mid-bind sets new
        // bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean selectAssemblyIconVisibleCheckoutViewModel = null;
        LiveData<Boolean> toolbarRightIconVisibleCheckoutViewModel = null;
        LiveData<Boolean> toolbarLeftIconVisibleCheckoutViewModel = null;
        LiveData<Drawable> toolbarRightIconCheckoutViewModel = null;
        LiveData<Drawable> toolbarLeftIconCheckoutViewModel = null;
        LiveData<String> toolbarTitleCheckoutViewModel = null;
        String titleStringCheckoutViewModel = null;
        Drawable toolbarRightIconDrawableCheckoutViewModel = null;
        Drawable toolbarLeftIconDrawableCheckoutViewModel = null;
        ObservableBoolean selectSelectedCheckShownCheckoutViewModel = null;
        boolean selectedCheckShown = false;
        DeliveryStockManager deliveryStockManagerInstance = null;
        CheckoutVM checkoutViewModel = this.viewModel;
        List<Promotion> homeDeliveryPromotions = null;
        HDAndAssemblyResponse objHomeDeliveryResponse = null;
        boolean hasHomeDeliveryResponse = false;
        boolean hasPromotions = false;
        boolean hasPromotionItems = false;
        int sizePromotion = 0;
        int toolbarRightIconVisibility = 0;
        int toolbarLeftIconVisibility = 0;
        int dividerVisibility = 0;

        // 0x804 means delivery response change or full refresh, so a new view model alone does not
        // re-read the singleton.
        if ((dirtyFlags & 0x804L) != 0) {
            // read DeliveryStockManager.Companion.getInstance()
            deliveryStockManagerInstance = DeliveryStockManager.Companion.getInstance();
            // The singleton may be null, in which case the response stays null.
            if (deliveryStockManagerInstance != null) {
                objHomeDeliveryResponse = deliveryStockManagerInstance.getHomeDeliveryAssemblyResponse();
            }
            // Registering on every pass moves the observer to the current response, and a null
            // response drops the registration for id 2.
            updateRegistration(2, objHomeDeliveryResponse);
            hasHomeDeliveryResponse = objHomeDeliveryResponse != null;
            if ((dirtyFlags & 0x804L) != 0) {
                // 0x800000 records that a response exists and gates the promotions read below;
                // 0x400000 records that none does.
                if (hasHomeDeliveryResponse) {
                    dirtyFlags |= 0x800000L; // 8388608
                } else {
                    dirtyFlags |= 0x400000L; // 4194304
                }
            }
        }

        int CheckoutViewModelSelectAssemblyIconVisibleViewVISIBLEViewGONE = 0;
        // 0xdf9 is the union of all the view-model masks below, so this block is skipped when only
        // the delivery response or the included binding changed.
        if ((dirtyFlags & 0xdf9L) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {
                if (checkoutViewModel != null) {
                    selectAssemblyIconVisibleCheckoutViewModel = checkoutViewModel.isSelectAssemblyIconVisible();
                }
                // Observes the current ObservableBoolean under id 0 so its changes set 0x1. A null
                // view model registers null and yields GONE.
                updateRegistration(0, selectAssemblyIconVisibleCheckoutViewModel);
                boolean viewModelSelectAssemblyIconVisibleBoolean = false;
                if (selectAssemblyIconVisibleCheckoutViewModel != null) {
                    // read CheckoutViewModel.selectAssemblyIconVisible.get()
                    viewModelSelectAssemblyIconVisibleBoolean = selectAssemblyIconVisibleCheckoutViewModel.get();
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModelSelectAssemblyIconVisibleBoolean) {
                        dirtyFlags |= 0x8000L; // 32768
                    } else {
                        dirtyFlags |= 0x4000L; // 16384
                    }
                }

                CheckoutViewModelSelectAssemblyIconVisibleViewVISIBLEViewGONE = viewModelSelectAssemblyIconVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc08L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.toolbarRightIconVisible
                    toolbarRightIconVisibleCheckoutViewModel = checkoutViewModel.getToolbarRightIconVisible();
                }
                // The LiveData is watched under id 3 through the lifecycle owner set on this
                // binding. safeUnbox below treats a missing LiveData or a null value as false,
                // giving GONE.
                updateLiveDataRegistration(3, toolbarRightIconVisibleCheckoutViewModel);

                // read safeUnbox(CheckoutViewModel.toolbarRightIconVisible.getValue())
                boolean viewModelToolbarRightIconVisibleGetValueBoolean = ViewDataBinding.safeUnbox(toolbarRightIconVisibleCheckoutViewModel != null
                        ? toolbarRightIconVisibleCheckoutViewModel.getValue() : null);
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModelToolbarRightIconVisibleGetValueBoolean) {
                        dirtyFlags |= 0x2000L; // 8192
                    } else {
                        dirtyFlags |= 0x1000L; // 4096
                    }
                }

                toolbarRightIconVisibility = viewModelToolbarRightIconVisibleGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.toolbarLeftIcon
                    toolbarLeftIconCheckoutViewModel = checkoutViewModel.getToolbarLeftIcon();
                }
                // A missing view model or LiveData leaves the drawable null, and null is then
                // passed to the image view.
                updateLiveDataRegistration(4, toolbarLeftIconCheckoutViewModel);
                if (toolbarLeftIconCheckoutViewModel != null) {
                    toolbarLeftIconDrawableCheckoutViewModel = toolbarLeftIconCheckoutViewModel.getValue();
                }
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.toolbarTitle
                    toolbarTitleCheckoutViewModel = checkoutViewModel.getToolbarTitle();
                }
                updateLiveDataRegistration(5, toolbarTitleCheckoutViewModel);
                if (toolbarTitleCheckoutViewModel != null) {
                    titleStringCheckoutViewModel = toolbarTitleCheckoutViewModel.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.selectedCheckShown
                    selectSelectedCheckShownCheckoutViewModel = checkoutViewModel.isSelectedCheckShown();
                }
                updateRegistration(6, selectSelectedCheckShownCheckoutViewModel);
                if (selectSelectedCheckShownCheckoutViewModel != null) {
                    // A null ObservableBoolean leaves selectedCheckShown false.
                    selectedCheckShown = selectSelectedCheckShownCheckoutViewModel.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.toolbarLeftIconVisible
                    toolbarLeftIconVisibleCheckoutViewModel = checkoutViewModel.getToolbarLeftIconVisible();
                }
                updateLiveDataRegistration(7, toolbarLeftIconVisibleCheckoutViewModel);

                // read safeUnbox(CheckoutViewModel.toolbarLeftIconVisible.getValue())
                boolean viewModelToolbarLeftIconVisibleGetValueBoolean = ViewDataBinding.safeUnbox(toolbarLeftIconVisibleCheckoutViewModel != null
                        ? toolbarLeftIconVisibleCheckoutViewModel.getValue() : null);
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModelToolbarLeftIconVisibleGetValueBoolean) {
                        dirtyFlags |= 0x20000L; // 131072
                    } else {
                        dirtyFlags |= 0x10000L; // 65536
                    }
                }

                toolbarLeftIconVisibility = viewModelToolbarLeftIconVisibleGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                if (checkoutViewModel != null) {
                    // read CheckoutViewModel.toolbarRightIcon
                    toolbarRightIconCheckoutViewModel = checkoutViewModel.getToolbarRightIcon();
                }
                updateLiveDataRegistration(8, toolbarRightIconCheckoutViewModel);
                if (toolbarRightIconCheckoutViewModel != null) {
                    toolbarRightIconDrawableCheckoutViewModel = toolbarRightIconCheckoutViewModel.getValue();
                }
            }
        }

        // Runs only when a response exists in this pass; a response whose promotions list is null
        // gives hasPromotions false.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (objHomeDeliveryResponse != null) {
                // read HomeDeliveryResponse.getPromotions()
                homeDeliveryPromotions = objHomeDeliveryResponse.getPromotions();
            }
            hasPromotions = homeDeliveryPromotions != null;
        }

        if ((dirtyFlags & 0x804L) != 0) {
            if (!hasHomeDeliveryResponse) {
                // Without a response, hasPromotions is forced false, so the size check below is
                // skipped.
                hasPromotions = false;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (hasPromotions) {
                    dirtyFlags |= 0x200000L; // 2097152
                } else {
                    dirtyFlags |= 0x100000L; // 1048576
                }
            }
        }

        // Example: a response with three promotions sets 0x800000, then 0x200000, and size is 3,
        // so hasPromotionItems is true and the divider becomes GONE. An empty list gives size 0
        // and keeps the divider VISIBLE.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (objHomeDeliveryResponse != null) {
                // read HomeDeliveryResponse.getPromotions()
                homeDeliveryPromotions = objHomeDeliveryResponse.getPromotions();
            }

            // read HomeDeliveryResponse.getPromotions().size()
            sizePromotion = homeDeliveryPromotions != null ? homeDeliveryPromotions.size() : 0;
            hasPromotionItems = sizePromotion > 0;
        }

        if ((dirtyFlags & 0x804L) != 0) {
            // hasPromotionItems counts only when promotions exist, so no response or a null list
            // leaves the divider VISIBLE.
            if (!hasPromotions) {
                hasPromotionItems = false;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (hasPromotionItems) {
                    dirtyFlags |= 0x80000L; // 524288
                } else {
                    dirtyFlags |= 0x40000L; // 262144
                }
            }
            // the divider is hidden while the home delivery response carries promotions
            dividerVisibility = hasPromotionItems ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The listeners never change, so they are attached only on a full refresh such as the one
        // the constructor triggers.
        if ((dirtyFlags & 0x800L) != 0) {
            this.logoImage.setOnClickListener(onBackClickListener);
            this.selectedAssemblyView.setOnClickListener(onPrimaryClickListener);
            this.rightIconView.setOnClickListener(onRightIconClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.logoImage, toolbarLeftIconDrawableCheckoutViewModel);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.logoImage.setVisibility(toolbarLeftIconVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleStringCheckoutViewModel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.selectedAssemblyView.setVisibility(CheckoutViewModelSelectAssemblyIconVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Both adapters receive the same selected flag for the same label.
            CheckoutViewBindings.setSelectedAssemblyIcon(this.selectedAssemblyView, selectedCheckShown);
            CheckoutViewBindings.setSelectedAssemblyIconBlueText(this.selectedAssemblyView, selectedCheckShown);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightIconView, toolbarRightIconDrawableCheckoutViewModel);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.rightIconView.setVisibility(toolbarRightIconVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        // 0xc00 means a new view model or full refresh, and the included binding then gets the
        // same CheckoutVM.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.summaryBinding.setViewModel(checkoutViewModel);
        }
        // Runs the included binding's pending work after this binding's views are written, in the
        // same pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(summaryBinding);
    }

    /**
     * sourceId is the id given to each ClickHandler in the constructor; any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // CheckoutViewModel != null
                boolean nullCheckoutViewModel = false;
                // CheckoutViewModel
                CheckoutVM checkoutViewModel = viewModel;


                // With no view model set, the click is ignored instead of throwing.
                nullCheckoutViewModel = (checkoutViewModel) != (null);
                if (nullCheckoutViewModel) {


                    // Back click on the logo image.
                    checkoutViewModel.handleBackPress();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // CheckoutViewModel != null
                boolean nullCheckoutViewModel = false;
                // CheckoutViewModel
                CheckoutVM checkoutViewModel = viewModel;


                nullCheckoutViewModel = (checkoutViewModel) != (null);
                if (nullCheckoutViewModel) {


                    // Click on the select-assembly label.
                    checkoutViewModel.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // CheckoutViewModel != null
                boolean nullCheckoutViewModel = false;
                // CheckoutViewModel
                CheckoutVM checkoutViewModel = viewModel;


                nullCheckoutViewModel = (checkoutViewModel) != (null);
                if (nullCheckoutViewModel) {


                    // Click on the right toolbar icon.
                    checkoutViewModel.toolbarRightIconClick();
                }
                break;
            }
        }
    }
}
