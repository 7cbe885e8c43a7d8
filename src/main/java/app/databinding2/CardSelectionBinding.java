/*
 * Declares the abstract binding for a card row: an icon and three text views taken from the
 * inflated layout, plus protected navigator, selected-assembly and installment-flag variables for
 * a concrete subclass to read when binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel;

public abstract class CardSelectionBinding extends ViewDataBinding {
    public final ImageView cardIcon;
    public final TextView cardLastDigitsText;
    public final TextView cardNumberText;
    public final TextView cardExpiryText;
    protected DeliveryViewModel navigator;
    protected SelectedAssemblyDataModel selectedAssembly;
    protected Boolean showInstallmentView;

    /**
     * The parameters come in the order icon, number, expiry, last digits, which differs from the
     * field declaration order; subclasses must pass views in this order.
     */
    protected CardSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, 
                                   ImageView cardIcon, TextView cardNumberText, TextView cardExpiryText, TextView cardLastDigitsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIcon = cardIcon;
        this.cardNumberText = cardNumberText;
        this.cardExpiryText = cardExpiryText;
        this.cardLastDigitsText = cardLastDigitsText;
    }

}
