/*
 * Binds a single nullable Boolean flag to a layout with no exposed views. No setter is declared
 * here, so subclasses assign it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mFlag;

  protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
