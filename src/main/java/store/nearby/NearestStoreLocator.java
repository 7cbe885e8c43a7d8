/*
 * Finds the store closest to the device and publishes it on the event bus. initCurrentLocation
 * must be called first: it subscribes the inner handler to the bus and starts a location tracker.
 * Each non-null location snapshot starts an asynchronous store load. When a store list arrives,
 * the nearest store is computed from the latest location and posted as a StoreRefPayload. The
 * handler is then unsubscribed, so later locations no longer trigger loads. All this state lives
 * in one process-wide instance.
 */
package store.nearby;

import android.content.Context;
import android.location.Location;

import app.location.LocationSnapshot;
import app.store2.LocationTracker;
import app.store2.StoreRepository;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;
import store.payloads.StoreRefPayload;

public class NearestStoreLocator {

    private static NearestStoreLocator instance;
    private final Context context;
    private final LocationEventHandler locationEventHandler;
    private LocationTracker locationProvider;
    private Location currentLocation;
    private StoreRef nearestStore;

    private NearestStoreLocator(Context context) {
        this.context = context;
        locationEventHandler = new LocationEventHandler();
    }

    /**
     * Synchronized lazy singleton: the context from the first call is kept, and contexts passed
     * later are ignored.
     */
    public static synchronized NearestStoreLocator getInstance(Context context) {
        if (instance == null) {
            instance = new NearestStoreLocator(context);
        }
        return instance;
    }

    /**
     * Registers the location event handler and starts the location tracker.
     */
    public void initCurrentLocation() {
        BusHelper.register(locationEventHandler);
        locationProvider = new LocationTracker(context);
        locationProvider.init();
        locationProvider.connect();

    }

    /**
     * This method load all available store from StoreRepository. Nearest store will be selected base on current location
     */
    private void loadStoresAsync() {

        StoreRepository.getInstance().getStoresAsync(storesCallback);

    }

    private final ServiceCallback<StoreList> storesCallback = new ServiceCallback<StoreList>() {
        @Override
        public void done(StoreList storeList, AppError appError, Exception e) {
            // When the load yields a null list, nothing is posted and the handler stays
            // registered, so the next location update tries again.
            if (storeList != null) {
                nearestStore = StoreRepository.getInstance().getNearestStore(storeList.getStoreRefList(), currentLocation, true);
                BusHelper.post(new StoreRefPayload(nearestStore));
                BusHelper.unregister(locationEventHandler);
            }
        }
    };

    private class LocationEventHandler {
        /**
         * Handles a new location event from the location tracker.
         *
         * @param locationSnapshot latest location
         */
        @Subscribe
        public void handleCurrentLocationUpdateEvent(LocationSnapshot locationSnapshot) {
            // The location is stored before loading so that the callback uses it when picking the
            // nearest store.
            currentLocation = locationSnapshot.location;
            Logger.i("Current location :: %s", currentLocation);

            //Now load the stores as the current location is fetched
            if (currentLocation != null) {
                loadStoresAsync();
            }
        }
    }

}
