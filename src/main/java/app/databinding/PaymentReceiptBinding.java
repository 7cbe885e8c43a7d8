/*
 * Abstract data binding base for a payment receipt layout. The constructor forwards the three
 * framework arguments to ViewDataBinding and stores six views: the root RelativeLayout, the logo,
 * the title, the PaymentReceiptView and the total row. mOrder is a protected field with no setter
 * declared here, so a subclass supplies and binds it.
 */
package app.databinding;

import android.view.View;

public abstract class PaymentReceiptBinding extends androidx.databinding.ViewDataBinding {
    protected com.selravik.checkout.Order mOrder;
    public final android.widget.RelativeLayout paymentRoot;
    public final android.widget.ImageView logoView;
    public final android.widget.TextView titleText;
    public final com.selravik.tortalio.view.PaymentReceiptView receiptView;
    /**
     * Container of the total row; totalText inside it is exposed as its own field.
     */
    public final android.widget.RelativeLayout totalLayout;
    public final android.widget.TextView totalText;

    protected PaymentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout paymentRoot
            , android.widget.ImageView logoView
            , android.widget.TextView titleText
            , com.selravik.tortalio.view.PaymentReceiptView receiptView
            , android.widget.RelativeLayout totalLayout
            , android.widget.TextView totalText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentRoot = paymentRoot;
        this.logoView = logoView;
        this.titleText = titleText;
        this.receiptView = receiptView;
        this.totalLayout = totalLayout;
        this.totalText = totalText;
    }
}
