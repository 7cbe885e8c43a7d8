/*
 * Holds one country's app configuration as read by Gson and lets a selected region override most
 * of it. The country-level values live in the inherited CountryInfo fields, and the class adds the
 * name, code, region list and an optional selected region. Once setSectedRegion has stored a
 * region, nearly every getter returns that region's value; until then, or after it is set back to
 * null, the country's own field is returned. getServerUri builds on this by searching whichever
 * configuration list getMWConfiguration chooses. A few members, such as isAutoLogin, never look at
 * the region.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class Country extends CountryInfo {

    /**
     * I N S T A N C E    V A R I A B L E S.
     */


    private static final long serialVersionUID = 3751828212560061847L;

    @SerializedName("countryname")
    private String mCountryName;

    @SerializedName("countrycode")
    private String mCountrycode;

    /**
     * Region list from the "regions" key. Replacing it through setRegions does not change
     * mSelectedRegion, so a region picked from an earlier list stays in effect until
     * setSectedRegion is called again.
     */
    @SerializedName("regions")
    private RegionList mRegions;

    /**
     * Selected region of the country
     */
    private Region mSelectedRegion;

    /**
     * Exposed only through getECStoreList, which hands out a copy of this array.
     */
    @SerializedName("ECStoreList")
    private String[] mECStoreList;

    /**
     * G E T T E R    A N D    S E T T E R    M E T H O D S.
     */
    public String getCaliforniaPropUrl() {
        // Each override getter below uses the same rule: when a region is selected, its value wins
        // even if that value is null or false. For example, a region whose URL is null hides a
        // non-null country URL.
        if (mSelectedRegion != null) {
            return mSelectedRegion.getCaliforniaPropUrl();
        }
        return mCaliforniaPropUrl;
    }

    public String[] getECStoreList() {
        // clone makes a shallow copy, so a caller can replace entries in the returned array
        // without changing this object's array; a null array stays null.
        return (mECStoreList != null) ? mECStoreList.clone() : null;
    }

    public String getEcoContributionUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getEcoContributionUrl();
        }
        return mEcoContributionUrl;
    }

    public FamilyCardNamePresentation getFamilyCardNamePresentation() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getFamilyCardNamePresentation();
        }
        return mFamilyCardNamePresentation;
    }

    public Languages getLanguages() {
        // Unlike the other override getters, this one falls back to the country value when the
        // selected region has no languages as well as when no region is selected.
        Languages languages = null;
        if (mSelectedRegion != null) {
            languages = mSelectedRegion.getLanguages();
        }
        // Example: region set but its languages are null, so the country's mLanguages is returned;
        // region languages present, so they are returned.
        return null == languages ? mLanguages : languages;
    }

    public List<Configuration> getMWConfiguration() {
        if (mSelectedRegion != null) {
            // The region's list replaces the country list entirely, with no merging; getServerUri
            // depends on this choice.
            return mSelectedRegion.getMWConfiguration();
        }
        return mMWConfiguration;
    }

    public String getMemberCardLightUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getMemberCardLightUrl();
        }
        return mMemberCardLightUrl;
    }

    public String getMemberCardNameFormat() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getMemberCardNameFormat();
        }
        return mMemberCardNameFormat;
    }

    public String getMemberCardSuperLightUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getMemberCardSuperLightUrl();
        }
        return mMemberCardSuperLightUrl;
    }

    public String getPrfUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getPrfUrl();
        }
        return mPrfUrl;
    }

    public String getScannerUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getScannerUrl();
        }
        return mScannerUrl;
    }

    public String getServerUri() {
        // Stays empty when the list is null, empty, or has no matching key, so callers always get
        // a non-null default in those cases.
        String serverUri = "";
        List<Configuration> configurations = getMWConfiguration();
        if (configurations != null && !configurations.isEmpty()) {
            Iterator<Configuration> iterator = configurations.iterator();
            while (iterator.hasNext()) {
                Configuration configuration = iterator.next();
                // Key match ignores case, so "RetailBackendUri" also matches; a null key fails the
                // test, and the break keeps the first match when keys repeat. A matching entry
                // whose value is null yields null.
                if ("retailBackendUri".equalsIgnoreCase(configuration.getKey())) {
                    serverUri = configuration.getValue();
                    break;
                }
            }
        }
        return serverUri;
    }

    public Share getShare() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getShare();
        }
        return mShare;
    }

    public List<Social> getSocialList() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getSocialList();
        }
        return mSocialList;
    }

    public int getStoreId() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.getStoreId();
        }
        // The country value is an Integer that defaults to 0 and is unboxed to int here.
        return mStoreId;
    }

    public boolean isAlternativePriceDisclaimer() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isAlternativePriceDisclaimer();
        }
        return mAlternativePriceDisclaimer;
    }

    public boolean isAlwaysShowProductDisclaimer() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isAlwaysShowProductDisclaimer();
        }
        return mAlwaysShowProductDisclaimer;
    }

    public boolean isBarCodeEnabled() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isBarCodeEnabled();
        }
        return mBarCodeEnabled;
    }

    public boolean isCommerceLink() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isCommerceLink();
        }
        return mCommerceLink;
    }

    public boolean isDetailedFoodPrice() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isDetailedFoodPrice();
        }
        return mDetailedFoodPrice;
    }

    public boolean isDetailedUnitPrice() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isDetailedUnitPrice();
        }
        return mDetailedUnitPrice;
    }

    public boolean isEnablePrf() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isEnablePrf();
        }
        return mEnablePrf;
    }

    public boolean isFamilyCardDisabled() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isFamilyCardDisabled();
        }
        return isFamilyCardDisabled;
    }

    public boolean isFformerPriceCrossOutTRO() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isFformerPriceCrossOutTRO();
        }
        return mFformerPriceCrossOutTRO;
    }

    public boolean isFormerPriceCrossoutNLP() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isFormerPriceCrossoutNLP();
        }
        return mFormerPriceCrossoutNLP;
    }

    public boolean isLightSourceWarning() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isLightSourceWarning();
        }
        return mLightSourceWarning;
    }

    public boolean isLocalPrice() {
        if (mSelectedRegion != null) {
            // The region method and the country field used here are spelled isLlocalPrice and
            // mLlocalPrice.
            return mSelectedRegion.isLlocalPrice();
        }
        return mLlocalPrice;
    }

    public boolean isLoginEnabled() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isLoginEnabled();
        }
        return mLoginEnabled;
    }

    public boolean isMemberCard() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMemberCard();
        }
        return mMemberCard;
    }

    public boolean isMemberCardFull() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMemberCardFull();
        }
        return mMemberCardFull;
    }

    public boolean isMemberCardImage() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMemberCardImage();
        }
        return mMemberCardImage;
    }

    public boolean isMemberCardLight() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMemberCardLight();
        }
        return mMemberCardLight;
    }

    public boolean isMemberCardSuperLight() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMemberCardSuperLight();
        }
        return mMemberCardSuperLight;
    }

    public boolean isMetric() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMetric();
        }
        return mMetric;
    }

    public boolean isMetricStoreDistance() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isMetricStoreDistance();
        }
        return mMetricStoreDistance;
    }

    public boolean isNwpSupproted() {
        if (mSelectedRegion != null) {
            // Delegates to the region's isNwpSupported and falls back to mNwpSupport, which is
            // read from the "isNWP" key.
            return mSelectedRegion.isNwpSupported();
        }
        return mNwpSupport;
    }

    public boolean isShowNLPDateInterval() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isShowNLPDateInterval();
        }
        return mShowNLPDateInterval;
    }

    public boolean isShowVATInformation() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isShowVATInformation();
        }
        return mShowVATInformation;
    }

    public boolean isUseMobileWebCreateProfileUrl() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isUseMobileWebCreateProfileUrl();
        }
        return mUseMobileWebCreateProfileUrl;
    }

    public boolean isWifiEnabled() {
        if (mSelectedRegion != null) {
            return mSelectedRegion.isWifiEnabled();
        }
        return mWifiEnabled;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getCountrycode() {
        return mCountrycode;
    }

    public RegionList getRegions() {
        return mRegions;
    }

    public boolean isAutoLogin() {
        // Reads only the country field; a selected region has no effect on this value.
        return mAutoLogin;
    }


    public void setRegions(RegionList regions) {
        mRegions = regions;
    }

    public void setSectedRegion(Region selectedRegion) {
        // Switches every override getter above to this region's values at once; passing null makes
        // them return the country values again.
        mSelectedRegion = selectedRegion;
    }
}
