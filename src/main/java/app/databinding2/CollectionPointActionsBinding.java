/*
 * Abstract binding for a layout with a confirm button, a LinearLayout container and title and
 * subtitle texts, bound to an AdjustProductViewModel; it adds these views on top of what
 * InsufficentQtyTextBinding already holds.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;

public abstract class CollectionPointActionsBinding extends com.garvatro.databinding.InsufficentQtyTextBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected AdjustProductViewModel viewModel;
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The title and subtitle views go both to the parent constructor and into this class's own
     * final fields, so both levels refer to the same view instances.
     */
    protected CollectionPointActionsBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final Button confirmButton,
            final LinearLayout container, final TextView title, final TextView subtitle) {
        super(bindingComponent, root, localFieldCount, title, subtitle);
        this.confirmButton = confirmButton;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

}
