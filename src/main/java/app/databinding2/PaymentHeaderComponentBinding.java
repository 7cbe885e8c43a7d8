/*
 * Abstract data-binding base whose constructor forwards the binding component, root and local
 * field count to ViewDataBinding and fixes an icon and two text views as final fields. Subclasses
 * supply setViewModel and may keep the model in the protected field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.payment.PaymentViewModel;

/**
 * Holder for an icon and two texts, bound to an optional PaymentViewModel.
 */
public abstract class PaymentHeaderComponentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @Nullable
    protected PaymentViewModel mViewModel;

    /**
     * The views are positional: icon, then title, then subtitle. Passing the two TextViews in
     * swapped order still compiles but binds each field to the wrong view.
     */
    protected PaymentHeaderComponentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Null is allowed, and implementations must bind with no model.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
