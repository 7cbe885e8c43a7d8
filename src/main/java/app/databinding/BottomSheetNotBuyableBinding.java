package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.combinations.view.CombinationsTelemetryVM;

import ui.callbacks.StoreActionListener;

/**
 * Bottom sheet with two buttons, a checkbox and two texts. The listener has a setter here, while
 * viewModel is assigned only by a subclass or this package.
 */
public abstract class BottomSheetNotBuyableBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView descriptionText;

  protected CombinationsTelemetryVM viewModel;

  protected StoreActionListener.BottomSheetListener listener;

  /**
   * primaryButton and secondaryButton share a type, so swapping them compiles but wires the wrong
   * button.
   */
  protected BottomSheetNotBuyableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, CheckBox checkBox, TextView titleText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setListener(StoreActionListener.BottomSheetListener listener);
}
