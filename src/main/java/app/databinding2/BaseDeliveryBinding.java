/*
 * Abstract data-binding holder for delivery layouts. It keeps the root ConstraintLayout and icon
 * view found at inflation, plus a bindable DeliveryViewModel. Subclasses such as
 * DeliveryTypeBinding supply the binding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

public abstract class BaseDeliveryBinding extends ViewDataBinding {

    @Bindable
    protected DeliveryViewModel viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;

    protected BaseDeliveryBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ConstraintLayout rootLayout,
            final ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
    }

    /**
     * Subclasses implement this to store the model and mark their own dirty bits;
     * DeliveryTypeBinding also requests a rebind here.
     */
    public abstract void setViewModel(@Nullable final DeliveryViewModel viewModel);

}
