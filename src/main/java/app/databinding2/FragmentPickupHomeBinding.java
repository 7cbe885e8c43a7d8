/*
 * Holds typed references for the pickup home layout under Android data binding: plain views such
 * as the confirm button, the scroll view and two guidelines, alongside bindings of five included
 * layouts. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing every reference. Two protected fields carry the bound activity
 * and pickup view model. A subclass fills in setCheckoutActivity.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.fragments.pickup.PickUpViewModel;

/**
 * Besides plain views, this holds bindings for included layouts, each with its own views and
 * variables.
 */
public abstract class FragmentPickupHomeBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final FrameLayout contentFrame;
    /**
     * Guidelines are invisible ConstraintLayout anchors that other views position against, so they
     * draw nothing themselves.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final PickupFormBinding pickupForm;
    public final BaseDeliveryBinding baseDelivery;
    public final CollectionPointCardBinding collectionPointCard;
    public final ConstraintImageBinding constraintImage;
    public final CustomerInformationFormBinding customerInformationForm;
    public final View separator;
    public final ScrollView scrollView;

    /**
     * Neither field is set in this class, so both are null until a subclass assigns them.
     */
    protected CheckoutActivity mActivity;
    protected PickUpViewModel mPickupViewModel;

    /**
     * The included bindings arrive already built and are stored as given.
     */
    protected FragmentPickupHomeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final Button confirmButton, final FrameLayout contentFrame, final Guideline startGuideline
        , final Guideline endGuideline, final PickupFormBinding pickupForm, final BaseDeliveryBinding baseDelivery
        , final CollectionPointCardBinding collectionPointCard, final ConstraintImageBinding constraintImage
        , final CustomerInformationFormBinding customerInformationForm, final View separator
        , final ScrollView scrollView) {
        // Java requires this super call to come first, so the base binding exists before any field
        // here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentFrame = contentFrame;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.pickupForm = pickupForm;
        this.baseDelivery = baseDelivery;
        this.collectionPointCard = collectionPointCard;
        this.constraintImage = constraintImage;
        this.customerInformationForm = customerInformationForm;
        this.separator = separator;
        this.scrollView = scrollView;
    }

    /**
     * Implemented by the subclass; this is the only setter declared here.
     */
    public abstract void setCheckoutActivity(final CheckoutActivity activity);
}
