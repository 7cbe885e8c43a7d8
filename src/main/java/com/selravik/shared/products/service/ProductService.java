/*
 * Fetches product details, stock availability, recommendations, product options and product card
 * listings over the network, and turns stock message types from the server into a status enum. The
 * async methods post work to one shared executor held by a lazily created singleton. Each request
 * is built by the request factory and run by a typed network caller, and the result, or null with
 * the caught exception, goes back through the callback. The async product info path loads the item
 * first and then, if the item is non-null and a store id is given, attaches stock availability
 * before reporting. The status methods read the first availability entry's message type and fold
 * several server values into fewer constants.
 */
package com.selravik.shared.products.service;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.base.products.model.RetailItemAvailability;
import com.selravik.base.products.model.RetailItemCommChildAvailability;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailability;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.homescreen.ChildComponent;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.browse.model.RetailItemComListing;
import com.selravik.shared.cart.StockCheckRequestParams;
import com.selravik.shared.cart.model.KsaShoppingBagItemList;
import com.selravik.shared.util.ProductPriceHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

import logging.Logger;
import request.ApiRequestFactory;

@SuppressWarnings("WeakerAccess")
public final class ProductService {
    /**
     * Shared by every async method, so callbacks run on this executor's threads and not on the
     * caller's thread.
     */
    private final ExecutorService executor;
    /**
     * Set on the first getInstance call; the synchronized getter keeps concurrent first calls from
     * creating two instances.
     */
    private static ProductService instance;

    /**
     * Holds both raw server message types that parseStockStatus matches by name (HIGH_IN_STOCK,
     * MEDIUM_IN_STOCK, OUT_OF_STOCK, UNDEFINED and others) and the statuses it returns. Matching
     * uses toString, so renaming a constant changes which server strings are recognised.
     */
    public enum STOCK_STATUS {
        LOW_IN_STOCK,
        BUYABLE_ONLY_CNC,
        HIGH_IN_STOCK,
        MEDIUM_IN_STOCK,
        OUT_OF_STOCK,
        UNDEFINED,
        IN_STOCK,
        NOT_STOCK,
        LOW_STOCK,
        NOT_INFO,
        NOT_SALE,
        NONE,
        ORDER_IN_STORE,
        ORDER_SOME_PARTS_IN_STORE,
        NO_SERVICE,
        UNKNOWN,
        SYNC_ERROR,
        MAINTENANCE_MODE,
        NOT_STOCKED
    }

    private ProductService() {
        executor = AppExecutors.stdPrio();
    }

    public static synchronized ProductService getInstance() {
        if (instance == null) {
            instance = new ProductService();
        }
        return instance;
    }

