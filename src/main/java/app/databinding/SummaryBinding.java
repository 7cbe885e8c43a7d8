/*
 * Abstract base that stores a LinearLayout container and two TextViews for a subclass; it declares
 * no variables, so nothing beyond these references is held here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.valueView = valueView;
  }
}
