/*
 * Keeps the local shopping bag in step with a server by putting sync events on a persistent queue
 * and draining that queue one event at a time on a background executor. The public starters reset
 * the queue, push one SyncEventModel and call startProcessingIfRequired. Its worker peeks at the
 * head of the queue, and processEvent routes that event by name to a handler. The handler calls
 * the server through NetworkCaller and pops the event only when it returns true. Handlers write
 * results into ShoppingCartManager, the delivery and order-type managers and the in-app
 * notification service, and the UI learns of them through bus events posted on the main thread.
 * The worker writes shared flags such as syncInProgress, loginSyncPending, responseType and
 * pendingSyncItems, and the public status methods read them; init must run before getInstance.
 */
package com.selravik.shared.cart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.base.products.model.RetailItemAvailability;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommPrice;
import com.selravik.base.products.model.RetailItemCommPriceList;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.Foreground;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.cart.model.DeliveryChargeInfo;
import com.selravik.shared.cart.model.ISPCResponse;
import com.selravik.shared.cart.model.ItemStatus;
import com.selravik.shared.cart.model.KsaCartServiceShoppingBagItem;
import com.selravik.shared.cart.model.KsaShoppingBagItemList;
import com.selravik.shared.cart.model.KsaShoppingBagMoveItemBaseResponse;
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.ShoppingBagRef;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.guest.GuestUserBaseResponse;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.shopping.service.PersistentQueue;
import com.selravik.shared.user.event.LoginSyncSuccessEvent;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.ProductPriceHelper;

import guest.GuestUser;
import logging.Logger;
import events.NameHolder;
import events.OperationFailEvent;
import events.SyncCompleteEvent;
import events.session.BagCreatedEvent;
import events.session.CallResult;
import events.session.SessionExpiredEvent;
import events.session.SyncDoneEvent;
import events.session.SyncStartEvent;
import cartevents.CartOperationFailedEvent;
import cartevents.GuestCartSyncEvent;
import cartevents.IspcSyncEvent;
import events.RefreshStockEvent;
import cartevents.SyncCompletedEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that owns the sync queue and the worker that drains it; every handler runs on the
 * worker thread and hands UI-facing events to mainHandler.
 */
public class KsaCartService extends com.selravik.shared.BaseEventBusComponent {

    /**
     * Set only by init; getInstance throws until then.
     */
    private static KsaCartService instance;
    /**
     * Bound to the main looper so that runnables posted from the worker deliver their bus events
     * on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the single queue-draining worker that startProcessingIfRequired submits.
     */
    private final ExecutorService highPriorityExecutor = AppExecutors.highPrio();
    /**
     * Runs one recommendation-fetch task per cart item after sync, stock-refresh and login-sync
     * events, apart from the queue worker.
     */
    private final ExecutorService stockCheckExecutor = AppExecutors.getCustomExecutorService(5, 10);
    /**
     * Persisted under the name "sync_ksa_cart_service" and loaded lazily by loadQueue; handlers
     * peek at the head and pop it only on success, so a failed event stays first for the next run.
     */
    private final PersistentQueue syncQueue;
    private final Foreground foreground;
    /**
     * Set true while a full sync or a stock refresh runs and cleared before cart updates, on exit,
     * by postSyncResult and by reset(); a logged-in full sync uses a successful response only if
     * the flag is still set.
     */
    private boolean syncInProgress;
    /**
     * Cart items that a failed login sync left unsent; getPostDataForSync skips items equal to
     * these, and updateShoppingList removes the ones the server returns and re-queues the rest as
     * an update.
     */
    private List<ShoppingBagItem> pendingSyncItems = new ArrayList<>();
    /**
     * Derived from the server response code by getShoppingBagResponseType, reset at the start of
     * each sync handler and read once by postSyncResult.
     */
    private SyncShoppingBagResponseTypes responseType = SyncShoppingBagResponseTypes.NOTHING;
    /**
     * Set when a session expires while the app is in the background; the foreground listener then
     * posts the deferred SessionExpiredEvent and clears it.
     */
    private boolean sessionExpiredPending;
    /**
     * User id that the deferred SessionExpiredEvent carries; it is an empty string when no id was
     * known.
     */
    private String expiredSessionUserId;
    /**
     * Merge text taken from a login-sync response and posted in a NameHolder event; it is cleared
     * whenever showSLMergeResult is set to false.
     */
    private String mergeMessage;
    private boolean showSLMergeResult;
    /**
     * Future of the running worker; null or done means a new worker may be submitted, and it is
     * read and written under this object's lock.
     */
    private Future<Boolean> syncFuture;
    /**
     * True from markSyncStarted until processLoginSync finishes; isSLSyncInProcess reports it, and
     * a login-sync response is used only while it is still set.
     */
    private boolean loginSyncPending;

    /**
     * Called only from init with the application context; the queue is loaded here as well as at
     * the start of each worker.
     */
    private KsaCartService(Context ctx) {
        super();
        syncQueue = new PersistentQueue(ctx, "sync_ksa_cart_service");
        loadQueue();
        foreground = Foreground.getInstance();
        // Only the change to foreground does any work: it delivers a session expiry that happened
        // while the app was in the background.
        foreground.addListener(new Foreground.Listener() {
            @Override
            public void onBecameBackground() {
                Logger.d("onBecameBackground");
            }

            @Override
            public void onBecameForeground() {
                Logger.d("onBecameForeground");
                if (sessionExpiredPending) {
                    // The flag is cleared before posting so that a second foreground change does
                    // not post the same expiry twice.
                    sessionExpiredPending = false;

                    // This Handler binds to the looper of the thread that delivers the callback
                    // and posts the event 100 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("SessionExpiredEvent fired");
                            mBus.post(new SessionExpiredEvent(expiredSessionUserId));
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Converts the items with createPostData, which fills in missing store numbers, and sends an
     * add request for the given bag id; a network exception propagates to processBagUpdate, which
     * logs it and keeps the event queued.
     */
    private KsaShoppingBagSyncBaseResponse addItemsToCart(List<ShoppingBagItem> addItems, String guestBagId) throws Exception {

        KsaShoppingBagItemList postData = createPostData(addItems);
        TortalioRequest request = CartRequests.getAddItemToCartRequest(postData, guestBagId);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * Requests the in-store purchase code data for the bag id; processIspcSync posts the parsed
     * response as it is.
     */
    private ISPCResponse fetchIspcResponse(String guestBagId) throws Exception {
        TortalioRequest request = CartRequests.ispcApiRequest(guestBagId);
        NetworkCaller<ISPCResponse> caller = new NetworkCaller<>(ISPCResponse.class);
        return caller.execute(request);
    }

    /**
     * Only acts for items already in list 555: it posts status 200 when the item is now IN_STOCK
     * but its stored copy was LOW_STOCK or NOT_STOCK. For example, stored NOT_STOCK and new
     * IN_STOCK posts 200, while IN_STOCK on both sides posts nothing.
     */
    private void applyStockStatus(ProductService.STOCK_STATUS stockItemStatus, RetailItemCommunication product) {
        if (ShoppingCartManager.getInstance().isExits(product.getItemNo(), 555)) {
            RetailItemCommunication oldProduct = ShoppingCartManager.getInstance().getProduct(product.getItemNo(), 555);
            ProductService.STOCK_STATUS oldStockStatus = resolveStockStatus(oldProduct);
            if (stockItemStatus == ProductService.STOCK_STATUS.IN_STOCK && (oldStockStatus == ProductService.STOCK_STATUS.LOW_STOCK || oldStockStatus == ProductService.STOCK_STATUS.NOT_STOCK)) {
                ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 200, 555);
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
            }
        }

    }

    /**
     * Re-checks stock for the products that getIrwProducts returns from the cart lists, against
     * the given store.
     */
    private void checkIrwStock(String storeId) {
        Collection<RetailItemCommunication> result = ShoppingCartManager.getInstance().getCartProductLists().getIrwProducts();
        checkStockForItems(result, storeId);
    }

    /**
     * Asks the server to empty the bag with the given id; processClearBag interprets the response.
     */
    private static KsaShoppingBagSyncBaseResponse removeAllItemsFromCart(String guestBagId) throws Exception {
        TortalioRequest request = CartRequests.getRemoveAllItemsToCartRequest(guestBagId);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * The request body is the current cart minus any pendingSyncItems. The bag id stays an empty
     * string when the user has no guest user, so a logged-out user without a guest bag sends an
     * empty id.
     */
    private ProductListing fetchLatestShoppingBag(String storeId) throws Exception {
        GuestUser guestUser = UserService.getInstance().getUser().getGuestUser();
        String guestBagId = "";
        if (guestUser != null) {
            guestBagId = guestUser.getGuestBagId();
        }

        KsaShoppingBagItemList postData = createPostData(getPostDataForSync());

        TortalioRequest request = CartRequests.getLatestShoppingBagRequest(postData, guestBagId);
        NetworkCaller<ProductListing> caller = new NetworkCaller<>(ProductListing.class);
        return caller.execute(request);
    }

    /**
     * Case-insensitive match on the item number that returns the first match, or null when no
     * product has that number.
     */
    private static RetailItemCommunication findCommunicationByItemNo(String itemNo, Collection<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(itemNo)) {
                return retailItemCommunication;
            }
        }
        return null;
    }

    /**
     * Returns 0 when the item is absent, and updateShoppingList treats a 0 as a new item whose
     * collected flags must be reset.
     */
    private int getItemQuantity(String itemNo, Collection<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(itemNo)) {
                return BaseAppUtil.parseFloatStringToInt(retailItemCommunication.getQuantity().getQuantity());
            }
        }
        return 0;
    }

    /**
     * Returns the old product's Quantity object itself; a null result makes applyRetailItemsToCart
     * drop a server item that the local cart does not hold.
     */
    private static Quantity findQuantityByItemNo(String itemNo, Collection<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(itemNo)) {
                return retailItemCommunication.getQuantity();
            }

        }
        return null;
    }

