/*
 * Abstract base for a layout with one TextView; a subclass implements setValue to store the given
 * Value in mValue for binding into text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.browse.model.Value;

public abstract class ValueTextBinding extends ViewDataBinding {
  public final TextView text;

  protected Value mValue;

  protected ValueTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setValue(Value value);
}
