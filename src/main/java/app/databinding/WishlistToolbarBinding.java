/*
 * Abstract base for a wishlist toolbar binding. It exposes three image views, a layout and a text
 * view as public final fields, set once by the constructor from views the subclass supplies. It
 * also holds a listener that subclasses fill through setWishlistToolbarClickListener. The local
 * field count goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.listeners.WishlistActionListener;

public abstract class WishlistToolbarBinding extends ViewDataBinding {

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final RelativeLayout layout;

  public final TextView textView;

  /**
   * Protected and not final so the subclass setter can store it. It stays null until that setter
   * runs.
   */
  protected WishlistActionListener.WishlistToolbarListener mWishlistToolbarClickListener;

  protected WishlistToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, RelativeLayout layout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.layout = layout;
    this.textView = textView;
  }

  public abstract void setWishlistToolbarClickListener(
      WishlistActionListener.WishlistToolbarListener wishlistToolbarClickListener);
}
