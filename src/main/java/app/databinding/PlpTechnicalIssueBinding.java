/*
 * Shows or hides a product listing's technical-issue panel by watching an ObservableField<Boolean>
 * on ProductListingViewModel. Setting the view model marks 0x2. When the observable fires,
 * onFieldChange marks 0x1, and invalidateAll marks 0x4. Any of these bits makes executeBindings
 * read the observable again, re-register on it and set the root to VISIBLE when it holds true, or
 * GONE otherwise. A missing view model or a null value counts as false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;

public class PlpTechnicalIssueBinding extends PlpViewModelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public PlpTechnicalIssueBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Only slot 0, the root RelativeLayout, is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));

  }

  private PlpTechnicalIssueBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observable slot 0, used for showTechnicalIssue.
    super(bindingComponent, root, 1
    );
    this.rootLayout =  (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The invalidate bit is 0x4 because bits 0x1 and 0x2 are taken by the observable and
            // the view model.
            dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 188 is the only accepted id; any other returns false.
    if (188 == variableId) {
      setViewplpModel((ProductListingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewplpModel(@Nullable ProductListingViewModel viewplpModel) {
    this.mViewModel = viewplpModel;
    synchronized(this) {
      // A new view model means a new observable, so executeBindings must re-read it and move the
      // registration.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(188);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the only registered observable, so every other slot id falls through to false.
      case 0: {
        return onTechnicalIssueChanged((ObservableField<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onTechnicalIssueChanged(ObservableField<Boolean> technicalIssue, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      // Returning true tells the framework the change needs a rebind; property-specific fieldIds
      // return false and are ignored.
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
    // field viewModel
    ProductListingViewModel viewModel = this.mViewModel;

    ObservableField<Boolean> viewModelGetShowTechnicalIssue = null;
    boolean viewModelGetShowTechnicalIssueGet = false;

    // 0x7 covers all three sources: the observable value, the view model and full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.getShowTechnicalIssue()
          viewModelGetShowTechnicalIssue = viewModel.getShowTechnicalIssue();
        }
        // Moves slot 0's listener to the current observable, or drops it when that is null, so the
        // old model's field stops triggering rebinds.
        updateRegistration(0, viewModelGetShowTechnicalIssue);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowTechnicalIssue().get())
        viewModelGetShowTechnicalIssueGet = ViewDataBinding.safeUnbox(viewModelGetShowTechnicalIssue != null ? viewModelGetShowTechnicalIssue.get() : null);
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelGetShowTechnicalIssueGet) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }
    }

    int viewModelGetShowTechnicalIssueGetViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {

      // Example: a null view model gives a null observable, safeUnbox(null) gives false, and the
      // panel is GONE. An observable holding true makes the panel VISIBLE.
      viewModelGetShowTechnicalIssueGetViewGONEViewVISIBLE = viewModelGetShowTechnicalIssueGet ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x7L) != 0) {

      // The same 0x7 test as above, so the visibility is applied in every pass that computed it.
      this.rootLayout.setVisibility(viewModelGetShowTechnicalIssueGetViewGONEViewVISIBLE);
    }
  }

  /* flag mapping
    flag 0 (0x1L): viewModel.showTechnicalIssue
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
    flag 3 (0x8L): viewModel.showTechnicalIssue.get() is false
    flag 4 (0x10L): viewModel.showTechnicalIssue.get() is true
  flag mapping end*/
}
