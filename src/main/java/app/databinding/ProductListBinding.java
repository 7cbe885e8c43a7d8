/*
 * Binds a product list screen that includes two child layouts, error_view and load_more_view, next
 * to recycler views, a filter bar, a progress bar and text views. The binding has no variables of
 * its own. Its job is to keep the two included bindings, contentSection and filterBar, in step
 * with itself by forwarding invalidation, pending checks, execution and the lifecycle owner to
 * both. It also receives their change reports as local fields 0 and 1 and marks itself dirty when
 * either reports one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;

public class ProductListBinding extends ListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // 12 slots: the root FrameLayout at 0, a RelativeLayout at 1, the two includes at 2 and 3, and
    // eight id'd views at 4 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The first argument is the slot of the view that contains the include; the arrays give the
    // include's own slot and layout. For example, error_view sits inside slot 0 and is stored at
    // slot 3.
    sIncludes.setIncludes(0, new String[]{"error_view"},
        new int[]{3}, new int[]{R.layout.error_view});
    sIncludes.setIncludes(1, new String[]{"load_more_view"},
        new int[]{2}, new int[]{R.layout.load_more_view});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rv_chapter, 4);
    sViewsWithIds.put(R.id.rv_filter, 5);
    sViewsWithIds.put(R.id.iv_filter, 6);
    sViewsWithIds.put(R.id.view_divider, 7);
    sViewsWithIds.put(R.id.tv_clear, 8);
    sViewsWithIds.put(R.id.tv_product_showing, 9);
    sViewsWithIds.put(R.id.rv_product, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
  }

  private final android.widget.FrameLayout mboundView0;

  private final android.widget.RelativeLayout mboundView1;

  private long mDirtyFlags = -1L;

  public ProductListBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work while either included binding is dirty, so callers
    // see the state of the whole screen.
    if (contentSection.hasPendingBindings()) {
      return true;
    }
    if (filterBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is this binding's own bit; 0x1 and 0x2 are set when the included bindings report
      // changes.
      mDirtyFlags = 0x4L;
    }
    contentSection.invalidateAll();
    filterBar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only ids 0 and 1 exist, matching the local field count of 2 given to the parent; any other
    // id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0:
        return onErrorViewChanged((ProgressBarBinding) object,
            fieldId);
      case 1:
        return onLoadMoreViewChanged((ActionCardBinding) object,
            fieldId);
    }
    return false;
  }

  private boolean onErrorViewChanged(
      ProgressBarBinding errorView, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, a change of the whole object, marks this binding dirty; notices for single
      // properties are ignored.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onLoadMoreViewChanged(
      ActionCardBinding loadMoreView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The children run even though this binding sets no view itself, so included views stay
    // current whenever the parent executes.
    ViewDataBinding.executeBindingsOn(contentSection);
    ViewDataBinding.executeBindingsOn(filterBar);
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The children get the same owner, so any LiveData they observe follows this screen's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    contentSection.setLifecycleOwner(lifecycleOwner);
    filterBar.setLifecycleOwner(lifecycleOwner);
  }

  private ProductListBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 2 is the local field count, one per included binding.
    super(bindingComponent, root, 2,
        (ActionCardBinding) bindings[3],
        (android.widget.ImageView) bindings[6],
        (ProgressBarBinding) bindings[2],
        (android.widget.ProgressBar) bindings[11],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.RelativeLayout) bindings[5],
        (androidx.recyclerview.widget.RecyclerView) bindings[10],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.view.View) bindings[7]
    );
    // Registers both includes as children so that their changes come back through onFieldChange.
    setContainedBinding(this.filterBar);
    setContainedBinding(this.contentSection);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
