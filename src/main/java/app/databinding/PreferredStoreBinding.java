/*
 * Declares the view fields of a preferred-store layout (a ComposeView, a ProgressBar and the
 * included footer binding) and the variables that a concrete binding stores. Subclasses implement
 * the listener setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.category.PreferredStoreListener;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreVM;

public abstract class PreferredStoreBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final ProgressBar progressBar;

  public final ToolbarBindingBase footer;

  protected PreferredStoreListener mListener;

  protected Boolean mEnabled;

  protected RetailItemCommunication mItem;

  protected ChangePreferredStoreVM mViewModel;

  protected PreferredStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ProgressBar progressBar, ToolbarBindingBase footer) {
    // _localFieldCount is handed to the base class and sets how many observables a subclass can
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.footer = footer;
  }

  public abstract void setPreferredStoreListener(PreferredStoreListener listener);
}
