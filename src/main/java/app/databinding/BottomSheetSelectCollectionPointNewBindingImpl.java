/*
 * Binds a bottom sheet whose search input gets a text watcher from a ClickNCollectVM view model.
 * setViewModel stores the model and marks bit 0x1 dirty, and invalidateAll marks bit 0x2. Either
 * bit makes executeBindings read the watcher and pass it to CheckoutViewBindings.bindTextWatcher.
 * The recycler view is only looked up by id and gets no bound value. Dirty bits are read and
 * cleared under the binding's lock, so a setter call that races a pass is handled in the next
 * pass.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.errors.CheckoutViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;
import com.selravik.ksa.tortalio.R;

public class BottomSheetSelectCollectionPointNewBindingImpl extends BottomSheetSelectCollectionPointNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the recycler's id in slot 2 of the bindings array, so mapBindings finds it even though
    // no expression binds it.
    sViewsWithIds.put(R.id.rv_collection_point, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x2.
   */
  private long dirtyFlags = -1L;

  public BottomSheetSelectCollectionPointNewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: 0 is the root layout, 1 is the search input and 2 is the recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private BottomSheetSelectCollectionPointNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[1]
        , (RecyclerView) bindings[2]
        );
    // The tags were only needed to locate views for mapBindings; they are reset once the views are
    // held in fields.
    this.searchInput.setTag(null);
    this.rootLayout =  (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped. Nothing is lost, because
            // executeBindings tests the mask 0x3 and 0x2 alone already matches it.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 184 belongs to this layout. Any other id returns false, so the caller can tell the
    // variable was not taken.
    if (184 == variableId) {
      setViewModel((ClickNCollectVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ClickNCollectVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding first, then schedules a rebind instead of running it
    // immediately.
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the flags and clears them under the lock. A setter running concurrently
    // then sets bits for the next pass instead of having them wiped after it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field viewModel
    ClickNCollectVM viewModel = this.mViewModel;

    TextWatcher viewModelGetCollectionPointWatcher = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With no view model the watcher stays null, and null is what gets passed to
        // bindTextWatcher.
        if (viewModel != null) {
          // read viewModel.getCollectionPointWatcher()
          viewModelGetCollectionPointWatcher = viewModel.getCollectionPointWatcher();
        }
    }
    // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
    // watcher is bound again.
    if ((dirtyFlags & 0x3L) != 0) {

      CheckoutViewBindings.bindTextWatcher(this.searchInput, viewModelGetCollectionPointWatcher);
    }
  }

  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
