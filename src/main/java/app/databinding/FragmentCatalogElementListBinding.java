/*
 * Holds the views of the catalog element list layout and the three variables its bindings read,
 * and leaves the binding logic to a subclass. The constructor hands the binding component, root
 * and observed-field count to ViewDataBinding, then stores each view once in a final field. The
 * variables are protected so the subclass can read them when it binds and when a click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import catalog.callbacks.HomeScreenListener;

import com.selravik.tortalio.ksa.view.explore.CatalogSliderViewModel;

/**
 * Explore slider views. Only the two click listeners have setters here; exploreViewModel has none
 * at this level.
 */
public abstract class FragmentCatalogElementListBinding extends ViewDataBinding {
    /**
     * Taken from slot 6 of the mapped views and never bound to an expression.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout layout;

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Its visibility is set as the opposite of imageView's in the subclass.
     */
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView titleView;

    // variables
    @Nullable
    protected CatalogSliderViewModel exploreViewModel;
    /**
     * Read on every adapter rebind and passed along with the list and the selection.
     */
    @Nullable
    protected HomeScreenListener.CatalogElementClickListener catalogElementClickListener;
    /**
     * Read only at click time, so setting it needs no rebind of the views.
     */
    @Nullable
    protected HomeScreenListener.BackClickListener catalogElementListBackClickListener;

    /**
     * layout comes before contentLayout, and both are ConstraintLayouts. Argument order alone
     * decides which field gets which view.
     */
    protected FragmentCatalogElementListBinding(
            @NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull Barrier barrier,
            @NonNull ConstraintLayout layout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull Space spacer,
            @NonNull TextView titleView) {
        // The subclass passes 4 here, one per observed slot.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.titleView = titleView;
    }

    /**
     * The implementation stores the listener, marks its dirty bit and requests a rebind.
     */
    public abstract void setCatalogElementClickListener(@Nullable HomeScreenListener.CatalogElementClickListener catalogElementClickListener);

    public abstract void setCatalogElementListBackClickListener(@Nullable HomeScreenListener.BackClickListener catalogElementListBackClickListener);

}
