/*
 * Concrete binding for a settings-switch layout that binds no variables: it maps five views into
 * the parent's fields and sets nothing on them afterwards. pendingFlags is guarded by
 * synchronized(this). executeBindings only clears it, so the flag just records whether a rebind
 * was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class StoreWishlistBinding extends SettingsSwitchBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
   * mapBindings is asked for five slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_instore_root, 1);
    sViewsWithIds.put(R.id.tv_collect_title, 2);
    sViewsWithIds.put(R.id.tvStoreName, 3);
    sViewsWithIds.put(R.id.wishlistMode, 4);
  }

  private long pendingFlags = -1L;

  public StoreWishlistBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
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
        pendingFlags = 1L;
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
  public boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  private  StoreWishlistBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 to 4 follow sViewsWithIds, so reordering the static map would cast the wrong view
    // here, for example a TextView into the Switch slot.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Switch) bindings[4]
        );
    this.settingsRelativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
