/*
 * Looks up the transaction detail screen's views in an inflated layout and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor fills every field
 * in one pass. unbind is meant to run once per binding, because a second call throws.
 */
package com.selravik.tortalio.ksa.loyalty.transactionDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null the fields of the same fragment. It is null after unbind,
   * which marks the binding as cleared.
   */
  private TransactionDetailFragment target;

  public TransactionDetailFragment_ViewBinding(TransactionDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given class. The quoted text names
    // the field in the exception thrown when the view is missing or has another type. The lookups
    // are independent, so their order has no effect.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPaymentModeTextView = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'mPaymentModeTextView'", TextView.class);
    target.mPaymentModIcon = Utils.findRequiredViewAsType(source, R.id.payment_icon, "field 'mPaymentModIcon'", ImageView.class);
    target.mTransactionDateTextView = Utils.findRequiredViewAsType(source, R.id.transaction_date_tv, "field 'mTransactionDateTextView'", TextView.class);
    target.mTransactiontotalTextView = Utils.findRequiredViewAsType(source, R.id.transaction_total_tv, "field 'mTransactiontotalTextView'", TextView.class);
    target.mTransactionIdTextView = Utils.findRequiredViewAsType(source, R.id.transaction_id_tv, "field 'mTransactionIdTextView'", TextView.class);
    target.mTransactionMerchantTextView = Utils.findRequiredViewAsType(source, R.id.merchant_tv, "field 'mTransactionMerchantTextView'", TextView.class);
    target.mTotalTransactionLoyaltyPointsView = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTotalTransactionLoyaltyPointsView'", TextView.class);
    target.mTransactionDetailPurchaseType = Utils.findRequiredViewAsType(source, R.id.txt_trans_detail_purchase_type, "field 'mTransactionDetailPurchaseType'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.lyt_payment_mode, "field 'mLayout'", RelativeLayout.class);
    target.mPaymentReceiptView = Utils.findRequiredViewAsType(source, R.id.payment_receipt_view, "field 'mPaymentReceiptView'", PaymentReceiptView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailFragment target = this.target;
    // Reading and clearing target before anything else makes a second unbind fail at once, instead
    // of nulling fields of a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment lives
    // on. Any code that reads these fields after unbind gets null.
    target.mRecyclerView = null;
    target.mPaymentModeTextView = null;
    target.mPaymentModIcon = null;
    target.mTransactionDateTextView = null;
    target.mTransactiontotalTextView = null;
    target.mTransactionIdTextView = null;
    target.mTransactionMerchantTextView = null;
    target.mTotalTransactionLoyaltyPointsView = null;
    target.mTransactionDetailPurchaseType = null;
    target.mLayout = null;
    target.mPaymentReceiptView = null;
  }
}
