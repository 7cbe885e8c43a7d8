/*
 * Declares the abstract binding for the checkout screen. It holds a fragment container and a
 * coordinator layout, two nested bindings for the loading progress overlay and the checkout
 * toolbar, and a checkout view model field for the subclass. Included layouts are exposed as
 * binding objects, not as plain views.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garvatro.ui.activities.checkout.CheckoutVM;

public abstract class CheckoutActivityBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final LoadingProgressBinding progressBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final CheckoutToolbarBinding bottomBar;

  protected CheckoutVM mViewModel;

  protected CheckoutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, LoadingProgressBinding progressBarLayout,
      CoordinatorLayout coordinatorLayout, CheckoutToolbarBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.progressBarLayout = progressBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomBar = bottomBar;
  }
}
