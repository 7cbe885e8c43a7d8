/*
 * Holds the views of a product footer: an update button, the footer layout and the total label and
 * value text. It also keeps an AdjustProductViewModel field, which a concrete subclass sets and
 * reads when binding these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

public abstract class ProductFooterBinding extends ViewDataBinding {
    public final Button updateButton;
    public final LinearLayout footerLayout;
    public final TextView totalLabel;
    public final TextView totalValue;
    protected AdjustProductViewModel mViewModel;

    protected ProductFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button updateButton, LinearLayout footerLayout, TextView totalLabel, TextView totalValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateButton = updateButton;
        this.footerLayout = footerLayout;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
    }
}
