/*
 * Holds the views of a recommendation product card, among them an image, texts, a rating bar, a
 * wishlist icon and quantity and animated buttons. It also holds ten nullable variables for the
 * card: two listeners, a home component, a RetailItemCommunication, two position values, a view
 * type and three display flags. The views are fixed at construction in parameter order, and each
 * variable has an abstract setter declared at the end of the class.
 */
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

public abstract class RecommendationItemBinding5 extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout rightContainer;

  @Nullable
  protected RecommendationListener mClickListener;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * A nested type of RecommendationListener, held apart from mClickListener and set by its own
   * setter.
   */
  @Nullable
  protected RecommendationListener.WishlistCallback mWishlistCallback;

  @NonNull
  public final AnimatedRoundedButtonView animatedButton;

  /**
   * The three Boolean flags are boxed and may be null, so a reader that unboxes one without a null
   * check throws NullPointerException.
   */
  @Nullable
  protected Boolean mIsShowTimeFrame;

  @NonNull
  public final TextView newLabelText;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView regularPriceText;

  @NonNull
  public final QuantityButtonView quantityButton;

  /**
   * There are two separate position values, mViewPosition and mPosition, each with its own setter;
   * this class does not keep them in step.
   */
  @Nullable
  protected Integer mViewPosition;

  @Nullable
  protected HomeScreenComponent mHomeComponent;

  @Nullable
  protected RetailItemCommunication mRetailItemCommunication;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final ImageView wishlistIcon;

  @Nullable
  protected Boolean mShowOnlyImage;

  /**
   * Null when no view type is set; a switch on a null enum value throws NullPointerException.
   */
  @Nullable
  protected RecommendationComponentView.ViewType mViewType;

  @Nullable
  protected Boolean mShowAddToCart;

  @NonNull
  public final TextView timeFrameText;

  @Nullable
  protected Integer mPosition;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView totalReviewsText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView previousPriceText;

  /**
   * Arguments are assigned in order, and seven TextView parameters sit together at the end, so a
   * swap among them compiles and puts the wrong text in a field.
   */
  protected RecommendationItemBinding5(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AnimatedRoundedButtonView animatedButton,
      final QuantityButtonView quantityButton, final ImageView productImage,
      final ImageView wishlistIcon, final LinearLayout leftContainer,
      final LinearLayout rightContainer, final ConstraintLayout productLayout,
      final RatingBar ratingBar, final TextView productNameText, final TextView descriptionText,
      final TextView regularPriceText, final TextView previousPriceText, final TextView newLabelText,
      final TextView timeFrameText, final TextView totalReviewsText) {
    // The parent constructor runs before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedButton = animatedButton;
    this.quantityButton = quantityButton;
    this.productImage = productImage;
    this.wishlistIcon = wishlistIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.productLayout = productLayout;
    this.ratingBar = ratingBar;
    this.productNameText = productNameText;
    this.descriptionText = descriptionText;
    this.regularPriceText = regularPriceText;
    this.previousPriceText = previousPriceText;
    this.newLabelText = newLabelText;
    this.timeFrameText = timeFrameText;
    this.totalReviewsText = totalReviewsText;
  }

  /**
   * Every setter takes a nullable argument, so null is a legal value for each variable.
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
