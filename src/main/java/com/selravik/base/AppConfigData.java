package com.selravik.base;

import android.text.TextUtils;

import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Configuration;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.Currency;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.Region;
import com.selravik.base.config.model.Share;
import com.selravik.base.config.model.Social;
import com.selravik.base.config.model.UrlElement;
import com.selravik.base.config.model.UserInputFields;
import com.selravik.base.store.StoreRef;
import com.selravik.network.util.Persistable;

import java.util.List;

/**
 * What AppConfigManager stores: the user's choice of country, region and language with the
 * country's configuration, the favourite store, the kill-switch settings and a few first-use
 * flags. Language-level settings come from the chosen language of the configuration (of the
 * selected region when there is one), falling back to the first language listed.
 */
public class AppConfigData implements Persistable {

    private Country config;
    private String countryCode;
    private String countryName;
    private String languageCode;
    private String languageName;
    private String dateFormat;
    private String regionCode;
    private String regionName;
    private Region region;
    private String favStoreId;
    private String favStoreName;
    /** Favourite store as older versions stored it; moved into favStoreId/favStoreName. */
    private StoreRef mFavStore;
    /** Customer store as older versions stored it; cleared with mFavStore. */
    private StoreRef mCustomerStore;
    private KillSwitchConfig killSwitchConfig = new KillSwitchConfig();
    private boolean firstTimeUser = true;
    private boolean slInStoreMode;
    private boolean firstTimeVisitingStore = true;

    @Override
    public String getId() {
        return AppConfigData.class.getSimpleName();
    }

    /**
     * Takes the newly fetched configuration: the entry of the chosen country replaces the stored
     * one, and the chosen region is looked up again in it. Nothing changes when the new
     * configuration has no entry for the chosen country.
     */
    public void resetConfigData(Config newConfig) {
        if (newConfig == null || newConfig.getCountry() == null) {
            return;
        }
        String code = !TextUtils.isEmpty(countryCode) ? countryCode : (config != null ? config.getCountrycode() : null);
        if (code == null) {
            return;
        }
        for (Country country : newConfig.getCountry()) {
            if (country != null && code.equalsIgnoreCase(country.getCountrycode())) {
                config = country;
                Region newRegion = null;
                if (!TextUtils.isEmpty(regionCode) && country.getRegions() != null && country.getRegions().getRegions() != null) {
                    for (Region r : country.getRegions().getRegions()) {
                        if (r != null && regionCode.equalsIgnoreCase(r.getValue())) {
                            newRegion = r;
                            break;
                        }
                    }
                }
                if (newRegion != null) {
                    region = newRegion;
                }
                config.setSectedRegion(region);
                return;
            }
        }
    }

    /** The languages on offer: the selected region's when it lists some, else the country's. */
    private List<Language> languages() {
        if (region != null && region.getLanguages() != null && region.getLanguages().getLanguage() != null
                && !region.getLanguages().getLanguage().isEmpty()) {
            return region.getLanguages().getLanguage();
        }
        if (config != null && config.getLanguages() != null) {
            return config.getLanguages().getLanguage();
        }
        return null;
    }

    /** The chosen language of the configuration, or the first one; null without configuration. */
    private Language language() {
        List<Language> list = languages();
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (!TextUtils.isEmpty(languageCode)) {
            for (Language language : list) {
                if (language != null && languageCode.equalsIgnoreCase(language.getValue())) {
                    return language;
                }
            }
        }
        return list.get(0);
    }

    public Country getConfig() {
        return config;
    }

    public void setConfig(Country config) {
        this.config = config;
        if (config != null) {
            config.setSectedRegion(region);
        }
    }

    public List<Configuration> getCountryMWConfiguration() {
        return config != null ? config.getMWConfiguration() : null;
    }

