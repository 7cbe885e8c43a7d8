/*
 * Holds the two dividers and the shimmer layout of a loading row for a visual catalog banner. It
 * declares no bindable values, so it binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ListItemVisualCatalogBannerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View bottomDivider;

  protected ListItemVisualCatalogBannerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, ShimmerLayout shimmerLayout, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.shimmerLayout = shimmerLayout;
    this.bottomDivider = bottomDivider;
  }
}
