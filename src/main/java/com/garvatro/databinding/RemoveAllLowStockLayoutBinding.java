package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.remove_all_low_stock_layout: the notice offering to remove every low-stock product. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class RemoveAllLowStockLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView lowStockText;

    protected RemoveAllLowStockLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView lowStockText) {
        super(bindingComponent, root, localFieldCount);
        this.lowStockText = lowStockText;
    }
}
