/*
 * Shows the progress overlay's root layout while the base view model's loading flag is true and
 * hides it otherwise. setBaseVm marks flag 0x2. executeBindings reads isLoading() and registers
 * that observable as local field 0. Later changes to the observable come back through
 * onFieldChange as flag 0x1 and lead to another bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.BR;

public class LoadingProgressBindingImpl extends LoadingProgressBinding  {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = null;

  public LoadingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot, the root layout, located by its tag because viewIdMap is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }
  private LoadingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, used for the loading observable.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh flag.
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
  public void setBaseVm(com.tortalio.api.base.BaseViewModel BaseVm) {
    this.mBaseVm = BaseVm;
    synchronized(this) {
        // 0x2 & 0x7 is nonzero, so the next bind rereads the loading flag from the new model.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baseVm);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.baseVm == variableId) {
        setBaseVm((com.tortalio.api.base.BaseViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
    // Only BR._all is acted on; it sets 0x1 so the next bind rereads loading.get().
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
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isOnline = false;
    androidx.databinding.ObservableBoolean loading = null;
    int loadingGetVisibilit = 0;
    com.tortalio.api.base.BaseViewModel baseVm = mBaseVm;

    // 0x7 covers the observable, the view model and full refresh, and all three recompute the same
    // value. Example: a baseVm whose loading is true gives VISIBLE, while a null baseVm or a null
    // observable reads false and gives GONE.
    if ((dirtyFlags & 0x7L) != 0) {


        if (baseVm != null) {
            // read baseVm.loading
            loading = baseVm.isLoading();
        }
        // Called even when loading is null, so a previous observable is unregistered when the view
        // model goes away.
        updateRegistration(0, loading);


        // read baseVm.loading.get()
        isOnline = ((loading != null) ? loading.get() : false);
        if((dirtyFlags & 0x7L) != 0) {
            if(isOnline) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read baseVm.loading.get() ? android.view.View.VISIBLE : android.view.View.GONE
        loadingGetVisibilit = (isOnline) ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        this.rootLayout.setVisibility(loadingGetVisibilit);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
    flag 0 (0x1L): baseVm.loading
    flag 1 (0x2L): baseVm
    flag 2 (0x4L): null
    flag 3 (0x8L): baseVm.loading.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag 4 (0x10L): baseVm.loading.get() ? android.view.View.VISIBLE : android.view.View.GONE
  flag mapping end*/
}
