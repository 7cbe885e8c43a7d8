/*
 * Shows the checkout cart as a sectioned list that splits items by whether the requested quantity
 * fits the stock in a product map, followed by a summary row with the old and new totals and a
 * continue button. buildItemList flattens the cart into rows, including synthetic header,
 * description and summary entries. getItemViewType maps each row to the number that
 * onCreateViewHolder and onBindViewHolder switch on. The product map and the stock-check state map
 * come from the caller and are read at bind time, while totals and the continue click go back
 * through CartAdapterListener.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Product;
import com.selravik.tortalio.ksa.view.StockCheckSLView;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.CheckoutCartManager;
import com.selravik.shared.cart.ShoppingCartManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import receipt.model.Receipt;

import cartevents.CartItemEvent;

public class UpdateCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CartAdapterListener listener;
    private List<RetailItemCommunication> items;
    private int unavailableCount = 0;
    /**
     * Item number to stock-check state, set by setSLItemsStateList and read by each item row; a
     * missing map or key means state 0.
     */
    private HashMap<String, Integer> stockCheckStates;
    private final HashMap<String, Product> products;
    /**
     * Cart total taken once, when the field initializers run before the constructor body, and
     * shown as the previous total; later cart changes do not alter it.
     */
    private final float originalTotal = ShoppingCartManager.getInstance()
            .calculateReceipt(CheckoutCartManager.getInstance().getItemsList(), false).getTotal();

    UpdateCartAdapter(CartAdapterListener listener, HashMap<String, Product> products) {
        this.listener = listener;
        this.products = products;
        // Rows must exist before RecyclerView asks for a count, so they are built here, which
        // means the product map has to be filled before construction.
        initData();
    }

    /**
     * Resets and recounts unavailableCount on each call. Rows come out as unavailable header,
     * description, unavailable items, available header, available items, summary, with empty
     * sections left out. Example: cart A (qty "2.0", stock 1), B (1, stock 5), C (3, stock 3)
     * gives [unavailable header, desc, A, available header, B, C, summary], seven rows, count 1.
     */
    private ArrayList<RetailItemCommunication> buildItemList() {
        unavailableCount = 0;
        List<RetailItemCommunication> sectionList = new ArrayList<>();
        Collection<RetailItemCommunication> itemList = CheckoutCartManager.getInstance().getItemsList();
        List<RetailItemCommunication> unavailableList = new ArrayList<>();
        List<RetailItemCommunication> availableList = new ArrayList<>();
        for (RetailItemCommunication item : itemList) {
            Product product = products.get(item.getItemNo());
            // Cart items with no entry in the product map get no row at all.
            if (product != null) {
                try {
                    // The quantity string is parsed as a float and truncated, so "2.7" counts as
                    // 2, and a quantity equal to the available count still counts as available. A
                    // parse failure is logged and the item is skipped.
                    if ((int) Float.parseFloat(item.getQuantity().getQuantity()) <= product.getItemAvailableCount()) {
                        availableList.add(item);
                    } else {
                        unavailableList.add(item);
                        unavailableCount++;
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
        // If there are unavailable items, add unavailable header to the list
        if (!unavailableList.isEmpty()) {
            RetailItemCommunication itemObj = new RetailItemCommunication();
            itemObj.setViewType(RetailItemCommunication.SL_ITEM_TYPE.UNAVAILABLE_HEADER);
            itemObj.setTimeAdded(System.currentTimeMillis());
            sectionList.add(itemObj);
            // Add the description about unavailable products
            RetailItemCommunication itemObj2 = new RetailItemCommunication();
            itemObj2.setViewType(RetailItemCommunication.SL_ITEM_TYPE.UNAVAILABLE_DESC);
            itemObj2.setTimeAdded(System.currentTimeMillis());
            sectionList.add(itemObj2);

            sectionList.addAll(unavailableList);
        }
        // If there are availables items, add available header to the list
        if (!availableList.isEmpty()) {
            RetailItemCommunication itemObj = new RetailItemCommunication();
            itemObj.setViewType(RetailItemCommunication.SL_ITEM_TYPE.AVAILABLE_HEADER);
            itemObj.setTimeAdded(System.currentTimeMillis());
            sectionList.add(itemObj);
            sectionList.addAll(availableList);
        }
        // The summary row is appended last in every case, even for an empty cart, so there is at
        // least one row and the last position is the summary.
        RetailItemCommunication itemObj = new RetailItemCommunication();
        itemObj.setViewType(RetailItemCommunication.SL_ITEM_TYPE.SUMMARY);
        itemObj.setTimeAdded(System.currentTimeMillis());
        sectionList.add(itemObj);
        return new ArrayList<>(sectionList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Type numbers come from getItemViewType: 0 available header, 1 unavailable header, 2
        // description, 4 summary, and anything else is an item row.
        switch (viewHolder.getItemViewType()) {

            case 0:
                ((HeaderViewHolder) viewHolder).setTitle(R.string.available_products);
                break;
            case 1:
                ((HeaderViewHolder) viewHolder).setTitle(R.string.unavailable_products);
                break;
            case 2:
                ((DescViewHolder) viewHolder).bindUnavailableAmount(unavailableCount);
                break;
            case 4:
                SummaryViewHolder holder = ((SummaryViewHolder) viewHolder);
                // Continue is enabled only when nothing is short of stock and there is at least
                // one row besides the summary; otherwise it is disabled and dimmed to 30% opacity.
                if (unavailableCount <= 0 && items.size() > 1) {
                    holder.mContinueBtn.setEnabled(true);
                    holder.mContinueBtn.setAlpha(1.0f);
                } else {
                    holder.mContinueBtn.setEnabled(false);
                    holder.mContinueBtn.setAlpha(0.3f);
                }
                // Each bind of the summary also reports the totals to the listener.
                holder.updateTotals();
                break;
            default:
                ((StockCheckViewHolder) viewHolder).bindItem(items.get(position));
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Both header types share one layout; their title is set only at bind time.
        switch (viewType) {
            case 0:
            case 1:
                view = inflater.inflate(R.layout.update_cart_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.update_cart_desc, parent, false);
                viewHolder = new DescViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.summary_bottom, parent, false);
                viewHolder = new SummaryViewHolder(view, listener);
                break;
            // The stock-check item layout's root has to be a StockCheckSLView, because bindItem
            // casts the holder's view to it.
            default:
                view = inflater.inflate(R.layout.stockcheck_sl_item, parent, false);
                viewHolder = new StockCheckViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * The event is not read; the whole list is rebuilt from the current cart and every row is
     * redrawn.
     */
    public void onQuantityChanged(CartItemEvent event) {
        initData();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (items.get(position).getViewType()) {
            case AVAILABLE_HEADER:
                type = 0;
                break;
            case UNAVAILABLE_HEADER:
                type = 1;
                break;
            case UNAVAILABLE_DESC:
                type = 2;
                break;
            case SUMMARY:
                type = 4;
                break;
            default:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * Rebuilds the rows and the unavailable count from the current cart and product map; the
     * screen changes only after a notify call.
     */
    public void initData() {
        items = buildItemList();
    }

    /**
     * Keeps the caller's map by reference, so the caller's later changes show the next time an
     * item row is bound.
     */
    public void setSLItemsStateList(HashMap<String, Integer> stockCheckStates) {
        this.stockCheckStates = stockCheckStates;
    }

    public interface CartAdapterListener {
        void onCartTotalUpdated(int total, int newTotal);

        void onContinueClicked(HashMap<String, Integer> stockCheckStates);
    }

    class StockCheckViewHolder extends RecyclerView.ViewHolder {

        private final View stockCheckView;

        StockCheckViewHolder(View view) {
            super(view);
            stockCheckView = view;
        }

        void bindItem(RetailItemCommunication item) {
            int state = 0;
            if (stockCheckStates != null && stockCheckStates.containsKey(item.getItemNo())) {
                state = stockCheckStates.get(item.getItemNo());
            }
            ((StockCheckSLView) stockCheckView).updateUiInStockCheckMode(stockCheckView.getContext
                    (), item, state, products.get(item.getItemNo()));
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.update_header)
        TextView mTitleView;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setTitle(int id) {
            mTitleView.setText(id);
        }
    }

    class DescViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unavailable_product_info)
        TextView mUnavailableAmount;

        DescViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindUnavailableAmount(int unavailableAmount) {
            // A count above one uses the counted message and exactly one uses the single-item
            // message; zero leaves the text as it was, but this row is only built when at least
            // one item is unavailable.
            if (unavailableAmount > 1) {
                mUnavailableAmount.setText(mUnavailableAmount.getContext().getResources()
                        .getString(R.string.update_multiple_item_info, Integer.toString
                                (unavailableAmount)));
            } else if (unavailableAmount == 1) {
                mUnavailableAmount.setText(R.string.update_one_item_info);
            }
        }
    }

    class SummaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.new_total_price)
        TextView mNewTotalView;

        @BindView(R.id.previous_total_price)
        TextView mPreviousTotalView;

        @BindView(R.id.continue_btn)
        Button mContinueBtn;

        private final CartAdapterListener listener;

        SummaryViewHolder(View view, CartAdapterListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        /**
         * Recomputes the receipt from the current cart on every bind. The int casts truncate, so
         * totals of 199.80 and 199.20 are both reported as 199 and compare as equal.
         */
        void updateTotals() {

            mPreviousTotalView.setText(UiUtil.getFractionDigitsFormattedPrice(originalTotal));

            Receipt receipt = ShoppingCartManager.getInstance()
                    .calculateReceipt(CheckoutCartManager.getInstance().getItemsList(), false);

            mNewTotalView.setText(UiUtil.getFractionDigitsFormattedPrice(receipt.getTotal()));

            UpdateCartAdapter.this.listener.onCartTotalUpdated((int) originalTotal, (int) receipt.getTotal());
        }

        @OnClick(R.id.continue_btn)
        public void onClick() {
            // Passes the adapter's state map, which stays null unless setSLItemsStateList was
            // called.
            listener.onContinueClicked(stockCheckStates);
        }
    }
}
