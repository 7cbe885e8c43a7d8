/*
 * Abstract binding that pairs an image view and a title text view with nullable
 * AdjustProductViewModel and Product slots. The two views are fixed by the constructor, and the
 * model fields are left for subclasses to assign.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.AdjustProductViewModel;

import com.selravik.checkout.phase2.model.Product;

public abstract class ProductImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected AdjustProductViewModel viewModel;
    @Nullable
    protected Product product;

    protected ProductImageBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView image
        , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleText = titleText;
    }

}
