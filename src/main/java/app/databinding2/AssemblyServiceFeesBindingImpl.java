/*
 * Binds a card-like row. A Boolean flag chooses which of two string resources fills the card
 * number text, and an ObservableBoolean from the delivery view model shows or hides a second text
 * view that also carries the click listener. That ObservableBoolean is registered as local field 0
 * on each pass that reads it, so toggling it sets bit 0x1 and triggers a rebind. Clicks go through
 * a ClickHandler with source id 1 back to _internalCallbackOnClick, which hands the current view
 * model an add-assembly request.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class AssemblyServiceFeesBindingImpl extends CardSelectionBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions still get slots, 3 and 4, so the base class can
        // expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_icon, 3);
        sViewsWithIds.put(R.id.card_last_digit, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addAssemblyClickListener;

    // long fields
    private long dirtyFlags = -1L;
    public AssemblyServiceFeesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are bound text views, and 3 and 4 are the id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssemblyServiceFeesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slots 3, 1, 4, 2. The 2
        // counts the observed local fields, ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardNumberText.setTag(null);
        this.cardLastDigitsText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        addAssemblyClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the observable, 0x2 the selected model, 0x4 the fees flag, 0x8 the
                // view model and 0x10 a full rebind. In executeBindings, 0x20 to 0x100 record
                // which branch a condition took.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.selectedAssemblyDataModel == variableId) {
            setSelectedAssemblyDataModel((com.selravik.checkout.phase2.model.SelectedAssemblyDataModel) variable);
        }
        else if (BR.isServiceFeesEnabled == variableId) {
            setIsServiceFeesEnabled((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.base.DeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedAssemblyDataModel(@Nullable com.selravik.checkout.phase2.model.SelectedAssemblyDataModel SelectedAssembly) {
        this.selectedAssembly = SelectedAssembly;
    }
    public void setIsServiceFeesEnabled(@Nullable java.lang.Boolean IsServiceFeesEnabled) {
        // The Boolean passed as isServiceFeesEnabled is kept in the showInstallmentView field.
        // executeBindings reads it from there.
        this.showInstallmentView = IsServiceFeesEnabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isServiceFeesEnabled);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garvatro.ui.base.DeliveryViewModel ViewModel) {
        this.navigator = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's ObservableBoolean and 1 is the selected assembly
        // model. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIconVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onModelChanged((com.selravik.checkout.phase2.model.SelectedAssemblyDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconVisibleChanged(androidx.databinding.ObservableBoolean ChangeIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChanged(com.selravik.checkout.phase2.model.SelectedAssemblyDataModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardNumberTextJavaLangStringAssemblyServiceNumber = null;
        java.lang.Boolean isServiceFeesEnabled = showInstallmentView;
        int cardLastDigitsTextVISIBLEViewVISIBLEGONE = 0;
        boolean changeIconVisibleGetViewModelChangeIconVisible = false;
        com.garvatro.ui.base.DeliveryViewModel viewModel = navigator;
        androidx.databinding.ObservableBoolean viewModelChangeIconVisible = null;

        // 0x14 is the fees bit 0x4 plus the full bit 0x10. safeUnbox turns a null Boolean into
        // false, so an unset flag selects assembly_service_number.
        if ((dirtyFlags & 0x14L) != 0) {



                // read isServiceFeesEnabled
                boolean viewModelIsServiceFeesEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isServiceFeesEnabled);
                // Records the chosen branch in the local flags only: 0x100 when the flag is true,
                // 0x80 when it is false.
                if((dirtyFlags & 0x14L) != 0) {
                    if(viewModelIsServiceFeesEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read isServiceFeesEnabled ? @string/assembly_service_fees_number : @string/assembly_service_number
                cardNumberTextJavaLangStringAssemblyServiceNumber = ((viewModelIsServiceFeesEnabled) ? (cardNumberText.getResources().getString(R.string.assembly_service_fees_number)) : (cardNumberText.getResources().getString(R.string.assembly_service_number)));
        }
        // 0x19 is the observable bit 0x1, the view model bit 0x8 and the full bit 0x10, so
        // toggling the observable or replacing the view model both re-evaluate visibility.
        if ((dirtyFlags & 0x19L) != 0) {


            // read viewModel.changeIconVisible
            viewModelChangeIconVisible = (viewModel != null) ? viewModel.isChangeIconVisible() : null;

            // Re-registers on every such pass so the observer follows whichever ObservableBoolean
            // the current view model returns. Passing null removes the previous observer.
            updateRegistration(0, viewModelChangeIconVisible);


            // read viewModel.changeIconVisible.get()
            changeIconVisibleGetViewModelChangeIconVisible = (viewModelChangeIconVisible != null) ? viewModelChangeIconVisible.get() : false;
            if((dirtyFlags & 0x19L) != 0) {
                if(changeIconVisibleGetViewModelChangeIconVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: get() returning true gives VISIBLE, while false or a missing observable
                // gives GONE.
                cardLastDigitsTextVISIBLEViewVISIBLEGONE = (changeIconVisibleGetViewModelChangeIconVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.cardNumberText, cardNumberTextJavaLangStringAssemblyServiceNumber);
        }
        // The click listener is attached only on the full-rebind pass, because the handler
        // resolves the view model at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardLastDigitsText.setOnClickListener(addAssemblyClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.cardLastDigitsText.setVisibility(cardLastDigitsTextVISIBLEViewVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.garvatro.ui.base.DeliveryViewModel viewModel = navigator;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound the click is ignored. Otherwise setNavigationTriggerPoint() is
        // evaluated first and its result is passed to onClickAddAssembly.
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickAddAssembly(viewModel.setNavigationTriggerPoint());
        }
    }
}
