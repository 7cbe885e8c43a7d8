/*
 * Declares the view references and bindable variables for a filter-type row: top and bottom
 * ConstraintLayouts, an image, a nested RecyclerView, title and subtitle text and a divider.
 * Subclasses receive the views already resolved through the constructor and implement the two
 * setters, which fill the protected filterItemClickListener and type fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.filter.FilterPanelListener;

import com.selravik.shared.browse.model.Type;

public abstract class BrowseTypeBinding extends ViewDataBinding {

    public final ConstraintLayout bottomLayout;

    // views
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout topLayout;

    public final View divider;
    public final TextView subtitleView;
    public final TextView titleView;

    // variables
    @Nullable
    protected FilterPanelListener.FilterTypeListener filterItemClickListener;
    @Nullable
    protected Type type;

    /**
     * The views arrive in a different order from their field declarations, and each argument is
     * assigned to the field of the same name, so callers must pass them in this parameter order.
     */
    protected BrowseTypeBinding(
            @NonNull
                    Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    ConstraintLayout topLayout,
            @NonNull
                    ConstraintLayout bottomLayout,
            @NonNull
                    ImageView imageView,
            @NonNull
                    RecyclerView recyclerView,
            @NonNull
                    TextView titleView,
            @NonNull
                    TextView subtitleView,
            @NonNull View divider) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener filterItemClickListener);

    public abstract void setType(@Nullable Type type);

}
