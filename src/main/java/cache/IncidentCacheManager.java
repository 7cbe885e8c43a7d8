/*
 * Keeps one IncidentCache in memory, backed by a DataPersister named incident_cache, and exposes
 * it as a process-wide singleton. init must run before getInstance. The constructor loads the
 * first persisted entry, and later calls keep the field and the persister in step.
 */
package cache;

import android.content.Context;

import com.selravik.network.util.DataPersister;
import com.mivenix.sqc.service.IncidentCache;

import java.io.IOException;
import java.util.List;

import logging.Logger;

public class IncidentCacheManager {

    private static IncidentCacheManager instance;
    private final DataPersister<IncidentCache> persister;
    private IncidentCache incidentCache;

    /**
     * Any exception from load is logged and swallowed, so the manager is still created, with
     * incidentCache left null.
     */
    private IncidentCacheManager(Context context) {
        persister = new DataPersister<>(context, "incident_cache", IncidentCache.class);
        try {
            List<IncidentCache> cache = persister.load();
            if (cache != null && !cache.isEmpty()) {
                incidentCache = cache.get(0);
            }
        } catch (Exception e) {
            Logger.e(e, "Incident Cache initialization failed");
        }
    }

    public static IncidentCacheManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("IncidentCacheManager is not initialised, this should be done in your Application class");
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new IncidentCacheManager(context);
        }
    }

    /**
     * Reloads from the persister on every call and refreshes incidentCache when an entry exists. A
     * null or empty list returns false and leaves the field as it was.
     */
    public boolean hasCache(){
        boolean hasCache = false;
        final List<IncidentCache> list = persister.load();
        if (list != null && !list.isEmpty()){
            incidentCache = list.get(0);
            hasCache = true;
        }
        return hasCache;
    }

    public void resetIncidentCache(){
        incidentCache = null;
        persister.reset();
    }

    /**
     * The field is assigned before reset and save, so if an IOException occurs the in-memory copy
     * already holds the new cache while the exception is logged and rethrown.
     */
    public void saveIncidentCache(IncidentCache cache) throws IOException {
        try {
            incidentCache = cache;
            persister.reset();
            persister.save(incidentCache);
        } catch (IOException ex) {
            Logger.w(ex, "exception saving");
            throw ex;
        }
    }

    public IncidentCache getIncidentCache() {
        return incidentCache;
    }

}
