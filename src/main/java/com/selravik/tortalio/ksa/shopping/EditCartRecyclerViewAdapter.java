/*
 * Lists cart items, followed by saved-for-later items when store mode is on and they are not
 * hidden, as one flat list of rows. The ticked state is not stored here: each bind and each tap
 * asks the listener, which owns the selection, and a tap hands the item back to the listener to
 * toggle. The rows come from the cart manager in the constructor and in notifyDataChanged, so cart
 * changes show only after that call.
 */
package com.selravik.tortalio.ksa.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.KsaSLItemLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.SharedFlags;

import java.util.ArrayList;
import java.util.List;

public class EditCartRecyclerViewAdapter extends RecyclerView.Adapter<EditCartRecyclerViewAdapter.ViewHolder> {

    private List<RetailItemCommunication> items;
    private final EditCartFragment.ItemInteractionListener listener;
    private final boolean hideSavedForLater;

    EditCartRecyclerViewAdapter(EditCartFragment.ItemInteractionListener listener,
            boolean hideSavedForLater) {
        this.hideSavedForLater = hideSavedForLater;
        // loadItems reads hideSavedForLater, so the flag is set first.
        loadItems();
        this.listener = listener;
    }

    // 555 holds the cart items, 444 the saved-for-later items
    private void loadItems() {
        List<RetailItemCommunication> mItems = new ArrayList<>();
        mItems.addAll(
                ShoppingCartManager.getInstance()
                        .getProductList(555));
        // Matches the activity's isSavedForLaterHidden test, so the rows and the counted
        // selections cover the same items.
        if (SharedFlags.isSlInStoreMode() && !hideSavedForLater) {
            mItems.addAll(
                    ShoppingCartManager.getInstance().getProductList(444));
        }
        items = mItems;
    }

    public void notifyDataChanged() {
        loadItems();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ksa_edit_cart_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.communication = items.get(position);
        boolean isSelected = listener.isItemExist(holder.communication);
        if (isSelected) {
            holder.mRadioButton.setSelected(true);
        } else {
            holder.mRadioButton.setSelected(false);
        }
        ((KsaSLItemLayout)holder.itemView).updateUiInEditMode(holder.itemView.getContext(), holder.communication, isSelected);

        // The divider is hidden under the last row only; with 4 items, position 3 has none.
        if (getItemCount() == position + 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radiobtn)
        ImageView mRadioButton;
        @BindView(R.id.sl_item_divider)
        View mDivider;

        RetailItemCommunication communication;

        final View itemView;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClick() {
            // The radio is flipped at once for feedback; the listener then toggles the selection
            // and refreshes the header, and the next bind reads the state again.
            RetailItemCommunication item = items.get(getAdapterPosition());
            if (listener.isItemExist(item)) {
                mRadioButton.setSelected(false);
            } else {
                mRadioButton.setSelected(true);
            }
            listener.onItemClick(item);
        }
    }
}
