/*
 * Holds the user's order history in a DataPersister store, with one saved item per OrderHistory,
 * plus a temporary Order kept only in memory. lastRefreshTime also lives only in memory and starts
 * at 0. Until addAllOrders runs in the current process, getAllOrders therefore treats the cache as
 * stale, wipes the store and returns null. init must run before getInstance.
 */
package app.orders.cache;

import android.content.Context;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Order;
import com.selravik.network.util.DataPersister;
import com.mivenix.ots.model.OrderHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Container for all the user order information held locally
 */
public final class UserOrderManager {
    private static UserOrderManager instance;
    private final DataPersister<OrderHistory>     persister;
    private List<OrderHistory>           orders;
    private Order tempOrder;
    /**
     * Time of the last addAllOrders save, in epoch milliseconds; 0 marks the cache as stale.
     */
    private long            lastRefreshTime;

    /**
     * Private Constructor for UserOrderManager, to statisfy singleton pattern
     *
     * @param context
     */
    private UserOrderManager(Context context) {
        persister = new DataPersister<OrderHistory>(context, "user_orders", OrderHistory.class);
        loadOrders();

    }

    private void loadOrders()
    {
        try {
            // A failed load is only logged and leaves orders with its previous value.
            orders = persister.load();
        }
        catch (Exception e)
        {
            Logger.e(e, "User Orders initialization failed");
        }
    }

    /**
     *  Provides direct access to the currently initialised instance
     *
     *  @return the current instance of UserOrderManager
     */
    public static UserOrderManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("UserOrderManager is not initialised, this should be done in your Application class");
        return instance;
    }

    /**
     * Initialises the instance of UserOrderManager
     */
    synchronized public static void init(Context context) {
        if (instance == null) {
            instance = new UserOrderManager(context);
        }
    }

    /**
     * Replaces the persisted order history with the supplied orders
     * and records the refresh time.
     *
     * @param orderItem
     */
    public void addAllOrders(List<OrderHistory> orderItem) throws IOException {
        try {
            // A null or empty list saves nothing and keeps the old history and refresh time.
            if (orderItem != null && !orderItem.isEmpty()) {
                // drop the old history before saving the new one
                resetOrders();
                lastRefreshTime = System.currentTimeMillis();
                for(int i=0; i< orderItem.size(); i++) {
                    // Each order is a separate persisted item; an IOException midway leaves the
                    // orders saved so far in the store.
                    persister.save(orderItem.get(i));
                }
            }
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }
    public List<String> getAllOrderNumbers()
    {
        List<String> orderNumbers = new ArrayList<>();

        // Reloads from the store on every call, ignoring the cache time, and gives an empty list
        // when nothing is stored.
        loadOrders();
        if (orders  != null && !orders.isEmpty()) {
            for (OrderHistory order : orders) {
                orderNumbers.add(order.getOrderNumber());
            }
        }
        return orderNumbers;
    }
    public List<OrderHistory> getAllOrders()
    {
        // Cleared first so that a stale cache returns null rather than the last loaded list.
        orders = null;

        if (needRefreshOrders())
            resetOrders();
        else
            loadOrders();
        return orders;
    }

    public boolean needRefreshOrders() {
        // Example: with lastRefreshTime 0 the age equals the current epoch time, which is above
        // any smaller configured cache time, so a refresh is needed.
        return (System.currentTimeMillis() - lastRefreshTime) > AppConfigManager.getInstance().getOrderHistoryCacheTime();
    }

    public void resetOrders() {
        orders = null;
        lastRefreshTime = 0;
        persister.reset();
        // The temporary order is dropped together with the history.
        tempOrder = null;
    }

    public Order getTempOrder() {
        return tempOrder;
    }
    public void resetCacheTime() {
        // Only forces the next freshness check to fail; the stored orders remain until resetOrders
        // runs.
        lastRefreshTime = 0;
    }

    public void saveTempOrder(Order order) {
        this.tempOrder = order;
    }

}
