/*
 * Declares an abstract header binding holding an icon, title, subtitle and a nested toolbar
 * binding, plus two variables for subclasses to bind: an enabled flag and a
 * DeliveryStockViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    public final AdjustProductBindingBase toolbar;

    public final TextView title;

    public final TextView subtitle;

    protected Boolean enabled;

    protected DeliveryStockViewModel toolbarState;

    /**
     * Stores the views the subclass resolves; _localFieldCount sizes the base class's
     * observed-slot table.
     */
    protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, AdjustProductBindingBase toolbar, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

}
