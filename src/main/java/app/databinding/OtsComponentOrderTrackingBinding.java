/*
 * Declares the views of an order tracking card: a button, an image, two container layouts and five
 * text views, along with an Order and a TrackOrderListener variable. Subclasses pass the resolved
 * views in the constructor. No setters are declared, so the variable fields can be written only by
 * subclasses or by code in the same package.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout2.TrackOrderListener;

import com.selravik.checkout.Order;

public abstract class OtsComponentOrderTrackingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView deliveryView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView quantityView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView totalView;
    // variables
    @Nullable
    protected Order order;
    /**
     * Typed as TrackOrderListener; null until assigned.
     */
    @Nullable
    protected TrackOrderListener summaryViewModel;

    /**
     * The text views are passed as title, price, quantity, total, delivery, which differs from the
     * field declaration order; each is assigned to the field of the same name.
     */
    protected OtsComponentOrderTrackingBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                   @NonNull Button button,
                                   @NonNull ConstraintLayout layout,
                                   @NonNull ImageView imageView,
                                   @NonNull LinearLayout linearLayout,
                                   @NonNull TextView titleView,
                                   @NonNull TextView priceView,
                                   @NonNull TextView quantityView,
                                   @NonNull TextView totalView,
                                   @NonNull TextView deliveryView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.totalView = totalView;
        this.deliveryView = deliveryView;
    }

}
