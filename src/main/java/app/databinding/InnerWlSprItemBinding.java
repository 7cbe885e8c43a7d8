/*
 * Holds final references to the views of an item row, including a swipe layout, price and cart
 * containers, texts and an image, and one nullable item variable with a declared setter, setItem.
 * Every view arrives once through the constructor in its parameter order and is stored without
 * change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommChild;
import com.tortalio.api.layout.TortalioSwipeLayout;

public abstract class InnerWlSprItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TortalioSwipeLayout swipeLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView stockText;

  /**
   * Unlike the view fields, this one is protected, not final, and may be null, so code reading it
   * must check for null.
   */
  @Nullable
  protected RetailItemCommChild item;

  @NonNull
  public final RelativeLayout cartContainer;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView articleNumberText;

  /**
   * Each parameter fills the field of the same name, but callers must still keep this exact order:
   * six TextView arguments sit in a row, and swapping two of them compiles without error.
   */
  protected InnerWlSprItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout, final ImageView productImage,
      final RelativeLayout cartContainer, final RelativeLayout priceContainer,
      final View divider, final TortalioSwipeLayout swipeLayout, final TextView nameText,
      final TextView descriptionText, final TextView priceText, final TextView oldPriceText,
      final TextView quantityText, final TextView stockText, final LinearLayout infoContainer,
      final TextView deleteText, final TextView articleNumberText) {
    // The parent constructor must receive the binding component, root and local field count before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.productImage = productImage;
    this.cartContainer = cartContainer;
    this.priceContainer = priceContainer;
    this.divider = divider;
    this.swipeLayout = swipeLayout;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.quantityText = quantityText;
    this.stockText = stockText;
    this.infoContainer = infoContainer;
    this.deleteText = deleteText;
    this.articleNumberText = articleNumberText;
  }

  public abstract void setItem(@Nullable RetailItemCommChild item);
}
