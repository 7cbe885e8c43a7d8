/*
 * Holds the two bound views of a sub-catalog element row and the protected state a subclass fills
 * in: a click listener, the element, a header view and a position. The constructor only hands the
 * binding component, root and observable slot count to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import catalog.callbacks.HomeScreenListener;

import com.selravik.base.browse.model.CatalogElementTree;

/**
 * Catalog element row: a container and a title plus four nullable variables, none with a setter
 * declared at this level.
 */
public abstract class CustomChipItemForSubCatalogBinding extends ViewDataBinding {
    public final LinearLayout container;

    // views
    public final TextView titleView;

    // variables
    @Nullable
    protected HomeScreenListener.SubCatalogElementClickListener catalogElementListener;
    @Nullable
    protected CatalogElementTree catalogElement;
    @Nullable
    protected View headerView;
    /**
     * Boxed so it can stay null until assigned, where an int field would default to 0.
     */
    @Nullable
    protected Integer position;

    /**
     * The views are final, so this is their only assignment point.
     */
    protected CustomChipItemForSubCatalogBinding(
            @NonNull
                    Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    LinearLayout container,
            @NonNull
                    TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }
}
