/*
 * Abstract base for a placeholder layout made of one ShimmerLayout, exposed as a public final
 * field, with no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
  public final ShimmerLayout shimmer;

  protected ShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerLayout shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmer = shimmer;
  }
}
