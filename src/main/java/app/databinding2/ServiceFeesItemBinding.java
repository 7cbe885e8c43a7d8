/*
 * Abstract binding for a service-fee row. It holds an image, a label and a value text view, plus
 * adjustProduct, a nested AdjustProductBindingBase, and a nullable DeliveryStockViewModel slot.
 * All four references are fixed by the constructor, and the model field is left for subclasses to
 * set.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class ServiceFeesItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final AdjustProductBindingBase adjustProduct;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;

    @Nullable
    protected DeliveryStockViewModel viewModel;

    protected ServiceFeesItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView image
        , @NonNull AdjustProductBindingBase adjustProduct
        , @NonNull TextView label
        , @NonNull TextView value
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.adjustProduct = adjustProduct;
        this.label = label;
        this.value = value;
    }

}
