/*
 * Declares the views and variables for a filter header row: an image plus title and subtitle text,
 * bound to a Value, its position and a filter listener. Subclasses get the resolved views through
 * the constructor and implement the three setters that fill the protected variable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;

import com.selravik.shared.browse.model.Value;

public abstract class ListItemFilterMultiHeaderDataBinding extends ViewDataBinding {
    public final ImageView imageView;

    // views
    public final TextView subtitleView;
    public final TextView titleView;

    // variables
    @Nullable
    protected FilterPanelListener.FilterTypeListener filterItemClickListener;
    /**
     * Boxed, so null means no position has been set, which is distinct from position 0.
     */
    @Nullable
    protected Integer position;
    @Nullable
    protected Value value;

    protected ListItemFilterMultiHeaderDataBinding(
            @NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener filterItemClickListener);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setValue(@Nullable Value value);
}
