/*
 * Declares the public views of an order confirmation button bar, a back-to-payment button and a
 * cancel-order button, and holds the ConfirmationViewModel that the generated subclass binds and
 * calls on clicks.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.checkout.summary.ConfirmationViewModel;

public abstract class ConfirmationButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button backToPaymentButton;

    @NonNull
    public final Button cancelOrderButton;

    protected ConfirmationViewModel viewModel;

    protected ConfirmationButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backToPaymentButton, Button cancelOrderButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backToPaymentButton = backToPaymentButton;
        this.cancelOrderButton = cancelOrderButton;
    }
}
