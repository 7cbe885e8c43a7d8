/*
 * Defines the view references and bound variables for a card payment layout. It holds a card
 * number input and its layout, a brand icon, a clear icon, installment and expiry text, and an
 * included header binding. A concrete subclass passes the inflated views to the constructor and
 * implements the three setters, which keep the installment flag, the payment view model and the
 * card in the protected fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.card.Card;

public abstract class CardPaymentBinding extends ViewDataBinding {
    public final ConstraintLayout cardLayout;
    public final TextInputEditText cardNumberInput;
    public final ImageView cardBrandIcon;
    public final ImageView clearIcon;
    /**
     * Binding of an included layout, so the header's own views are reached through this object
     * rather than as fields here.
     */
    public final PaymentInstallmentComponentBinding cardHeader;
    public final TextInputLayout cardNumberLayout;
    public final TextView installmentText;
    public final TextView expiryText;
    /**
     * Boxed Boolean, so it stays null until setShowInstallmentView stores a value.
     */
    protected Boolean mShowInstallmentView;
    protected PaymentViewModel mViewModel;
    protected Card mCard;

    protected CardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout cardLayout, TextInputEditText cardNumberInput, ImageView cardBrandIcon,
        ImageView clearIcon, PaymentInstallmentComponentBinding cardHeader,
        TextInputLayout cardNumberLayout, TextView installmentText, TextView expiryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardNumberInput = cardNumberInput;
        this.cardBrandIcon = cardBrandIcon;
        this.clearIcon = clearIcon;
        this.cardHeader = cardHeader;
        this.cardNumberLayout = cardNumberLayout;
        this.installmentText = installmentText;
        this.expiryText = expiryText;
    }

    /**
     * Each setter is left to the subclass, which is expected to store the value and schedule a
     * rebind.
     */
    public abstract void setShowInstallmentView(Boolean showInstallmentView);

    public abstract void setViewModel(PaymentViewModel viewModel);

    public abstract void setCard(Card card);
}
