/*
 * Keeps one process-wide MCommCacheInfo in memory and mirrors it to storage through a
 * SecureDataPersister in the "mcommCache" folder. init must run once before getInstance, which
 * throws otherwise. The constructor adopts the first stored record, if there is one. Every writer
 * follows the same path: it creates the cache object if it is null, sets one field, then resets
 * the store and saves the whole object again. Readers return null, false or 0 when nothing is
 * cached. The payment option, collection point and location getters also return null once the
 * entry is older than its limit from AppConfigManager.
 */
package com.mivenix.mcommerce;

import android.content.Context;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.CollectionPointsResponse;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.PaymentOptionResponse;
import com.selravik.checkout.card.Card;
import com.selravik.checkout.card.SavedCardResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.network.util.SecureDataPersister;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public final class MCommManager {
    private final SecureDataPersister<MCommCacheInfo> mDataPersister;
    /**
     * One hour in milliseconds (1000 × 60 × 60 = 3,600,000), used only by
     * isLoyaltyProfileCacheValid.
     */
    private static final long VALID_CACHE_LOYALTY_PROFILE = 1000 * 60 * 60;
    private static final String FOLDER_NAME = "mcommCache";
    /**
     * Stays null until a record is loaded or a writer creates it, and reset sets it back to null;
     * every reader checks for null first.
     */
    private MCommCacheInfo mCommCacheInfo;

    /**
     * Throws IllegalStateException until init has run. It reads sInstance without locking, so init
     * must have completed before any call.
     */
    public static MCommManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("MCommManager is not initialised, this should be done in your Application class");
        }

        return sInstance;
    }

    /**
     * A load failure is logged and swallowed, which leaves mCommCacheInfo null so the manager
     * starts empty instead of failing. Only element 0 of the loaded list is used.
     */
    private MCommManager(Context mContext) {
        mDataPersister = new SecureDataPersister<>(mContext, FOLDER_NAME, MCommCacheInfo.class);
        try {
            List<MCommCacheInfo> commCacheInfoList = mDataPersister.loadSecure();
            if (commCacheInfoList != null && !commCacheInfoList.isEmpty()) {
                mCommCacheInfo = commCacheInfoList.get(0);
            }
        } catch (Exception e) {
            Logger.e(e, "Data Persister load failed");
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; later calls are
     * ignored. Only the application context reaches the persister.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new MCommManager(context.getApplicationContext());
        }
    }

    private static MCommManager sInstance;

    /**
     * Unlike most writers here, an IOException is logged and rethrown. The in-memory field is
     * already set by then, so memory and storage can differ after a failure.
     */
    public void updateLocationData(LocationDataResponse locationDataResponse) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setLocationDataResponse(locationDataResponse);
            // The store is reset and then the whole object is saved, because the constructor only
            // ever reads element 0 of what is stored.
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Catches every Exception and only logs it, so the caller sees a normal return even when
     * saving fails. The other setters, updateCollectionPoint and resetCollectionPointsResponse
     * behave the same way.
     */
    public void updatePaymentOptions(PaymentOptionResponse paymentOptionResponse) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setPaymentOptionResponse(paymentOptionResponse);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setJSessionId(String jSessionId) {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setJSessionId(jSessionId);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setIsFetchCardListRequired(boolean isFetchCardListRequired) {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setFetchCardListRequired(isFetchCardListRequired);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setOrderType(String orderType) {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setOrderType(orderType);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setCollectionPointStartsWithAmt(String collectionPointStartsWithAmt) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setCollectionPointStartsWithAmt(collectionPointStartsWithAmt);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setCollectionPointFreeCampaignMinAmt(String collectionPointFreeCampaignMinAmt) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setCollectionPointFreeCampaignMinAmt(collectionPointFreeCampaignMinAmt);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    /**
     * The parameter name comes from the collection point setter, but the value is stored in the
     * home delivery field.
     */
    public void setHomeDeliveryStartsWithAmt(String collectionPointStartsWithAmt) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setHomeDeliveryStartsWithAmt(collectionPointStartsWithAmt);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setDraftOrderId(String draftOrd) {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setDraftOrderId(draftOrd);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void setHomeDeliveryFreeCampaignMinAmt(String collectionPointFreeCampaignMinAmt) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setHomeDeliveryFreeCampaignMinAmt(collectionPointFreeCampaignMinAmt);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void updateCollectionPoint(CollectionPointsResponse collectionPointsResponse) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setCollectionPointsResponse(collectionPointsResponse);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    /**
     * Only IOException is caught, logged and rethrown, as in updateLocationData and
     * updateSavedCardResponse; other exceptions pass through unlogged.
     */
    public void updateLoyaltyCustomerProfile(LoyaltyCustomerProfile profile) throws IOException {
        try {
            Logger.d("cache updated with new profile");
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setLoyaltyCustomerProfile(profile);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    public void updateSavedCardResponse(SavedCardResponse savedCardResponse) throws IOException {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setSavedCardRespons(savedCardResponse);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception while saving user cards");
            throw e;
        }
    }

    /**
     * Removes the card from the cached list and writes the whole cache back. List.remove matches
     * by Card.equals, so a copy that is not equal stays in the list. With no saved card response,
     * null is stored and the cache object is created if needed.
     */
    public void removeSavedCard(Card card) throws IOException {
        try {
            SavedCardResponse savedCardResponse = getSavedCardResponse();
            if (savedCardResponse != null) {
                List<Card> cardList = savedCardResponse.getCards();
                cardList.remove(card);
                savedCardResponse.setCards(cardList);
            }
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setSavedCardRespons(savedCardResponse);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (IOException e) {
            Logger.w(e, "exception remove saved card");
            throw e;
        }

    }

    /**
     * Stale data stays in storage but reads as null here. isPaymentOptionCacheValid applies the
     * same test.
     */
    public PaymentOptionResponse getPaymentOptionResponse() {

        if (mCommCacheInfo != null && mCommCacheInfo.getPaymentOptionResponse() != null &&
                isValidCache(mCommCacheInfo.getPaymentOptionResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getPaymentOptionsCacheTime())) {
            return mCommCacheInfo.getPaymentOptionResponse();
        }
        return null;
    }

    public LoyaltyCustomerProfile getLoyaltyCustomerProfile() {
        // No age check is applied; callers can test freshness with isLoyaltyProfileCacheValid and
        // their own timestamp.
        if (mCommCacheInfo != null && mCommCacheInfo.getLoyaltyCustomerProfile() != null) {
            return mCommCacheInfo.getLoyaltyCustomerProfile();
        }
        return null;
    }

    public CollectionPointsResponse getCollectionPointsResponse() {
        if (mCommCacheInfo != null && mCommCacheInfo.getCollectionPointsResponse() != null &&
                isValidCache(mCommCacheInfo.getCollectionPointsResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getCollectionPointsCacheTime())) {
            return mCommCacheInfo.getCollectionPointsResponse();
        }
        return null;
    }

    public LocationDataResponse getLocationDataResponse() {
        // Checked against the location data limit. getCachedLocationDataResponse returns the same
        // object without that check.
        if (mCommCacheInfo != null && mCommCacheInfo.getLocationDataResponse() != null &&
                isValidCache(mCommCacheInfo.getLocationDataResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getLocationDataCacheTime())) {
            return mCommCacheInfo.getLocationDataResponse();
        }
        return null;
    }

    public LocationDataResponse getCachedLocationDataResponse() {
        if (mCommCacheInfo != null && mCommCacheInfo.getLocationDataResponse() != null) {
            return mCommCacheInfo.getLocationDataResponse();
        }
        return null;
    }

    public String getJSessionId() {
        if (mCommCacheInfo != null) {
            return mCommCacheInfo.getJSessionId();
        }
        return null;
    }

    // Active cards only; the default card goes first and the first card is marked as default.
    public List<Card> getActiveSavedCard() {
        // Returns null when there are no saved cards, and an empty list when cards exist but none
        // is active.
        List<Card> userCards = getSavedCard();
        List<Card> activeCards = null;
        if (userCards != null && !userCards.isEmpty()) {
            activeCards = new ArrayList<>();
            for (Card card : userCards) {
                if (!card.isActiveCard()) {
                    continue;
                } else if (card.isDefaultCard()) {
                    // Each default card is inserted at index 0, so the last default found ends up
                    // first. For example, [A, B(default), C(inactive), D(default)] becomes [D, B,
                    // A].
                    activeCards.add(0, card);
                } else {
                    activeCards.add(card);
                }
            }
            if (!activeCards.isEmpty()) {
                // This sets the flag on the same Card object held in the cache. When no card is
                // marked default, the first active card in stored order is the one marked.
                activeCards.get(0).setDefault(true);
            }
        }

        return activeCards;
    }

    public List<Card> getSavedCard() {
        if (mCommCacheInfo != null && mCommCacheInfo.getSavedCardRespons() != null) {
            return mCommCacheInfo.getSavedCardRespons().getCards();
        }
        return null;
    }

    public int getMCountryCode() {
        // Returns 0 when no location data is cached, and ignores the cache age.
        if (mCommCacheInfo != null && mCommCacheInfo.getLocationDataResponse() != null) {
            return mCommCacheInfo.getLocationDataResponse().getCountry().getCountryId();
        } else {
            return 0;
        }
    }

    public boolean getIsFetchCardListRequired() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.isFetchCardListRequired();
        } else {
            return false;
        }
    }

    public String getOrderType() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getOrderType();
        } else {
            return null;
        }
    }

    public String getDraftOrderId() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getDraftOrderId();
        } else {
            return null;
        }
    }

    public String getCollectionPointStartsWithAmt() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getCollectionPointStartsWithAmt();
        } else {
            return null;
        }
    }

    public String getCollectionPointFreeCampaignMinAmt() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getCollectionPointFreeCampaignMinAmt();
        } else {
            return null;
        }
    }

    public String getHomeDeliveryStartsWithAmt() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getHomeDeliveryStartsWithAmt();
        } else {
            return null;
        }
    }

    public String getHomeDeliveryFreeCampaignMinAmt() {
        if(mCommCacheInfo != null) {
            return mCommCacheInfo.getHomeDeliveryFreeCampaignMinAmt();
        } else {
            return null;
        }
    }


    /**
     * Does nothing when no cache exists, whereas resetCollectionPointsResponse creates an empty
     * cache and saves it.
     */
    public void resetSavedCards() {
        try {
            if (mCommCacheInfo != null) {
                mCommCacheInfo.setSavedCardRespons(null);
                mDataPersister.resetSecure();
                mDataPersister.saveSecure(mCommCacheInfo);
            }
        } catch (IOException e) {
            Logger.w(e, "exception reset saved cards");
        }

    }

    public void resetCollectionPointsResponse() {
        try {
            if (mCommCacheInfo == null) {
                mCommCacheInfo = new MCommCacheInfo();
            }
            mCommCacheInfo.setCollectionPointsResponse(null);
            mDataPersister.resetSecure();
            mDataPersister.saveSecure(mCommCacheInfo);
        } catch (Exception e) {
            Logger.w(e, "exception saving MCommCacheInfo");
        }
    }

    public void resetLoyaltyProfile() {
        try {
            if (mCommCacheInfo != null) {
                mCommCacheInfo.setLoyaltyCustomerProfile(null);
                mDataPersister.resetSecure();
                mDataPersister.saveSecure(mCommCacheInfo);
            }
        } catch (IOException e) {
            Logger.w(e, "exception resetting loyalty profile");
        }
    }

    public void reset() {

        // The store is reset only when a cache object exists in memory; otherwise storage is left
        // as it is.
        if (mCommCacheInfo != null) {
            mCommCacheInfo = null;
            mDataPersister.resetSecure();
        }
    }

    public boolean isPaymentOptionCacheValid() {
        return mCommCacheInfo != null && mCommCacheInfo.getPaymentOptionResponse() != null &&
                isValidCache(mCommCacheInfo.getPaymentOptionResponse().getLastUpdatedTime(), AppConfigManager.getInstance().getPaymentOptionsCacheTime());
    }

    // True while less than limitTime milliseconds have passed since lastUpdatedTime.
    private boolean isValidCache(long lastUpdatedTime, long limitTime) {
        // Example: an entry stored 90,000 ms ago with a 60,000 ms limit gives 90,000 < 60,000,
        // which is false, so the entry is stale. A future timestamp gives a negative difference
        // and counts as valid.
        long diffTime = System.currentTimeMillis() - lastUpdatedTime;
        return diffTime < limitTime;
    }

    public boolean hasSavedCard() {
        return getSavedCard() != null && !getSavedCard().isEmpty();
    }

    public SavedCardResponse getSavedCardResponse() {
        if (mCommCacheInfo != null) {
            return mCommCacheInfo.getSavedCardRespons();
        }
        return null;
    }

    public boolean isLoyaltyProfileCacheValid(long loyaltyProfileLastUpdatedTime) {
        // Uses the caller's timestamp. A profile updated 30 minutes ago gives 1,800,000 <
        // 3,600,000, so it is still valid.
        return System.currentTimeMillis() - loyaltyProfileLastUpdatedTime < VALID_CACHE_LOYALTY_PROFILE;
    }
}
