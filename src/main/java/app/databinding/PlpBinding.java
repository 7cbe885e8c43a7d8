/*
 * Abstract binding base for a product listing layout with no view references. It holds a
 * ProductListingViewModel field and declares an abstract setter for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;

public abstract class PlpBinding extends ViewDataBinding {
  protected ProductListingViewModel mPlpModel;

  protected PlpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewplpModel(ProductListingViewModel productListingViewModel);
}
