/*
 * Abstract binding holding an icon and a label view. The constructor stores both after passing the
 * component, root and observable-field count to ViewDataBinding, and it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView labelText;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
