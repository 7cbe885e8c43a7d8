/*
 * Base for a search result binding. It fixes the product image view at construction and declares
 * two setters, one for the click listener and one for the product. Subclasses implement these
 * setters over the protected itemClickListener and product fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.selravik.shared.search.instant.Product;

import app.search.ui.ProductSearchAdapter;

/**
 * Holds the image view and the values taken by the two abstract setters. localFieldCount is passed
 * to ViewDataBinding unchanged.
 */
public abstract class AdapterSearchProductBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView itemImage;
    /**
     * Protected with no setter body here, so only a subclass fills it.
     */
    protected ProductSearchAdapter.OnProductClickListener itemClickListener;
    protected Product product;

    protected AdapterSearchProductBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView itemImage) {
        super(bindingComponent, root, localFieldCount);
        this.itemImage = itemImage;
    }

    public abstract void setItemInstantSearchClickListner(
            @Nullable ProductSearchAdapter.OnProductClickListener itemInstantSearchClickListner);

    public abstract void setProductItem(@Nullable Product productItem);
}
