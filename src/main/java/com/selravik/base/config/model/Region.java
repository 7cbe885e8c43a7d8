/*
 * Gson-mapped region entry from the configuration response. The four fields declared here bind to
 * the JSON keys "enabled", "name", "ECStoreList" and "value". Most getters read settings fields
 * this class does not declare, which Java resolves from CountryInfo. Only name, value and enabled
 * have setters here. Getters hand back the stored reference, except getECStoreList, which returns
 * a copy.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is the Region bean class.
 * 
 */
public class Region extends CountryInfo
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 4372604034090915319L;

    /** The m enabled. */
    @SerializedName("enabled")
    private boolean mEnabled;

    /** The m name. */
    @SerializedName("name")
    private String mName;

    /** The m eC store list. */
    @SerializedName("ECStoreList")
    private String [] mECStoreList;

    /** The m value. */
    @SerializedName("value")
    private String mValue;

    /**
     * <p>To get ec store list.</p>
     * 
     * @return String array
     */
    public String [] getECStoreList()
    {
        // The array is cloned so a caller writing into a slot leaves the stored list intact; after
        // getECStoreList()[0] is changed, the next call still returns the original first store. A
        // null field, as when "ECStoreList" is missing from the JSON, is returned as null rather
        // than an empty array.
        return mECStoreList != null ? mECStoreList.clone() : null;
    }

    public String getCaliforniaPropUrl() {
        return mCaliforniaPropUrl;
    }

    public String getEcoContributionUrl() {
        return mEcoContributionUrl;
    }

    public FamilyCardNamePresentation getFamilyCardNamePresentation() {
        return mFamilyCardNamePresentation;
    }

    /**
     * Unlike getECStoreList, this returns the list reference itself, not a copy.
     */
    public List<String> getLBSStoreList() {
        return mLBSStoreList;
    }

    public Languages getLanguages() {
        return mLanguages;
    }

    public List<Configuration> getMWConfiguration() {
        return mMWConfiguration;
    }

    public String getMemberCardLightUrl() {
        return mMemberCardLightUrl;
    }

    public String getMemberCardNameFormat() {
        return mMemberCardNameFormat;
    }

    public String getMemberCardSuperLightUrl() {
        return mMemberCardSuperLightUrl;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {
        // Filled from the JSON key "name"; setName below can overwrite it after deserialization.
        return mName;
    }
    
    /**
     * Sets the name.
     *
     * @param pName the new name
     */
    public void setName(String pName) {
        mName = pName;
    }

    public String getPrfUrl() {
        return mPrfUrl;
    }

    public String getScannerUrl() {
        return mScannerUrl;
    }

    public Share getShare() {
        return mShare;
    }

    public List<Social> getSocialList() {
        return mSocialList;
    }

    /**
     * Returns a primitive int, so the field it reads can never come back as null here.
     */
    public int getStoreId() {
        return mStoreId;
    }
    
    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        // Filled from the JSON key "value"; setValue below can replace it.
        return mValue;
    }
    
    /**
     * Sets the value.
     *
     * @param pValue the new value
     */
    public void setValue(String pValue) {
        mValue = pValue;
    }

    public boolean isAlternativePriceDisclaimer() {
        return mAlternativePriceDisclaimer;
    }

    public boolean isAlwaysShowProductDisclaimer() {
        return mAlwaysShowProductDisclaimer;
    }

    public boolean isBarCodeEnabled() {
        return mBarCodeEnabled;
    }

    public boolean isCommerceLink() {
        return mCommerceLink;
    }

    public boolean isDetailedFoodPrice() {
        return mDetailedFoodPrice;
    }

    public boolean isDetailedUnitPrice() {
        return mDetailedUnitPrice;
    }

    public boolean isEnablePrf() {
        return mEnablePrf;
    }
    
    /**
     * Gets the enabled.
     *
     * @return the enabled
     */
    public boolean isEnabled() {
        // Filled from "enabled"; a boolean field with no initializer is false, so a region whose
        // JSON omits the key reads as disabled unless setEnabled changes it.
        return mEnabled;
    }
    
    /**
     * Sets the enabled.
     *
     * @param pEnabled the new enabled
     */
    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public boolean isFamilyCardDisabled() {
        // Reads a field that is itself named isFamilyCardDisabled, with no m prefix; this is a
        // field access, not a recursive call.
        return isFamilyCardDisabled;
    }

    public boolean isFformerPriceCrossOutTRO() {
        return mFformerPriceCrossOutTRO;
    }

    public boolean isFormerPriceCrossoutNLP() {
        return mFormerPriceCrossoutNLP;
    }

    public boolean isLightSourceWarning() {
        return mLightSourceWarning;
    }

    public boolean isLlocalPrice() {
        return mLlocalPrice;
    }

    public boolean isLoginEnabled() {
        return mLoginEnabled;
    }

    public boolean isMemberCard() {
        return mMemberCard;
    }

    public boolean isMemberCardFull() {
        return mMemberCardFull;
    }

    public boolean isMemberCardImage() {
        return mMemberCardImage;
    }

    public boolean isMemberCardLight() {
        return mMemberCardLight;
    }

    public boolean isMemberCardSuperLight() {
        return mMemberCardSuperLight;
    }

    public boolean isMetric() {
        return mMetric;
    }

    public boolean isMetricStoreDistance() {
        return mMetricStoreDistance;
    }

    /**
     * The getter name and the field name differ (mNwpSupport), so search for the field name when
     * tracing where the value is set.
     */
    public boolean isNwpSupported() {
        return mNwpSupport;
    }

    public boolean isShowNLPDateInterval() {
        return mShowNLPDateInterval;
    }

    public boolean isShowVATInformation() {
        return mShowVATInformation;
    }

    public boolean isUseMobileWebCreateProfileUrl() {
        return mUseMobileWebCreateProfileUrl;
    }

    public boolean isWifiEnabled() {
        return mWifiEnabled;
    }
    

}
