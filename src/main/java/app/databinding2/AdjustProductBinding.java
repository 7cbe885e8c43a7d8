/*
 * Declares the abstract binding for the adjust-product layout, holding the icon, title and
 * description views that a subclass passes in, and the delivery stock view model that the subclass
 * reads when a click arrives.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class AdjustProductBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView descriptionText;

  protected DeliveryStockViewModel mViewModel;

  protected AdjustProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
