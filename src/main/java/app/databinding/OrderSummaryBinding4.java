/*
 * Abstract binding for an order summary layout: it exposes an icon, a divider, two LinearLayouts,
 * eight RelativeLayout rows and twenty-three TextViews as final fields, plus a bindable Order. No
 * setter for the order is declared here, so how the order is assigned and turned into view content
 * is left to a subclass. The constructor is the only place the view fields get their values, and
 * since they are final, the set of views is fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;

public abstract class OrderSummaryBinding4 extends ViewDataBinding {

    /**
     * icon is typed AppCompatImageView, so a subclass must pass that type rather than a plain
     * ImageView.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout detailsRow;

    @NonNull
    public final RelativeLayout priceRow;

    @NonNull
    public final RelativeLayout deliveryRow;

    @NonNull
    public final RelativeLayout paymentRow;

    @NonNull
    public final RelativeLayout discountRow;

    @NonNull
    public final RelativeLayout totalRow;

    @NonNull
    public final RelativeLayout promoRow;

    @NonNull
    public final RelativeLayout footerRow;

    /**
     * summaryContainer is a second LinearLayout beside container; their argument order is not
     * checked by type.
     */
    @NonNull
    public final LinearLayout summaryContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final TextView tax;

    @NonNull
    public final TextView shipping;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView reference;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView footnote;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView footer;

    @Bindable
    protected Order order;

    /**
     * Each argument is stored in the field of the same position; with twenty-three TextView
     * parameters in a row, a subclass that swaps two of them still compiles but fills, for
     * example, tax with the shipping view.
     */
    protected OrderSummaryBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, View divider, LinearLayout container, RelativeLayout detailsRow, RelativeLayout priceRow, RelativeLayout deliveryRow, RelativeLayout paymentRow, RelativeLayout discountRow, RelativeLayout totalRow, RelativeLayout promoRow, RelativeLayout footerRow, LinearLayout summaryContainer, TextView title, TextView subtitle, TextView totalPrice, TextView tax, TextView shipping, TextView discount, TextView quantity, TextView label, TextView status, TextView note, TextView amount, TextView date, TextView reference, TextView code, TextView count, TextView summary, TextView hint, TextView caption, TextView buttonText, TextView footnote, TextView badge, TextView header, TextView footer) {
        // The binding component, root and local field count go to ViewDataBinding before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.container = container;
        this.detailsRow = detailsRow;
        this.priceRow = priceRow;
        this.deliveryRow = deliveryRow;
        this.paymentRow = paymentRow;
        this.discountRow = discountRow;
        this.totalRow = totalRow;
        this.promoRow = promoRow;
        this.footerRow = footerRow;
        this.summaryContainer = summaryContainer;
        this.title = title;
        this.subtitle = subtitle;
        this.totalPrice = totalPrice;
        this.tax = tax;
        this.shipping = shipping;
        this.discount = discount;
        this.quantity = quantity;
        this.label = label;
        this.status = status;
        this.note = note;
        this.amount = amount;
        this.date = date;
        this.reference = reference;
        this.code = code;
        this.count = count;
        this.summary = summary;
        this.hint = hint;
        this.caption = caption;
        this.buttonText = buttonText;
        this.footnote = footnote;
        this.badge = badge;
        this.header = header;
        this.footer = footer;
    }
}
