/*
 * Abstract binding for one selectable row of a filter list: it exposes the row's checkbox, layout,
 * two text views and divider, and declares two bindable inputs, the Type shown and a
 * FilterTypeListener. Subclasses implement the two setters and decide how those values reach the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener.FilterTypeListener;
import com.selravik.shared.browse.model.Type;

public abstract class FilterSingleTypeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView count;

    @NonNull
    public final View divider;

    @Bindable
    protected Type type;

    @Bindable
    protected FilterTypeListener filterItemClickListener;

    /**
     * label and count are both TextView, so only their argument order decides which field gets
     * which view.
     */
    protected FilterSingleTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ConstraintLayout itemLayout, TextView label, TextView count, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.itemLayout = itemLayout;
        this.label = label;
        this.count = count;
        this.divider = divider;
    }

    public abstract void setType(@Nullable Type type);

    public abstract void setFilterItemClickListener(@Nullable FilterTypeListener filterItemClickListener);
}
