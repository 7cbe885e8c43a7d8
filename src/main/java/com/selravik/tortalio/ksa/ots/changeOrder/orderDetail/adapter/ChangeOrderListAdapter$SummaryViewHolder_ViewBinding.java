/*
 * Binds a SummaryViewHolder to the order summary row by looking up the previous-total text, the
 * payment receipt view and the previous-total layout and storing them in the holder. No listeners
 * are set, so unbind only nulls those three fields; it works once and throws if called again.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class ChangeOrderListAdapter$SummaryViewHolder_ViewBinding implements Unbinder {
  private ChangeOrderListAdapter.SummaryViewHolder target;

  public ChangeOrderListAdapter$SummaryViewHolder_ViewBinding(ChangeOrderListAdapter.SummaryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another class, so a
    // layout mismatch fails when the holder is built rather than later in bind.
    target.mPreviousTotalView = Utils.findRequiredViewAsType(source, R.id.txv_previous_total_price, "field 'mPreviousTotalView'", TextView.class);
    target.mPaymentReceiptView = Utils.findRequiredViewAsType(source, R.id.payment_receipt_view, "field 'mPaymentReceiptView'", PaymentReceiptView.class);
    target.mRlPreviousTotal = Utils.findRequiredViewAsType(source, R.id.rl_previous_total, "field 'mRlPreviousTotal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeOrderListAdapter.SummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousTotalView = null;
    target.mPaymentReceiptView = null;
    target.mRlPreviousTotal = null;
  }
}
