/*
 * Keeps the app's persisted country, language, region, store and kill-switch settings in one
 * AppConfigData record, and answers typed feature, URL, limit and cache-time queries from it. init
 * creates a single instance and getInstance returns it. The constructor loads the record through a
 * DataPersister and moves any legacy favourite-store object into the plain name and id fields.
 * Most getters read one string key from a lazily built map of the record's country and language
 * key/value lists, then parse it, using a fixed default when the key is absent or blank. The
 * update and save methods change the record, write it back, drop the key map so the next read
 * rebuilds it, and several also refresh analytics user properties.
 */
package com.selravik.base;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Configuration;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.Currency;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.PipBanner;
import com.selravik.base.config.model.Region;
import com.selravik.base.config.model.Share;
import com.selravik.base.config.model.Social;
import com.selravik.base.config.model.UserInputFields;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.util.DataPersister;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.analytics.Analytics;
import app.analytics.AnalyticsHelper;

import timber.log.Timber;

public class AppConfigManager {
    /**
     * Fallback minimum age for getMinLoyaltyMemberAge, used when the remote value is missing or is
     * not all digits.
     */
    public static final int MIN_MEMBER_AGE_REQUIRED = 12;
    /**
     * Fallback minimum age for the owner-age getter, under the same rule as the member age.
     */
    public static final int MIN_OWNER_AGE_REQUIRED = 21;
    private static final String EXCEPTION_SAVING = "exception saving ";
    private static final String FOLDER_NAME = "appConfig";
    /**
     * Dial prefixes and country dialling codes, picked in getNumberPrefix and getIsdCode by the
     * lowercased country code.
     */
    private static final String SA_NUMBER_PREFIX = "0";
    private static final String BH_NUMBER_PREFIX = "";
    private static final String ISD_CODE_SA = "966";
    private static final String ISD_CODE_BH = "973";
    /**
     * Ten digits: 05 and then eight more, for example 0512345678. isValidPhoneNumber applies it
     * with matches(), so the whole input must fit, not just a part of it.
     */
    public static final Pattern SA_MOBILE_PATTERN = Pattern.compile("05\\d{8}");
    /**
     * Eight digits in either form: 3 and then seven digits, as in 31234567, or 66 and then six
     * digits, as in 66123456.
     */
    public static final Pattern BH_MOBILE_PATTERN = Pattern.compile("^(3\\d{7}|66\\d{6})$");
    /**
     * Set once by init. getInstance throws while it is still null.
     */
    private static AppConfigManager sInstance;
    private final String buildFlavour;
    /**
     * Storage for the single AppConfigData record. Every write in this class calls reset before
     * save, and the constructor reads only element 0 of what load returns.
     */
    private final DataPersister<AppConfigData> mDataPersister;
    /**
     * In-memory record. resetAppConfigData can set it to null, so internal readers go through
     * getAppConfigData or check for null first.
     */
    private AppConfigData mAppConfigData;
    /**
     * Lazily built key/value cache for getConfigValue. It is set to null whenever the record's
     * config or selection changes, so the next lookup rebuilds it from the new lists.
     */
    private Map<String, String> mMWConfig;

