/*
 * Declares the base binding for a summary row with an icon and five text views, plus a
 * DeliveryViewModel that subclasses store through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

public abstract class SummaryItemBinding extends ViewDataBinding {

  /**
   * In CustomerInformationBinding, executeBindings and the click callback read this field.
   */
  protected DeliveryViewModel viewModel;
  public final ImageView icon;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView detailText;
  public final TextView actionText;

  /**
   * Subclasses must pass the views in this parameter order; CustomerInformationBinding maps its
   * binding indexes to match it.
   */
  protected SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, TextView valueText,
      TextView detailText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(DeliveryViewModel ViewModel);
}
