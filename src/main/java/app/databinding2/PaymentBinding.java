/*
 * Declares an abstract data-binding class for a payment layout. It extends ViewDataBinding and
 * exposes public final references to the layout's toolbar, its sections, card, voucher and coupon
 * inputs with their TextInputLayouts, brand icons, installment views, a nested
 * PaymentInstallmentComponentBinding, a bottom bar, loading and error views, guidelines and
 * dividers. The constructor only stores these views and passes the binding component, root and
 * local field count to the base class. A concrete subclass supplies the two setters for the bound
 * view models.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * PaymentBinding — data binding for the payment screen.
 * <p>
 * Binds the {@link CheckoutVM} and the {@link PaymentViewModel}.
 */
public abstract class PaymentBinding extends ViewDataBinding {

    /**
     * This is the checkout-level variable. It is protected so that the subclass's setter and
     * binding code can assign and read it.
     */
    protected CheckoutVM checkoutVM;

    /**
     * This is the payment-screen variable, paired with the abstract setViewModel.
     */
    protected PaymentViewModel paymentViewModel;

    /**
     * These are the header views. They are public, so callers can reach backButton or titleText
     * directly, for example to attach a listener.
     */
    public final RelativeLayout toolbar;
    public final Button      backButton;
    public final TextView    titleText;
    public final TextView    subtitleText;

    /**
     * There is one ConstraintLayout per screen section. This class only holds them and changes no
     * visibility.
     */
    public final ConstraintLayout walletSection;
    public final ConstraintLayout codSection;
    public final ConstraintLayout cardSection;
    public final ConstraintLayout installmentSection;
    public final ConstraintLayout tamaraSection;
    public final ConstraintLayout cashSection;
    public final ConstraintLayout couponSection;
    public final ConstraintLayout priceSection;
    public final ConstraintLayout summarySection;

    /**
     * Each TextInputEditText here is paired by name with a TextInputLayout field. The Material
     * TextInputLayout class is what carries error and hint text, while the input carries the typed
     * text.
     */
    public final ImageView            cardIcon;
    public final TextView             cardHolderLabel;
    public final TextView             cardHolderValue;
    public final TextInputEditText    nameInput;
    public final TextInputLayout      nameLayout;
    public final TextInputEditText    cardNumberInput;
    public final TextInputLayout      cardNumberLayout;
    public final TextView             expiryLabel;
    public final TextInputEditText    expiryInput;
    public final TextInputLayout      expiryLayout;
    public final TextInputEditText    cvvInput;
    public final TextInputLayout      cvvLayout;
    public final ImageView            infoIcon;
    public final CheckBox             saveCardCheckBox;

    /**
     * These icons are held for the subclass or callers; nothing in this class sets their images.
     */
    public final ImageView visaIcon;
    public final ImageView mastercardIcon;
    public final ImageView amexIcon;
    public final ImageView tamaraIcon;

    public final TextView           installmentLabel;
    public final LinearLayout       installmentsList;

    public final TextView      helperText;

    public final TextView               totalLabel;
    /**
     * This field holds the binding of a nested layout rather than a plain view, so its inner views
     * are reached through its own public fields.
     */
    public final PaymentInstallmentComponentBinding paymentSummary;

    /**
     * The voucher and coupon views use the same pairing of input and TextInputLayout as the card
     * fields.
     */
    public final TextInputEditText  voucherInput;
    public final TextInputLayout    voucherLayout;
    public final TextInputEditText  couponInput;
    public final TextInputLayout    couponLayout;
    public final TextView           couponLabel;
    public final TextView           voucherLabel;
    public final ImageView          clearIcon;
    public final ImageView          deleteIcon;

    public final LinearLayout bottomBar;
    public final Button        continueButton;

    public final LinearLayout loadingLayout;
    public final ProgressBar  progressBar;

    /**
     * errorText, progressContainer, the guidelines and the dividers are plain view references with
     * no behaviour in this class.
     */
    public final TextView  errorText;
    public final FrameLayout progressContainer;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final View topDivider;
    public final View bottomDivider;
    public final LinearLayout voucherRow;

