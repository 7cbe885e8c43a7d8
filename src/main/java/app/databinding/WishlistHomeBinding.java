/*
 * Exposes the views of the wishlist screen as bound variables, together with two listeners and a
 * view model. The views are three buttons, an actions layout, a content layout, a progress bar, a
 * list inside a SwipeRefreshLayout, and empty-state and title texts. The constructor only forwards
 * the binding arguments and stores each view as given. Subclasses must implement the two listener
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.WishlistActionListener;

import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVM;

public abstract class WishlistHomeBinding extends ViewDataBinding {
  
  public final Button addButton;
  
  public final Button removeButton;
  
  public final Button clearButton;
  
  public final LinearLayout actionsLayout;
  
  public final ConstraintLayout contentLayout;
  
  public final ProgressBar progressBar;
  
  public final RecyclerView wishlistList;
  
  public final SwipeRefreshLayout refreshLayout;
  
  public final TextView emptyText;
  
  public final TextView titleText;
  
  protected WishlistActionListener wishlistListener;
  
  /**
   * A separate listener type for item-level actions, distinct from the screen-level
   * wishlistListener.
   */
  protected WishlistActionListener.WishlistItemListener wishlistItemListener;
  
  /**
   * This class declares no setter for it, so only a subclass can assign it.
   */
  protected WishlistHomeVM viewModel;
  
  protected WishlistHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, Button removeButton, Button clearButton, LinearLayout actionsLayout,
      ConstraintLayout contentLayout, ProgressBar progressBar, RecyclerView wishlistList,
      SwipeRefreshLayout refreshLayout, TextView emptyText, TextView titleText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.clearButton = clearButton;
    this.actionsLayout = actionsLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.wishlistList = wishlistList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
  
  public abstract void setWishlistClickListener(WishlistActionListener wishlistListener);
  
  public abstract void setWishlistItemClickListener(WishlistActionListener.WishlistItemListener wishlistItemListener);
}
