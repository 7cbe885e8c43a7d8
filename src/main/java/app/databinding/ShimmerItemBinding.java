/*
 * Holds a thumbnail ImageView and a ShimmerLayout, plus a position variable set through an
 * abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ShimmerItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  protected ShimmerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumbnail, ShimmerLayout mShimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // imgThumbnail is stored as iconImage and mShimmerLayout as shimmerLayout.
    this.iconImage = imgThumbnail;
    this.shimmerLayout = mShimmerLayout;
  }

  /**
   * Boxed so that null stays distinct from position 0; the field starts null.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  protected Integer position;
}
