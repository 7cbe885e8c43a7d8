/*
 * Holds a title text view and a subtitle text view, both set once through the constructor and
 * unchangeable afterwards because the fields are final.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The subtitle comes before the title in the argument list.
   */
  protected TwoTextBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView subtitleText, final TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
