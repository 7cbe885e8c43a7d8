package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the product card placeholder shown while a recommendation list loads: the card, its
 * image, name row, details block and price. It has no variables.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final ConstraintLayout productDetails;

  @NonNull
  public final View tvProductPrice;

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivProduct, LinearLayout llProductName,
      ConstraintLayout productDetails, View tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivProduct = ivProduct;
    this.llProductName = llProductName;
    this.productDetails = productDetails;
    this.tvProductPrice = tvProductPrice;
  }
}
