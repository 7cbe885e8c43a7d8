/*
 * Abstract binding for a delivery-option layout. It exposes the option containers, a summary card,
 * two guidelines, two icons and three text views as public final fields, and holds a
 * DeliveryOptionViewModel variable for a subclass to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionViewModel;

public abstract class DeliveryOptionsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout optionsContainer;
    @NonNull
    public final ConstraintLayout selectedOptionContainer;
    @NonNull
    public final CardView summaryCard;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    /**
     * Bindable view model for the options; this class declares no setter for it.
     */
    @Bindable
    protected DeliveryOptionViewModel mDeliveryOptionsViewModel;

    /**
     * Receives views already located by a subclass, in this fixed argument order, and only stores
     * them, so adding a view means changing this signature and every subclass call together.
     */
    protected DeliveryOptionsBinding(Object bindingComponent, View root, int localFieldCount,
                                     ConstraintLayout optionsContainer, ConstraintLayout selectedOptionContainer, CardView summaryCard, Guideline startGuideline
            , Guideline endGuideline, ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);

        this.optionsContainer = optionsContainer;
        this.selectedOptionContainer = selectedOptionContainer;
        this.summaryCard = summaryCard;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

}
