/*
 * Declares the abstract data-binding class for a delivery address form. It extends ViewDataBinding
 * and keeps public final references to the form's button, containers, guidelines and two nested
 * bindings. The setters for its two variables are left to a concrete subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

/**
 * Data binding for the delivery address screen.
 */
public abstract class AddDeliverFormLayoutBinding extends ViewDataBinding {

    /**
     * This is a bound variable. It is protected so that a subclass's setter and binding code can
     * assign it and read it.
     */
    protected DeliveryAddressViewModel deliveryAddressViewModel;

    protected CheckoutActivity checkoutActivity;

    /**
     * This field receives the constructor's continueButton argument, so code that reaches the
     * continue button must use this field name.
     */
    public final Button composeContinueShoppingBtn;
    public final FrameLayout errorContainer;
    public final FrameLayout loadingContainer;
    public final LinearLayout contentLayout;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final AddDeliveryAddressBinding includeAddressDetail;
    public final CollectionPointCardBinding collectionPointCard;

    /**
     * The arguments are positional and several share a type. A subclass that swaps two Guideline
     * or FrameLayout arguments still compiles, but it wires each field to the wrong view.
     */
    protected AddDeliverFormLayoutBinding(Object bindingComponent, View root,
                                      int localFields,
                                      AddDeliveryAddressBinding includeAddressDetail,
                                      CollectionPointCardBinding collectionPointCard,
                                      Button continueButton,
                                      LinearLayout contentLayout,
                                      FrameLayout loadingLayout,
                                      FrameLayout errorLayout,
                                      Guideline startGuideline,
                                      Guideline endGuideline) {
        // The base class receives the binding component, the root view and the count of observable
        // slots before any view reference is stored.
        super(bindingComponent, root, localFields);
        this.includeAddressDetail  = includeAddressDetail;
        this.collectionPointCard   = collectionPointCard;
        this.composeContinueShoppingBtn             = continueButton;
        this.contentLayout         = contentLayout;
        this.loadingContainer      = loadingLayout;
        this.errorContainer        = errorLayout;
        this.startGuideline        = startGuideline;
        this.endGuideline          = endGuideline;
    }

    public abstract void setViewModel(DeliveryAddressViewModel vm);

    public abstract void setCheckoutActivity(CheckoutActivity activity);
}
