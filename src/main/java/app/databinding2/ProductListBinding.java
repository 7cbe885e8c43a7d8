/*
 * Holds the views of the product adjustment list: the apply button row, the product list and stock
 * status containers, an included toolbar binding and an error text. A concrete subclass passes the
 * views in through the constructor and binds them from the AdjustProductViewModel stored in
 * mViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

public abstract class ProductListBinding extends ViewDataBinding {
    public final LinearLayout applyButtonLayout;
    public final LinearLayout productListLayout;
    public final LinearLayout stockStatusLayout;
    /**
     * Included toolbar binding, so the toolbar's views and variables are reached through it.
     */
    public final ArrowItemBinding toolbar;
    protected AdjustProductViewModel mViewModel;
    public final TextView errorText;

    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout applyButtonLayout, LinearLayout productListLayout,
        LinearLayout stockStatusLayout, ArrowItemBinding toolbar, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButtonLayout = applyButtonLayout;
        this.productListLayout = productListLayout;
        this.stockStatusLayout = stockStatusLayout;
        this.toolbar = toolbar;
        this.errorText = errorText;
    }
}
