/*
 * A base binding with a title TextView, a divider view and one bindable RetailItemCommunication
 * variable. The setter is abstract, so storing the value and updating views is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InnerWishlistDepartmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    /**
     * Protected so a subclass setter can store the value. It may be null, since the setter accepts
     * null.
     */
    @Bindable
    protected com.selravik.base.products.model.RetailItemCommunication mRetailItemComm;

    protected InnerWishlistDepartmentBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.TextView titleText,
        android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setRetailItemComm(@Nullable com.selravik.base.products.model.RetailItemCommunication retailItemComm);
}