    public List<Configuration> getLangMWConfiguration() {
        Language language = language();
        return language != null ? language.getMWConfiguration() : null;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    /** The date format chosen with the language, else the language's own. */
    public String getDateFormat() {
        if (!TextUtils.isEmpty(dateFormat)) {
            return dateFormat;
        }
        Language language = language();
        return language != null ? language.getDateFormat() : null;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getFavStoreId() {
        return favStoreId;
    }

    public void setFavStoreId(String favStoreId) {
        this.favStoreId = favStoreId;
    }

    public String getFavStoreName() {
        return favStoreName;
    }

    public void setFavStoreName(String favStoreName) {
        this.favStoreName = favStoreName;
    }

    public StoreRef getmFavStore() {
        return mFavStore;
    }

    public void setmFavStore(StoreRef favStore) {
        mFavStore = favStore;
    }

    public void setmCustomerStore(StoreRef customerStore) {
        mCustomerStore = customerStore;
    }

    public KillSwitchConfig getKillSwitchConfig() {
        return killSwitchConfig;
    }

    public void setKillSwithConfig(KillSwitchConfig killSwitchConfig) {
        this.killSwitchConfig = killSwitchConfig;
    }

    public boolean isFirstTimeUser() {
        return firstTimeUser;
    }

    public void setFirstTimeUser(boolean firstTimeUser) {
        this.firstTimeUser = firstTimeUser;
    }

    public boolean isSLInStoreMode() {
        return slInStoreMode;
    }

    public void setSLInStoreMode(boolean inStoreMode) {
        slInStoreMode = inStoreMode;
    }

    public boolean isFirstTimeVisitingStore() {
        return firstTimeVisitingStore;
    }

    public void setUSerFirstTimeVisitingStore(boolean firstTimeVisitingStore) {
        this.firstTimeVisitingStore = firstTimeVisitingStore;
    }

    public String getCalendar() {
        Language language = language();
        return language != null ? language.getCalendar() : null;
    }

    public Currency getCurrency() {
        Language language = language();
        return language != null ? language.getCurrency() : null;
    }

    /** The chosen language's currency, else the first currency that any language gives. */
    public Currency getCurrencyForLanguages() {
        Currency currency = getCurrency();
        List<Language> list = languages();
        if (currency == null && list != null) {
            for (Language language : list) {
                if (language != null && language.getCurrency() != null) {
                    return language.getCurrency();
                }
            }
        }
        return currency;
    }

    public String getFontName() {
        Language language = language();
        return language != null ? language.getFontName() : null;
    }

    public String getFullsiteLoginUrl() {
        Language language = language();
        return language != null ? language.getFullsiteLoginUrl() : null;
    }

    public String getMobileLoginUrl() {
        Language language = language();
        return language != null ? language.getMobileLoginUrl() : null;
    }

    public String getPasswordRecoveryUri() {
        Language language = language();
        return language != null ? language.getPassRecoveryUri() : null;
    }

    public String getSignUpUriForIkeaAccount() {
        Language language = language();
        return language != null ? language.getProfileUrl() : null;
    }

    /** The family card page: the mobile one when given, else the full-site one. */
    public String getFamilyCardUrl() {
        Language language = language();
        if (language == null) {
            return null;
        }
        return !TextUtils.isEmpty(language.getMobileFamilyCardUrl()) ? language.getMobileFamilyCardUrl() : language.getFullSiteFamilyCardUrl();
    }

    /** The outside page for upgrading to a family card. */
    public String getExternalFamilyCardUrl() {
        Language language = language();
        return language != null ? language.getUpgradeFamilyUrl() : null;
    }

    public boolean shouldShowExternalFamilyCardUrl() {
        return !TextUtils.isEmpty(getExternalFamilyCardUrl());
    }

    /** The order of the name parts (such as "FN,LN") used to show the user's name. */
    public String getNamePresentationString() {
        Language language = language();
        return language != null ? language.getUserNamePresentation() : null;
    }

    /** The price-label logo: the extra large one on big screens, else the large one. */
    public String getNewLogoUrl(boolean usePriceLabel) {
        Language language = language();
        if (language == null) {
            return null;
        }
        return usePriceLabel && !TextUtils.isEmpty(language.getNewLargeLogoUrl()) ? language.getNewLargeLogoUrl() : language.getNewLogoUrl();
    }

    public String getNewLowerPriceLogoUrl() {
        Language language = language();
        return language != null ? language.getLowerPriceUrl() : null;
    }

    /** The URL of the information page of the given type (such as "PrivacyPolicy"), or null. */
    public String getInformationUrl(String type) {
        Language language = language();
        if (language == null || language.getUrls() == null || language.getUrls().getUrls() == null || type == null) {
            return null;
        }
        for (UrlElement element : language.getUrls().getUrls()) {
            if (element != null && type.equalsIgnoreCase(element.getTpe())) {
                return element.getValue();
            }
        }
        return null;
    }

    public List<UserInputFields> getSignUpFields() {
        Language language = language();
        return language != null ? language.getSignUpFields() : null;
    }

    /** The share settings of the language, else of the country (or its region). */
    public Share getShare() {
        Language language = language();
        if (language != null && language.getShare() != null) {
            return language.getShare();
        }
        return config != null ? config.getShare() : null;
    }

    /** The social accounts of the language, else of the country (or its region). */
    public List<Social> getSocialList() {
        Language language = language();
        if (language != null && language.getSocialList() != null) {
            return language.getSocialList();
        }
        return config != null ? config.getSocialList() : null;
    }

    public boolean isDisclaimerPIPBold() {
        Language language = language();
        return language != null && language.isDisclaimerPIPBold();
    }

    public boolean isEditProfile() {
        Language language = language();
        return language != null && language.isIsEditProfile();
    }

    public boolean isSignUp() {
        Language language = language();
        return language != null && language.isSignUp();
    }

    public boolean isShowFoodComparisionPrice() {
        Language language = language();
        return language != null && language.isShowFoodComparisionPrice();
    }

    public boolean isShowPerPiecePrice() {
        Language language = language();
        return language != null && language.isShowPerPiecePrice();
    }

    /** Whether the language runs on the retail web ("IRW") rather than without it. */
    public boolean isIRWSupported() {
        Language language = language();
        return language != null && "IRW".equalsIgnoreCase(language.getIrwNonIrw());
    }

    public boolean isFamilyCardDisabled() {
        return config != null && config.isFamilyCardDisabled();
    }

    public boolean isMemberFull() {
        return config != null && config.isMemberCardFull();
    }

    public boolean isMemberLight() {
        return config != null && config.isMemberCardLight();
    }
}
