/*
 * Abstract binding base for a bag item layout that exposes its container and image views and holds
 * the bag detail, the dim flag and the wishlist listener for an implementing subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.listeners.MultiItemWishListListener;
import com.selravik.shared.cart.model.BagDetail;

public abstract class BagItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView imageView;

  protected BagDetail mBagDetail;

  protected Boolean mDimmed;

  protected MultiItemWishListListener mBagItemListener;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected BagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setBagDetail(BagDetail bagDetail);

  public abstract void setListener(MultiItemWishListListener multiItemWishListListener);
}
