/*
 * Abstract data-binding base that only keeps the shimmer layout view passed to its constructor. It
 * declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ShimmerLayoutBinding extends ViewDataBinding {
  public final ShimmerLayout shimmerLayout;

  protected ShimmerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }
}
