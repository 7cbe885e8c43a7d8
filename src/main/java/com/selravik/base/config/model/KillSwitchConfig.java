/*
 * Carries server-side switches that turn app features on or off, and it is stored through
 * Persistable under a fixed id. Most switches default to true and stay true when their key is
 * missing, so features remain enabled unless the server turns them off. mLastUpdatedTime starts at
 * 0 and is set by callers through setLastUpdatedTime.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.Persistable;
import com.selravik.shared.config.model.ConfigAlert;

public class KillSwitchConfig extends BaseResponse implements Persistable {

    /**
     * I N S T A N C E    V A R I A B L E S.
     */
    @SerializedName("showCampaigns")
    private boolean showCampaigns = true;

    /**
     * Bound to the "storeNavigation" key and returned by isLBSEnabled.
     */
    @SerializedName("storeNavigation")
    private boolean mLbsEnabled;

    @SerializedName("alert")
    private ConfigAlert mAlertConfig;

    @SerializedName("syncShoppingBag")
    private boolean syncShoppingBag = true;

    @SerializedName("doLogout")
    private boolean doLogout = true;

    @SerializedName("performStockCheck")
    private boolean performStockCheck = true;

    @SerializedName("catalogCache")
    private CatalogCache catlogCache;

    /**
     * Its JSON key includes the m prefix. It stays 0 until the JSON or setLastUpdatedTime provides
     * a value.
     */
    @SerializedName("mLastUpdatedTime")
    private long mLastUpdatedTime = 0;

    @SerializedName("showStore")
    private boolean showStore = true;

    @SerializedName("PipBanner")
    private PipBanner pipBanner;

    /**
     * Unlike most switches here, this one defaults to false and can also be changed after parsing
     * through its setter.
     */
    @SerializedName("rollBackToPhaseOneCheckout")
    private boolean rollBackToPhaseOneCheckout = false;

    public ConfigAlert getAlertDetails() {
        return mAlertConfig;
    }

    public CatalogCache getCatlogCache() {
        return catlogCache;
    }

    @Override
    public String getId() {
        // Returns the same constant for every instance, so all instances share one persistence id.
        return "KillSwithConfig";
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public PipBanner getPipBanner() {
        return pipBanner;
    }

    public boolean isLBSEnabled() {
        return mLbsEnabled;
    }

    /**
     * Returns the "doLogout" flag, which defaults to true.
     */
    public boolean isLogout() {
        return doLogout;
    }

    public boolean isPerformStockCheck() {
        return performStockCheck;
    }

    public boolean isRollBackToPhaseOneCheckout() {
        return rollBackToPhaseOneCheckout;
    }

    public boolean isShowCampaigns() {
        return showCampaigns;
    }

    public boolean isShowStoreInfo() {
        return showStore;
    }

    public boolean isSyncShoppingBag() {
        return syncShoppingBag;
    }


    public void setAlertDetails(ConfigAlert alert) {
        mAlertConfig = alert;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    public void setRollBackToPhaseOneCheckout(boolean rollBackToPhaseOneCheckout) {
        this.rollBackToPhaseOneCheckout = rollBackToPhaseOneCheckout;
    }
}
