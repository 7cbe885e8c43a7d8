/*
 * Declares the views of a delivery summary card with separate regular and express texts for title,
 * date-time and change, an express data text, two icons and the card view, plus the
 * DeliveryViewModel variable. PaymentSummaryBindingImpl fills these fields and picks which set
 * shows from the view model's express flag.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

public abstract class PaymentSummaryBinding extends ViewDataBinding {


    /**
     * PaymentSummaryBindingImpl makes this card VISIBLE only while the express flag is true, and
     * its own bottom card takes over otherwise.
     */
    public final androidx.cardview.widget.CardView mCardView;

    public final ImageView mLeftIcon;

    public final ImageView mRightIcon;

    public final TextView mChangeText;

    public final TextView mExpressChangeText;

    public final TextView mTitleText;

    public final TextView mExpressTitleText;

    public final TextView mDateTimeText;

    public final TextView mExpressDateTimeText;

    public final TextView mExpressDataText;

    protected PaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    androidx.cardview.widget.CardView mCardView, ImageView mLeftIcon,
                                    ImageView mRightIcon, TextView mChangeText, TextView mExpressChangeText,
                                    TextView mTitleText, TextView mExpressTitleText, TextView mDateTimeText,
                                    TextView mExpressDateTimeText, TextView mExpressDataText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardView = mCardView;
        this.mLeftIcon = mLeftIcon;
        this.mRightIcon = mRightIcon;
        this.mChangeText = mChangeText;
        this.mExpressChangeText = mExpressChangeText;
        this.mTitleText = mTitleText;
        this.mExpressTitleText = mExpressTitleText;
        this.mDateTimeText = mDateTimeText;
        this.mExpressDateTimeText = mExpressDateTimeText;
        this.mExpressDataText = mExpressDataText;
    }

    public abstract void setViewModel(@Nullable DeliveryViewModel newVal);

    @Nullable
    protected DeliveryViewModel mViewModel;
}