    /**
     * The arguments are grouped by view type rather than in field order, and many share a type. A
     * subclass that swaps two TextInputEditText or ImageView arguments still compiles but binds
     * fields to the wrong views, so calls must keep exactly this order.
     */
    protected PaymentBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             FrameLayout progressContainer,
                             Button backButton,
                             Button continueButton,
                             CheckBox saveCardCheckBox,
                             ConstraintLayout walletSection,
                             ConstraintLayout codSection,
                             ConstraintLayout cardSection,
                             ConstraintLayout installmentSection,
                             ConstraintLayout tamaraSection,
                             ConstraintLayout cashSection,
                             ConstraintLayout couponSection,
                             ConstraintLayout priceSection,
                             ConstraintLayout summarySection,
                             TextInputEditText nameInput,
                             TextInputEditText cardNumberInput,
                             TextInputEditText expiryInput,
                             TextInputEditText cvvInput,
                             TextInputEditText voucherInput,
                             TextInputEditText couponInput,
                             Guideline startGuideline,
                             Guideline endGuideline,
                             ImageView cardIcon,
                             ImageView infoIcon,
                             ImageView visaIcon,
                             ImageView mastercardIcon,
                             ImageView amexIcon,
                             ImageView tamaraIcon,
                             ImageView clearIcon,
                             ImageView deleteIcon,
                             PaymentInstallmentComponentBinding paymentSummary,
                             LinearLayout installmentsList,
                             LinearLayout bottomBar,
                             LinearLayout loadingLayout,
                             ProgressBar progressBar,
                             LinearLayout voucherRow,
                             RelativeLayout toolbar,
                             TextInputLayout nameLayout,
                             TextInputLayout cardNumberLayout,
                             TextInputLayout expiryLayout,
                             TextInputLayout cvvLayout,
                             TextInputLayout voucherLayout,
                             TextInputLayout couponLayout,
                             TextView titleText,
                             TextView subtitleText,
                             TextView cardHolderLabel,
                             TextView cardHolderValue,
                             TextView expiryLabel,
                             TextView installmentLabel,
                             TextView helperText,
                             TextView totalLabel,
                             TextView couponLabel,
                             TextView voucherLabel,
                             TextView errorText,
                             View topDivider,
                             View bottomDivider) {
        // The base class receives the local field count, which sizes the observable slots a
        // subclass can register, before any field is stored.
        super(bindingComponent, root, localFieldCount);
        // Each public final field is assigned once here, as Java requires for final fields, and
        // cannot be reassigned later.
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.walletSection = walletSection;
        this.codSection = codSection;
        this.cardSection = cardSection;
        this.installmentSection = installmentSection;
        this.tamaraSection = tamaraSection;
        this.cashSection = cashSection;
        this.couponSection = couponSection;
        this.priceSection = priceSection;
        this.summarySection = summarySection;
        this.cardIcon = cardIcon;
        this.cardHolderLabel = cardHolderLabel;
        this.cardHolderValue = cardHolderValue;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.cardNumberInput = cardNumberInput;
        this.cardNumberLayout = cardNumberLayout;
        this.expiryLabel = expiryLabel;
        this.expiryInput = expiryInput;
        this.expiryLayout = expiryLayout;
        this.cvvInput = cvvInput;
        this.cvvLayout = cvvLayout;
        this.infoIcon = infoIcon;
        this.saveCardCheckBox = saveCardCheckBox;
        this.visaIcon = visaIcon;
        this.mastercardIcon = mastercardIcon;
        this.amexIcon = amexIcon;
        this.tamaraIcon = tamaraIcon;
        this.installmentLabel = installmentLabel;
        this.installmentsList = installmentsList;
        this.helperText = helperText;
        this.totalLabel = totalLabel;
        this.paymentSummary = paymentSummary;
        this.voucherInput = voucherInput;
        this.voucherLayout = voucherLayout;
        this.couponInput = couponInput;
        this.couponLayout = couponLayout;
        this.couponLabel = couponLabel;
        this.voucherLabel = voucherLabel;
        this.clearIcon = clearIcon;
        this.deleteIcon = deleteIcon;
        this.voucherRow = voucherRow;
        this.continueButton = continueButton;
        this.bottomBar = bottomBar;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.progressContainer = progressContainer;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * This is declared abstract so that code holding only a PaymentBinding can pass the view
     * model; the subclass decides how it is kept and when views refresh.
     */
    public abstract void setViewModel(PaymentViewModel viewModel);

    /**
     * This works like setViewModel, but for the checkout-level view model.
     */
    public abstract void setCheckoutVM(CheckoutVM vm);
}
