/*
 * Binds an order detail layout's progress bar to the loading flag of its view model, showing the
 * bar while the ObservableBoolean is true and hiding it with GONE otherwise. Setting the view
 * model or a change to the observed flag ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, registers the flag it read and applies the
 * visibility. The ComposeView is only located by id and handed to the superclass; no expression is
 * bound to it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailVM;
import com.selravik.ksa.tortalio.R;

public class LoadingComposeBinding extends FragmentOrderDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings places the ComposeView, found by id, at slot 2 of its 3-slot array, which the
    // private constructor casts.
    sViewsWithIds.put(R.id.compose, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  // bit flags of the variables and observed fields waiting to be rebound
  private long mDirtyFlags = -1L;

  /**
   * Bit 0x2 marks a new view model; the single mask 0x7 includes it, so the loading flag is looked
   * up again on the new model.
   */
  @Override
  public void setViewModel(
      final OrderDetailVM viewModel) {

    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  public LoadingComposeBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoadingComposeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed slot, local field 0, used by the loading ObservableBoolean.
    super(bindingComponent, root, 1
        , (androidx.compose.ui.platform.ComposeView) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    this.progressBar.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the full-invalidation bit and is also covered by mask 0x7.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (184 == variableId) {
      setViewModel((OrderDetailVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * An ObservableBoolean change arrives with fieldId 0; marking 0x1 and returning true makes the
   * base class schedule the visibility update.
   */
  private boolean onLoadingChanged(ObservableBoolean viewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a flag change during binding triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelLoadingGet = false;
    int viewModelLoadingIsVisibleGoneGone = 0;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    com.tortalio.api.base.BaseViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.isLoading();
        }
        // Registering null when no view model is set drops the observer on the previous loading
        // flag.
        updateRegistration(0, viewModelLoading);


        if (viewModelLoading != null) {
          // read viewModel.loading.get()
          viewModelLoadingGet = viewModelLoading.get();
        }

      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelLoadingGet) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

      // read viewModel.loading.get() ? View.VISIBLE : View.GONE
      viewModelLoadingIsVisibleGoneGone = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        this.progressBar.setVisibility(viewModelLoadingIsVisibleGoneGone);
    }
  }
}
