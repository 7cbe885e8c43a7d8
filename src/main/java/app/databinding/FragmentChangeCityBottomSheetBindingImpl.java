package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

/**
 * Binding of R.layout.fragment_change_city_bottom_sheet (ChangeCityBottomSheetFragment): the city
 * and district fields and the confirm button. The layout has no container or title texts, so those
 * fields stay null; the fragment reaches only the three views it holds.
 */
public class FragmentChangeCityBottomSheetBindingImpl extends FragmentChangeCityBottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submitButton, 1);
    sViewsWithIds.put(R.id.searchInput, 2);
    sViewsWithIds.put(R.id.quantityInput, 3);
  }

  private long dirtyFlags = -1L;

  public FragmentChangeCityBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 views: 0 is the root, then by id 1 submitButton, 2 searchInput, 3 quantityInput.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentChangeCityBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , null
        , (Button) bindings[1]
        , (TextInputEditText) bindings[2]
        , (TextInputEditText) bindings[3]
        , null
        , null
        , null);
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
    // 184 is the id ChangeCityBottomSheetFragment returns from getBindingVariable for its view model.
    if (184 == variableId) {
      setViewModel((ProductDetailHomeVM) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable ProductDetailHomeVM viewModel) {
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
    // No view is bound to an expression: the fragment fills the fields and sets their clicks.
  }
}
