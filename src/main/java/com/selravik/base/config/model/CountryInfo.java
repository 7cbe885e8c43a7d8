/*
 * Holds the settings that a country and each of its regions can both carry, bound by Gson through
 * @SerializedName to their JSON keys. The fields are protected so that Country can read them
 * directly as its fallback values whenever no region is selected. Any key missing from the JSON
 * leaves the field's Java default, which is 0, false or null unless a field declares an
 * initializer.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryInfo implements Serializable {

    /**
     * I N S T A N C E    V A R I A B L E S.
     */

    private static final long serialVersionUID = -5884707501164425520L;

    // Region specific entities goes below

    @SerializedName("storeId")
    protected Integer mStoreId = 0;

    /**
     * Returned by Country.getLanguages only when no region is selected or the region's own
     * languages are null.
     */
    @SerializedName("languages")
    protected Languages mLanguages;

    @SerializedName("share")
    protected Share mShare;

    @SerializedName("follow")
    protected List<Social> mSocialList;

    @SerializedName("barcodeEnabled")
    protected boolean mBarCodeEnabled;

    /**
     * Along with mWifiEnabled, this is one of the few flags that start as true, so they stay
     * enabled when the key is absent from the JSON.
     */
    @SerializedName("loginEnabled")
    protected boolean mLoginEnabled = true;

    @SerializedName("wifiEnabled")
    protected boolean mWifiEnabled = true;

    @SerializedName("enablePrf")
    protected boolean mEnablePrf;

    @SerializedName("prfUrl")
    protected String mPrfUrl;

    @SerializedName("showNLPDateInterval")
    protected boolean mShowNLPDateInterval;

    @SerializedName("californiaPropUrl")
    protected String mCaliforniaPropUrl;

    @SerializedName("ecoContributionUrl")
    protected String mEcoContributionUrl;

    @SerializedName("scannerUrl")
    protected String mScannerUrl;

    @SerializedName("lightSourceWarning")
    protected boolean mLightSourceWarning;

    @SerializedName("memberCardFull")
    protected boolean mMemberCardFull;

    @SerializedName("memberCardLight")
    protected boolean mMemberCardLight;

    @SerializedName("memberCardLightUrl")
    protected String mMemberCardLightUrl;

    @SerializedName("memberCardNameFormat")
    protected String mMemberCardNameFormat;

    @SerializedName("memberCardSuperLight")
    protected boolean mMemberCardSuperLight;

    @SerializedName("memberCardSuperLightUrl")
    protected String mMemberCardSuperLightUrl;

    @SerializedName("memberCardImage")
    protected boolean mMemberCardImage;

    @SerializedName("namePresentation")
    protected FamilyCardNamePresentation mFamilyCardNamePresentation;

    /**
     * Bound to the "storeNavigationStoreList" key even though the field name differs.
     */
    @SerializedName("storeNavigationStoreList")
    protected List<String> mLBSStoreList;

    /**
     * Read directly by Country.isFamilyCardDisabled when no region is selected.
     */
    @SerializedName("familyCardDisabled")
    protected boolean isFamilyCardDisabled;

    @SerializedName("useMobileWebCreateProfileUrl")
    protected boolean mUseMobileWebCreateProfileUrl;

    @SerializedName("alwaysShowProductDisclaimer")
    protected boolean mAlwaysShowProductDisclaimer;

    @SerializedName("alternativePriceDisclaimer")
    protected boolean mAlternativePriceDisclaimer;

    @SerializedName("detailedUnitPrice")
    protected boolean mDetailedUnitPrice;

    @SerializedName("detailedFoodPrice")
    protected boolean mDetailedFoodPrice;

    @SerializedName("memberCard")
    protected boolean mMemberCard;

    @SerializedName("autoLogin")
    protected boolean mAutoLogin;

    @SerializedName("localPrice")
    protected boolean mLlocalPrice;

    /**
     * Its JSON key keeps the m prefix, unlike the other keys in this class.
     */
    @SerializedName("mCommerceLink")
    protected boolean mCommerceLink;

    /**
     * Bound to the "isNWP" key and returned by Country.isNwpSupproted.
     */
    @SerializedName("isNWP")
    protected boolean mNwpSupport;

    /**
     * Key/value list that Country.getServerUri searches for the "retailBackendUri" entry.
     */
    @SerializedName("configuration")
    protected List<Configuration> mMWConfiguration;

    @SerializedName("formerPriceCrossOutTRO")
    protected boolean mFformerPriceCrossOutTRO;

    @SerializedName("showVATInformation")
    protected boolean mShowVATInformation;

    @SerializedName("formerPriceCrossOutNLP")
    protected boolean mFormerPriceCrossoutNLP;

    @SerializedName("metric")
    protected boolean mMetric;

    @SerializedName("metricStoreDistance")
    protected boolean mMetricStoreDistance;
}
