/*
 * Declares the typed handle to the order summary layout for Android data binding. It has a final
 * field per view, fields for the bindings of included layouts, and protected slots for three bound
 * objects. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each reference in parameter order. A concrete subclass supplies
 * setCheckoutVM.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.summary.OrderSummaryViewModel;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.tortalio.api.managers.DeliveryStockManager;

/**
 * Abstract binding for the checkout screen. It holds three bound variables but declares only
 * setCheckoutVM, so viewModel and deliveryStockManager have no abstract setter here.
 */
public abstract class FragmentOrderSummaryNewBinding extends ViewDataBinding {

  /**
   * Nothing in this class assigns these three fields, so each stays null until a subclass writes
   * it. Being protected, they are reachable only from subclasses and from classes in this package.
   */
  protected DeliveryStockManager deliveryStockManager;
  protected OrderSummaryViewModel viewModel;
  protected CheckoutVM checkoutVM;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView footerText;
  public final AppCompatImageView backIcon;
  public final ImageView logoIcon;
  /**
   * bottomSection, progressSection, summaryBinding and stepBinding are bindings of included
   * layouts, not views. Reach their views through these bindings.
   */
  public final PriceDetailsBinding bottomSection;
  public final LinearLayout contentLayout;
  public final PaymentSummaryBinding progressSection;
  public final LinearLayout buttonLayout;
  public final ScrollView scrollContainer;
  public final SummaryItemBinding summaryBinding;
  public final IconTextBaseBinding stepBinding;
  public final RelativeLayout headerLayout;
  public final RelativeLayout footerLayout;
  public final RelativeLayout mainLayout;
  /**
   * As a RecyclerView, this list shows no rows until both an adapter and a layout manager are
   * attached to it.
   */
  public final RecyclerView itemsList;
  public final TextView primaryText;
  public final TextView secondaryText;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and every later argument maps to
   * the field of the same name.
   */
  protected FragmentOrderSummaryNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView footerText,
      AppCompatImageView backIcon, ImageView logoIcon, PriceDetailsBinding bottomSection,
      LinearLayout contentLayout, PaymentSummaryBinding progressSection,
      LinearLayout buttonLayout, ScrollView scrollContainer, SummaryItemBinding summaryBinding,
      IconTextBaseBinding stepBinding, RelativeLayout headerLayout, RelativeLayout footerLayout,
      RelativeLayout mainLayout, RecyclerView itemsList, TextView primaryText,
      TextView secondaryText) {
    // All references are final and set once. The included-layout bindings are passed in already
    // built, in constructor parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.backIcon = backIcon;
    this.logoIcon = logoIcon;
    this.bottomSection = bottomSection;
    this.contentLayout = contentLayout;
    this.progressSection = progressSection;
    this.buttonLayout = buttonLayout;
    this.scrollContainer = scrollContainer;
    this.summaryBinding = summaryBinding;
    this.stepBinding = stepBinding;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.mainLayout = mainLayout;
    this.itemsList = itemsList;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Nothing here checks the argument, so how a null is handled is left to the implementation.
   */
  public abstract void setCheckoutVM(CheckoutVM CheckoutVM);
}
