/*
 * Maps the root, a ShimmerLayout and a title TextView into a three-slot array and hands the two
 * child views to the superclass. It has no variables, so setVariable rejects every id, and each
 * binding pass only clears the dirty flag that invalidateAll sets from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.ShimmerLayout;

/**
 * Binding of R.layout.list_item_filter_chip_loading: a shimmering chip placeholder shown while
 * the filter chips load.
 */
public class ShimmerTitleBindingImpl extends ShimmerTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_layout, 1);
    sViewsWithIds.put(R.id.title_view, 2);
  }

  /**
   * Starts at all ones so the binding counts as pending even before the constructor's
   * invalidateAll replaces it with 0x1.
   */
  private long dirtyFlags = -1L;

  public ShimmerTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views: 0 is the root, then by id 1 shimmer_layout, 2 title_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShimmerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShimmerLayout) bindings[1]
        , (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so any attempt to set a variable is reported as not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      // Clearing under the lock makes hasPendingBindings false once this pass has taken the flag.
      dirtyFlags = 0L;
    }
    // The placeholder binds no variable.
  }
}
