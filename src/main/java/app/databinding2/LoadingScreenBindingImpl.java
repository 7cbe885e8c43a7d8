/*
 * Binds the loading screen by passing its view model to the included progress-bar layout and
 * driving that nested binding. The nested binding fills slot 1 and is attached with
 * setContainedBinding. It is invalidated, checked for pending work and given the lifecycle owner
 * together with this binding, so the two refresh as one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class LoadingScreenBindingImpl extends LoadingScreenBinding  {
  /**
   * One include in the root view at index 0: layout_progress_bar, stored at binding slot 1.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
  static {
        includedLayouts.setIncludes(0, 
            new String[] {"layout_progress_bar"},
            new int[] {1},
            new int[] {R.layout.layout_progress_bar});
  }
  private static final SparseIntArray viewIdMap = null;
  // views
  private final RelativeLayout rootLayout;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garvatro.ui.fragments.loadingScreen.HomeDeliveryViewModel viewModel = mViewModel;
    // 0x6 is the view model or full refresh; flag 0x1 from the nested binding does not resend the
    // view model.
    if ((dirtyFlags & 0x6L) != 0) {

        this.progressBarLayout.setBaseVm(viewModel);
    }
    // Runs the nested binding's pending work on every pass, including passes where only the nested
    // binding is dirty.
    executeBindingsOn(progressBarLayout);
  }

  public LoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  private LoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (app.databinding2.LoadingProgressBinding) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the nested binding to this one so that its rebind requests go through this binding.
    setContainedBinding(this.progressBarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidates the nested binding too, so a full refresh reaches the progress overlay.
    progressBarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also reports pending work when only the nested binding is dirty.
    if (progressBarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  private boolean onProgressBarChanged(app.databinding2.LoadingProgressBinding ProgressBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onProgressBarChanged((app.databinding2.LoadingProgressBinding) object, fieldId);
    }
    return false;
  }

  public void setViewModel(com.garvatro.ui.fragments.loadingScreen.HomeDeliveryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((com.garvatro.ui.fragments.loadingScreen.HomeDeliveryViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the nested binding uses the same lifecycle.
    progressBarLayout.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
    flag 0 (0x1L): progressBarLayout
    flag 1 (0x2L): viewModel
  flag mapping end*/
}
