/*
 * Binds a layout whose root RelativeLayout holds two TextViews, with no bound variables and no
 * observed fields. The constructor resolves the views by slot index through mapBindings, clears
 * the root's tag, ties the root to this binding and marks it dirty. executeBindings then only
 * clears that flag, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class CollectItemBinding extends CollectItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, found without an id; the two ids fill slots 1 and 2, which the
    // constructor hands to the base class as its TextViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_collect_title, 1);
    sViewsWithIds.put(R.id.tvItemCollected, 2);
  }

  // views
  private final RelativeLayout collectRoot;

  // dirty flag
  private  long dirtyFlags = -1L;

  public CollectItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Count 3 covers the root plus the two id-mapped TextViews.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CollectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.collectRoot = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared first; setRootTag then links the root view back to this binding.
    this.collectRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is the only bit used; hasPendingBindings reports true until executeBindings resets it
      // to zero.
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports any id as set while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
