/*
 * Concrete binding for a single social icon image that forwards its clicks to a replaceable
 * listener. The constructor maps one view, creates one click callback and calls invalidateAll, and
 * executeBindings then attaches that callback. pendingFlags is guarded by synchronized(this): bit
 * 0x2 requests a full rebind, and bit 0x1 marks a listener change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homescreen.listener.SocialIconClickListener;

import callback.ClickHandler;

public class SocialViewContainerBindingImpl extends SocialIconBinding implements ClickHandler.ClickCallback {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  private long pendingFlags = -1L;

  private final View.OnClickListener socialIconClickCallback;

  public SocialViewContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    SocialIconClickListener socialIconClickListener = mSocialIconClickListener;
    // socialIconClickListener != null
    boolean javaLangObjectsNull = false;

    // The field is copied to a local first so that a concurrent setSocialIconClickListener(null)
    // cannot clear it between the check and the call. sourceId is ignored because there is only
    // one callback.
    javaLangObjectsNull = (socialIconClickListener) != (null);
    if (javaLangObjectsNull) {


      socialIconClickListener.clickOnSocialIcon(socialIcon);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // Only the full-rebind bit attaches the click listener, so flags of 0x1 alone skip this step.
    // The callback reads the current listener at click time anyway.
    if ((dirtyFlags & 0x2L) != 0) { 
      this.socialIcon.setOnClickListener(socialIconClickCallback);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public void setSocialIconClickListener(SocialIconClickListener SocialIconClickListener) {
    this.mSocialIconClickListener = SocialIconClickListener;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    // 165 is the variable id of socialIconClickListener
    notifyPropertyChanged(165);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (165 == variableId) {
      setSocialIconClickListener((SocialIconClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private  SocialViewContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
        );
    this.socialIcon.setTag(null);
    setRootTag(root);
    // The callback is created before invalidateAll so that the first executeBindings attaches a
    // non-null callback. The 1 is the source id passed back to _internalCallbackOnClick.
    socialIconClickCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

}
