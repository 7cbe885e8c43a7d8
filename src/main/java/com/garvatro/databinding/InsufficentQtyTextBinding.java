package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.insufficent_qty_text: the low-stock and out-of-stock notices above the products to adjust. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class InsufficentQtyTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView lowStockText;

    @NonNull
    public final TextView outOfStockText;

    protected InsufficentQtyTextBinding(Object bindingComponent, View root, int localFieldCount, TextView lowStockText, TextView outOfStockText) {
        super(bindingComponent, root, localFieldCount);
        this.lowStockText = lowStockText;
        this.outOfStockText = outOfStockText;
    }
}
