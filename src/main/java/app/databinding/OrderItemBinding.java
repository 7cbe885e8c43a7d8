/*
 * Exposes four views of an order row (title, content layout, image container and image) and a
 * protected Order field. No setter is declared here, so subclasses decide how order is assigned.
 * The constructor only forwards the binding arguments and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.userorderlist.Order;

public abstract class OrderItemBinding extends ViewDataBinding {
  
  public final TextView titleText;
  
  public final LinearLayout contentLayout;
  
  public final FrameLayout imageContainer;
  
  public final ImageView image;
  
  protected Order order;
  
  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentLayout, FrameLayout imageContainer,
      ImageView image) {
    super( _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.imageContainer = imageContainer;
    this.image = image;
  }
}
