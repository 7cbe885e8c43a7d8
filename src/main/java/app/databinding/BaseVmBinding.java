/*
 * Binding base that keeps a nullable view model slot and a progress layout view, both available to
 * subclasses, with the layout fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortalio.api.base.BaseViewModel;

public abstract class BaseVmBinding extends ViewDataBinding {
  @Nullable
  protected BaseViewModel mBaseVm;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * The progressLayout field is filled from the rootLayout argument, so callers pass the progress
   * view in that slot.
   */
  protected BaseVmBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = rootLayout;
  }

  public abstract void setBaseVm(@Nullable BaseViewModel baseVm);
}
