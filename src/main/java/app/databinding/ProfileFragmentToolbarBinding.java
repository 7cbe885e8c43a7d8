/*
 * Abstract binding for a toolbar layout with an icon, a RelativeLayout container, and title and
 * subtitle texts, all exposed as final fields assigned once in the constructor. It declares no
 * variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileFragmentToolbarBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ProfileFragmentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