    private AppConfigManager(Context context, String buildFlavour) {
        this.buildFlavour = buildFlavour;
        mDataPersister = new DataPersister<>(context, FOLDER_NAME, AppConfigData.class);
        // A null or empty load result starts a fresh empty record, so on a first run every getter
        // falls to its default.
        List<AppConfigData> data = mDataPersister.load();
        if (data == null || data.isEmpty()) {
            mAppConfigData = new AppConfigData();
        } else {
            mAppConfigData = data.get(0);
        }
        // Migration step. If a record still holds a legacy favourite-store object, the name and id
        // are copied into the flat fields, the object and the customer store are cleared, and the
        // record is saved again. After a successful save the check no longer matches on the next
        // start.
        if (mAppConfigData.getmFavStore() != null) {
            try {
                // The values are copied into locals first, because the object they come from is
                // cleared before the save.
                String storeName = mAppConfigData.getmFavStore().getStoreName();
                String storeID = mAppConfigData.getmFavStore().getId();

                mAppConfigData.setmFavStore(null);
                mAppConfigData.setmCustomerStore(null);

                // Uses the variant without the analytics update. An IOException is only printed,
                // so the migrated values stay in memory even when the write failed.
                saveFavStoreInfoFromCache(storeName, storeID);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recreates an empty record after resetAppConfigData, so callers of this method never receive
     * null.
     */
    private AppConfigData getAppConfigData() {
        if (mAppConfigData == null) {
            mAppConfigData = new AppConfigData();
        }
        return mAppConfigData;
    }

    /**
     * Returns the raw string for a key, or null when the key is absent. The map is filled from the
     * country list first and then the language list, so a language entry overwrites a country
     * entry with the same key. For example, country enableExpOnPip=false plus language
     * enableExpOnPip=true yields true.
     */
    private String getConfigValue(String type) {
        // An empty map counts as unbuilt. When both lists are missing or empty, the lists are
        // scanned again on every lookup.
        if (mMWConfig == null || mMWConfig.isEmpty()) {
            mMWConfig = new HashMap<>();

            List<Configuration> countryMWConfiguration = getAppConfigData().getCountryMWConfiguration();
            List<Configuration> langMWConfiguration = getAppConfigData().getLangMWConfiguration();

            if (countryMWConfiguration != null && !countryMWConfiguration.isEmpty()) {
                for (Configuration configuration : countryMWConfiguration) {
                    mMWConfig.put(configuration.getKey(), configuration.getValue());
                }
            }

            if (langMWConfiguration != null && !langMWConfiguration.isEmpty()) {
                for (Configuration configuration : langMWConfiguration) {
                    mMWConfig.put(configuration.getKey(), configuration.getValue());
                }
            }
        }

        // A key stored with a null value returns null, the same as a missing key.
        return (!mMWConfig.isEmpty() && mMWConfig.containsKey(type)) ? mMWConfig.get(type) : null;
    }

    /**
     * init must have run first; the exception message points to the Application class as the place
     * for it.
     */
    public static AppConfigManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppConfigManager is not initialised, this should be " + "done in your Application class");
        }
        return sInstance;
    }

    /**
     * Shared parser for the cache-time getters. Null, empty or non-numeric text gives 0, and only
     * the non-numeric case is logged. Those getters therefore return 0 ms until a value is
     * configured.
     */
    private long getLong(String value) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. Later calls are ignored,
     * even when they pass a different flavour. The application context is passed on instead of the
     * given context.
     */
    public static synchronized void init(Context context, String buildFlavour) {
        if (sInstance == null) {
            sInstance = new AppConfigManager(context.getApplicationContext(), buildFlavour);
        }
    }

    /**
     * Sends country, language and favourite store to two separate analytics user-property
     * builders, then hands both built property sets to their analytics singletons.
     */
    private void updateAnalyticsUserData() {
        AnalyticsHelper.UserPropertiesBuilder userPropertiesBuilder = new AnalyticsHelper.UserPropertiesBuilder();
        Analytics.UserPropertiesBuilder userPropertiesBuilder2 = new Analytics.UserPropertiesBuilder();

        // The country value comes through getCountryCode, so an unset country is reported as sa
        // rather than null.
        userPropertiesBuilder.setCountry(getCountryCode()).setLanguage(getLanguageCode());

        // getFavStoreId turns null into an empty string, so this branch always runs and sends ""
        // when no store is saved.
        if (getFavStoreId() != null) {
            userPropertiesBuilder.setStore(getFavStoreId());
            userPropertiesBuilder2.setPreferredStore(getFavStoreId());
        }

        // getLanguageCode falls back to the device language, so this check does not skip the case
        // where no language code is stored.
        if (getLanguageCode() != null) {
            userPropertiesBuilder2.setLanguageCode(getLanguageCode());
        }

        Analytics.Companion.getInstance().setUserProperties(userPropertiesBuilder2.build());
        AnalyticsHelper.getInstance().setUserProperties(userPropertiesBuilder.build());
    }

    /**
     * Clears the selection fields in memory only. Nothing here saves the record or drops the key
     * map. Afterwards getCountryCode returns sa and getLanguageCode returns the device language.
     */
    public void clearCountryAndLanguage() {
        getAppConfigData().setCountryCode(null);
        getAppConfigData().setCountryName(null);

        getAppConfigData().setLanguageCode(null);
        getAppConfigData().setDateFormat(null);
        getAppConfigData().setLanguageName(null);

        getAppConfigData().setFavStoreId(null);
        getAppConfigData().setFavStoreName(null);
    }

    public boolean enableExpOnPip() {
        // Defaults to true only when the key is absent or blank. Any other present value except
        // true, in any letter case, gives false; yes, for example, gives false.
        return (!TextUtils.isEmpty(getConfigValue("enableExpOnPip"))) ? Boolean.parseBoolean(getConfigValue("enableExpOnPip")) : true;
    }

    public boolean enableFreeDelivery() {
        // Same rule as enableExpOnPip: absent or blank means true, otherwise only a true value
        // enables it.
        return (!TextUtils.isEmpty(getConfigValue("isFreeDeliveryProgressAvliable"))) ? Boolean.parseBoolean(getConfigValue("isFreeDeliveryProgressAvliable")) : true;
    }

    public boolean enableStockForCart() {
        // Boolean.parseBoolean(null) is false, so an absent key turns this off. The same holds for
        // every plain parseBoolean getter in this class.
        return Boolean.parseBoolean(getConfigValue("isProductAvailabilityEnabled"));
    }

    /**
     * Returns a boxed Boolean that is never null. Absent, blank or non-true text gives false.
     */
    public Boolean enableTealiumErrorLogging() {
        String value = getConfigValue("enableTealiumErrorLogging");
        if (value != null && !TextUtils.isEmpty(value)) {
            return value.equalsIgnoreCase("true");
        }
        return false;
    }

    public boolean enableViewOrdersEvent() {
        // Only true in any letter case enables it; absent or blank gives false.
        String value = getConfigValue("enableViewOrdersEvent");
        if (value != null && !TextUtils.isEmpty(value)) {
            return value.equalsIgnoreCase("true");
        }
        return false;
    }

    public String getAboutIkeaFriendsUrl() {
        return getConfigValue("abtIkeaFriends");
    }

    public String getAccessCode() {
        return getConfigValue("accessCode");
    }

    public String getAppUpdateUrl() {
        return getConfigValue("andriodAppUrl");
    }

    public String getAuthInstructionHintMessage() {
        return getConfigValue("authInstruction");
    }

    public String getAuthRegex() {
        return getConfigValue("authRegex");
    }

    public int getAutoCompleteInstantSearchResultCount() {
        // Default of 3 results. Text that is not an int is logged and the default is kept.
        String value = getConfigValue("autoCompleteInstantSearchResultCount");
        int result = 3;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public String getAwsPushUrl() {
        return getConfigValue("awsPushURL");
    }

    public String getCaliforniaPropUrl() {
        // hasConfig guards the use of the country config, so this returns null when no config has
        // been selected.
        if (!hasConfig()) {
            return null;
        }
        return getAppConfigData().getConfig().getCaliforniaPropUrl();
    }

    /**
     * The configured number is scaled by 1000. An absent key gives 1800 × 1000 = 1,800,000, and
     * "60" gives 60,000. Unparsable text is logged and leaves the 1800 default.
     */
    public long getCartResponseCacheTime() {
        long value = 1800;
        try {
            String stringValue = getConfigValue("cartResponseCacheTime");
            if (!TextUtils.isEmpty(stringValue)) {
                value = Long.parseLong(stringValue);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return value * 1000;
    }

    public int getCategorySuggestionInstantSearchResultCount() {
        // Default of 3, with the same logged parse fallback as the autocomplete count.
        String value = getConfigValue("categorySuggestionInstantSearchResultCount");
        int result = 3;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public double getCenterLat() {
        return BaseAppUtil.parseDoubleStringToDouble(getConfigValue("centerLat"));
    }

    public double getCenterLong() {
        return BaseAppUtil.parseDoubleStringToDouble(getConfigValue("centerLong"));
    }

    public String getCheckoutPhase2Uri() {
        // Falls back to the built-in address only when the key is absent. An empty configured
        // string is returned unchanged.
        return getConfigValue("checkoutServiceURI") != null ? getConfigValue("checkoutServiceURI") : "https://checkout.example/p2-ksackout";
    }

    public String getCheckoutReminderTimerValue() {
        return getConfigValue("checkoutReminderTimerValue");
    }

    public String getCollectionPointPalletOnly() {
        return getConfigValue("collectionPointPalletOnly");
    }

    public String getCollectionPointParcelOnly() {
        return getConfigValue("collectionPointParcelOnly");
    }

    public String getCollectionPointUrl() {
        return getConfigValue("collectionPointUrl");
    }

    public long getCollectionPointsCacheTime() {
        // getLong turns an absent value into 0, so this is 0 ms until configured; "300" gives
        // 300,000.
        return getLong(getConfigValue("collectionPointsCacheTime")) * 1000;
    }

    /**
     * Reads the code from the country config object. getCountryCode instead reads the stored
     * selection.
     */
    public String getConfigCountryCode() {
        if (!hasConfig()) {
            return null;
        }
        return getAppConfigData().getConfig().getCountrycode();
    }

    public String getConfirmationMsgText() {
        return getConfigValue("confirmationMsgText");
    }

    public String getConsumer() {
        // Returns the built-in constant only when the key is absent. An empty value is passed
        // through as it is.
        if (getConfigValue("androidConsumerId") == null) {
            return "YOUR_CONSUMER_ID";
        } else {
            return getConfigValue("androidConsumerId");
        }
    }

    public String getContentCacheTime() {
        return getConfigValue("contentCacheTime");
    }

    public String getContract() {
        // Same null-only fallback as getConsumer.
        if (getConfigValue("androidContractId") == null) {
            return "YOUR_CONTRACT_ID";
        } else {
            return getConfigValue("androidContractId");
        }
    }

    public String getCountryCode() {
        // Returns the stored code when it is non-empty, otherwise sa. getMobilePattern,
        // getIsdCode, getNumberPrefix and getLocale all branch on this value.
        return !TextUtils.isEmpty(getAppConfigData().getCountryCode()) ? getAppConfigData().getCountryCode() : "sa";
    }

    public String getCurrencySymbol() {
        // Reads the currency through the singleton instead of this object; once init has run these
        // are the same object. Falls back to SR when no currency or no symbol is stored.
        Currency currency = AppConfigManager.getInstance().getCurrency();
        if (currency != null && currency.getSymbol() != null) {
            return currency.getSymbol();
        } else {
            return "SR";
        }
    }

    public String getCurrencyType() {
        return getConfigValue("currencyType");
    }

    public String getCustomerCountryCode() {
        return getConfigValue("customerCountryCode");
    }

    public String getCustomerIpServiceUrl() {
        return getConfigValue("ipDetails");
    }

    public String getCustomerServiceUrl() {
        return getConfigValue("customerServiceUrl");
    }

    public String getDeliveryAndAssemblyServicesUrl() {
        return getConfigValue("deliveryAndAssemblyUrl");
    }

    public String getDeliveryMsgText() {
        return getConfigValue("deliveryMsgText");
    }

    public String getDeliveryServiceAvailabilityURL() {
        return getConfigValue("deliveryServiceAvailabilityURL");
    }

    public String getDescriptionTextLimit() {
        return getConfigValue("descriptionTextLimit");
    }

    public String getDurationForCollectingProductAtOCP() {
        return getConfigValue("durationForCollectingProductAtOCP");
    }

    public String getEasyReturnLearnMoreUrl() {
        return getConfigValue("easyReturnUrl");
    }

    public String getEditProfileUrl() {
        return getConfigValue("editProfileUrl");
    }

    public String getEmailRegexForArabic() {
        return getConfigValue("emailRegexForArabic");
    }

    public String getEmailRegexForEnglish() {
        return getConfigValue("emailRegexForEnglish");
    }

    public String getFaqIkeaFriendsUrl() {
        return getConfigValue("loyaltyFaq");
    }

    public String getFavStoreName() {
        // Never null: an unset name reads as an empty string.
        return (getAppConfigData().getFavStoreName() != null) ? getAppConfigData().getFavStoreName() : "";
    }

    public String getFontName() {
        // Lowercased with the app locale from getLocale, not the device default. Returns null when
        // no font is stored.
        String font = getAppConfigData().getFontName();

        if (font != null) {
            return font.toLowerCase(getLocale());
        } else {
            return null;
        }
    }

    public String getFoodAndBeveragesCategoryId() {
        // The built-in category id is used when the key is absent or blank.
        return (!TextUtils.isEmpty(getConfigValue("foodAndBeveragesCategoryId"))) ? getConfigValue("foodAndBeveragesCategoryId") : "fb001";
    }

    public String getFoodItemsBuyableCnCCategory() {
        // Gives an empty string instead of null when unset, so callers can use the result without
        // a null check.
        return !TextUtils.isEmpty(getConfigValue("foodItemsBuyableCnC")) ? getConfigValue("foodItemsBuyableCnC") : "";
    }

    public float getFreeDeliveryEligibilityAmount() {
        // Default 1000. Unparsable text is dropped silently, whereas most other numeric getters
        // here log the parse error.
        String value = getConfigValue("freeDeliveryTarget");
        float result = 1000;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException numberFormatException) {
            // consume exception
        }
        return result;
    }

    public float getFreeDeliveryMinAmount() {
        // Default 300, with the same silent fallback as the eligibility amount.
        String value = getConfigValue("freeDeliveryMin");
        float result = 300;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException numberFormatException) {
            // consume exception
        }
        return result;
    }

    public int getFulfilmentCacheExpirytime() {
        // Returned without the ×1000 scaling the long cache getters apply; the default is 30 × 60
        // = 1800. Non-numeric text reaches Integer.parseInt without a catch, so its
        // NumberFormatException goes to the caller.
        if ((getConfigValue("fulfilmentCacheExpirytime") != null) && (!getConfigValue("fulfilmentCacheExpirytime").isEmpty())) {
            return Integer.parseInt(getConfigValue("fulfilmentCacheExpirytime"));
        }
        return 30 * 60;
    }

    public int getHomeDataUpdateTime() {
        // Unscaled, with default 60 × 60 = 3600. Non-numeric text throws in the same way as in the
        // fulfilment getter.
        if ((getConfigValue("homeScreenRefreshTime") != null) && (!getConfigValue("homeScreenRefreshTime").isEmpty())) {
            return Integer.parseInt(getConfigValue("homeScreenRefreshTime"));
        }
        return 60 * 60;
    }

    public String getHomeDeliveryPalletAssemblyOnly() {
        return getConfigValue("homeDeliveryPalletAssemblyOnly");
    }

    public String getHomeDeliveryPalletOnly() {
        return getConfigValue("homeDeliveryPalletOnly");
    }

    public String getHomeDeliveryParcelAssemblyOnly() {
        return getConfigValue("homeDeliveryParcelAssemblyOnly");
    }

    public String getHomeDeliveryParcelOnly() {
        return getConfigValue("homeDeliveryParcelOnly");
    }

    public String getHomeDeliveryServicesUrl() {
        return getConfigValue("homeDeliveryUrl");
    }

    /**
     * Scaled by 1000 with a default of 0, so an absent key gives 0 ms and "900" gives 900,000.
     */
    public long getIRWValidateTime() {
        long value = 0;

        try {
            String stringValue = getConfigValue("sessionExpiryInterval");
            if (!TextUtils.isEmpty(stringValue)) {
                value = Long.parseLong(stringValue);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return value * 1000;
    }

    public int getIkeaFriendsMinFriendFamilyOwnerAge() {
        // Only all-digit text replaces the default of 21, so -5 or 18.5 keep 21. An all-digit
        // value beyond int range still reaches parseInt and throws.
        String stringValue = getConfigValue("minFriendFamilyOwnerAge");
        int minimumAge = MIN_OWNER_AGE_REQUIRED;
        if (!TextUtils.isEmpty(stringValue) && TextUtils.isDigitsOnly(stringValue)) {
            minimumAge = Integer.parseInt(stringValue);
        }
        return minimumAge;
    }

    public String getIkeaFriendsTermsConditionUrl() {
        return getConfigValue("loyaltyTermsAndCondition");
    }

    public String getIkeaFriendsUrl() {
        return getConfigValue("abtIkeaFriends");
    }

    public String getImageURLPrefix() {
        // The built-in prefix is used only when the key is null; an empty value is returned as it
        // is.
        if (getConfigValue("imageURLPrefix") != null) {
            return getConfigValue("imageURLPrefix");
        } else {
            return "https://www.shop.example";
        }
    }

    public String getImageUploadLimit() {
        return getConfigValue("imageUploadLimit");
    }

    public String getInAppOrderSuccessCount() {
        // Returned as text. Defaults to "3" when the key is absent or blank.
        return !TextUtils.isEmpty(getConfigValue("inAppRatingOrderSuccessCount")) ? getConfigValue("inAppRatingOrderSuccessCount") : "3";
    }

    public String getInAppRatingDays() {
        // Returned as text. Defaults to "7" when the key is absent or blank.
        return !TextUtils.isEmpty(getConfigValue("inAppRatingDays")) ? getConfigValue("inAppRatingDays") : "7";
    }

    public long getIncidentHistoryCacheTime() {
        return getLong(getConfigValue("incidentHistoryCacheTime")) * 1000;
    }

    public long getIncidentStatusCacheTime() {
        return getLong(getConfigValue("incidentStatusCacheTime")) * 1000;
    }

    public long getIrwUserAddressesCacheTime() {
        return getLong(getConfigValue("irwuserAddressesCacheTime")) * 1000;
    }

    public Boolean getIsInAppRatingEnabled() {
        // Absent or blank gives true. Otherwise only true, in any letter case, gives true, so
        // FALSE or 1 give false.
        return !TextUtils.isEmpty(getConfigValue("isInAppRatingEnabled")) ? getConfigValue("isInAppRatingEnabled").equalsIgnoreCase("true") ? true : false : true;
    }

    public String getLanguageCode() {
        // The device language is lowercased with Locale.US, so the result does not depend on the
        // device's own case rules. A non-empty stored code always wins over it.
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
        return !TextUtils.isEmpty(getAppConfigData().getLanguageCode()) ? getAppConfigData().getLanguageCode() : language;
    }

    public List<Language> getLanguages() {
        // Null when there is no country config or no languages wrapper. The inner list it returns
        // may itself be null or empty.
        Country config = getAppConfigData().getConfig();
        List<Language> langlist = null;
        if (config != null && config.getLanguages() != null) {
            langlist = config.getLanguages().getLanguage();
        }
        return langlist;
    }

    /**
     * Region languages win only when that list exists and is non-empty. Otherwise a non-empty
     * country list is used. If neither is available the result is null, not an empty list.
     */
    public List<Language> getLanguagesListForSelectedRegion() {
        Country config = getAppConfigData().getConfig();
        List<Language> langlist = null;
        //First check for Regionlanguages, if not available return Countrylanguages, else null
        if (getAppConfigData().getRegion() != null && getAppConfigData().getRegion().getLanguages() != null && getAppConfigData().getRegion().getLanguages().getLanguage() != null && !getAppConfigData().getRegion().getLanguages().getLanguage().isEmpty()) {
            langlist = getAppConfigData().getRegion().getLanguages().getLanguage();
        } else if (config != null && config.getLanguages() != null && config.getLanguages().getLanguage() != null && !config.getLanguages().getLanguage().isEmpty()) {
            langlist = config.getLanguages().getLanguage();
        }
        return langlist;
    }

    public Locale getLocale() {
        String regionCode;
        String countryCode = getCountryCode();

        // A non-empty region code wins; otherwise the country code is used. For example, language
        // ar with no region and country sa gives new Locale("ar", "sa"), which Java normalises to
        // ar_SA.
        if (TextUtils.isEmpty(getRegionCode())) {
            regionCode = getCountryCode();
        } else {
            regionCode = getRegionCode();
        }
        return new Locale(getLanguageCode(), regionCode);
    }

    public long getLocationDataCacheTime() {
        return getLong(getConfigValue("locationDataCacheTime")) * 1000;
    }

    public String getLocationsAndAssemblyServicesUrl() {
        return getConfigValue("locationsAndAssemblyServicesUrl");
    }

    public String getLogicAppUrl() {
        // The built-in base is used only when the key is absent.
        return getConfigValue("logicAppURL") != null ? getConfigValue("logicAppURL") : "https://middleware.example/ppe/";
    }

    public String getLogicAppUrlWithBuildFlavour() {
        String url = "https://middleware.example/ppe/error/log/" + buildFlavour;
        // The configured base must end with a slash, because error/log/ is appended directly. For
        // example, base abc/ with flavour qa gives abc/error/log/qa.
        return getConfigValue("logicAppURL") != null ? getConfigValue("logicAppURL") + "error/log/" + buildFlavour : url;
    }

    public String getMWServerUri() {
        // The built-in address is used only when the key is null.
        return getConfigValue("middleWareBackendUri") != null ? getConfigValue("middleWareBackendUri") : "https://checkout.example/ksackout/rest";
    }

    public String getMaxNumberOfAddressValue() {
        return getConfigValue("maxNumberOfAddressValue");
    }

    public String getMerchantIdentifier() {
        return getConfigValue("merchantIdentifier");
    }

    public String getMessageCodeForRetryPayment() {
        return getConfigValue("messageCodeForRetryPayment");
    }

    public int getMinLoyaltyMemberAge() {
        // Only all-digit text replaces the default of 12; signed, decimal or blank values keep 12.
        String stringValue = getConfigValue("minIkeaFriendAge");
        int minimumAge = MIN_MEMBER_AGE_REQUIRED;
        if (!TextUtils.isEmpty(stringValue) && TextUtils.isDigitsOnly(stringValue)) {
            minimumAge = Integer.parseInt(stringValue);
        }
        return minimumAge;
    }

    public String getMinPalletOrderWeight() {
        return getConfigValue("minPalletOrderWeight");
    }

    public String getMinValueForInstallment() {
        return getConfigValue("minValueForInstallment");
    }

    public Pattern getMobilePattern() {
        // Returns null for any country code other than sa and bh. isValidPhoneNumber uses this
        // result directly.
        String countryCode = getCountryCode().toLowerCase();
        switch (countryCode) {
            case "sa":
                return SA_MOBILE_PATTERN;
            case "bh":
                return BH_MOBILE_PATTERN;
            default:
                return null;
        }
    }

    public String getNonFoodItemsBuyableCnCCategory() {
        return !TextUtils.isEmpty(getConfigValue("nonFoodItemsBuyableCnC")) ? getConfigValue("nonFoodItemsBuyableCnC") : "";
    }

    public long getOffersCouponsCacheTime() {
        return getLong(getConfigValue("offersCouponsCacheTime")) * 1000;
    }

    public long getOrderHistoryCacheTime() {
        return getLong(getConfigValue("orderHistoryCacheTime")) * 1000;
    }

    public String getOrderNumberHelpUrl() {
        return getConfigValue("orderNumberHelpUrl");
    }

    public long getOrderStatusCacheTime() {
        return getLong(getConfigValue("orderStatusCacheTime")) * 1000;
    }

    public int getPLPThreshold() {
        // Default of 24 products. Non-int text is logged and the default is kept.
        String value = getConfigValue("plpThresholdProductCount");
        int plpThresholdProductCount = 24;

        try {
            if (!TextUtils.isEmpty(value)) {
                plpThresholdProductCount = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return plpThresholdProductCount;
    }

    public String getPayfortURLForPaymentAPI() {
        return getConfigValue("payfortURLForPaymentAPI");
    }

    public String getPaymentErrorCodeMessages() {
        return getConfigValue("paymentErrorCodeMessages");
    }

    public String getPaymentOptionLearnMoreUrl() {
        return getConfigValue("paymentOptionUrl");
    }

    public long getPaymentOptionsCacheTime() {
        // The 24 × 60 × 60 = 86,400 default is used only when the key is absent. A present empty
        // string goes to getLong and gives 0 ms, while "3600" gives 3,600,000.
        String defaultCacheTime = String.valueOf(24 * 60 * 60);

        String paymentOptionsCacheTimeTemp = getConfigValue("paymentOptionsCacheTime") != null ? getConfigValue("paymentOptionsCacheTime") : defaultCacheTime;
        return getLong(paymentOptionsCacheTimeTemp) * 1000;
    }

    public String getPhase1MiddlewareURL() {
        // The built-in address is used only when the key is null.
        return getConfigValue("phase1MiddlewareURL") != null ? getConfigValue("phase1MiddlewareURL") : "https://middleware.example/c1-ksackout";
    }

    public String getPrfUrl() {
        // hasConfig guards the config use, so this is null without a selected country config.
        if (!hasConfig()) {
            return null;
        }
        return getAppConfigData().getConfig().getPrfUrl();
    }

    public int getProductInstantSearchResultCount() {
        // Default of 1, with the same logged parse fallback.
        String value = getConfigValue("productInstantSearchResultCount");
        int result = 1;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public int getRecentlySearchedCount() {
        // Default of 5, with the same logged parse fallback.
        String value = getConfigValue("recentlySearchedCount");
        int result = 5;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public int getRecentlyViewedProductCount() {
        // Default of 10, with the same logged parse fallback.
        String value = getConfigValue("recentlyViewedProductCount");
        int result = 10;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public List<Region> getRegionForCountry() {
        // Returns null rather than an empty list when the config has no regions.
        Country config = getAppConfigData().getConfig();
        List<Region> regionlist = null;
        if (config != null && config.getRegions() != null && config.getRegions().getRegions() != null && !config.getRegions().getRegions().isEmpty()) {
            regionlist = config.getRegions().getRegions();
        }
        return regionlist;
    }

    public String getReturnAndRefundsUrl() {
        return getConfigValue("returnAndRefundsURL");
    }

    public String getServerUri() {
        return getConfigValue("retailBackendUri");
    }

    public String getServiceFeeMessage() {
        return getConfigValue("freeServiceMsg");
    }

    public String getShoppingCartPeriodicSyncTimerValue() {
        return getConfigValue("shoppingCartPeriodicSyncTimerValue");
    }

    public String getShoppingOnlineLearnMoreUrl() {
        return getConfigValue("shoppingOnlineUrl");
    }

    public Boolean getShowTechnicalInfoOnPip() {
        // True only when the value is true in any letter case; absent or blank gives false.
        String showTechnicalInfo = getConfigValue("showTechinalInfoOnPIP");
        return (!TextUtils.isEmpty(showTechnicalInfo) && showTechnicalInfo.equalsIgnoreCase("true")) ? true : false;
    }

    public long getSimilarProductsApiCacheTime() {
        // Default 15 × 60 = 900, scaled to 900,000. Unparsable text is logged and keeps 900.
        long value = 15 * 60;
        try {
            String stringValue = getConfigValue("similarProductsApiCacheTime");
            value = (!TextUtils.isEmpty(stringValue)) ? Long.parseLong(stringValue) : value;
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return value * 1000;
    }

    public String getSpecialDeliveryLockdownMessage() {
        return getConfigValue("specialDeliveryMsgForLockdown");
    }

    public long getSqcCategoryDataCacheTime() {
        return getLong(getConfigValue("sqcCategoryDataCacheTime")) * 1000;
    }

    public String getStatusCodeForPaymentIntermediateState() {
        return getConfigValue("statusCodeForPaymentIntermediateState");
    }

    public String getStatusCodeForPurchasePending() {
        return getConfigValue("statusCodeForPurchasePending");
    }

    public String getStatusCodeForPurchaseSuccess() {
        return getConfigValue("statusCodeForPurchaseSuccess");
    }

    public String getStatusCodeForTokenizationSuccess() {
        return getConfigValue("statusCodeForTokenizationSuccess");
    }

    public int getStockRefreshScheduleTime() {
        // Unscaled, with default 10 × 60 = 600. Non-numeric text throws NumberFormatException to
        // the caller.
        if ((getConfigValue("stockRefreshTime") != null) && (!getConfigValue("stockRefreshTime").isEmpty())) {
            return Integer.parseInt(getConfigValue("stockRefreshTime"));
        }
        return 10 * 60;
    }

    public String getSupportedPaymentOptions() {
        return getConfigValue("paymentOptions");
    }

    public float getTamaraEligibilityAmount() {
        // Default 500. Unparsable text is logged and keeps 500.
        String value = getConfigValue("tamaraEligibilityAmount");
        float result = 500;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return result;
    }

    public String getTermsAndConditionsUrl() {
        return getConfigValue("termsAndConditionsUrl");
    }

    public String getTextForCustomerService() {
        return getConfigValue("textForCustomerService");
    }

    public String getTextForMarkAsResolved() {
        return getConfigValue("textForMarkAsResolved");
    }

    public String getTextForNeedCustomerResponse() {
        return getConfigValue("textForNeedCustomerResponse");
    }

    public String getTextForReopen() {
        return getConfigValue("textForMarkAsReopen");
    }

    public String getTextForWithdraw() {
        return getConfigValue("textForWithdraw");
    }

    public String getUgcAlbumName() {
        // A built-in album name is used when the key is absent or blank.
        return !TextUtils.isEmpty(getConfigValue("ugcAlbumName")) ? getConfigValue("ugcAlbumName") : "Test_Home_Catalog";
    }

    public String getUgcImgCountOnHome() {
        // Returned as text. Defaults to "3" when the key is absent or blank.
        return !TextUtils.isEmpty(getConfigValue("ugcImgCountOnHome")) ? getConfigValue("ugcImgCountOnHome") : "3";
    }

    public String getUgcImgCountOnPip() {
        return !TextUtils.isEmpty(getConfigValue("ugcImgCountOnPip")) ? getConfigValue("ugcImgCountOnPip") : "3";
    }

    public int getUpdateAppPopUpCounter() {
        // Absent or blank gives 0. Unlike the guarded int getters, non-numeric text throws
        // NumberFormatException here.
        String popUpCounter = getConfigValue("apiVersionAlertDisplayCount");
        return (!TextUtils.isEmpty(popUpCounter)) ? Integer.parseInt(popUpCounter) : 0;
    }

    public long getUpdateAppPopUpTimeInterval() {
        String apiVersionTime = getConfigValue("apiVersionAlertInterval");
        // Scaled by 60 × 60 × 1000, so "24" gives 86,400,000 ms. Absent or blank gives 0, and
        // non-numeric text throws.
        long popUpTimeInterval = (!TextUtils.isEmpty(apiVersionTime)) ? Long.parseLong(apiVersionTime) : 0;
        return popUpTimeInterval * 60 * 60 * 1000;
    }

    public String getUrlRegex() {
        return getConfigValue("urlRegex");
    }

    public String getUserMiddlewareURL() {
        return getConfigValue("userMiddlewareURL") != null ? getConfigValue("userMiddlewareURL") : "https://middleware.example/ksauser";
    }

    public long getWishlistResponseCacheTime() {
        long value = 1800;
        try {
            String stringValue = getConfigValue("wishlistResponseCacheTime");
            if (!TextUtils.isEmpty(stringValue)) {
                value = Long.parseLong(stringValue);
            }
        } catch (NumberFormatException numberFormatException) {
            Timber.e(numberFormatException);
        }
        return value * 1000;
    }

    public boolean isAlwaysShowProductDisclaimer() {
        // Returns false without a config. The other config-backed flags below follow the same
        // guard.
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isAlwaysShowProductDisclaimer();
    }

    public boolean isAutoLoginSupported() {
        // Checks getConfig directly instead of using hasConfig. The outcome is the same, because
        // getAppConfigData never returns null.
        if (getAppConfigData() == null || getAppConfigData().getConfig() == null) {
            return false;
        }
        return getAppConfigData().getConfig().isAutoLogin();
    }

    public boolean isAwsPushSupported() {
        return Boolean.parseBoolean(getConfigValue("awsSupport"));
    }

    public boolean isBarCodeEnabled() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isBarCodeEnabled();
    }

    public boolean isCommerceLink() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isCommerceLink();
    }

    public boolean isCrmUserActionAllow() {
        return Boolean.parseBoolean(getConfigValue("crmUserActionAllow"));
    }

    public boolean isDetailedUnitPrice() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isDetailedUnitPrice();
    }

    public boolean isEnablePrf() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isEnablePrf();
    }

    public Boolean isErrorLoggingEnabled() {
        // Returns a boxed Boolean that is never null; only true in any letter case enables it.
        String isErrorLoggingEnabled = getConfigValue("errorLoggingEnabled");
        return (!TextUtils.isEmpty(isErrorLoggingEnabled) && isErrorLoggingEnabled.equalsIgnoreCase("true")) ? true : false;
    }

    public boolean isFamilyCardSupported() {
        // True when isIRWSupported is true and isFamilyCardDisabled is false, or when
        // shouldShowExternalFamilyCardUrl is true. For example, supported, disabled and no
        // external URL gives false, but the same with an external URL gives true.
        AppConfigData data = getAppConfigData();
        boolean isIRWSupported = data.isIRWSupported();
        boolean isFamilyCardDisabled = data.isFamilyCardDisabled();

        // show Family card page for internal urls
        boolean isFamilyCardSupported = isIRWSupported && !isFamilyCardDisabled;
        Timber.d("isIRWSupported: %s, isFamilyCardDisabled: %s", isIRWSupported, isFamilyCardDisabled);
        isFamilyCardSupported = isFamilyCardSupported || shouldShowExternalFamilyCardUrl();
        return isFamilyCardSupported;
    }

    public boolean isFormerPriceCrossOutTRO() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isFformerPriceCrossOutTRO();
    }

    public boolean isFormerPriceCrossoutNLP() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isFormerPriceCrossoutNLP();
    }

    public boolean isFreeService() {
        return Boolean.parseBoolean(getConfigValue("freeService"));
    }

    public boolean isISPCEnabled() {
        return Boolean.parseBoolean(getConfigValue("isISPCEnabled"));
    }

    public boolean isInstallmentSupported() {
        return Boolean.parseBoolean(getConfigValue("installmentSupport"));
    }

    public boolean isIrwStockCheckStatusVisible() {
        return Boolean.parseBoolean(getConfigValue("showIRWStockCheck"));
    }

    public boolean isLightSourceWarning() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isLightSourceWarning();
    }

    public Boolean isLocalCombinationEnabled() {
        String isLocalCombinationEnabled = getConfigValue("isLocalCombinationEnabled");
        return (!TextUtils.isEmpty(isLocalCombinationEnabled) && isLocalCombinationEnabled.equalsIgnoreCase("true")) ? true : false;
    }

    public boolean isLockdownDeliveryMsgToBeShown() {
        // Absent or blank gives false; otherwise the value goes through parseBoolean.
        return (!TextUtils.isEmpty(getConfigValue("lockdownDeliveryMsg")) ? Boolean.parseBoolean(getConfigValue("lockdownDeliveryMsg")) : false);
    }

    public boolean isLoginEnabled() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isLoginEnabled();
    }

    public boolean isLoyaltyPointsVisibleOnPip() {
        // Absent or blank gives true; a present value is shown only when it parses as true.
        return (!TextUtils.isEmpty(getConfigValue("shouldShowLoyaltyPointsOnPIP")) ? Boolean.parseBoolean(getConfigValue("shouldShowLoyaltyPointsOnPIP")) : true);
    }

    public boolean isMemberCardLight() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isMemberCardLight();
    }

    public boolean isMetric() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isMetric();
    }

    public boolean isMetricStoreDistance() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isMetricStoreDistance();
    }

