/*
 * Abstract data-binding holder for a shimmer loading layout that wraps a title TextView. It
 * declares no bindable variables and only exposes the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ShimmerTitleBinding extends ViewDataBinding {

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Gives the superclass the component, root and local field count, then stores both views.
   */
  protected ShimmerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerLayout shimmerLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.titleView = titleView;
  }
}
