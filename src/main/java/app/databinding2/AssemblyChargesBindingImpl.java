/*
 * Keeps the assembly charges row in step with three variables and two observables, using a bitmask
 * of dirty flags so that only views whose inputs changed are recomputed. Setters and onFieldChange
 * OR flags into mDirtyFlags and request a rebind. executeBindings takes and clears the mask under
 * the lock, tests it against one mask per output, and then writes the price label, the count text,
 * the delivery charges, the change-link listener and the change-link visibility.
 * updateRegistration hooks the change-icon observable as local field 0 and the assembly data as
 * local field 1. Flag 0x80, set by invalidateAll, is in every mask and forces a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class AssemblyChargesBindingImpl extends AssemblyChargesBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Only the icon has no binding expression, so it is found by id into slot 5; slots 0 to 4 are
    // located by layout tags.
    viewIdMap.put(R.id.assemblyIcon, 5);
  }
  // views
  private final RelativeLayout rootLayout;

  /**
   * One shared ClickHandler; _internalCallbackOnClick has a single action, so its id 1 is never
   * checked.
   */
  private final android.view.View.OnClickListener clickListener;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means that flags a setter ORs in during this pass are
    // kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean iPhomeBlueButtonServiceFees = false;
    androidx.databinding.ObservableBoolean changeIconVisible = null;
    java.lang.Boolean isServiceFeesEnabled = mIsServiceFeesEnabled;
    java.lang.Float selAssemblyTotalPrice = null;
    com.selravik.checkout.phase2.model.SelectedAssemblyDataModel selectedAssemblyData = mSelectedAssemblyData;
    int selectedAssemblyCount = 0;
    com.garvatro.ui.base.DeliveryViewModel viewModel = mViewModel;
    int totalNumberOfAssemblyProduct = 0;
    boolean ipHomeVisible = false;
    java.lang.String assemblyPrice = null;
    android.content.res.Resources assemblyPriceTextResources = null;
    float selAssemblyTotalPriceUnbox = 0f;
    int changeIconVisiblegetVie = 0;

    // 0x84 is isServiceFeesEnabled or full refresh. Example: setIsServiceFeesEnabled(true) sets
    // 0x4, 0x4 & 0x84 is nonzero, and the label becomes the serviceFees string. A null value
    // unboxes to false and gives the delAssemblyTotalPrice string.
    if ((dirtyFlags & 0x84L) != 0) {


        // read isServiceFeesEnabled
        iPhomeBlueButtonServiceFees = androidx.databinding.ViewDataBinding.safeUnbox(isServiceFeesEnabled);
        if((dirtyFlags & 0x84L) != 0) {
            if(iPhomeBlueButtonServiceFees) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


        // read isServiceFeesEnabled ? (assemblyPriceText.getResources().getString(R.string.serviceFees)) : (assemblyPriceText.getResources().getString(R.string.delAssemblyTotalPrice))
        assemblyPriceTextResources = this.assemblyPriceText.getResources();
        assemblyPrice = ((iPhomeBlueButtonServiceFees) ? (assemblyPriceTextResources.getString(R.string.serviceFees)) : (assemblyPriceTextResources.getString(R.string.delAssemblyTotalPrice)));
    }

    // 0xfa equals 0xca | 0xb2, the two inner masks below, so both branches are skipped at once
    // when none of their inputs changed.
    if ((dirtyFlags & 0xfaL) != 0) {


        // 0xca covers the data object, its selAssembly field, the view model and full refresh. The
        // view model is included because setDeliveryAndAsemblyCharges also takes it. A null data
        // object or a null price gives 0f.
        if ((dirtyFlags & 0xcaL) != 0) {

                // read selectedAssemblyData.selAssemblyTotalPrice
                selAssemblyTotalPrice = (((selectedAssemblyData) != null) ? selectedAssemblyData.getSelAssemblyTotalPrice() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(selAssemblyTotalPrice)
                selAssemblyTotalPriceUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selAssemblyTotalPrice);
        }
        // 0xb2 covers the data object, its count field, its total field and full refresh; when the
        // data object is null both counts stay 0.
        if ((dirtyFlags & 0xb2L) != 0) {


                if (selectedAssemblyData != null) {
                    // read selectedAssemblyData.selectedAssemblyCount
                    selectedAssemblyCount = selectedAssemblyData.getSelectedAssemblyCount();
                    // read selectedAssemblyData.totalNumberOfAssemblyProduct
                    totalNumberOfAssemblyProduct = selectedAssemblyData.getTotalNumberOfAssemblyProduct();
                }
        }
    }
    // 0xcb equals 0x89 | 0xca, the masks that read the view model; only the 0x89 part has work
    // inside this branch.
    if ((dirtyFlags & 0xcbL) != 0) {



            // 0x89 covers the change-icon observable, the view model and full refresh.
            if ((dirtyFlags & 0x89L) != 0) {

                    // read viewModel.isChangeIconVisible
                    changeIconVisible = (((viewModel) != null) ? viewModel.isChangeIconVisible() : null);
                    // Registers the current observable as local field 0, replacing any earlier
                    // registration, so a later change to its value sets 0x1 through
                    // onChangeIconVisibleChanged. A null view model or observable reads false and
                    // leaves the link GONE.
                    updateRegistration(0, changeIconVisible);


                    // read viewModel.isChangeIconVisible.get()
                    ipHomeVisible = (((changeIconVisible) != null) ? changeIconVisible.get() : false);
                if((dirtyFlags & 0x89L) != 0) {
                    if(ipHomeVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isChangeIconVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    changeIconVisiblegetVie = ((ipHomeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
    }
    // batch finished
    if ((dirtyFlags & 0x84L) != 0) {

        // Each write below is guarded by the same mask that computed its value, so a view is only
        // touched when one of its inputs is dirty.
        TextViewBindingAdapter.setText(this.assemblyPriceText, assemblyPrice);
    }
    if ((dirtyFlags & 0xb2L) != 0) {

        CheckoutViewBindings.setShowAssemblyDetail(this.assemblyCountText, selectedAssemblyCount, totalNumberOfAssemblyProduct);
    }
    if ((dirtyFlags & 0xcaL) != 0) {

        CheckoutViewBindings.setDeliveryAndAsemblyCharges(this.deliveryChargesText, selAssemblyTotalPriceUnbox, viewModel);
    }
    if ((dirtyFlags & 0x80L) != 0) {

        // Attached only on full refresh, because the listener object never changes; the view model
        // is looked up when the click happens.
        this.changeAssemblyLink.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x89L) != 0) {

        this.changeAssemblyLink.setVisibility(changeIconVisiblegetVie);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.garvatro.ui.base.DeliveryViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click while no view model is set does nothing.
    if (viewModelJavaLangObjectNull) {



        viewModel.onAssemblySelectedChangeClicked();
    }
  }

  public AssemblyChargesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, the four text views at 1 to 4 by tag, and the icon at 5 through
    // viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private AssemblyChargesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, matching slots 0 and 1 used by updateRegistration.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.assemblyPriceText.setTag(null);
    this.assemblyCountText.setTag(null);
    this.deliveryChargesText.setTag(null);
    this.changeAssemblyLink.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x80 rather than ORing, since 0x80 alone already selects every output.
        mDirtyFlags = 0x80L;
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

  private boolean onChangeIconVisibleChanged(androidx.databinding.ObservableBoolean ChangeIconVisible, int fieldId) {
    // Only BR._all is acted on; any other field id from this observable returns false.
    if (fieldId ==  BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Maps each notified property to its own flag. A count change (0x10) refreshes only the count
   * text, a selAssembly change (0x40) refreshes only the delivery charges, and BR._all (0x2)
   * refreshes both.
   */
  private boolean onSelectedAssemblyChanged(com.selravik.checkout.phase2.model.SelectedAssemblyDataModel SelectedAssembly, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.selectedAssemblyCount) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.totalNumberOfAssemblyProduct) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.selAssembly) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for the change-icon observable, 1
    // for the assembly data.
    switch (localFieldId) {
      case 0 :
        return onChangeIconVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onSelectedAssemblyChanged((com.selravik.checkout.phase2.model.SelectedAssemblyDataModel) object, fieldId);
    }
    return false;
  }

  public void setIsServiceFeesEnabled(java.lang.Boolean IsServiceFeesEnabled) {
    this.mIsServiceFeesEnabled = IsServiceFeesEnabled;
    synchronized(this) {
        // 0x4 appears only in the price-label mask 0x84, so only that label is recomputed.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isServiceFeesEnabled);
    super.requestRebind();
  }
  public void setSelectedAssemblyDataModel(com.selravik.checkout.phase2.model.SelectedAssemblyDataModel SelectedAssemblyData) {
    // Registers the new object as local field 1 before storing it, so its property notifications
    // reach onSelectedAssemblyChanged; passing null drops the registration.
    updateRegistration(1, SelectedAssemblyData);
    this.mSelectedAssemblyData = SelectedAssemblyData;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.selectedAssemblyData);
    super.requestRebind();
  }
  public void setViewModel(com.garvatro.ui.base.DeliveryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x8 reaches the change-link visibility (0x89) and the delivery charges (0xca), but not
        // the count text or the price label.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // An unknown id returns false and leaves every field unchanged.
    boolean variableSet = true;
    if (BR.isServiceFeesEnabled == variableId) {
        setIsServiceFeesEnabled((java.lang.Boolean) variable);
    }
    else if (BR.selectedAssemblyData == variableId) {
        setSelectedAssemblyDataModel((com.selravik.checkout.phase2.model.SelectedAssemblyDataModel) variable);
    }
    else if (BR.viewModel == variableId) {
        setViewModel((com.garvatro.ui.base.DeliveryViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
    flag 0 (0x1L): viewModel.isChangeIconVisible
    flag 1 (0x2L): selectedAssemblyData
    flag 2 (0x4L): isServiceFeesEnabled
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): selectedAssemblyData.selectedAssemblyCount
    flag 5 (0x20L): selectedAssemblyData.totalNumberOfAssemblyProduct
    flag 6 (0x40L): selectedAssemblyData.selAssembly
    flag 7 (0x80L): null
    flag 8 (0x100L): viewModel.isChangeIconVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag 9 (0x200L): viewModel.isChangeIconVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag 10 (0x400L): isServiceFeesEnabled ? (assemblyPriceText.getResources().getString(R.string.serviceFees)) : (assemblyPriceText.getResources().getString(R.string.delAssemblyTotalPrice))
    flag 11 (0x800L): isServiceFeesEnabled ? (assemblyPriceText.getResources().getString(R.string.serviceFees)) : (assemblyPriceText.getResources().getString(R.string.delAssemblyTotalPrice))
  flag mapping end*/
}
