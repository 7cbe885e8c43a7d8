/*
 * Keeps the shopping cart as an in-memory CartProductStore, backed by one SecureDataPersister for
 * item records and another for a single SLMeta record of sync times, stock counters and the bag
 * id. The constructor loads both, and fetchShoppingCart loads them again if the store is still
 * missing. Most public add, update, collect and stock methods run on the executor, and change
 * events go out through a Handler. A change usually adjusts the store, saves the item and SLMeta,
 * and recomputes the receipt from the family-number fields. For a logged-in user or a guest with a
 * bag id, it then sends a ShoppingBagItem list to KsaCartService or ShoppingCartService, chosen by
 * the item's cart flag. Server results come back through updateCartAfterSync, which builds a fresh
 * store and installs it on the Handler thread.
 */
package com.selravik.shared.cart;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.PriceGroup;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.Persistable;
import com.selravik.network.util.SecureDataPersister;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.model.DeliveryChargeInfo;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.notification.WelcomeNotificationManager;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.ProductPriceHelper;

import analytics.tracking.AnalyticsTracker;
import analytics.tracking.ProductAnalytics;
import events.session.BadgeCountEvent;
import app.values.CartChangedEvent;
import events.RefreshStockEvent;
import cartevents.SyncCompletedEvent;
import guest.GuestUser;
import logging.Logger;
import receipt.model.Receipt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public final class ShoppingCart {
    /**
     * Holds one persisted record per cart item; the add, update and remove paths write or delete
     * the matching record here as well as changing productStore.
     */
    private final SecureDataPersister<RetailItemCommunication> productPersister;
    /**
     * Persists the SLMeta record; loadFromDisk reads back only the first entry of whatever list it
     * loads.
     */
    private final SecureDataPersister<SLMeta> metaPersister;
    /**
     * Uses the fixed identifier "deliveryInfo" instead of an identifier passed to the constructor.
     */
    private final SecureDataPersister<DeliveryChargeInfo> deliveryInfoPersister;
    /**
     * Stays null until loadFromDisk gets past both loads, and applyStore later replaces it
     * wholesale with a store built from server data, so code holding the old reference keeps
     * seeing the pre-sync contents.
     */
    private CartProductStore productStore;
    /**
     * Created empty by loadFromDisk when nothing is stored; writers set one or more fields and
     * then save the whole record through metaPersister, so an in-memory change without a save is
     * lost on the next load.
     */
    private SLMeta slMeta;
    /**
     * Runs the public asynchronous operations and the background product saves queued by
     * replaceProducts; callbacks from those operations arrive on its threads.
     */
    private final ExecutorService executor = AppExecutors.highPrio();
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the cart, and construction therefore needs a thread with a Looper; badge,
     * CartChangedEvent and CartMarker posts run there.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Carries the badge and cart-change events; the sticky SyncCompletedEvent and
     * RefreshStockEvent are posted to EventBus.getDefault() instead.
     */
    private final EventBus eventBus = SharedAppContext.getInstance().bus();
    /**
     * Stored as the application context so the persisters are not tied to the lifetime of the
     * context the caller passed in.
     */
    private final Context appContext;

    /**
     * Builds the three persisters from the given identifiers and then loads. A
     * FileNotFoundException is only logged and leaves productStore null, so the null-guarded
     * getters return their defaults until fetchShoppingCart loads again.
     */
    protected ShoppingCart(final Context applicationContext,
                           final String shoppingListIdentifier,
                           final String storedProductsIdentifier) {
        appContext = applicationContext.getApplicationContext();
        metaPersister = new SecureDataPersister<>(appContext,
                shoppingListIdentifier, SLMeta.class);
        productPersister = new SecureDataPersister<>(
                appContext, storedProductsIdentifier,
                RetailItemCommunication.class);
        deliveryInfoPersister = new SecureDataPersister<>(
                appContext, "deliveryInfo", DeliveryChargeInfo.class);
        try {
            loadFromDisk();
        } catch (FileNotFoundException e) {
            Logger.e(e, "Load shopping cart from disk failed");
        }
    }

    /**
     * Marks the shared temp-state cache as modified, then posts a BadgeCountEvent carrying the
     * store and getShoppingItemCount. The count is read when the Handler runs, not when this
     * method is called, so it reflects the store at that later moment. If the store is still null
     * at that point, nothing is posted.
     */
    private void notifyCartChanged() {
        try {
            final IkeaLibTempStateCache tempStateCache = IkeaLibTempStateCache
                    .getInstance();
            tempStateCache.setProductModified(true);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (productStore != null) {
                        int count = getShoppingItemCount();
                        Logger.i("BadgeEvent count %s", count);
                        eventBus.post(new BadgeCountEvent(productStore, count));
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(e, "Notify shopping cart changed failed");
        }
    }

    /**
     * Acts only when the store holds the product with a non-zero quantity and otherwise does
     * nothing. The disk comes first: the record is deleted and SLMeta is stamped and saved before
     * the store entry goes. An IOException there therefore leaves the item in memory and
     * propagates to remove(), which logs it.
     */
    private void removeItemAndSync(final RetailItemCommunication product) throws Exception {
        if (containsProduct(product)) {
            Logger.d("object found lets remove %s", product.getItemNo());
            try {
                productPersister.removeSecure(product);
                slMeta.mLastUdpateTime = System.currentTimeMillis();
                metaPersister.saveSecure(slMeta);
                productStore.removeProduct(product);

                // Posted sticky, so a subscriber that registers after this point still receives
                // the completed-sync signal.
                EventBus.getDefault().postSticky(
                        new SyncCompletedEvent(true));
                // Only items flagged as cart items are reported to AnalyticsTracker on removal.
                if (product.isCartItem()){
                    AnalyticsTracker.trackRemoveProduct(product, false);
                }

                // Recounts low or out-of-stock items over the remaining products before the
                // receipt is recalculated.
                refreshCartState();
                // Family pricing applies when either the account family number or the local family
                // number is non-empty; && binds tighter than ||, so each null check pairs with its
                // own isEmpty test.
                User user = UserService.getInstance().getUser();
                if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                        user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                    updateReceipt(true);
                }else {
                    updateReceipt(false);
                }

                // The server is told only for a logged-in user or for a guest who already has a
                // guest bag id; other users keep the removal on the device.
                GuestUser guestUser = UserService.getInstance().getUser().getGuestUser();
                if (user.isLoggedIn() || (guestUser!= null && guestUser.getGuestBagId()!=null)) {
                    List<ShoppingBagItem> shoppingBagItems = new ArrayList<>();
                    // The remove event carries the item's own quantity string and its price
                    // converted to text with String.valueOf.
                    ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), product.getQuantity().getQuantity(), product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                    shoppingBagItems.add(shoppingBagItem);
                    // The cart flag picks the backend: cart items sync through KsaCartService and
                    // all other items through ShoppingCartService, both as "event_remove".
                    if (product.isCartItem()) {
                        KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_remove"));
                    } else {
                        ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_remove"));
                    }
                }
            } catch (IOException e) {
                Logger.w(e, "exception saving");
                throw e;
            } catch (Exception e) {
                Logger.e(e);
                throw e;
            }
        }
    }

    /**
     * Local-only counterpart of removeItemAndSync. It keeps the same disk-then-store order, stock
     * recount and receipt update, but posts no sticky event, records no analytics and sends
     * nothing to the server.
     */
    private void removeItemLocallyInternal(final RetailItemCommunication product)
            throws Exception {
        if (containsProduct(product)) {
            Logger.d("object found lets remove %s", product.getItemNo());
            try {
                productPersister.removeSecure(product);
                slMeta.mLastUdpateTime = System.currentTimeMillis();
                metaPersister.saveSecure(slMeta);
                productStore.removeProduct(product);
                refreshCartState();
                User user = UserService.getInstance().getUser();
                if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                        user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                    updateReceipt(true);
                }else {
                    updateReceipt(false);
                }
            } catch (IOException e) {
                Logger.w(e, "exception saving");
                throw e;
            } catch (Exception e) {
                Logger.e(e);
                throw e;
            }
        }
    }

    /**
     * Adds a new item or merges it into the entry with the same item number, without telling the
     * server. When an entry exists, it and each of its children are first reset to uncollected.
     */
    private void addOrUpdateItem(final RetailItemCommunication product) throws IOException {

        RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
        if (existingProduct != null) {
            Logger.d("object found lets update %s", product.getItemNo());
            product.setCollected(false);
            existingProduct.setCollected(false);

            //Deselect the child product
            if (existingProduct.getRetailItemCommChildList() != null &&
                    existingProduct.getRetailItemCommChildList().getRetailItemCommChild() != null) {
                List<RetailItemCommChild> existingRetailItemCommChildList = existingProduct.getRetailItemCommChildList().getRetailItemCommChild();
                if (existingRetailItemCommChildList != null) {
                    for (RetailItemCommChild childItem : existingRetailItemCommChildList) {
                        childItem.setCollected(false);
                    }
                    existingProduct.getRetailItemCommChildList().setRetailItemCommChild(existingRetailItemCommChildList);
                }
            }

            existingProduct.setLastUpDatedTime(System.currentTimeMillis());
            Quantity quantity = existingProduct.getQuantity();
            // Fabric quantities are replaced, not summed: an existing "2.0" with an incoming "1.5"
            // becomes "1.5". String.valueOf on a double always gives a decimal form, so an
            // incoming "3" is stored as "3.0".
            if (product.isFabric()) {
                double currentQuantity = Double.parseDouble(product.getQuantity().getQuantity());
                quantity.setQuantity(String.valueOf(currentQuantity));
                existingProduct.setQuantity(quantity);
            } else {
                // Other items are summed as truncated integers: existing "3.0" plus incoming "2"
                // gives 5, an incoming "0" counts as 1 and gives 4, and 98 plus 5 gives 103, which
                // is clamped to 99.
                int existingProductQuantity = (int) Float.parseFloat(quantity.getQuantity());
                int addingQuantity = (int) Double.parseDouble(product.getQuantity().getQuantity());
                if (addingQuantity == 0) {
                    addingQuantity = 1;
                }
                existingProductQuantity += addingQuantity;
                //Keep maximum quantity check if qty>99 , then keep qty at 99
                if (existingProductQuantity > 99) {
                    existingProductQuantity = 99;
                }
                quantity.setQuantity(String.valueOf(existingProductQuantity));
                existingProduct.setQuantity(quantity);
                // The collected flag is copied from the incoming product, which was set false a
                // few lines above, so a merged non-fabric entry ends up uncollected.
                existingProduct.setCollected(product.isCollected());
            }
            productPersister.saveSecure(existingProduct);
            User user = UserService.getInstance().getUser();
            if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                    user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                updateReceipt(true);
            }else {
                updateReceipt(false);
            }
        } else {
            Logger.d("object not found lets save " + product.getItemNo() + " list is " + product);
            product.setLastUpDatedTime(System.currentTimeMillis());
            // The Gson round trip gives the store its own object, so later edits the caller makes
            // to product do not reach the stored copy.
            RetailItemCommunication cp = deepCopy(product);
            productStore.addProduct(cp);
            productPersister.saveSecure(cp);
            User user = UserService.getInstance().getUser();
            if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                    user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                updateReceipt(true);
            }else {
                updateReceipt(false);
            }
            // When no user is logged in and this new item is the only one in the store, both sync
            // times are set to now; they reach disk with the SLMeta save below.
            if (!user.isLoggedIn() && productStore.size() == 1){
                slMeta.mLastSyncedTime = System.currentTimeMillis();
                slMeta.mLastStockSyncedTime = slMeta.mLastSyncedTime;
            }
        }

        // Runs after either branch: recount stock, stamp the update time and save SLMeta. An
        // IOException is logged and rethrown to the executor task, which hands it to the callback.
        try {
            refreshCartState();
            slMeta.mLastUdpateTime = System.currentTimeMillis();
            metaPersister.saveSecure(slMeta);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Merges each product in the way addOrUpdateItem does and returns one ShoppingBagItem per
     * change, for the caller to sync; this method sends nothing itself. The receipt is
     * recalculated only when an existing item is merged. A null or empty list returns null.
     */
    private List<ShoppingBagItem> addBatch(final List<RetailItemCommunication> productList, final int cartType) {
        List<ShoppingBagItem> shoppingBagItems = null;
        if (productList != null && !productList.isEmpty()) {
            Logger.d("%s Add item In Batch", productList.size());
            try {
                shoppingBagItems = new ArrayList<ShoppingBagItem>();
                ShoppingBagItem shoppingBagItem = null;
                for (int count = 0; count < productList.size(); count++) {
                    RetailItemCommunication product = productList.get(count);
                    RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
                    if (existingProduct != null) {
                        Logger.d("object found lets update %s", product.getItemNo());
                        product.setCollected(false);
                        existingProduct.setCollected(false);

                        //Deselect the child product
                        if (existingProduct.getRetailItemCommChildList() != null &&
                                existingProduct.getRetailItemCommChildList().getRetailItemCommChild() != null) {
                            List<RetailItemCommChild> existingRetailItemCommChildList = existingProduct.getRetailItemCommChildList().getRetailItemCommChild();
                            if (existingRetailItemCommChildList != null) {
                                for (RetailItemCommChild childItem : existingRetailItemCommChildList) {
                                    childItem.setCollected(false);
                                }
                                existingProduct.getRetailItemCommChildList().setRetailItemCommChild(existingRetailItemCommChildList);
                            }
                        }

                        existingProduct.setLastUpDatedTime(System.currentTimeMillis());
                        Quantity quantity = existingProduct.getQuantity();
                        if (product.isFabric()) {
                            double currentQuantity = Double.parseDouble(product.getQuantity().getQuantity());
                            quantity.setQuantity(String.valueOf(currentQuantity));
                            existingProduct.setQuantity(quantity);
                            // Merging a fabric item produces no bag item, so the returned list can
                            // be shorter than the input.
                            shoppingBagItem = null;
                        } else {
                            int existingProductQuantity = (int) Float.parseFloat(quantity.getQuantity());
                            int addingQuantity = (int) Double.parseDouble(product.getQuantity().getQuantity());
                            if (addingQuantity == 0) {
                                addingQuantity = 1;
                            }
                            existingProductQuantity += addingQuantity;
                            //Keep maximum quantity check if qty>99 , then keep qty at 99
                            if (existingProductQuantity > 99) {
                                existingProductQuantity = 99;
                            }
                            quantity.setQuantity(String.valueOf(existingProductQuantity));
                            existingProduct.setQuantity(quantity);
                            existingProduct.setCollected(product.isCollected());
                            // The bag item for a merged non-fabric item carries the added amount,
                            // not the new total: existing 3 plus incoming 2 sends "2", and an
                            // incoming "0" sends "1".
                            shoppingBagItem =  new ShoppingBagItem(product.getItemNo(), addingQuantity+"", product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                        }
                        productPersister.saveSecure(existingProduct);
                        User user = UserService.getInstance().getUser();
                        if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                                user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                            updateReceipt(true);
                        }else {
                            updateReceipt(false);
                        }
                    } else {
                        Logger.d("object not found lets save " + product.getItemNo() + " list is " + product);
                        product.setLastUpDatedTime(System.currentTimeMillis());
                        // Only a new item gets its cart flag from cartType: 555 sets it true and
                        // any other value sets it false. Merged items keep the flag they already
                        // had.
                        if (cartType == 555) {
                            product.setCartItem(true);
                        } else {
                            product.setCartItem(false);
                        }
                        RetailItemCommunication cp = deepCopy(product);
                        productStore.addProduct(cp);
                        productPersister.saveSecure(cp);
                        // The new item's bag quantity is truncated to an integer, so "1.5" is sent
                        // as "1" while the stored copy keeps "1.5".
                        int quantity = (int) Double.parseDouble(product.getQuantity().getQuantity());
                        shoppingBagItem =  new ShoppingBagItem(product.getItemNo(), quantity+"", product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                    }

                    if (shoppingBagItem != null) {
                        shoppingBagItems.add(shoppingBagItem);
                    }

                    // SLMeta is saved after every item. An IOException is rethrown into the outer
                    // catch, which logs it and ends the loop, so the caller gets the bag items
                    // built up to that point.
                    try {
                        slMeta.mLastUdpateTime = System.currentTimeMillis();
                        metaPersister.saveSecure(slMeta);
                    } catch (IOException e) {
                        Logger.w(e, "exception saving");
                        throw e;
                    }
                    // Every processed item is reported with quantity "1", whatever amount was
                    // actually added.
                    ProductAnalytics.INSTANCE.trackEventForAddRemoveProductView(product,"1","Added To Cart");
                }

            } catch (Exception e) {
                Logger.e(e, "exception appending");
            }
        }
        return shoppingBagItems;

    }

    /**
     * Adds or merges one item as addOrUpdateItem does, and also records analytics and syncs the
     * change. An existing item is sent as "event_update" with its merged total, and a new item as
     * "event_add". A caller without sync rights instead gets the first-item timestamps and a stock
     * refresh event.
     */
    private void addProductInternal(
            final RetailItemCommunication product) throws IOException {
        RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
        if(existingProduct!=null) {
            // Both quantities are parsed as decimals, so fabric values such as "1.5" are
            // accepted. When the existing plus the added quantity exceed the stock figure, the
            // stock figure is cleared on both objects.
            if (existingProduct.getQuantityInStock() < (Double.parseDouble(existingProduct.getQuantity().getQuantity()) + Double.parseDouble(product.getQuantity().getQuantity()))) {
                product.setQuantityInStock(null);
                existingProduct.setQuantityInStock(null);
            }
        }
        if (existingProduct != null) {
            Logger.d("object found lets update %s", product.getItemNo());
            product.setCollected(false);
            existingProduct.setCollected(false);

            //Deselect the child product
            if (existingProduct.getRetailItemCommChildList() != null &&
                    existingProduct.getRetailItemCommChildList().getRetailItemCommChild() != null) {
                List<RetailItemCommChild> existingRetailItemCommChildList = existingProduct.getRetailItemCommChildList().getRetailItemCommChild();
                if (existingRetailItemCommChildList != null) {
                    for (RetailItemCommChild childItem : existingRetailItemCommChildList) {
                        childItem.setCollected(false);
                    }
                    existingProduct.getRetailItemCommChildList().setRetailItemCommChild(existingRetailItemCommChildList);
                }
            }

            existingProduct.setLastUpDatedTime(System.currentTimeMillis());
            Quantity quantity = existingProduct.getQuantity();
            if (product.isFabric()) {
                double currentQuantity = Double.parseDouble(product.getQuantity().getQuantity());
                quantity.setQuantity(String.valueOf(currentQuantity));
                existingProduct.setQuantity(quantity);
            } else {
                int existingProductQuantity = (int) Float.parseFloat(quantity.getQuantity());
                int addingQuantity = (int) Double.parseDouble(product.getQuantity().getQuantity());
                if (addingQuantity == 0) {
                    addingQuantity = 1;
                }
                existingProductQuantity += addingQuantity;
                //Keep maximum quantity check if qty>99 , then keep qty at 99
                if (existingProductQuantity > 99) {
                    existingProductQuantity = 99;
                }
                quantity.setQuantity(String.valueOf(existingProductQuantity));
                existingProduct.setQuantity(quantity);
                existingProduct.setCollected(product.isCollected());
            }
            productPersister.saveSecure(existingProduct);
            // The analytics call receives the merged entry together with the quantity string that
            // was added.
            AnalyticsTracker.trackAddProduct(existingProduct,product.getQuantity().getQuantity());

            User user = UserService.getInstance().getUser();
            if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                    user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                updateReceipt(true);
            }else {
                updateReceipt(false);
            }
            // Uses the same sync gate as removeItemAndSync; the bag item takes the merged total
            // from quantity, for example "5" after adding 2 to 3.
            GuestUser guestUser = UserService.getInstance().getUser().getGuestUser();
            if (user.isLoggedIn() || (guestUser!= null && guestUser.getGuestBagId()!=null)) {
                List<ShoppingBagItem> shoppingBagItems = new ArrayList<>();
                ShoppingBagItem shoppingBagItem = new ShoppingBagItem(existingProduct.getItemNo(), quantity.getQuantity(), existingProduct.getItemType(), existingProduct.getItemUnitCode(), String.valueOf(existingProduct.getPrice()), existingProduct.getStoreNo());
                shoppingBagItems.add(shoppingBagItem);
                if (product.isCartItem()) {
                    KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_update"));
                } else {
                    ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_update"));
                }
            }
        } else {
            Logger.d("object not found lets save " + product.getItemNo() + " list is " + product);
            product.setLastUpDatedTime(System.currentTimeMillis());
            RetailItemCommunication cp = deepCopy(product);

            // A new non-fabric item is clamped to 99 without any addition, and its incoming
            // collected flag is kept, unlike in the merge branch. A fabric quantity is only
            // re-rendered, so "2" becomes "2.0".
            Quantity quantity = cp.getQuantity();
            if (product.isFabric()){
                double currentQuantity = Double.parseDouble(cp.getQuantity().getQuantity());
                quantity.setQuantity(String.valueOf(currentQuantity));
                cp.setQuantity(quantity);
            } else {
                int existingProductQuantity = (int) Float.parseFloat(quantity.getQuantity());
                //Keep maximum quantity check if qty>99 , then keep qty at 99
                if (existingProductQuantity > 99) {
                    existingProductQuantity = 99;
                }
                quantity.setQuantity(String.valueOf(existingProductQuantity));
                cp.setQuantity(quantity);
                cp.setCollected(product.isCollected());
            }

            productStore.addProduct(cp);
            productPersister.saveSecure(cp);
            // New items are tracked without a separate added quantity, unlike the merge branch
            // above.
            AnalyticsTracker.trackAddProduct(cp);
            User user = UserService.getInstance().getUser();
            if (user.getIkeaFamilyNumber() != null &&
                    !user.getIkeaFamilyNumber().isEmpty() ||
                    user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                updateReceipt(true);
            }else {
                updateReceipt(false);
            }

            GuestUser guestUser = UserService.getInstance().getUser().getGuestUser();
            if (user.isLoggedIn() || (guestUser!= null && guestUser.getGuestBagId()!=null)) {
                List<ShoppingBagItem> shoppingBagItems = new ArrayList<>();
                ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), product.getQuantity().getQuantity(), product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                shoppingBagItems.add(shoppingBagItem);
                if (product.isCartItem()) {
                    KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_add"));
                } else {
                    ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_add"));
                }
            }else{
                if (productStore.size()==1){
                    slMeta.mLastSyncedTime = System.currentTimeMillis();
                    slMeta.mLastStockSyncedTime = slMeta.mLastSyncedTime;
                }
                EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));

            }
        }

        // Shared tail for both branches: recount stock, stamp and save SLMeta, and rethrow any
        // IOException to addProduct's task.
        try {
            refreshCartState();
            slMeta.mLastUdpateTime = System.currentTimeMillis();
            metaPersister.saveSecure(slMeta);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }


    /**
     * Fills the fresh store with the server's products, clamping non-fabric quantities to 99,
     * re-rendering fabric ones and stamping each with the current time. When merging, local
     * products whose item number is missing from the server list (compared case-insensitively) are
     * first appended to that same list, so the caller's list grows. The store is filled before
     * this returns, but the disk saves run later on the executor and their failures are only
     * logged.
     */
    private void replaceProducts(List<RetailItemCommunication> products, CartProductStore store, boolean localMergingPrimaryAmongSL){
        if (localMergingPrimaryAmongSL){
            // Reads the current productStore, which is the pre-sync store because applyStore has
            // not yet installed the new one.
            for (RetailItemCommunication s : productStore.getProductList()) {
                if (!containsItemNo(s,products)){
                    products.add(s);
                }
            }
        }
        for (final RetailItemCommunication product : products) {
            Quantity quantity = product.getQuantity();
            if (product.isFabric()){
                double currentQuantity = Double.parseDouble(product.getQuantity().getQuantity());
                quantity.setQuantity(String.valueOf(currentQuantity));
                product.setQuantity(quantity);
            } else {
                int existingProductQuantity = (int) Float.parseFloat(quantity.getQuantity());
                //Keep maximum quantity check if qty>99 , then keep qty at 99
                if (existingProductQuantity > 99) {
                    existingProductQuantity = 99;
                }
                quantity.setQuantity(String.valueOf(existingProductQuantity));
                product.setQuantity(quantity);
                product.setCollected(product.isCollected());
            }
            product.setLastUpDatedTime(System.currentTimeMillis());
            store.putProduct(product);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (final RetailItemCommunication product : products) {
                    try {
                        productPersister.saveSecure(product);
                    } catch (IOException pe) {
                        Logger.e(pe, "Data persister save failed");
                    }
                }
            }
        });

    }


    /**
     * Passes each incoming product object itself to productStore.addProduct, with no deep copy,
     * and returns one bag item per product carrying its final quantity. An existing item's
     * quantity is summed as truncated integers, with 0 counting as 1 and a cap of 99, and fabric
     * is not treated separately: existing "2.0" plus "1.5" gives 3. A new item keeps its incoming
     * quantity.
     */
    private List<ShoppingBagItem> addBatchMerging(final List<RetailItemCommunication> productList, final int cartType) {
        List<ShoppingBagItem> shoppingBagItems = null;
        if (productList != null && !productList.isEmpty()) {
            Logger.d("%sAdd item In Batch", productList.size());
            try {
                shoppingBagItems = new ArrayList<ShoppingBagItem>();
                for (int count = 0; count < productList.size(); count++) {
                    RetailItemCommunication product = productList.get(count);
                    RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());

                    Quantity quantity = product.getQuantity();
                    String finalQuantity = product.getQuantity().getQuantity();
                    if (existingProduct != null) {
                        int existingProductQuantity = (int) Float.parseFloat(existingProduct.getQuantity().getQuantity());
                        int addingQuantity = (int) Double.parseDouble(quantity.getQuantity());
                        if (addingQuantity == 0) {
                            addingQuantity = 1;
                        }
                        existingProductQuantity += addingQuantity;
                        //Keep maximum quantity check if qty>99 , then keep qty at 99
                        if (existingProductQuantity > 99) {
                            existingProductQuantity = 99;
                        }
                        finalQuantity = String.valueOf(existingProductQuantity);
                        quantity.setQuantity(finalQuantity);
                    }
                    // Every product yields a bag item here, so the returned list always matches
                    // the input size unless an exception ends the loop early.
                    shoppingBagItems.add(new ShoppingBagItem(product.getItemNo(), finalQuantity+"", product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo()));

                    // The cart flag is set from cartType on every product, whether it already
                    // existed or not.
                    if (cartType == 555) {
                        product.setCartItem(true);
                    } else {
                        product.setCartItem(false);
                    }
                    product.setQuantity(quantity);
                    AnalyticsTracker.trackAddProduct(product);
                    // No receipt update or SLMeta save happens in this method; any exception stops
                    // the loop and the partial list is returned.
                    productPersister.saveSecure(product);
                    productStore.addProduct(product);
                }

            } catch (Exception e) {
                Logger.e(e, "exception appending");
            }
        }
        return shoppingBagItems;

    }

    /**
     * Counts items whose stock status is LOW_STOCK or NOT_STOCK and stores the count through
     * setLowOrOutofStockProducts; for example, four items with two flagged store 2. SLMeta is not
     * saved here, so callers save it afterwards. CartChangedEvent is posted through the Handler
     * even when the store is null.
     */
    private void refreshCartState() {
        if (productStore != null) {
            Collection<RetailItemCommunication> values = productStore.getProductList();
            int count = 0;
            for (RetailItemCommunication communication : values) {
                if (isLowOrOutOfStock(communication)) {
                    count++;
                }
            }
            setLowOrOutofStockProducts(count);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new CartChangedEvent());
            }
        });
    }

    /**
     * Expects the items to be gone from productStore already. It recounts stock, recalculates the
     * receipt over what remains and deletes the items' records from disk. Failures are logged, not
     * thrown.
     */
    private void removeListFromStore(final List<RetailItemCommunication> productList) {
        if (productList != null && !productList.isEmpty()) {
            try {
                refreshCartState();
                User user = UserService.getInstance().getUser();
                if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                        user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
                    updateReceipt(true);
                }else {
                    updateReceipt(false);
                }
                productPersister.removeSecure(productList);
            } catch (Exception e) {
                Logger.e(e, "exception appending");
            }
        }
    }

    /**
     * Runs removeListFromStore and then builds one bag item per removed product, with its stored
     * quantity, but only for a logged-in user or a guest with a bag id. Otherwise it returns null,
     * which callers treat as nothing to sync.
     */
    private List<ShoppingBagItem> removeCollectedFromList(final List<RetailItemCommunication> productList) {
        List<ShoppingBagItem> shoppingBagItems = null;
        if (productList != null && !productList.isEmpty()) {
            Logger.d("%sCollected items removed from list",
                    productList.size());
            try {
                removeListFromStore(productList);
                User user = UserService.getInstance().getUser();
                if (user.isLoggedIn() || (user.getGuestUser() != null && user.getGuestUser().getGuestBagId() != null)) {
                    shoppingBagItems = new ArrayList<ShoppingBagItem>();
                    for (int count = 0; count < productList.size(); count++) {
                        shoppingBagItems.add(new ShoppingBagItem(productList.get(count).getItemNo(), productList.get(count).getQuantity().getQuantity(), productList.get(count).getItemType(), productList.get(count).getItemUnitCode(), String.valueOf(productList.get(count).getPrice()), productList.get(count).getStoreNo()));
                    }
                }
            } catch (Exception e) {
                Logger.e(e, "exception appending");
            }
        }
        return shoppingBagItems;
    }

    /**
     * Linear, case-insensitive match on item number, so "ABC1" matches "abc1".
     */
    private static boolean containsItemNo(final RetailItemCommunication _shoppingItem, final List<RetailItemCommunication> _productList) {
        for (RetailItemCommunication product : _productList) {
            if (product.getItemNo().equalsIgnoreCase(_shoppingItem.getItemNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only LOW_STOCK and NOT_STOCK count as flagged; any other status returned by ProductService
     * counts as fine.
     */
    private static boolean isLowOrOutOfStock(RetailItemCommunication product) {
        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(product);
        return stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK) || stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK);
    }

    private void loadFromDisk() throws FileNotFoundException {
        List<SLMeta> metaList = metaPersister.loadSecure();
        // The store is created only after the meta and product loads return. If either load
        // throws, productStore stays null and every null-guarded getter returns its default;
        // fetchShoppingCart then retries the load.

        if (metaList != null && !metaList.isEmpty()) {
            slMeta = metaList.get(0);
        }

        // Product entries are read only after the meta load succeeds, so an exception in the meta
        // load skips the product load as well.
        List<RetailItemCommunication> prodList = productPersister.loadSecure();
        productStore = new CartProductStore();

        // Each non-null record is inserted with putProduct; null entries are skipped instead of
        // ending the load.
        for (RetailItemCommunication product : prodList) {
            //Skip corrupted/null objects when filling the store
            if (product != null) {
                productStore.putProduct(product);
            }
        }
        if (productStore == null) {
            productStore = new CartProductStore();
        }
        // An empty or missing meta list yields a fresh SLMeta with zero times, zero counters and
        // an empty bag id.
        if (slMeta == null) {
            slMeta = new SLMeta();
        }
        // Computes the receipt right away, so getReceipt has a value once loading ends.
        User user = UserService.getInstance().getUser();
        if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()){
            updateReceipt(true);
        }else {
            updateReceipt(false);
        }

    }

    /**
     * Serialises to JSON and back into the runtime class, so subclass fields survive; fields that
     * Gson skips by default, such as transient ones, come back at their defaults.
     */
    private static RetailItemCommunication deepCopy(RetailItemCommunication product) {
        Gson gson = new Gson();
        String json = gson.toJson(product);
        return gson.fromJson(json, product.getClass());
    }

    /**
     * Works like notifyCartChanged but posts a CartMarker instead of a badge count;
     * resetCollectedItems is its only caller in this class.
     */
    private void notifyShoppingBagChanged() {
        try {
            final IkeaLibTempStateCache tempStateCache = IkeaLibTempStateCache
                    .getInstance();
            tempStateCache.setProductModified(true);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d("notifyShoppingBagChanged event");
                    eventBus.post(new CartMarker());
                }
            });
        } catch (Exception e) {
            Logger.e(e, "Notify shopping cart changed failed");
        }
    }

    /**
     * Installs the store built by updateCartAfterSync on the Handler thread. The caller has
     * already checked the login, so the reset branch runs only when a login is required and the
     * user is no longer logged in by the time the post runs. In that case it clears the store,
     * every SLMeta field and both persisters instead of installing pStore. Either way a
     * BadgeCountEvent with the resulting count follows.
     */
    private void applyStore(final boolean requireLogin,
                            final CartProductStore pStore, final boolean localMergingPrimaryAmongSL){
        try {
            final IkeaLibTempStateCache tempStateCache = IkeaLibTempStateCache
                    .getInstance();
            tempStateCache.setProductModified(true);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    User user = UserService.getInstance().getUser();
                    if (productStore != null && requireLogin && (user == null || !user.isLoggedIn())) {
                        productStore.reset();
                        slMeta.updatedPriceProducts = 0;
                        slMeta.discontinuedProducts = 0;
                        slMeta.lowOrOutofStockProducts = 0;
                        slMeta.mLastStockSyncedTime = 0L;
                        slMeta.mLastSyncedTime = 0L;
                        slMeta.mLastUdpateTime = 0L;
                        slMeta.BagId = "";
                        productPersister.resetSecure();
                        metaPersister.resetSecure();
                        WelcomeNotificationManager.getInstance().setOONotificationDismissed(false);
                        updateReceipt(false);
                    } else {
                        productStore = pStore;
                        if (user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty() ||
                                user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()) {
                            updateReceipt(true);
                        } else {
                            updateReceipt(false);
                        }
                    }
                    int count = getShoppingItemCount();
                    Logger.i("BadgeEvent count %d", count);
                    eventBus.post(new BadgeCountEvent(productStore, count));
                }
            });
        } catch (Exception e) {
            Logger.e(e, "Notify shopping cart failed");
        }
    }

    /**
     * Sums the total, the tax-exclusive subtotal and the tax over the items. Each line uses the
     * regular PriceGroup unless the item displays a family price and the flag is true. For
     * example, with a regular price of 10.0, a family price of 8.0 and quantity "2", true adds 16
     * to the total and false adds 20. Items with no regular price add nothing.
     */
    public Receipt calculateReceipt(Collection<RetailItemCommunication> retailItemCommCartList, boolean updateReceipt) {
        float mainTotal = 0.0F;
        float mainSubTotal = 0.0F;
        float mainTaxAmount = 0.0F;

        for (RetailItemCommunication
                item : retailItemCommCartList) {

            // Builds missing display price info on the item itself, so this mutates the items
            // passed in.
            if (item.getDisplayPriceInfo() == null) {
                ProductPriceHelper.updateDisplayPriceInfo(item);
            }
            DisplayPriceInfo displayPriceInfo = item.getDisplayPriceInfo();

            PriceGroup review = displayPriceInfo.getRegPrice();


            if (item.getQuantity() == null) {
                //items without a quantity count as 1
                item.setQuantity(new Quantity(item.getItemUnitCode(), "1"));
            }
            // Quantities are parsed as decimals, so a fabric "1.5" scales the prices by 1.5. Each
            // compound assignment below narrows its double product to the float totals.
            double quantity = Double.parseDouble(item.getQuantity().getQuantity());

            if (review != null) {

                if (displayPriceInfo.isDisplayFamilyPrice()) {
                    PriceGroup familyPrice = displayPriceInfo.getFamilyPrice();
                    // both prices are read here, so a displayed family price must be present
                    review.getPriceValue();
                    familyPrice.getPriceValue();

                    if (updateReceipt) {
                        mainTotal += familyPrice.getPriceValue() * quantity;
                        mainSubTotal += familyPrice.getPriceExclusiveTax() * quantity;
                        mainTaxAmount += familyPrice.getIncludingTax() * quantity;

                    } else {
                        mainTotal += review.getPriceValue() * quantity;
                        mainSubTotal += review.getPriceExclusiveTax() * quantity;
                        mainTaxAmount += review.getIncludingTax() * quantity;
                    }
                } else {
                    mainTotal += review.getPriceValue() * quantity;
                    mainSubTotal += review.getPriceExclusiveTax() * quantity;
                    mainTaxAmount += review.getIncludingTax() * quantity;
                }
            }

        }
        // An empty collection yields a receipt with all three amounts at 0.
        Receipt receipt = new Receipt();
        receipt.setTaxIncluded(mainTaxAmount);
        receipt.setTotal(mainTotal);
        receipt.setTotalExcludingTax(mainSubTotal);
        return receipt;
    }

    /**
     * Getter method to get slMeta last Updated Time.
     *
     * @return long value
     */
    public long getCartLastUdpatedTime() {
        // Returns -1 when no meta exists, while the other time getters return 0.
        long result = -1L;
        if (slMeta != null) {
            result = slMeta.mLastUdpateTime;
        }
        return result;
    }

    public Receipt getCartReceipt() {
        // Always prices every item at the regular price, whatever the family number or in-store
        // mode; returns null before a load.
        Receipt receipt = null;
        if (productStore != null) {
            receipt = calculateReceipt(getProductList(), false);
        }
        return receipt;
    }

    /**
     * Getter method to get slMeta last stock synced time.
     *
     * @return long value
     */
    public long getLastStockSyncedTime() {
        long result = 0L;
        if (slMeta != null) {
            result = slMeta.mLastStockSyncedTime;
        }
        return result;
    }

    /**
     * Getter method to get slMeta last synced time.
     *
     * @return long value
     */
    public long getLastSyncedTime() {
        long result = 0L;
        if (slMeta != null) {
            result = slMeta.mLastSyncedTime;
        }
        return result;
    }

    /**
     * Getter method to get slMeta lowOrOutofStock count.
     *
     * @return int value
     */
    public int getLowOrOutofStockProducts() {
        int result = 0;
        if (slMeta != null) {
            result = slMeta.lowOrOutofStockProducts;
        }
        return result;
    }

    /**
     * Getter method of Store.Retrieve stored product.
     *
     * @param _if item no of product
     * @return RetailItemCommunication
     */
    public RetailItemCommunication getProduct(String _if) {
        // Null both before loading and when no item has that number.
        return productStore != null ? productStore.getProduct(_if) : null;
    }

    /**
     * @return Receipt
     */
    public Receipt getReceipt() {
        // Returns the receipt last stored by setReceiptFor rather than computing a new one.
        return productStore != null ? productStore.getReceipt() : null;
    }

    /**
     * Getter method to shopping bag id.
     *
     * @return String shoppingBagId
     */
    public String getShoppingBagId() {
        // Empty string while no meta exists; otherwise whatever id was last set by
        // setShoppingBagId, a sync or a reset.
        String result = "";
        if (slMeta != null) {
            result = slMeta.BagId;
        }
        return result;
    }

    /**
     * Method to get shopping cart item counts with its quantity.
     *
     * @return int
     */
    public int getShoppingItemCount() {
        int size = 0;
        if (productStore != null) {
            size = productStore.getTotalQuantity();
        }
        return size;
    }

    /**
     * Count number of item collected.
     *
     * @return integer
     */
    public int getTotalCollectedItems() {
        // Counts collected entries, not their quantities: two collected lines of 5 each give 2.
        int result = 0;
        if (productStore != null) {
            Collection<RetailItemCommunication> productList = productStore.getProductList();
            for (RetailItemCommunication product : productList) {
                if (product.isCollected()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Check if any of the cart item is collected.
     *
     * @return boolean value true of any one is collected else false
     */
    public boolean hasCollectedItem() {
        boolean result = false;
        if (productStore != null) {
            Collection<RetailItemCommunication> productList = productStore.getProductList();
            for (RetailItemCommunication product : productList) {
                if (product.isCollected()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Check wether shopping bag contains retailitemcommunication with same
     * item number.
     *
     * @param _id
     * @return true if exits
     */
    public boolean isExits(final String _id) {

        boolean result = false;
        if (productStore != null) {
            // A null id returns false without reaching the store.
            result = _id != null && productStore.containsItemNo(_id);
        }
        return result;
    }

    /**
     * @return RetailItemCommunication object is selected return true otherwise
     * false.
     */
    public boolean isProductCollected(String _itemNo) {
        boolean result = false;
        if (productStore != null) {
            // getProduct is reached only after containsItemNo succeeds for the same number, so the
            // lookup is expected to find the item.
            if (productStore.containsItemNo(_itemNo)) {
                RetailItemCommunication product = getProduct(_itemNo);
                result = product.isCollected();
            }
        }
        return result;
    }


    /**
     * Add retailitemcommunication list in batch, merging quantities with
     * items already in the cart.
     *
     * @param productList
     * @param cartType
     * @return
     */
    public List<ShoppingBagItem> moveInBatch(final List<RetailItemCommunication> productList, final int cartType) {
        // A null or empty list returns null, but the badge notification is posted even then.
        List<ShoppingBagItem> shoppingBagItems = null;
        try {
            shoppingBagItems = addBatchMerging(productList, cartType);
            notifyCartChanged();

        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }

        return shoppingBagItems;

    }

    /**
     * Method to remove item from shopping cart.
     *
     * @param _m RetailItemCommunication to remove
     */
    public void remove(final RetailItemCommunication _m) {
        // Exceptions from the removal, including save failures, are logged here and not rethrown;
        // notifyCartChanged is skipped when one occurs.
        try {
            removeItemAndSync(_m);
            notifyCartChanged();
        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }

    }

    public int removeCollectedItems(final int cartType) {
        // The store drops its collected entries first; their disk records, the stock count and the
        // receipt are handled in removeCollectedFromList. Returns how many entries were removed,
        // or 0 when none were collected.
        List<RetailItemCommunication> list = productStore
                .removeCollectedItems();
        List<ShoppingBagItem> shoppingBagItemList = null;

        if (list != null && !list.isEmpty()) {
            shoppingBagItemList = removeCollectedFromList(list);
            if (shoppingBagItemList != null && !shoppingBagItemList.isEmpty()) {
                // Only 555 and 444 trigger a server sync; any other cartType removes items locally
                // only. The change notification is posted whether or not a sync list is built.
                if (cartType == 555) {
                    KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItemList, "event_remove"));
                } else if (cartType == 444) {
                    ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItemList, "event_remove"));
                }
            }
            notifyCartChanged();
            return list.size();
        }
        return 0;
    }

    /**
     * Remove selected items in batch
     *
     * @param itemNoSet
     */
    public void removeInBatch(final Set<String> itemNoSet, final int cartType,
                              final boolean removeIKEAFamilyItem) {
        try {
            // cartType and the flag are passed straight to the store's removal. Unlike
            // removeCollectedItems, the notification is posted even when nothing in the set
            // matched.
            List<RetailItemCommunication> productList = productStore
                    .removeItemsInSet(itemNoSet, cartType, removeIKEAFamilyItem);
            List<ShoppingBagItem> shoppingBagItemList = removeCollectedFromList(productList);
            if (shoppingBagItemList != null && !shoppingBagItemList.isEmpty()) {
                if (cartType == 555) {
                    KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItemList, "event_remove"));
                } else if (cartType == 444) {
                    ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItemList, "event_remove"));
                }
            }
            notifyCartChanged();
        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }

    }

    /**
     * local remove info
     *
     * @param product RetailItemCommunication object to be removed locally
     */
    public void removeItemLocally(final RetailItemCommunication product) {
        // Failures are logged and swallowed, and no change notification is posted by this path.
        try {
            removeItemLocallyInternal(product);
        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }
    }

    /**
     * Method to remove selected items locally
     *
     * @param itemSet set of selected item numbers.
     */
    public List<RetailItemCommunication> removeSelectedItemLocally(final Set<String> itemSet, final int cartType) {
        List<RetailItemCommunication> list = null;
        try {
            // Removes the items from the store and from disk only: no receipt update, stock
            // recount, notification or sync. Returns the removed products, or null if the store
            // call threw.
            list = productStore.removeItemsInSet(itemSet, cartType, false);
            productPersister.removeSecure(list);
        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }

        return list;
    }

    public void reset() {
        // Clears the items, every SLMeta counter and time, the bag id and both persisters, then
        // recomputes the receipt over the now empty list, so its totals become 0. When nothing has
        // been loaded, only the notification runs.
        if (productStore != null) {
            productStore.reset();
            slMeta.updatedPriceProducts = 0;
            slMeta.discontinuedProducts = 0;
            slMeta.lowOrOutofStockProducts = 0;
            slMeta.mLastStockSyncedTime = 0L;
            slMeta.mLastSyncedTime = 0L;
            slMeta.mLastUdpateTime = 0L;
            slMeta.BagId = "";
            productPersister.resetSecure();
            metaPersister.resetSecure();
            WelcomeNotificationManager.getInstance().setOONotificationDismissed(false);
            updateReceipt(false);
        }
        notifyCartChanged();
    }


    public void resetCartAndSync() {
        // Captures the items before anything is cleared. The persisted records and counters are
        // wiped, the update time is stamped and the receipt is recalculated while the in-memory
        // items are still present; the bag id and the sync times are kept.
        Collection<RetailItemCommunication> itemList = productStore.getProductList();
        slMeta.updatedPriceProducts = 0;
        slMeta.discontinuedProducts = 0;
        slMeta.lowOrOutofStockProducts = 0;
        slMeta.mLastUdpateTime = System.currentTimeMillis();
        productPersister.resetSecure();
        metaPersister.resetSecure();
        updateReceipt(false);

        try {
            User user = UserService.getInstance().getUser();
            // Only a logged-in user is synced, with every item sent to ShoppingCartService as one
            // "event_remove" whatever its cart flag; guests with a bag id get no sync here.
            if (user.isLoggedIn()) {
                List<ShoppingBagItem> shoppingBagItemList = new ArrayList<>();

                for (RetailItemCommunication product : itemList) {
                    ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(),
                            product.getQuantity().getQuantity(), product.getItemType(),
                            product.getItemUnitCode(), String.valueOf(product.getPrice()),product.getStoreNo());
                    shoppingBagItemList.add(shoppingBagItem);
                }
                ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItemList, "event_remove"));
            }
            notifyCartChanged();
        } catch (Exception e) {
            Logger.e(e, "exception saving");
        }
        // The store is emptied last, after itemList has been turned into bag items.
        productStore.reset();

    }

    /**
     * Call this method to rest discontinued flag.
     */
    public void resetDiscontinuedProducts() {
        if (slMeta != null) {
            // Changes memory only; the value reaches disk with the next SLMeta save.
            slMeta.discontinuedProducts = 0;
        }
    }

    /**
     * Reset receipt
     */
    public void resetReceipt() {
        // Clears the stored receipt in place instead of replacing it, so holders of the same
        // Receipt see it emptied.
        if (productStore.getReceipt() != null) {
            productStore.getReceipt().clear();
        }
    }

    /**
     * Reset the sync times and product counters and save the meta data.
     */
    public void resetSyncTime() {
        // Unlike reset, keeps the products and the bag id; only the counters and times are zeroed
        // and then saved. This is skipped when nothing is loaded, but the notification still goes
        // out.
        if (productStore != null) {
            slMeta.updatedPriceProducts = 0;
            slMeta.discontinuedProducts = 0;
            slMeta.lowOrOutofStockProducts = 0;
            slMeta.mLastStockSyncedTime = 0L;
            slMeta.mLastSyncedTime = 0L;
            slMeta.mLastUdpateTime = 0L;
            try {
                metaPersister.saveSecure(slMeta);
            } catch (IOException e) {
                Logger.w(e, "exception saving meta");
            }
            WelcomeNotificationManager.getInstance().setOONotificationDismissed(false);
        }
        notifyCartChanged();
    }

    /**
     * Call this method to rest the updated product.
     */
    public void resetUpdatedPriceProducts() {
        if (slMeta != null) {
            slMeta.updatedPriceProducts = 0;
        }
    }

    /**
     * Add retailitemcommunication list in batch.
     *
     * @param productList
     * @param cartType
     * @return
     */
    public List<ShoppingBagItem> saveInBatch(final List<RetailItemCommunication> productList, final int cartType) {
        List<ShoppingBagItem> result = null;
        try {
            // A null or empty list returns null; the notification is posted regardless.
            result = addBatch(productList, cartType);
            notifyCartChanged();
        } catch (Exception e) {
            Logger.e(e, "Shopping cart remove failed");
        }
        return result;
    }

    /**
     * Call this method to set the low or out of stock product count.
     *
     * @param productNumbers - int count.
     */
    public void setLowOrOutofStockProducts(int productNumbers) {
        if (slMeta != null) {
            // Every call, even one with an unchanged count, first calls
            // setOONotificationDismissed(false); nothing is saved here.
            WelcomeNotificationManager.getInstance().setOONotificationDismissed(false);
            slMeta.lowOrOutofStockProducts = productNumbers;
        }
    }

    /**
     * Setter method to set shopping cart bag id.
     *
     * @param shoppingBagId String shopping bag id.
     */
    public String setShoppingBagId(String shoppingBagId) {
        if (slMeta != null) {
            // The whole SLMeta record is saved after the id changes, and save failures are only
            // logged.
            slMeta.BagId = shoppingBagId;
        }
        try {
            metaPersister.saveSecure(slMeta);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
        } catch (Exception e) {
            Logger.e(e, "exception saving");
        }

        return null;
    }

    /**
     * Call this method to update necessary values after a stock check.
     *
     * @param oOProductCount      - int count.
     * @param stockCheckCompleted - Boolean stockCheckCompleted
     */
    public void updateCartAfterStockCheck(int oOProductCount,
                                          boolean stockCheckCompleted) {
        // Sets the count, then stamps the stock-sync time and makes the update time equal to it.
        // The notification is posted only when stockCheckCompleted, but SLMeta is saved either
        // way.
        setLowOrOutofStockProducts(oOProductCount);
        if (slMeta != null) {
            WelcomeNotificationManager.getInstance().setOONotificationDismissed(false);
            slMeta.mLastStockSyncedTime = System.currentTimeMillis();
            slMeta.mLastUdpateTime = slMeta.mLastStockSyncedTime;
        }
        if (stockCheckCompleted) {
            notifyCartChanged();
        }
        try {
            metaPersister.saveSecure(slMeta);
        } catch (IOException e) {
            Logger.w(e, "exception saving meta");
        }

    }

    /**
     * Call this method to update necessary values after shopping cart is
     * synced.
     *
     * @param productList            Collection of retail product
     * @param syncTime               - long value of synced time.
     * @param OOProductCount         - int count.
     * @param updatedPriceProduct    - int count.
     * @param discontinuedProduct    - int count.
     * @param shoppingBagId          - string value
     * @param restoreOnlyLoggedInSL  - boolean value
     * @param localMergingPrimaryAmongSL - boolean value
     */
    public void updateCartAfterSync(final List<RetailItemCommunication> productList,
                                    final long syncTime, final int OOProductCount,
                                    final int updatedPriceProduct,
                                    final int discontinuedProduct,
                                    final String shoppingBagId,
                                    final boolean restoreOnlyLoggedInSL,
                                    final boolean localMergingPrimaryAmongSL) {
        User user = UserService.getInstance().getUser();
        // Applies the sync when no login is required or the user is logged in; otherwise it
        // returns without any change. Both persisters are wiped and SLMeta is filled from the
        // arguments and saved first. Then replaceProducts fills a new store and queues the product
        // saves, and applyStore installs that store on the Handler thread. If the meta save fails,
        // the persisters stay wiped and the old store stays in place.
        if ((!restoreOnlyLoggedInSL) || (restoreOnlyLoggedInSL && user != null && user.isLoggedIn())) {
            productPersister.resetSecure();
            metaPersister.resetSecure();
            slMeta.mLastSyncedTime = syncTime;
            slMeta.mLastStockSyncedTime = syncTime;
            slMeta.mLastUdpateTime = syncTime;
            setLowOrOutofStockProducts(OOProductCount);
            slMeta.updatedPriceProducts = updatedPriceProduct;
            slMeta.discontinuedProducts = discontinuedProduct;
            slMeta.BagId = shoppingBagId;
            try {
                metaPersister.saveSecure(slMeta);
                final CartProductStore pStore = new CartProductStore();
                replaceProducts(productList, pStore, localMergingPrimaryAmongSL);
                applyStore(restoreOnlyLoggedInSL, pStore, localMergingPrimaryAmongSL);
            } catch (IOException e) {
                Logger.w(e, "exception saving meta");
            }
        }
    }

    /**
     * Update Receipt in shopping cart.
     */
    public void updateCartReceipt(final boolean isIkeaFamilyMember) {
        // Always covers every item, unlike updateReceipt, which uses only collected items in
        // in-store mode.
        setReceiptFor(getProductList(), isIkeaFamilyMember);
    }


    public void updateProductStockInfo(final RetailItemCommunication _p) {
        // Only items already in the store are replaced and saved; unknown item numbers are
        // ignored, and save failures are only logged.
        if (productStore.getProduct(_p.getItemNo()) != null) {
            _p.setLastUpDatedTime(System.currentTimeMillis());
            productStore.updateProduct(_p);
            try {
                productPersister.saveSecure(_p);
            } catch (IOException e) {
                Logger.w(e, "exception updating");
            }
        }
    }


    public void updateProductWithoutSynSl(final RetailItemCommunication productToDelete, RetailItemCommunication productToAdd) {
        try {
            // Works on disk only: it deletes one record, waits 500 ms, saves the other and stamps
            // SLMeta, leaving productStore, the receipt and listeners untouched. Any failure,
            // including an interrupted wait, is printed and swallowed.
            productPersister.removeSecure(productToDelete);
            Thread.sleep(500);
            productPersister.saveSecure(productToAdd);
            slMeta.mLastUdpateTime = System.currentTimeMillis();
            metaPersister.saveSecure(slMeta);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Update the quantity in stock of the stored products.
     */
    public void updateQuantityInStock() {
        if (productStore != null) {
            productStore.updateQuantityInStock();
        }
    }

    /**
     * update shopping cart
     */
    public void updateReceipt(final boolean isIkeaFamilyMember) {
        // In in-store mode only collected items are priced, so three items with one collected give
        // a receipt for that one item. With none collected, the existing receipt is cleared
        // instead of replaced. Outside in-store mode every item is priced.
        Collection<RetailItemCommunication> items = getProductList();

        if (SharedFlags.isSlInStoreMode()) {
            List<RetailItemCommunication> finalItems = new ArrayList<>();
            for (RetailItemCommunication p : items) {
                if (p.isCollected()) {
                    finalItems.add(p);
                }
            }

            if (finalItems.size() <= 0) {
                resetReceipt();
            } else {
                setReceiptFor(finalItems, isIkeaFamilyMember);
            }
        } else {
            setReceiptFor(items, isIkeaFamilyMember);
        }
    }

    private void resetChildCollectedAsync(RetailItemCommunication product) {
        // Clears the children's collected flags in a separate executor task.
        executor.execute(new ClearChildCollectedTask(product));
    }

    private void setReceiptFor(Collection<RetailItemCommunication> items, boolean isIkeaFamilyMember) {
        // Replaces the receipt held by productStore, so a loaded store is required.
        Receipt receipt = calculateReceipt(items, isIkeaFamilyMember);
        productStore.setReceipt(receipt);
    }

    private boolean containsProduct(RetailItemCommunication product) {
        // An item counts as present only with a non-zero quantity in the store, and nothing is
        // present while the store is null.
        return productStore != null && productStore.getQuantityOf(product) != 0;
    }

    public void addItemLocally(final RetailItemCommunication product, final ServiceCallback<CartProductStore> cb) {
        // Runs addOrUpdateItem on the executor and reports the store, or the exception, to cb on
        // that thread. cb must be non-null, and notifyCartChanged follows only on success.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    addOrUpdateItem(product);
                    cb.callbackDone(productStore, null, null);
                    notifyCartChanged();
                } catch (Exception e) {
                    Logger.w(e, "exception appending");
                    cb.callbackDone(null, null, e);
                }
            }
        });

    }


    public void addItemLocallyWithStockCheck(final RetailItemCommunication product, final ServiceCallback<CartProductStore> cb) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetches stock info for the store id from getFavStoreId before adding; if
                    // that call throws, the item is not added and cb receives the exception.
                    ShoppingCartService.getInstance().updateStockInfo(product, AppConfigManager.getInstance().getFavStoreId());
                    addOrUpdateItem(product);
                    cb.callbackDone(productStore, null, null);
                    notifyCartChanged();
                } catch (Exception e) {
                    Logger.w(e, "exception appending");
                    cb.callbackDone(null, null, e);
                }
            }
        });

    }

    public void addProduct(final RetailItemCommunication product, final ServiceCallback<CartProductStore> cb) {
        // Same flow as addItemLocally but through addProductInternal, so it also records analytics
        // and syncs; here cb may be null.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    addProductInternal(product);
                    if (cb != null) {
                        cb.callbackDone(productStore, null, null);
                    }
                    notifyCartChanged();
                } catch (Exception e) {
                    Logger.w(e, "exception appending");
                    if (cb != null) {
                        cb.callbackDone(null, null, e);
                    }
                }
            }
        });
    }

    public void checkStockAvailability(final String favStoreId){
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // First clears every item's stock availability and the flagged count, then
                    // notifies, so listeners are told before any lookup runs.
                    Collection<RetailItemCommunication> products = productStore.getProductList();
                    for (RetailItemCommunication prem : products) {
                        prem.setStockAvailability(null);
                    }
                    setLowOrOutofStockProducts(0);
                    notifyCartChanged();


                    int lowStock = 0;
                    // Each item is queried for favStoreId; only a non-empty answer is stored and
                    // saved through updateProductStockInfo, and each item is then judged by its
                    // stock status whether or not an answer came.
                    for (RetailItemCommunication product : products) {
                        StockAvailabilityResponse stockAvailabilityResponse = ProductService.getInstance().getProductStockInfo(favStoreId, product);
                        if (stockAvailabilityResponse != null && stockAvailabilityResponse.getStockAvailability() != null && !stockAvailabilityResponse.getStockAvailability().isEmpty()) {
                            product.setStockAvailability(stockAvailabilityResponse);
                            updateProductStockInfo(product);
                        }

                        if (isLowOrOutOfStock(product)) {
                            lowStock = lowStock + 1;
                        }

                    }
                    // Stamps the stock-sync time and, just after, the update time, notifies again
                    // and saves SLMeta; a failure anywhere is logged and leaves the counters as
                    // they were when it occurred.
                    slMeta.mLastStockSyncedTime = System.currentTimeMillis();
                    // we set lowOrOutOfStockProducts count after stock check
                    setLowOrOutofStockProducts(lowStock);
                    slMeta.mLastUdpateTime = System.currentTimeMillis();

                    notifyCartChanged();
                    metaPersister.saveSecure(slMeta);
                    final IkeaLibTempStateCache tempStateCache = IkeaLibTempStateCache.getInstance();
                    tempStateCache.setProductModified(true);
                } catch (IOException e) {
                    Logger.e(e, "exception while change Favorite Store and update shopping cart");
                } catch (Exception e) {
                    Logger.e(e, "exception while change Favorite Store and update shopping cart");

                }
            }
        });

    }


    public void clearProductStock(){
        // Delegates to the store and needs a loaded store.
        productStore.clearQuantitiesInStock();
    }

    public void fetchShoppingCart(final ServiceCallback<CartProductStore> cb) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {

                // Loads from disk only when no store exists yet; otherwise it reports the current
                // store at once. A failed load reports null together with the exception to cb on
                // the executor thread.
                if (productStore == null) {
                    try {
                        loadFromDisk();
                        cb.callbackDone(productStore, null, null);
                    } catch (IOException e) {
                        cb.callbackDone(null, null, e);
                        Logger.w(e, "exception loading");
                    } catch (Exception e) {
                        cb.callbackDone(null, null, e);
                        Logger.e(e);
                    }
                } else {
                    cb.callbackDone(productStore, null, null);
                }
            }
        });
    }

    public Collection<RetailItemCommunication> getProductList() {
        // Reads productStore with no null check, so a store must be loaded; updateReceipt,
        // updateCartReceipt, getCartReceipt and resetCollectedItems go through here.
        return productStore.getProductList();
    }

    public boolean isEmpty() {
        // Reports false, not true, when nothing has been loaded.
        return productStore != null && productStore.isEmpty();
    }


    public void resetCollectedItems() {
        // Uncollects each collected item, saving it and SLMeta one at a time; items of type "SPR"
        // also have their children cleared in a separate task. A CartMarker is posted whenever the
        // cart is non-empty, even if nothing was collected. An IOException ends the loop, so later
        // items stay collected.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Collection<RetailItemCommunication> products = getProductList();
                    if (products != null && !products.isEmpty()) {
                        for (RetailItemCommunication product : products) {
                            if (product.isCollected()) {
                                product.setCollected(false);
                                product.setLastUpDatedTime(System.currentTimeMillis());
                                if (product.getItemType().equals("SPR")) {
                                    resetChildCollectedAsync(product);
                                }
                                productStore.updateProduct(product);
                                productPersister.saveSecure(product);
                                slMeta.mLastUdpateTime = System.currentTimeMillis();
                                metaPersister.saveSecure(slMeta);
                            }
                        }
                        notifyShoppingBagChanged();
                    }
                } catch (IOException e) {
                    Logger.w(e, "exception appending");
                }
            }
        });
    }

    /**
     * Update shopping cart, update childCommCartList
     *
     * @param childItemNo
     * @param itemNo
     * @param isCollected
     */
    public void updateChildCollectedStatus(final String childItemNo, final String itemNo,
                                           final boolean isCollected) {

        // Sets the collected flag of the child matching childItemNo under the parent matching
        // itemNo, both compared case-insensitively, then derives each parent's flag from its
        // children. The derivation runs for every parent that has children, so any parent out of
        // step is corrected and saved as well.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Collection<RetailItemCommunication> productList = productStore.getProductList();
                    int stateNeedUpdate = 0;
                    for (RetailItemCommunication prod : productList) {
                        boolean needSave = false;

                        if (prod != null && prod.getRetailItemCommChildList() != null &&
                                prod.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                                !prod.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                            List<RetailItemCommChild> productList1 = prod.getRetailItemCommChildList().getRetailItemCommChild();
                            int selectedCount = 0;
                            for (RetailItemCommChild pro : productList1) {
                                if (pro.getItemNo().equalsIgnoreCase(childItemNo) && prod.getItemNo().equalsIgnoreCase(itemNo)) {
                                    pro.setCollected(isCollected);
                                    if (isCollected) {
                                        selectedCount++;
                                    }
                                    stateNeedUpdate++;
                                    needSave = true;
                                } else if (pro.isCollected()) {
                                    selectedCount++;
                                }
                            }
                            // For example, a parent with three children of which two are
                            // collected: collecting the third gives a count of 3 and marks the
                            // parent collected, and unchecking one later gives 2 and uncollects
                            // it.
                            if (selectedCount == productList1.size() && !prod.isCollected()) {
                                prod.setCollected(true);
                                stateNeedUpdate++;
                                needSave = true;
                            } else if ((selectedCount != productList1.size()) && (prod.isCollected())) {
                                prod.setCollected(false);
                                stateNeedUpdate++;
                                needSave = true;
                            }
                            if (needSave) {
                                prod.setLastUpDatedTime(System.currentTimeMillis());
                                productStore.updateProduct(prod);
                                productPersister.saveSecure(prod);
                                slMeta.mLastUdpateTime = System.currentTimeMillis();
                                metaPersister.saveSecure(slMeta);
                            }
                        }
                    }
                    // Listeners are notified only when some child or parent flag was written.
                    if (stateNeedUpdate > 0) {
                        notifyCartChanged();
                    }
                } catch (IOException e) {
                    Logger.e(e, "exception appending");
                } catch (Exception e) {
                    Logger.e(e, "exception appending");
                }
            }
        });
    }


    /**
     * Update shopping cart, update RetailItemCommCartList on select and
     * deselect
     *
     * @param itemNo
     */
    public void updateProductCollectedStatus(final String itemNo, final boolean isCollected) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unknown item numbers are ignored, with no save and no notification.
                    RetailItemCommunication item = productStore.getProduct(itemNo);
                    if (item != null) {
                        item.setLastUpDatedTime(System.currentTimeMillis());
                        item.setCollected(isCollected);
                        productStore.updateProduct(item);
                        productPersister.saveSecure(item);
                        slMeta.mLastUdpateTime = System.currentTimeMillis();
                        metaPersister.saveSecure(slMeta);
                        notifyCartChanged();
                    }
                } catch (IOException e) {
                    Logger.w(e, "exception appending");
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        });
    }


    public void updateProductFromQuantityButton(final RetailItemCommunication product) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductAnalytics.INSTANCE.trackCardUpdatedOrViewed(false);
                    // Recalculates the receipt and stock count from the store, then saves the
                    // given product and SLMeta; the product is written to disk but is not put into
                    // productStore here.
                    RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
                    if (existingProduct != null) {
                        // The timestamp is refreshed only when an item with this number already
                        // exists.
                        product.setLastUpDatedTime(System.currentTimeMillis());
                    }
                    User user = UserService.getInstance().getUser();
                    if (user.getIkeaFamilyNumber() != null &&
                            !user.getIkeaFamilyNumber().isEmpty() ||
                            user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()) {
                        updateReceipt(true);
                    } else {
                        updateReceipt(false);
                    }
                    refreshCartState();
                    productPersister.saveSecure(product);
                    slMeta.mLastUdpateTime = System.currentTimeMillis();
                    metaPersister.saveSecure(slMeta);
                    notifyCartChanged();

                    // Only a logged-in user is synced, and always through KsaCartService as
                    // "event_update", whatever the product's cart flag; guests with a bag id are
                    // not synced here.
                    if (user.isLoggedIn()) {
                        List<ShoppingBagItem> shoppingBagItems = new ArrayList<>();
                        ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), product.getQuantity().getQuantity(), product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                        shoppingBagItems.add(shoppingBagItem);
                        KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_update"));

                    }
                } catch (IOException e) {
                    Logger.w(e, "exception appending");
                } catch (Exception e) {
                    Logger.e(e, "exception appending");
                }
            }
        });
    }


    public void updateProductLocally(final RetailItemCommunication product) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductAnalytics.INSTANCE.trackCardUpdatedOrViewed(false);
                    // Same local save as updateProductFromQuantityButton without the stock
                    // recount, cart-change event or server sync.
                    RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
                    if (existingProduct != null) {
                        product.setLastUpDatedTime(System.currentTimeMillis());
                    }
                    User user = UserService.getInstance().getUser();
                    if (user.getIkeaFamilyNumber() != null &&
                            !user.getIkeaFamilyNumber().isEmpty() ||
                            user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty()) {
                        updateReceipt(true);
                    } else {
                        updateReceipt(false);
                    }
                    productPersister.saveSecure(product);
                    slMeta.mLastUdpateTime = System.currentTimeMillis();
                    metaPersister.saveSecure(slMeta);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The badge count comes from ShoppingCartManager with cartType 666 in
                            // in-store mode and 555 otherwise, and is posted through the Handler.
                            int cartType;
                            if (SharedFlags.isSlInStoreMode()) {
                                cartType = 666;
                            } else {
                                cartType = 555;
                            }
                            int count = ShoppingCartManager.getInstance().getShoppingItemCount(cartType);
                            eventBus.post(new BadgeCountEvent(count));
                        }
                    });

                } catch (IOException e) {
                    Logger.w(e, "exception appending");
                } catch (Exception e) {
                    Logger.e(e, "exception appending");
                }

            }
        });
    }


    public void updateProductOnServer(final RetailItemCommunication product) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends an "event_update" without touching the disk, the store or the receipt.
                    // The gate is wider than in the other sync paths, because a non-empty cart bag
                    // id also allows the sync.
                    RetailItemCommunication existingProduct = productStore.getProduct(product.getItemNo());
                    if (existingProduct != null) {
                        // This timestamp is set on the caller's object but is not saved here.
                        product.setLastUpDatedTime(System.currentTimeMillis());
                    }
                    User user = UserService.getInstance().getUser();
                    if (user.isLoggedIn() || (!TextUtils.isEmpty(getShoppingBagId()))||
                            (user.getGuestUser()!=null && user.getGuestUser().getGuestBagId()!=null)) {
                        List<ShoppingBagItem> shoppingBagItems = new ArrayList<>();
                        ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), product.getQuantity().getQuantity(), product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
                        shoppingBagItems.add(shoppingBagItem);
                        if (product.isCartItem()) {
                            KsaCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_update"));
                        } else {
                            ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(shoppingBagItems, "event_update"));
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e, "exception appending");
                }
            }
        });
    }


    /**
     * Internal class used to store values for shopping cart meta data.
     */
    private static class SLMeta implements Persistable {

        private long mLastStockSyncedTime;
        private long mLastSyncedTime;
        /**
         * Returned by getCartLastUdpatedTime; most mutations stamp it with the current time, while
         * reset and resetSyncTime set it to 0.
         */
        private long mLastUdpateTime;
        /**
         * Holds the count last set through setLowOrOutofStockProducts, which refreshCartState and
         * the stock checks recompute.
         */
        private int lowOrOutofStockProducts;
        private int updatedPriceProducts;
        private int discontinuedProducts;
        /**
         * Starts as an empty string, and reset sets it back to one.
         */
        private String BagId = "";

        /**
         * Returns the same constant for every instance, so each SLMeta shares one id.
         */
        @Override
        public String getId() {
            return "slmeta";
        }

    }


    /**
     * Holds one product and, when run, sets each of its children to uncollected; the parent's own
     * flag is left alone, and nothing is saved or posted.
     */
    private static class ClearChildCollectedTask

            implements Runnable {
        private final RetailItemCommunication product;

        public ClearChildCollectedTask(RetailItemCommunication product) {
            this.product = product;
        }

        @Override
        public void run() {
            // Exceptions are logged inside the task, so none reach the executor.
            try {
                if (product != null && product.getRetailItemCommChildList() != null &&
                        product.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                        !product.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                    List<RetailItemCommChild> productList = product.getRetailItemCommChildList().getRetailItemCommChild();
                    for (RetailItemCommChild childProduct : productList) {
                        childProduct.setCollected(false);
                    }
                }
            } catch (Exception e) {
                Logger.e(e, "exception appending");
            }
        }
    }
}
