/*
 * Abstract binding with a title text and a divider view, both fixed at construction. It declares
 * no bindable variables, so a subclass only has views to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final View divider;

  protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }
}
