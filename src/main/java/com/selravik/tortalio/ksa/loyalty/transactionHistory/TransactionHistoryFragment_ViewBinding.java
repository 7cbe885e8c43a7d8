/*
 * Binds the history screen's list, customer-service button, missing-points label and empty-state
 * text and image into the fragment's fields, and sends button taps to the fragment's onClick.
 * unbind nulls those fields and removes the listener, and a second unbind throws because target is
 * already null.
 */
package com.selravik.tortalio.ksa.loyalty.transactionHistory;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class TransactionHistoryFragment_ViewBinding implements Unbinder {
  private TransactionHistoryFragment target;

  /**
   * Holds the customer-service button so that unbind can remove the listener set on it.
   */
  private View clickView;

  public TransactionHistoryFragment_ViewBinding(final TransactionHistoryFragment target, View source) {
    this.target = target;

    target.mTransactionHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_transaction_history, "field 'mTransactionHistoryRecyclerView'", RecyclerView.class);
    // The button is looked up once and then cast, so the same view serves as both the field and
    // the click source. The description names both uses, for the exception thrown if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.btn_customer_service, "field 'mCustomerServiceButton' and method 'onClick'");
    target.mCustomerServiceButton = Utils.castView(view, R.id.btn_customer_service, "field 'mCustomerServiceButton'", Button.class);
    clickView = view;
    // The debouncing listener suppresses repeated taps fired in quick succession.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMissingTransactionLabel = Utils.findRequiredViewAsType(source, R.id.tvx_label_missing_point, "field 'mMissingTransactionLabel'", TextView.class);
    target.mTextNoTransactionFound = Utils.findRequiredViewAsType(source, R.id.txt_no_transaction_found, "field 'mTextNoTransactionFound'", TextView.class);
    target.mIvNoTransactionsFound = Utils.findRequiredViewAsType(source, R.id.iv_no_transactions_found, "field 'mIvNoTransactionsFound'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.mTransactionHistoryRecyclerView = null;
    target.mCustomerServiceButton = null;
    target.mMissingTransactionLabel = null;
    target.mTextNoTransactionFound = null;
    target.mIvNoTransactionsFound = null;

    // Clearing the listener means a tap after the fragment's view is destroyed no longer reaches
    // onClick.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
