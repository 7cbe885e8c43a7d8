/*
 * Abstract binding base for a list row with a title text view and a description text view. It
 * stores both views and declares setters for four variables: listener, position, value and type. A
 * concrete subclass implements those setters by filling the protected fields and rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;

public abstract class ListItemFilterTreeNavigationDataBinding extends ViewDataBinding {



    protected ListItemFilterTreeNavigationDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTV
        , TextView descriptionTV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleTV is kept as mTitleView and descriptionTV as mDescriptionView.
        this.mTitleView = titleTV;
        this.mDescriptionView = descriptionTV;
    }

    public abstract void setFilterItemClickListener(FilterPanelListener.FilterTypeListener FilterItemClickListener);
    public abstract void setPosition(java.lang.Integer Position);
    public abstract void setValue(com.selravik.shared.browse.model.Value Value);
    public abstract void setType(com.selravik.shared.browse.model.Type Type);

    public final TextView mTitleView;
    public final TextView mDescriptionView;
    protected FilterPanelListener.FilterTypeListener mFilterItemClickListener;
    protected java.lang.Integer mPosition;
    protected com.selravik.shared.browse.model.Value mValue;
    /**
     * All four variable fields start as null until the subclass setters assign them.
     */
    protected com.selravik.shared.browse.model.Type mType;
}