    /**
     * Runs the blocking item lookup, and optionally the stock lookup, on the executor. Every
     * outcome is reported through callback, with a null result when an exception is caught.
     */
    public void getProductInfo(final String countryCode, final String itemNumber, final String storeId, final ServiceCallback<RetailItemCommunication> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RetailItemCommunication retailItemCommunication;
                try {
                    Logger.i("product service item Number %s", itemNumber);
                    // The synchronous overload throws on any failure, and the catches below turn
                    // that into an error callback.
                    retailItemCommunication = getProductInfo(countryCode, itemNumber);
                    // An empty or null storeId skips the stock lookup entirely, so the item is
                    // reported without stock data.
                    if (retailItemCommunication != null && !TextUtils.isEmpty(storeId)) {
                        // getProductStockInfo catches its own errors and returns null, so a stock
                        // failure or a disabled stock check still reports the item, with null
                        // stock availability set on it.
                        StockAvailabilityResponse stockAvailabilityResponse = getProductStockInfo(storeId, retailItemCommunication);
                        retailItemCommunication.setStockAvailability(stockAvailabilityResponse);
                    }

                } catch (JsonSyntaxException e) {
                    Logger.e(e, "getProductInfo info api failed due to wrong json syntax.");
                    callback.callbackDone(null, null, e);
                    return;
                } catch (
                        SSLHandshakeException e) {
                    Logger.e(e, "getProductInfo info api failed due to SSLHandshakeException.");
                    callback.callbackDone(null, null, e);
                    return;
                } catch (IOException e) {
                    // Every IOException other than an SSL handshake failure lands here, not only
                    // timeouts, and it is logged with Logger.d instead of Logger.e.
                    Logger.d(e, "getProductInfo info api failed due to network timeout..");
                    callback.callbackDone(null, null, e);
                    return;
                } catch (Exception e) {
                    Logger.e(e, "getProductInfo info api failed.");
                    callback.callbackDone(null, null, e);
                    return;
                }
                // Reached only when no exception was thrown. The result can still be null if the
                // network caller returned null.
                callback.callbackDone(retailItemCommunication, null, null);
            }
        });
    }

    /**
     * Sends the bag item list to the product options endpoint off the caller's thread and reports
     * the listing or the caught exception.
     */
    public void getProductOptionAsync(final KsaShoppingBagItemList itemList, final ServiceCallback<ProductListing> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductListing response = fetchProductOptions(itemList);
                    callback.callbackDone(response, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "Get product options failed due to wrong json syntax.");
                    callback.callbackDone(null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "Get product options failed due SSLHandshakeException. ");
                    callback.callbackDone(null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "Get product options failed due to network timeout.");
                    callback.callbackDone(null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "Get product options async failed.");
                    callback.callbackDone(null, null, e);
                }
            }
        });
    }

    /**
     * Same pattern as getProductOptionAsync, but it fetches the listing for the given child
     * components. Its log messages reuse the product options wording.
     */
    public void getProductCardAsync(final List<ChildComponent> additionalChilds, final ServiceCallback<RetailItemComListing> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RetailItemComListing response = fetchRetailItemComListing(additionalChilds);
                    callback.callbackDone(response, null, null);
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "Get product options failed due to wrong json syntax.");
                    callback.callbackDone(null, null, e);
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "Get product options failed due SSLHandshakeException. ");
                    callback.callbackDone(null, null, e);
                } catch (IOException e) {
                    Logger.d(e, "Get product options failed due to network timeout.");
                    callback.callbackDone(null, null, e);
                } catch (Exception e) {
                    Logger.e(e, "Get product options async failed.");
                    callback.callbackDone(null, null, e);
                }
            }
        });
    }


    /**
     * Blocks the calling thread for the whole request and lets any exception from the network
     * caller propagate.
     */
    public RetailItemCommunication getProductInfo(final String countryCode, final String id) throws Exception {
        TortalioRequest pipRequest = ApiRequestFactory.getPIPRequest(countryCode, id);
        NetworkCaller<RetailItemCommunication> networkCaller = new NetworkCaller<>(RetailItemCommunication.class);
        return networkCaller.execute(pipRequest);
    }

    /**
     * Returns null without a request when the app config disables stock checks. It also returns
     * null on any failure, which is only logged, so callers cannot tell the two cases apart.
     */
    public StockAvailabilityResponse getProductStockInfo(String storeId, RetailItemCommunication response) {
        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            return null;
        }
        TortalioRequest pipRequest = ApiRequestFactory.getProductStockInfoRequest(storeId, response);
        NetworkCaller<StockAvailabilityResponse> networkCaller = new NetworkCaller<>(StockAvailabilityResponse.class);
        try {
            return networkCaller.execute(pipRequest);
        } catch (JsonSyntaxException e) {
            Logger.e(e, "Unable to get product stock info due to wrong json syntax.");
        } catch (SSLHandshakeException e) {
            Logger.e(e, "Unable to get product stock info due to SSLHandshakeException.");
        } catch (IOException e) {
            Logger.d(e, "Unable to get product stock info due to network timeout.");
        } catch (Exception e) {
            Logger.e(e, "Unable to get product stock info.");
        }
        return null;
    }

    /**
     * Gated by the same stock-check flag as getProductStockInfo, and it logs with the same
     * messages. Every failure yields null.
     */
    public RecommendationsResponse getRecommendationResponse(String itemId, String storeId, StockCheckRequestParams parentComponents) {
        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            return null;
        }
        TortalioRequest pipRequest = ApiRequestFactory.getSimillarProductInfoRequest(itemId, storeId, parentComponents);
        NetworkCaller<RecommendationsResponse> networkCaller = new NetworkCaller<>(RecommendationsResponse.class);
        try {
            return networkCaller.execute(pipRequest);
        } catch (JsonSyntaxException e) {
            Logger.e(e, "Unable to get product stock info due to wrong json syntax.");
        } catch (SSLHandshakeException e) {
            Logger.e(e, "Unable to get product stock info due to SSLHandshakeException.");
        } catch (IOException e) {
            Logger.d(e, "Unable to get product stock info due to network timeout.");
        } catch (Exception e) {
            Logger.e(e, "Unable to get product stock info.");
        }
        return null;
    }

    private ProductListing fetchProductOptions(final KsaShoppingBagItemList request) throws Exception {
        TortalioRequest tortalioRequest = ApiRequestFactory.getProductOptionsRequest(request);
        NetworkCaller<ProductListing> caller = new NetworkCaller<>(ProductListing.class);
        return caller.execute(tortalioRequest);
    }

    private RetailItemComListing fetchRetailItemComListing(final List<ChildComponent> additionalChilds) throws Exception {
        TortalioRequest tortalioRequest = ApiRequestFactory.getRetailItemComListNewRequest(additionalChilds);
        NetworkCaller<RetailItemComListing> caller = new NetworkCaller<>(RetailItemComListing.class);
        return caller.execute(tortalioRequest);
    }

    /**
     * Returns NONE when there is no non-empty availability list, and NOT_INFO for food items
     * before any message is read. Otherwise it delegates with the first entry. An exception thrown
     * here, for example by isFoodType, is logged and gives NONE.
     */
    public STOCK_STATUS getStockStatus(RetailItemCommunication response) {
        STOCK_STATUS stockStatus = STOCK_STATUS.NONE;
        try {
            if (response != null && response.getStockAvailability() != null && response.getStockAvailability().getStockAvailability() != null && !response.getStockAvailability().getStockAvailability().isEmpty()) {
                if(ProductPriceHelper.isFoodType(response))
                    return STOCK_STATUS.NOT_INFO;
                // The delegated overload uses this entry only to check its quantity. It then reads
                // the message type again from the response's first entry.
                stockStatus = getStockStatus(response.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability(), response);
            }
        } catch (Exception e) {
            Logger.e(e, "Stock quantity format exception");
        }

        return stockStatus;
    }

    /**
     * Like getStockStatus, but it reads the caller's list instead of the response's own stock
     * data. A null RetailItemAvailability in the first entry throws, and that is caught and gives
     * NONE.
     */
    public STOCK_STATUS getStockStatusOfStore(RetailItemCommunication response, List<StockAvailability> stockAvailability) {
        STOCK_STATUS stockStatus = STOCK_STATUS.NONE;
        try {
            if (response != null && stockAvailability != null && !stockAvailability.isEmpty()) {
                if(ProductPriceHelper.isFoodType(response))
                    return STOCK_STATUS.NOT_INFO;
                stockStatus = parseStockStatus(stockAvailability.get(0).getRetailItemAvailability().getMessageType());
            }
        } catch (Exception e) {
            Logger.e(e, "Stock quantity format exception");
        }

        return stockStatus;
    }

    public STOCK_STATUS getStockStatus(RetailItemAvailability availability, RetailItemCommunication response) {
        STOCK_STATUS stockStatus = STOCK_STATUS.NONE;
        try {
            if (availability != null) {
                // only validates the quantity format; an invalid quantity leaves the status at NONE
                Integer.parseInt(TextUtils.isEmpty(availability.getQuantity()) ? "0" : availability.getQuantity());
                // Reached only when the quantity parsed. For example, "3" passes and an empty
                // quantity becomes "0", while "abc" throws and leaves NONE. The status then comes
                // from the response's message, not from this availability.
                stockStatus = getStockStatusFromCommunication(response);
            }
        } catch (Exception e) {
            Logger.e(e, "Stock quantity format exception");
        }

        return stockStatus;
    }

    /**
     * Returns IN_STOCK for every argument, including null.
     */
    public STOCK_STATUS getStockStatus(RetailItemCommChildAvailability availability) {
        return STOCK_STATUS.IN_STOCK;
    }

    /**
     * Returns NONE unless the response, its stock wrapper, the list, the list's first entry
     * availability are all non-null and the list is non-empty.
     */
    private STOCK_STATUS getStockStatusFromCommunication(RetailItemCommunication response) {
        STOCK_STATUS stockStatus = STOCK_STATUS.NONE;
        // get the outer most message.
        if (response != null && response.getStockAvailability() != null && response.getStockAvailability().getStockAvailability() != null && response.getStockAvailability().getStockAvailability().size() > 0 && response.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability() != null) {
            stockStatus = parseStockStatus(response.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability().getMessageType());
        }

        return stockStatus;
    }

    /**
     * Matches ignoring case, so "high_in_stock" and "IN_STOCK" both give IN_STOCK. "LOW_IN_STOCK"
     * and "MEDIUM_IN_STOCK" give LOW_STOCK, "OUT_OF_STOCK" gives NOT_STOCK, "UNDEFINED" gives
     * NOT_INFO, and "BUYABLE_ONLY_CNC" maps to itself. Null, empty or any other string, such as
     * "NOT_STOCKED", gives NONE.
     */
    private STOCK_STATUS parseStockStatus(String status) {
        STOCK_STATUS stockStatus = STOCK_STATUS.NONE;

        if (TextUtils.isEmpty(status)) {
            return stockStatus;
        }
        if (status.equalsIgnoreCase(STOCK_STATUS.IN_STOCK.toString()) || status.equalsIgnoreCase(STOCK_STATUS.HIGH_IN_STOCK.toString())) {
            stockStatus = STOCK_STATUS.IN_STOCK;
        } else if (status.equalsIgnoreCase(STOCK_STATUS.LOW_IN_STOCK.toString())|| status.equalsIgnoreCase(STOCK_STATUS.MEDIUM_IN_STOCK.toString())) {
            stockStatus = STOCK_STATUS.LOW_STOCK;
        } else if (status.equalsIgnoreCase(STOCK_STATUS.OUT_OF_STOCK.toString())) {
            stockStatus = STOCK_STATUS.NOT_STOCK;
        }else if (status.equalsIgnoreCase(STOCK_STATUS.UNDEFINED.toString())) {
            stockStatus = STOCK_STATUS.NOT_INFO;
        } else if (status.equalsIgnoreCase(STOCK_STATUS.BUYABLE_ONLY_CNC.toString())) {
            stockStatus = STOCK_STATUS.BUYABLE_ONLY_CNC;
        }

        return stockStatus;
    }
}
