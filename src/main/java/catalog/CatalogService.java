/*
 * Loads the products and rooms catalogs and runs text searches, always on the shared executor,
 * reporting through ServiceCallback as (result, null, null) on success or (null, null, exception)
 * on failure. init() must run once before getInstance(), which otherwise throws
 * IllegalStateException. A catalog load reads AppCacheManager first and calls the network only on
 * a cache miss. A non-empty network catalog is stamped with the current time, retail code and
 * language code, then written back to the cache. Search results pass through filterJunkData before
 * reaching the callback.
 */
package catalog;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.browse.model.CatalogBaseResponse;
import com.selravik.base.browse.model.CatalogElementTree;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.filter.model.AppliedFilters;
import com.selravik.shared.util.LocaleWifiUtils;
import logging.Logger;
import request.ApiRequestFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public final class CatalogService {
  /**
   * Stays null until init() runs; getInstance() depends on that.
   */
  private static CatalogService instance = null;
  private static final Comparator<CatalogElementTree> catalogNameComparator =
      new Comparator<CatalogElementTree>() {
        @Override
        public int compare(final CatalogElementTree first, final CatalogElementTree second) {
          return Collator.getInstance()
              .compare(first.getCatalogElementName(), second.getCatalogElementName());
        }
      };
  /**
   * Every async method submits its work here, so each callback runs on an executor thread, not on
   * the caller's thread.
   */
  private final ExecutorService executor = AppExecutors.stdPrio();
  /**
   * Written by the getProductsCatalogAsync task on the executor thread; it holds whatever the last
   * run produced, including null.
   */
  private CatalogBaseResponse productsCatalog;
  private CatalogBaseResponse roomsCatalog;

  private CatalogService() {}

  /**
   * Runs the request on the calling thread; any exception propagates to the catch blocks of the
   * async task that called it.
   */
  private CatalogBaseResponse fetchProductsCatalog() throws Exception {
    final TortalioRequest request = ApiRequestFactory.getProductsCatalogRequest();
    return new NetworkCaller<>(CatalogBaseResponse.class).execute(request);
  }

  public static CatalogService getInstance() {
    if (CatalogService.instance == null) {
      throw new IllegalStateException(
          "CatalogService is not initialised, this should " + "be done in your Application class");
    }
    return CatalogService.instance;
  }

  private CatalogBaseResponse fetchRoomsCatalog() throws Exception {
    final TortalioRequest request = ApiRequestFactory.getRoomsCatalogRequest();
    return new NetworkCaller<>(CatalogBaseResponse.class).execute(request);
  }

  /**
   * Synchronized so that concurrent first calls create a single instance; later calls change
   * nothing.
   */
  public static synchronized void init() {
    if (CatalogService.instance == null) {
      CatalogService.instance = new CatalogService();
    }
  }

  /**
   * Mutates and returns the same list object; a null listing is returned as null.
   */
  public ProductListing filterJunkData(final ProductListing productList) {
    if ((productList != null) && (productList.getRetailItemComm() != null)) {
      final List<RetailItemCommunication> productListRICommunication =
          productList.getRetailItemComm();
      if (productListRICommunication != null) {
        for (int index = 0; index < productListRICommunication.size(); index++) {
          final RetailItemCommunication riCommunication = productListRICommunication.get(index);
          if ((riCommunication.getItemNo() == null) || (riCommunication.getItemType() == null)) {
            productListRICommunication.remove(index);
            // Stepping back after a remove makes the loop check the element that shifted into the
            // freed slot. Example: [A ok, B no type, C no item number, D ok] removes B at index 1,
            // then C, which has moved to index 1, leaving [A, D].
            index--;
          }
        }
      }
    }
    return productList;
  }

  /**
   * Clears only these in-memory fields; the AppCacheManager copies stay, so the next async load
   * can still return cached data.
   */
  public void resetCachedCatalogInfo() {
    this.productsCatalog = null;
    this.roomsCatalog = null;
  }

  public ProductListing searchItem(final String mSearchedText, final AppliedFilters appliedFilter,
      final int requestTimeout) throws Exception {
    // The text is URL-encoded as UTF-8 before it goes into the request, so "oak table" is sent as
    // "oak+table".
    final TortalioRequest request = ApiRequestFactory
        .getTextSearchRequest(URLEncoder.encode(mSearchedText, "UTF-8"), appliedFilter,
            requestTimeout);
    return new NetworkCaller<>(ProductListing.class).execute(request);
  }

  public void searchItemAsync(final String mSearchedText, final AppliedFilters appliedFilter,
      final ServiceCallback<ProductListing> callback) {
    // Uses a default timeout of 60 * 1000 = 60000, passed to the request factory unchanged.
    searchItemAsync(mSearchedText, appliedFilter,
        callback, 60 * 1000);
  }

  /**
   * Passes null listeners, so the results land only in the fields and the cache; both tasks are
   * submitted in this order.
   */
  public void updateCatalogsInBackground() {
    getProductsCatalogAsync(null);
    getRoomsCatalogAsync(null);
  }

  public void searchItemAsync(final String mSearchedText, final AppliedFilters appliedFilter,
      final ServiceCallback<ProductListing> callback, final int requestTimeout) {
    this.executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final ProductListing productListing =
              CatalogService.this
                  .searchItem(mSearchedText, appliedFilter, requestTimeout);
          final ProductListing filteredProductListing =
              CatalogService.this.filterJunkData(productListing);
          callback.callbackDone(filteredProductListing, null, null);
        } catch (final JsonSyntaxException e) {
          Logger.e(e,"Search item failed failed due to wrong json syntax.");
          callback.callbackDone(null, null, e);
        } catch (final SSLHandshakeException e) {
          Logger.e(e,
              "Search item failed due SSLHandshakeException. ");
          callback.callbackDone(null, null, e);
        } catch (final IOException e) {
          // Network IOExceptions are logged at debug level, while the other failures are logged as
          // errors.
          Logger.d(e,"Search item failed failed due to network timeout.");
          callback.callbackDone(null, null, e);
        } catch (final Exception e) {
          Logger.e(e,"Search item failed");
          callback.callbackDone(null, null, e);
        }
      }
    });
  }

  public void getProductsCatalogAsync(final ServiceCallback<CatalogBaseResponse> listener) {
    this.executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          CatalogBaseResponse catalog =
              AppCacheManager.getInstance().getProductsCatalogCachedResponse();
          // A cache hit skips the network; the cached object is stored and returned as it is.
          if (catalog == null) {
            catalog = CatalogService.this.fetchProductsCatalog();
            // A null or empty result is neither stamped nor cached, yet it is still stored and
            // passed to the listener, so the next call tries the network again.
            if ((catalog != null) && (
                catalog.getCatalogElementList() != null) && (
                !catalog.getCatalogElementList().isEmpty())) {
              catalog
                  .setLastUpdatedTime(System.currentTimeMillis());
              catalog
                  .setCountryCode(LocaleWifiUtils.getRetailCode());
              catalog
                  .setLanguageCode(LocaleWifiUtils.getLanguageCode());
              AppCacheManager.getInstance()
                  .updateProductsCatalogResponse(catalog);
            }
          }
          CatalogService.this.productsCatalog = catalog;
          // The listener is optional; updateCatalogsInBackground passes null.
          if (listener != null) {
            listener.callbackDone(catalog, null, null);
          }
        } catch (final JsonSyntaxException e) {
          Logger.e(e,"Get catalog elements failed due to wrong json syntax.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final SSLHandshakeException e) {
          Logger
              .e(e,"Get catalog elements failed due SSLHandshakeException. ");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final IOException e) {
          Logger.d(e,"Get catalog elements failed due to network timeout.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final Exception e) {
          Logger.e(e,"Get catalog elements async failed.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        }
      }
    });
  }

  /**
   * Follows the same cache-first flow as getProductsCatalogAsync, using the rooms cache entry and
   * the rooms request.
   */
  public void getRoomsCatalogAsync(final ServiceCallback<CatalogBaseResponse> listener) {
    this.executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          CatalogBaseResponse catalog =
              AppCacheManager.getInstance().getRoomsCatalogCachedResponse();
          if (catalog == null) {
            catalog = CatalogService.this.fetchRoomsCatalog();
            if ((catalog != null) && (
                catalog.getCatalogElementList() != null) && (
                !catalog.getCatalogElementList().isEmpty())) {
              catalog
                  .setLastUpdatedTime(System.currentTimeMillis());
              catalog
                  .setCountryCode(LocaleWifiUtils.getRetailCode());
              catalog
                  .setLanguageCode(LocaleWifiUtils.getLanguageCode());
              AppCacheManager.getInstance()
                  .updateRoomsCatalogResponse(catalog);
            }
          }
          CatalogService.this.roomsCatalog = catalog;
          if (listener != null) {
            listener.callbackDone(catalog, null, null);
          }
        } catch (final JsonSyntaxException e) {
          Logger.e(e,"Get catalog elements failed due to wrong json syntax.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final SSLHandshakeException e) {
          Logger
              .e(e,"Get catalog elements failed due SSLHandshakeException. ");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final IOException e) {
          Logger.d(e,"Get catalog elements failed due to network timeout.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        } catch (final Exception e) {
          Logger.e(e,"Get catalog elements async failed.");
          if (listener != null) {
            listener.callbackDone(null, null, e);
          }
        }
      }
    });
  }
}
