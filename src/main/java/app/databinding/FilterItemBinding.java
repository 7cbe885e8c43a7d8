/*
 * Declares the abstract binding for a filter list row. The constructor passes the root view and
 * flags to ViewDataBinding and keeps six child views in public final fields. The value,
 * click-listener and position variables sit in protected fields, and subclasses supply the three
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;
import com.selravik.shared.browse.model.Value;

public abstract class FilterItemBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView icon;

    public final ImageView thumbnail;

    public final TextView title;

    public final TextView subtitle;

    public final View selectedOverlay;

    protected FilterPanelListener.FilterTypeListener mFilterItemClickListener;

    protected Value mValue;

    protected Integer mPosition;

    /**
     * Thumbnail comes before icon here, unlike the field order, so callers must pass them in this
     * order. The three variable fields are not set here and start out null.
     */
    protected FilterItemBinding(Object _internalFlagsUnused, View buttonView, int _internalFlagsAlreadyUsed, ImageView thumbnail,
                          ImageView icon, TextView title, TextView subtitle, View selectedOverlay,
                          View divider) {
        super(_internalFlagsUnused, buttonView, _internalFlagsAlreadyUsed);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.selectedOverlay = selectedOverlay;
        this.divider = divider;
    }

    public abstract void setValue(Value value);

    public abstract void setFilterItemClickListener(FilterPanelListener.FilterTypeListener listener);

    public abstract void setPosition(Integer position);

}
