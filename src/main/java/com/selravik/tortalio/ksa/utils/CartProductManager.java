/*
 * Finds a product's cart state and moves items between the two lists kept by ShoppingCartManager,
 * where the per-item quantity is capped at 99. getProductInfo first calls buildCartState to look
 * for the item in the local lists and falls back to ProductService only on a miss. Items taken
 * from the manager are copied with makeCopy before they are changed, so edits such as resetting
 * the quantity to "1" never reach the stored entry. moveItem reads the quantity already held in
 * the other list, adds the incoming quantity and either rejects the move or hands it to
 * ShoppingCartManager.moveProduct.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.AppError;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.products.service.ProductService;

import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public final class CartProductManager {

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still build
     * only one instance.
     */
    private static CartProductManager instance;
    private final ExecutorService executor;

    public static synchronized CartProductManager getInstance() {
        if (instance == null) {
            instance = new CartProductManager();
        }
        return instance;
    }

    private CartProductManager() {
        executor = AppExecutors.stdPrio();
    }

    /**
     * The cart (555) is checked before the wish list (444), so an item found in both is reported
     * only as a cart item. An item found in neither gives a state whose item is null and whose
     * flags are all false, which getProductInfo treats as a miss.
     */
    private ProductCartState buildCartState(final Context con, final String itemNo) {
        final ShoppingCartManager shoppingCartManager = ShoppingCartManager.getInstance();
        final ProductCartState productInfo = new ProductCartState();
        RetailItemCommunication item = null;

        // 555 is the shopping cart, 444 the wish list
        if (shoppingCartManager.isExits(itemNo, 555)) {
            item = makeCopy(shoppingCartManager.getProduct(itemNo, 555));
            productInfo.setCartItem(true);
        } else if (shoppingCartManager.isExits(itemNo, 444)) {
            item = makeCopy(shoppingCartManager.getProduct(itemNo, 444));
            productInfo.setWishListItem(true);
        }
        if (item != null) {
            // Quantity is forced to "1" on the copy, whatever the stored entry holds.
            item.setQuantity(new Quantity(item.getItemUnitCode(), "1"));
            productInfo.setRetailItemCommunication(item);
            productInfo.setCollected(item.isCollected());
            productInfo.setBuyOnline(item.isOnlineSellable());
        }
        return productInfo;
    }

    /**
     * Returns true only when the item is already in the given list with a quantity of 99 or more;
     * an item missing from that list gives false.
     */
    public boolean checkForQuantityMaxReached(final RetailItemCommunication item, final int cartType) {
        final ShoppingCartManager manager = ShoppingCartManager.getInstance();
        if (manager.isExits(item.getItemNo(), cartType)) {
            // The quantity is stored as text and parsed as a float, then truncated toward zero:
            // "98.7" becomes 98 (false) and "99.0" becomes 99 (true).
            final int total = (int) Float.parseFloat(manager.getProduct(item.getItemNo(), cartType).getQuantity().getQuantity());
            if (total >= 99) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * A local hit calls back at once, on the caller's thread, before any network call; otherwise
     * the result comes through the ProductService callback.
     */
    public void getProductInfo(final Context con, final String itemType, final String item,
                               final String itemCategoryId, final ServiceCallback<ProductCartState> callback) {

        final ProductCartState productInfo = buildCartState(con, item);
        if (productInfo.getRetailItemCommunication() != null) {
            callback.callbackDone(productInfo, null, null);
        } else {
            try {
                // On this remote path the cart, wish-list and collected flags keep their false
                // defaults, since the item came from no local list.
                ProductService.getInstance().getProductInfo(itemType,
                        item, itemCategoryId, new ServiceCallback<RetailItemCommunication>() {

                            @Override
                            public void done(RetailItemCommunication result, AppError appError, Exception exception) {

                                if (result != null) {
                                    // A response counts as found only when it carries a non-empty
                                    // item number; anything else falls through to the error
                                    // callback below.
                                    if (!TextUtils.isEmpty(result.getItemNo())) {
                                        result.setQuantity(new Quantity(result.getItemUnitCode(), "1"));
                                        productInfo.setRetailItemCommunication(result);
                                        productInfo.setBuyOnline(result.isOnlineSellable());
                                        callback.callbackDone(productInfo, null, null);
                                        return;
                                    }
                                }

                                // A null or empty result passes the service's AppError and
                                // exception through unchanged, and either of them may be null.
                                callback.callbackDone(null, appError, exception);
                            }
                        });
            } catch (Exception e) {
                // Covers exceptions thrown while starting the request; they reach the caller as
                // the third callback argument with a null result.
                Timber.e("getProductInfo api failed");
                callback.callbackDone(null, null, e);
            }
        }
    }

    /**
     * Deep copy made by a Gson round trip into the object's runtime class, so subclass fields
     * survive. Fields Gson skips, such as transient ones, come back with their default values.
     * Null input gives null.
     */
    public RetailItemCommunication makeCopy(final RetailItemCommunication item) {
        if (item != null) {
            final Gson gson = new Gson();
            return gson.fromJson(gson.toJson(item), item.getClass());
        }
        return null;
    }

    /**
     * Returns 105 when the combined quantity would go over 99 and 107 after handing the move to
     * ShoppingCartManager. The cart flag on item is set before that check, so it stays changed
     * even when 105 is returned.
     */
    public int moveItem(final Context con, final RetailItemCommunication item,
                        final int which) {
        final ShoppingCartManager manager = ShoppingCartManager.getInstance();
        int oldTotal;
        int newTotal;
        RetailItemCommunication retailComm;
        // When which is 555 the existing quantity is read from list 444; for any other value it is
        // read from 555.
        if (which == 555) {
            item.setCartItem(false);
            retailComm = manager.getProduct(item.getItemNo(), 444);
        } else {
            item.setCartItem(true);
            retailComm = manager.getProduct(item.getItemNo(), 555);
        }

        // The existing quantity is truncated like in checkForQuantityMaxReached. An entry with no
        // quantity counts as 1, and no entry counts as 0.
        if (retailComm != null && retailComm.getQuantity() != null && retailComm.getQuantity().getQuantity() != null) {
            oldTotal = (int) Float.parseFloat(retailComm.getQuantity().getQuantity());
        } else {
            oldTotal = retailComm != null ? 1 : 0;
        }

        // An item without a quantity moves one unit. Example: existing "3" plus item "2" gives
        // newTotal 5, and 98 plus 2 gives 100, which returns 105.
        int moveTo = 1;
        if (item.getQuantity() != null && item.getQuantity().getQuantity() != null) {
            moveTo = (int) Float.parseFloat(item.getQuantity().getQuantity());
        }
        newTotal = oldTotal + moveTo;

        if (newTotal > 99) {
            return 105;
        } else {
            // The item's own Quantity object is reused and overwritten when it has one, so the
            // caller's item now holds the combined total.
            final Quantity quantity = item.getQuantity() != null ? item.getQuantity()
                    : new Quantity(item.getItemUnitCode(), Integer.toString(newTotal));
            quantity.setQuantity(Integer.toString(newTotal));
            item.setQuantity(quantity);
            // The previous total is passed as text next to the updated item.
            manager.moveProduct(item, which, Integer.toString(oldTotal));
            return 107;
        }
    }
}
