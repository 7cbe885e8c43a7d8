/*
 * Abstract holder for a checkout toolbar layout: the app bar, logo image, toolbar and the nested
 * binding of a price summary component, plus a CheckoutVM and a DeliveryStockManager for a
 * subclass to use.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.google.android.material.appbar.AppBarLayout;
import com.tortalio.api.managers.DeliveryStockManager;

public abstract class CheckoutToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView logoImage;

  public final ToolbarPriceViewComponentBinding summaryBinding;

  public final Toolbar toolbar;

  protected CheckoutVM viewModel;

  protected DeliveryStockManager deliveryStockManager;

  protected CheckoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView logoImage, ToolbarPriceViewComponentBinding summaryBinding,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.summaryBinding = summaryBinding;
    this.toolbar = toolbar;
  }

  /**
   * The only setter declared here; deliveryStockManager has none, so it stays null unless a
   * subclass assigns it.
   */
  public abstract void setViewModel(CheckoutVM viewModel);

}
