/*
 * Abstract list-item binding holding eight text views fixed at construction and one retail child
 * item, mItem. The item is supplied through the abstract setItem, and the subclass implementation
 * decides how it reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommChild;

public abstract class ListItemSprChildStockViewBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView priceText;

  public final TextView ratingText;

  public final TextView descriptionText;

  public final TextView oldPriceText;

  public final TextView badgeText;

  public final TextView stockText;

  public final TextView availabilityText;

  protected RetailItemCommChild mItem;

  /**
   * The argument order must line up with the subclass's call. All eight parameters share the
   * TextView type, so a swap would compile but bind the wrong view.
   */
  protected ListItemSprChildStockViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView priceText, TextView ratingText, TextView descriptionText,
      TextView oldPriceText, TextView badgeText, TextView stockText, TextView availabilityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.descriptionText = descriptionText;
    this.oldPriceText = oldPriceText;
    this.badgeText = badgeText;
    this.stockText = stockText;
    this.availabilityText = availabilityText;
  }

  public abstract void setItem(RetailItemCommChild item);
}
