/*
 * Shows a list of account menu titles in a RecyclerView, one row per string. Each title is mapped
 * to a label resource for display, but the raw title string is what a click passes back to the
 * ItemClickListener. The Saved Cards row is enabled and tinted according to whether MCommManager
 * reports a saved card. Every other row is always enabled and shown in the normal colors.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.ksa.tortalio.R;
import com.mivenix.mcommerce.MCommManager;

import java.util.List;

public class AccountInfoAdapter extends RecyclerView.Adapter<AccountInfoAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Not final because each ViewHolder constructor writes it again, with the same listener that
     * onCreateViewHolder passes in.
     */
    private ItemClickListener listener;
    private final List<String> items;

    AccountInfoAdapter(List<String> items, Context context, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Compares titles against the six known entries without regard to case; any other title,
     * including null, returns 0.
     */
    private static int getLabelResId(String title) {
        if ("Personal details".equalsIgnoreCase(title)) {
            return R.string.edit_personal_details;
        } else if ("Change email".equalsIgnoreCase(title)) {
            return R.string.change_email;
        } else if ("Change password".equalsIgnoreCase(title)) {
            return R.string.change_password;
        } else if ("Living Situation".equalsIgnoreCase(title)) {
            return R.string.living_situation;
        } else if ("Address book".equalsIgnoreCase(title)) {
            return R.string.address_book;
        } else if ("Saved Cards".equalsIgnoreCase(title)) {
            return R.string.saved_cards_title;
        }
        return 0;
    }

    @Override
    public AccountInfoAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.account_info_item, parent, false);
        return new AccountInfoAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(AccountInfoAdapter.ViewHolder holder, int position) {
        // The text shown comes from the resource id, not the stored title, so each title must
        // match a getLabelResId entry apart from case.
        holder.infoTextView.setText(getLabelResId(items.get(position)));
        // Rows are recycled, so every branch sets the enabled state, text color and arrow tint.
        // Otherwise the grey styling of a disabled Saved Cards row could stay on a row later
        // reused for another title.
        if ("Saved Cards".equalsIgnoreCase(items.get(position))) {
            holder.infoTextView.setEnabled(MCommManager.getInstance().hasSavedCard());
            if (MCommManager.getInstance().hasSavedCard()) {
                holder.infoTextView.setTextColor(context.getResources().getColor(R.color.black_secondary));
                holder.mIvRightArrow.setColorFilter(
                        context.getResources().getColor(R.color.dark_grey),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                holder.infoTextView
                        .setTextColor(context.getResources().getColor(R.color.txt_color_not_available_onlione));
                holder.mIvRightArrow.setColorFilter(
                        context.getResources().getColor(R.color.txt_color_not_available_onlione),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else {
            holder.infoTextView.setEnabled(true);
            holder.infoTextView
                    .setTextColor(context.getResources().getColor(R.color.black_secondary));
            holder.mIvRightArrow.setColorFilter(
                    context.getResources().getColor(R.color.dark_grey),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The type View holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_info_item)
        TextView infoTextView;

        @BindView(R.id.iv_badge_right_arrow)
        ImageView mIvRightArrow;

        /**
         * Instantiates a new View holder.
         *
         */
        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // Runs AccountInfoAdapter$ViewHolder_ViewBinding, which fills both fields and routes
            // clicks on the text view to onClick.
            ButterKnife.bind(this, itemView);
            // Sets the adapter's single listener field, so all holders share it rather than each
            // keeping its own.
            AccountInfoAdapter.this.listener = listener;
        }

        /**
         * On click.
         */
        @OnClick
        public void onClick() {
            if (null != AccountInfoAdapter.this.listener) {
                // getAdapterPosition gives the row's current index, and the raw title, not the
                // displayed label, goes to the listener.
                AccountInfoAdapter.this.listener.onItemClicked(items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives the raw title of the tapped row, for example "Saved Cards", which
     * AccountInfoFragment matches in its switch.
     */
    public interface ItemClickListener {
        void onItemClicked(String title);
    }
}
