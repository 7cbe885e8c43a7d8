/*
 * Holds the views of a payment-method row (container, guideline, title and value texts, top and
 * bottom dividers) and the PaymentViewModel variable. The constructor only stores the references
 * it receives, and setViewModel is left abstract for the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.payment.PaymentViewModel;

public abstract class PaymentMethodBinding extends ViewDataBinding {


    public final ConstraintLayout mContainer;

    /**
     * A positioning helper inside the ConstraintLayout that draws nothing.
     */
    public final Guideline mGuideline;

    public final TextView mTitleText;

    public final TextView mValueText;

    public final View mTopDivider;

    public final View mBottomDivider;

    protected PaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout mContainer, Guideline mGuideline, TextView mTitleText,
                                   TextView mValueText, View mTopDivider, View mBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
        this.mGuideline = mGuideline;
        this.mTitleText = mTitleText;
        this.mValueText = mValueText;
        this.mTopDivider = mTopDivider;
        this.mBottomDivider = mBottomDivider;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel newVal);

    @Nullable
    protected PaymentViewModel mViewModel;
}
