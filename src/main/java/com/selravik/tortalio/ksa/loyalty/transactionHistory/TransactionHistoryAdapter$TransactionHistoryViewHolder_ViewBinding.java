/*
 * Binds a transaction history row's text views and its invalid marker into the row's holder, and
 * sends a tap anywhere on the row to the holder's onClick. unbind undoes both steps and throws if
 * it runs twice.
 */
package com.selravik.tortalio.ksa.loyalty.transactionHistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class TransactionHistoryAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  private TransactionHistoryAdapter.TransactionHistoryViewHolder target;

  /**
   * Kept so that unbind can remove the listener the constructor set.
   */
  private View clickView;

  public TransactionHistoryAdapter$TransactionHistoryViewHolder_ViewBinding(final TransactionHistoryAdapter.TransactionHistoryViewHolder target,
      View source) {
    this.target = target;

    target.mTransactionTypeLabel = Utils.findRequiredViewAsType(source, R.id.tvxtransaction_type_Label, "field 'mTransactionTypeLabel'", TextView.class);
    target.mTransactionPoints = Utils.findRequiredViewAsType(source, R.id.tvxPoint, "field 'mTransactionPoints'", TextView.class);
    target.mTransactionDate = Utils.findRequiredViewAsType(source, R.id.tvxTransactionDate, "field 'mTransactionDate'", TextView.class);
    // This view is bound as a plain View, so no type check is done for it.
    target.invalidTransactionView = Utils.findRequiredView(source, R.id.invalid_transaction_view, "field 'invalidTransactionView'");
    // The listener goes on source itself, which is the root of the row, so a tap on any child
    // counts. The debouncing listener suppresses repeated taps fired in quick succession.
    clickView = source;
    clickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionHistoryAdapter.TransactionHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransactionTypeLabel = null;
    target.mTransactionPoints = null;
    target.mTransactionDate = null;
    target.invalidTransactionView = null;

    // Removing the listener stops taps on a recycled row from reaching a holder whose fields are
    // now null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
