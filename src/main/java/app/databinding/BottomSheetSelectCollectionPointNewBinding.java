/*
 * Holds the search input and results list of a collection-point bottom sheet, together with the
 * ClickNCollectVM they bind to, and leaves the binding logic to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;

public abstract class BottomSheetSelectCollectionPointNewBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * No setter is declared in this class, so subclasses must supply the way to assign it.
   */
  @Bindable
  protected ClickNCollectVM mViewModel;

  /**
   * Both views are stored in final fields and cannot change after construction.
   */
  protected BottomSheetSelectCollectionPointNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchInput, RecyclerView resultsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.resultsList = resultsList;
  }
}
