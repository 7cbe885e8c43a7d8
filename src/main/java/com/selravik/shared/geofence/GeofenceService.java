/*
 * Keeps one app-wide geofence registration for the cached store list and tracks whether the user
 * is in a store. init builds the singleton with the application context, and that at once works
 * out the in-store status and registers a 250 metre fence for each store that has coordinates.
 * registerAllStore later removes the saved fences on a background executor and adds them again.
 * Store numbers registered in a run are kept in geofenceIds and saved to StoreCache when the add
 * succeeds. Enter and exit events come back through notifyStoreInOut, which updates StoreCache and
 * posts FlaggedText and StatusResult on the event bus from the handler's thread.
 */
package com.selravik.shared.geofence;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.selravik.base.AppConfigManager;
import com.selravik.network.AppError;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.util.LocaleWifiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.geofence.GeofenceAdder;
import app.geofence.GeofenceRemover;
import app.geofence.StatusResult;
import app.location.FlaggedText;
import app.store2.StoreCache;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

public class GeofenceService {

    private static GeofenceService instance;

    /**
     * Shared pool from AppExecutors, used only by registerAllStore.
     */
    private final ExecutorService executor;
    private final GeofenceAdder geofencingClient;
    /**
     * Package-private so that GeofenceRemovalTask can reach it.
     */
    final GeofenceRemover geofenceRemover;
    /**
     * Store numbers of the fences in the latest add request. addGeofences rebuilds it and
     * geofenceCallback reads it, both while holding this object's lock.
     */
    private final List<String> geofenceIds = new ArrayList<>();
    /**
     * Created on the thread that builds the service, so posted work runs on that thread's looper.
     * init must therefore be called from a thread that has a looper.
     */
    private final Handler handler = new Handler();

    /**
     * Field initialisers, including geofenceCallback and eventBus, run before this body, so
     * addGeofences can use them here. SharedAppContext must already be set up for eventBus. An
     * exception from addGeofences is logged, and the service is still created.
     */
    private GeofenceService(Context context) {
        executor = AppExecutors.stdPrio();
        geofencingClient = new GeofenceAdder(context);
        geofenceRemover = new GeofenceRemover(context);

        try {
            addGeofences(context);
        } catch (Exception e) {
            Logger.e(e,"Unable to add geofences");
        }
    }

    private boolean isPlayServicesAvailable(Context context) {
        // A code of 0 means Play services is ready. Any other code is logged with its text and
        // stops registration.
        final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (errorCode == 0) {
            Logger.d("Location Services is available");
            return true;
        } else {
            Logger.w("Error occurred: %s", GooglePlayServicesUtil.getErrorString(errorCode));
            return false;
        }
    }

    public static GeofenceService getInstance() {
        // There is no lazy creation: a caller that arrives before init gets an exception instead
        // of a service with no context.
        if (instance == null) throw new IllegalStateException("GeofenceService is not initialised, this should be done in your Application class");

        return instance;
    }

    /**
     * Synchronized so that two threads cannot build two instances. Later calls are ignored, even
     * when they pass another context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new GeofenceService(context.getApplicationContext());
        }
    }

    private final ServiceCallback<Integer> geofenceCallback = new ServiceCallback<Integer>() {
        @Override
        public void done(Integer data, AppError error, Exception exception) {
            // Only a result of exactly 0 counts as success. Null or non-zero data is logged, and
            // the saved id list is left unchanged.
            if (data != null && data == 0) {
                //success
                //update GeofencesList
                try {
                    // Holds the same lock as addGeofences, so the id list cannot be cleared while
                    // it is being written to the cache.
                    synchronized (GeofenceService.this) {
                        StoreCache.getInstance().updateGeofencesList(geofenceIds);
                    }
                } catch (IOException e) {
                    Logger.e(e, "Update geofence list failed.");
                }
            } else {
                //failure
                Logger.w("Geofence Add request failed");
            }
        }
    };

    /**
     * Store number of the favourite store when it is near. It is kept between calls, and the
     * posted FlaggedText reads it when the handler runs, not when the work was queued.
     */
    private String favStoreNo = "";
    private final EventBus eventBus = SharedAppContext.getInstance().bus();

