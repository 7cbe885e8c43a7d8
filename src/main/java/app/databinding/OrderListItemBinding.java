/*
 * Abstract base for an order list row with title and subtitle TextViews. It keeps an OrderListVM
 * under the name mAdapter and an OrderFragmentListener for a subclass to bind, with no setters
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import checkout2.OrderFragmentListener;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;

public abstract class OrderListItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  protected OrderListVM mAdapter;

  protected OrderFragmentListener mListener;

  protected OrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
