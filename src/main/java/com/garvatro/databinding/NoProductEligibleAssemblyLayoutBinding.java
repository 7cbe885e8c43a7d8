package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.no_product_eligible_assembly_layout: the notice that no product of the order can be assembled. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class NoProductEligibleAssemblyLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView assemblyTitleText;

    protected NoProductEligibleAssemblyLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView assemblyTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.assemblyTitleText = assemblyTitleText;
    }
}
