/*
 * Abstract binding for a collection-point card. It holds the card, its image, title and address
 * texts, two divider views and the inner ConstraintLayout, plus a bindable DeliveryViewModel whose
 * setter subclasses provide.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

public abstract class CollectionPointCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressText;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    /**
     * This is the ConstraintLayout passed in as root1, not the inflated root view handed to
     * ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    @Bindable
    protected DeliveryViewModel viewModel;

    /**
     * Inside this constructor the name root means the View parameter, so the layout argument is
     * named root1 and assigned to the field explicitly.
     */
    protected CollectionPointCardBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ConstraintLayout root1, final ImageView image,
            final TextView titleText, final TextView addressText, final CardView card,
            final View topDivider, final View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.image = image;
        this.titleText = titleText;
        this.addressText = addressText;
        this.card = card;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewModel(@Nullable final DeliveryViewModel viewModel);

}
