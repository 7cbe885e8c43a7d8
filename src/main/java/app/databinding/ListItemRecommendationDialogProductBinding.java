/*
 * Abstract binding for one product card in a recommendation dialog. It holds image, name, price,
 * stock, variant and variant-count views, an add-to-bag button and the card layout. Five of its
 * seven variables have abstract setters for a subclass to implement; mInCart and mViewType have
 * none here. Every view reference is assigned once in the constructor, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import app.click.WishlistDialogListener;

public abstract class ListItemRecommendationDialogProductBinding extends ViewDataBinding {
  /**
   * Boxed, like mShowOutgoingAnimation, so either may be null, unlike a primitive boolean.
   */
  protected Boolean mInCart;

  protected WishlistDialogListener.Marker mAddToBagCallback;

  protected WishlistDialogListener mClickHandler;

  /**
   * Filled through setPosition, not a setter named after the field.
   */
  protected Integer mItemPosition;

  protected RetailItemCommunication mRetailItemCommunication;

  protected Boolean mShowOutgoingAnimation;

  protected RecommendationComponentView.ViewType mViewType;

  public final AnimatedRoundedButtonView addToBagButton;

  public final ConstraintLayout bindingLayout;

  public final ImageView bindingRecommendationImage;

  public final TextView bindingRecommendationName;

  public final TextView bindingRecommendationPrice;

  public final TextView bindingRecommendationStock;

  public final TextView bindingRecommendationVariant;

  public final TextView bindingRecommendationVariantCount;

  /**
   * Five TextView parameters sit side by side, so a caller that swaps two still compiles but binds
   * each to the wrong view.
   */
  protected ListItemRecommendationDialogProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedRoundedButtonView addToBagButton, ConstraintLayout bindingLayout,
      ImageView bindingRecommendationImage, TextView bindingRecommendationName,
      TextView bindingRecommendationPrice, TextView bindingRecommendationStock,
      TextView bindingRecommendationVariant, TextView bindingRecommendationVariantCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBagButton = addToBagButton;
    this.bindingLayout = bindingLayout;
    this.bindingRecommendationImage = bindingRecommendationImage;
    this.bindingRecommendationName = bindingRecommendationName;
    this.bindingRecommendationPrice = bindingRecommendationPrice;
    this.bindingRecommendationStock = bindingRecommendationStock;
    this.bindingRecommendationVariant = bindingRecommendationVariant;
    this.bindingRecommendationVariantCount = bindingRecommendationVariantCount;
  }

  public abstract void setAddToBagCallback(WishlistDialogListener.Marker addToBagCallback);

  public abstract void setClickListener(WishlistDialogListener clickListener);

  public abstract void setPosition(Integer position);

  public abstract void setRetailItemCommunication(
      RetailItemCommunication retailItemCommunication);

  public abstract void setShowOutgoingAnimation(Boolean showOutgoingAnimation);
}
