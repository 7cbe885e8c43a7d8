/*
 * Holds the views of one installment-plan row (title, subtitle, amount, divider) and three
 * variables: the plan, a click listener and the row position. Setters are abstract, while the
 * getters return the protected fields directly, so they reflect only what a subclass has assigned.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.installments.InstallmentPlan;

import app.ui.click.ItemClickListener;

public abstract class InstallmentPlanBinding extends ViewDataBinding {

    public final TextView mTitleText;

    public final TextView mSubtitleText;

    public final TextView mAmountText;

    public final View mDivider;

    protected InstallmentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mTitleText,
                                     TextView mSubtitleText, TextView mAmountText, View mDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
        this.mAmountText = mAmountText;
        this.mDivider = mDivider;
    }

    public abstract void setInstallmentPlan(@Nullable InstallmentPlan newVal);

    @Nullable
    protected InstallmentPlan mInstallmentPlan;

    public abstract void setItemClickListener(@Nullable ItemClickListener newVal);

    @Nullable
    protected ItemClickListener mItemClickListener;

    /**
     * Position is a boxed Integer and may be null before a row is bound; a caller unboxing
     * getPosition must check for null first.
     */
    public abstract void setPosition(@Nullable Integer newVal);

    @Nullable
    protected Integer mPosition;

    public InstallmentPlan getInstallmentPlan() {
        return mInstallmentPlan;
    }

    public ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public Integer getPosition() {
        return mPosition;
    }
}
