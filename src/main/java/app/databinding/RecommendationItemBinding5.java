package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import app.click.RecommendationListener;

/**
 * Base binding for a recommendation item with ten variables, each set through its own abstract
 * setter below.
 */
public abstract class RecommendationItemBinding5 extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * clickListener and wishlistCallback are independent. Setting one leaves the other null.
   */
  @Nullable
  protected RecommendationListener clickListener;

  @NonNull
  public final LinearLayout leftContainer;

  @Nullable
  protected RecommendationListener.WishlistCallback wishlistCallback;

  @NonNull
  public final AnimatedRoundedButtonView animatedButton;

  /**
   * The Boolean and Integer variables are boxed, so each can be null as well as false or zero. All
   * start null.
   */
  @Nullable
  protected Boolean isShowTimeFrame;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final QuantityButtonView quantityButton;

  /**
   * viewPosition and position are separate variables with separate setters.
   */
  @Nullable
  protected Integer viewPosition;

  @Nullable
  protected HomeScreenComponent homeComponent;

  @Nullable
  protected RetailItemCommunication retailItemCommunication;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView secondaryImage;

  @Nullable
  protected Boolean showOnlyImage;

  @Nullable
  protected RecommendationComponentView.ViewType viewType;

  @Nullable
  protected Boolean showAddToCart;

  @NonNull
  public final TextView stockText;

  @Nullable
  protected Integer position;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView oldPriceText;

  /**
   * Fifteen views follow the three common arguments, in an order that differs from the field order
   * above. Seven TextViews, two ImageViews and two LinearLayouts share types, so passing them out
   * of order compiles but binds the wrong views.
   */
  protected RecommendationItemBinding5(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AnimatedRoundedButtonView animatedButton,
      final QuantityButtonView quantityButton, final ImageView productImage,
      final ImageView secondaryImage, final LinearLayout leftContainer,
      final LinearLayout rightContainer, final ConstraintLayout rootLayout,
      final RatingBar ratingBar, final TextView nameText, final TextView brandText,
      final TextView priceText, final TextView oldPriceText, final TextView discountText,
      final TextView stockText, final TextView deliveryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedButton = animatedButton;
    this.quantityButton = quantityButton;
    this.productImage = productImage;
    this.secondaryImage = secondaryImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.rootLayout = rootLayout;
    this.ratingBar = ratingBar;
    this.nameText = nameText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.stockText = stockText;
    this.deliveryText = deliveryText;
  }

  /**
   * Accepts null, like every setter here.
   */
  public abstract void setClickListener(@Nullable RecommendationListener clickListener);

  public abstract void setWishlistCallback(
      @Nullable RecommendationListener.WishlistCallback wishlistCallback);

  public abstract void setIsShowTimeFrame(@Nullable Boolean isShowTimeFrame);

  public abstract void setViewPosition(@Nullable Integer viewPosition);

  public abstract void setHomeComponent(@Nullable HomeScreenComponent homeComponent);

  public abstract void setRetailItemCommunication(
      @Nullable RetailItemCommunication retailItemCommunication);

  public abstract void setShowOnlyImage(@Nullable Boolean showOnlyImage);

  public abstract void setViewType(@Nullable RecommendationComponentView.ViewType viewType);

  public abstract void setShowAddToCart(@Nullable Boolean showAddToCart);

  public abstract void setPosition(@Nullable Integer position);
}
