/*
 * Abstract data-binding base whose only view field is the linear layout passed to its constructor.
 * It declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  protected LinearLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }
}
