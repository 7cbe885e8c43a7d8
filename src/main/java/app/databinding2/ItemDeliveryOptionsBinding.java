/*
 * Abstract data-binding base for a row with an icon, a title text and a subtitle text. Its
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * fixes the three views once. Subclasses must implement the three setters, and the matching
 * protected nullable fields are where they can keep the values.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.selravik.checkout.TimeSlotInfo;

/**
 * Base of one delivery option row (item_delivery_options): its icon, title and subtitle, and the
 * time slot, order type and date-time view model it shows. DeliveryOptionBindingImpl is its
 * concrete binding.
 */
public abstract class ItemDeliveryOptionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSrcDeliveryOption;

    @NonNull
    public final TextView tvDeliveryTitle;

    @NonNull
    public final TextView tvSubTitle;

    @Nullable
    protected TimeSlotInfo mTimeSlotinfo;

    @Nullable
    protected String mOrderType;

    @Nullable
    protected DateTimeViewModel mViewModel;

    /**
     * The views are final and assigned only here, so a subclass must resolve them before calling
     * this constructor; the local field count goes unchanged to ViewDataBinding.
     */
    protected ItemDeliveryOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivSrcDeliveryOption, TextView tvDeliveryTitle, TextView tvSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSrcDeliveryOption = ivSrcDeliveryOption;
        this.tvDeliveryTitle = tvDeliveryTitle;
        this.tvSubTitle = tvSubTitle;
    }

    public abstract void setTimeSlotinfo(@Nullable TimeSlotInfo timeSlotinfo);

    public abstract void setOrderType(@Nullable String orderType);

    public abstract void setViewModel(@Nullable DateTimeViewModel viewModel);
}
