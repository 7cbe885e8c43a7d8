/*
 * Declares the abstract binding for the assembly charges row. It holds the icon, price, count,
 * delivery charges and change-link views, plus three bound variables: a boxed service-fees switch,
 * the selected assembly data and a delivery view model. The subclass fills these fields and uses
 * them to compute the row's text and visibility.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel;

public abstract class AssemblyChargesBinding extends ViewDataBinding {
  public final ImageView assemblyIcon;

  public final TextView assemblyPriceText;

  public final TextView assemblyCountText;

  public final TextView deliveryChargesText;

  public final TextView changeAssemblyLink;

  /**
   * Boxed, so it can be null; the subclass unboxes a null value to false.
   */
  protected Boolean mIsServiceFeesEnabled;

  protected SelectedAssemblyDataModel mSelectedAssemblyData;

  protected DeliveryViewModel mViewModel;

  protected AssemblyChargesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView assemblyIcon, TextView assemblyPriceText, TextView assemblyCountText,
      TextView deliveryChargesText, TextView changeAssemblyLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assemblyIcon = assemblyIcon;
    this.assemblyPriceText = assemblyPriceText;
    this.assemblyCountText = assemblyCountText;
    this.deliveryChargesText = deliveryChargesText;
    this.changeAssemblyLink = changeAssemblyLink;
  }
}
