/*
 * Lazily created singleton that stores the recent search list in ModelPreferences under a key
 * equal to the current language code, so each language keeps its own history. Reads and writes use
 * whatever code AppConfigManager reports at call time. Clearing saves an empty list for the
 * current language only.
 */
package com.selravik.tortalio.util;

import com.google.gson.reflect.TypeToken;
import com.selravik.base.AppConfigManager;
import com.selravik.shared.search.BaseSearchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * search history manager class.
 **/
public class RecentSearchManager {

    /**
     * Static, yet assigned only in the private constructor, so it is set once the singleton
     * exists.
     */
    private static ModelPreferences storage;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RecentSearchManager instance = null;

    private RecentSearchManager() {
        storage = ModelPreferences.getInstance();
    }

    public static RecentSearchManager getInstance() {
        if (instance == null) {
            synchronized (RecentSearchManager.class) {
                if (instance == null) {
                    instance = new RecentSearchManager();
                }
            }
        }
        return instance;
    }

    public void clearRecentSearch() {
        final List<BaseSearchResponse> recentList = new ArrayList<>();
        saveRecentSearch(recentList);
    }

    public List<BaseSearchResponse> getRecentSearch() {
        return storage.getList(AppConfigManager.getInstance().getLanguageCode(), new TypeToken<List<BaseSearchResponse>>() {
        }.getType());
    }

    public void saveRecentSearch(List<BaseSearchResponse> recentSearchList) {
        storage.putList(AppConfigManager.getInstance().getLanguageCode(), recentSearchList);
    }
}
