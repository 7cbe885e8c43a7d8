/*
 * Loads store lists from the network or from StoreCache, cleans up store names, and picks a
 * nearest, favourite or customer-care store from them, for two response formats: StoreList and
 * NavigeraStoreApiResponse. The async methods run on one shared executor. They check StoreCache
 * first and fetch through getStores or getNavigeraStores only when the cache has no list. They
 * then apply the saved favourite (and, for StoreList, the customer store), write the list back to
 * StoreCache and call the callback. The search methods reorder and annotate the objects they are
 * given and share one lock, so concurrent searches on the singleton run one at a time.
 */
package app.store2;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreLocation;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;
import com.selravik.shared.store.model.StoreSectionOpeningHours;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.LocaleWifiUtils;
import com.selravik.shared.util.StoreComparators;
import com.selravik.shared.util.StorePriceUtils;
import logging.Logger;
import request.ApiRequestFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public final class StoreRepository {

    /**
     * Lazily created by getInstance; all callers share this one repository.
     */
    private static StoreRepository instance;
    /**
     * Guards the three store search methods so their in-place sorting and distance writes on
     * response objects do not interleave.
     */
    private final Object lock = new Object();

    /**
     * Runs the getStoresAsync and getNavigeraStoresAsync tasks, so their callbacks are invoked on
     * this executor's threads rather than the caller's.
     */
    private final ExecutorService executor;

    private StoreRepository() {
        this.executor = AppExecutors.stdPrio();
    }

    /**
     * Synchronized so two first callers cannot each create a repository.
     */
    public static synchronized StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    /**
     * Refreshes the cached customer store against a freshly loaded list. If one is cached, each
     * entry with the same store number replaces it via setCustomerStore, so the cache ends up
     * holding the new object. Otherwise getCustomerStore searches the list and saveCustomerStore
     * persists the result; its IOException is logged and not rethrown.
     */
    private void applyCustomerStore(StoreList storeList) {
        StoreRef customerStore = AppCacheManager.getInstance().getCustomerStore();
        if (customerStore != null) {
            int len = storeList.getStoreRefList().getStoreRef().size();
            for (int i = 0; i < len; i++) {
                StoreRef storeRef = storeList.getStoreRefList().getStoreRef().get(i);
                if (storeRef.getStoreNo().equals(customerStore.getStoreNo())) {
                    AppCacheManager.getInstance().setCustomerStore(storeRef);
                }
            }
        } else {
            try {
                StoreRef ref = getCustomerStore(storeList.getStoreRefList());
                AppCacheManager.getInstance().saveCustomerStore(ref);
            } catch (IOException e) {
                Logger.w("saving customer store error  :: %s", e.getMessage());
            }
        }
    }

    /**
     * Copies the current name of the favourite store into AppConfigManager, matching store numbers
     * case-insensitively; nothing changes when no favourite id is set or no entry matches.
     */
    private void applyFavStoreInfo(StoreList storeList) {
        String storeNo = AppConfigManager.getInstance().getFavStoreId();
        if (!TextUtils.isEmpty(storeNo)) {
            int len = storeList.getStoreRefList().getStoreRef().size();
            for (int i = 0; i < len; i++) {
                StoreRef storeRef = storeList.getStoreRefList().getStoreRef().get(i);
                if (storeNo.equalsIgnoreCase(storeRef.getStoreNo())) {
                    AppConfigManager.getInstance().setFavStoreInfo(storeRef.getStoreName(), storeRef.getStoreNo());
                }
            }
        }
    }

    /**
     * Same as applyFavStoreInfo for the NavigeraStoreApiResponse format, taking the name from
     * getDisplayName.
     */
    private void applyNavigeraFavStoreInfo(NavigeraStoreApiResponse response) {
        String storeNo = AppConfigManager.getInstance().getFavStoreId();
        if (!TextUtils.isEmpty(storeNo)) {
            int len = response.getStores().size();
            for (int i = 0; i < len; i++) {
                Store storeRef = response.getStores().get(i);
                if (storeNo.equalsIgnoreCase(storeRef.getStoreNo())) {
                    AppConfigManager.getInstance().setFavStoreInfo(storeRef.getDisplayName(), storeRef.getStoreNo());
                }
            }
        }
    }

    /**
     * search customer care center
     */
    public StoreRef getCustomerStore(StoreRefList rstore) {
        // Returns null for a null or empty list, or when no store has an opening-hours section
        // named "Customer care center", compared ignoring case.
        StoreRef custStore = null;
        if (rstore == null || rstore.getStoreRef() == null || rstore.getStoreRef().isEmpty()) {
            return custStore;
        }
        synchronized (lock) {
            List<StoreRef> stores = new ArrayList<>(rstore.getStoreRef());
            for (int i = 0; i < stores.size(); i++) {
                // The chained null checks skip stores whose opening-hours data is incomplete
                // instead of throwing.
                if (stores.get(i).getStoreInformation() != null && stores.get(i).getStoreInformation().getStore() != null &&
                        stores.get(i).getStoreInformation().getStore().getStoreOpeningHours() != null &&
                        stores.get(i).getStoreInformation().getStore().getStoreOpeningHours().getStoreSectionOpeningHoursList() != null &&
                        stores.get(i).getStoreInformation().getStore().getStoreOpeningHours().getStoreSectionOpeningHoursList().getStoreSectionOpeningHours() != null) {

                    List<StoreSectionOpeningHours> hlist = stores.get(i).getStoreInformation().getStore().getStoreOpeningHours().getStoreSectionOpeningHoursList().getStoreSectionOpeningHours();
                    // There is no break, so when several stores have that section, the last one in
                    // list order is returned.
                    for (int j = 0; j < hlist.size(); j++) {
                        if (hlist.get(j).getStoreSectionName().equalsIgnoreCase("Customer care center")) {
                            custStore = stores.get(i);
                        }
                    }
                }
            }
        }
        return custStore;
    }

    /**
     * search nearest store in StoreRefList
     */
    public StoreRef getNearestStore(StoreRefList rstore, Location currentLocs, boolean cbFavorite) {
        // Returns null only for a null or empty list; otherwise it returns a store, because the
        // fallback is the first element.
        StoreRef store = null;
        if (rstore == null || rstore.getStoreRef() == null || rstore.getStoreRef().isEmpty()) {
            return store;
        }
        synchronized (lock) {
            float minDistance = 0;
            // distanceBetween writes the distance in metres into results[0]; the three slots leave
            // room for the bearings it may also write.
            float[] results = new float[]{minDistance, minDistance, minDistance};
            List<StoreRef> stores = new ArrayList<>(rstore.getStoreRef());

            // Distances are computed only when a location is given and neither coordinate is at or
            // below Integer.MIN_VALUE; otherwise stores are sorted by name.
            if (currentLocs != null && currentLocs.getLatitude() > Integer.MIN_VALUE && currentLocs.getLongitude() > Integer.MIN_VALUE) {
                for (StoreRef ref : stores) {
                    // find the difference (distance) between two points.
                    StoreLocation location = ref.getStoreLocation();
                    // Stores with no location or an empty coordinate keep whatever distance they
                    // already had, and the comparator decides where they land.
                    if (location != null && !TextUtils.isEmpty(location.getLat()) && !TextUtils.isEmpty(location.getLong())) {
                        Location.distanceBetween(currentLocs.getLatitude(), currentLocs.getLongitude(),
                                Double.parseDouble(location.getLat()), Double.parseDouble(location.getLong()), results);
                        // Stored as kilometres in text form: a result of 2500 metres becomes
                        // "2.5".
                        ref.setStoreDistance(String.valueOf(results[0] / 1000));
                    }

                }
                Collections.sort(stores, StoreComparators.storeRefDistanceComparator);
            } else {
                Collections.sort(stores, StoreComparators.storeRefNameComparator);
            }
            // The sorted copy replaces the caller's list, so after this call rstore itself is in
            // distance or name order.
            rstore.setStoreRef(stores);

            String defFavStoreNo = AppConfigManager.getInstance().getFavStoreId();
            // With cbFavorite set, the favourite store is returned instead of the nearest one when
            // it is in the list; the number match ignores case.
            if (cbFavorite && !TextUtils.isEmpty(defFavStoreNo)) {
                for (StoreRef ref : stores) {
                    if (ref.getStoreNo().equalsIgnoreCase(defFavStoreNo)) {
                        store = ref;
                        break;
                    }
                }
            }
            // if fav not set, return the nearest one.
            if (store == null) {
                // Otherwise the head of the sorted list: the nearest store when a location was
                // given, else the first by name.
                store = stores.get(0);
            }
        }
        return store;
    }

    /**
     * search nearest store in NavigeraStoreApiResponse
     */
    public Store getNavigeraNearestStore(NavigeraStoreApiResponse rstore, Location currentLocs, boolean cbFavorite) {
        // Mirrors getNearestStore for NavigeraStoreApiResponse, reading coordinates straight from
        // each Store and using the Store comparators.
        Store store = null;
        if (rstore == null || rstore.getStores() == null || rstore.getStores().isEmpty()) {
            return store;
        }
        synchronized (lock) {
            float minDistance = 0;
            float[] results = new float[]{minDistance, minDistance, minDistance};
            ArrayList<Store> stores = new ArrayList<>(rstore.getStores());

            if (currentLocs != null && currentLocs.getLatitude() > Integer.MIN_VALUE && currentLocs.getLongitude() > Integer.MIN_VALUE) {
                for (Store ref : stores) {
                    // find the difference (distance) between two points.
                    if (!TextUtils.isEmpty(ref.getLat()) && !TextUtils.isEmpty(ref.getLng())) {
                        Location.distanceBetween(currentLocs.getLatitude(), currentLocs.getLongitude(),
                                Double.parseDouble(ref.getLat()), Double.parseDouble(ref.getLng()), results);
                        ref.setStoreDistance(String.valueOf(results[0] / 1000));
                    }

                }
                Collections.sort(stores, StoreComparators.storeDistanceComparator);
            } else {
                Collections.sort(stores, StoreComparators.storeNameComparator);
            }
            // Writes the sorted list back into the response, as getNearestStore does.
            rstore.setStores(stores);

            String defFavStoreNo = AppConfigManager.getInstance().getFavStoreId();
            if (cbFavorite && !TextUtils.isEmpty(defFavStoreNo)) {
                for (Store ref : stores) {
                    if (ref.getStoreNo().equalsIgnoreCase(defFavStoreNo)) {
                        store = ref;
                        break;
                    }
                }
            }
            // if fav not set, return the nearest one.
            if (store == null) {
                store = stores.get(0);
            }
        }
        return store;
    }

    public StoreList getStores(TortalioRequest request) throws Exception {
        // The request runs synchronously on the calling thread; exceptions from it propagate to
        // the caller, while a null response returns null.
        StoreList res = new NetworkCaller<>(StoreList.class).execute(request);
        if (res == null) {
            return null;
        }
        try {
            if (res != null && res.getStoreRefList() != null) {
                List<StoreRef> xsList = res.getStoreRefList().getStoreRef();
                List<StoreRef> list = Collections.synchronizedList(new ArrayList<StoreRef>());

                // Only entries with store information are kept; their names have every
                // case-insensitive match of the pattern removed and are trimmed.
                for (StoreRef aXsList : xsList) {
                    if (aXsList.getStoreInformation() != null) {
                        String storeName = aXsList.getStoreName();
                        if (storeName != null) {
                            //remove IKEA word from store name
                            storeName = storeName.replaceAll("(?i)ikea", "").trim();
                        }
                        aXsList.setStoreName(storeName);
                        list.add(aXsList);
                    }
                    // Runs inside the loop, so on each pass the response's list is replaced by the
                    // filtered list built so far; after the last entry it holds every kept store.
                    res.getStoreRefList().setStoreRef(list);
                }
            }
        } catch (Exception ex) {
            // A failure while cleaning names is logged, and the response is still returned,
            // possibly partly processed.
            Logger.e(ex, "getStores api failed");
        }
        return res;
    }

    public NavigeraStoreApiResponse getNavigeraStores(TortalioRequest request) throws Exception {
        NavigeraStoreApiResponse res = new NetworkCaller<>(NavigeraStoreApiResponse.class).execute(request);
        if (res == null) {
            return null;
        }
        try {
            if (res != null && res.getStores() != null) {
                List<Store> xsList = res.getStores();
                List<Store> list = Collections.synchronizedList(new ArrayList<Store>());

                for (Store aXsList : xsList) {
                    String storeName = aXsList.getDisplayName();
                    // The check looks only for the lowercase text, but the removal ignores case.
                    // So a name containing the lowercase form loses every case variant, and names
                    // without it are left as they are.
                    if (storeName != null && storeName.contains("ikea")) {
                        //remove IKEA word from store name
                        storeName = storeName.replaceAll("(?i)ikea", "").trim();
                    }
                    aXsList.setDisplayName(storeName);
                    list.add(aXsList);
                    // Each pass copies the accumulated list into a new ArrayList and sets it on
                    // the response; after the last pass the response holds every store with its
                    // cleaned name.
                    ArrayList<Store> tempList=new ArrayList<>();
                    tempList.addAll(list);
                    res.setStores(tempList);
                }
            }
        } catch (Exception ex) {
            // As in getStores, a failure while cleaning is logged and the response is still
            // returned.
            Logger.e(ex, "getStores api failed");
        }
        return res;
    }

    public void updateFavouriteStore(StoreRef store) {
        try {
            // Marks products as modified before saving, then tells the cart about the new store
            // number. If a step throws, later steps are skipped and the error is only logged.
            IkeaLibTempStateCache.getInstance().setProductModified(true);
            StorePriceUtils.saveFavStore(store);
            ShoppingCartManager.getInstance().changeFavoriteStore(store.getStoreNo());
        } catch (Exception e) {
            Logger.w(e, "saving fav store error");
        }
    }

    public void updateNavigeraFavouriteStore(Store store) {
        try {
            // Same sequence as updateFavouriteStore for the Store type.
            IkeaLibTempStateCache.getInstance().setProductModified(true);
            StorePriceUtils.saveFavStore(store);
            ShoppingCartManager.getInstance().changeFavoriteStore(store.getStoreNo());
        } catch (Exception e) {
            Logger.w(e, "saving fav store error");
        }
    }

    public NavigeraStoreApiResponse getNavigeraStoreListFromCache() {
        // Reads only what StoreCache holds and starts no request.
        return StoreCache.getInstance().getCachedNavigeraStoreList();
    }

    public void getNavigeraStoresAsync(final ServiceCallback<NavigeraStoreApiResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NavigeraStoreApiResponse storeList = StoreCache.getInstance().getCachedNavigeraStoreList();
                    // A cached response that has a store list is passed to the callback without
                    // any request.
                    if (storeList == null || storeList.getStores() == null) {
                        // The retail code is read before the request and compared after it. If it
                        // changed while the request ran, the result is not cached, and the
                        // callback receives the earlier cache value instead.
                        final String retailCode = LocaleWifiUtils.getRetailCode();
                        final TortalioRequest request = ApiRequestFactory.getStoresRequest();
                        NavigeraStoreApiResponse navigeraStores = getNavigeraStores(request);

                        if (navigeraStores != null && navigeraStores.getStores() != null &&
                                LocaleWifiUtils.getRetailCode().equals(retailCode)) {
                            applyNavigeraFavStoreInfo(navigeraStores);
                            // The fetch time, retail code and language code are stored with the
                            // list in StoreCache.
                            StoreCache.getInstance().updateNavigeraStoreList(navigeraStores, System.currentTimeMillis(),
                                    LocaleWifiUtils.getRetailCode(), LocaleWifiUtils.getLanguageCode());
                            storeList = navigeraStores;
                        } else {
                            Logger.w("Store list return from server is null: %s", navigeraStores);
                        }
                    }
                    // callbackDone is called on the executor thread, with the cached or fresh list
                    // and null for the other two arguments.
                    callback.callbackDone(storeList, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getStores api failed due to wrong json syntax.");
                    callback.callbackDone(null, null, null);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getStores api failed due to SSLHandshakeException.");
                    callback.callbackDone(null, null, null);
                } catch (IOException e) {
                    // Network IOExceptions are logged at debug level, unlike the other failures.
                    Logger.d(e, "getStores api failed due to network timeout.");
                    callback.callbackDone(null, null, null);
                } catch (Exception e) {
                    Logger.e(e, "getStores failed");
                    callback.callbackDone(null, null, null);
                }
            }
        });
    }

    public void getStoresAsync(final ServiceCallback<StoreList> callback) {
        // Same flow as getNavigeraStoresAsync for StoreList, except that a fresh list also gets
        // the customer store applied before it is cached.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StoreList storeList = StoreCache.getInstance().getCachedStoreList();
                    if (storeList == null || storeList.getStoreRefList() == null) {
                        final String retailCode = LocaleWifiUtils.getRetailCode();
                        final TortalioRequest request = ApiRequestFactory.getStoresRequest();
                        StoreList stores = getStores(request);

                        if (stores != null && stores.getStoreRefList() != null &&
                                LocaleWifiUtils.getRetailCode().equals(retailCode)) {
                            // Both settings updates run before the list is cached and handed to
                            // the callback, so they reflect the freshly fetched store objects.
                            applyFavStoreInfo(stores);
                            applyCustomerStore(stores);
                            StoreCache.getInstance().updateStoreList(stores, System.currentTimeMillis(),
                                    LocaleWifiUtils.getRetailCode(), LocaleWifiUtils.getLanguageCode());
                            storeList = stores;
                        } else {
                            Logger.w("Store list return from server is null: %s", stores);
                        }
                    }
                    callback.callbackDone(storeList, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getStores api failed due to wrong json syntax.");
                    callback.callbackDone(null, null, null);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "getStores api failed due to SSLHandshakeException.");
                    callback.callbackDone(null, null, null);
                } catch (IOException e) {
                    // As in the Navigera variant, a network timeout is logged at debug level and
                    // reported as null.
                    Logger.d(e, "getStores api failed due to network timeout.");
                    callback.callbackDone(null, null, null);
                } catch (Exception e) {
                    Logger.e(e, "getStores failed");
                    callback.callbackDone(null, null, null);
                }
            }
        });
    }
}
