/*
 * Abstract binding for a customer-information layout. It holds final references to a
 * ConstraintLayout root, an image, a content LinearLayout and eight text views, along with a
 * nullable PickUpViewModel slot. A concrete subclass locates the views and passes them to the
 * constructor once. It must also implement setViewModel, the only way declared here to supply the
 * model.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.pickup.PickUpViewModel;

public abstract class CustomerInformationFormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView footerText;

    @Nullable
    protected PickUpViewModel viewModel;

    /**
     * Views are assigned in parameter order after the ViewDataBinding constructor runs. Swapping
     * two TextView arguments would still compile but would bind the wrong views.
     */
    protected CustomerInformationFormBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ConstraintLayout rootLayout
        , @NonNull ImageView imageView
        , @NonNull LinearLayout contentLayout
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView priceText
        , @NonNull TextView detailText
        , @NonNull TextView noteText
        , @NonNull TextView errorText
        , @NonNull TextView totalText
        , @NonNull TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.errorText = errorText;
        this.totalText = totalText;
        this.footerText = footerText;
    }

    /**
     * Declared abstract so callers can set the PickUpViewModel through this base type; the
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable PickUpViewModel viewModel);

}
