/*
 * Keeps one AppCacheInfo per process in memory and mirrors it to a DataPersister store. init must
 * run before getInstance, and the constructor loads the first stored record if there is one.
 * Catalog reads pass through a freshness check tied to locale and age. Each update method writes
 * the whole current object, so any field set in memory is saved along with the one being updated.
 */
package com.selravik.shared;

import android.content.Context;

import com.selravik.base.browse.model.CatalogBaseResponse;
import com.selravik.network.util.DataPersister;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.util.LocaleWifiUtils;

import java.io.IOException;
import java.util.List;

import logging.Logger;

/**
 * AppCache to store everything in app which has to be saved app Level. CustomerStore,CatalogBaseResponse,CartOperationCount
 *
 *
 */
final public class AppCacheManager {

    private static AppCacheManager instance;
    private final DataPersister<AppCacheInfo> persister;
    private AppCacheInfo appCacheInfo;
    private AppCacheManager(Context context) {
        persister = new DataPersister<>(context, "appCache", AppCacheInfo.class);
        try {
            List<AppCacheInfo> appCacheInfos = persister.load();
            if (appCacheInfos != null && !appCacheInfos.isEmpty()) {
                appCacheInfo = appCacheInfos.get(0);
            }
        } catch (Exception e1) {
            // Load failures are only logged, which leaves appCacheInfo null until a setter or
            // getAppChaceInfo creates one.
            Logger.e(e1, "Data Persister load failed");
        }
    }


    /**
     * A catalog is fresh only when it has at least one element, its country and language codes
     * equal the current ones, and it was updated less than 24 hours (86,400,000 ms) ago. For
     * example, a catalog saved 23 hours ago gives true and one saved 25 hours ago gives false; a
     * null or empty catalog gives false.
     */
    private boolean isCacheFresh(final CatalogBaseResponse catalogBaseResponse) {
        if (catalogBaseResponse != null && catalogBaseResponse.getCatalogElementList() != null &&
                !catalogBaseResponse.getCatalogElementList().isEmpty()) {
            /**
             * check curret country and language code
             */
            String currentCountryCode = LocaleWifiUtils.getRetailCode();
            String currentLanguageCode = LocaleWifiUtils.getLanguageCode();
            if (currentCountryCode.equals(catalogBaseResponse.getCountryCode())&&(currentLanguageCode.equals(catalogBaseResponse.getLanguageCode()))) {
                // Now checked whether is stored if more than 24hours
                return ((System.currentTimeMillis() - catalogBaseResponse.getLastUpdatedTime()) < 24 * 60 * 60 * 1000);
            }
        }
        return false;
    }

    public static AppCacheManager getInstance() {
        // The field is read once; before init this throws instead of returning null.
        final AppCacheManager appCache = instance;
        if (appCache == null) {
            throw new IllegalStateException("AppCache is not initialised, this should be done in your Application class");
        }
        return appCache;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold on to an activity;
            // any init call after the first is ignored.
            instance = new AppCacheManager(context.getApplicationContext());
        }
    }
    public AppCacheInfo getAppChaceInfo() {
        // Creates an empty object in memory only; nothing is written until an update method runs.
        if (appCacheInfo == null) {
            appCacheInfo = new AppCacheInfo();
        }
        return appCacheInfo;
    }

    public int getCartOprtnFailCount() throws IOException {
        if (appCacheInfo != null) {
            int cartFailCt = appCacheInfo.getCartOperationFailCount();
            // A positive count is cleared to 0 and saved once the cart service reports no pending
            // operations. For example, a count of 3 with 0 pending returns 0, and with 2 pending
            // returns 3. The save can throw IOException.
            if (cartFailCt > 0) {
                if (KsaCartService.getInstance().getPendingOperationCount() <= 0) {
                    updateCartOprtnFailCount(0);
                }
            }
            return appCacheInfo.getCartOperationFailCount();
        }
        return 0;
    }

    public StoreRef getCustomerStore() {
        if (appCacheInfo != null) {

            return appCacheInfo.getCustomerStore();
        }
        return null;
    }

    public CatalogBaseResponse getProductsCatalogCachedResponse() {
        if (appCacheInfo != null && isCacheFresh(appCacheInfo.getProductsCatalogBaseResponse())) {
            return appCacheInfo.getProductsCatalogBaseResponse();
        } else {
            // A stale or missing catalog is dropped from memory only; the customer store, fail
            // count and the other catalog are kept.
            if (appCacheInfo != null) {
                appCacheInfo.setProductsCatalogBaseResponse(null);
            }
            return null;
        }
    }
    public  CatalogBaseResponse getRoomsCatalogCachedResponse() {
        if (appCacheInfo != null && isCacheFresh(appCacheInfo.getRoomsCatalogBaseResponse())) {
            return appCacheInfo.getRoomsCatalogBaseResponse();
        } else {
            if (appCacheInfo != null) {
                appCacheInfo.setRoomsCatalogBaseResponse(null);
            }
            return null;
        }

    }

    public void resetAppCache() {
        // Clears both memory and the store, so the getters return null and getCartOprtnFailCount
        // returns 0 until something is saved again.
        this.appCacheInfo = null;
        persister.reset();
    }

    public void saveCustomerStore(StoreRef customerStoreRef) throws IOException {
        try {
            if (appCacheInfo == null) {
                appCacheInfo = new AppCacheInfo();
            }
            appCacheInfo.setCustomerStore(customerStoreRef);
            // The store is reset before each save, so the record the constructor later reads as
            // element 0 is this latest object.
            persister.reset();
            persister.save(appCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception saving save CustomerStore ");
            // Unlike the catalog updates, a failure here is rethrown after logging.
            throw e;
        }
    }

    public void setCustomerStore(StoreRef customerStoreRef) {
        // Changes memory only, and does nothing if no record exists yet; saveCustomerStore is the
        // variant that creates and persists one.
        if (appCacheInfo != null) {
            appCacheInfo.setCustomerStore(customerStoreRef);
        }
    }


    public void updateCartOprtnFailCount(int count) throws IOException {
        try {
            if (appCacheInfo == null) {
                appCacheInfo = new AppCacheInfo();
            }
            appCacheInfo.setCartOperationFailCount(count);
            persister.reset();
            persister.save(appCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception saving CartOperationFailCount");
            throw e;
        }
    }

    public void updateProductsCatalogResponse(CatalogBaseResponse productsCatalogResponse) {
        try {
            if (appCacheInfo == null) {
                appCacheInfo = new AppCacheInfo();
            }
            appCacheInfo.setProductsCatalogBaseResponse(productsCatalogResponse);
            persister.reset();
            persister.save(appCacheInfo);
        } catch (IOException e) {
            // Save failures are logged and swallowed, and the new catalog stays in memory.
            Logger.w(e, "exception saving");
        }
    }

    public void updateRoomsCatalogResponse(CatalogBaseResponse roomsCatalogResponse) {
        try {
            if (appCacheInfo == null) {
                appCacheInfo = new AppCacheInfo();
            }
            appCacheInfo.setRoomsCatalogBaseResponse(roomsCatalogResponse);
            persister.reset();
            persister.save(appCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
        }
    }

}
