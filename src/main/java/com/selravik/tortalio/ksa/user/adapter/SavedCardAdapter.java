/*
 * Renders saved payment cards as rows: holder name, expiry state, a masked number with its tail,
 * and a card-type icon. A tap on a row's remove text is reported to RemoveCardListener with that
 * row's card. The list is kept by reference, so after changing it the caller must notify the
 * adapter.
 */
package com.selravik.tortalio.ksa.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.binding.errors.MiscUtils;

import com.selravik.checkout.card.Card;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private final List<Card> cards;
    private final RemoveCardListener listener;

    public SavedCardAdapter(final List<Card> payments, RemoveCardListener listener) {
        this.cards = payments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so onBindViewHolder is never asked to read from a null
        // list.
        return cards == null || cards.isEmpty() ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        final CardViewHolder viewHolder = (CardViewHolder) holder;
        // The card is stored on the holder, and the remove listener reads it at click time. A tap
        // therefore reports the card currently bound to the recycled row.
        viewHolder.card = cards.get(position);

        viewHolder.tvCardName.setText(viewHolder.card.getHolderName());
        // status 1: expired
        if (viewHolder.card.getStatus() == 1) {
            viewHolder.tvCardExpDate.setText(R.string.expired);
        } else {
            // Every status except 1 shows the expiry value formatted into the "expires" string.
            viewHolder.tvCardExpDate.setText(viewHolder.tvCardExpDate.getContext().getString(R.string.expires, viewHolder.card.getExpiry()));
        }

        // Status 2 also shows the info line. Other statuses hide it explicitly, because a recycled
        // row may still show it from an earlier card.
        if(viewHolder.card.getStatus()==2){
            viewHolder.tvCardExpDate.setText(viewHolder.tvCardExpDate.getContext().getString(R.string.expires, viewHolder.card.getExpiry()));
            viewHolder.tvCardInfo.setVisibility(View.VISIBLE);

        }else{
            viewHolder.tvCardInfo.setVisibility(View.GONE);
        }

        // The card type decides both the mask length and the icon.
        String cardType = MiscUtils.getCardType(viewHolder.card.getNumber());

        // For the matching type, the row shows 11 stars and the number from index 11 onward. Other
        // types show 12 stars and the number from index 12 onward. For example, a 16-character
        // number shows its last 4 characters after the stars.
        if (cardType.equalsIgnoreCase("AMEX")) {
            viewHolder.tvCardNumberStars.setText("***********");
            viewHolder.tvCardNumber.setText(viewHolder.card.getNumber().substring(11));
        } else {
            viewHolder.tvCardNumberStars.setText("************");
            viewHolder.tvCardNumber.setText(viewHolder.card.getNumber().substring(12));
        }
        viewHolder.imgCard.setImageResource(MiscUtils.getPaymentIcons(cardType));
        viewHolder.tvRemove.setText(R.string.txt_remove);
        // A new listener replaces the old one on every bind, so a recycled row never reports a
        // stale card.
        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveItem(viewHolder.card);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        return new CardViewHolder(child);
    }



   public  interface RemoveCardListener  {
        void onRemoveItem(Card card);
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_number_stars)
        TextView tvCardNumberStars;
        @BindView(R.id.card_number)
        TextView tvCardNumber;
        @BindView(R.id.card_holder_name)
        TextView tvCardName;
        @BindView(R.id.card_exp_date)
        TextView tvCardExpDate;
        @BindView(R.id.card_info)
        TextView tvCardInfo;

        @BindView(R.id.remove_card)
        TextView tvRemove;
        @BindView(R.id.card_icon)
        ImageView imgCard;

        /**
         * Assigned in onBindViewHolder; it is the card the remove action reports.
         */
        Card card;
        CardViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields above from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
