package com.selravik.tortalio.util;

import com.selravik.base.config.model.KillSwitchConfig;

public class KillSwitchUtils {
    /** method to check whether there is a change in the killSwitch flags
     *  compared to previous
     *  @param killSwitchConfig1 kill switch
     *  @param killSwitchConfig2 second kill switch
     *  @return - true if the flags are unchanged or either config is null.*/

    public static boolean isPrimaryServiceSameAsPrevious(KillSwitchConfig killSwitchConfig1, KillSwitchConfig killSwitchConfig2) {
        // Only these five flags are compared; other fields can differ and still count as
        // unchanged. If either config is null, the result is true.
        if(killSwitchConfig1!=null && killSwitchConfig2!=null) {
            if (killSwitchConfig1.isLogout() != killSwitchConfig2.isLogout()) {
                return false;
            }
            if (killSwitchConfig1.isPerformStockCheck() != killSwitchConfig2.isPerformStockCheck()) {
                return false;
            }

            if (killSwitchConfig1.isShowCampaigns() != killSwitchConfig2.isShowCampaigns()) {
                return false;
            }
            if (killSwitchConfig1.isSyncShoppingBag() != killSwitchConfig2.isSyncShoppingBag()) {
                return false;
            }
            if (killSwitchConfig1.isShowStoreInfo() != killSwitchConfig2.isShowStoreInfo()) {
                return false;
            }
        }
        return true;
    }
}
