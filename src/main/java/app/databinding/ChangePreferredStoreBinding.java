/*
 * Binds the change-preferred-store screen. The root RelativeLayout holds a progress bar, a
 * ComposeView and an included toolbar layout kept as footer. Setters store variables, and
 * observable changes arrive through onFieldChange; the view model setter and onFieldChange both
 * set dirty bits. executeBindings takes and clears those bits under the object's lock. It then
 * shows or hides the progress bar from the view model's loading flag, hands the view model to the
 * footer and runs the footer's own bindings. The footer's invalidation, pending state and
 * lifecycle owner follow this binding's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;

import app.category.PreferredStoreListener;

/**
 * Slots used throughout: 0 root, 1 progress bar, 2 included toolbar, 3 compose view. Observable
 * slots 0 to 2 match the cases of onFieldChange.
 */
public class ChangePreferredStoreBinding extends PreferredStoreBinding {
  /**
   * Describes the include inside the root (index 0): the named layout becomes a nested binding
   * stored at index 2 of the mapped array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that carry no binding tag to array slots; here only the compose view, which
   * lands at index 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 4 to match the four slots mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
                new String[] {"cross_icon_toolbar_with_grey_border"},
                new int[] {2},
                new int[] { R.layout.cross_icon_toolbar_with_grey_border});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose, 3);
  }

  // views
  private final RelativeLayout mboundView0;

  public ChangePreferredStoreBinding(DataBindingComponent bindingComponent, View rootView) {
    // mapBindings walks rootView and returns a four-element array with each view, and the included
    // binding, at its slot. The private constructor then casts the entries.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
  }
  private ChangePreferredStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the count of observable slots, matching cases 0 to 2 of onFieldChange. Array entries
    // are cast in the superclass's parameter order.
    super(bindingComponent, root, 3
        , (androidx.compose.ui.platform.ComposeView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (ToolbarBindingBase) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    // Makes the footer binding belong to this one, so its rebinds are routed through this binding.
    setContainedBinding(this.footer);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Marks everything dirty so the first pass sets both the progress bar and the footer's view
    // model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x40 lies inside both masks checked in executeBindings (0x51
        // and 0x50), so this one bit makes every branch run.
        mDirtyFlags = 0x40L;
    }
    // The footer keeps its own dirty bits, so it must be invalidated separately.
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own bits are checked first, then the footer's; either one pending means a pass is still
        // needed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Routes a variable id to its setter. Returns false for ids this layout does not declare.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (144 == variableId) {
      setRetailItemCommunication((com.selravik.base.products.model.RetailItemCommunication) variable);
    }
    else if (131 == variableId) {
      setPreferredStoreListener((PreferredStoreListener) variable);
    }
    else if (184 == variableId) {
      setViewModel((com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreVM) variable);
    }
    else if (70 == variableId) {
      setIsFromProfile((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x10 falls in both masks of executeBindings, so the next pass re-reads loading and also
        // re-sets the footer's view model.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(184);
    // Schedules executeBindings rather than running it now, so several setters called in a row
    // share one pass.
    super.requestRebind();
  }

  /**
   * Stores the value only; no dirty bit is set and no rebind is requested, as with the two setters
   * below.
   */
  public void setIsFromProfile(Boolean isFromProfile) {
    this.mEnabled = isFromProfile;
  }

  @Override
  public void setPreferredStoreListener(PreferredStoreListener preferredStoreListener) {
    this.mListener = preferredStoreListener;
  }

  public void setRetailItemCommunication(RetailItemCommunication retailItemCommunication) {
    this.mItem = retailItemCommunication;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so both bindings observe with the same owner.
    footer.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * localFieldId is the slot given to updateRegistration; only slot 0 is registered in the pass
   * below. A true return means a bit was set and a rebind is wanted.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onRetailItemCommunicationChanged((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
      case 2 :
        return onToolbarBindingChanged((ToolbarBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
    // fieldId 0 means the whole object changed; changes to any other property return false and are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        // 0x1 is inside 0x51 but not 0x50, so a loading change updates the progress bar without
        // re-setting the footer's view model.
        mDirtyFlags |= 0x1L;
      }
        return true;
    }
        return false;
  }
  private boolean onRetailItemCommunicationChanged(com.selravik.base.products.model.RetailItemCommunication RetailItemCommunication, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
        return true;
    }
        return false;
  }
  private boolean onToolbarBindingChanged(ToolbarBindingBase ToolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
        return true;
    }
        return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so a setter running during the pass sets bits for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE = 0;
    boolean viewModelLoadingGet = false;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    com.tortalio.api.base.BaseViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x51L) != 0) {



            // A null view model leaves loading null. That unregisters slot 0 and leaves the value
            // false, which hides the bar.
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.isLoading();
            }
            // Moves observable slot 0 to the current loading object and drops the old one, so
            // later toggles reach onLoadingChanged.
            updateRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGet = viewModelLoading.get();
            }
        if((dirtyFlags & 0x51L) != 0) {
            if(viewModelLoadingGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet)
            viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet)? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Example: the view model is set with loading true, so flags are 0x10, the read gives true and
    // the bar becomes VISIBLE. When loading later turns false, onLoadingChanged sets 0x1 and the
    // next pass sets GONE.
    if ((dirtyFlags & 0x51L) != 0) {

        this.progressBar.setVisibility(viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE);
    }
    // Skipped for a pure loading change (0x1), since the view model itself did not change.
    if ((dirtyFlags & 0x50L) != 0) {

        this.footer.setBaseVM(viewModel);
    }
        // Runs the footer's pending bindings on every pass, after its view model has been set
        // above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(footer);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: viewModel.loading
      0x2L: retailItemCommunication
      0x4L: toolbar binding
      0x10L: viewModel
      0x40L: invalidate all
      0x80L / 0x100L: viewModel.loading.get() is false / true
    flag mapping end*/
}
