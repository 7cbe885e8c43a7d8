/*
 * Holds a single FrameLayout taken from the bound layout and declares no variables, so bindings of
 * this type carry no data of their own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileContainerBinding extends ViewDataBinding {
  
  public final FrameLayout frame;
  
  protected FragmentProfileContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super( _bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
