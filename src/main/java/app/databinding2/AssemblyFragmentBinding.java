/*
 * Declares the base binding for a fragment screen with a title, two recycler lists, an empty state
 * with a retry button, and a footer with text and a hint. It holds references to these views and
 * two protected fields that subclasses manage.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.assembly.AssemblyViewModel;
import com.tortalio.api.managers.DeliveryStockManager;

public abstract class AssemblyFragmentBinding extends ViewDataBinding {

  /**
   * Neither this field nor deliveryStockManager has a setter or getter in this class; only
   * subclasses in the package can read or write them.
   */
  protected AssemblyViewModel fragment;
  protected DeliveryStockManager deliveryStockManager;
  public final TextView titleText;
  public final RecyclerView itemsList;
  public final LinearLayout contentLayout;
  public final RelativeLayout emptyLayout;
  public final Button retryButton;
  public final ImageView emptyIcon;
  public final View divider;
  public final TextView emptyText;
  public final RecyclerView stockList;
  public final LinearLayout stockLayout;
  public final Space spacer;
  public final RelativeLayout footerLayout;
  public final TextView footerText;
  public final TextView footerHint;

  /**
   * Stores each view argument in the matching final field. The local field count goes to
   * ViewDataBinding as the number of observable slots.
   */
  protected AssemblyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView itemsList, LinearLayout contentLayout,
      RelativeLayout emptyLayout, Button retryButton, ImageView emptyIcon, View divider,
      TextView emptyText, RecyclerView stockList, LinearLayout stockLayout, Space spacer,
      RelativeLayout footerLayout, TextView footerText, TextView footerHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.itemsList = itemsList;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.retryButton = retryButton;
    this.emptyIcon = emptyIcon;
    this.divider = divider;
    this.emptyText = emptyText;
    this.stockList = stockList;
    this.stockLayout = stockLayout;
    this.spacer = spacer;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerHint = footerHint;
  }
}
