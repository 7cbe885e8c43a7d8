/*
 * Holds the image and name views of one product row, together with the Product it shows and the
 * AdjustProductViewModel it belongs to. A concrete subclass fills both fields when binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

import com.selravik.checkout.phase2.model.Product;

public abstract class ProductItemBinding extends ViewDataBinding {
    public final ImageView productImage;
    public final TextView productName;
    protected Product mProduct;
    protected AdjustProductViewModel mViewModel;

    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView productImage, TextView productName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.productName = productName;
    }
}
