/*
 * Binds a layout whose root view is a UGCComponentView and accepts a UGCComponentVM as its only
 * variable. The public constructor maps the root's views into an array and passes it to the
 * private one, which stores slot 0 as component and marks the binding dirty. No view is ever
 * updated from the model: executeBindings only clears the dirty flags, so the view model is stored
 * but never pushed into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentVM;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentView;

public class FragmentUgcComponentBindingImpl extends FragmentUgcComponentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so hasPendingBindings reports work from the moment the object
   * exists.
   */
  private long mDirtyFlags = -1L;

  public FragmentUgcComponentBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit this binding sets; any nonzero value keeps hasPendingBindings true
      // until executeBindings resets it to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private FragmentUgcComponentBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.selravik.tortalio.ksa.view.ugc.view.UGCComponentView) bindings[0]
    );
    this.component.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false, telling the caller that this layout has no such
    // variable.
    if (184 == variableId) {
      setViewModel((com.selravik.tortalio.ksa.view.ugc.view.UGCComponentVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      com.selravik.tortalio.ksa.view.ugc.view.UGCComponentVM viewModel) {
    this.mViewModel = viewModel;
  }
}
