/*
 * Binds the login screen's toolbar layout: tapping the icon calls onBackClick and tapping the
 * title text calls onCreateAnAccountClick on the current SignUpFlowListener. The two ClickHandler
 * callbacks are attached on the pass that follows invalidateAll. Both route into
 * _internalCallbackOnClick with their source IDs. The listener itself is read only at tap time, so
 * replacing it needs no view updates. The toolbar, fragment container and progress views are found
 * by ID and passed to AbstractLayoutBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import ui.listeners.ProfileClickListener;

public class LoginBinding extends AbstractLayoutBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These three views take slots 3 to 5. Slots 1 and 2 (the icon and the title) are found by their
   * binding tags, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_toolbar, 3);
    sViewsWithIds.put(R.id.login_container, 4);
    sViewsWithIds.put(R.id.cl_progress, 5);
  }

  // dirty bits: 0x1 listener, 0x2 click listeners
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback7;

  private final View.OnClickListener mCallback8;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // 6 sizes the array for the root, the two tagged views and the three views mapped by ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed out of numeric order to match the order of the superclass parameters.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ImageView) bindings[1],
        (FragmentContainerView) bindings[4], (RelativeLayout) bindings[3], (TextView) bindings[2]);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Source IDs 1 and 2 select the branch in _internalCallbackOnClick.
    mCallback7 = new ClickHandler(this, 1);
    mCallback8 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x2 is set, because the listener bit 0x1 has no work in executeBindings.
      mDirtyFlags = 0x2L;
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLoginActivityClickListener(ProfileClickListener.SignUpFlowListener LoginActivityClickListener) {
    this.mLoginActivityClickListener = LoginActivityClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other ID returns false, so the caller knows the variable was not taken.
    if (99 == variableId) {
      setLoginActivityClickListener((ProfileClickListener.SignUpFlowListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: setting a listener later raises only 0x1. 0x1 & 0x2 is zero, so the click listeners
    // are not attached again.
    if ((dirtyFlags & 0x2L) != 0) {
      this.iconView.setOnClickListener(mCallback7);
      this.titleText.setOnClickListener(mCallback8);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each branch reads the field at tap time and does nothing if no listener is set.
    switch(sourceId) {
      case 1: {
        ProfileClickListener.SignUpFlowListener loginActivityClickListener1 = mLoginActivityClickListener;
        boolean loginActivityClickListenerJavaLangObjectNull = false;

        loginActivityClickListenerJavaLangObjectNull = (loginActivityClickListener1) != (null);
        if (loginActivityClickListenerJavaLangObjectNull) {
          loginActivityClickListener1.onBackClick();
        }
        break;
      }
      case 2: {
        ProfileClickListener.SignUpFlowListener loginActivityClickListener3 = mLoginActivityClickListener;
        boolean loginActivityClickListenerJavaLangObjectNull1 = false;

        loginActivityClickListenerJavaLangObjectNull1 = (loginActivityClickListener3) != (null);
        if (loginActivityClickListenerJavaLangObjectNull1) {
          loginActivityClickListener3.onCreateAnAccountClick();
        }
        break;
      }
    }
  }
}
