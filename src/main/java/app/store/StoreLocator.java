/*
 * Fetches the store list for a retail and language code, picks a current store and saves it as the
 * favourite. A single shared instance holds the last store response, chosen store, location and
 * codes. These fields are written both on the caller thread and inside executor tasks, and later
 * calls read them. applyInBackground and applyLocal load the stores, setCurrentLocation feeds the
 * nearest-store choice, and saveCurrentStore writes the held result to the cache.
 */
package app.store;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.util.LocaleWifiUtils;
import com.selravik.shared.util.StorePriceUtils;

import events.StoreSelection;
import catalog.CatalogService;
import app.store2.StoreCache;
import app.store2.StoreRepository;
import request.ApiRequestFactory;
import logging.Logger;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public final class StoreLocator {
  private static StoreLocator instance;

  private final ExecutorService executor;

  private Store currentStore;
  private NavigeraStoreApiResponse storeResponse;
  private Location currentLocation;
  private String languageCode;
  private String retailCode;

  private StoreLocator() {
    executor = AppExecutors.stdPrio();
  }

  /**
   * The method is synchronized, so concurrent first calls still create only one instance.
   */
  public static synchronized StoreLocator getInstance() {
    if (instance == null) {
      instance = new StoreLocator();
    }
    return instance;
  }

  public void applyInBackground() {
    // The codes are stored on the calling thread before the task runs, and the task reads them
    // back through these fields.
    languageCode = LocaleWifiUtils.getLanguageCode();
    retailCode = LocaleWifiUtils.getRetailCode();
    final String serverUri = AppConfigManager.getInstance()
      .getServerUri();

    executor.execute(new Runnable() {
      @Override public void run() {
        try {
          storeResponse = StoreRepository.getInstance()
            .getNavigeraStores(ApiRequestFactory.getStoresRequest(serverUri, retailCode, languageCode));

          // A null or empty result returns before any store is picked. storeResponse has already
          // been overwritten by then.
          if (storeResponse == null || storeResponse.getStores() == null || storeResponse.getStores()
            .isEmpty()) {
            return;
          }

          // Uses whatever location was last passed to setCurrentLocation when the task runs.
          currentStore = StoreRepository.getInstance()
            .getNavigeraNearestStore(storeResponse, currentLocation, true);
          StorePriceUtils.saveFavStore(currentStore);
          StoreCache.getInstance()
            .updateNavigeraStoreList(storeResponse, System.currentTimeMillis(), retailCode, languageCode);
          // The selection event is posted only after the favourite and the cache have been
          // updated.
          BusHelper.post(new StoreSelection(currentStore));
          CatalogService.getInstance()
            .updateCatalogsInBackground();
        } catch (JsonSyntaxException e) {
          Logger.e(e, "Apply Locale api failed due to wrong json syntax.");
        } catch (SSLHandshakeException e) {
          Logger.e(e, "Apply Locale api failed due to SSLHandshakeException.");
        } catch (IOException e) {
          // Network failures are logged at debug level, unlike the other failures.
          Logger.d(e, "Apply Locale api failed due to network timeout.");
        } catch (Exception e) {
          Logger.e(e, "Apply Locale api failed.");
        }
      }
    });
  }

  public void applyLocal(final ServiceCallback<Boolean> callback, final String serverUri, String retailCode,
                         String languageCode) {

    // The task reads these fields through StoreLocator.this, so another call made before it runs
    // can change the codes it uses.
    this.languageCode = languageCode;
    this.retailCode = retailCode;

    // The kill-switch config decides whether stores are fetched at all.
    if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
      executor.execute(new Runnable() {
        @Override public void run() {
          try {
            storeResponse = StoreRepository.getInstance()
              .getNavigeraStores(ApiRequestFactory.getStoresRequest(serverUri, StoreLocator.this.retailCode,
                StoreLocator.this.languageCode));

            if (storeResponse == null || storeResponse.getStores() == null || storeResponse.getStores()
              .isEmpty()) {
              // An empty store list counts as a failure for the callback.
              callback.callbackDone(false, null, null);
              return;
            }

            // A nearest store is chosen only when a favourite store name is already saved.
            // Otherwise currentStore keeps its earlier value.
            if (!TextUtils.isEmpty(AppConfigManager.getInstance()
              .getFavStoreName())) {
              currentStore = StoreRepository.getInstance()
                .getNavigeraNearestStore(storeResponse, currentLocation, true);
              StorePriceUtils.saveFavStore(currentStore);
            }
            callback.callbackDone(true, null, null);
          } catch (JsonSyntaxException e) {
            Logger.e(e, "Apply Locale api failed due to wrong json syntax.");
            callback.callbackDone(false, null, null);
          } catch (SSLHandshakeException e) {
            Logger.e(e, "Apply Locale api failed due to SSLHandshakeException.");
            callback.callbackDone(false, null, null);
          } catch (IOException e) {
            Logger.d(e, "Apply Locale api failed due to network timeout.");
            callback.callbackDone(false, null, null);
          } catch (Exception e) {
            Logger.e(e, "Apply Locale failed");
            callback.callbackDone(false, null, null);
          }
        }
      });
    } else {
      // Store info is switched off: drop cached stores and the favourite store
      storeResponse = null;
      currentStore = null;
      AppConfigManager.getInstance().setFavStoreInfo(null, null);
      // In this branch the callback runs at once on the calling thread, not on the executor.
      callback.callbackDone(true, null, null);
    }
  }

  public void saveCurrentStore() {
    try {
      // Writes whatever response the last apply call left. This can be null after store info was
      // switched off.
      StoreCache.getInstance()
        .updateNavigeraStoreList(storeResponse, System.currentTimeMillis(), retailCode, languageCode);

      if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreName())) {
        StorePriceUtils.saveFavStore(currentStore);

        BusHelper.post(new StoreSelection(currentStore));
      }
    } catch (IOException e) {
      // Only IOException is caught here, and it is logged as a warning.
      Logger.w(e, "saving fav store error");
    }
  }

  /**
   * The next store-selection task reads this value.
   */
  public void setCurrentLocation(Location location) {
    currentLocation = location;
  }
}
