/*
 * Binds a shimmer loading placeholder for a catalog item: a ShimmerLayout root, plus an image view
 * and a name view located by id. It has no variables and no observables, so executeBindings only
 * clears the dirty flags and binding never changes a view. The single bit 0x1 exists only so
 * hasPendingBindings reports true until the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;
import com.selravik.ksa.tortalio.R;

public class ShimmerCatalogBinding extends ListItemVisualCatalogBannerLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_catalog_image, 1);
    // Slots 1 and 2 are filled by id because neither view has a binding expression.
    sViewsWithIds.put(R.id.tv_catalog_name, 2);
  }

  private long dirtyFlags = -1L;

  public ShimmerCatalogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: 0 is the shimmer root, 1 the image and 2 the name. The root also becomes the
    // superclass's shimmerLayout field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private ShimmerCatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ShimmerLayout) bindings[0]
        , (View) bindings[2]
        );
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only flag; it just marks a pass as pending.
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
    // No snapshot is taken because no bit is tested; clearing is enough to end the pending state.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
