/*
 * Abstract data-binding base for a layout with a chip group and three text views, which it exposes
 * as final fields. Its three abstract setters are left to a concrete subclass, and the protected
 * m-prefixed fields hold the bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.selravik.shared.browse.model.ProductModel;

public abstract class ChipGroupBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  protected String mSearchText;

  protected TextView mProductListPageTitle;

  protected ProductModel mProductModel;

  /**
   * Passes the binding component, root view and local field count straight to ViewDataBinding,
   * then keeps the four child views it was given.
   */
  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, TextView firstTextView, TextView secondTextView,
      TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public abstract void setSearchText(@Nullable String searchText);

  public abstract void setProductListPageTitle(@Nullable TextView productListPageTitle);

  public abstract void setProductModel(@Nullable ProductModel productModel);
}
