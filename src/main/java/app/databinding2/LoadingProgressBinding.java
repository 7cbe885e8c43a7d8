/*
 * Declares the abstract binding for a progress overlay whose root layout is shown or hidden from a
 * base view model; setBaseVm is abstract so that a containing binding can hand its own model down.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.tortalio.api.base.BaseViewModel;

public abstract class LoadingProgressBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  protected BaseViewModel mBaseVm;

  protected LoadingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setBaseVm(BaseViewModel baseVm);
}
