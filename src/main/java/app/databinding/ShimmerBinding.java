/*
 * Abstract binding base with no variables. It only keeps references to a ShimmerLayout and two
 * plain View fields named header and footer, so any shimmer control goes through these references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
  public final View headerView;

  public final ShimmerLayout shimmerLayout;

  public final View footerView;

  protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, ShimmerLayout shimmerLayout, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.shimmerLayout = shimmerLayout;
    this.footerView = footerView;
  }
}
