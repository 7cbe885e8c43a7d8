/*
 * Hosts the update-cart list: it reads stock products from its arguments into a product map keyed
 * by product ID, creates the adapter over that map and a shared state map, and turns the cart into
 * an UpdateOrder when the user continues or goes back. Cart item events, received only between
 * onResume and onPause, update the state map, drop products or rebuild the adapter. The adapter
 * reports totals through onCartTotalUpdated, and goBack uses them to choose between handing the
 * order to the host and normal back navigation.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Product;
import com.selravik.checkout.UpdateOrder;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.checkout.CheckoutManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.CheckoutCartManager;
import com.selravik.shared.util.IkeaLibTempStateCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import cartevents.CartItemEvent;

import events.session.BadgeCountEvent;

public class UpdateCartFragment extends BaseCompactFragment implements UpdateCartAdapter.CartAdapterListener {

    /**
     * Shared with the adapter, so a removal here changes what the adapter shows once it rebuilds
     * its rows.
     */
    private final HashMap<String, Product> productMap = new HashMap<>();
    /**
     * Item number to stock-check state code, shared by reference with the adapter and updated from
     * cart item events.
     */
    private final HashMap<String, Integer> stockCheckStates = new HashMap<>();
    private EventReceiver eventReceiver;
    private UpdateCartAdapter adapter;
    private List<Product> stockProducts;
    private UpdateCartListener listener;
    /**
     * Truncated totals last reported by the summary row; both stay 0 until it has been bound.
     */
    private int previousTotal;
    private int newTotal;

    /**
     * Only products still in the cart are included; the quantity is truncated from the cart's
     * string and falls back to 1 when it will not parse. Products follow HashMap iteration order,
     * which is not fixed.
     */
    private UpdateOrder buildUpdateOrder() {
        ArrayList<Product> orderProducts = new ArrayList<>();
        for (String productId : productMap.keySet()) {
            Product product = productMap.get(productId);
            if (CheckoutCartManager.getInstance().isExits(productId)) {
                int quantity = 1;
                RetailItemCommunication item = CheckoutCartManager.getInstance().getProduct
                        (productId);
                try {
                    quantity = (int) Float.parseFloat(item.getQuantity().getQuantity());
                } catch (NumberFormatException e) {
                    Logger.e(e);
                }
                Product orderProduct = new Product();
                orderProduct.setQuantity(quantity);
                orderProduct.setArticleNum(product.getProductId());
                orderProduct.setIsAssemblySelected(false);
                orderProduct.setPrice(item.getPrice());
                orderProduct.setProductType(item.getItemType());
                orderProducts.add(orderProduct);
            }
        }

        UpdateOrder order = new UpdateOrder();
        order.setOrderProducts(orderProducts);
        return order;
    }

    private void populateProductMap() {
        if (stockProducts != null && !stockProducts.isEmpty()) {
            for (int i = 0; i < stockProducts.size(); i++) {
                Product item = stockProducts.get(i);
                if (item != null) {
                    productMap.put(item.getProductId(), item);
                }
            }
        }
    }

    private void continueWithOrder() {
        if (listener != null) {
            listener.onUpdateCartContinueButtonClicked(buildUpdateOrder());
        }
    }

    @Override
    public boolean goBack() {
        // If the cart total changed and the cross was not pressed, the listener handles going back.
        if (previousTotal != newTotal && newTotal != 0
                && !CheckoutManager.getInstance().getKsamComOrderInfo().isCrossPressed()) {
            if (listener != null) {
                listener.onUpdatedCartBackButtonClicked(buildUpdateOrder());
            }
            return true;
        }
        // Reached when the totals are equal, the new total is 0, or the cross was pressed; both
        // checkout flags are reset before normal back navigation. Example: totals 500 and 450 with
        // the cross not pressed go to the host instead.
        CheckoutManager.getInstance().setUpdateCartforLockerStockFailure(false);
        CheckoutManager.getInstance().getKsamComOrderInfo().setCrossPressed(false);
        return super.goBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UpdateCartListener; any other context fails at attach time.
        if (context instanceof UpdateCartListener) {
            listener = (UpdateCartListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AddressListFragmentEventListener");
        }
    }

    @Override
    public void onCartTotalUpdated(int total, int newTotal) {
        this.previousTotal = total;
        this.newTotal = newTotal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventReceiver = new EventReceiver();
        if (this.getArguments() != null) {
            stockProducts = getArguments().getParcelableArrayList("STOCK_PRODUCT_LIST");
        }
        setShowCrossBtn(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks products as modified in a shared state cache each time the screen pauses.
        IkeaLibTempStateCache.getInstance().setProductModified(true);
        BusHelper.unregister(eventReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(eventReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map must be filled before the adapter is constructed, since its constructor builds
        // rows at once; a repeated call after the view is recreated overwrites entries with the
        // same ID.
        populateProductMap();
        RecyclerView itemsList = view.findViewById(R.id.items_list);
        if (itemsList != null) {
            Context context = view.getContext();
            itemsList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new UpdateCartAdapter(this, productMap);
            if (stockCheckStates != null) {
                adapter.setSLItemsStateList(stockCheckStates);
            }
            itemsList.setAdapter(adapter);
        }
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.update_cart);
    }

    @Override
    public void onContinueClicked(HashMap<String, Integer> stockCheckStates) {
        continueWithOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_cart_item_list, container, false);
    }

    public interface UpdateCartListener {
        void onUpdateCartContinueButtonClicked(UpdateOrder order);

        void onUpdatedCartBackButtonClicked(UpdateOrder order);
    }

    private class EventReceiver {

        @Subscribe
        public void onItemStateChange(CartItemEvent event) {

            // Codes 4 and 5 rebuild the list, 6 drops the product and rebuilds, 0 clears the
            // item's state, and any other code is stored as its state; state-only changes appear
            // when rows are next bound.
            if (event.getEvent() == 0) {
                stockCheckStates.remove(event.getItemNumber());
            } else if (event.getEvent() == 4) {
                adapter.onQuantityChanged(event);
            } else if (event.getEvent() == 5) {
                adapter.onQuantityChanged(event);
            } else if (event.getEvent() == 6) {
                productMap.remove(event.getItemNumber());
                adapter.initData();
                adapter.notifyDataSetChanged();
            } else {
                stockCheckStates.put(event.getItemNumber(), event.getEvent());
            }
        }

        @Subscribe
        public void updateAfterSLChange(BadgeCountEvent event) {
            if (adapter != null) {
                // The summary row is always last, so notifying the final position refreshes the
                // totals and the continue button.
                int index = adapter.getItemCount();
                adapter.notifyItemChanged(index - 1);
            }
        }
    }
}
