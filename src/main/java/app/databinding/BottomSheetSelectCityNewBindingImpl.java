package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;

/**
 * Binding of R.layout.bottom_sheet_select_city_new (SelectCityBottomSheet): the city search field
 * and the city list, which the sheet fills from its view model.
 */
public class BottomSheetSelectCityNewBindingImpl extends BottomSheetSelectCityNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_input, 1);
    sViewsWithIds.put(R.id.store_list, 2);
  }

  private long dirtyFlags = -1L;

  public BottomSheetSelectCityNewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views: 0 is the root, then by id 1 search_input, 2 store_list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BottomSheetSelectCityNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[1]
        , (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x2L;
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
    // 184 is the id SelectCityBottomSheet returns from getBindingVariable for its view model.
    if (184 == variableId) {
      setViewModel((ClickNCollectVM) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable ClickNCollectVM viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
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
    // No view is bound to an expression: the sheet fills the city list and handles the search key.
  }
}
