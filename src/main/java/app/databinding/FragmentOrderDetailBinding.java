/*
 * Holds a ComposeView and a progress bar for an order-detail screen, together with the
 * OrderDetailVM they bind to; subclasses implement its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailVM;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  /**
   * Assigned through the abstract setViewModel, which accepts null.
   */
  @Bindable
  protected OrderDetailVM viewModel;

  public final ComposeView composeView;

  public final ProgressBar progressBar;

  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable OrderDetailVM viewModel);
}
