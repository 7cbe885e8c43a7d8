/*
 * Holds a LinearLayout with an ImageView and a TextView, each stored once in a final field by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout container;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, ImageView imageView, TextView txtLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // The argument names differ from the fields: mainLayout becomes container, imageView becomes
    // iconImage and txtLabel becomes labelText.
    this.container = mainLayout;
    this.iconImage = imageView;
    this.labelText = txtLabel;
  }
}
