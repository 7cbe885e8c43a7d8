/*
 * Abstract binding for a product detail layout. It holds brand, name, price and rating text views,
 * an image, and left and right containers, plus two nullable model slots: a Product and a
 * RetailItemCommunication. The constructor stores the views. Subclasses must implement both
 * setters, while the getters here return the protected fields, which are null until something
 * assigns them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

public abstract class ProductDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView brandText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout rightContainer;

  @Nullable
  protected Product productModel;

  @Nullable
  protected RetailItemCommunication retailDataModel;

  /**
   * The parameter order is brand, name, image, price, rating, left, right, which differs from the
   * field order. Four TextView arguments can be swapped without a compile error.
   */
  protected ProductDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandText, TextView nameText, ImageView imageView, TextView priceText,
      TextView ratingText, LinearLayout leftContainer, LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandText = brandText;
    this.imageView = imageView;
    this.leftContainer = leftContainer;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.rightContainer = rightContainer;
  }

  /**
   * Declared abstract, so each subclass decides how a new model is stored and bound.
   */
  public abstract void setProductModel(@Nullable Product productModel);

  public abstract void setRetailDataModel(@Nullable RetailItemCommunication retailDataModel);

  public Product getProductModel() {
    return productModel;
  }

  public RetailItemCommunication getRetailDataModel() {
    return retailDataModel;
  }
}
