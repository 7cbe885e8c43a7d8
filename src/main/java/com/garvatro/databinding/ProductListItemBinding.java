package com.garvatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.product_item: one line of the adjust step (low in stock or available), with remove and undo. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class ProductListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvUndoRemove;

    protected ProductListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDelete, TextView tvUndoRemove) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.tvUndoRemove = tvUndoRemove;
    }
}
