/*
 * Holds the container, order-number text and icon views of an order image layout, plus the Order
 * they bind to.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.userorderlist.Order;

public abstract class LayoutPlpImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final ImageView orderIcon;

  /**
   * No setter is declared in this class, so subclasses are left to assign it.
   */
  @Bindable
  protected Order mOrder;

  protected LayoutPlpImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView orderNumberText, ImageView orderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.orderNumberText = orderNumberText;
    this.orderIcon = orderIcon;
  }
}
