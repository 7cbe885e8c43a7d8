/*
 * Abstract data-binding base for a layout with a button, a LinearLayout, a RelativeLayout, a
 * RecyclerView and a title TextView. A subclass constructor hands each view in, and each stays
 * fixed in a public final field. It also carries a DeleteAddressViewModel slot for subclasses to
 * fill.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.address.DeleteAddressViewModel;

/**
 * Base class for layouts that have a button.
 */
public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public final Button button;

    public final LinearLayout firstLayout;

    public final RelativeLayout secondLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    /**
     * Starts null; nothing in this class assigns it, so subclasses set it.
     */
    protected DeleteAddressViewModel mViewModel;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, LinearLayout firstLayout, RelativeLayout secondLayout,
        RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
