/*
 * Declares an icon, a changeButton and three text views, plus a nullable DeliveryViewModel slot
 * filled through setViewModel. CollapsedComponentPickupLocationBindingImpl reads that slot both
 * during binding and on clicks.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView changeButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView displayNameText;
    @Nullable
    protected com.garvatro.ui.base.DeliveryViewModel mViewModel;

    protected IconTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView changeButton
        , android.widget.TextView titleText
        , android.widget.TextView addressText
        , android.widget.TextView displayNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.changeButton = changeButton;
        this.titleText = titleText;
        this.addressText = addressText;
        this.displayNameText = displayNameText;
    }

    /**
     * CollapsedComponentPickupLocationBindingImpl stores the model, marks bit 0x8 and requests a
     * rebind. With null, its texts become null and its button becomes GONE.
     */
    public abstract void setViewModel(@Nullable com.garvatro.ui.base.DeliveryViewModel viewModel);
}
