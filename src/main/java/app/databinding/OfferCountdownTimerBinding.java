/*
 * Abstract base for a home screen section binding. The constructor stores final references to the
 * layout's seventeen views, and a concrete subclass fills the three protected variable fields
 * through the abstract setters. Nothing here reads the variables or binds data, so the subclass
 * decides what each setter does to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;

/**
 * Home screen section with three bound variables: the component, the offer banner listener and the
 * view model. Each has its own abstract setter and can be set independently.
 */
public abstract class OfferCountdownTimerBinding extends ViewDataBinding {
  /**
   * The public final view fields are assigned only by the constructor, so each holds the same view
   * for the binding's whole life.
   */
  public final LinearLayout bannerLayout;

  public final LinearLayout categoryLayout;

  public final LinearLayout shortcutLayout;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView linkText;

  public final TextView ctaText;

  public final TextView itemPriceText;

  public final TextView itemOldPriceText;

  public final TextView badgeText;

  public final TextView infoText;

  public final TextView captionText;

  public final TextView tagText;

  public final TextView noteText;

  public final TextView hintText;

  /**
   * Typed as plain View, so any view class from the layout fits here.
   */
  public final View divider;

  /**
   * This class assigns none of the three variable fields, so each stays null until a subclass
   * setter stores a value.
   */
  protected HomeScreenComponent mHomeComponent;

  protected HomeScreenClickListener.OfferBannerClickListener mOfferBannerClickListener;

  protected HomeScreenVM mHomeViewModel;

  /**
   * Four LinearLayouts come first, then twelve consecutive TextViews, then the divider. The order
   * must match the fields, since same-typed swaps compile silently.
   */
  protected OfferCountdownTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, LinearLayout categoryLayout, LinearLayout shortcutLayout,
      LinearLayout footerLayout, TextView titleText, TextView subtitleText, TextView linkText,
      TextView ctaText, TextView itemPriceText, TextView itemOldPriceText, TextView badgeText,
      TextView infoText, TextView captionText, TextView tagText, TextView noteText, TextView hintText,
      View divider) {
    // The local field count tells the base class how many observable slots the subclass may
    // register; this class registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.categoryLayout = categoryLayout;
    this.shortcutLayout = shortcutLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.linkText = linkText;
    this.ctaText = ctaText;
    this.itemPriceText = itemPriceText;
    this.itemOldPriceText = itemOldPriceText;
    this.badgeText = badgeText;
    this.infoText = infoText;
    this.captionText = captionText;
    this.tagText = tagText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.divider = divider;
  }

  /**
   * Each setter changes one variable only and leaves the other two as they were.
   */
  public abstract void setHomeComponent(HomeScreenComponent homeComponent);

  public abstract void setOfferBannerClickListener(
      HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener);

  public abstract void setHomeViewModel(HomeScreenVM homeViewModel);
}
