/*
 * Keeps the local cart and the server-side shopping bag in step by queueing SyncEventModel events
 * in a PersistentQueue and draining that queue on one background worker at a time. Entry points
 * such as processSyncSL, startLoginSyncService and startWLSyncService push events and call
 * startProcessingIfRequired. The worker peeks the head, and processEvent routes it to login sync,
 * to guest or session sync, or to an add, remove or update request. Each handler pops the queue
 * only when it reports completion, and the worker stops at the first event that does not complete.
 * Server results flow back through updateShoppingList, mergeShoppingList or applyCollectedItems,
 * which carry over local quantities and collected flags, count stock problems and price changes,
 * and hand the new list to ShoppingCartManager. The sync flags, mergeResult and pendingItems are
 * shared between the worker and main-looper runnables, and init must run before getInstance.
 */
package com.selravik.shared.shopping.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import events.NameHolder;
import events.SyncCompleteEvent;
import events.TypeInfo;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemAvailability;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommPrice;
import com.selravik.base.products.model.RetailItemCommPriceList;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailability;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.network.Foreground;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ItemStatus;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.ShoppingBagItemList;
import com.selravik.shared.cart.model.ShoppingBagSection;
import com.selravik.shared.cart.model.ShoppingBags;
import com.selravik.shared.cart.model.ShoppingList;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.BaseEventBusComponent;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.user.event.LoginSyncSuccessEvent;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.SSLHandshakeException;

import events.session.BagCreatedEvent;
import events.session.SessionExpiredEvent;
import events.session.SyncDoneEvent;
import events.session.SyncStartEvent;

import logging.Logger;
import request.ApiRequestFactory;

/**
 * A service that runs in background and managing all calls to shopping bags api.
 */

public final class ShoppingCartService extends BaseEventBusComponent {

    /**
     * The single process-wide instance; init creates it, and getInstance throws
     * IllegalStateException until that has happened.
     */
    private static ShoppingCartService instance;

    /**
     * Merge value taken from the last successful bag response and posted to subscribers inside a
     * NameHolder; reset and setShowSLMergeResult(false) put it back to "".
     */
    private String mergeResult = "";
    /**
     * True while a guest or session sync runs; postSyncDoneEvent, reset, a finished stock check
     * and the end of processGuestSync clear it, and isSyncInProcess and isSLSyncInProcess read it.
     */
    private boolean syncInProgress;
    /**
     * Set by beginLoginSync. processLoginSync applies the server bag only while this is still
     * true, so a reset from another path during the network call leaves the response unapplied and
     * the event unpopped.
     */
    private boolean loginSyncInProgress;
    /**
     * Whether the merge result should be shown; handleBagResponse sets it on the main thread after
     * storing a non-empty merge value.
     */
    private boolean showMergeResult;

    /**
     * High-priority executor that runs the queue-draining worker and getShoppingBagById requests,
     * keeping network work off the caller's thread.
     */
    private final ExecutorService executor;
    /**
     * Queue of pending sync events, stored under the name "sync_cart_service". Handlers peek the
     * head and pop it only after handling it, so an event that fails stays queued for the next
     * worker run.
     */
    private final PersistentQueue syncQueue;

    /**
     * Tells handleSessionExpired whether the app is visible, so it can fire SessionExpiredEvent at
     * once or defer it until the app returns.
     */
    private final Foreground foreground;
    /**
     * Email saved for a session expiry that was detected while the app was in the background; it
     * is posted with the deferred event.
     */
    private String sessionEmail;
    /**
     * Set instead of posting SessionExpiredEvent while in the background; the foreground listener
     * clears it and posts the event.
     */
    private boolean sessionExpiredPending;
    /**
     * Local items captured after a failed login sync. buildLocalItems leaves out any item that
     * List.contains finds here, so matching depends on ShoppingBagItem.equals. updateShoppingList
     * removes the items the server returns and queues the rest as an update.
     */
    private List<ShoppingBagItem> pendingItems = new ArrayList<>();

    /**
     * Bound to the main looper, so the runnables posted through it, and the bus events they post,
     * run on the UI thread whatever thread calls them.
     */
    private final Handler mainHandler;

    /**
     * Current queue worker, or null. It is read and written only under the instance lock, both in
     * startProcessingIfRequired and in the worker's cleanup.
     */
    private Future<Boolean> processingFuture;

