/*
 * Declares an abstract data-binding class for a checkout summary layout. It keeps public final
 * references to its amount texts, info icon and breakdown container, one row layout per amount,
 * and a protected CheckoutVM variable for a subclass to use.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutVM;

public abstract class CheckoutSummaryBinding3 extends ViewDataBinding {

    /**
     * This is a bound variable with no setter declared here, so a subclass defines how it is
     * assigned.
     */
    protected CheckoutVM checkoutVM;

    public final TextView   totalText;
    public final TextView   subtotalText;
    public final TextView   deliveryText;
    public final TextView   discountText;
    public final TextView   taxText;
    public final ImageView infoIcon;
    public final LinearLayout breakdownLayout;

    public final RelativeLayout subtotalRow;
    public final RelativeLayout deliveryRow;
    public final RelativeLayout discountRow;
    public final RelativeLayout taxRow;
    public final RelativeLayout totalRow;


    /**
     * taxText comes last among the arguments, although its field sits with the other texts. The
     * arguments are positional, so a subclass must pass views in exactly this order.
     */
    protected CheckoutSummaryBinding3(Object bindingComponent, View root, int localFieldCount,
                                      TextView totalText,
                                      TextView subtotalText,
                                      TextView deliveryText,
                                      TextView discountText,
                                      ImageView infoIcon,
                                      LinearLayout breakdownLayout,
                                      RelativeLayout subtotalRow,
                                      RelativeLayout deliveryRow,
                                      RelativeLayout discountRow,
                                      RelativeLayout taxRow,
                                      RelativeLayout totalRow,
                                      TextView taxText) {
        // The local field count sets how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.totalText = totalText;
        this.subtotalText = subtotalText;
        this.deliveryText = deliveryText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.infoIcon = infoIcon;
        this.breakdownLayout = breakdownLayout;
        this.subtotalRow = subtotalRow;
        this.deliveryRow = deliveryRow;
        this.discountRow = discountRow;
        this.taxRow = taxRow;
        this.totalRow = totalRow;
    }
}
