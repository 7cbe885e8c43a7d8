/*
 * Keeps a process-wide cache of store data for the current country and language, held in memory
 * and persisted through three DataPersister stores: the cache info record, the store references
 * and the store objects. init() must run once, from the Application class as the exception message
 * says, before getInstance() is used; the constructor reloads whatever was persisted. Reads
 * require the cached country and language to match the device's; the getCached methods also return
 * null once data is two hours old, while getStoreList and the favourite-store lookups keep serving
 * it and start a background reload. Update methods change the in-memory record and rewrite its
 * persisted copy.
 */
package app.store2;

import android.content.Context;

import timber.log.Timber;

import com.selravik.base.AppConfigManager;
import com.selravik.network.AppError;
import com.selravik.network.util.DataPersister;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.notification.WelcomeNotificationManager;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.store.service.StoreCacheInfo;
import com.selravik.shared.util.LocaleWifiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StoreCache {

    private static StoreCache instance;

    /**
     * No-op callback for the background reload started by refreshIfExpired; its result is not read
     * here.
     */
    private static final ServiceCallback<NavigeraStoreApiResponse> emptyCallback = new ServiceCallback<NavigeraStoreApiResponse>() {
        @Override
        public void done(NavigeraStoreApiResponse navigeraStoreList, AppError error, Exception e) {

        }
    };

    private final DataPersister<StoreCacheInfo> storeCacheInfoPersister;
    private final DataPersister<StoreRef> storeRefPersister;
    private final DataPersister<Store> storePersister;
    /**
     * Null until something is loaded or written; most readers treat null as no cache and return
     * null or false.
     */
    private StoreCacheInfo cacheInfo;
    private List<StoreRef> storeRefList;
    /**
     * Stores loaded at start-up, copied into an ArrayList so they can be wrapped in a
     * NavigeraStoreApiResponse.
     */
    private ArrayList<Store> storeList;

    private StoreCache(Context context) {
        storeCacheInfoPersister = new DataPersister<>(context, "storeCache", StoreCacheInfo.class);
        storeRefPersister = new DataPersister<>(context, "storeCacheLists", StoreRef.class);
        storePersister = new DataPersister<>(context, "navigeraStoreCacheLists", Store.class);
        // A load failure is logged, and fields not yet set stay null, so the cache starts empty
        // instead of making init() fail.
        try {
            List<StoreRef> storeRefList = storeRefPersister.load();
            List<Store> storeList = storePersister.load();
            if (storeRefList != null && !storeRefList.isEmpty()) {
                this.storeRefList = storeRefList;
            }
            if (storeList != null && !storeList.isEmpty()) {
                this.storeList = new ArrayList<>();
                this.storeList.addAll(storeList);
            }
            List<StoreCacheInfo> cacheList = storeCacheInfoPersister.load();
            if (cacheList != null && !cacheList.isEmpty()) {
                // Only the first record is used; each save resets this persister first, so one
                // record is expected.
                cacheInfo = cacheList.get(0);
            }
            // Stores are persisted apart from the info record, so they are put back into it here;
            // if either is missing, no response is rebuilt.
            if (this.storeList!=null&&cacheInfo!=null) {
                NavigeraStoreApiResponse apiResponse = new NavigeraStoreApiResponse(this.storeList);
                cacheInfo.setNavigeraStoreList(apiResponse);
            }
        } catch (Throwable e) {
            Timber.e(e, "Unable to initialize StoreCache");
        }
    }

    private boolean isCacheValid() {
        String countryCode = LocaleWifiUtils.getRetailCode();
        String langCode = LocaleWifiUtils.getLanguageCode();
        // 2 * 60 * 60 * 1000 is 7,200,000 ms, two hours. Example: data saved 3 hours ago is
        // 10,800,000 ms old and fails even when country and language match.
        return countryCode.equals(cacheInfo.getCountryCode())
                && langCode.equals(cacheInfo.getLangCode())
                && System.currentTimeMillis() - cacheInfo.getLastUpdatedTime() < 2 * 60 * 60 * 1000;
    }

    // Cached data stays usable after expiry; a background reload is started instead.
    private boolean refreshIfExpired() {
        String countryCode = LocaleWifiUtils.getRetailCode();
        String langCode = LocaleWifiUtils.getLanguageCode();
        // A country or language change makes the data unusable at once, and no reload is started
        // here.
        if (!countryCode.equals(cacheInfo.getCountryCode()) || !langCode.equals(cacheInfo.getLangCode())) {
            return false;
        }
        if (System.currentTimeMillis() - cacheInfo.getLastUpdatedTime() < 2 * 60 * 60 * 1000) {
            return true;
        }
        // Data older than two hours is still returned to the caller while the reload runs.
        StoreRepository.getInstance().getNavigeraStoresAsync(emptyCallback);
        return true;
    }

    public static StoreCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException("StoreCache is not initialised, this should be done in your Application class");
        } else {
            return instance;
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton does not hold on to the caller's
            // context.
            instance = new StoreCache(context.getApplicationContext());
        }
    }

    public NavigeraStoreApiResponse getCachedNavigeraStoreList() {
        // Expired or locale-mismatched data gives null here, whereas getStoreList still serves
        // expired data.
        if (cacheInfo == null || !isCacheValid()) {
            return null;
        } else {
            return cacheInfo.getNavigeraStoreApiResponse();
        }
    }

    public StoreList getCachedStoreList() {
        if (cacheInfo == null || !isCacheValid()) {
            return null;
        } else {
            return cacheInfo.getStoreList();
        }
    }

    public StoreRef getFavStore() {
        // Read before the checks; matching below ignores case, and a null ID matches no store, so
        // null is returned.
        String favStoreId = AppConfigManager.getInstance().getFavStoreId();
        if (cacheInfo == null || !refreshIfExpired()) {
            return null;
        }
        StoreList storeList = cacheInfo.getStoreList();
        if (storeList == null
                || storeList.getStoreRefList() == null
                || storeList.getStoreRefList().getStoreRef() == null
                || storeList.getStoreRefList().getStoreRef().isEmpty()) {
            return null;
        }
        for (StoreRef store : storeList.getStoreRefList().getStoreRef()) {
            if (store.getId().equalsIgnoreCase(favStoreId)) {
                return store;
            }
        }
        return null;
    }

    public List<String> getGetGeofencesAddedList() {
        // Returns the IDs held in the record, or null when no record exists.
        return cacheInfo != null ? cacheInfo.getGeofenceIdsAdded() : null;
    }

    public Store getNavigeraFavStore() {
        String favStoreId = AppConfigManager.getInstance().getFavStoreId();
        if (cacheInfo == null || !refreshIfExpired()) {
            return null;
        }
        NavigeraStoreApiResponse storeList = cacheInfo.getNavigeraStoreApiResponse();
        if (storeList == null
                || storeList.getStores() == null
                || storeList.getStores().isEmpty()) {
            return null;
        }
        for (Store store : storeList.getStores()) {
            if (store.getId().equalsIgnoreCase(favStoreId)) {
                return store;
            }
        }
        return null;
    }

    public StoreCacheInfo getStoreCacheInfo() {
        if (cacheInfo == null) {
            // Created lazily and not persisted here; a later update call saves it.
            cacheInfo = new StoreCacheInfo();
        }
        return cacheInfo;
    }

    public StoreList getStoreList() {
        if (cacheInfo == null || !refreshIfExpired()) {
            return null;
        } else {
            return cacheInfo.getStoreList();
        }
    }

    public void resetAppChace() {
        // Only the info record is cleared in memory and on disk; the persisted store and store
        // reference lists stay until the next update.
        cacheInfo = null;
        storeCacheInfoPersister.reset();
    }

    public void updateGeofencesList(List<String> geofenceIds) throws IOException {
        try {
            if (cacheInfo == null) {
                cacheInfo = new StoreCacheInfo();
            }
            cacheInfo.setGeofenceIdsAdded(geofenceIds);
            // Resetting before saving keeps a single persisted record, which the constructor reads
            // back as element 0.
            storeCacheInfoPersister.reset();
            storeCacheInfoPersister.save(cacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    public void updateInStoreStatus(boolean inStoreFlag, String storeId) throws IOException {
        try {
            if (cacheInfo == null) {
                cacheInfo = new StoreCacheInfo();
            }
            boolean previousStatus = cacheInfo.isInStore();
            // Only a change from outside to inside a store clears both welcome notification
            // dismissed flags; repeated in-store updates leave them as they are.
            if (inStoreFlag && !previousStatus) {
                WelcomeNotificationManager.getInstance().setISNotificationDismissed(false);
                WelcomeNotificationManager.getInstance().setASNotificationDismissed(false);
            }
            cacheInfo.setInStore(inStoreFlag);
            cacheInfo.setGeofenceStoreId(storeId);
            // Distances are refreshed on every in-store update, not on leaving.
            if (inStoreFlag) {
                cacheInfo.updateNavigeraStoresDistance();
            }
            storeCacheInfoPersister.reset();
            storeCacheInfoPersister.save(cacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    public void updateNavigeraStoreList(NavigeraStoreApiResponse navigeraStoreApiResponse, long lastUpdatedTime, String countryCode,
            String langCode) throws IOException {
        try {
            if (cacheInfo == null) {
                cacheInfo = new StoreCacheInfo();
            }
            List<Store> storeList = null;
            if (navigeraStoreApiResponse != null && navigeraStoreApiResponse.getStores() != null) {
                storeList = navigeraStoreApiResponse.getStores();
            }
            // Stored items are wiped first, so a null or empty response leaves no stores persisted
            // while the record still gets the new time, country and language.
            storePersister.reset();
            if (storeList != null && !storeList.isEmpty()) {
                for (int i = 0; i < storeList.size(); i++) {
                    storePersister.save(storeList.get(i));
                }
            }
            cacheInfo.setLastUpdatedTime(lastUpdatedTime);
            cacheInfo.setCountryCode(countryCode);
            cacheInfo.setLangCode(langCode);
            cacheInfo.setNavigeraStoreList(navigeraStoreApiResponse);
            storeCacheInfoPersister.reset();
            storeCacheInfoPersister.save(cacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        } catch (Throwable t) {
            Timber.e(t, "Update store list failed");
        }
    }

    public void updateStoreList(StoreList storeList, long lastUpdatedTime, String countryCode, String langCode) throws IOException {
        try {
            if (cacheInfo == null) {
                cacheInfo = new StoreCacheInfo();
            }
            List<StoreRef> storeRefList = null;
            if (storeList != null && storeList.getStoreRefList() != null) {
                storeRefList = storeList.getStoreRefList().getStoreRef();
            }
            // Same order as for stores: wipe, then save each reference, so a null list leaves none
            // persisted.
            storeRefPersister.reset();
            if (storeRefList != null && !storeRefList.isEmpty()) {
                for (int i = 0; i < storeRefList.size(); i++) {
                    storeRefPersister.save(storeRefList.get(i));
                }
            }
            cacheInfo.setLastUpdatedTime(lastUpdatedTime);
            cacheInfo.setCountryCode(countryCode);
            cacheInfo.setLangCode(langCode);
            cacheInfo.setStoreList(storeList);
            storeCacheInfoPersister.reset();
            storeCacheInfoPersister.save(cacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        } catch (Throwable t) {
            // As in updateNavigeraStoreList, non-IO errors are logged and not passed on.
            Timber.e(t, "Update store list failed");
        }
    }

    public boolean isInStore() {
        // Without a record the user counts as not in a store.
        return cacheInfo != null ? cacheInfo.isInStore() : false;
    }
}
