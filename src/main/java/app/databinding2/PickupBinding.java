/*
 * Declares twenty-four view references and a nullable PickupViewModel slot: two Buttons, two
 * ConstraintLayouts, a CardView, two TextInputEditTexts with two TextInputLayouts, two ImageViews,
 * a MapView and twelve TextViews. A subclass locates the views and hands them by position to the
 * protected constructor, which stores each in a public final field and forwards the rest to
 * ViewDataBinding. Neither a setter for the model nor any binding logic appears here.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every view field is public final and assigned once, so callers read it directly and it is never
 * replaced after construction.
 */
public abstract class PickupBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    /**
     * A MapView does not drive its own lifecycle, so whoever owns this binding has to forward the
     * host's lifecycle calls to it.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView summaryText;
    /**
     * Protected and nullable: only a subclass can assign it, and nothing in this class does.
     */
    @Nullable
    protected PickupViewModel mViewModel;

    /**
     * Arguments are assigned by position, and many share a type, such as the two Buttons, two
     * ConstraintLayouts and twelve TextViews. A caller that reorders them still compiles but fills
     * the wrong fields.
     */
    protected PickupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , ConstraintLayout topLayout
        , ConstraintLayout bottomLayout
        , CardView cardView
        , TextInputEditText nameInput
        , TextInputEditText phoneInput
        , ImageView startIcon
        , ImageView endIcon
        , MapView mapView
        , TextInputLayout emailLayout
        , TextInputLayout phoneLayout
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView dateText
        , TextView timeText
        , TextView hintText
        , TextView statusText
        , TextView footerText
        , TextView noteText
        , TextView labelText
        , TextView actionText
        , TextView summaryText
    ) {
        // _localFieldCount is forwarded unchanged and sizes ViewDataBinding's table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.mapView = mapView;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.actionText = actionText;
        this.summaryText = summaryText;
    }

}
