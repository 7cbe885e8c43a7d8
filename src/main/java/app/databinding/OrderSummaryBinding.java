/*
 * Abstract data-binding holder for an order summary row with a constraint layout and an image. It
 * keeps a bindable Order field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;

public abstract class OrderSummaryBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final ImageView orderImage;

  /**
   * No setter for this field is declared here.
   */
  @Bindable
  protected Order order;

  protected OrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout orderLayout, ImageView orderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderLayout = orderLayout;
    this.orderImage = orderImage;
  }
}
