/*
 * Abstract binding for a titled container with two RecyclerViews, each view held in a public final
 * field set once by the constructor. It keeps a CatalogItemClickListener slot, mListener, which
 * nothing in this class assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import catalog.callbacks.HomeScreenListener;

public abstract class LinearRecyclerBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final RecyclerView firstRecycler;

    public final RecyclerView secondRecycler;

    public final TextView titleView;

    protected HomeScreenListener.CatalogItemClickListener mListener;

    /**
     * The two RecyclerViews share a type, so their argument order alone decides which one is
     * first.
     */
    protected LinearRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, RecyclerView firstRecycler, RecyclerView secondRecycler,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.titleView = titleView;
    }

}
