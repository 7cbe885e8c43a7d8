/*
 * Abstract binding for a row with one action button, a LinearLayout container and a title text
 * view, plus a nullable AdjustProductViewModel slot for a subclass to fill. The same title view is
 * passed to the superclass constructor and also stored in this class's own titleText field, so
 * both refer to one view.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.AdjustProductViewModel;

public abstract class ButtonRowBinding extends com.garvatro.databinding.InsufficentQtyOutOfStockTextBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected AdjustProductViewModel viewModel;

    protected ButtonRowBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Button actionButton
        , @NonNull LinearLayout container
        , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount, titleText);
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
    }

}
