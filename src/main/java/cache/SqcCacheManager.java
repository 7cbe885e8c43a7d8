/*
 * Caches the category matrix and the incident status list together in one SQCCacheInfo persisted
 * under sqcCache, behind a singleton set up by init. Each reader returns its section only while
 * that section's lastUpdatedTime is younger than an age limit from AppConfigManager, and null
 * otherwise. Each writer creates the holder if absent, replaces one section and persists the whole
 * holder.
 */
package cache;

import android.content.Context;

import com.selravik.base.AppConfigManager;
import com.selravik.network.util.DataPersister;
import com.mivenix.sqc.model.CategoryListResponse;
import com.mivenix.sqc.model.IncidentStatusListResponse;
import com.mivenix.sqc.service.SQCCacheInfo;

import java.io.IOException;
import java.util.List;

import logging.Logger;

public final class SqcCacheManager {

    private static SqcCacheManager instance;
    private final DataPersister<SQCCacheInfo> persister;
    private SQCCacheInfo cacheInfo;

    /**
     * A failed load is logged and leaves cacheInfo null, which both getters treat as no cache.
     */
    private SqcCacheManager(Context context) {
        persister = new DataPersister<>(context, "sqcCache", SQCCacheInfo.class);
        try {
            List<SQCCacheInfo> cache = persister.load();
            if (cache != null && !cache.isEmpty()) {
                cacheInfo = cache.get(0);
            }
        } catch (Exception e) {
            Logger.e(e, "Data Persister load failed");
        }
    }

    public static SqcCacheManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("SQCManager is not initialised, this should be done in your Application class");
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SqcCacheManager(context);
        }
    }

    /**
     * Null means missing or expired, so the caller refetches. The limit comes from
     * getSqcCategoryDataCacheTime, separate from the ticket list's limit.
     */
    public CategoryListResponse getMatrixInfo() {
        if (cacheInfo != null && cacheInfo.getMatrixResponse() != null && isWithinCacheTime(cacheInfo.getMatrixResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getSqcCategoryDataCacheTime())) {
            return cacheInfo.getMatrixResponse();
        }
        return null;
    }

    /**
     * Same rule as getMatrixInfo, but the age limit comes from getIncidentStatusCacheTime.
     */
    public IncidentStatusListResponse getTicketList() {
        if (cacheInfo != null && cacheInfo.getTicketListResponse() != null && isWithinCacheTime(cacheInfo.getTicketListResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getIncidentStatusCacheTime())) {
            return cacheInfo.getTicketListResponse();
        }
        return null;
    }

    public void reset() {
        cacheInfo = null;
        persister.reset();
    }

    /**
     * Only the matrix section changes; any ticket list already in cacheInfo is saved again with
     * it, keeping its old lastUpdatedTime.
     */
    public void updateMatrix(CategoryListResponse matrix) throws IOException {
        try {
            if (cacheInfo == null) cacheInfo = new SQCCacheInfo();
            cacheInfo.setMatrixResponse(matrix);
            persister.reset();
            persister.save(cacheInfo);
        } catch (IOException ex) {
            Logger.w(ex, "exception saving");
            throw ex;
        }
    }

    public void updateTicketList(IncidentStatusListResponse ticketList) throws IOException {
        try {
            if (cacheInfo == null) cacheInfo = new SQCCacheInfo();
            cacheInfo.setTicketListResponse(ticketList);
            persister.reset();
            persister.save(cacheInfo);
        } catch (IOException ex) {
            Logger.w(ex, "exception saving");
            throw ex;
        }
    }

    /**
     * Strictly younger than maxAge counts as fresh. For example, with lastUpdatedTime 1000, now
     * 5000 and maxAge 3000, the age is 4000, the check fails and the getter returns null.
     */
    private boolean isWithinCacheTime(long lastUpdatedTime, long maxAge) {
        return (System.currentTimeMillis() - lastUpdatedTime) < maxAge;
    }

}
