package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the greyed-out payment step a checkout page shows below the step being filled in; it
 * has no variables and no views the code reaches.
 */
public abstract class PaymentDisabledComponentBinding extends ViewDataBinding {

    protected PaymentDisabledComponentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
