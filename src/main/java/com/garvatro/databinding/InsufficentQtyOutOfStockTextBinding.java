package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.insufficent_qty_out_of_stock_text: the out-of-stock notice above the products to adjust. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class InsufficentQtyOutOfStockTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView outOfStockText;

    protected InsufficentQtyOutOfStockTextBinding(Object bindingComponent, View root, int localFieldCount, TextView outOfStockText) {
        super(bindingComponent, root, localFieldCount);
        this.outOfStockText = outOfStockText;
    }
}
