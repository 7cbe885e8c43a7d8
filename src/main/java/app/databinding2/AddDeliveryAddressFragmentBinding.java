/*
 * Declares the shared shape of the add-delivery-address fragment binding. It holds the two
 * included bindings and the ViewSwitcher taken from the inflated layout, plus protected address
 * view model and checkout activity variables for a concrete subclass to fill. Subclasses must
 * implement setCheckoutActivity; no setter for the address view model is declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

public abstract class AddDeliveryAddressFragmentBinding extends ViewDataBinding {

    public final AddDeliverFormLayoutBinding loadingOverlay;

    public final DeliveryAddressFragmentBinding errorView;

    public final ViewSwitcher contentSwitcher;

    protected DeliveryAddressViewModel addressViewModel;
    protected CheckoutActivity checkoutActivity;

    /**
     * The three view references are final and set only here, from the views the subclass has
     * mapped.
     */
    protected AddDeliveryAddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, 
                               AddDeliverFormLayoutBinding loadingOverlay, DeliveryAddressFragmentBinding errorView, ViewSwitcher contentSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingOverlay = loadingOverlay;
        this.errorView = errorView;
        this.contentSwitcher = contentSwitcher;
    }

    public abstract void setCheckoutActivity(CheckoutActivity checkoutActivity);

}
