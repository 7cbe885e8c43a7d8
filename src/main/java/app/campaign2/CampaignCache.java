/*
 * Keeps one campaign response in memory per process and reuses it for up to two hours, as long as
 * the query and the app's current country and language still match what it was fetched with.
 * getAllCampaignsAsync does its work on a standard-priority executor. It first asks
 * getCampaignResponse, which returns the stored response only while isCacheValid holds. On a miss
 * it makes a blocking network call through fetchAllCampaigns, stores the result with its keys and
 * timestamp under the instance lock, and passes it to the callback. A failure reaches the callback
 * as a null response plus the exception.
 */
package app.campaign2;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;

import app.campaign.CampaignResponse;
import logging.Logger;
import request.ApiRequestFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public final class CampaignCache {

    /**
     * Created lazily; the class-level lock on getInstance keeps creation to a single instance.
     */
    private static CampaignCache instance;

    private final ExecutorService executor;

    private String cachedQuery;
    private String cachedCountryCode;
    private String cachedLanguageCode;
    private CampaignResponse campaignResponse;
    private long cachedAtMillis;

    private CampaignCache() {
        executor = AppExecutors.stdPrio();
        // Non-null starting values let isCacheValid call equalsIgnoreCase without a null check,
        // while the null campaignResponse keeps the cache invalid until the first successful
        // fetch.
        cachedQuery = "";
        cachedCountryCode = "";
        cachedLanguageCode = "";
    }

    public static synchronized CampaignCache getInstance() {
        if (instance == null) {
            instance = new CampaignCache();
        }
        return instance;
    }

    /**
     * The query match ignores case, so "Sale" matches "sale", and a null query never matches. An
     * empty current country or language always rejects the cache. Example: a response stored at
     * t=0 is still served at 7,199,999 ms and refused at 7,200,000 ms.
     */
    private synchronized boolean isCacheValid(String query) {
        String currentCountry = AppConfigManager.getInstance().getCountryCode();
        String currentLanguage = AppConfigManager.getInstance().getLanguageCode();

        return campaignResponse != null
                && cachedQuery.equalsIgnoreCase(query)
                && !TextUtils.isEmpty(currentCountry)
                && !TextUtils.isEmpty(currentLanguage)
                && currentCountry.equalsIgnoreCase(cachedCountryCode)
                && currentLanguage.equalsIgnoreCase(cachedLanguageCode)
                && System.currentTimeMillis() - cachedAtMillis < 7200000L; // check cache still valid.
    }

    public synchronized CampaignResponse getCampaignResponse(String query) {
        if (isCacheValid(query)) {
            return campaignResponse;
        } else {
            return null;
        }
    }

    /**
     * Blocks until the response arrives, so it is only called from the executor thread; its
     * exceptions go to the catch chain in getAllCampaignsAsync.
     */
    private CampaignResponse fetchAllCampaigns(String query) throws Exception {
        TortalioRequest request = ApiRequestFactory.getAllCampaigns(query);
        NetworkCaller<CampaignResponse> callTask = new NetworkCaller<>(CampaignResponse.class);
        return callTask.execute(request);
    }

    /**
     * The cache check and the fetch are not one atomic step, so two concurrent misses both fetch,
     * and whichever stores last wins.
     */
    public void getAllCampaignsAsync(final ServiceCallback<CampaignResponse> callback, final String query) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CampaignResponse cached = getCampaignResponse(query);
                if (cached != null) {
                    callback.callbackDone(cached, null, null);
                } else {
                    try {
                        // Read before the fetch starts, so the keys stored are those the request
                        // was made with.
                        String countryCode = AppConfigManager.getInstance().getCountryCode();
                        String languageCode = AppConfigManager.getInstance().getLanguageCode();
                        CampaignResponse response = fetchAllCampaigns(query);
                        // All five fields change in one locked block, so a reader in isCacheValid
                        // never pairs a response with another request's query, locale or time.
                        synchronized (CampaignCache.this) {
                            cachedCountryCode = countryCode;
                            cachedLanguageCode = languageCode;
                            campaignResponse = response;
                            cachedQuery = query;
                            cachedAtMillis = System.currentTimeMillis();
                        }
                        callback.callbackDone(response, null, null);
                    } catch (JsonSyntaxException e) {
                        Logger.e(e, "Get all campaigns failed due to wrong json syntax.");
                        callback.callbackDone(null, null, e);
                    } catch (SSLHandshakeException e) {
                        Logger.e(e, "Get all campaigns failed due SSLHandshakeException. ");
                        callback.callbackDone(null, null, e);
                    } catch (IOException e) {
                        Logger.d(e, "Get all campaigns failed due to network timeout.");
                        callback.callbackDone(null, null, e);
                    } catch (Exception e) {
                        Logger.e(e, "Get all campaigns async failed.");
                        callback.callbackDone(null, null, e);
                    }
                }
            }
        });
    }

}
