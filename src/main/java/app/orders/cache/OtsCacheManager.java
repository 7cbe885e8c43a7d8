/*
 * Keeps one process-wide copy of cached order-tracking data, an OTSCacheInfo holding an order
 * status list and return reasons, backed by a DataPersister store. init must run once before
 * getInstance, and the constructor reloads the first persisted item. Both update methods clear the
 * store before writing the whole OTSCacheInfo, so the store holds a single item. The status list
 * is only served while it is younger than the configured cache time. rebuildStatusIndex turns that
 * list into a lookup by document type and then status key, which getStatus reads.
 */
package app.orders.cache;

import android.content.Context;
import android.util.SparseArray;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Status;
import com.selravik.network.util.DataPersister;
import com.selravik.network.util.IOUtils;
import com.mivenix.ots.model.OrderStatusUpdateResponse;
import com.mivenix.ots.model.ReasonsResponse;
import com.mivenix.ots.service.OTSCacheInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public final class OtsCacheManager {
    private static	OtsCacheManager			instance;
    private final	DataPersister<OTSCacheInfo> 	persister;
    private 		OTSCacheInfo			cacheInfo;
    private 		List<Status>				customerStatuses;
    /**
     * Outer key is the status document type, inner key is the status key; null until a fresh
     * status list has been indexed.
     */
    private 		SparseArray<SparseArray<Status>>	statusesByType;
    /**
     * Provides access to the only instance currently initialised
     *
     * @return the OtsCacheManager instance
     */
    public static OtsCacheManager getInstance()
    {
        // getInstance never creates the instance, so calling it before init throws.
        if (instance == null)
            throw new IllegalStateException("OTSManager is not initialised, this should be done in your Application class");
        return instance;
    }

    static synchronized public void init(Context context)
    {
        // Repeat init calls keep the first instance and ignore the new context.
        if (instance == null)
            instance = new OtsCacheManager(context);
    }

    /**
     * Constructor for OtsCacheManager, loads the cached OTS data from the persistence store
     */
    private OtsCacheManager(Context context)
    {
        persister = new DataPersister<>(context, "otsCache", OTSCacheInfo.class);
        // Any load failure is only logged and leaves cacheInfo null, so the getters return null or
        // an empty string.
        try {
            List<OTSCacheInfo> items = persister.load();
            if (items != null && !items.isEmpty()) {
                // Only the first item is read, because the update methods keep the store at one
                // item.
                cacheInfo = items.get(0);
                rebuildStatusIndex();
            }

        }
        catch (Exception e) {
            Logger.e(e, "Data Persister load failed");
        }
    }

    private boolean isOrderStatusFresh(long lastRefreshTime)
    {
        // The list is fresh while its age is below the configured cache time. For example, a list
        // refreshed 1000 ms ago with a 5000 ms cache time gives true; a stale list makes
        // getOrderStatus return null.
        return System.currentTimeMillis() - (lastRefreshTime) < AppConfigManager.getInstance().getOrderStatusCacheTime();
    }

    private void rebuildStatusIndex()
    {
        // When the list is absent or stale, the index fields are left unchanged.
        if (cacheInfo != null && cacheInfo.getOrderStatusListResponse() != null &&
                isOrderStatusFresh(cacheInfo.getOrderStatusListResponse().getLastUpdatedTime())) {

            OrderStatusUpdateResponse  orderStatus = getOrderStatus();
            if (orderStatus != null && orderStatus.getStatuses() != null) {
                customerStatuses = new ArrayList<Status>();
                statusesByType = new SparseArray<SparseArray<Status>>();

                for (Status status : orderStatus.getStatuses()) {
                    if (status.isNeedCustomer())
                        customerStatuses.add(status);

                    // SparseArray put replaces an entry with an equal key, so a later status with
                    // the same document type and key overwrites an earlier one here.
                    SparseArray<Status> map = statusesByType.get(status.getDocumentType());
                    if (map == null) {
                        map = new SparseArray<Status>();
                        statusesByType.put(status.getDocumentType(), map);
                    }
                    map.put(status.getKey(), status);
                }
            }
        }

    }

    /**
     * Returns null for null input, otherwise a new list in input order. Example: (type 1, key 5),
     * (type 1, key 5), (type 2, key 5) with documentType 1 yields only the first entry.
     */
    public static List<Status> filterStatusList(List<Status> assignedStatuses, int documentType)
    {
        if (assignedStatuses == null)
            return null;

        Set<Integer> foundSet = new HashSet<>();
        List<Status> statusList = new ArrayList<>();

        for (Status status: assignedStatuses) {
            // keep only the first status per key for the given document type
            if (documentType == status.getDocumentType() && !foundSet.contains(status.getKey())) {
                statusList.add(status);
                foundSet.add(status.getKey());
            }
        }
        return statusList;
    }

    /**
     * Will return null if there is no valid cache data
     * Config controls cache time of this data
     */
    public OrderStatusUpdateResponse getOrderStatus() {
        if (cacheInfo != null && cacheInfo.getOrderStatusListResponse() != null &&
                isOrderStatusFresh(cacheInfo.getOrderStatusListResponse().getLastUpdatedTime()))
            return cacheInfo.getOrderStatusListResponse();
        return null;
    }


    /**
     * Will return null if there is no cached data
     */
    public ReasonsResponse getReasonCode() {
        if (cacheInfo != null && cacheInfo.getReturnReasonResponse() != null)
            return cacheInfo.getReturnReasonResponse();
        return null;
    }

    /**
     * Scans the reasons in order and passes the English and Arabic descriptions of the first one
     * whose code equals statusCode to IOUtils.getLocalizeValue. An empty string means there is no
     * cache, no reasons or no match.
     */
    public String getReturnMessage(int statusCode) {
        if (cacheInfo != null) {
            ReasonsResponse response =  cacheInfo.getReturnReasonResponse();
            if(response != null) {
                List<com.mivenix.ots.model.Reason> reasons =response.getReasons();
                if(reasons != null && !reasons.isEmpty()) {
                    for(com.mivenix.ots.model.Reason reason:reasons) {
                        if(reason.getCode() == statusCode) {
                            return IOUtils.getLocalizeValue(reason.getDescriptionEnglish(), reason.getDescriptionArabic());
                        }
                    }
                }
            }
        }

        return "";
    }

    public Status getStatus(int orderFulfillment, int statusKey)
    {
        // Two-level lookup: orderFulfillment selects the document type map and statusKey selects
        // the status. The result is null if the index was never built or either key is missing.
        if (statusesByType != null && statusesByType.size() > 0) {
            SparseArray<Status> map = statusesByType.get(orderFulfillment);
            if (map != null)
                return map.get(statusKey);
        }
        return null;
    }

    /**
     * Clears all held persistent data
     */
    public void reset()
    {
        customerStatuses = null;
        statusesByType = null;
        cacheInfo = null;
        // Clears the stored copy too, so a new process starts with nothing cached.
        persister.reset();
    }

    /**
     * Keeps the reasons (the other half of the cached OTSCacheInfo) and persists them with the
     * status list.
     */
    public void updateReasons(ReasonsResponse reasons) throws IOException {
        // Creating an empty holder lets reasons be stored before any status list exists.
        if (cacheInfo == null) {
            cacheInfo = new OTSCacheInfo();
        }
        cacheInfo.setReturnReasonResponse(reasons);
        // Clearing before saving keeps one item in the store, which the constructor reads back as
        // item 0.
        persister.reset();
        persister.save(cacheInfo);
    }

    /**
     * Replaces the cached order status list with the supplied one and persists it.
     *
     * @param newsItem
     */
    public void updateOrderStatus(OrderStatusUpdateResponse newsItem) throws IOException {
        try {
            if (cacheInfo == null) {
                cacheInfo = new OTSCacheInfo();
            }
            cacheInfo.setOrderStatusListResponse(newsItem);
            persister.reset();
            persister.save(cacheInfo);
            // Rebuilds after saving so getStatus reflects the new list; nothing is rebuilt if the
            // save throws.
            rebuildStatusIndex();
        }
        catch (IOException e) {
            Logger.w(e, "exception saving");
            // The failure is logged and then rethrown, so the caller still sees it.
            throw e;
        }
    }
}
