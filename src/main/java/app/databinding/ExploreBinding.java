/*
 * Holds typed references to the views of an explore screen: a scroll view, recycler views for
 * products and rooms, a recommendation component, banner images and heading texts. It also carries
 * six bindable variables, a view model and five click listeners, for the layout's expressions to
 * read. Five abstract nullable setters cover the listeners and are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.view.explore.ExploreProductsVM;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import app.click.RecommendationListener;
import app.homescreen.listener.HomeScreenClickListener;
import catalog.callbacks.HomeScreenListener;

public abstract class ExploreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecommendationComponentView recommendationView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView roomsImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final RecyclerView roomsRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView productsText;

  @NonNull
  public final TextView roomsText;

  @NonNull
  public final TextView seeMoreText;

  /**
   * These protected variables are read by the implementing subclass when it evaluates the layout's
   * expressions. None is final, so each can be replaced after construction.
   */
  @Bindable
  protected ExploreProductsVM mViewModel;

  @Bindable
  protected HomeScreenListener.ProductsCatalogBannerListener mProductsBannerClickListener;

  @Bindable
  protected HomeScreenListener.RoomsCatalogBannerListener mRoomsBannerClickListener;

  @Bindable
  protected HomeScreenClickListener.SeeMoreClickListener mSeeMoreClickListener;

  @Bindable
  protected RecommendationListener mRecommendationClickListener;

  @Bindable
  protected HomeScreenListener mExploreClickListener;

  /**
   * All thirteen views are passed in already located and stored once. _localFieldCount is
   * forwarded to ViewDataBinding unchanged.
   */
  protected ExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout,
      RecommendationComponentView recommendationView, ImageView bannerImage, ImageView roomsImage,
      NestedScrollView scrollView, RecyclerView productsRecycler, RecyclerView roomsRecycler,
      TextView titleText, TextView subtitleText, TextView productsText, TextView roomsText,
      TextView seeMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recommendationView = recommendationView;
    this.bannerImage = bannerImage;
    this.roomsImage = roomsImage;
    this.scrollView = scrollView;
    this.productsRecycler = productsRecycler;
    this.roomsRecycler = roomsRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.productsText = productsText;
    this.roomsText = roomsText;
    this.seeMoreText = seeMoreText;
  }

  /**
   * Each listener setter accepts null. By type, this one matches mProductsBannerClickListener, and
   * the setter after it matches mRoomsBannerClickListener.
   */
  public abstract void setProductsCatalogBannerClickListener(
      @Nullable HomeScreenListener.ProductsCatalogBannerListener productsBannerClickListener);

  public abstract void setRoomsCatalogBannerClickListener(
      @Nullable HomeScreenListener.RoomsCatalogBannerListener roomsBannerClickListener);

  public abstract void setSeeMoreClickListener(
      @Nullable HomeScreenClickListener.SeeMoreClickListener seeMoreClickListener);

  public abstract void setRecommendationClickListener(
      @Nullable RecommendationListener recommendationClickListener);

  /**
   * Takes the same HomeScreenListener type that mExploreClickListener holds.
   */
  public abstract void setExploreProductsClickListener(@Nullable HomeScreenListener exploreClickListener);
}
