/*
 * Holds the views of a store-selection row: store, availability, delivery, pickup and home
 * layouts, status icons, two animated buttons, a swipe layout and many text views. It also has
 * seven bindable values covering a click listener, selection state, recommendation callbacks, the
 * retail item and its position. Only three of those values have setters declared here. The
 * constructor copies each view into a final field, so the fields stay fixed for the life of the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import app.listeners.RetailItemListener;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.tortalio.api.layout.TortalioSwipeLayout;

public abstract class StoreSelectionBinding extends ViewDataBinding {
  /**
   * Fields appear in the same order as the constructor parameters that fill them.
   */
  @NonNull
  public final LinearLayout storeInfoLayout;

  /**
   * Both action buttons are AnimatedRoundedButtonView rather than platform Buttons.
   */
  @NonNull
  public final AnimatedRoundedButtonView addToCartButton;

  @NonNull
  public final AnimatedRoundedButtonView clickCollectButton;

  @NonNull
  public final RelativeLayout storeContainer;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final LinearLayout availabilityLayout;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RelativeLayout shippingContainer;

  @NonNull
  public final RelativeLayout storeItemContainer;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TortalioSwipeLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView counterText;

  /**
   * The field keeps the spelling Listner, matching setClickListner.
   */
  @Bindable
  protected RetailItemListener mClickListner;

  /**
   * A primitive boolean, so it defaults to false; it is set by setIsStoreSelected.
   */
  @Bindable
  protected boolean mIsStoreSelected;

  /**
   * A boxed Boolean kept apart from mIsStoreSelected. It has no setter in this class and may be
   * null.
   */
  @Bindable
  protected Boolean mIsSelectedFlag;

  /**
   * Neither mItemModel nor mItemModelState has a setter declared in this class.
   */
  @Bindable
  protected RecommendationListener mItemModel;

  @Bindable
  protected RecommendationListener.WishlistCallback mItemModelState;

  @Bindable
  protected RetailItemCommunication mRetailItemComm;

  /**
   * A boxed Integer with no setter here; it stays null unless a subclass assigns it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Thirty-nine views arrive in field order. Because many share a type, passing them in a
   * different order would compile and silently bind the wrong views.
   */
  protected StoreSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout storeInfoLayout, AnimatedRoundedButtonView addToCartButton,
      AnimatedRoundedButtonView clickCollectButton, RelativeLayout storeContainer,
      ImageView storeIcon, ImageView pickupIcon, ImageView deliveryIcon, ImageView checkIcon,
      ImageView infoIcon, ImageView arrowIcon, ImageView closeIcon, ImageView warningIcon,
      RelativeLayout priceContainer, LinearLayout availabilityLayout,
      LinearLayout deliveryLayout, LinearLayout pickupLayout, LinearLayout homeLayout,
      LinearLayout bannerLayout, RelativeLayout shippingContainer,
      RelativeLayout storeItemContainer, RelativeLayout ratingContainer,
      RelativeLayout actionContainer, View divider, TortalioSwipeLayout swipeLayout,
      TextView titleText, TextView priceText, TextView subtitleText, TextView stockText,
      TextView deliveryText, TextView pickupText, TextView homeText, TextView storeNameText,
      TextView distanceText, TextView statusText, TextView quantityText, TextView timeText,
      TextView noteText, TextView linkText, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeInfoLayout = storeInfoLayout;
    this.addToCartButton = addToCartButton;
    this.clickCollectButton = clickCollectButton;
    this.storeContainer = storeContainer;
    this.storeIcon = storeIcon;
    this.pickupIcon = pickupIcon;
    this.deliveryIcon = deliveryIcon;
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.warningIcon = warningIcon;
    this.priceContainer = priceContainer;
    this.availabilityLayout = availabilityLayout;
    this.deliveryLayout = deliveryLayout;
    this.pickupLayout = pickupLayout;
    this.homeLayout = homeLayout;
    this.bannerLayout = bannerLayout;
    this.shippingContainer = shippingContainer;
    this.storeItemContainer = storeItemContainer;
    this.ratingContainer = ratingContainer;
    this.actionContainer = actionContainer;
    this.divider = divider;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.stockText = stockText;
    this.deliveryText = deliveryText;
    this.pickupText = pickupText;
    this.homeText = homeText;
    this.storeNameText = storeNameText;
    this.distanceText = distanceText;
    this.statusText = statusText;
    this.quantityText = quantityText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.linkText = linkText;
    this.counterText = counterText;
  }

  public abstract void setClickListner(@Nullable RetailItemListener clickListner);

  /**
   * Takes a primitive boolean, so unlike the Boolean flag it can never be set to null.
   */
  public abstract void setIsStoreSelected(boolean isSelected);

  public abstract void setRetailItemComm(@Nullable RetailItemCommunication retailItemComm);
}
