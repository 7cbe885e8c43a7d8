package com.garvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.promotion_item: one delivery or assembly promotion line. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class PromotionItemBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView promotionText;

    protected PromotionItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView promotionText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.promotionText = promotionText;
    }
}