    /**
     * Synchronized, so calls from init, the removal task and the location receiver run one at a
     * time. The in-store status is settled first and the fences are rebuilt after it. A missing or
     * empty store list skips the status step, and a missing list also skips registration.
     */
    protected synchronized void addGeofences(Context context) {
        boolean isInStoreCache = StoreCache.getInstance().isInStore();
        final StoreList storeList = StoreCache.getInstance().getStoreList();

        // update the in-store status from the favourite store distance and the store wifi
        if (storeList != null &&
                storeList.getStoreRefList() != null && storeList.getStoreRefList().getStoreRef() != null && !storeList.getStoreRefList().getStoreRef().isEmpty()) {

            String favStoreId = AppConfigManager.getInstance().getFavStoreId();
            boolean isLessThanOneKm = false;
            if (!TextUtils.isEmpty(favStoreId)) {
                for (StoreRef storeRef : storeList.getStoreRefList().getStoreRef()) {
                    if (storeRef.getId().equals(favStoreId)) {
                        String dis = storeRef.getStoreDistance();
                        // "-1" marks an unknown distance and is skipped. A comma separator is
                        // accepted, e.g. "0,8" becomes 0.8, which falls in [0, 1), so the store
                        // counts as near. Missing text or text that Double cannot parse is
                        // skipped.
                        if (dis != null && !"-1".equals(dis)) {
                            dis = dis.replace(",", ".");
                            double disValue;
                            try {
                                disValue = Double.parseDouble(dis);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            if (disValue >= 0 && disValue < 1) {
                                isLessThanOneKm = true;
                                favStoreNo = storeRef.getStoreNo();
                                break;
                            }
                        }
                    }
                }
            }

            // Example: the user is not cached as in store, the favourite store is at "0,4" km,
            // wifi is on and the store wifi is reachable. The result is in-store true with the
            // favourite's number, plus a FlaggedText post. With wifi on but the store wifi
            // unreachable, the status is kept only while the store is near. With wifi off, the
            // user is marked in store only when near, and no event is posted.
            if (isInStoreCache || isLessThanOneKm) {
                WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr != null && wifiMgr.isWifiEnabled()) {
                    if (LocaleWifiUtils.isIkeaWifiAccessible(context)) {
                        if (!isInStoreCache) {
                            try {
                                StoreCache.getInstance().updateInStoreStatus(true, favStoreNo);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //notify
                                        eventBus.post(new FlaggedText(true, favStoreNo));
                                    }
                                });
                            } catch (IOException e) {
                                Logger.e(e, "update InStore Status failed");
                            }
                        }
                    } else {
                        if (!isLessThanOneKm) {
                            try {
                                StoreCache.getInstance().updateInStoreStatus(false, "");
                            } catch (IOException e) {
                                Logger.e(e, "update InStore Status failed");
                            }
                        }
                    }
                } else {
                    if (!isLessThanOneKm) {
                        try {
                            StoreCache.getInstance().updateInStoreStatus(false, "");
                        } catch (IOException e) {
                            Logger.e(e, "update InStore Status failed");
                        }
                    } else {
                        if (!isInStoreCache) {
                            try {
                                StoreCache.getInstance().updateInStoreStatus(true, favStoreNo);
                            } catch (IOException e) {
                                Logger.e(e, "update InStore Status failed");
                            }
                        }
                    }
                }
            } else {
                // Neither cached as in store nor near the favourite store, so the status is
                // cleared.
                try {
                    StoreCache.getInstance().updateInStoreStatus(false, "");
                } catch (IOException e) {
                    Logger.e(e, "update InStore Status failed");
                }
            }
        }

        List<Geofence> geofenceList = new ArrayList<>();
        // Cleared even when no fences end up being built.
        geofenceIds.clear();

        if (storeList != null && storeList.getStoreRefList() != null
                && storeList.getStoreRefList().getStoreRef() != null) {
            // Copies the store references, so the loop does not iterate the list that StoreCache
            // returned.
            ArrayList<StoreRef> storeReferenceList = new ArrayList<>(storeList.getStoreRefList().getStoreRef());
            if (!storeReferenceList.isEmpty()) {
                int length = storeReferenceList.size();
                for (int i = 0; i < length; i++) { //create geofence objects with storeId, lat and long
                    // add only if lat and long are not blank

                    if (storeReferenceList.get(i).getStoreLocation() != null
                            && !TextUtils.isEmpty(storeReferenceList.get(i).getStoreLocation().getLat())
                            && !TextUtils.isEmpty(storeReferenceList.get(i).getStoreLocation().getLong())) {

                        //add to new list with storeIds
                        geofenceIds.add(storeReferenceList.get(i).getStoreNo());

                        // The request id is the store number, which GeofenceEventReceiver passes
                        // back as the store code. The radius is 250 metres, and the fence never
                        // expires.
                        geofenceList.add(new Geofence.Builder()
                                .setRequestId(storeReferenceList.get(i).getStoreNo())
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                        Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(Double.valueOf(storeReferenceList.get(i).getStoreLocation().getLat()),
                                        Double.valueOf(storeReferenceList.get(i).getStoreLocation().getLong()),
                                        250.0F)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build());
                        Logger.i("Register Store Id %s", storeReferenceList.get(i).getStoreNo());
                    }
                }

                // No request is sent when no store has coordinates, so geofenceCallback does not
                // run and the saved ids stay as they were. Coordinates that Double cannot parse
                // throw NumberFormatException out of this method.
                if (!geofenceList.isEmpty()) {
                    // request to add Geofences
                    geofencingClient.addGeofences(geofenceList, geofenceCallback);
                }
            }
        }
    }

    /**
     * Can be called from any thread, because the work is posted to the handler. Any transition
     * other than enter counts as leaving. The store number is matched against the cached list
     * without regard to case. An unknown number or an empty list changes nothing and posts no
     * events. Example: an exit for "a12" with "A12" cached sets in-store false for "a12" and posts
     * FlaggedText and StatusResult.
     */
    public void notifyStoreInOut(final int transition, final String storeNo) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    boolean isInStore = false;
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        isInStore = true;
                    }
                    StoreList storeList = StoreCache.getInstance().getStoreList();
                    boolean isStoreFound = false;

                    //Logic to check store found in list
                    if (storeList != null && storeList.getStoreRefList() != null
                            && storeList.getStoreRefList().getStoreRef() != null && !storeList.getStoreRefList().getStoreRef().isEmpty()) {

                        ArrayList<StoreRef> storeRefList = new ArrayList<>(storeList.getStoreRefList().getStoreRef());
                        for (StoreRef ref : storeRefList) {
                            if (ref.getStoreNo().equalsIgnoreCase(storeNo)) {
                                isStoreFound = true;
                                break;
                            }
                        }
                        if (isStoreFound) {
                            try {
                                StoreCache.getInstance().updateInStoreStatus(isInStore, storeNo);
                            } catch (IOException e) {
                                Logger.e(e, "update InStore Status failed");
                            }
                            // Both events are posted even when saving the status failed.
                            eventBus.post(new FlaggedText(isInStore, storeNo));
                            eventBus.post(new StatusResult(isInStore, storeNo));
                        }
                    }// No STORE list
                }
            });
        } catch (Exception exp) {
            Logger.e(exp, "notify Store in-out failed");
        }
    }

    /**
     * Without Play services nothing changes. Otherwise the removal and re-add run on the executor,
     * so this method returns at once.
     */
    public void registerAllStore(Context context) {
        if (!isPlayServicesAvailable(context)) {
            return;
        }

        executor.execute(new GeofenceRemovalTask(this, context));
    }
}
