/*
 * Binds the three views of BaseReturnOrderFragment from the given root when the object is
 * constructed, and clears those fields again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class BaseReturnOrderFragment_ViewBinding implements Unbinder {
    private BaseReturnOrderFragment target;

    public BaseReturnOrderFragment_ViewBinding(BaseReturnOrderFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has another
        // view type.
        target.mAddressAndTimeLayout =  Utils.findRequiredViewAsType(source, R.id.address_and_time_layout, "field 'mAddressAndTimeLayout'", LinearLayout.class);
        target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mReceiptView = Utils.findRequiredViewAsType(source, R.id.payment_receipt_view, "field 'mReceiptView'", PaymentReceiptView.class);
    }

    @Override
    public void unbind() {
        BaseReturnOrderFragment target = this.target;
        // Dropping the target after the first unbind is what makes a repeated call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddressAndTimeLayout = null;
        target.mRecyclerView = null;
        target.mReceiptView = null;
    }
}
