/*
 * Abstract binding base for a layout holding a RelativeLayout container and a title text view. A
 * subclass constructor passes both in, and they are exposed as non-null final fields. It declares
 * no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding2 extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  protected RelativeLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }
}
