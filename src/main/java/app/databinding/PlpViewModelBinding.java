/*
 * Binds a ProductListingViewModel to a layout with no exposed views. Subclasses implement
 * setViewplpModel, which is the only setter this class declares for it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;

public abstract class PlpViewModelBinding extends ViewDataBinding {
  @Bindable
  protected ProductListingViewModel mViewModel;

  protected PlpViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewplpModel(@Nullable ProductListingViewModel viewModel);
}
