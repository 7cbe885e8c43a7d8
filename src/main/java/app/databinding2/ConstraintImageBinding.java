/*
 * Declares a binding that holds a constraint layout container and the image view inside it, with
 * no variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageBinding extends ViewDataBinding {

  public final ConstraintLayout container;
  public final ImageView imageView;

  /**
   * The local field count is passed to ViewDataBinding as the number of observable slots.
   */
  protected ConstraintImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }
}
