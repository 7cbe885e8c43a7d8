/*
 * Keeps a growing list of loyalty transactions and shows each one as a row with a localised type
 * label, signed points and a reformatted date. New pages are appended through addTransactions,
 * which redraws the whole list, and nothing ever removes items. A tap on a row goes through the
 * holder's onClick to the listener set with setOnTransactionItemClickListener. That listener
 * receives the transaction at the row's layout position.
 */
package com.selravik.tortalio.ksa.loyalty.transactionHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.checkout.loyalty.Transaction;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import loyalty.history.TransactionClickListener;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHistoryViewHolder> {

    /**
     * Items are only ever appended, so list order is display order and adapter positions index
     * straight into this list.
     */
    private final List<Transaction> transactions = new ArrayList<>();

    private TransactionClickListener onItemClickListener;

    TransactionHistoryAdapter() {
    }

    /**
     * New items go after the existing ones, so pages accumulate and a page delivered twice appears
     * twice. A null argument makes addAll throw.
     */
    void addTransactions(List<Transaction> transactions) {
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TransactionHistoryViewHolder holder, int position) {
        Transaction transactionData = transactions.get(position);

        // Rows are recycled, so the enabled state and the invalid marker are reset on every bind
        // rather than carried over from an earlier transaction.
        holder.rowView.setEnabled(true);
        holder.invalidTransactionView.setVisibility(View.GONE);

        String transactionType = transactionData.getTransactionType();
        Context context = holder.mTransactionTypeLabel.getContext();
        holder.mTransactionTypeLabel.setText(LoyaltyUtils.getLocalisedTransactionDisplayName(context, transactionType));

        int points = transactionData.getPoints();
        // Only positive points get an explicit plus sign. For example, 25 shows as "+25", 0 as "0"
        // and -10 as "-10".
        String pointsStr = points > 0 ? "+" + points : String.valueOf(points);

        holder.mTransactionPoints.setText(pointsStr);

        String dateStringOfTransaction = transactionData.getTransactionDate();
        // The stored timestamp is read in the yyyyMMddHHmmss form and shown as day.month.year, so
        // the time part is dropped.
        String dateString = LoyaltyUtils.getDate(dateStringOfTransaction, "yyyyMMddHHmmss", "dd.MM.yyyy");
        holder.mTransactionDate.setText(dateString);
    }

    @Override
    public TransactionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.view_transaction_history_item, parent, false);
        return new TransactionHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public void setOnTransactionItemClickListener(TransactionClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invalid_transaction_view)
        View invalidTransactionView;
        @BindView(R.id.tvxtransaction_type_Label)
        TextView mTransactionTypeLabel;
        @BindView(R.id.tvxPoint)
        TextView mTransactionPoints;
        @BindView(R.id.tvxTransactionDate)
        TextView mTransactionDate;
        /**
         * The same view as itemView, kept so that onBindViewHolder can reset its enabled state.
         */
        private final View rowView;

        TransactionHistoryViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClick() {
            // Taps are ignored when no listener is set. The layout position is used directly as an
            // index into transactions.
            if (onItemClickListener != null) {
                onItemClickListener.onTransactionHistoryItemClick(transactions.get(getLayoutPosition()));
            }
        }
    }
}
