/*
 * Abstract binding base for a layout with a list container and an empty-state text view. The
 * constructor hands both views to the public fields, and mCatalogElements is never assigned here,
 * so it stays null until a subclass stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.base.browse.model.CatalogElementList;

public abstract class CatalogElementListBinding extends ViewDataBinding {

    protected CatalogElementList mCatalogElements;

    public final TextView emptyText;

    public final LinearLayout listContainer;

    protected CatalogElementListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout listContainer, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.emptyText = emptyText;
    }

}
