/*
 * Shows the change-order screen as one RecyclerView of mixed rows. Each Product becomes an item
 * row, an OrderDetailsHolder becomes the summary row and a ButtonRowItem becomes the continue
 * button; getItemViewType picks the type and onCreateViewHolder inflates the matching layout. The
 * adapter keeps a reference to the caller's list, so positions in that list are adapter positions.
 * Binding the summary row recomputes the kept-product total and also writes it into the partial
 * cancellation details held in RetailItemCache. Row state questions and assembly clicks go to
 * ChangeOrderCallbacks, and the continue button goes to ButtonClickListener.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import checkout.order.ButtonRowItem;
import checkout.order.OrderDetailsHolder;

import com.selravik.checkout.Product;
import com.selravik.tortalio.ksa.view.ChangeOrderSLView;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.mivenix.ots.model.PartialCancelDetails;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ChangeOrderCallbacks callbacks;
    private final ButtonClickListener buttonListener;
    private final List<Object> items;

    public ChangeOrderListAdapter(List<Object> items,
                                  ChangeOrderCallbacks callbacks, ButtonClickListener buttonListener) {
        this.callbacks = callbacks;
        this.buttonListener = buttonListener;
        this.items = items;
    }

    /**
     * Sums the quantity kept (the retail item's, which the row's picker sets; the product's own is
     * the quantity ordered) times price over Product items only. The price is cast to int before
     * multiplying, so any fraction is dropped: price 12.9 with quantity 3 adds 36.
     */
    private int computeProductTotal() {

        List<Product> slItemList = new ArrayList<>();
        int totalPrice = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Product) {
                Product product = (Product) items.get(i);
                int price = (int) product.getPrice();
                // Float.parseFloat throws on a quantity string that is not a number. The parsed
                // quantity is also truncated, so a quantity of "2.5" at price 10 adds 20.
                totalPrice = totalPrice + (int) Float.parseFloat(product.getRetailCommItem().getQuantity().getQuantity()) * price;
            }
        }
        return totalPrice;

    }

    // View types: 3 = product row, 4 = order summary, 2 = continue button
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Product) {
            return 3;
        } else if (item instanceof OrderDetailsHolder) {
            return 4;
        } else if (item instanceof ButtonRowItem) {
            return 2;
        }
        // Any other item type yields -1. Both onCreateViewHolder and onBindViewHolder handle -1 in
        // their default branch as a product row.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        int viewType = holder.getItemViewType();
        // The default branch is listed first but only catches types other than 4 and 2, that is
        // the product type 3 and the -1 fallback. The item at that position must then be a
        // Product.
        switch (viewType) {
            default:
                SLItemViewHolder slItemViewHolder = (SLItemViewHolder) holder;
                Product slItem = (Product) items.get(position);
                slItemViewHolder.bind(slItem);
                break;
            case 4:
                SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
                // The total is recomputed over the whole list on every bind of this row, so it
                // reflects the current quantities whenever the summary is rebound.
                int productTotal = computeProductTotal();
                PartialCancelDetails orderCancellationDetail = RetailItemCache.getInstance().getPartialOrderCancellation();
                // If the cache holds no cancellation details yet, a new object is created and
                // stored. After this bind the cache always holds details with the current total.
                if (orderCancellationDetail == null) {
                    orderCancellationDetail = new PartialCancelDetails();
                }
                orderCancellationDetail.setNewProductTotal(productTotal);
                RetailItemCache.getInstance().setPartialOrderCancellation(orderCancellationDetail);
                OrderDetailsHolder summary = (OrderDetailsHolder) items.get(position);
                summaryViewHolder.bind(summary, productTotal);
                break;
            case 2:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                // The callbacks are asked on each bind, so the enabled state on screen only
                // changes when this row is rebound.
                buttonViewHolder.button.setEnabled(callbacks.enableNextButton());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // These numbers must match getItemViewType. An unknown type inflates a product row, which
        // agrees with onBindViewHolder's default branch.
        switch (viewType) {
            case 3:
                view = inflater.inflate(R.layout.change_order_sl_item, parent, false);
                holder = new SLItemViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.change_order_summary_item, parent, false);
                holder = new SummaryViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.btn_view, parent, false);
                holder = new ButtonViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.change_order_sl_item, parent, false);
                holder = new SLItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the order's previous product total beside the newly computed total of kept items.
     */
    class SummaryViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        @BindView(R.id.txv_previous_total_price)
        TextView mPreviousTotalView;

        @BindView(R.id.payment_receipt_view)
        PaymentReceiptView mPaymentReceiptView;

        @BindView(R.id.rl_previous_total)
        RelativeLayout mRlPreviousTotal;

        SummaryViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        void bind(OrderDetailsHolder holder, int productPriceTotal) {
            // The previous total is cast to int, so any fraction is dropped: 149.75 shows as 149.
            mPreviousTotalView.setText(String.valueOf((int) holder.getOrderDetails().getProductTotal()));
            // productPriceTotal is the int sum from computeProductTotal, so it is truncated the
            // same way as the previous total.
            mPaymentReceiptView.updateChangeOrderProductListView(rootView.getContext(), productPriceTotal);
        }


    }

    class SLItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitleView;

        @BindView(R.id.txv_assembly_label)
        TextView mAssembly;

        @BindView(R.id.txv_assembly_price)
        TextView mAssemblyPrice;

        private final View rootView;

        SLItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }

        /**
         * The assembly label and price show only when assembly is selected on the product, and the
         * icon then reflects whether the callbacks report the item number as selected. INVISIBLE
         * keeps the hidden views' space, so rows stay the same height either way.
         */
        void bind(Product product) {
            if (product.getIsAssemblySelected()) {
                mAssembly.setVisibility(View.VISIBLE);
                mAssemblyPrice.setVisibility(View.VISIBLE);
                if (callbacks.isItemSelected(product.getRetailCommItem().getItemNo())) {
                    mAssembly.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_editbag_selected, 0, 0, 0);
                    mAssemblyPrice.setText(UiUtil.getFractionDigitsFormattedPrice(product.getAssemblyCost()));
                } else {
                    mAssembly.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_editbag_unselected, 0, 0, 0);
                    mAssemblyPrice.setText(UiUtil.getFractionDigitsFormattedPrice(product.getAssemblyCost()));
                }
            } else {
                mAssembly.setVisibility(View.INVISIBLE);
                mAssemblyPrice.setVisibility(View.INVISIBLE);
            }

            ((ChangeOrderSLView) rootView).updateUiInStockCheckMode(rootView.getContext(), 0, product);
        }

        @OnClick
        public void onClick() {
            // The click reports a change only when assembly is both applicable and selected for
            // the product; in every other case it does nothing.
            Product slItem = (Product) items.get(getLayoutPosition());
            if (slItem.getIsAssemblyApplicable()) {
                if (slItem.getIsAssemblySelected()) {
                    callbacks.onAssemblyStateChanged(slItem.getRetailCommItem().getItemNo());
                }
            }
        }
    }

    /**
     * Clicks reach onClick through the generated binding's listener on the continue button. The
     * View argument is not used.
     */
    class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.continue_btn)
        Button button;

        ButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @OnClick
        public void onClick(View v) {
            buttonListener.onButtonClick();
        }

    }

    /**
     * Both item-number methods receive the product's retail item number. enableNextButton is asked
     * each time the button row is bound.
     */
    public interface ChangeOrderCallbacks {
        void onAssemblyStateChanged(String itemNo);

        boolean isItemSelected(String itemNo);

        boolean enableNextButton();
    }

    public interface ButtonClickListener {
        void onButtonClick();
    }

}
