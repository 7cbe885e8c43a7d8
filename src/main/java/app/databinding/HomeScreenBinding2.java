/*
 * Abstract binding for the home screen layout: a ScrollView, a RelativeLayout, five LinearLayouts
 * and two included bindings, all held in final fields that the constructor assigns once from its
 * arguments in the order they are declared. The protected fields hold the variables: view model,
 * callback, listeners, component, a UiUtil and a visibility flag. Subclasses store these through
 * the abstract setters. Getters are declared only for the view model, the callback and the
 * container click listener. Two further accessors expose existing fields under other names, so
 * callers using either name reach the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import app.homescreen.listener.HomeScreenCallback;
import app.homescreen.listener.HomeScreenClickListener;
import app.homescreen.listener.SocialIconClickListener;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.util.UiUtil;

public abstract class HomeScreenBinding2 extends ViewDataBinding {
  /**
   * Typed as RecentlyViewedContainerBinding; the field named recentlyViewedBinding holds an
   * OfferCountdownTimerBinding instead, so choose between these two by type, not by name.
   */
  public final RecentlyViewedContainerBinding includedBinding;

  /**
   * The five LinearLayouts are told apart only by their position in the constructor's parameter
   * list; getLlRoot returns the third.
   */
  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final LinearLayout thirdContainer;

  public final LinearLayout fourthContainer;

  public final LinearLayout fifthContainer;

  public final OfferCountdownTimerBinding recentlyViewedBinding;

  public final RelativeLayout contentLayout;

  public final ScrollView scrollContainer;

  protected HomeScreenVM homeViewModel;

  protected HomeScreenCallback bindingCallback;

  /**
   * Boxed Boolean, so it may be null; unlike the view model and callback, it has no getter here.
   */
  protected Boolean isShowView;

  protected HomeScreenClickListener containerClickListener;

  protected HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener;

  protected SocialIconClickListener socialIconClickListener;

  protected RecommendationListener recentlyViewListener;

  /**
   * No setter for uiUtil is declared in this class, so only subclasses or classes in this package
   * can assign it.
   */
  protected UiUtil uiUtil;

  protected com.selravik.homescreen.HomeScreenComponent homeComponent;

  protected HomeScreenClickListener.SeeMoreClickListener seeMoreListenerRecentlyViewed;

  protected HomeScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecentlyViewedContainerBinding includedBinding, LinearLayout firstContainer,
      LinearLayout secondContainer, LinearLayout thirdContainer, LinearLayout fourthContainer,
      LinearLayout fifthContainer, OfferCountdownTimerBinding recentlyViewedBinding,
      RelativeLayout contentLayout, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.recentlyViewedBinding = recentlyViewedBinding;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setHomeViewModel(HomeScreenVM homeViewModel);

  /**
   * Returns the field as last assigned, which is null until something assigns it.
   */
  public HomeScreenVM getHomeViewModel() {
    return homeViewModel;
  }

  public abstract void setBindingCallback(HomeScreenCallback bindingCallback);

  public HomeScreenCallback getBindingCallback() {
    return bindingCallback;
  }

  public abstract void setIsShowView(Boolean isShowView);

  public abstract void setContainerClickListener(
      HomeScreenClickListener containerClickListener);

  public HomeScreenClickListener getContainerClickListener() {
    return containerClickListener;
  }

  public abstract void setOfferBannerClickListener(
      HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener);

  public abstract void setSocialIconClickListener(
      SocialIconClickListener socialIconClickListener);

  public abstract void setRecentlyViewListener(RecommendationListener recentlyViewListener);

  public abstract void setHomeComponent(HomeScreenComponent homeComponent);

  public abstract void setSeeMoreListenerRecentlyViewed(
      HomeScreenClickListener.SeeMoreClickListener seeMoreListenerRecentlyViewed);

  /** The layout's llRoot, the column the home fragment fills with its components. */
  public LinearLayout getLlRoot() {
    return thirdContainer;
  }

  /** The included offer_countdown_timer, under the name of its include. */
  public OfferCountdownTimerBinding getOfferCountdownTimerLayout() {
    return recentlyViewedBinding;
  }
}
