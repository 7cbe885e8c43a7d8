/*
 * Abstract data-binding holder for a product detail screen that has a progress bar. It binds a
 * ProductDetailHomeVM view model and an assembly document click listener, and a concrete subclass
 * implements the setters for both.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.AssemblyDocListener;

import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

public abstract class ProductDetailBindingBase extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected ProductDetailHomeVM viewModel;
  @Bindable
  protected AssemblyDocListener clickListener;

  /**
   * Stores only the progress bar, after the superclass has been given the component, root and
   * local field count.
   */
  protected ProductDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Both setters take nullable values, so an implementation must allow the model or listener to be
   * cleared.
   */
  public abstract void setViewModel(@Nullable ProductDetailHomeVM viewModel);

  public abstract void setClickListener(@Nullable AssemblyDocListener clickListener);
}
