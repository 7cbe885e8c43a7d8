/*
 * Holds seven TextViews named for a product's title, brand, prices, rating, reviews and badge,
 * plus a product variable set through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommChild;

public abstract class ProductDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView badgeText;

  protected ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvProductTitle, TextView tvBrandTitle, TextView tvProductPrice,
      TextView tvOldPrice, TextView tvRating, TextView tvReviewCount, TextView tvBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    // All seven arguments are TextViews, so only their order decides which view lands in which
    // field; for example, swapping tvProductPrice and tvOldPrice compiles and binds each field to
    // the other's view.
    this.titleText = tvProductTitle;
    this.brandText = tvBrandTitle;
    this.priceText = tvProductPrice;
    this.oldPriceText = tvOldPrice;
    this.ratingText = tvRating;
    this.reviewText = tvReviewCount;
    this.badgeText = tvBadge;
  }

  public abstract void setProduct(@Nullable RetailItemCommChild product);

  /**
   * Starts null.
   */
  @Nullable
  protected RetailItemCommChild mProduct;
}
