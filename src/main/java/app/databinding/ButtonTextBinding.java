/*
 * Holds typed references to a layout's button, two text views and three linear layouts, each
 * stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final Button actionButton;

  protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionBtn, TextView titleText, LinearLayout firstContainer,
      LinearLayout secondContainer, LinearLayout thirdContainer, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // actionBtn comes first among the arguments though actionButton is declared last; the three
    // LinearLayouts share a type, so passing them out of order still compiles.
    this.actionButton = actionBtn;
    this.titleText = titleText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.footerText = footerText;
  }
}
