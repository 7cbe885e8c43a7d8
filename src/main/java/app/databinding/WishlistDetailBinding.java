/*
 * Abstract binding for a wishlist detail screen that exposes twenty-four views as public final
 * fields. It holds two variables, a click listener and a view model. Only the listener has an
 * abstract setter; mWishlistDetailVM has none here, so a subclass or this package must assign it.
 * The constructor stores each view once after passing the component, root and observable-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.WishlistActionListener;

import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailVM;

public abstract class WishlistDetailBinding extends ViewDataBinding {
  public final Button actionButton;

  /**
   * This is one of two ConstraintLayout fields, alongside rootLayout. Because they share a type,
   * they could be passed in swapped order without a compile error.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final RelativeLayout headerLayout;

  public final LinearLayout detailsLayout;

  public final NestedScrollView scrollView;

  public final ProgressBar progressBar;

  /**
   * Paired with relatedList. Both are RecyclerView, so only the constructor argument order decides
   * which is which.
   */
  public final RecyclerView itemList;

  public final RecyclerView relatedList;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Thirteen TextView fields follow. Their constructor parameters are adjacent and same-typed, so
   * the subclass call must keep this exact order.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView quantityText;

  public final TextView statusText;

  public final TextView descriptionText;

  public final TextView nameText;

  public final TextView brandText;

  public final TextView codeText;

  public final TextView stockText;

  public final TextView priceLabelText;

  public final TextView noteText;

  public final TextView footerText;

  protected WishlistActionListener.StoreExploreListener mWishlistDetailClickListener;

  protected WishlistDetailVM mWishlistDetailVM;

  /**
   * The parameters run in the same order as the fields are declared. A new view must be added at
   * the matching position both in the subclass call and in this list.
   */
  protected WishlistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout contentLayout, ImageView imageView,
      RelativeLayout headerLayout, LinearLayout detailsLayout, NestedScrollView scrollView,
      ProgressBar progressBar, RecyclerView itemList, RecyclerView relatedList,
      SwipeRefreshLayout refreshLayout, ConstraintLayout rootLayout, TextView titleText,
      TextView subtitleText, TextView priceText, TextView quantityText, TextView statusText,
      TextView descriptionText, TextView nameText, TextView brandText, TextView codeText,
      TextView stockText, TextView priceLabelText, TextView noteText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.relatedList = relatedList;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.brandText = brandText;
    this.codeText = codeText;
    this.stockText = stockText;
    this.priceLabelText = priceLabelText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  public abstract void setWishlistDetailClickListener(
      WishlistActionListener.StoreExploreListener wishlistDetailClickListener);
}
