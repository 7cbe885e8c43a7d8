/*
 * Abstract base for the checkout date-and-time binding. It exposes the next button, the payment
 * container, the pickup and delivery layouts, the scroll view and four child bindings as public
 * final fields, and holds the activity and view model that the subclass binds.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;

public abstract class CheckoutDateTimeBindingBase extends ViewDataBinding {
    @NonNull
    public final Button nextButton;
    @NonNull
    public final FrameLayout paymentFragmentContainer;
    @NonNull
    public final DateTimeBinding dateTimeSubcomponent;
    @NonNull
    public final LinearLayout pickupLayout;
    @NonNull
    public final LinearLayout deliveryLayout;
    @NonNull
    public final CollectionPointCardBinding headerComponent;
    @NonNull
    public final SummaryItemBinding customerInformationComponent;
    @NonNull
    public final IconTextBaseBinding pickupLocationComponent;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Bindable variables written by the subclass setters; they stay null until set, and the
     * subclass reads them on each binding pass.
     */
    @Bindable
    protected CheckoutActivity checkoutActivity;
    @Bindable
    protected DateTimeViewModel dateTimeViewModel;

    /**
     * Takes views already located by the subclass and only stores them; localFieldCount tells the
     * base class how many observable fields the subclass tracks.
     */
    protected CheckoutDateTimeBindingBase(Object bindingComponent, View root, int localFieldCount,
                                          Button nextButton, FrameLayout paymentFragmentContainer,
                                          DateTimeBinding dateTimeSubcomponent, LinearLayout pickupLayout, LinearLayout deliveryLayout,
                                          CollectionPointCardBinding headerComponent, SummaryItemBinding customerInformationComponent,
                                          IconTextBaseBinding pickupLocationComponent, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);

        this.nextButton = nextButton;
        this.paymentFragmentContainer = paymentFragmentContainer;
        this.dateTimeSubcomponent = dateTimeSubcomponent;
        this.pickupLayout = pickupLayout;
        this.deliveryLayout = deliveryLayout;
        this.headerComponent = headerComponent;
        this.customerInformationComponent = customerInformationComponent;
        this.pickupLocationComponent = pickupLocationComponent;
        this.scrollView = scrollView;
    }

    /**
     * Declared here so that code holding the base type can supply the activity; the view-model
     * setter exists only on the subclass.
     */
    public abstract void setCheckoutActivity(@Nullable CheckoutActivity checkoutActivity);

}