    /**
     * Runs only from init, with the application context. It loads the queue right away and
     * registers a foreground listener that delivers any session expiry held back while the app was
     * hidden.
     */
    private ShoppingCartService(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = AppExecutors.highPrio();
        syncQueue = new PersistentQueue(context, "sync_cart_service");

        // Loads the saved events on the constructing thread, so pushes made before the first
        // worker run add to the stored contents.
        ensureQueueLoaded();

        foreground = Foreground.getInstance();
        foreground.addListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                Logger.d("onBecameForeground");
                // Clearing the flag before posting means a pending expiry is delivered once, even
                // if the app comes to the foreground again.
                if (sessionExpiredPending) {
                    sessionExpiredPending = false;
                    // Post the pending session-expired event shortly after returning to the foreground
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("SessionExpiredEvent fired");
                            // Uses the email stored by handleSessionExpired, which is "" when the
                            // user had none.
                            mBus.post(new SessionExpiredEvent(sessionEmail));
                        }
                    }, 100L);
                }
            }

            @Override
            public void onBecameBackground() {
                Logger.d("onBecameBackground");
            }
        });
    }

    /**
     * Get quantity of an item
     *
     * @param itemNo Item number to find
     * @return Quantity of Item found, if item is not found 0 will be returned
     */
    private int findItemQuantity(String itemNo, Collection<RetailItemCommunication> retailItemComms) {
        // The first case-insensitive item-number match wins. The quantity string is parsed as a
        // float and cast, so the value is truncated: "2.9" gives 2. A non-numeric string makes
        // Float.parseFloat throw NumberFormatException. With no match the result is 0, which
        // callers read as "not in the cart".
        for (RetailItemCommunication item : retailItemComms) {
            if (item.getItemNo().equalsIgnoreCase(itemNo)) {
                return (int) Float.parseFloat(item.getQuantity().getQuantity());
            }
        }
        return 0;
    }


    /**
     * This method will return ShoppingBagItem list from local Product list
     *
     * @param calledFrom Boolean flag
     */
    private List<ShoppingBagItem> buildLocalItems(boolean calledFrom) {
        // Turns the cart's product list into ShoppingBagItem request entries. A null or empty list
        // gives an empty result, never null. The calledFrom flag is not read.
        Collection<RetailItemCommunication> retailItemComms = ShoppingCartManager.getInstance().getProductList();
        ArrayList<ShoppingBagItem> items = new ArrayList<>();
        if (retailItemComms != null && !retailItemComms.isEmpty()) {
            for (RetailItemCommunication item : retailItemComms) {
                Quantity quantity = item.getQuantity();
                // A product with no Quantity object is sent with quantity "1".
                String qty = "1";
                if (quantity != null) {
                    qty = quantity.getQuantity();
                }
                ShoppingBagItem ele = new ShoppingBagItem(item.getItemNo(), qty, item.getItemType(),
                        item.getItemUnitCode(), item.getPrice() + "", item.getStoreNo());
                // Items already waiting in pendingItems are left out, so they are not sent a
                // second time.
                if (!pendingItems.contains(ele)) {
                    items.add(ele);
                }
            }
        }
        return items;
    }

    /**
     * Find quantity of an item
     *
     * @param itemNo Item Number to be find
     * @return Quantity object of item found, if item is not found null will be returned
     */
    private Quantity findItemQuantityObject(String itemNo, Collection<RetailItemCommunication> retailItemComms) {
        // Returns the matching item's Quantity object, or null when the item number is not in the
        // cart. applyCollectedItems uses null to drop server items the user no longer has.
        for (RetailItemCommunication item : retailItemComms) {
            if (item.getItemNo().equalsIgnoreCase(itemNo)) {
                return item.getQuantity();
            }
        }
        return null;
    }

    /**
     * Fetch shopping bags data from server
     *
     * @param user        Current logged in user
     * @param shoppingBagId ShoppingBag Id of user
     * @return shopping bags
     * @throws Exception Exception
     */
    private ShoppingBags fetchShoppingBags(User user, String shoppingBagId) throws Exception {
        // Builds a lookup request with no item section: only the user's email, the bag id and the
        // session key go out. The call is synchronous, and exceptions reach getShoppingBagById.
        ShoppingList shoppingList = new ShoppingList(user.getEmailID(), shoppingBagId, null);

        TortalioRequest request = ApiRequestFactory.getAWSShoppingBagRequest(shoppingList, user.getSessionKey());
        NetworkCaller<ShoppingBags> caller = new NetworkCaller<>(ShoppingBags.class);
        return caller.execute(request);
    }

    /**
     * check if the provided child item is being collected.
     *
     * @param itemNo             item_no of child item
     * @param parentItemRetailItemComm parent item
     * @return true is child item is collected
     */
    private boolean isChildCollected(String itemNo, RetailItemCommunication parentItemRetailItemComm) {

        // Null parents and missing child lists count as "not collected". Otherwise the first child
        // whose item number matches, ignoring case, supplies the flag, and an unmatched child also
        // gives false.
        if (parentItemRetailItemComm != null && parentItemRetailItemComm.getRetailItemCommChildList() != null
                && parentItemRetailItemComm.getRetailItemCommChildList().getRetailItemCommChild() != null) {
            for (RetailItemCommChild child : parentItemRetailItemComm.getRetailItemCommChildList().getRetailItemCommChild()) {
                if (child.getItemNo().equalsIgnoreCase(itemNo)) {
                    return child.isCollected();
                }
            }
        }

        return false;
    }

    /**
     * Check if an item is collected
     *
     * @param itemNo  Item number to find
     * @param retailItemComms All items
     */
    private boolean isItemCollected(String itemNo, Collection<RetailItemCommunication> retailItemComms) {
        // Returns the collected flag of the first item that matches, ignoring case; false when
        // nothing matches.
        for (RetailItemCommunication item : retailItemComms) {
            if (item.getItemNo().equalsIgnoreCase(itemNo)) {
                return item.isCollected();
            }
        }
        return false;
    }


    /**
     * True when no entry in the list shares the item number, ignoring case. mergeShoppingList uses
     * it to find local items the server bag does not have.
     */
    private boolean isNewItem(RetailItemCommunication retailItemCommunication,
                              List<RetailItemCommunication> retailItemCommunications) {
        for (RetailItemCommunication item : retailItemCommunications) {
            if (retailItemCommunication.getItemNo().equalsIgnoreCase(item.getItemNo())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks is any price change will take place in update cart by calculating old prices with
     * new one
     *
     * @param currentItem Old RetailItemCommunication item
     * @param newItem     Newly synced RetailItemCommunication item
     */
    private boolean detectPriceChange(RetailItemCommunication currentItem,
                                      RetailItemCommunication newItem) {
        // Compares the old local price list with the synced one position by position. Any missing
        // list means "no change". A size difference counts as a change but records no item status.
        // Otherwise the first differing index decides. For example, old [10, 5] and new [8, 5]
        // differ at index 0, so a status is recorded and true is returned. Equal lists give false.
        RetailItemCommPriceList personalPriceList = currentItem.getRetailItemCommPriceList();
        RetailItemCommPriceList onlinePriceList = newItem.getRetailItemCommPriceList();
        if (personalPriceList != null && onlinePriceList != null) {
            List<RetailItemCommPrice> personalPrices = personalPriceList.getRetailItemCommPrice();
            List<RetailItemCommPrice> onlinePrices = onlinePriceList.getRetailItemCommPrice();
            if (personalPrices != null && onlinePrices != null) {
                if (personalPrices.size() != onlinePrices.size()) {
                    return true;
                }
                for (int i = 0, size = personalPrices.size(); i < size; i++) {
                    if (personalPrices.get(i).getPrice() > onlinePrices.get(i).getPrice()) {
                        // New price is lower
                        ItemStatus itemStatus = new ItemStatus(newItem.getProductName(), newItem.getItemNo(),
                                500, 444);
                        InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        return true;
                    }
                    if (personalPrices.get(i).getPrice() < onlinePrices.get(i).getPrice()) {
                        // New price is higher
                        ItemStatus itemStatus = new ItemStatus(newItem.getProductName(), newItem.getItemNo(),
                                400, 444);
                        InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void ensureQueueLoaded() {
        // Safe to call again. The worker calls it at the start of each run in case the
        // constructor's load has not taken effect.
        if (!syncQueue.isLoaded()) {
            syncQueue.load();
        }
    }

    /**
     * Ignores null and unsuccessful responses. It does no bus posting itself; both events go
     * through mainHandler to the UI thread.
     */
    private void handleBagResponse(final ShoppingBags response) {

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

            // mergeResult is only stored when the runnable runs, so getmSLMergeResult may still
            // return the old value right after this call.
            if (!TextUtils.isEmpty(response.getMergevalue())) {
                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setMergeResult(response.getMergevalue());
                            setShowSLMergeResult(true);
                            mBus.post(new NameHolder(mergeResult));
                        }
                    });

                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Called after a failed login sync. The user is checked when the runnable runs on the main
     * thread, so a logout in between suppresses the TypeInfo event.
     */
    private void postLoginEvent() {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    User user = UserService.getInstance().getUser();
                    if (user != null && user.isLoggedIn()) {
                        mBus.post(new TypeInfo());
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Posts SyncStartEvent on the main thread; beginLoginSync calls it after setting
     * loginSyncInProgress.
     */
    private void postSyncStartEvent() {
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
     * Resets the sync flags, reads the email before any logout, and logs out (forwarding al) only
     * when auto-login is not supported. UserService must return a non-null user here. The event
     * itself is decided on the main thread: posted now if the app is in the foreground, otherwise
     * stored for the foreground listener.
     */
    private void handleSessionExpired(boolean al) {
        reset();
        final String email = UserService.getInstance().getUser().getEmailID();

        if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
            try {
                UserService.getInstance().logout(al);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String backendEmail = email;
                // A missing email is sent as "" so SessionExpiredEvent always gets a non-null
                // string.
                if (backendEmail == null || backendEmail.isEmpty()) {
                    backendEmail = "";
                }
                if (foreground.isForeground()) {
                    Logger.d("SessionExpiredEvent fired");
                    mBus.post(new SessionExpiredEvent(backendEmail));
                } else {
                    sessionEmail = backendEmail;
                    sessionExpiredPending = true;
                }
            }
        });
    }

    /**
     * Clears both progress flags on the calling worker thread right away, then posts SyncDoneEvent
     * on the main thread; complete is whether the queue was empty when the worker finished.
     */
    private void postSyncDoneEvent(final boolean complete) {
        syncInProgress = false;
        loginSyncInProgress = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mBus.post(new SyncDoneEvent(complete));
            }
        });
    }

    /**
     * Posted when stock lookups fail too often or when the session check returns a code other than
     * 0 or 1.
     */
    private void postSyncCompleteEvent() {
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

    private boolean processEvent(PersistentQueue queue) {
        // Peeks the head without removing it; the chosen handler decides whether to pop. The
        // caller's loop makes sure the queue is not empty.
        SyncEventModel next = queue.peak();

        String event = next.getEvent();
        // Names are matched ignoring case. "event_sync" and "event_autologin" both run guest or
        // session sync, and every other name, including add, remove and update, goes to
        // processCartEvent.
        if (event.equalsIgnoreCase("event_login_sync")) {
            return processLoginSync(next, queue);
        } else if (event.equalsIgnoreCase("event_sync")) {
            return processGuestSync(queue);
        } else if (event.equalsIgnoreCase("event_autologin")) {
            return processGuestSync(queue);
        } else {
            return processCartEvent(next, queue);
        }
    }

    /**
     * Sends the whole local cart to the server and, on success, replaces the cart with the server
     * bag. It returns whether the event finished, which the worker uses to decide whether to carry
     * on.
     */
    private boolean processLoginSync(SyncEventModel syncModel, PersistentQueue queue) {
        boolean completed = false;
        ShoppingBags response = null;
        try {
            // Clearing the queue first makes the login sync replace any queued add, remove or
            // update events. The event itself survives only in syncModel and is pushed back below
            // if the call fails.
            queue.reset();

            beginLoginSync();

            User currentUser = UserService.getInstance().getUser();
            String storeId = AppConfigManager.getInstance().getFavStoreId();
            // syncShoppingList sends a fresh build of the local items, not the item list stored in
            // syncModel.
            response = syncShoppingList(syncModel, currentUser, storeId);

            // The response is applied only if it is marked successful and no reset cleared the
            // login flag during the call. A null user is treated like a logged-in one here.
            if (response != null && response.isSuccessful() && loginSyncInProgress) {
                if (currentUser == null || currentUser.isLoggedIn()) {
                    String bagId = response.getBagId();
                    // A successful response without a bag id leaves completed false, so the event
                    // is not popped.
                    if (bagId != null) {
                        List<ShoppingBagItem> items = response.getShoppingBagItemList(bagId);
                        // Cleared before updateShoppingList, so isLoginSyncInProcess already
                        // reports false while the cart is rebuilt.
                        loginSyncInProgress = false;
                        updateShoppingList(items, bagId, true);
                        handleBagResponse(response);

                        // Posted directly on the worker thread, unlike the other events here,
                        // which go through mainHandler.
                        mBus.post(new LoginSyncSuccessEvent(LoginSyncSuccessEvent.ReturnFrom.WISHLIST));
                        completed = true;
                    }
                } else {
                    completed = true; // user is logged out during from sync
                    queue.reset();
                }
            } else if (response != null && (response.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND
                    || response.getErrorCode() == HttpURLConnection.HTTP_FORBIDDEN
                    || response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND)
                    || response.isStatusCode(HttpURLConnection.HTTP_FORBIDDEN))) {
                // 404 or 403, read from either the error code or the status code, ends this login
                // sync and empties the queue.
                completed = true;
                queue.reset();
            } else {
                completed = false;
            }
        } catch (Exception e) {
            Logger.e(e);
            completed = false;
        }

        // Runs on every exit path, so a login sync never leaves the flag set.
        loginSyncInProgress = false;
        // A missing or unsuccessful response always overrides completed to false. The login event
        // is posted, the queue is reduced to this single event, and the local items are captured
        // in pendingItems.
        if (response == null || !response.isSuccessful()) {
            completed = false;
            // Login sync failed, so post the login event.
            postLoginEvent();

            // wishlist sync process failed. so lets push again past event in queue.
            queue.reset();
            queue.push(syncModel);
            pendingItems = buildLocalItems(true);
        }

        if (completed) {
            // Pops only on completion. On failure the re-pushed event stays, and the worker stops
            // at this first failure.
            queue.pop();
        }
        return completed;
    }

    /**
     * Handles add, remove and update events, which need a stored bag id and a logged-in user. It
     * returns whether the event finished.
     */
    private boolean processCartEvent(SyncEventModel next, PersistentQueue queue) {
        boolean completed = false;
        String event = next.getEvent();
        User currentUser = UserService.getInstance().getUser();
        // With no bag id stored, the event is routed to guest sync instead. When auto-login is not
        // supported the queue is cleared first, which drops this event as well.
        if (TextUtils.isEmpty(ShoppingCartManager.getInstance().getShoppingBagId())
                && !event.equals("event_sync")) {
            if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                queue.reset();
            }
            return processGuestSync(queue);
        }

        try {
            // UserService must return a user; a null one throws, the exception is caught, and the
            // event stays queued.
            if (currentUser.isLoggedIn()) {
                ShoppingBags response = null;
                // String switch is case-sensitive, unlike processEvent. For example "EVENT_ADD"
                // reaches here, matches no case, leaves response null and is not completed.
                switch (event) {
                    case "event_add":
                        response = sendAddItems(next, currentUser);
                        break;
                    case "event_remove":
                        response = sendDeleteItems(next, currentUser);
                        break;
                    case "event_update":
                        response = sendUpdateItems(next, currentUser);
                        break;
                }

                if (response != null) {

                    // A non-null bag reference list counts as success, whatever status the
                    // response carries.
                    if(response.getShoppingBagRefList() != null) {
                        completed = true;
                    }else if (response.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND
                            || response.getErrorCode() == HttpURLConnection.HTTP_FORBIDDEN
                            || response.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND)
                            || response.isStatusCode(HttpURLConnection.HTTP_FORBIDDEN)) {//Perform Logout refresh
                        // The event is popped. The queue is cleared when auto-login is not
                        // supported, and session expiry handling resets the flags and may log the
                        // user out.
                        completed = true;
                        if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                            queue.reset();
                        }
                        handleSessionExpired(false);
                    } else if (response.getErrorCode() == HttpURLConnection.HTTP_INTERNAL_ERROR
                            || response.isStatusCode(HttpURLConnection.HTTP_INTERNAL_ERROR)) {
                        // A 500 clears the stored bag id, so the next cart event takes the
                        // no-bag-id route to guest sync. This event stays queued.
                        completed = false;
                        clearShoppingBagId();
                    }
                } else {
                    completed = false;
                }
            } else {
                // A logged-out user's cart events are dropped together with the rest of the queue.
                completed = true;
                queue.reset();
            }

        } catch (Exception e) {
            Logger.e(e);
            completed = false;
        }


        if (completed) {
            queue.pop();
        }
        return completed;
    }

    /**
     * Refreshes cart data without a login sync. A guest's items are re-fetched and their stock
     * checked; a logged-in user's session is validated and stock refreshed. syncInProgress is held
     * for the whole call and cleared at the end on every path.
     */
    private boolean processGuestSync(PersistentQueue queue) {
        boolean completed = false;
        String storeId;

        try {
            syncInProgress = true;
            User currentUser = UserService.getInstance().getUser();
            storeId = AppConfigManager.getInstance().getFavStoreId();
            long lastSyncedTime;

            if (!currentUser.isLoggedIn()) {
                lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime();
                long delta = System.currentTimeMillis() - lastSyncedTime;
                if (Math.abs(delta) < 0L) {
                    // Synced recently, so only the stock info is refreshed
                    checkStockStatus(ShoppingCartManager.getInstance().getProductList(), storeId);
                    completed = true;
                } else {
                    // An empty local cart leaves completed false, so the event stays queued and
                    // the worker stops.
                    List<ShoppingBagItem> items = buildLocalItems(false);
                    if (items != null && !items.isEmpty()) {
                        // Guest listing call: no user or session key is sent, and the response is
                        // marked successful only when it lists at least one item.
                        ProductListing response = fetchLatestGuestListing(items);
                        if (response != null && response.isSuccessful()) {

                            if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                                queue.reset();
                            }
                            if (response.getRetailItemComm() != null && !response.getRetailItemComm().isEmpty()) {
                                // -1 means more than two stock lookups failed. The event is then
                                // left queued and only SyncCompleteEvent is posted, without
                                // touching the cart.
                                int unavailableCount = checkStockAndCount(response.getRetailItemComm(), storeId);
                                if (unavailableCount == -1) {
                                    completed = false;
                                    postSyncCompleteEvent();
                                } else {
                                    // Cleared before the cart is rewritten, so listeners reacting
                                    // to the cart update see no sync in progress.
                                    syncInProgress = false;
                                    completed = true;
                                    applyCollectedItems(response.getRetailItemComm(), false, unavailableCount);
                                }
                            }
                        }
                    }
                }
            } else {
                lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime();
                long delta = System.currentTimeMillis() - lastSyncedTime;
                if (Math.abs(delta) < 0L) {
                    completed = false;
                } else {
                    // 0 refreshes stock for the current cart, 1 runs session expiry handling, and
                    // any other value posts only SyncCompleteEvent. Each of the three outcomes
                    // pops the event.
                    int sessionStatus = UserService.getInstance().isLoginSessionValid(currentUser);

                    if (sessionStatus == 0) {
                        checkStockStatus(ShoppingCartManager.getInstance().getProductList(), storeId);
                        completed = true;
                    } else if (sessionStatus == 1) {
                        if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                            queue.reset();
                        }
                        handleSessionExpired(false);
                        completed = true;
                    } else {
                        postSyncCompleteEvent();
                        completed = true;
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is an unchecked Gson exception, so it needs its own catch to get
            // its own log message; like every catch here, it leaves the event queued.
            completed = false;
            Logger.e(e, "Get GuestShoppingBagsSync api failed due to wrong json syntax.");
        } catch (SSLHandshakeException e) {
            // SSLHandshakeException extends IOException, so its catch has to come before the
            // IOException one or Java rejects it as unreachable.
            completed = false;
            Logger.e(e, "Get GuestShoppingBagsSync api failed due to SSLHandshakeException.");
        } catch (IOException e) {
            // Only this failure is logged at debug level instead of as an error.
            completed = false;
            //IOException occured possibly due to network timeout.
            Logger.d(e, "Get GuestShoppingBagsSync api failed due to network timeout.");
        } catch (Exception e) {
            completed = false;
            Logger.e(e);
        }


        if (completed) {
            queue.pop();
        }
        // Cleared again here because some paths return without passing through checkStockStatus,
        // which also clears it.
        syncInProgress = false;
        return completed;
    }

    private ShoppingBags sendDeleteItems(SyncEventModel next, User currentUser) throws Exception {
        // Builds the request from the event's own items and the stored bag id; an event with no
        // items sends a null section. The call is synchronous, on the worker thread.
        List<ShoppingBagItem> items = next.getItems();
        ShoppingBagSection shoppingBagSection = buildShoppingBagSection(items);

        ShoppingList shoppingList = new ShoppingList(currentUser.getEmailID(), ShoppingCartManager.getInstance().getShoppingBagId(), shoppingBagSection);
        TortalioRequest request = ApiRequestFactory.getAWSDeleteItemRequest(shoppingList, currentUser.getSessionKey());

        NetworkCaller<ShoppingBags> caller = new NetworkCaller<>(ShoppingBags.class);
        return caller.execute(request);
    }

    private void checkStockStatus(Collection<RetailItemCommunication> items, String homeStoreId) {
        // For each cart item, compares the stock status from its cached availability with one
        // built from a fresh lookup for the home store, and stores the fresh data only when the
        // status differs. The flag stays true with up to two failed lookups. The third failure
        // stops the loop, and then only SyncCompleteEvent is posted instead of updating the cart.
        boolean didAllApiSucceeded = true;
        boolean isChildItemsChanged = false;
        int unavailableCount = 0;
        int backendFailedCount = 0;
        if (!items.isEmpty()) {
            for (RetailItemCommunication item : items) {
                if (item != null) {
                    // With no cached availability the old status is NONE, so any fresh status
                    // other than NONE counts as a change.
                    ProductService.STOCK_STATUS stockStatusFromCall = ProductService.STOCK_STATUS.NONE;
                    if (item.getStockAvailability() != null && item.getStockAvailability().getStockAvailability() != null
                            && !item.getStockAvailability().getStockAvailability().isEmpty()) {
                        StockAvailability stockAvailability = item.getStockAvailability().getStockAvailability().get(0);
                        RetailItemAvailability retailItemAvailability = stockAvailability.getRetailItemAvailability();
                        stockStatusFromCall = ProductService.getInstance().getStockStatus(retailItemAvailability, item);
                    }

                    StockAvailabilityResponse response = ProductService.getInstance().getProductStockInfo(homeStoreId, item);
                    if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                        StockAvailability stockAvailability = response.getStockAvailability().get(0);
                        RetailItemAvailability retailItemAvailability = stockAvailability.getRetailItemAvailability();
                        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(retailItemAvailability, item);
                        if (!stockStatus.equals(stockStatusFromCall)) {
                            item.setStockAvailability(response);
                            ShoppingCartManager.getInstance().updateProductStockInfo(item);
                            isChildItemsChanged = true;
                        }
                    } else {
                        backendFailedCount++;
                    }
                }
                // Checked before the current item's status is counted. With five items whose
                // second, fourth and fifth lookups fail, the loop stops at the fifth item and that
                // item is not counted.
                if (backendFailedCount > 2) {
                    didAllApiSucceeded = false;
                    break;
                }
                // Out-of-stock and low-stock items each raise unavailableCount and record an item
                // status. Any other status only triggers the back-in-stock check.
                ProductService.STOCK_STATUS stockStatus = getStockStatus(item);
                if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                    ItemStatus itemStatus = new ItemStatus(item.getProductName(),
                            item.getItemNo(), 300, 444);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                    unavailableCount++;
                } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                    unavailableCount++;
                    ItemStatus itemStatus = new ItemStatus(item.getProductName(), item.getItemNo(), 100,
                            444);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                } else {
                    reportStockStatus(stockStatus, item);
                }
            }
        }

        if (didAllApiSucceeded) {
            syncInProgress = false;
            // Hands the unavailable count and the changed-stock flag to the cart manager;
            // syncInProgress is cleared first.
            ShoppingCartManager.getInstance().updateCartAfterStockCheck(unavailableCount, isChildItemsChanged);
        } else {
            postSyncCompleteEvent();
        }
    }

    private void beginLoginSync() {
        // Must run before syncShoppingList so the later check on loginSyncInProgress can tell
        // whether a reset happened during the call.
        loginSyncInProgress = true;
        postSyncStartEvent();
    }

    private ShoppingBags syncShoppingList(SyncEventModel next, User
            currentUser, String storeId) throws Exception {
        // The current local cart minus pendingItems is sent; an empty cart sends a null section.
        // The event and storeId parameters are not read.
        ShoppingBagSection shoppingBagSection = buildShoppingBagSection(buildLocalItems(true));

        ShoppingList shoppingList = new ShoppingList(currentUser.getEmailID(), ShoppingCartManager.getInstance().getShoppingBagId(), shoppingBagSection);

        TortalioRequest request = ApiRequestFactory.getAWSSyncShoppingListRequest(shoppingList, currentUser.getSessionKey());
        NetworkCaller<ShoppingBags> caller = new NetworkCaller<>(ShoppingBags.class);

        ShoppingBags response = caller.execute(request);
        // Success is set here on the client side: any response carrying a bag reference list is
        // marked successful.
        if (response != null && response.getShoppingBagRefList() != null) {
            response.setSuccessful(true);
        }
        return response;
    }

    private void syncChildCollected(RetailItemCommunication childItemRetailItemCommunication,
                                    RetailItemCommunication parentItemRetailItemCommunication) {
        // Copies the collected flag onto each child of the new item from the same-numbered child
        // of the old local item; children not found there become false.
        if (childItemRetailItemCommunication != null && childItemRetailItemCommunication.getRetailItemCommChildList() != null
                && childItemRetailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() != null
                && !childItemRetailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            for (RetailItemCommChild child : childItemRetailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild()) {
                child.setCollected(isChildCollected(child.getItemNo(), parentItemRetailItemCommunication));
            }
        }
    }

    private void setChildrenCollected(RetailItemCommunication retailItemCommunication, boolean isCollected) {
        // Forces every child to the given flag; used when a quantity change means earlier
        // collecting no longer applies.
        if (retailItemCommunication != null && retailItemCommunication.getRetailItemCommChildList() != null
                && retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() != null
                && !retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            for (RetailItemCommChild child : retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild()) {
                child.setCollected(isCollected);
            }
        }
    }

    private void applyCollectedItems(Collection<RetailItemCommunication> newList, boolean localItems, int unavailableCount) {
        // Keeps only server items that are also in the local cart, taking the local quantity and
        // collected flags onto them. Local {A×2, B×1} with server {A, C} gives {A×2}; C is
        // dropped, and B counts as missing in updateCartAfterSync. The localItems flag is not
        // read.
        if (newList != null) {
            Collection<RetailItemCommunication> currentList = ShoppingCartManager.getInstance().getProductList();

            List<RetailItemCommunication> retailItemCommunications = new ArrayList<>();
            if (!newList.isEmpty()) {
                for (RetailItemCommunication retailItemCommunication : newList) {

                    if (retailItemCommunication != null) {
                        // Update quantity
                        Quantity quantity = findItemQuantityObject(retailItemCommunication.getItemNo(), currentList);
                        if (quantity != null) {
                            retailItemCommunication.setQuantity(quantity);
                            retailItemCommunications.add(retailItemCommunication);

                            // Update Collected state
                            retailItemCommunication.setCollected(isItemCollected(retailItemCommunication.getItemNo(), currentList));
                            RetailItemCommunication parentRetailItemCommunication = findItem(retailItemCommunication.getItemNo(), currentList);
                            syncChildCollected(retailItemCommunication, parentRetailItemCommunication);
                        }
                    }
                }
            }

            // Passes no merge bag id and marks this as neither a login nor a list sync, so price
            // and missing counts are reported.
            updateCartAfterSync(retailItemCommunications, currentList, unavailableCount, "", false, false);
        }
    }

    private int checkStockAndCount(Collection<RetailItemCommunication> items, String homeStoreId) {
        // Fetches stock for each item and stores every non-empty response, without comparing
        // statuses as checkStockStatus does. It returns the number of out-of-stock plus low-stock
        // items, 0 for an empty list, or -1 once a third lookup fails.
        int unavailableCount = 0;
        int backendFailedCount = 0;
        if (!items.isEmpty()) {
            for (RetailItemCommunication item : items) {
                if (item != null) {
                    StockAvailabilityResponse response = ProductService.getInstance().getProductStockInfo(homeStoreId, item);
                    if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                        item.setStockAvailability(response);
                    } else {
                        backendFailedCount++;
                    }
                }

                // -1 is the failure value processGuestSync checks for; items after this point are
                // not looked up.
                if (backendFailedCount > 2) {
                    unavailableCount = -1;
                    break;
                }

                ProductService.STOCK_STATUS stockStatus = getStockStatus(item);
                if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                    ItemStatus itemStatus = new ItemStatus(item.getProductName(),
                            item.getItemNo(), 300, 444);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                    unavailableCount++;
                } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                    unavailableCount++;
                    ItemStatus itemStatus = new ItemStatus(item.getProductName(), item.getItemNo(), 100,
                            444);
                    InAppNotificationService.getInstance().setItemStatus(itemStatus);
                } else {
                    reportStockStatus(stockStatus, item);
                }
            }
        }
        return unavailableCount;
    }

    private ShoppingBags sendUpdateItems(SyncEventModel next, User currentUser) throws Exception {
        // Same request shape as the add and delete calls, sent with the update endpoint; the
        // stored bag id must be current.
        List<ShoppingBagItem> items = next.getItems();
        ShoppingBagSection shoppingBagSection = buildShoppingBagSection(items);

        ShoppingList shoppingList = new ShoppingList(currentUser.getEmailID(), ShoppingCartManager.getInstance().getShoppingBagId(), shoppingBagSection);
        TortalioRequest request = ApiRequestFactory.getAWSUpdateItemRequest(shoppingList, currentUser.getSessionKey());

        NetworkCaller<ShoppingBags> caller = new NetworkCaller<>(ShoppingBags.class);
        return caller.execute(request);
    }

    private void updateCartAfterSync(List<RetailItemCommunication> newItems, Collection<RetailItemCommunication> currentItems,
                                     int unavailableCount
            , String successfulMergeBagId, boolean isLoginSync, boolean isWLSync) {
        // For each current item, counts a price change when a same-numbered new item exists and
        // its prices differ, and counts it as missing when none exists. Current {A, B, C} and new
        // {A, B} with A repriced gives changed 1 and missing 1.
        int changedPriceCount = 0;
        int missingItemCount = 0;
        // Detect price change
        if (currentItems != null) {
            for (RetailItemCommunication currentItem : currentItems) {
                RetailItemCommunication newItem = getEquivalentNewItem(currentItem, newItems);
                if (newItem != null) {
                    boolean priceChanged = detectPriceChange(currentItem, newItem);
                    if (priceChanged) {
                        changedPriceCount++;
                    }
                } else {
                    missingItemCount++;
                }
            }
        }

        if (newItems != null) {
            // A list sync reports no price or missing counts, although detectPriceChange has
            // already recorded its item statuses above.
            if (isWLSync) {
                changedPriceCount = 0;
                missingItemCount = 0;
            }
            // The cart manager is only updated for a non-null list and gets the current time; the
            // cache flag below is set either way.
            ShoppingCartManager.getInstance().updateCartAfterSync(newItems, System.currentTimeMillis(), unavailableCount
                    , changedPriceCount, missingItemCount, successfulMergeBagId, isLoginSync, isWLSync);
        }
        IkeaLibTempStateCache.getInstance().setProductModified(true);
    }

    private RetailItemCommunication getEquivalentNewItem(RetailItemCommunication currentItem, List<RetailItemCommunication> newList) {
        // Linear search, first match ignoring case; null means the item left the list.
        for (RetailItemCommunication item : newList) {
            if (currentItem.getItemNo().equalsIgnoreCase(item.getItemNo())) {
                return item;
            }
        }
        return null;
    }

    public static ShoppingCartService getInstance() {
        // Not synchronized; init has to have completed on some thread before this is called.
        if (instance == null) {
            throw new IllegalStateException("ShoppingCartService is not initialised, this should be done in your Application class");
        }
        return instance;
    }

    public static synchronized void init(Context ctx) {
        // Only the first call creates the service. The application context is stored so the
        // singleton does not keep an Activity alive.
        if (instance == null) {
            instance = new ShoppingCartService(ctx.getApplicationContext());
        }
    }

    private ShoppingBags sendAddItems(SyncEventModel next, User currentUser) throws Exception {
        // Request built from the event's items and the stored bag id, with the user's session key;
        // the call blocks the worker until it finishes.
        List<ShoppingBagItem> items = next.getItems();
        ShoppingBagSection shoppingBagSection = buildShoppingBagSection(items);

        ShoppingList shoppingList = new ShoppingList(currentUser.getEmailID(), ShoppingCartManager.getInstance().getShoppingBagId(), shoppingBagSection);
        TortalioRequest request = ApiRequestFactory.getAWSAddItemRequest(shoppingList, currentUser.getSessionKey());

        NetworkCaller<ShoppingBags> caller = new NetworkCaller<>(ShoppingBags.class);

        return caller.execute(request);
    }

    /**
     * Check if an item is now in stock.
     *
     * @param retailItemCommunication RetailItemCommunication to compare with
     */
    private void reportStockStatus(ProductService.STOCK_STATUS newStockStatus, RetailItemCommunication retailItemCommunication) {
        // Records a back-in-stock status only when the item is already stored and its stored
        // status was low or out of stock while the new one is in stock.
        if (ShoppingCartManager.getInstance().isExits(retailItemCommunication.getItemNo(), 555)) {
            RetailItemCommunication oldItem = ShoppingCartManager.getInstance().getProduct(retailItemCommunication.getItemNo(),
                    555);
            ProductService.STOCK_STATUS oldStockStatus = getStockStatus(oldItem);
            if (newStockStatus == ProductService.STOCK_STATUS.IN_STOCK && (oldStockStatus == ProductService.STOCK_STATUS.LOW_STOCK
                    || oldStockStatus == ProductService.STOCK_STATUS.NOT_STOCK)) {
                ItemStatus itemStatus = new ItemStatus(retailItemCommunication.getProductName(), retailItemCommunication.getItemNo(),
                        200, 555);
                // Product in stock now
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
            }
        }
    }

    private ShoppingBagSection buildShoppingBagSection(List<ShoppingBagItem> items) {

        // Null or empty input gives null, so the request carries no item section.
        if (items == null || items.isEmpty()) {
            return null;
        }
        ShoppingBagSection shoppingBagSection = new ShoppingBagSection();
        ShoppingBagItemList shoppingBagItemList = new ShoppingBagItemList();
        shoppingBagSection.setShoppingBagItemList(shoppingBagItemList);
        shoppingBagItemList.setShoppingBagItem(new ArrayList<ShoppingBagItem>());
        shoppingBagItemList.setShoppingBagItem(items);
        return shoppingBagSection;
    }

    private ProductListing fetchLatestGuestListing(List<ShoppingBagItem> items) throws Exception {

        // No user or session key goes out: the request holds only the item section.
        ShoppingBagSection shoppingBagSection = buildShoppingBagSection(items);
        ShoppingList shoppingList = new ShoppingList(shoppingBagSection);

        TortalioRequest request = ApiRequestFactory.getAWSLatestGuestShoppingListRequest(shoppingList);
        NetworkCaller<ProductListing> caller = new NetworkCaller<>(ProductListing.class);

        ProductListing response = caller.execute(request);

        // Marked successful only when the listing has items, so an empty listing counts as a
        // failure for processGuestSync.
        if (response != null && response.getRetailItemComm() != null && !response.getRetailItemComm().isEmpty()) {
            response.setSuccessful(true);
        }
        return response;
    }

    private RetailItemCommunication findItem(String itemNo, Collection<RetailItemCommunication> retailItemComms) {
        // Returns the first matching local item, or null; used as the source of children's
        // collected flags.
        for (RetailItemCommunication item : retailItemComms) {
            if (item.getItemNo().equalsIgnoreCase(itemNo)) {
                return item;
            }
        }

        return null;
    }

    /*----------------------------------------------------------------- Public methods -------------------------------------------------------*/

    public boolean isSyncCompleted() {
        // More than one queued event always means not done. A single event blocks completion only
        // if it is an add, remove or update (matched case-sensitively); [event_sync] alone gives
        // true and [event_add] gives false. An empty queue is done.
        if (syncQueue.size() > 1) {
            return false;
        } else if (syncQueue.size() == 1) {
            SyncEventModel event = syncQueue.peak();
            return event == null || !(event.getEvent().equals("event_add")
                    || event.getEvent().equals("event_remove")
                    || event.getEvent().equals("event_update"));
        }

        return true;
    }

    public void mergeShoppingList(List<ShoppingBagItem> items, String mergedBagId) {
        // Combines the server bag with the local cart by adding quantities. Items in both get the
        // sum and are queued as an update; server-only items keep the server quantity; local-only
        // items are appended and queued as an add. A null list does nothing.
        if (items != null) {
            Collection<RetailItemCommunication> currentItems = ShoppingCartManager.getInstance().getProductList();
            List<RetailItemCommunication> mergedRetailItemCommunicationList = new ArrayList<>();

            int unavailableItemCount = 0;
            if (!items.isEmpty()) {
                List<ShoppingBagItem> updatedItems = new ArrayList<>(); // Only items which need update in server
                for (ShoppingBagItem item : items) {
                    RetailItemCommunication newItem = item.getRetailItemCommunications();
                    if (newItem != null) {
                        int currentQty = findItemQuantity(newItem.getItemNo(), currentItems);
                        // The server quantity is parsed as a float and the sum truncated: local 2
                        // plus server "3" gives 5, and local 2 plus "0.5" gives 2.
                        int newQty = (int) (currentQty + Float.parseFloat(item.getItemQty()));

                        newItem.setQuantity(new Quantity(newItem.getItemUnitCode(), String.valueOf(newQty)));

                        // Only items already in the cart need an update call, since the server bag
                        // already holds its own items.
                        if (currentQty > 0) {
                            updatedItems.add(new ShoppingBagItem(newItem.getItemNo(), String.valueOf(newQty),
                                    newItem.getItemType(), newItem.getItemUnitCode(), newItem.getPrice() + "", newItem.getStoreNo()));
                        }
                        mergedRetailItemCommunicationList.add(newItem);

                        // Check for availability
                        ProductService.STOCK_STATUS stockStatus = getStockStatus(newItem);

                        if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                            ItemStatus itemStatus = new ItemStatus(newItem.getProductName(),
                                    newItem.getItemNo(), 300, 444);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                            unavailableItemCount++;
                        } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                            unavailableItemCount++;
                            ItemStatus itemStatus = new ItemStatus(newItem.getProductName(), newItem.getItemNo(),
                                    100, 444);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        } else {
                            reportStockStatus(stockStatus, newItem);
                        }

                        // Synchronize collected state
                        if (currentQty == 0 || newQty != currentQty) {
                            newItem.setCollected(false);
                            setChildrenCollected(newItem, false);
                        } else {
                            newItem.setCollected(isItemCollected(newItem.getItemNo(), currentItems));
                            RetailItemCommunication parentRetailItemCommunication = findItem(newItem.getItemNo(), currentItems);
                            syncChildCollected(newItem, parentRetailItemCommunication);
                        }
                    }
                }

                if (!updatedItems.isEmpty()) {
                    SyncEventModel updateEvent = new SyncEventModel(updatedItems, "event_update");
                    // Pushing starts the worker if none is running; this update event is queued
                    // before the add event built below.
                    processSyncSL(updateEvent);
                }
            }

            List<ShoppingBagItem> addItemList = new ArrayList<>(); // Only items which need to be added to server
            // We need to check if we are adding some new item to cart
            for (RetailItemCommunication retailItemCommunications : currentItems) {
                if (isNewItem(retailItemCommunications, mergedRetailItemCommunicationList)) {
                    mergedRetailItemCommunicationList.add(retailItemCommunications);
                    // Local-only items keep their local quantity, or "1" when they have none.
                    addItemList.add(new ShoppingBagItem(retailItemCommunications.getItemNo(),
                            retailItemCommunications.getQuantity() != null
                                    ? retailItemCommunications.getQuantity().getQuantity() : "1",
                            retailItemCommunications.getItemType(), retailItemCommunications.getItemUnitCode(),
                            String.valueOf(retailItemCommunications.getPrice()), retailItemCommunications.getStoreNo()));
                }
            }

            if (!addItemList.isEmpty()) {
                SyncEventModel addEvent = new SyncEventModel(addItemList, "event_add");
                processSyncSL(addEvent);
            }

            // Marked as a login sync with the merged bag id, so the manager gets the price and
            // missing counts from the merge.
            updateCartAfterSync(mergedRetailItemCommunicationList, currentItems, unavailableItemCount, mergedBagId, true, false);
        }
    }

    public void processSyncSL(SyncEventModel model) {
        // "event_clear" (case-sensitive) empties the queue instead of being queued; every other
        // event is pushed and a worker started if needed. A null model is only logged.
        if (syncQueue != null && model != null) {
            if (model.getEvent().equals("event_clear")) {
                syncQueue.reset();
            } else {
                syncQueue.push(model);
                startProcessingIfRequired();
            }
        }
        Logger.d("sync service request for event processing. with data %s", model);
    }

    public void reset() {
        // Clears only the flags and the merge result; queued events and pendingItems are kept.
        syncInProgress = false;
        loginSyncInProgress = false;
        showMergeResult = false;
        mergeResult = "";
    }

    public void setShowSLMergeResult(boolean showMergeResult) {
        // Turning the flag off also discards the stored merge value.
        this.showMergeResult = showMergeResult;
        if (!showMergeResult) {
            mergeResult = "";
        }
    }

    public void startLoginSyncService() {
        // The items stored in the event are a snapshot; processLoginSync sends a fresh build of
        // the local items.
        final ShoppingCartService service = getInstance();
        final List<ShoppingBagItem> items = service.buildLocalItems(false);
        final SyncEventModel model = new SyncEventModel(items, "event_login_sync");
        processSyncSL(model);
    }

    public synchronized void startProcessingIfRequired() {
        // At most one worker runs: a new one is submitted only when none exists or the last has
        // finished. The method is synchronized with the worker's cleanup.
        Logger.d("Lets start the sync service background thread ");

        if (processingFuture == null || processingFuture.isDone()) {
            processingFuture = executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    ensureQueueLoaded();
                    Logger.d("pending event in event queue are %s", syncQueue.size());
                    int count = 0;
                    // count becomes 1 at the first event that does not complete, so the worker
                    // stops there. A failed event waits for the next processSyncSL or start call.
                    while (!syncQueue.isEmpty() && count <= 0) {
                        boolean completed = processEvent(syncQueue);
                        if (!completed) {
                            count++;
                        }

                        try {
                            // A 100 ms pause between events; an interrupt is only logged.
                            Thread.sleep(100);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                    synchronized (ShoppingCartService.this) {
                        // Cleared under the lock so a concurrent startProcessingIfRequired can
                        // submit a new worker.
                        processingFuture = null;
                    }
                    // An event pushed while this worker was finishing is picked up by a new worker.
                    if (count <= 0 && !syncQueue.isEmpty()) {
                        startProcessingIfRequired();
                    }
                    // Also clears both progress flags. A failed run leaves events queued and
                    // reports false.
                    postSyncDoneEvent(syncQueue.isEmpty());
                    return true;
                }
            });
        }
    }

    public void startWLSyncService() {
        // Pushes an "event_sync" event, which runs processGuestSync; that handler builds its own
        // item list and does not read the items stored here.
        final ShoppingCartService service = getInstance();
        final List<ShoppingBagItem> items = service.buildLocalItems(false);

        final SyncEventModel model = new SyncEventModel(items, "event_sync");
        processSyncSL(model);
    }

    public void updateShoppingList(List<ShoppingBagItem> newItems, String mergedBagId, boolean isMerge) {
        // Replaces the cart with the server's items, taking quantities from the server.
        // Out-of-stock and low-stock items are counted, and collected flags are kept only where
        // the quantity is unchanged. A null list empties the cart.
        if (newItems != null) {
            Collection<RetailItemCommunication> currentItems = ShoppingCartManager.getInstance().getProductList();
            List<RetailItemCommunication> updatedRetailItemCommunicationList = new ArrayList<>();

            int unavailableItemCount = 0;
            if (!newItems.isEmpty()) {
                for (ShoppingBagItem newItem : newItems) {
                    // Items the server returned no longer need to be sent from pendingItems.
                    pendingItems.remove(newItem);
                    RetailItemCommunication item = newItem.getRetailItemCommunications();

                    // Server items without product data are left out of the new cart and count as
                    // missing for any matching local item.
                    if (item != null) {
                        item.setQuantity(new Quantity(item.getItemUnitCode(), newItem.getItemQty()));
                        updatedRetailItemCommunicationList.add(item);

                        // Update collected state
                        item.setCollected(isItemCollected(item.getItemNo(), currentItems));

                        // Check for availability
                        ProductService.STOCK_STATUS stockStatus = getStockStatus(item);
                        if (stockStatus.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                            ItemStatus itemStatus = new ItemStatus(item.getProductName(),
                                    item.getItemNo(), 300, 444);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                            unavailableItemCount++;
                        } else if (stockStatus.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                            unavailableItemCount++;
                            ItemStatus itemStatus = new ItemStatus(item.getProductName(),
                                    item.getItemNo(), 100, 444);
                            InAppNotificationService.getInstance().setItemStatus(itemStatus);
                        } else {
                            reportStockStatus(stockStatus, item);
                        }

                        // Synchronize collected state
                        int currentQty = findItemQuantity(item.getItemNo(), currentItems);
                        // Truncated like the local quantity: "3.0" gives 3, and if the local
                        // quantity is also 3 the collected flags are copied over.
                        int newQty = (int) Float.parseFloat(newItem.getItemQty());

                        if (currentQty == 0 || newQty != currentQty) {
                            item.setCollected(false);
                            setChildrenCollected(item, false);
                        } else {
                            item.setCollected(isItemCollected(item.getItemNo(), currentItems));
                            RetailItemCommunication parentItem = findItem(item.getItemNo(), currentItems);
                            syncChildCollected(item, parentItem);
                        }
                    }
                }

                // Local items the server did not return are queued as an update, and the pending
                // list is then emptied.
                if (!pendingItems.isEmpty()) {
                    SyncEventModel model = new SyncEventModel(pendingItems, "event_update");
                    processSyncSL(model);
                    pendingItems.clear();
                }

            }
            updateCartAfterSync(updatedRetailItemCommunicationList, currentItems, unavailableItemCount, mergedBagId, true, isMerge);
        } else {
            // empty shopping bag, lets update cart as empty.
            updateCartAfterSync(new ArrayList<RetailItemCommunication>(), ShoppingCartManager.getInstance().getProductList(), 0
                    , mergedBagId, true, isMerge);
        }
        try {
            // Waits 100 ms on the calling thread before the KsaCartService.checkForSameItem call;
            // an interrupt is only logged.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Logger.e(e);
        }
        KsaCartService.checkForSameItem();
    }

    public void updateStockInfo(RetailItemCommunication item, String homeStoreId) {
        // Blocking ProductService lookup on the caller's thread; the item is changed only when the
        // response holds stock entries, and a null item is ignored.
        if (item != null) {
            // Update stock Info
            StockAvailabilityResponse response = ProductService.getInstance().getProductStockInfo(homeStoreId, item);
            if (response != null && response.getStockAvailability() != null && !response.getStockAvailability().isEmpty()) {
                item.setStockAvailability(response);
            }
        }
    }

    private ProductService.STOCK_STATUS getStockStatus(RetailItemCommunication retailItemCommunication) {
        // Reads the status from the item's stored availability, with no lookup.
        return ProductService.getInstance().getStockStatus(retailItemCommunication);
    }

    private void clearShoppingBagId() {
        // An empty id makes processCartEvent send the next cart event to guest sync.
        ShoppingCartManager.getInstance().setShoppingBagId("");
    }

    private void setMergeResult(String result) {
        // Called from the main-thread runnable in handleBagResponse.
        this.mergeResult = result;
    }

    public void getShoppingBagById(final ServiceCallback<ShoppingBags> callback, final User user, final String shoppingBagId) {
        // Runs on the executor, so the callback is also invoked on that thread, with the response
        // or with the exception.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ShoppingBags response = fetchShoppingBags(user, shoppingBagId);
                    callback.callbackDone(response, null, null);
                } catch (Exception e) {
                    callback.callbackDone(null, null, e);
                    Logger.e(e, "Shopping bag sync failed.");
                }
            }
        });
    }

    public String getmSLMergeResult() {
        // Holds "" until a merge value is stored.
        return mergeResult;
    }

    public boolean isLoginSyncInProcess() {
        // True only between beginLoginSync and the end of that login sync.
        return loginSyncInProgress;
    }

    public boolean isSLSyncInProcess() {
        // True while either kind of sync runs.
        return syncInProgress || loginSyncInProgress;
    }

    public boolean isShowSLMergeResult() {
        // Set by handleBagResponse and setShowSLMergeResult, and cleared by reset.
        return showMergeResult;
    }

    public boolean isSyncInProcess() {
        // Reflects guest or session sync only, not login sync.
        return syncInProgress;
    }
}
