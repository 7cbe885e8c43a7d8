/*
 * Binds a collection point picker, a search field and a list, to a PickupViewModel by attaching
 * the view model's TextWatcher to the search field. The list is only passed to the base class and
 * nothing here binds it. Bit 0x1 marks a new view model and 0x2 a full rebind; either one makes
 * executeBindings fetch the watcher again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class SelectCollectionPointBottomSheetBindingImpl extends PickupFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {

    sViewsWithIds = new SparseIntArray();
    // Only the list has an id (slot 2); slot 1 is the search field and slot 0 the root.
    sViewsWithIds.put(R.id.collection_point_list, 2);
  }

  private final ConstraintLayout
      root;

  public SelectCollectionPointBottomSheetBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }

  private SelectCollectionPointBottomSheetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[2]);

    this.searchInput.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigned, not ORed, replacing the -1 start value so the first pass sees only 0x2.
            dirtyFlags = 0x2L;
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

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.garvatro.ui.fragments.pickup.PickupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.garvatro.ui.fragments.pickup.PickupViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a view model that later returns a different watcher is picked up
    // only after setViewModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.garvatro.ui.fragments.pickup.PickupViewModel viewModel = this.viewModel;
    android.text.TextWatcher viewModelCollectionPointWatcher = null;

    // Mask 0x3 matches both bits; with a null view model the watcher stays null and null is passed
    // to bindTextWatcher.
    if ((dirtyFlags & 0x3L) != 0) {


        if (viewModel != null) {
            // read viewModel.collectionPointWatcher
            viewModelCollectionPointWatcher = viewModel.getCollectionPointWatcher();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs on every setViewModel call, even when the same view model is set again.
        app.binding.errors.CheckoutViewBindings.bindTextWatcher(this.searchInput, viewModelCollectionPointWatcher);
    }
  }
  // dirty flag
  private long dirtyFlags = -1;
}
