/*
 * Binds a toolbar layout with a back icon and a title to a BaseViewModel: the title text follows
 * the view model's crossIconToolbarTitle LiveData, and a tap on the icon calls onBackButtonClick.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object lock and updates only the
 * views whose bits are set. The click listener is a ClickHandler that routes back into
 * _internalCallbackOnClick, which reads mBaseVM at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM;
import com.tortalio.api.base.BaseViewModel;

public class BackIconToolBarWithTitleBindingImpl extends BackIconToolBarWithTitleBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1 toolbar title, 0x4 baseVM, 0x8 click listener
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback5;

  public BackIconToolBarWithTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 3 views (the root, the icon and the title) into the array the private
    // constructor indexes; with no ID map, it finds them only by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BackIconToolBarWithTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for the title LiveData that executeBindings registers.
    super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
    this.iconImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Source ID 1 comes back into _internalCallbackOnClick; this binding has only one callback, so
    // the ID is never checked there.
    mCallback5 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting only 0x8 is enough for a full first pass, because the title step also tests 0x8
      // through the 0xd mask.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Returns true only for fieldId 0, which marks the title dirty so the base class schedules a
   * rebind; any other ID is ignored and returns false.
   */
  private boolean onChangeBaseViewModelCrossIconToolbarTitle(LiveData<String> BaseViewModelCrossIconToolbarTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registered observable, the title LiveData.
    switch (localFieldId) {
      case 0: {
        return onChangeBaseViewModelCrossIconToolbarTitle((LiveData<String>) object, fieldId);
      }
    }
    return false;
  }

  public void setViewModel(QuickAddVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 184 selects the QuickAddVM setter and 16 selects the BaseViewModel setter; any other ID
    // returns false, so the caller can tell the variable was not accepted.
    if (184 == variableId) {
      setViewModel((QuickAddVM) variable);
    } else if (16 == variableId) {
      setBaseVM((BaseViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseVM(BaseViewModel BaseVM) {
    this.mBaseVM = BaseVM;
    synchronized (this) {
      // 0x4 is inside the 0xd mask, so a new view model makes executeBindings fetch its title
      // LiveData again and register it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking the snapshot and clearing it under the lock means a flag set by another thread
      // during binding survives for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String baseViewModelCrossIconToolbarTitle = null;
    com.tortalio.api.base.BaseViewModel baseViewModel = mBaseVM;
    androidx.lifecycle.LiveData<java.lang.String> baseViewModelCrossIconToolbarTitleJavaLangStringObject = null;

    // 0xd joins the title, baseVM and listener bits. Example: the title LiveData emits and
    // onFieldChange sets 0x1. On the next pass 0x1 & 0xd is nonzero, so the value is read again
    // and set. 0x1 & 0x8 is zero, so the click listener stays as it is.
    if ((dirtyFlags & 0xdL) != 0) {
      if (baseViewModel != null) {
        // read BaseVM.crossIconToolbarTitle
        baseViewModelCrossIconToolbarTitleJavaLangStringObject = baseViewModel.getCrossIconToolbarTitle();
      }
      // Registering as local field 0 replaces any earlier LiveData with the current one; with a
      // null view model, null is passed, no LiveData is observed and the title is set to null.
      updateLiveDataRegistration(0, baseViewModelCrossIconToolbarTitleJavaLangStringObject);

      if (baseViewModelCrossIconToolbarTitleJavaLangStringObject != null) {
        // read BaseVM.crossIconToolbarTitle.getValue()
        baseViewModelCrossIconToolbarTitle = baseViewModelCrossIconToolbarTitleJavaLangStringObject.getValue();
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.iconImage.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, baseViewModelCrossIconToolbarTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.tortalio.api.base.BaseViewModel baseVM = mBaseVM;
    boolean baseVMJavaLangObjectNull = false;

    // A null view model makes the tap a no-op.
    baseVMJavaLangObjectNull = (baseVM) != (null);
    if (baseVMJavaLangObjectNull) {
      baseVM.onBackButtonClick();
    }
  }
}
