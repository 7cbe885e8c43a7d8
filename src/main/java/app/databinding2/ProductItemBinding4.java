/*
 * Abstract binding for a product list row with a status icon, thumbnail, name and price texts. It
 * is bound to a Product and an AdjustProductViewModel and builds on ProductListItemBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;
import com.selravik.checkout.phase2.model.Product;

public abstract class ProductItemBinding4 extends com.garvatro.databinding.ProductListItemBinding {

    @Bindable
    protected Product product;
    @Bindable
    protected AdjustProductViewModel viewModel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView thumbnail;

    protected ProductItemBinding4(final Object bindingComponent, final View root,
            final int localFieldCount, final ImageView statusIcon, final ImageView thumbnail,
            final TextView nameText, final TextView priceText) {
        // The status icon and price text go to the parent constructor and are also kept in this
        // class's own fields; the thumbnail and name text are held only here.
        super(bindingComponent, root, localFieldCount, statusIcon, priceText);
        this.statusIcon = statusIcon;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