    public boolean isNwpSupported() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isNwpSupproted();
    }

    public Boolean isOnlineSale() {
        String onlineSale = getConfigValue("isOnlineSale");
        return (!TextUtils.isEmpty(onlineSale) && onlineSale.equalsIgnoreCase("true")) ? true : false;
    }

    public boolean isOtsSupported() {
        return Boolean.parseBoolean(getConfigValue("otsSupport"));
    }

    public boolean isPayfortIntegrityCheckRequired() {
        // Absent or blank gives true, so the check runs unless it is explicitly configured
        // otherwise.
        return (!TextUtils.isEmpty(getConfigValue("isPayfortIntegrityCheckRequired")) ? Boolean.parseBoolean(getConfigValue("isPayfortIntegrityCheckRequired")) : true);
    }

    public boolean isRollBackToPhaseOne() {
        // Absent or blank gives false; a present value must parse as true.
        return (!TextUtils.isEmpty(getConfigValue("rollBackToPhaseOneCheckout")) ? Boolean.parseBoolean(getConfigValue("rollBackToPhaseOneCheckout")) : false);
    }

    public boolean isSLInStoreMode() {
        // Reads the field directly, so after resetAppConfigData this reports false instead of
        // recreating the record.
        return mAppConfigData != null ? mAppConfigData.isSLInStoreMode() : false;
    }

    public boolean isSavedCardSupported() {
        return Boolean.parseBoolean(getConfigValue("savedCardSupport"));
    }

    public boolean isShareSupported() {
        // Returns false when no Share object is stored.
        return (getAppConfigData().getShare() != null) ? getAppConfigData().getShare().isStatus() : false;
    }

    public boolean isShowGeneralOffers() {
        // Absent or blank shows general offers; a present value goes through parseBoolean.
        String showGeneralOffer = getConfigValue("showGeneralOffers");
        return TextUtils.isEmpty(showGeneralOffer) ? true : Boolean.parseBoolean(showGeneralOffer);
    }

    public boolean isShowGoogleMap() {
        return (!TextUtils.isEmpty(getConfigValue("showGoogleMap")) ? Boolean.parseBoolean(getConfigValue("showGoogleMap")) : false);
    }

    public boolean isShowJustForYouOffers() {
        // Same rule as isShowGeneralOffers, for the just-for-you offers key.
        String showJustForYou = getConfigValue("showJustForYouOffers");
        return TextUtils.isEmpty(showJustForYou) ? true : Boolean.parseBoolean(showJustForYou);
    }

    public boolean isShowNLPDateInterval() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isShowNLPDateInterval();
    }

    public boolean isShowVATInformation() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isShowVATInformation();
    }

    public boolean isSqcSupported() {
        return Boolean.parseBoolean(getConfigValue("sqcSupport"));
    }

    public boolean isUserVisitingStoreFirstTime() {
        // Like isSLInStoreMode, this reads the field without recreating it and gives false after a
        // reset.
        return mAppConfigData != null ? mAppConfigData.isFirstTimeVisitingStore() : false;
    }

    public boolean isWifiEnabled() {
        if (!hasConfig()) {
            return false;
        }
        return getAppConfigData().getConfig().isWifiEnabled();
    }

    public boolean needBackInStockNotification() {
        return Boolean.parseBoolean(getConfigValue("backInStockNotification"));
    }

    public boolean needDiscontinuedProductNotification() {
        return Boolean.parseBoolean(getConfigValue("discontinuedProductNotification"));
    }

    public boolean needLowInStockNotification() {
        return Boolean.parseBoolean(getConfigValue("lowInStockNotification"));
    }

    public boolean needNoStockCheckContinue() {
        return Boolean.parseBoolean(getConfigValue("stopCheckoutWhenStockCheckFailed"));
    }

    public boolean needNoTimeSlotAvailable() {
        return Boolean.parseBoolean(getConfigValue("stopCheckoutWhenNoTimeSlotAvailable"));
    }

    public boolean needOutOfStockNotification() {
        return Boolean.parseBoolean(getConfigValue("outOfStockNotification"));
    }

    public boolean needPriceDecreaseNotification() {
        return Boolean.parseBoolean(getConfigValue("priceDecreaseNotification"));
    }

    public boolean needPriceIncreaseNotification() {
        return Boolean.parseBoolean(getConfigValue("priceIncreaseNotification"));
    }

    public boolean needTMSNotAccessible() {
        return Boolean.parseBoolean(getConfigValue("stopCheckoutWhenTMSNotAccessible"));
    }

    /**
     * Clears memory, the key map and the persisted record. The next read builds an empty record
     * through getAppConfigData, so getters return their defaults; getCountryCode, for example,
     * returns sa.
     */
    public void resetAppConfigData() {
        mAppConfigData = null;
        mMWConfig = null;
        mDataPersister.reset();
    }

    public void resetConfigData(Config config) {
        // Replaces the config inside the record without saving it. The key map is dropped so that
        // lookups use the new lists.
        getAppConfigData().resetConfigData(config);
        mMWConfig = null;
    }

    /**
     * Writes the whole record, not just the store fields, and then refreshes analytics. A failed
     * save is logged and rethrown before analytics runs, but the new name and id stay in memory.
     */
    public void saveFavStoreInfo(String storeName, String storeId) throws IOException {
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setFavStoreName(storeName);
            mAppConfigData.setFavStoreId(storeId);
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
            updateAnalyticsUserData();
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    /**
     * Same write as saveFavStoreInfo but without the analytics update; the constructor uses it
     * during migration.
     */
    public void saveFavStoreInfoFromCache(String storeName, String storeId) throws IOException {
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setFavStoreName(storeName);
            mAppConfigData.setFavStoreId(storeId);
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    /**
     * Stores the kill-switch config that getPipBanner, isKillSwitchLogout, isPerformStockCheck and
     * isSyncShoppingBag read without null checks.
     */
    public void saveKillSwitchConfig(KillSwitchConfig killSwitchConfig) throws IOException {
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setKillSwithConfig(killSwitchConfig);
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    public void setFavStoreInfo(String storeName, String storeId) {
        // Memory only. These values reach storage with the next method that saves the record.
        getAppConfigData().setFavStoreName(storeName);
        getAppConfigData().setFavStoreId(storeId);
    }

    /**
     * Persists the in-store flag immediately. isSLInStoreMode reads it back from the field.
     */
    public void setSLInStoreMode(boolean isInStoreMode) throws IOException {
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setSLInStoreMode(isInStoreMode);
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
        } catch (IOException exception) {
            Timber.w(exception, "exception saving");
            throw exception;
        }
    }

    /**
     * Persists the first-visit flag immediately. isUserVisitingStoreFirstTime reads it back from
     * the field.
     */
    public void setUSerFirstTimeVisitingStore(boolean isUserVisitingStoreFirstTime) throws IOException {
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setUSerFirstTimeVisitingStore(isUserVisitingStoreFirstTime);
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
        } catch (IOException exception) {
            Timber.w(exception, "exception saving");
            throw exception;
        }
    }

    public Boolean showCouponInCheckout() {
        String couponInCheckout = getConfigValue("showCouponInCheckout");
        return !TextUtils.isEmpty(couponInCheckout) && couponInCheckout.equalsIgnoreCase("true") ? true : false;
    }

    public boolean showMelltooInPip(RetailItemCommunication retailItemCommunication) {
        // The message flag must be true in any letter case before the banner and category checks
        // matter.
        String melltooMessage = getConfigValue("showMelttoMessage");
        boolean showMelltoMessage = !TextUtils.isEmpty(melltooMessage) && melltooMessage.equalsIgnoreCase("true") ? true : false;

        // The && short-circuits, so the kill-switch banner is looked at only when the flag is set.
        // getPipBanner needs a stored kill-switch config.
        showMelltoMessage = showMelltoMessage && getPipBanner().isPipBannerDataAvailable() ? true : false;

        String cartlowCategoryList = getConfigValue("cartlowCategories");
        boolean cartlowCategory = false;

        if (!TextUtils.isEmpty(cartlowCategoryList)) {
            // Entries are split on commas without trimming. A blank list, a null item or a missing
            // area number leaves the category match false.
            String[] cartLowCategories = cartlowCategoryList.split(",");

            if (retailItemCommunication != null && retailItemCommunication.getBusinessStructure() != null && retailItemCommunication.getBusinessStructure().getProductAreaNo() != null) {
                String productArea = retailItemCommunication.getBusinessStructure().getProductAreaNo();

                for (String category : cartLowCategories) {
                    // The match uses contains on each entry, so area 5 matches entry 15, and entry
                    // " 12" still matches area 12.
                    if (category.contains(productArea)) {
                        cartlowCategory = true;
                        break;
                    }
                }
            }
        }

        return (cartlowCategory && showMelltoMessage) ? true : false;
    }

    public Boolean showRatingReviews() {
        String ratingReviews = getConfigValue("showRatingReviews");
        return !TextUtils.isEmpty(ratingReviews) && ratingReviews.equalsIgnoreCase("true") ? true : false;
    }

    public Boolean showUgcOnHome() {
        String ugcHome = getConfigValue("showUgcOnHome");
        return (!TextUtils.isEmpty(ugcHome) && ugcHome.equalsIgnoreCase("true")) ? true : false;
    }

    public Boolean showUgcOnPip() {
        String ugcPip = getConfigValue("showUgcOnPip");
        return (!TextUtils.isEmpty(ugcPip) && ugcPip.equalsIgnoreCase("true")) ? true : false;
    }

    public void updateBasicData(Country config, String countryName, String countryCode, String languageName, String languageCode, String dateFormat) throws IOException {
        // A null config returns without changing anything. Otherwise country and language are set
        // in one write, the key map is dropped and analytics is refreshed.
        if (config == null) {
            return;
        }

        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setConfig(config);
            mAppConfigData.setCountryName(countryName);
            mAppConfigData.setCountryCode(countryCode);
            mAppConfigData.setLanguageName(languageName);
            mAppConfigData.setLanguageCode(languageCode);
            mAppConfigData.setDateFormat(dateFormat);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            // The key map is dropped only after a successful save. If save throws, the record in
            // memory already holds the new values while the old map stays.
            mMWConfig = null;
            updateAnalyticsUserData();
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    //For first time user configuration
    public void updateFirstTimeExp(boolean isFirstTime) throws IOException {
        // Persists the first-time flag and drops the key map afterwards.
        try {
            // Skips the write when the stored flag already equals the requested one, so repeated
            // calls touch storage at most once per change.
            if (mAppConfigData != null && mAppConfigData.isFirstTimeUser() == isFirstTime) {
                return;
            }
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setFirstTimeUser(isFirstTime);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            mMWConfig = null;
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    // Only country data
    public void updateSelcetedCountry(String countryName, String countryCode, Country config) throws IOException {
        // A null config aborts. The language and region fields are left as they were.
        if (config == null) {
            return;
        }

        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setCountryName(countryName);
            mAppConfigData.setCountryCode(countryCode);
            mAppConfigData.setConfig(config);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            // Analytics is refreshed before the key map is dropped. That is harmless, because
            // updateAnalyticsUserData reads only stored fields and never the key map.
            updateAnalyticsUserData();
            mMWConfig = null;
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    // Only Language data
    public void updateSelcetedLanguage(String languageName, String languageCode, String dateFormat) throws IOException {
        // Both name and code must be non-empty. A blank or null dateFormat is still accepted and
        // stored.
        if (TextUtils.isEmpty(languageName) || TextUtils.isEmpty(languageCode)) {
            return;
        }

        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setLanguageName(languageName);
            mAppConfigData.setLanguageCode(languageCode);
            mAppConfigData.setDateFormat(dateFormat);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            updateAnalyticsUserData();

            mMWConfig = null;
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    // Only Region data
    public void updateSelcetedRegion(String regionName, String regionCode, Region region) throws IOException {
        // Accepts null arguments. The region is also set on the country config when one exists,
        // and analytics is not updated here.
        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setRegionName(regionName);
            mAppConfigData.setRegionCode(regionCode);
            mAppConfigData.setRegion(region);
            if (mAppConfigData != null && mAppConfigData.getConfig() != null) {
                mAppConfigData.getConfig().setSectedRegion(region);
            }

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            mMWConfig = null;
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    public void updateSelectedConfig(Country config, Region region, String languageName, String languageCode, String dateFormat) throws IOException {
        // A null config or a blank language name or code aborts with nothing saved. The country
        // name and code come from the config object, not from separate parameters.
        if (config == null || TextUtils.isEmpty(languageName) || TextUtils.isEmpty(languageCode)) {
            return;
        }

        try {
            if (mAppConfigData == null) {
                mAppConfigData = new AppConfigData();
            }
            mAppConfigData.setCountryName(config.getCountryName());
            mAppConfigData.setCountryCode(config.getCountrycode());
            mAppConfigData.setConfig(config);
            // With no region, the name and code are cleared to empty strings, so getLocale falls
            // back to the country code.
            if (region != null) {
                mAppConfigData.setRegionName(region.getName());
                mAppConfigData.setRegionCode(region.getValue());
                mAppConfigData.setRegion(region);
            } else {
                mAppConfigData.setRegionName("");
                mAppConfigData.setRegionCode("");
                mAppConfigData.setRegion(null);
            }

            mAppConfigData.setLanguageName(languageName);
            mAppConfigData.setLanguageCode(languageCode);
            mAppConfigData.setDateFormat(dateFormat);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);

            updateAnalyticsUserData();

            mMWConfig = null;
        } catch (IOException exception) {
            Timber.w(exception, EXCEPTION_SAVING);
            throw exception;
        }
    }

    public String getCalendar() {
        return getAppConfigData().getCalendar();
    }

    public String getCountryName() {
        return getAppConfigData().getCountryName();
    }

    public Currency getCurrency() {
        return getAppConfigData().getCurrency();
    }

    public Currency getCurrencyForLanguages() {
        return getAppConfigData().getCurrencyForLanguages();
    }

    public String getDateFormat() {
        return getAppConfigData().getDateFormat();
    }

    public String getExternalFamilyCardUrl() {
        return getAppConfigData().getExternalFamilyCardUrl();
    }

    public String getFamilyCardUrl() {
        return getAppConfigData().getFamilyCardUrl();
    }

    public String getFavStoreId() {
        // Never null: an unset id reads as an empty string, which updateAnalyticsUserData then
        // sends as the store.
        return (getAppConfigData().getFavStoreId() != null) ? getAppConfigData().getFavStoreId() : "";
    }

    public String getFullsiteLoginUrl() {
        return getAppConfigData().getFullsiteLoginUrl();
    }

    public String getInformationUrl(String type) {
        return getAppConfigData().getInformationUrl(type);
    }

    public String getIsdCode() {
        // sa and bh map to their dialling codes; every other country gives an empty string.
        String countryCode = getCountryCode().toLowerCase();
        switch (countryCode) {
            case "sa":
                return ISD_CODE_SA;
            case "bh":
                return ISD_CODE_BH;
            default:
                return "";
        }
    }

    public KillSwitchConfig getKillSwitchConfig() {
        return getAppConfigData().getKillSwitchConfig();
    }

    public String getLanguageName() {
        return getAppConfigData().getLanguageName();
    }

    public String getMobileLoginUrl() {
        return getAppConfigData().getMobileLoginUrl();
    }

    public String getNamePresentationString() {
        return getAppConfigData().getNamePresentationString();
    }

    public String getNewLogoUrl(boolean usePriceLabel) {
        return getAppConfigData().getNewLogoUrl(usePriceLabel);
    }

    public String getNewLowerPriceLogoUrl() {
        return getAppConfigData().getNewLowerPriceLogoUrl();
    }

    public String getNumberPrefix() {
        // bh and every other country share the empty prefix; only sa gets "0".
        String countryCode = getCountryCode().toLowerCase();
        switch (countryCode) {
            case "sa":
                return SA_NUMBER_PREFIX;
            case "bh":
            default:
                return BH_NUMBER_PREFIX;
        }
    }

    public String getPasswordRecoveryUri() {
        return getAppConfigData().getPasswordRecoveryUri();
    }

    public PipBanner getPipBanner() {
        // Uses the stored kill-switch config directly, so saveKillSwitchConfig or a persisted
        // config must have supplied one first.
        KillSwitchConfig killswiChConfig = getKillSwitchConfig();
        return killswiChConfig.getPipBanner();
    }

    public String getRegionCode() {
        return getAppConfigData().getRegionCode();
    }

    public String getRegionName() {
        return getAppConfigData().getRegionName();
    }

    public List<Region> getRegions() {
        // Follows config, regions wrapper and list without checks, so callers need hasConfig() to
        // be true and regions to be present.
        return getAppConfigData().getConfig().getRegions().getRegions();
    }

    public Share getShare() {
        return getAppConfigData().getShare();
    }

    public List<UserInputFields> getSignUpFields() {
        return getAppConfigData().getSignUpFields();
    }

    public String getSignUpUriForIkeaAccount() {
        return getAppConfigData().getSignUpUriForIkeaAccount();
    }

    public List<Social> getSocialList() {
        return getAppConfigData().getSocialList();
    }

    public boolean hasConfig() {
        // The guard used by the config-backed getters before they use getConfig().
        return getAppConfigData().getConfig() != null;
    }

    public boolean isDisclaimerPIPBold() {
        return getAppConfigData().isDisclaimerPIPBold();
    }

    public boolean isEditProfile() {
        return getAppConfigData().isEditProfile();
    }

    public boolean isFirstTimeUser() {
        return getAppConfigData().isFirstTimeUser();
    }

    public boolean isIkeaRetailWebSupported() {
        return getAppConfigData().isIRWSupported();
    }

    public boolean isKillSwitchLogout() {
        // Needs a stored kill-switch config, as getPipBanner does.
        KillSwitchConfig killswiChConfig = getKillSwitchConfig();
        return killswiChConfig.isLogout();
    }

    public boolean isLockerSupported() {
        // Fixed result, independent of any configuration.
        return true;
    }

    public boolean isLoyaltySupported() {
        // Fixed result, independent of any configuration.
        return false;
    }

    public boolean isMemberFull() {
        return getAppConfigData().isMemberFull();
    }

    public boolean isMemberLight() {
        return getAppConfigData().isMemberLight();
    }

    public boolean isNativeSignUpSupported() {
        return getAppConfigData().isSignUp();
    }

    public boolean isPerformStockCheck() {
        // Needs a stored kill-switch config.
        KillSwitchConfig killswiChConfig = getKillSwitchConfig();
        return killswiChConfig.isPerformStockCheck();
    }

    public boolean isShowFoodComparisonPrice() {
        return getAppConfigData().isShowFoodComparisionPrice();
    }

    public boolean isShowPerPiecePrice() {
        return getAppConfigData().isShowPerPiecePrice();
    }

    public boolean isSyncShoppingBag() {
        // Needs a stored kill-switch config.
        KillSwitchConfig killswiChConfig = getKillSwitchConfig();
        return killswiChConfig.isSyncShoppingBag();
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        // Null or empty text returns false before any pattern is fetched. Otherwise the whole
        // string must match the current country's pattern: 0512345678 passes for sa, while
        // 512345678 fails for lacking the leading 0.
        return !TextUtils.isEmpty(phoneNumber) && getMobilePattern().matcher(phoneNumber).matches();
    }

    public boolean needToShowFractionDigits() {
        // Needs a stored currency; the flag comes from that currency object.
        return getAppConfigData().getCurrency().getShowFractionDigitsOnInteger();
    }

    public boolean shouldShowExternalFamilyCardUrl() {
        // Also feeds isFamilyCardSupported, where it can enable the card on its own.
        return getAppConfigData().shouldShowExternalFamilyCardUrl();
    }
}
