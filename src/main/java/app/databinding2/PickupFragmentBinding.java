/*
 * Abstract binding for a pickup screen, holding a RecyclerView of cities and a search
 * TextInputEditText. It also has a nullable PickupViewModel that this class never assigns.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PickupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView citiesList;

  @NonNull
  public final TextInputEditText searchInput;

  @Nullable
  protected PickupViewModel viewModel;

  /**
   * searchInput comes before citiesList in the parameters, the reverse of the field order.
   */
  protected PickupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchInput, RecyclerView citiesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesList = citiesList;
    this.searchInput = searchInput;
  }
}