    /**
     * Only out-of-stock or low-in-stock items are looked up. A non-null "similar" recommendations
     * response is attached to the product, stamped with the current time and written back through
     * ShoppingCartManager; a null response changes nothing.
     */
    private void fetchRecommendations(RetailItemCommunication oldProduct) {
        // Fetch similar products for items that are out of stock or low in stock
        if(oldProduct.getStockStatusType().equals(RetailItemCommunication.StockStatusType.OUT_OF_STOCK) || oldProduct.getStockStatusType().equals(RetailItemCommunication.StockStatusType.LOW_IN_STOCK)) {
            RecommendationsResponse response = ProductService.getInstance().getRecommendationResponse(oldProduct.getId(), "similar", new StockCheckRequestParams(CartRequests.getAdditionalStockCheckParam()));
            if (response != null) {
                RetailItemCommunication newProduct = new RetailItemCommunication();
                newProduct = oldProduct;
                newProduct.setRecommendationsResponse(response);
                newProduct.setLastSynTimeForSimilarProduct(System.currentTimeMillis());
                ShoppingCartManager.getInstance().updateRetailItemComProductLocally(newProduct, oldProduct);
            }
        }
    }

    /**
     * Fetches the server copy of a logged-in user's bag by its id for processFullSync.
     */
    private KsaShoppingBagSyncBaseResponse fetchShoppingBag(String guestBagId) throws Exception {
        TortalioRequest request = CartRequests.getShoppingBagRequest(guestBagId);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * Returns null when no old product matches, and applyRetailItemsToCart then stores a null
     * store number.
     */
    private static String getStoreNoByItemNo(String itemNo, Collection<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(itemNo)) {
                return retailItemCommunication.getStoreNo();
            }
        }
        return null;
    }

    /**
     * Returns false when the old product, its child list or the inner child array is null, or when
     * no child has that item number, so new children start uncollected.
     */
    private boolean isChildCollected(String childItemNo, RetailItemCommunication oldProduct) {
        if (oldProduct != null && oldProduct.getRetailItemCommChildList() != null && oldProduct.getRetailItemCommChildList().getRetailItemCommChild() != null) {
            List<RetailItemCommChild> listChild = oldProduct.getRetailItemCommChildList().getRetailItemCommChild();
            for (RetailItemCommChild child : listChild) {
                if (child.getItemNo().equalsIgnoreCase(childItemNo))
                    return child.isCollected();
            }
        }
        return false;
    }

    /**
     * Returns false for items that the old list does not hold, so items returned by the server for
     * the first time start uncollected.
     */
    private static boolean isItemCollected(String itemID, Collection<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(itemID)) {
                return retailItemCommunication.isCollected();
            }

        }
        return false;
    }

    /**
     * Missing price lists count as unchanged, and lists of different length count as changed with
     * no notification. Otherwise the first index whose prices differ decides: the old price higher
     * posts status 500 and the new price higher posts 400. For example, old [10, 20] and new [10,
     * 15] stop at index 1 and post 500.
     */
    private boolean hasPriceChanged(RetailItemCommunication oldProduct, RetailItemCommunication product) {
        RetailItemCommPriceList current = oldProduct.getRetailItemCommPriceList();
        RetailItemCommPriceList news = product.getRetailItemCommPriceList();
        if (current == null || news == null)
            return false;

        List<RetailItemCommPrice> currentPrices = current.getRetailItemCommPrice();
        List<RetailItemCommPrice> newPrices = news.getRetailItemCommPrice();
        if (currentPrices == null || newPrices == null)
            return false;

        if (currentPrices.size() != newPrices.size())
            return true;

        int size = currentPrices.size();
        for (int i = 0; i < size; i++) {
            if (currentPrices.get(i).getPrice() > newPrices.get(i).getPrice()) {
                ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 500, 555);
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
                return true;

            } else if (currentPrices.get(i).getPrice() < newPrices.get(i).getPrice()) {
                ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 400, 555);
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
                return true;
            }
        }

        return false;
    }


    /**
     * Loads from storage only once; it is called from the constructor and again at the start of
     * each worker.
     */
    private void loadQueue() {
        if (syncQueue != null && !syncQueue.isLoaded())
            syncQueue.load();
    }

    /**
     * The event string passed here is either "CARTTOWISHLIST" or "WISHLISTTOCART", as chosen by
     * processMoveBetweenBags, with the old and new bag ids ordered to match it.
     */
    private static KsaShoppingBagMoveItemBaseResponse moveItemBetweenBags(List<ShoppingBagItem> items, String oldBag, String newBag, String event) throws Exception {
        KsaShoppingBagItemList postData = createPostData(items);
        TortalioRequest request = CartRequests.getMoveItemFromOrToCartRequest(postData, oldBag, newBag, event);
        NetworkCaller<KsaShoppingBagMoveItemBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagMoveItemBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * Runs at the end of updateShoppingList and goes on only when lists 555 and 444 are both
     * non-empty.
     */
    public static void checkForSameItem() {
        Collection<RetailItemCommunication> cartItems = ShoppingCartManager.getInstance().getProductList(555);
        if (cartItems != null && !cartItems.isEmpty()) {
            Collection<RetailItemCommunication> wishListItems = ShoppingCartManager.getInstance().getProductList(444);
            if (wishListItems != null && !wishListItems.isEmpty()) {
                Set<String> sameItems = new HashSet<>();
                if (!sameItems.isEmpty()) {
                    ShoppingCartManager.getInstance().moveInBatch(sameItems, 555, true);
                }
            }
        }
    }

    /**
     * Case-insensitive match on the item number; a null result tells updateCartState that the old
     * item is missing from the new list and counts as removed.
     */
    public static RetailItemCommunication getEquivalentNewItem(RetailItemCommunication product, List<RetailItemCommunication> products) {
        for (RetailItemCommunication retailItemCommunication : products) {
            if (product.getItemNo().equalsIgnoreCase(retailItemCommunication.getItemNo())) {
                return retailItemCommunication;
            }
        }

        return null;
    }

    /**
     * Fails fast with IllegalStateException so a missing init call shows up at the first use.
     */
    public static KsaCartService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("KsaCartService is not initialised, this should be done in your Application class");
        }
        return instance;
    }

    /**
     * When a LOW_IN_STOCK item meets a selected delivery type, the item's own Quantity is
     * overwritten with the stock quantity before it is read, so the local cart is capped as well
     * as the request. A missing Quantity is sent as "1", and pendingSyncItems are not excluded
     * here.
     */
    public static List<ShoppingBagItem> getPostDataForSyncGuestCart() {
        Collection<RetailItemCommunication> items = ShoppingCartManager.getInstance().getProductList(555);
        List<ShoppingBagItem> list = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            for (RetailItemCommunication product : items) {
                String quantity = "1";
                Quantity qtn = product.getQuantity();
                if (qtn != null) {
                    if (product.getStockStatusType() == RetailItemCommunication.StockStatusType.LOW_IN_STOCK && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() != SelectedType.NOTHING_SELECTED) {
                        qtn.setQuantity(product.getQuantityInStock().toString());
                    }
                    quantity = qtn.getQuantity();
                }
                list.add(new ShoppingBagItem(product.getItemNo(), quantity,
                        product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo()));
            }
        }
        return list;
    }

    /**
     * Handles event_sync, event_sync_cart and event_autologin. A logged-out user posts the local
     * cart and gets the latest bag back; a logged-in user fetches the server bag by id and
     * replaces the cart with it. It returns true, popping the event, on success or session expiry,
     * and false (event kept, worker stops) on a null response, a 500, an empty bag id or an
     * exception.
     */
    private boolean processFullSync(PersistentQueue queue) {
        KsaShoppingBagSyncBaseResponse response = null;
        boolean ok = false;
        try {
            syncInProgress = true;
            User user = UserService.getInstance().getUser();
            final String storeId = AppConfigManager.getInstance().getFavStoreId();
            // Reset so that a response code left by an earlier event is not reported by
            // postSyncResult for this one.
            responseType = SyncShoppingBagResponseTypes.NOTHING;

            if (!user.isLoggedIn()) {
                long lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime(555);

                if (Math.abs(System.currentTimeMillis() - lastSyncedTime) < 0) {
                    checkIrwStock(storeId);
                    ok = true;
                } else {
                    ProductListing latestBagResponse = fetchLatestShoppingBag(storeId);
                    if (latestBagResponse != null && latestBagResponse.isSuccessful()) {
                        if (ProductAvailabilityManager.Companion.getInstance() != null) {
                            List<DeliveryChargeInfo> deliveryChargeQuery = latestBagResponse.getDeliveryChargesInfo();
                            // Delivery charges are saved only when the availability manager
                            // exists; an empty or null list resets the stored charges.
                            saveDeliveryCharges(deliveryChargeQuery);

                            ProductAvailabilityManager.Companion.getInstance().saveWareHouseCode(latestBagResponse.getWarehouseCode());
                            ProductAvailabilityManager.Companion.getInstance().saveDeliveryPriceFactor(latestBagResponse.getDelvieryPriceFactor());
                            ProductAvailabilityManager.Companion.getInstance().saveLeadTimeFactor(latestBagResponse.getLeadTimeFactor());
                        }

                        int responseCode = latestBagResponse.getResponseCode();
                        getShoppingBagResponseType(responseCode);

                        saveOrderTypeData(latestBagResponse.getCityCode(),latestBagResponse.getSessionId(),latestBagResponse.getOrderType());
                        // The event being handled is still the head of the queue; it is popped
                        // only after the try block.
                        SyncEventModel syncEventModel = queue.peak();
                        String event = syncEventModel.getEvent();
                        // event_sync_cart skips the per-item stock lookups and applies the items
                        // with a low-stock count of zero.
                        if (latestBagResponse.getRetailItemComm() != null && !event.equalsIgnoreCase("event_sync_cart")) {
                            int lowStockCount = checkStockAndCountLow(latestBagResponse.getRetailItemComm(), storeId);
                            // A value of -1 means more than two stock lookups failed; the cart is
                            // then left untouched and SyncCompleteEvent is posted while the event
                            // stays queued.
                            if (lowStockCount != -1) {
                                syncInProgress = false;
                                applyRetailItemsToCart(latestBagResponse.getRetailItemComm(), lowStockCount);
                                ok = true;
                            } else {
                                postSyncError();
                            }
                        } else if (latestBagResponse.getRetailItemComm() != null) {
                            syncInProgress = false;
                            applyRetailItemsToCart(latestBagResponse.getRetailItemComm(), 0);
                            ok = true;
                        }
                    } else {
                        postSyncError();
                    }
                }

            } else {
                long lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime(555);

                if (Math.abs(System.currentTimeMillis() - lastSyncedTime) >= 0) {
                    String serverBagId = ShoppingCartManager.getInstance().getShoppingBagId(555);
                    response = fetchShoppingBag(serverBagId);
                    if (response != null) {
                        // If reset() cleared syncInProgress while the request ran, a successful
                        // response falls through to the error checks, matches none and leaves the
                        // event queued.
                        if (response.isSuccessful() && syncInProgress) {
                            if (ProductAvailabilityManager.Companion.getInstance() != null) {
                                ProductAvailabilityManager.Companion.getInstance().saveWareHouseCode(response.getWarehouseCode());
                                ProductAvailabilityManager.Companion.getInstance().saveDeliveryPriceFactor(response.getDelvieryPriceFactor());
                                ProductAvailabilityManager.Companion.getInstance().saveLeadTimeFactor(response.getLeadTimeFactor());

                            }
                            int responseCode = response.getResponseCode();
                            getShoppingBagResponseType(responseCode);

                            List<DeliveryChargeInfo> deliveryChargeQuery = response.getDeliveryChargesInfo();
                            saveDeliveryCharges(deliveryChargeQuery);
                            saveOrderTypeData(response.getCityCode(),response.getSessionId(),response.getOrderType());

                            String bagId = response.getBagId();
                            // An empty bag id leaves ok false, so the event stays at the head for
                            // the next run.
                            if (!TextUtils.isEmpty(bagId)) {
                                List<ShoppingBagItem> items = response.getShoppingBagItemList(bagId);
                                SyncEventModel model = queue.peak();
                                String event = model.getEvent();
                                if (!event.equalsIgnoreCase("event_sync_cart")) {
                                    // Stock is fetched onto each item before updateShoppingList
                                    // classifies it, except for event_sync_cart, which keeps the
                                    // stock data the server returned.
                                    fetchStockForItems(items, storeId);
                                }
                                syncInProgress = false;
                                updateShoppingList(items, bagId, false);
                                ok = true;
                            }
                        } else if ((response.getErrorCode() == 404 || (response.isStatusCode(404) && (HttpURLConnection.HTTP_BAD_REQUEST == response.getResponseCode())))) {
                            // Without auto-login the whole queue and the stored failure count are
                            // dropped before logout; with auto-login the other queued events
                            // survive.
                            if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                                queue.reset();
                                AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                            }
                            handleSessionExpired(false);
                            ok = true;
                        } else if (response.getErrorCode() == 500 || response.isStatusCode(500)) {
                            // Continue with old data.
                        }
                    } else {
                        Logger.e("Unable to get shopping bags");
                    }
                } else {
                    // Result 0 re-checks cart stock locally, 1 expires the session and any other
                    // value posts SyncCompleteEvent; all three pop the event.
                    switch (UserService.getInstance().isLoginSessionValid(user)) {
                        case 0:
                            checkIrwStock(storeId);
                            ok = true;
                            break;
                        case 1:
                            // session is invalid, log out from the app
                            if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                                queue.reset();
                                AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                            }
                            handleSessionExpired(false);
                            ok = true;
                            break;
                        default:
                            postSyncError();
                            ok = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        if (ok) {
            queue.pop();
        }
        // Cleared on every path, whatever the outcome.
        syncInProgress = false;
        return ok;
    }

    /**
     * A successful response saves a fresh User whose guest user holds the first bag reference's
     * bag id, its customer id and the response cookies, and posts the response. An unsuccessful
     * response still pops the event but posts an empty GuestCartSyncEvent. Bus events here are
     * posted straight from the worker thread.
     */
    private boolean processGuestCartSync(PersistentQueue queue) {
        boolean ok = false;
        try {
            GuestUserBaseResponse guestUserBaseResponse = fetchGuestCart();
            if (guestUserBaseResponse.isSuccessful()) {

                GuestUser guestUser = new GuestUser();
                User tempUser = new User();
                // An empty bag reference list throws here; the catch posts an empty
                // GuestCartSyncEvent and leaves the event queued.
                ShoppingBagRef shoppingBagRef = guestUserBaseResponse.getShoppingBagRefList().getShoppingBagRef().get(0);
                guestUser.setGuestBagId(shoppingBagRef.getBagId());
                guestUser.setGuestId(shoppingBagRef.getCustomerId());
                guestUser.setCookies(guestUserBaseResponse.getResponseHeaders().getCookies());
                tempUser.setGuestUser(guestUser);
                UserService.getInstance().saveUser(tempUser);

                mBus.post(new GuestCartSyncEvent(guestUserBaseResponse));
            } else {
                mBus.post(new GuestCartSyncEvent());
            }
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            mBus.post(new GuestCartSyncEvent());
        }

        if (ok) {
            queue.pop();
        }

        return ok;
    }

    /**
     * Synchronized and idempotent, so repeated calls keep the first instance; the application
     * context means the singleton keeps no shorter-lived context.
     */
    public static synchronized void init(Context ctx) {
        if (instance == null) {
            instance = new KsaCartService(ctx.getApplicationContext());
        }
    }

    /**
     * A logged-in user uses the bag id from list 555 and a guest uses the guest bag id. Any
     * response, successful or not, is posted and pops the event; an exception posts null and keeps
     * it queued.
     */
    private boolean processIspcSync(PersistentQueue queue) {
        boolean ok;
        try {
            User user = UserService.getInstance().getUser();
            String bagId = user.isLoggedIn() ? ShoppingCartManager.getInstance().getShoppingBagId(555) : user.getGuestUser().getGuestBagId();
            ISPCResponse ispcResponse = fetchIspcResponse(bagId);
            mBus.post(new IspcSyncEvent(ispcResponse));
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            mBus.post(new IspcSyncEvent(null));
            ok = false;
        }

        if (ok) {
            queue.pop();
        }

        return ok;
    }

    /**
     * Converts the items and sends a delete request for the bag; a thrown exception keeps the
     * event queued in processBagUpdate.
     */
    private KsaShoppingBagSyncBaseResponse deleteItemsFromCart(List<ShoppingBagItem> removeItems, String guestBagId) throws Exception {
        KsaShoppingBagItemList postData = createPostData(removeItems);
        TortalioRequest request = CartRequests.getDeleteItemsFromCartRequest(postData, guestBagId);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * For each product it reads the old status from the first stored availability entry (NONE when
     * there is none), fetches fresh stock and stores it only when the status changed. It then
     * posts 300 for NOT_STOCK or 100 for LOW_STOCK, counting both. The third failed lookup stops
     * the loop and posts SyncCompleteEvent instead of updating the cart.
     */
    private void checkStockForItems(Collection<RetailItemCommunication> products, String storeId) {
        int failCount = 0, changeCount = 0;
        boolean stockChanged = false, stockOk = true;
        for (RetailItemCommunication product : products) {
            if (product != null) {
                ProductService.STOCK_STATUS oldStockStatus = ProductService.STOCK_STATUS.NONE;
                if (product.getStockAvailability() != null && product.getStockAvailability().getStockAvailability() != null && !product.getStockAvailability().getStockAvailability().isEmpty()) {
                    RetailItemAvailability retailItemAvailability = product.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability();
                    oldStockStatus = ProductService.getInstance().getStockStatus(retailItemAvailability, product);
                }

                StockAvailabilityResponse response = ProductService.getInstance().getProductStockInfo(storeId, product);
                if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                    RetailItemAvailability retailItemAvailability = response.getStockAvailability().get(0).getRetailItemAvailability();
                    ProductService.STOCK_STATUS newStockStatus = ProductService.getInstance().getStockStatus(retailItemAvailability, product);
                    // Only a change of status replaces the stored availability and notifies the
                    // cart manager; stockChanged then tells updateCartAfterStockCheck that at
                    // least one item changed.
                    if (!newStockStatus.equals(oldStockStatus)) {
                        stockChanged = true;
                        product.setStockAvailability(response);
                        ShoppingCartManager.getInstance().updateProductStockInfo(product, 555);
                    }
                } else {
                    failCount++;
                }
            }

            // Failures accumulate across items, so three failed lookups, consecutive or not, abort
            // the whole check.
            if (failCount > 2) {
                stockOk = false;
                break;
            } else {
                ProductService.STOCK_STATUS stockStatus = resolveStockStatus(product);
                if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                    ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 300, 555);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                    changeCount = changeCount + 1;
                } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                    changeCount = changeCount + 1;
                    ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 100, 555);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                } else {
                    applyStockStatus(stockStatus, product);
                }
            }

        }

        // Reached without an abort: the change count and the stock-changed flag go to the cart
        // manager in one update.
        if (stockOk) {
            syncInProgress = false;
            ShoppingCartManager.getInstance().updateCartAfterStockCheck(changeCount, stockChanged, 555);
        } else {
            postSyncError();
        }
    }

    /**
     * Marks the login sync as running before its request, so isSLSyncInProcess is already true
     * while the network call is open.
     */
    private void markSyncStarted() {
        loginSyncPending = true;
        postSyncStarted();
    }

    /**
     * Requests a guest cart from the server; processGuestCartSync reads the bag reference and
     * cookies out of the response.
     */
    private GuestUserBaseResponse fetchGuestCart() throws Exception {
        TortalioRequest request = CartRequests.getSyncGuestCartRequest();
        NetworkCaller<GuestUserBaseResponse> caller = new NetworkCaller<>(GuestUserBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * pendingSyncItems is swapped for an empty list so that getPostDataForSync sends every cart
     * item, and the finally block restores it even if building the body throws. For example, cart
     * [A, B] with pending [A] sends A and B and leaves pending as [A].
     */
    private KsaShoppingBagSyncBaseResponse fetchSyncShoppingCart() throws Exception {
        List<ShoppingBagItem> pending = pendingSyncItems;
        pendingSyncItems = new ArrayList<>();
        KsaShoppingBagItemList postData;
        try {
            postData = createPostData(getPostDataForSync());
        } finally {
            pendingSyncItems = pending;
        }
        TortalioRequest request = CartRequests.getSyncShoppingCartRequest(postData);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * Copies each child's collected flag from the matching child of the old product; a child that
     * the old product lacks becomes uncollected.
     */
    private void updateChildCollected(RetailItemCommunication product, RetailItemCommunication oldProduct) {
        if (product != null) {
            // check for child as well
            if (product.getRetailItemCommChildList() != null && product.getRetailItemCommChildList().getRetailItemCommChild() != null && !product.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())
                for (RetailItemCommChild child : product.getRetailItemCommChildList().getRetailItemCommChild())
                    child.setCollected(isChildCollected(child.getItemNo(), oldProduct));
        }
    }

    /**
     * Sets every child of the product to the same collected value; a product without children is
     * left alone.
     */
    private void setChildrenCollected(RetailItemCommunication product, boolean collected) {
        if (product != null && product.getRetailItemCommChildList() != null && product.getRetailItemCommChildList().getRetailItemCommChild() != null && !product.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())
            for (RetailItemCommChild child : product.getRetailItemCommChildList().getRetailItemCommChild())
                child.setCollected(collected);
    }

    /**
     * Keeps only the server items that the local cart already holds, copying over the local
     * quantity, store number and collected flags; server items not in the cart are dropped. For
     * example, local [A qty 2, B] and server [A, C] give [A qty 2], B counts as removed and C is
     * ignored.
     */
    private void applyRetailItemsToCart(Collection<RetailItemCommunication> retailItemList, int lowStockCount) {
        if (retailItemList != null) {
            Collection<RetailItemCommunication> oldProducts = ShoppingCartManager.getInstance().getProductList(555);
            List<RetailItemCommunication> products = new ArrayList<>();
            if (!retailItemList.isEmpty()) {
                for (RetailItemCommunication product : retailItemList) {
                    if (product != null) {
                        Quantity quantity = findQuantityByItemNo(product.getItemNo(), oldProducts);
                        if (quantity != null) {
                            product.setQuantity(quantity);
                            product.setCartItem(true);
                            products.add(product);

                            // take the store number from the existing cart item
                            product.setStoreNo(getStoreNoByItemNo(product.getItemNo(), oldProducts));

                            product.setCollected(isItemCollected(product.getItemNo(), oldProducts));

                            // Update collection status of child
                            RetailItemCommunication oldProduct = findCommunicationByItemNo(product.getItemNo(), oldProducts);
                            updateChildCollected(product, oldProduct);
                        }
                    }
                }
            }

            // replace is false, so price changes and removals are counted and reported instead of
            // zeroed.
            updateCartState(products, oldProducts, lowStockCount, "", false, false);
        }
    }

    /**
     * Counts queued events, including the one the worker is handling, which stays queued until its
     * handler pops it.
     */
    public int getPendingOperationCount() {
        return syncQueue.size();
    }

    /**
     * True while a full sync or stock refresh runs or a login sync is pending.
     */
    public boolean isSLSyncInProcess() {
        return syncInProgress || loginSyncPending;
    }

    /**
     * Sets the sync response type from the server shopping bag response code.
     *
     * @param responseCode - response code of Server Shopping Bag.
     */
    public void getShoppingBagResponseType(int responseCode) {
        // Each call overwrites the earlier result; any code not listed, including a successful
        // one, yields NOTHING. For example, 15032 gives STOCK_CHECK_FAILED and 15009 gives
        // CP_NOT_SUPPORTED.
        switch (responseCode) {
            case 15015:
            case 15032:
                responseType = SyncShoppingBagResponseTypes.STOCK_CHECK_FAILED;
                break;
            case 15033:
            case 15012:
            case 15009:
            case 15010:
                responseType = SyncShoppingBagResponseTypes.CP_NOT_SUPPORTED;
                break;

            default:
                responseType = SyncShoppingBagResponseTypes.NOTHING;
                break;
        }
    }

    /**
     * Called on the main thread from handleSyncResponse, just before the message is posted.
     */
    private void setMergeMessage(String mergeMessage) {
        this.mergeMessage = mergeMessage;
    }

    /**
     * Turning the flag off also clears the stored merge text.
     */
    private void setShowSLMergeResult(boolean showSLMergeResult) {
        this.showSLMergeResult = showSLMergeResult;
        if (!showSLMergeResult) {
            this.mergeMessage = "";
        }
    }

    /**
     * Stores every fetched availability on its product, whether or not the status changed, and
     * returns how many items are NOT_STOCK or LOW_STOCK, posting 300 or 100 for each. It returns
     * -1 once more than two lookups fail. For example, in-stock, low and out items with all
     * lookups answered return 2.
     */
    private int checkStockAndCountLow(Collection<RetailItemCommunication> items, String storeId) {
        int lowStockCount = 0, failCount = 0;
        if (!items.isEmpty()) {
            for (RetailItemCommunication product : items) {
                if (product != null) {
                    StockAvailabilityResponse response = ProductService.getInstance().getProductStockInfo(storeId, product);
                    if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                        product.setStockAvailability(response);
                    } else {
                        failCount++;
                    }
                }

                if (failCount > 2) {
                    return -1;
                } else {
                    ProductService.STOCK_STATUS stockStatus = resolveStockStatus(product);
                    if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                        ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 300, 555);
                        InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        lowStockCount = lowStockCount + 1;
                    } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                        lowStockCount = lowStockCount + 1;
                        ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 100, 555);
                        InAppNotificationService.getInstance().setItemStatus(itemStatus);
                    } else {
                        applyStockStatus(stockStatus, product);
                    }
                }
            }
        }

        return lowStockCount;
    }

    /**
     * The request body is rebuilt from every item now in list 555, with a missing quantity sent as
     * "1", so the server receives the whole cart's current quantities for the bag.
     */
    private KsaShoppingBagSyncBaseResponse updateItemInCart(List<ShoppingBagItem> updatedItems, String guestBagId) throws Exception {
        List<ShoppingBagItem> pendingUpdateItems;

        Collection<RetailItemCommunication> items = ShoppingCartManager.getInstance().getProductList(555);
        pendingUpdateItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (RetailItemCommunication product : items) {
                String quantity = "1";
                Quantity qtn = product.getQuantity();
                if (qtn != null)
                    quantity = qtn.getQuantity();
                pendingUpdateItems.add(new ShoppingBagItem(product.getItemNo(), quantity,
                        product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo()));
            }
        }

        KsaShoppingBagItemList postData = createPostData(pendingUpdateItems);
        TortalioRequest request = CartRequests.getUpdateItemToCartRequest(postData, guestBagId);
        NetworkCaller<KsaShoppingBagSyncBaseResponse> caller = new NetworkCaller<>(KsaShoppingBagSyncBaseResponse.class);
        return caller.execute(request);
    }

    /**
     * Makes the server's items the new cart: each item takes the server quantity and store number,
     * gets a stock status notification and keeps its collected flags only if its quantity did not
     * change. Server items that clear pendingSyncItems entries are removed from that list, and
     * leftovers are queued as one update event.
     */
    private void updateShoppingList(List<ShoppingBagItem> items, String bagId, boolean isFullUpdate) {
        int lowStockCount;
        if (items != null) {
            Collection<RetailItemCommunication> oldProducts = ShoppingCartManager.getInstance().getProductList(555);
            List<RetailItemCommunication> newProducts = new ArrayList<>();
            lowStockCount = 0;

            if (!items.isEmpty()) {
                for (ShoppingBagItem item : items) {
                    // Equal pending entries are dropped because the server now holds them; only
                    // unmatched entries are re-queued below.
                    pendingSyncItems.remove(item);
                    RetailItemCommunication product = item.getRetailItemCommunications();
                    if (product != null) {
                        product.setStoreNo(item.getStoreNo());
                        product.setQuantity(new Quantity(product.getItemUnitCode(), item.getItemQty()));
                        product.setCartItem(true);
                        newProducts.add(product);
                        product.setCollected(isItemCollected(product.getItemNo(), oldProducts));

                        // Posts 300 for NOT_STOCK or 100 for LOW_STOCK and counts both; any other
                        // status may post 200 through applyStockStatus.
                        ProductService.STOCK_STATUS stockStatus = resolveStockStatus(product);
                        if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                            ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 300, 555);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                            lowStockCount = lowStockCount + 1;
                        } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                            lowStockCount = lowStockCount + 1;
                            ItemStatus itemStatus = new ItemStatus(product.getProductName(), product.getItemNo(), 100, 555);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        } else {
                            applyStockStatus(stockStatus, product);
                        }

                        int oldQuantity = getItemQuantity(product.getItemNo(), oldProducts);
                        int newQuantity = BaseAppUtil.parseFloatStringToInt(item.getItemQty());
                        // A new item (old quantity 0) or a changed quantity resets the collected
                        // flags. For example, old 2 and new "3" clears them, while 2 and 2 copies
                        // the old item's flags and its children's.
                        if (oldQuantity == 0 || newQuantity != oldQuantity) {
                            product.setCollected(false);
                            setChildrenCollected(product, false);
                        } else {
                            product.setCollected(isItemCollected(product.getItemNo(), oldProducts));
                            RetailItemCommunication oldProduct = findCommunicationByItemNo(product.getItemNo(), oldProducts);
                            updateChildCollected(product, oldProduct);
                        }
                    }

                }

                // The update is queued behind the event being processed, so the caller's pop
                // leaves it queued.
                if (!pendingSyncItems.isEmpty()) {
                    syncQueue.push(new SyncEventModel(new ArrayList<>(pendingSyncItems), "event_update"));
                    // Cleared once queued, so a later update does not queue the same items again.
                    pendingSyncItems.clear();
                }
            }

            // replace is true, so updateCartState zeroes the change and removal counts before the
            // cart manager sees them.
            updateCartState(newProducts, oldProducts, lowStockCount, bagId, true, isFullUpdate);
        } else {
            // A null item list replaces the cart with an empty one under the given bag id.
            Collection<RetailItemCommunication> oldProducts = ShoppingCartManager.getInstance().getProductList(555);
            List<RetailItemCommunication> newProducts = new ArrayList<>();
            updateCartState(newProducts, oldProducts, 0, bagId, true, isFullUpdate);
        }

        try {
            // Pauses the worker for 100 ms before checkForSameItem; an interruption is only
            // logged.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Logger.e(e);
        }

        checkForSameItem();

    }

    /**
     * For each old product it finds the new equivalent: a price change (which also posts a price
     * notification) counts as a change, and a missing item counts as a removal. For example, old
     * [A at 10, B] and new [A at 8] give one change and one removal. With replace set, both counts
     * are zeroed, but the notifications have already been posted.
     */
    private void updateCartState(List<RetailItemCommunication> products, Collection<RetailItemCommunication> oldProducts, int lowStockCount, String bagId, boolean replace, boolean isFullUpdate) {
        RetailItemCommunication newProduct;
        int changeCount = 0, removeCount = 0;
        if (oldProducts != null) {
            for (RetailItemCommunication oldProduct : oldProducts) {
                if ((newProduct = getEquivalentNewItem(oldProduct, products)) != null) {
                    if (hasPriceChanged(oldProduct, newProduct)) {
                        changeCount = changeCount + 1;
                    }
                } else {
                    removeCount = removeCount + 1;
                }
            }
        }

        if (products != null) {
            if (replace) {
                changeCount = 0;
                removeCount = 0;
            }
            // The current time is stored as the sync time, and the counts go to the cart manager
            // with the bag id and the replace and full-update flags.
            ShoppingCartManager.getInstance().updateCartAfterSync(products, System.currentTimeMillis(), lowStockCount, changeCount, removeCount, bagId, replace, isFullUpdate, 555);
        }
        // Marked as modified even when products is null and the cart is not updated.
        IkeaLibTempStateCache.getInstance().setProductModified(true);

    }

    /**
     * Attaches fresh stock data to each item's product and stops silently after the third failed
     * lookup; the caller goes on with whatever data was set.
     */
    private void fetchStockForItems(List<ShoppingBagItem> items, String storeId) {
        StockAvailabilityResponse response;
        int failCount = 0;

        if (items != null && !items.isEmpty()) {
            for (ShoppingBagItem item : items) {
                RetailItemCommunication product = item.getRetailItemCommunications();
                if (product != null) {
                    response = ProductService.getInstance().getProductStockInfo(storeId, product);
                    if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                        product.setStockAvailability(response);
                    } else {
                        failCount++;
                    }
                }

                if (failCount > 2) {
                    return;
                }
            }
        }
    }

    /**
     * Posts SyncStartEvent on the main thread; a failure to post is only logged.
     */
    private void postSyncStarted() {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new SyncStartEvent());
                }
            });
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * The logged-in check runs inside the runnable, so a logout between posting and running
     * suppresses the event.
     */
    private void postFailureNotification() {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    User user = UserService.getInstance().getUser();
                    if (user != null && user.isLoggedIn()) {
                        mBus.post(new OperationFailEvent(555));
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(e);
        }
    }


    /**
     * Clears syncInProgress, reads the user id before logout is called and logs out unless
     * auto-login is supported. The expiry event is posted now when the app is in the foreground,
     * and otherwise it is left for the foreground listener.
     */
    private void handleSessionExpired(boolean silent) {
        reset();
        String userId = UserService.getInstance().getUser().getEmailID();
        if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
            try {
                UserService.getInstance().logout(silent);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty id becomes an empty string, so the event always carries a
                // non-null id.
                final String id = userId != null && !userId.isEmpty() ? userId : "";
                if (foreground.isForeground()) {
                    Logger.d("SessionExpiredEvent fired");
                    mBus.post(new SessionExpiredEvent(id));
                } else {
                    expiredSessionUserId = id;
                    sessionExpiredPending = true;
                }
            }
        });
    }

    /**
     * Posts SyncCompleteEvent on the main thread; the error paths of the sync handlers use it.
     */
    private void postSyncError() {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new SyncCompleteEvent());
                }
            });
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Clears both progress flags straight away on the worker and snapshots responseType, because
     * the next event resets that field before this runnable may run. Stock-check and CP results
     * post their own sticky refresh and a CallResult with 15015 or 15010. Otherwise the event name
     * picks the sticky refresh type, and CallResult carries ok. SyncDoneEvent(ok) is always posted
     * last.
     */
    private void postSyncResult(final boolean ok, final String evt) {
        syncInProgress = false;
        loginSyncPending = false;
        final SyncShoppingBagResponseTypes resultType = responseType;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultType == SyncShoppingBagResponseTypes.STOCK_CHECK_FAILED) {
                    EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.STOCK_CHECK_FAILED));
                    mBus.post(new CallResult(true, 15015));
                } else if (resultType == SyncShoppingBagResponseTypes.CP_NOT_SUPPORTED) {
                    EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.CP_NOT_SUPPORTED));
                    mBus.post(new CallResult(true, 15010));
                } else {
                    // Sync, stock refresh and login sync report STOCK_INFO_AVAILABLE, event_update
                    // reports CART_UPDATE and any other event reports REFRESH_STOCK.
                    if (evt.equalsIgnoreCase("event_sync_cart")
                            || evt.equalsIgnoreCase("event_refresh_stock")
                            || evt.equalsIgnoreCase("event_login_sync")) {
                        EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_AVAILABLE));
                    } else if (evt.equalsIgnoreCase("event_update")) {
                        EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE));
                    } else {
                        EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK));
                    }
                    mBus.post(new CallResult(ok));
                }
                mBus.post(new SyncDoneEvent(ok));
            }
        });
    }

    /**
     * Clears only syncInProgress; the queue and the other flags are left as they are.
     */
    public void reset() {
        syncInProgress = false;
    }

    /**
     * Snapshots the cart, minus pending items, into an event_sync_cart event and replaces whatever
     * is queued.
     */
    public void startSLSyncService() {
        List<ShoppingBagItem> itemInGlobalCart = getInstance().getPostDataForSync();
        processSyncSL(new SyncEventModel(itemInGlobalCart, "event_sync_cart"));
    }

    /**
     * Snapshots the cart into an event_refresh_stock event; processRefreshStock clears the queue
     * first.
     */
    public void startStockSyncService() {
        List<ShoppingBagItem> itemInGlobalCart = getInstance().getPostDataForSync();
        processRefreshStock(new SyncEventModel(itemInGlobalCart, "event_refresh_stock"));
    }

    /**
     * The synchronized check allows only one live worker. The worker zeroes the stored failure
     * count and then handles head events until the queue is empty or one fails, posting a result
     * after each. After the loop it reports failures, posts SyncCompletedEvent, may fetch
     * recommendations, and restarts itself if events remain and nothing failed.
     */
    public synchronized void startProcessingIfRequired() {
        if (syncFuture == null || syncFuture.isDone()) {
            syncFuture = highPriorityExecutor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    loadQueue();
                    // Only the first event's type decides whether recommendations are fetched
                    // after the loop.
                    String eventType = syncQueue.peak().getEvent();
                    Logger.d("pending event in event queue are %s", syncQueue.size());
                    int previousErrorCount = AppCacheManager.getInstance().getCartOprtnFailCount();
                    int pendingEventProcessingErrorCount = 0;
                    AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                    // The loop stops at the first failed event, which stays at the head because
                    // its handler did not pop it.
                    while (!syncQueue.isEmpty() && pendingEventProcessingErrorCount <= 0) {
                        // Captured before processing, because the handler pops the event it
                        // handled.
                        String evt = syncQueue.peak().getEvent();
                        if (!processEvent(syncQueue)) {
                            pendingEventProcessingErrorCount = pendingEventProcessingErrorCount + 1;
                            AppCacheManager.getInstance().updateCartOprtnFailCount(pendingEventProcessingErrorCount);
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        // ok here means the queue is empty, so a successful event with more events
                        // still queued reports false.
                        postSyncResult(syncQueue.isEmpty(), evt);
                    }

                    // A failure with events still queued reports the failure. Otherwise a count
                    // that differs from the previous run's is also reported: previous 1 and now 0
                    // reports, previous 0 and now 0 does not.
                    if (pendingEventProcessingErrorCount > 0 && !syncQueue.isEmpty()) {
                        postOperationFailure(pendingEventProcessingErrorCount);
                    } else if (pendingEventProcessingErrorCount != previousErrorCount) {
                        postOperationFailure(pendingEventProcessingErrorCount);
                    }

                    EventBus.getDefault().post(new SyncCompletedEvent(true));

                    // Fetch similar products for cart items that are out of stock or low in stock
                    if (eventType.equalsIgnoreCase("event_sync_cart") || eventType.equalsIgnoreCase("event_refresh_stock") ||
                            eventType.equalsIgnoreCase("event_login_sync")) {
                        for (final RetailItemCommunication retailItemCommunication : ShoppingCartManager.getInstance().getProductList(555)) {
                            stockCheckExecutor.submit(new Callable<Boolean>() {
                                @Override
                                public Boolean call() throws Exception {
                                    // Nothing happens unless stock for the cart is enabled. With
                                    // the HOME_DELIVERY_BUTTON selection, only items whose product
                                    // type is neither FOOD_ITEM nor NON_FOOD_ITEM get
                                    // recommendations; any other selection fetches them for every
                                    // item.
                                    if (AppConfigManager.getInstance().enableStockForCart()) {
                                        if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON) {
                                            DisplayPriceInfo.PRODUCT_TYPE productType = ProductPriceHelper.getProductTypeForBuyableCnCCategory(retailItemCommunication);
                                            if (productType != DisplayPriceInfo.PRODUCT_TYPE.FOOD_ITEM && productType != DisplayPriceInfo.PRODUCT_TYPE.NON_FOOD_ITEM) {
                                                fetchRecommendations(retailItemCommunication);
                                            }
                                        } else {
                                            fetchRecommendations(retailItemCommunication);
                                        }
                                    }

                                    return true;
                                }
                            });
                            syncFuture = null;
                        }
                    }

                    // Cleared under the same lock that startProcessingIfRequired takes, so the
                    // call below sees no live worker and can submit a new one.
                    synchronized (KsaCartService.this) {
                        syncFuture = null;
                    }
                    // An event pushed while this worker was finishing is picked up by a new worker.
                    if (pendingEventProcessingErrorCount <= 0 && !syncQueue.isEmpty()) {
                        startProcessingIfRequired();
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Names are matched without regard to case. Any name not listed, such as event_add,
     * event_remove or event_update, goes to processBagUpdate, and each handler decides for itself
     * whether to pop.
     */
    private boolean processEvent(PersistentQueue queue) {
        boolean iProcessingDone = false;
        SyncEventModel model = queue.peak();

        final String event = model.getEvent();
        if (event.equalsIgnoreCase("event_login_sync")) {
            iProcessingDone = processLoginSync(model, queue);
        } else if (event.equalsIgnoreCase("event_sync") || event.equalsIgnoreCase("event_sync_cart") || event.equalsIgnoreCase("event_autologin")) {
            iProcessingDone = processFullSync(queue);
        } else if (event.equalsIgnoreCase("event_refresh_stock")) {
            iProcessingDone = processCartItemStock(queue);
        } else if (event.equalsIgnoreCase("event_clear_bag")) {
            iProcessingDone = processClearBag(model, queue);
        } else if (event.equalsIgnoreCase("event_refresh_from_cart_to_wish_list") || event.equalsIgnoreCase("event_move_from_wish_list_to_cart")) {
            iProcessingDone = processMoveBetweenBags(model, queue);
        } else if (event.equalsIgnoreCase("in_store_purchase_code")) {
            iProcessingDone = processIspcSync(queue);
        } else if (event.equalsIgnoreCase("EVENT_SYNC_GUEST_CART")) {
            iProcessingDone = processGuestCartSync(queue);
        } else {
            iProcessingDone = processBagUpdate(model, queue);
        }
        return iProcessingDone;
    }

    /**
     * Sends the whole cart, overrides included, as a login merge. A successful response for a
     * logged-in user stores the bag id, delivery and order data, replaces the cart with the merged
     * items and posts the bag-created and merge results. An expired session logs out silently
     * without re-queuing; any other failure re-queues this event alone.
     */
    private boolean processLoginSync(SyncEventModel model, PersistentQueue queue) {
        boolean ok = false;
        boolean sessionExpired = false;
        KsaShoppingBagSyncBaseResponse response = null;
        responseType = SyncShoppingBagResponseTypes.NOTHING;

        try {
            // Clearing the queue also removes this event from the head; the failure path below
            // pushes it back.
            queue.reset();  // reset queue if any past events.
            AppCacheManager.getInstance().updateCartOprtnFailCount(0);

            markSyncStarted();
            User user = UserService.getInstance().getUser();
            response = fetchSyncShoppingCart();
            // A successful response is used only while loginSyncPending is still set.
            if (response != null && response.isSuccessful() && loginSyncPending) {
                ok = true;
                // A successful sync for a user who is no longer logged in clears the queue and
                // counts as done without touching the cart.
                if (user != null && !user.isLoggedIn()) {
                    queue.reset();  // reset queue if any past events.
                    AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                } else {
                    int responseCode = response.getResponseCode();
                    getShoppingBagResponseType(responseCode);

                    String bagId = response.getBagId();
                    // With an empty bag id, ok is false but the response was successful, so the
                    // push-back block below does not re-queue the event.
                    if (!TextUtils.isEmpty(bagId)) {
                        List<ShoppingBagItem> items = response.getShoppingBagItemList(bagId);

                        List<DeliveryChargeInfo> deliveryResponse = response.getDeliveryChargesInfo();
                        saveDeliveryCharges(deliveryResponse);
                        // The bag id is stored before updateShoppingList, so events it re-queues
                        // use the merged bag.
                        ShoppingCartManager.getInstance().setShoppingBagId(bagId, 555);
                        if (ProductAvailabilityManager.Companion.getInstance() != null) {
                            ProductAvailabilityManager.Companion.getInstance().saveWareHouseCode(response.getWarehouseCode());
                            ProductAvailabilityManager.Companion.getInstance().saveDeliveryPriceFactor(response.getDelvieryPriceFactor());
                            ProductAvailabilityManager.Companion.getInstance().saveLeadTimeFactor(response.getLeadTimeFactor());
                        }

                        saveOrderTypeData(response.getCityCode(), response.getSessionId(), response.getOrderType());
                        loginSyncPending = false;
                        // A full update with replace on: the merged server list becomes the cart
                        // and change counts are zeroed.
                        updateShoppingList(items, bagId, true);
                        handleSyncResponse(response);
                        // Kept for a screen that waits for it but was not listening yet (login
                        // still on top when the sync ends).
                        mBus.postSticky(new LoginSyncSuccessEvent(LoginSyncSuccessEvent.ReturnFrom.SHOPPING_CART));
                    } else {
                        ok = false;
                    }
                }
            } else if (response != null && (response.getErrorCode() == 404 || response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND)) && (HttpURLConnection.HTTP_BAD_REQUEST == response.getResponseCode())) {
                ok = false;
                queue.reset();  // reset queue if any past events.
                AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                handleSessionExpired(true);
                sessionExpired = true;
            }
        } catch (Exception e) {
            Logger.e(e);
            ok = false;
        }
        // Cleared on every path, so isSLSyncInProcess turns false once this handler returns.
        loginSyncPending = false;
        // Any missing or unsuccessful response, other than an expired session, puts this
        // login-sync event back as the only queued item. It also snapshots the current cart into
        // pendingSyncItems, and getPostDataForSync then skips those items.
        if (!sessionExpired && (response == null || !response.isSuccessful())) {
            ok = false;
            // The failure notification is shown only when SharedFlags allows it, and only for a
            // logged-in user when it runs.
            if (SharedFlags.needToShowFailNotification()) {
                postFailureNotification();
            }

            // PUSH BACK IN THE QUEUE
            queue.reset();
            queue.push(model);
            pendingSyncItems = getPostDataForSync();
        }
        // POP THE PROCESSED EVENT FROM THE QUEUE
        if (ok) {
            queue.pop();
        }
        return ok;
    }

    /**
     * A logged-out user clears the whole queue and counts as done. Otherwise the items move
     * between the bags of lists 555 and 444 in the direction the event names. Success or session
     * expiry pops the event; a null response, a 500, any other error or an exception keeps it
     * queued.
     */
    private boolean processMoveBetweenBags(SyncEventModel model, PersistentQueue queue) {
        KsaShoppingBagMoveItemBaseResponse response = null;
        boolean ok = false;
        String event = model.getEvent();

        User user = UserService.getInstance().getUser();

        try {
            if (user == null || !user.isLoggedIn()) {
                queue.reset();
                ok = true;
            } else {
                switch (event) {

                    case "event_refresh_from_cart_to_wish_list":
                        response = moveItemBetweenBags(model.getItems(),
                                ShoppingCartManager.getInstance().getShoppingBagId(555),
                                ShoppingCartManager.getInstance().getShoppingBagId(444),
                                "CARTTOWISHLIST");
                        break;

                    case "event_move_from_wish_list_to_cart":
                        response = moveItemBetweenBags(model.getItems(),
                                ShoppingCartManager.getInstance().getShoppingBagId(444),
                                ShoppingCartManager.getInstance().getShoppingBagId(555),
                                "WISHLISTTOCART"
                        );
                        break;
                }

                if (response == null) {
                    ok = false;
                } else if (response.isSuccessful()) {
                    ok = true;
                    // Only a move into the cart stores the bag id returned by the server for list
                    // 555.
                    if ("event_move_from_wish_list_to_cart".equals(event)) {
                        ShoppingCartManager.getInstance().setShoppingBagId(response.getBagId(), 555);
                    }
                } else if (response.getErrorCode() == 404 || (response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND) && (HttpURLConnection.HTTP_BAD_REQUEST == response.getResponseCode()))) {
                    if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                        queue.reset();
                    }
                    // With auto-login supported the queue is kept and only this event is popped.
                    handleSessionExpired(false);
                    ok = true;
                } else if (response.getErrorCode() == 500 || response.isStatusCode(500)) {
                    // TODO Continue with old data.
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        if (ok) {
            queue.pop();
        }

        return ok;
    }

    /**
     * Uses the bag id of list 555. A null user clears the queue and counts as done. Success,
     * session expiry and 500 all pop the event, success also clearing syncInProgress; a null
     * response, any other error or an exception keeps it queued.
     */
    private boolean processClearBag(final SyncEventModel model, PersistentQueue queue) {
        boolean ok;
        User user = UserService.getInstance().getUser();
        String guestBagId = ShoppingCartManager.getInstance().getShoppingBagId(555);
        try {

            if (user == null) {
                ok = true;
                queue.reset();
                AppCacheManager.getInstance().updateCartOprtnFailCount(0);
            } else {
                KsaShoppingBagSyncBaseResponse response = removeAllItemsFromCart(guestBagId);
                if (response == null) {
                    ok = false;
                } else if (response.isSuccessful()) {
                    ok = true;
                    // Clears syncInProgress after the bag is emptied.
                    reset();
                } else if (response.getErrorCode() == 404 || (response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND) && (HttpURLConnection.HTTP_BAD_REQUEST == response.getResponseCode()))) {
                    ok = true;
                    if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                        queue.reset();
                        AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                    }
                    handleSessionExpired(false);
                } else if (response.getErrorCode() == 500 || response.isStatusCode(500)) {
                    ok = true;
                    // TODO Continue with old data.
                } else {
                    ok = false;
                }
            }
        } catch (Exception e) {
            Logger.e(e);
            ok = false;
        }

        if (ok) {
            queue.pop();
        }

        return ok;
    }

    /**
     * Posts CartOperationFailedEvent on the main thread; the count is not included in the event.
     */
    private void postOperationFailure(final int count) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mBus.post(new CartOperationFailedEvent());
            }
        });
    }

    /**
     * Starts from the bag id CartHelper gives and switches to the guest bag id for a logged-out
     * guest who has one. A user with neither login nor guest bag clears the queue. Success,
     * session expiry and 500 pop the event; other errors keep it queued and stop the worker.
     */
    private boolean processBagUpdate(SyncEventModel model, PersistentQueue queue) {
        KsaShoppingBagSyncBaseResponse response = null;
        String event = model.getEvent();
        String guestBagId = CartHelper.getCartBagId();
        GuestUser guestUser = UserService.getInstance().getUser().getGuestUser();
        if (!UserService.getInstance().getUser().isLoggedIn() && guestUser != null) {
            if (guestUser.getGuestBagId() != null) {
                guestBagId = guestUser.getGuestBagId();
            }
        }
        boolean ok = false;

        try {
            if (!CartHelper.isLoggedIn() && (guestUser == null || guestUser.getGuestBagId() == null)) {
                queue.reset();
                ok = true;
            } else {
                // The match here is exact and case-sensitive; an event that matches none of these
                // leaves the response null, so ok stays false.
                switch (event) {

                    case "event_add":
                        response = addItemsToCart(model.getItems(), guestBagId);
                        break;

                    case "event_remove":
                        response = deleteItemsFromCart(model.getItems(), guestBagId);
                        break;
                    case "event_update":
                        response = updateItemInCart(model.getItems(), guestBagId);
                        break;
                }

                if (response == null) {
                    ok = false;
                } else if (response.isSuccessful()) {
                    ok = true;
                    // The server may return a different bag id; a non-empty one replaces the
                    // stored id for list 555.
                    guestBagId = response.getBagId();
                    if (!TextUtils.isEmpty(guestBagId))
                        ShoppingCartManager.getInstance().setShoppingBagId(guestBagId, 555);
                } else if (response.getErrorCode() == 404 || (response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND) && (HttpURLConnection.HTTP_BAD_REQUEST == response.getResponseCode()))) {
                    if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                        queue.reset();
                    }
                    handleSessionExpired(false);
                    ok = true;
                } else if (response.getErrorCode() == 500 || response.isStatusCode(500)) {
                    // A 500 counts as done, so this change is dropped from the queue instead of
                    // retried.
                    ok = true;
                    // TODO Continue with old data.
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        if (ok) {
            queue.pop();
        }

        return ok;
    }

    /**
     * Handles event_refresh_stock by posting the cart and applying the returned items with a
     * low-stock count of zero. A failed response resets the delivery charges and posts a sticky
     * STOCK_CHECK_FAILED refresh while keeping the event queued. Exceptions are swallowed with ok
     * unchanged.
     */
    public boolean processCartItemStock(PersistentQueue queue) {
        boolean ok = false;
        try {
            syncInProgress = true;
            UserService.getInstance().getUser();
            String storeId = AppConfigManager.getInstance().getFavStoreId();
            responseType = SyncShoppingBagResponseTypes.NOTHING;
            long lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime(555);

            if (Math.abs(System.currentTimeMillis() - lastSyncedTime) >= 0) {
                ProductListing productListing = fetchLatestShoppingBag(storeId);

                if (productListing != null && productListing.isSuccessful()) {
                    if (ProductAvailabilityManager.Companion.getInstance() != null) {
                        List<DeliveryChargeInfo> deliveryChargeQuery = productListing.getDeliveryChargesInfo();
                        saveDeliveryCharges(deliveryChargeQuery);

                        ProductAvailabilityManager.Companion.getInstance().saveWareHouseCode(productListing.getWarehouseCode());
                        ProductAvailabilityManager.Companion.getInstance().saveDeliveryPriceFactor(productListing.getDelvieryPriceFactor());
                        ProductAvailabilityManager.Companion.getInstance().saveLeadTimeFactor(productListing.getLeadTimeFactor());
                    }

                    int responseCode = productListing.getResponseCode();
                    getShoppingBagResponseType(responseCode);
                    saveOrderTypeData(productListing.getCityCode(), productListing.getSessionId(), productListing.getOrderType());
                    queue.peak().getEvent();
                    // ok is set before the items are applied, so an exception thrown while
                    // applying them still pops the event.
                    ok = true;
                    syncInProgress = false;
                    applyRetailItemsToCart(productListing.getRetailItemComm(), 0);
                } else {
                    if(DeliveryChargeInfoManager.Companion.getInstance() != null) {
                        DeliveryChargeInfoManager.Companion.getInstance().resetDeliveryChargeInfo();
                    }
                    EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.STOCK_CHECK_FAILED));
                }
            } else {
                checkIrwStock(storeId);
                ok = true;
            }
        } catch (Exception ignore) {
        }

        if (ok) {
            queue.pop();
        }

        syncInProgress = false;
        return ok;
    }

    /**
     * Resets the queue and queues the given event unless it is a clear event.
     */
    public void processRefreshStock(SyncEventModel model) {
        // Any queued events are dropped first, including unsent bag edits.
        syncQueue.reset();   // reset queue if any past events.
        if (model != null) {
            String event = model.getEvent();
            // Only an exact "event_clear" skips the push and resets the stored failure count; a
            // null model just leaves the queue empty.
            if (event.equals("event_clear")) {
                syncQueue.reset();

                try {
                    AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                } catch (IOException e) {
                    Logger.e(e);
                }

            } else {
                // Ignore failures while pushing to the queue
                try {
                    // A failed push is ignored and the worker is still started, so the queue may
                    // drain with nothing new in it.
                    syncQueue.push(model);
                } catch (Exception ignore) {
                }
                startProcessingIfRequired();
            }
        }
        Logger.d("sync service request for event processing. with data %s", model);
    }

    /**
     * Same as processRefreshStock, except that an exception from push reaches the caller and the
     * worker is not started.
     */
    public void processSyncSL(SyncEventModel model) {
        syncQueue.reset(); // reset queue if any past events.
        if (model != null) {
            String event = model.getEvent();
            if (event.equals("event_clear")) {
                syncQueue.reset();

                try {
                    AppCacheManager.getInstance().updateCartOprtnFailCount(0);
                } catch (IOException e) {
                    Logger.e(e);
                }

            } else {
                syncQueue.push(model);
                startProcessingIfRequired();
            }
        }
        Logger.d("sync service request for event processing. with data %s", model);
    }

    /**
     * Delegates the status decision to ProductService using the data already stored on the
     * product.
     */
    private ProductService.STOCK_STATUS resolveStockStatus(RetailItemCommunication product) {
        return ProductService.getInstance().getStockStatus(product);
    }

    /**
     * More than one queued event means sync is not complete. A single queued event counts only if
     * it is an add, remove, update or move. For example, only event_sync_cart queued returns true,
     * while only event_add returns false.
     */
    public boolean isSyncCompleted() {
        int size = syncQueue.size();
        if (size > 1) {
            return false;
        } else if (size == 1) {
            SyncEventModel model = syncQueue.peak();
            if (model != null && (model.getEvent().equals("event_add") || model.getEvent().equals("event_remove") || model.getEvent().equals("event_refresh_from_cart_to_wish_list") || model.getEvent().equals("event_move_from_wish_list_to_cart") || model.getEvent().equals("event_update"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the item order and uses the item's own store number, or CartRequests.getStroreId()
     * when that is null or empty; the unit code is not carried into the posted item. An empty list
     * gives a body with an empty item list.
     */
    public static KsaShoppingBagItemList createPostData(List<ShoppingBagItem> items) {
        String storeId;
        List<KsaCartServiceShoppingBagItem> postDataFoShoppingBag = new ArrayList<>();

        for (ShoppingBagItem shoppingBagItem : items) {
            if (TextUtils.isEmpty(shoppingBagItem.getStoreNo())) {
                storeId = CartRequests.getStroreId();
            } else {
                storeId = shoppingBagItem.getStoreNo();
            }
            postDataFoShoppingBag.add(new KsaCartServiceShoppingBagItem(shoppingBagItem.getItemNo(), shoppingBagItem.getItemQty(), shoppingBagItem.getItemType(), shoppingBagItem.getItemPrice(), storeId
                    ));
        }
        KsaShoppingBagItemList postData = new KsaShoppingBagItemList();
        postData.setShoppingBagItem(postDataFoShoppingBag);
        return postData;
    }

    /**
     * Builds one ShoppingBagItem per cart product, with quantity "1" when none is set and the
     * price as a string. It skips any item equal to an entry of pendingSyncItems.
     */
    public List<ShoppingBagItem> getPostDataForSync() {
        Collection<RetailItemCommunication> items = ShoppingCartManager.getInstance().getProductList(555);
        List<ShoppingBagItem> list = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            for (RetailItemCommunication product : items) {
                String quantity = "1";
                Quantity qtn = product.getQuantity();
                if (qtn != null)
                    quantity = qtn.getQuantity();
                ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), quantity,
                        product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo()
                        );
                if(!pendingSyncItems.contains(shoppingBagItem)){
                    list.add(shoppingBagItem);
                }
            }
        }
        return list;
    }

    /**
     * With a delivery type selected, a LOW_IN_STOCK item's own Quantity is capped to the stock
     * quantity, and OUT_OF_STOCK items are left out. Pending items are skipped by equality after
     * that cap, so a pending entry saved with the old quantity may no longer match. With nothing
     * selected, every item goes in with its quantity untouched.
     */
    public List<ShoppingBagItem> getPostDataForSyncCart() {
        Collection<RetailItemCommunication> items = ShoppingCartManager.getInstance().getProductList(555);
        List<ShoppingBagItem> list = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            for (RetailItemCommunication product : items) {
                String quantity = "1";
                Quantity qtn = product.getQuantity();
                if (qtn != null) {
                    if (product.getStockStatusType() == RetailItemCommunication.StockStatusType.LOW_IN_STOCK && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() != SelectedType.NOTHING_SELECTED) {
                        qtn.setQuantity(product.getQuantityInStock().toString());
                    }
                    quantity = qtn.getQuantity();
                }
                ShoppingBagItem shoppingBagItem = new ShoppingBagItem(product.getItemNo(), quantity,
                        product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo()
                        );

                if(!pendingSyncItems.contains(shoppingBagItem)){
                    if (ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() != SelectedType.NOTHING_SELECTED) {
                        if(product.getStockStatusType() != RetailItemCommunication.StockStatusType.OUT_OF_STOCK){
                            list.add(shoppingBagItem);
                        }
                    } else {
                        list.add(shoppingBagItem);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Queues an in-store purchase code event with no items in place of anything queued.
     */
    public void startISPCSyncService() {
        processSyncSL(new SyncEventModel(null, "in_store_purchase_code"));
    }

    /**
     * Queues a guest cart sync event with no items; processGuestCartSync stores the guest user it
     * returns.
     */
    public void startSyncGuestCartService() {
        processSyncSL(new SyncEventModel(null, "EVENT_SYNC_GUEST_CART"));
    }

    /**
     * Does nothing when the availability manager is absent. A non-empty list is saved and a null
     * or empty list resets the stored charges, each only when the charge manager exists.
     */
    public void saveDeliveryCharges(List<DeliveryChargeInfo> deliveryChargeList) {
        if (ProductAvailabilityManager.Companion.getInstance() != null) {
            ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType();
                if(deliveryChargeList != null && deliveryChargeList.size()>0){
                    if(DeliveryChargeInfoManager.Companion.getInstance() != null) {
                        DeliveryChargeInfoManager.Companion.getInstance().saveDeliveryChargeInfo(deliveryChargeList);
                    }

                }else{
                    if(DeliveryChargeInfoManager.Companion.getInstance() != null) {
                        DeliveryChargeInfoManager.Companion.getInstance().resetDeliveryChargeInfo();
                    }
                }



        }
    }

    /**
     * Stores the city id, session id and shipping agent as one record, passing nulls on as they
     * are, and only when the order-type manager exists.
     */
    public void saveOrderTypeData(String cityId, String sessionId,String orderTypeAgent) {
        OrderTypeData orderTypeData = new OrderTypeData();
        orderTypeData.setCity_id(cityId);
        orderTypeData.setSession_id(sessionId);
        orderTypeData.setShipping_agent(orderTypeAgent);
        if(OrderTypeDataManager.Companion.getInstance() != null) {
            OrderTypeDataManager.Companion.getInstance().saveOrderTypeAgentData(orderTypeData);
        }
    }

    /**
     * Snapshots the cart, minus pending items, as an event_login_sync event; processSyncSL clears
     * the queue first so the login sync runs on its own.
     */
    public void startLoginSyncService() {
        mBus.removeStickyEvent(LoginSyncSuccessEvent.class); // an earlier login's sync says nothing of this one
        List<ShoppingBagItem> itemInGlobalCart = getInstance().getPostDataForSync();
        processSyncSL(new SyncEventModel(itemInGlobalCart, "event_login_sync"));
    }

    /**
     * Only a successful response is read. A created bag posts BagCreatedEvent, and a non-empty
     * merge value is stored and posted as a NameHolder. Both are posted on the main thread, so the
     * merge setters also run there.
     */
    private void handleSyncResponse(KsaShoppingBagSyncBaseResponse response) {
        if (response != null && response.isSuccessful()) {
            if (response.isBagCreated()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("shopping Bag created");
                        mBus.post(new BagCreatedEvent());
                    }
                });
            }

            final String secondLevelMigrationResult = response.getMergevalue();
            if (!TextUtils.isEmpty(secondLevelMigrationResult)) {
                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setMergeMessage(secondLevelMigrationResult);
                            setShowSLMergeResult(true);
                            mBus.post(new NameHolder(mergeMessage));
                        }
                    });
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Set by getShoppingBagResponseType and read by postSyncResult to choose the refresh type and
     * CallResult code.
     */
    enum SyncShoppingBagResponseTypes {
        NOTHING,
        STOCK_CHECK_FAILED,
        CP_NOT_SUPPORTED
    }


}
