/*
 * Abstract binding for an order line. Twelve views are fixed at construction, and two variables,
 * an order and a product, are supplied through abstract setters that a subclass implements. The
 * views are exposed as public final fields so callers can reach them directly, while mOrder and
 * mProduct stay protected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;
import com.selravik.checkout.Product;

public abstract class OrderProductBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final ImageView imageView;

  public final TextView quantityText;

  public final TextView totalText;

  public final TextView statusText;

  public final LinearLayout container;

  protected Order mOrder;

  protected Product mProduct;

  /**
   * Seven TextView parameters sit among views of other types, and divider is a plain View.
   * Same-typed arguments can be exchanged without a compile error, so the subclass must pass them
   * in exactly this order.
   */
  protected OrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, TextView titleText, TextView subtitleText, View divider, TextView priceText,
      TextView oldPriceText, TextView discountText, ImageView imageView, TextView quantityText,
      TextView totalText, TextView statusText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.imageView = imageView;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.container = container;
  }

  public abstract void setOrder(Order order);

  public abstract void setProduct(Product product);
}
