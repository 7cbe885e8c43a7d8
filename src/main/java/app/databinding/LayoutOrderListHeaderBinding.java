/*
 * Abstract header binding that keeps one count text view and an order-list view model. mViewModel
 * has no setter here, so only a subclass or this package assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;

public abstract class LayoutOrderListHeaderBinding extends ViewDataBinding {
  public final TextView countText;

  protected OrderListVM mViewModel;

  protected LayoutOrderListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
  }
}
