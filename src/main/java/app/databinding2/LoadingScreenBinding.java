/*
 * Declares the abstract binding for the loading screen, holding a home-delivery view model and the
 * nested progress binding that the subclass hands that model to.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.loadingScreen.HomeDeliveryViewModel;

public abstract class LoadingScreenBinding extends ViewDataBinding {
  protected HomeDeliveryViewModel mViewModel;

  public final LoadingProgressBinding progressBarLayout;

  protected LoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingProgressBinding progressBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLayout = progressBarLayout;
  }
}
