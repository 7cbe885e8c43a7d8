/*
 * Declares the public views of a return-to-cart layout, a button and a message text, and holds the
 * bound view model for the generated subclass to read.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

public abstract class CartButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button returnToCartButton;

    @NonNull
    public final TextView messageView;

    protected AdjustProductViewModel viewModel;

    protected CartButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button returnToCartButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.returnToCartButton = returnToCartButton;
        this.messageView = messageView;
    }
}
