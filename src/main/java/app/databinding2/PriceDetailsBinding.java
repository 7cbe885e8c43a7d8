/*
 * Abstract base for a price details layout that exposes an icon and seven text views as public
 * final fields. It holds a protected DeliveryViewModel, and every concrete subclass must implement
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

public abstract class PriceDetailsBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView installmentLabel;
    public final TextView installmentCount;
    public final TextView feeLabel;
    public final TextView amountLabel;
    public final TextView totalLabel;
    public final TextView monthlyLabel;
    public final TextView summaryLabel;

    /**
     * Initially null; it is protected, so only subclasses can assign or read it.
     */
    protected DeliveryViewModel mViewModel;

    protected PriceDetailsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView icon, final TextView installmentLabel, final TextView installmentCount
        , final TextView feeLabel, final TextView amountLabel, final TextView totalLabel
        , final TextView monthlyLabel, final TextView summaryLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.installmentLabel = installmentLabel;
        this.installmentCount = installmentCount;
        this.feeLabel = feeLabel;
        this.amountLabel = amountLabel;
        this.totalLabel = totalLabel;
        this.monthlyLabel = monthlyLabel;
        this.summaryLabel = summaryLabel;
    }

    /**
     * Abstract, so every concrete subclass must supply it; callers pass a DeliveryViewModel or
     * null.
     */
    public abstract void setViewModel(final DeliveryViewModel viewModel);
}
