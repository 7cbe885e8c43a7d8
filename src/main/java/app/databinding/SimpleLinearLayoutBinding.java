/*
 * Binding for a bare LinearLayout with no variables, no observables and no child views mapped.
 * executeBindings only clears the single invalidate bit 0x1, so hasPendingBindings turns false
 * after one pass and nothing on screen changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearLayoutBinding extends PlaceholderBinding3 {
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
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public SimpleLinearLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 1 slot, the root LinearLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));

  }

  private SimpleLinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0);
    this.rootLayout =  (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only flag; it keeps a pass pending until executeBindings clears it.
            dirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared under the same lock the other methods use to read them.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
