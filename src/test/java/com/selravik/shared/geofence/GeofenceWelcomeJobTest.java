package com.selravik.shared.geofence;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.location.Geofence;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreList;
import com.selravik.tortalio.bus.BusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.geofence.StatusResult;
import app.store2.StoreCache;
import app.store2.StoreRepository;

/**
 * Job 22: a store's geofence transition (as the location host reports it to the app) marks the
 * user in or out of that store and tells the screens; a fence of a store the app does not list
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceWelcomeJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** Screens listening for the in-store state. */
    public static final class Listener {
        final List<StatusResult> results = new ArrayList<>();

        @Subscribe
        public void onStatus(StatusResult result) {
            results.add(result);
        }
    }

    @Test
    public void enteringAListedStoreMarksTheUserInIt() throws Exception {
        AppHost.loadConfig();
        AtomicReference<StoreList> stores = new AtomicReference<>();
        StoreRepository.getInstance().getStoresAsync(new ServiceCallback<StoreList>() {
            @Override
            public void done(StoreList result, AppError error, Exception e) {
                stores.set(result);
            }
        });
        assertTrue(AppHost.idleUntil(() -> stores.get() != null && StoreCache.getInstance().getStoreList() != null, 10000));
        Listener listener = new Listener();
        BusHelper.register(listener);

        GeofenceService.getInstance().notifyStoreInOut(Geofence.GEOFENCE_TRANSITION_ENTER, "999");
        AppHost.idleUntil(() -> false, 500);
        assertTrue(listener.results.isEmpty());
        assertFalse(StoreCache.getInstance().isInStore());

        GeofenceService.getInstance().notifyStoreInOut(Geofence.GEOFENCE_TRANSITION_ENTER, "402");
        assertTrue(AppHost.idleUntil(() -> StoreCache.getInstance().isInStore(), 3000));
        assertEquals("402", StoreCache.getInstance().getStoreCacheInfo().getGeofenceStoreId());

        GeofenceService.getInstance().notifyStoreInOut(Geofence.GEOFENCE_TRANSITION_EXIT, "402");
        assertTrue(AppHost.idleUntil(() -> !StoreCache.getInstance().isInStore(), 3000));
        assertEquals(2, listener.results.size());
        BusHelper.unregister(listener);
    }
}
