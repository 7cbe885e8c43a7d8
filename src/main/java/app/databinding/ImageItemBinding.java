/*
 * Abstract binding base for a single image item that keeps the ImageView and holds the item
 * position, a click listener and an image URI string for an implementing subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.browse.filter.ImageClickListener;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView image;

  protected Integer mPosition;

  protected ImageClickListener mImageClickListener;

  /**
   * A plain String, not a parsed Uri.
   */
  protected String mImageUri;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setPosition(Integer position);

  public abstract void setImageClickListener(
      ImageClickListener imageClickListener);

  public abstract void setImageUri(String imageUri);
}
