/*
 * Abstract data-binding holder for a single clickable image. It binds an image URI, a position and
 * a product info click listener, and each of the three has a setter that a concrete subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.ProductDetailListener;

public abstract class ImageClickBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  /**
   * Kept as a String, so the URI's format is left to whatever code consumes it.
   */
  @Bindable
  protected String imageUri;
  @Bindable
  protected Integer position;
  @Bindable
  protected ProductDetailListener.ProductInfoListener clickListener;

  protected ImageClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * All three setters accept null, so the implementation must tolerate a missing URI, position or
   * listener.
   */
  public abstract void setImageUri(@Nullable String imageUri);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickListener(@Nullable ProductDetailListener.ProductInfoListener clickListener);
}
