/*
 * Abstract data-binding base that keeps a DeliveryStockViewModel as its bindable variable and
 * leaves setViewModel to a subclass; the subclass in this package stores the value, sets a dirty
 * bit and requests a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class AdjustProductBindingBase extends ViewDataBinding {

    @Bindable
    protected DeliveryStockViewModel adjustProductViewModel;
    protected AdjustProductBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DeliveryStockViewModel viewModel);

}
