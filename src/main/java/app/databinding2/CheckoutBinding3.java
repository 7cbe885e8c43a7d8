/*
 * Declares the view references and variables of a checkout screen's binding: plain views such as
 * the action button, progress bar and scroll view, plus the bindings of nested layouts for price
 * details, payment summary, collection point, payment method, payment header, summary item and
 * icon text. The constructor only stores what it is given, so the subclass that maps the layout
 * decides which view fills each field. The activity and the CheckoutVM are variables with abstract
 * setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.PaymentViewModel;

public abstract class CheckoutBinding3 extends ViewDataBinding {


    /**
     * The barrier and the two guidelines are ConstraintLayout helpers that position other views
     * and draw nothing themselves.
     */
    public final Barrier mBarrier;

    public final Button mButton;

    public final FrameLayout mFrameLayout;

    public final Guideline mStartGuideline;

    public final Guideline mEndGuideline;

    /**
     * PaymentSummaryBinding and PaymentMethodBinding, declared in this package, each take their
     * own view model through setViewModel, separately from this binding's variables.
     */
    public final PriceDetailsBinding mPriceDetails;

    public final PaymentSummaryBinding mPaymentSummary;

    public final CollectionPointCardBinding mCollectionPointCard;

    public final PaymentMethodBinding mPaymentMethod;

    public final PaymentHeaderComponentBinding mPaymentSection;

    public final PaymentBinding mPayment;

    public final LinearLayout mContentLayout;

    public final LinearLayout mFooterLayout;

    public final SummaryItemBinding mSummaryItem;

    public final IconTextBaseBinding mIconText;

    public final ProgressBar mProgressBar;

    public final ScrollView mScrollView;

    protected CheckoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                               Barrier mBarrier, Button mButton, FrameLayout mFrameLayout,
                               Guideline mStartGuideline, Guideline mEndGuideline, PriceDetailsBinding mPriceDetails,
                               PaymentSummaryBinding mPaymentSummary, CollectionPointCardBinding mCollectionPointCard,
                               PaymentMethodBinding mPaymentMethod, PaymentHeaderComponentBinding mPaymentSection,
                               app.databinding2.PaymentBinding mPayment, LinearLayout mContentLayout,
                               LinearLayout mFooterLayout, SummaryItemBinding mSummaryItem,
                               IconTextBaseBinding mIconText, ProgressBar mProgressBar, ScrollView mScrollView) {
        // The base constructor runs first; _localFieldCount is the number of observable slots the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mBarrier = mBarrier;
        this.mButton = mButton;
        this.mFrameLayout = mFrameLayout;
        this.mStartGuideline = mStartGuideline;
        this.mEndGuideline = mEndGuideline;
        this.mPriceDetails = mPriceDetails;
        this.mPaymentSummary = mPaymentSummary;
        this.mCollectionPointCard = mCollectionPointCard;
        this.mPaymentMethod = mPaymentMethod;
        this.mPaymentSection = mPaymentSection;
        this.mPayment = mPayment;
        this.mContentLayout = mContentLayout;
        this.mFooterLayout = mFooterLayout;
        this.mSummaryItem = mSummaryItem;
        this.mIconText = mIconText;
        this.mProgressBar = mProgressBar;
        this.mScrollView = mScrollView;
    }

    public abstract void setCheckoutActivity(@Nullable CheckoutActivity newVal);

    @Nullable
    protected CheckoutActivity mCheckoutActivity;

    public abstract void setCheckoutVM(@Nullable CheckoutVM newVal);

    @Nullable
    protected CheckoutVM mCheckoutVM;

    @Nullable
    protected PaymentViewModel mPaymentViewModel;
}
