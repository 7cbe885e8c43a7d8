/*
 * Holds one TextView from its layout, stored once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView labelText;

  protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView singleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The singleText argument is stored as labelText.
    this.labelText = singleText;
  }
}
