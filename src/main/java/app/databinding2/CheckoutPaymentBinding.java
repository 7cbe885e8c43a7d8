/*
 * Abstract holder for the views of a payment summary, plus two view model fields for a subclass to
 * fill. The views are row layouts named for subtotal, delivery, discount, VAT, total and payment,
 * matching text views, a divider and extra note, info, action and footer texts. The constructor
 * hands the first three arguments to ViewDataBinding and stores each view once in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.ProductViewModel;

public abstract class CheckoutPaymentBinding extends ViewDataBinding {
  public final View divider;

  public final RelativeLayout deliveryRow;

  public final RelativeLayout discountRow;

  public final RelativeLayout paymentRow;

  public final RelativeLayout subtotalRow;

  public final TextView totalLabel;

  public final RelativeLayout totalRow;

  public final RelativeLayout vatRow;

  public final TextView deliveryText;

  public final TextView discountText;

  public final TextView subtotalText;

  public final TextView totalText;

  public final TextView vatText;

  public final TextView footerText;

  public final TextView noteText;

  public final TextView infoText;

  public final TextView actionText;

  /**
   * Protected and assigned by no code here, so both view models read as null until a subclass sets
   * them.
   */
  protected CheckoutVM checkoutViewModel;

  protected ProductViewModel productViewModel;

  /**
   * Views arrive in a different order from the field declarations, so a subclass must pass them in
   * this parameter order. Two adjacent TextView or RelativeLayout arguments swapped would still
   * compile but bind the wrong view.
   */
  protected CheckoutPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView totalLabel, View divider, TextView subtotalText, TextView deliveryText,
      TextView discountText, TextView vatText, RelativeLayout subtotalRow,
      RelativeLayout deliveryRow, RelativeLayout discountRow, RelativeLayout vatRow,
      RelativeLayout totalRow, RelativeLayout paymentRow, TextView totalText, TextView noteText,
      TextView actionText, TextView infoText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalLabel = totalLabel;
    this.divider = divider;
    this.subtotalText = subtotalText;
    this.deliveryText = deliveryText;
    this.discountText = discountText;
    this.vatText = vatText;
    this.subtotalRow = subtotalRow;
    this.deliveryRow = deliveryRow;
    this.discountRow = discountRow;
    this.vatRow = vatRow;
    this.totalRow = totalRow;
    this.paymentRow = paymentRow;
    this.totalText = totalText;
    this.noteText = noteText;
    this.actionText = actionText;
    this.infoText = infoText;
    this.footerText = footerText;
  }
}
