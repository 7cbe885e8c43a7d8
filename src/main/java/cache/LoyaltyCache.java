/*
 * Keeps one LoyaltyCacheInfo in memory, loaded from the persister when init first builds the
 * instance. Each change to attributes or campaigns goes to that object and is then written back
 * through save. init must run before getInstance. Campaign freshness is checked on every read
 * against the fetch time the response carries.
 */
package cache;

import android.content.Context;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.network.util.DataPersister;
import com.mivenix.loyalty.LoyaltyCacheInfo;

import java.io.IOException;
import java.util.List;

import logging.Logger;

/**
 * Singleton holding one persisted LoyaltyCacheInfo: the registration attributes, and the
 * campaigns (offers and coupons), which expire after the configured offersCouponsCacheTime.
 */
public final class LoyaltyCache {

    private static LoyaltyCache instance;
    private final DataPersister<LoyaltyCacheInfo> persister;
    private LoyaltyCacheInfo cacheInfo;

    private LoyaltyCache(Context context) {
        persister = new DataPersister<>(context, "loyaltyCache", LoyaltyCacheInfo.class);
        try {
            // Only the first stored entry is read. An empty store or a failed load leaves
            // cacheInfo null, and the check below replaces it with an empty info.
            List<LoyaltyCacheInfo> cache = persister.load();
            if (cache != null && !cache.isEmpty()) {
                cacheInfo = cache.get(0);
            }
        } catch (Exception e) {
            Logger.e(e, "Data Persister load failed");
        }
        if (cacheInfo == null) {
            cacheInfo = new LoyaltyCacheInfo();
        }
    }

    public static LoyaltyCache getInstance() {
        // This read is not synchronized, so it only sees an instance that init has already made.
        if (instance == null)
            throw new IllegalStateException("LoyaltyCache is not initialised, this should be done in your Application class");
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LoyaltyCache(context);
        }
    }

    public AttributesResponse getLoyaltyRegAttributeResponse() {
        return cacheInfo.getLoyaltyRegAttributeResponse();
    }

    public void cacheLoyaltyAttributeResponse(AttributesResponse response) {
        cacheInfo.setLoyaltyRegAttributeResponse(response);
        save();
    }

    /**
     * Returns null when nothing is cached or the campaigns are older than the cache time.
     */
    public CampaignResponse getLoyaltyCampaignResponse() {
        CampaignResponse response = cacheInfo.getLoyaltyCampaignResponse();
        // The response is fresh only while its age is strictly below the cache time. With a cache
        // time of 3600000 ms, a response fetched 1000000 ms ago is returned, and one exactly
        // 3600000 ms old gives null.
        if (response != null && (System.currentTimeMillis() - response.getLastUpdatedTime())
                < AppConfigManager.getInstance().getOffersCouponsCacheTime()) {
            return response;
        }
        return null;
    }

    public void cacheLoayaltyCampaignResponse(CampaignResponse response) {
        cacheInfo.setLoyaltyCampaignResponse(response);
        save();
    }

    /**
     * Stores the campaigns with their viewed states; the fetch time they carry is kept.
     */
    public void updateCampaignResponseCacheForViewState(CampaignResponse response) {
        cacheLoayaltyCampaignResponse(response);
    }

    public void resetLoyaltyAttributeCache() {
        // Passing null through the setter stores and saves an info with no attributes.
        cacheLoyaltyAttributeResponse(null);
    }

    public void resetLoyaltyCampaignCache() {
        cacheLoayaltyCampaignResponse(null);
    }

    /**
     * Marks the cached campaigns as expired; the body stays until the next fetch replaces it.
     */
    public void resetLoyaltyCampaignCacheTime() {
        CampaignResponse response = cacheInfo.getLoyaltyCampaignResponse();
        if (response != null) {
            // A fetch time of 0 makes the age the whole current epoch time, so the next read
            // returns null.
            response.setLastUpdatedTime(0);
            save();
        }
    }

    public void clearLoyaltyCache() {
        cacheInfo = new LoyaltyCacheInfo();
        // Resets the store directly instead of calling save.
        persister.reset();
    }

    private void save() {
        try {
            // The store is reset before each write, and the constructor reads back only the first
            // entry.
            persister.reset();
            persister.save(cacheInfo);
        } catch (IOException ex) {
            // On failure the in-memory change stays while the store keeps its earlier content.
            Logger.w(ex, "exception saving");
        }
    }
}
