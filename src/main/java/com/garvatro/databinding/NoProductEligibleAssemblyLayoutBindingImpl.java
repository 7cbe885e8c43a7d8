package com.garvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.no_product_eligible_assembly_layout: the notice that no product of the order takes assembly; CheckoutViewBindings may replace its title.
 * The view model the code sets (BR.viewModel) is held; no view of the layout reads it.
 */
public class NoProductEligibleAssemblyLayoutBindingImpl extends NoProductEligibleAssemblyLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.assembly_title_text, 1);
  }

  private long dirtyFlags = -1L;

  @Nullable
  private Object viewModel;

  public NoProductEligibleAssemblyLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 views: 0 is the root, then by id 1 assembly_title_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NoProductEligibleAssemblyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]);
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
    // 184 is BR.viewModel.
    if (184 == variableId) {
      this.viewModel = variable;
      return true;
    }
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
      dirtyFlags = 0L;
    }
    // No view is bound to an expression: the checkout code writes the text itself.
  }
}
