/*
 * Abstract binding for a product-adjust layout, made of a nested scroll view holding two recycler
 * views and a footer text, plus an AdjustProductViewModel variable with no setter declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.AdjustProductViewModel;

public abstract class ProductAdjustListItemBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @Bindable
    protected AdjustProductViewModel mViewModel;
    @NonNull
    public final TextView footerText;

    /**
     * Stores the views in the order received; the footer text comes last in the arguments even
     * though its field is declared after the view model.
     */
    protected ProductAdjustListItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  NestedScrollView scrollView, RecyclerView firstRecyclerView
            , RecyclerView secondRecyclerView, TextView footerText) {
        super(bindingComponent, root, localFieldCount);

        this.scrollView = scrollView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.footerText = footerText;
    }

}
