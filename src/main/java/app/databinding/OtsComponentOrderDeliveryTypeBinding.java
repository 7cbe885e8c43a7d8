/*
 * Abstract binding for an order row laid out in a ConstraintLayout. It holds a product image,
 * eight text views, a divider, a Space and a Barrier, all final and set once by the constructor.
 * The protected order field holds the Order variable for subclasses; this class declares no setter
 * or getter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;

public abstract class OtsComponentOrderDeliveryTypeBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ConstraintLayout rootLayout;

  public final ImageView productImage;

  public final Space spacer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView quantityText;

  public final TextView totalText;

  public final TextView discountText;

  public final TextView statusText;

  public final TextView dateText;

  public final View divider;

  protected Order order;

  /**
   * The views are taken by position, so a subclass must pass them in exactly this order; swapping
   * two TextView arguments still compiles but binds each field to the wrong view.
   */
  protected OtsComponentOrderDeliveryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout rootLayout, ImageView productImage,
      Space spacer, TextView titleText, TextView subtitleText,
      TextView priceText, TextView quantityText, TextView totalText, TextView discountText,
      TextView statusText, TextView dateText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.productImage = productImage;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.discountText = discountText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.divider = divider;
  }
}
