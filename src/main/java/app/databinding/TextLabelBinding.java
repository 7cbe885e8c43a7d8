/*
 * Exposes one TextView from the bound layout as label and forwards its other constructor arguments
 * unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
  
  public final TextView label;
  
  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super( _bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
