/*
 * Abstract base for a layout with two ImageViews, icon and badge, and a divider View, all public
 * final, plus a String label kept for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ImageView badge;

  public final View divider;

  protected String mLabel;

  protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.divider = divider;
  }
}
