/*
 * Binds a product options picker: two RecyclerViews, a show-more button, a product image, a
 * progress container and an included cross toolbar, driven by an OtherOptionsProductVM and a
 * CategoryClickListener. Setters and observer callbacks OR bits into dirtyFlags under this
 * object's lock and ask for a rebind. executeBindings snapshots and clears the flags, reads only
 * the view-model properties whose bits are set, re-registers observers for them and then writes
 * the results into views. The toolbar binding is invalidated, checked, given the lifecycle owner
 * and executed along with this one, and a button tap reaches the view model through ClickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.category.CategoryClickListener;
import com.selravik.ksa.tortalio.R;

public class OtherOptionsProductBinding extends CategoryListBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten binding slots; the toolbar layout included inside slot 1 lands in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"cross_icon_toolbar_with_grey_border"},
        new int[] {7},
        new int[] {R.layout.cross_icon_toolbar_with_grey_border});
    sViewsWithIds = new SparseIntArray();
    // These two are found by id rather than by tag, at slots 8 and 9.
    sViewsWithIds.put(R.id.rlRoot, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
  }

  // views
  private final CoordinatorLayout contentLayout;

  private final RelativeLayout pickerContent;

  private final RelativeLayout progressContainer;

  /**
   * Built once in the constructor; the id 1 given to ClickHandler comes back as sourceId in
   * _internalCallbackOnClick.
   */
  private final View.OnClickListener mDoneClickCallback;

  // dirty flag
  private  long dirtyFlags = -1L;

  public OtherOptionsProductBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private OtherOptionsProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six local field slots, one for each case 0 to 5 in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.Button) bindings[5]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (ToolbarCrossBinding) bindings[7]
        , (android.widget.ImageView) bindings[2]
        );
    this.btnShowMore.setTag(null);
    this.contentLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.pickerContent = (android.widget.RelativeLayout) bindings[1];
    this.pickerContent.setTag(null);
    this.progressContainer = (android.widget.RelativeLayout) bindings[6];
    this.progressContainer.setTag(null);
    this.rvCategoryList.setTag(null);
    this.rvItemList.setTag(null);
    // Registers the toolbar as a child binding so its rebinds run from this one.
    setContainedBinding(this.viewHeader);
    this.imgActionClose.setTag(null);
    setRootTag(root);
    // listeners
    mDoneClickCallback = new ClickHandler(this, 1);
    // Must come after the ClickHandler exists, because the first executeBindings attaches it to
    // btnShowMore.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 256 is 0x100, set only here; every mask in executeBindings contains it, so the first pass
      // reads all view-model properties and attaches the click listener.
      dirtyFlags = 256L;
    }
    // The toolbar keeps its own flags, so it needs its own invalidate.
    this.viewHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here too.
    if (this.viewHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the toolbar so both bindings observe on one lifecycle.
    this.viewHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any id other than 25 or 184 returns false and changes nothing.
      if (25 == variableId) {
        setCategoryItemClickListener((CategoryClickListener) variable);
      }
      else if (184 == variableId) {
        setViewModel((com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCategoryItemClickListener(CategoryClickListener CategoryItemClickListener) {
    this.mCategoryItemClickListener = CategoryItemClickListener;
    synchronized(this) {
      // 0x40 is in masks 0x1e0 and 0x1c8, so a new listener rebuilds both lists; it is not in
      // 0x181, 0x186 or 0x180, so visibility, image and toolbar are left alone.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  public void setViewModel(com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x80 is in every view mask except 0x100, so a new view model re-reads all properties,
      // re-registers every observer and is passed to the toolbar.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings; a true return marks the binding for rebind.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onCommunicationChanged((androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication>) object, fieldId);
      case 2 :
        return onCommunicationValueChanged((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
      case 3 :
        return onGprSelectionChanged((androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteria>>) object, fieldId);
      case 4 :
        return onToolbarChanged((ToolbarCrossBinding) object, fieldId);
      case 5 :
        return onCategoryOptionsChanged((androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteriaValue>>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
    // Only fieldId 0 is acted on; any other field id returns false and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        // 0x1 is matched only by mask 0x181, so just the loading state and progress visibility are
        // recomputed.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCommunicationChanged(androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication> viewModelRetailItemCommunication, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x2 is in mask 0x186: the LiveData and its value are re-read and the product image is
        // set again.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onCommunicationValueChanged(com.selravik.base.products.model.RetailItemCommunication viewModelRetailItemCommunicationProductImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x4 also falls in 0x186, so a change inside the held value redoes the same image step.
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onGprSelectionChanged(androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteria>> viewModelGprCommSelectionList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x8 is in 0x1c8 only, so only rvCategoryList is rebuilt.
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onToolbarChanged(ToolbarCrossBinding headerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x10 is in none of the masks tested in executeBindings, so this bit alone runs no view
        // step here.
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onCategoryOptionsChanged(androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteriaValue>> viewModelCategoryOptionList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x20 is in 0x1e0 only, so only rvItemList is rebuilt.
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copy and clear under the lock, so bits set by another thread during this pass stay for the
    // next one rather than being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults stand when the view model or a LiveData is null: visibility 0, loading false, every
    // list, value and id null.
    int viewModelCategoryOptionsIsCategoryLoading0 = 0;
    CategoryClickListener categoryItemClickListener = mCategoryItemClickListener;
    com.selravik.base.products.model.RetailItemCommunication viewModelRetailItemCommunicationValue = null;
    androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteriaValue>> viewModelCategoryOptionList = null;
    androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication> viewModelRetailItemCommunication = null;
    com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM viewModel = mViewModel;
    boolean viewModelCategoryOptionsIsCategoryLoading0Viewmodel = false;
    java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteriaValue> viewModelCategoryOptionListValue = null;
    java.lang.String viewModelCategorySelectionId = null;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteria> viewModelGprCommSelectionListValue = null;
    androidx.lifecycle.LiveData<java.util.ArrayList<com.selravik.base.products.model.GPRCommSelectionCriteria>> viewModelGprCommSelectionList = null;

    // 0x1ef is 0x181 | 0x186 | 0x1e0 | 0x1c8, so when none of those bits is set all view-model
    // reads are skipped.
    if ((dirtyFlags & 0x1efL) != 0) {


      if ((dirtyFlags & 0x181L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.isLoading();
        }
        // Called even with null so slot 0 moves off any ObservableBoolean from an earlier view
        // model.
        updateRegistration(0, viewModelLoading);


        // Example: loading true gives View.VISIBLE for progressContainer; false, or no
        // ObservableBoolean, gives View.GONE.
        if (viewModelLoading != null) {
          // read viewModel.loading.get()
          viewModelCategoryOptionsIsCategoryLoading0Viewmodel = viewModelLoading.get();
        }
        if((dirtyFlags & 0x181L) != 0) {
          if(viewModelCategoryOptionsIsCategoryLoading0Viewmodel) {
              dirtyFlags |= 0x400L;
          }
          else {
              dirtyFlags |= 0x200L;
          }
        }


        // read viewModel.loading.get() ? View.VISIBLE : View.GONE
        viewModelCategoryOptionsIsCategoryLoading0 = ((viewModelCategoryOptionsIsCategoryLoading0Viewmodel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x186L) != 0) {

        if (viewModel != null) {
          // read viewModel.retailItemCommunication
          viewModelRetailItemCommunication = viewModel.getRetailItemCommunication();
        }
        // Slot 1 follows the LiveData and slot 2 follows the value it holds, so a new value or a
        // change inside it both lead here again.
        updateLiveDataRegistration(1, viewModelRetailItemCommunication);


        if (viewModelRetailItemCommunication != null) {
          // read viewModel.retailItemCommunication.getValue()
          viewModelRetailItemCommunicationValue = viewModelRetailItemCommunication.getValue();
        }
        updateRegistration(2, viewModelRetailItemCommunicationValue);
      }
      if ((dirtyFlags & 0x1e0L) != 0) {

        // categorySelectionId is read but not observed, so it is refreshed only when a bit in
        // 0x1e0 brings the code here.
        if (viewModel != null) {
          // read viewModel.categorySelectionId
          viewModelCategorySelectionId = viewModel.getCategorySelectionId();
          // read viewModel.categoryOptionList
          viewModelCategoryOptionList = viewModel.getCategoryOptionList();
        }
        updateLiveDataRegistration(5, viewModelCategoryOptionList);


        if (viewModelCategoryOptionList != null) {
          // read viewModel.categoryOptionList.getValue()
          viewModelCategoryOptionListValue = viewModelCategoryOptionList.getValue();
        }
      }
      if ((dirtyFlags & 0x1c8L) != 0) {

        if (viewModel != null) {
          // read viewModel.gprCommSelectionList
          viewModelGprCommSelectionList = viewModel.getGprCommSelectionList();
        }
        updateLiveDataRegistration(3, viewModelGprCommSelectionList);


        if (viewModelGprCommSelectionList != null) {
          // read viewModel.gprCommSelectionList.getValue()
          viewModelGprCommSelectionListValue = viewModelGprCommSelectionList.getValue();
        }
      }
    }
    // Attached only when invalidateAll has set 0x100, not on partial rebinds.
    if ((dirtyFlags & 0x100L) != 0) {

      this.btnShowMore.setOnClickListener(mDoneClickCallback);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      this.progressContainer.setVisibility(viewModelCategoryOptionsIsCategoryLoading0);
    }
    if ((dirtyFlags & 0x1c8L) != 0) {

      // Both list adapters get the listener read at the start of this pass, which may be null if
      // none was set.
      com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setMustBuyProductAdapter(this.rvCategoryList, viewModelGprCommSelectionListValue, categoryItemClickListener);
    }
    if ((dirtyFlags & 0x1e0L) != 0) {

      com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setOtherOptionProductAdapter(this.rvItemList, viewModelCategoryOptionListValue, categoryItemClickListener, viewModelCategorySelectionId);
    }
    if ((dirtyFlags & 0x180L) != 0) {

      // 0x180 covers a new view model or a full invalidate; the toolbar receives the same object,
      // possibly null.
      this.viewHeader.setBaseVM(viewModel);
    }
    if ((dirtyFlags & 0x186L) != 0) {

      // The image comes from the held communication value and is null when the LiveData or its
      // value is absent.
      com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setProductImage(this.imgActionClose, viewModelRetailItemCommunicationValue);
    }
    // Runs the toolbar's own pending bindings after this layout's, in the same pass.
    executeBindingsOn(this.viewHeader);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is not checked; the only handler built in this class uses id 1.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // With no view model set, a tap does nothing.
      viewModel.clickOnDoneButton();
    }
  }
}
