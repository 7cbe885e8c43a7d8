/*
 * Decides whether the current user counts as loyalty-verified. Loyalty support must be enabled in
 * the app config, and the commerce service must return a profile whose status equals 1; in every
 * other case the result is false.
 */
package com.selravik.payment.utils;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.mivenix.mcommerce.service.MCommerceService;

public class LoyaltyUtils {
    public enum MEMBER_TYPE {
        OWNER,
        SPOUSE,
        CHILD
    }

    public static boolean isLoyaltyVerifiedUser() {
        final AppConfigManager configManager = AppConfigManager.getInstance();
        if (configManager.isLoyaltySupported()) {
            LoyaltyCustomerProfile profile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (profile != null) {
                return (1 == profile.getLoyaltyStatus());
            }
        }
        return false;
    }
}
