/*
 * Abstract binding for a stock-status screen. It exposes a header card, a content FrameLayout, an
 * error view, left and right LinearLayout columns, a summary and an actions row, with a
 * CheckoutActivity and a DeliveryStockViewModel as bindable variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutActivity;

import app.checkout.stock.DeliveryStockViewModel;

public abstract class DeliveryStockStatusBinding extends ViewDataBinding {

    @Bindable
    protected CheckoutActivity checkoutActivity;
    @Bindable
    protected DeliveryStockViewModel pickupState;
    /**
     * Four of these public fields are bindings of included layouts rather than views, so their
     * inner views are reached through them, for example header.titleText.
     */
    @NonNull
    public final IconTextBaseBinding actions;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final PriceDetailsBinding errorView;
    @NonNull
    public final CollectionPointCardBinding header;
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout rightColumn;
    @NonNull
    public final SummaryItemBinding summary;

    protected DeliveryStockStatusBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final CollectionPointCardBinding header,
            final FrameLayout content, final PriceDetailsBinding errorView,
            final LinearLayout leftColumn, final LinearLayout rightColumn,
            final SummaryItemBinding summary, final IconTextBaseBinding actions) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.content = content;
        this.errorView = errorView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.summary = summary;
        this.actions = actions;
    }

    /**
     * Only the activity gets an abstract setter in this class; pickupState has none declared here.
     */
    public abstract void setCheckoutActivity(@Nullable final CheckoutActivity checkoutActivity);

}
