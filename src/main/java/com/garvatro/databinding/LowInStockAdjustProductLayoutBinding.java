package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.low_in_stock_adjust_product_layout: the low-stock notice of the adjust-quantities step. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class LowInStockAdjustProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView lowStockText;

    protected LowInStockAdjustProductLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView lowStockText) {
        super(bindingComponent, root, localFieldCount);
        this.lowStockText = lowStockText;
    }
}
