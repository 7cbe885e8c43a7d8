/*
 * Declares the base binding for a delivery address screen: two guidelines, a scroll container and
 * the binding of an included summary layout, plus a view model set through the abstract setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

public abstract class DeliveryAddressFragmentBinding extends ViewDataBinding {

  /**
   * Stored by subclass implementations of setViewModel; this class reads it nowhere.
   */
  protected DeliveryAddressViewModel viewModel;
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  /**
   * Typed as PriceDetailsBinding: this is the binding of an included layout, not a view.
   */
  public final PriceDetailsBinding summaryBinding;
  public final ScrollView scrollContainer;

  /**
   * Stores each argument in its final field, with the included layout's binding kept as an object
   * rather than a view.
   */
  protected DeliveryAddressFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline startGuideline, Guideline endGuideline,
      PriceDetailsBinding summaryBinding, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.summaryBinding = summaryBinding;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setViewModel(DeliveryAddressViewModel ViewModel);
}
