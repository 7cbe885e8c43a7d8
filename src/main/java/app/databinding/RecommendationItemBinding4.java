/*
 * Declares the shared shape of a recommendation item binding. It holds final references to the
 * card, image, label, container and animated-button views, all set once in the constructor. It
 * also declares protected holders for the item, listener, flags, component, view type, positions
 * and wishlist callback that a layout can bind. Concrete subclasses implement the abstract
 * setters, store each value in its matching field, and refresh the views from those fields. Code
 * that uses the binding reaches the views through the public fields and supplies data only through
 * the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

public abstract class RecommendationItemBinding4 extends ViewDataBinding {
  @NonNull

  public final AnimatedRoundedButtonView animatedButton;

  @NonNull
  public final CardView card;

  @NonNull

  public final ImageView productImage;

  @NonNull

  public final ImageView secondaryImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Protected, so subclasses read these values when binding views. They start as null until the
   * matching setter is called.
   */
  protected RetailItemCommunication retailItemCommunication;

  protected RecommendationListener clickListener;

  /**
   * Boxed Boolean and Integer types let these values stay null until set, unlike the primitives
   * false and 0.
   */
  protected Boolean showAddToCart;

  protected Boolean showOnlyImage;

  protected HomeScreenComponent homeComponent;

  protected RecommendationComponentView.ViewType viewType;

  protected Integer position;

  protected Integer viewPosition;

  protected RecommendationListener.WishlistCallback wishlistCallback;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable
   * registrations a subclass may hold. The view arguments must arrive in the same order as the
   * parameters, because each one is assigned to the field of the same position.
   */
  protected RecommendationItemBinding4(Object _bindingComponent, View _root,
      int _localFieldCount, AnimatedRoundedButtonView animatedButton, CardView card,
      ImageView productImage, ImageView secondaryImage, LinearLayout container,
      ConstraintLayout content, TextView nameLabel, TextView priceLabel, TextView statusLabel,
      TextView ratingLabel, TextView descriptionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedButton = animatedButton;
    this.card = card;
    this.productImage = productImage;
    this.secondaryImage = secondaryImage;
    this.container = container;
    this.content = content;
    this.nameLabel = nameLabel;
    this.priceLabel = priceLabel;
    this.statusLabel = statusLabel;
    this.ratingLabel = ratingLabel;
    this.descriptionLabel = descriptionLabel;
  }

  /**
   * Each setter is left to the subclass, which decides how storing the value marks the binding
   * dirty and triggers a rebind.
   */
  public abstract void setRetailItemCommunication(RetailItemCommunication retailItemCommunication);

  public abstract void setClickListener(RecommendationListener clickListener);

  public abstract void setShowAddToCart(Boolean showAddToCart);

  public abstract void setShowOnlyImage(Boolean showOnlyImage);

  public abstract void setHomeComponent(HomeScreenComponent homeComponent);

  public abstract void setViewType(RecommendationComponentView.ViewType viewType);

  public abstract void setPosition(Integer position);

  public abstract void setViewPosition(Integer viewPosition);

  public abstract void setWishlistCallback(RecommendationListener.WishlistCallback wishlistCallback);
}
