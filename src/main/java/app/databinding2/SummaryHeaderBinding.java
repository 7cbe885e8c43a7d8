/*
 * Abstract binding for a summary header. It holds an icon, title and subtitle text views, and a
 * nested AdjustProductBindingBase. It also has a nullable DeliveryStockViewModel that this class
 * never assigns; the constructor only stores the four references.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class SummaryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AdjustProductBindingBase summaryInfo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Nullable
  protected DeliveryStockViewModel headerViewModel;

  /**
   * titleText comes before subtitleText in the parameters, the reverse of the field order. Both
   * are TextView, so swapping them compiles silently.
   */
  protected SummaryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AdjustProductBindingBase summaryInfo, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.summaryInfo = summaryInfo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
