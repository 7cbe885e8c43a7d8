/*
 * Exposes the checkout phase 2 URI, read from AppConfigManager once when the class loads.
 */
package com.mivenix.mcommerce.utils;

import com.selravik.base.AppConfigManager;

public class CheckoutConfig {

    public static final String checkoutPhase2Uri = AppConfigManager.getInstance().getCheckoutPhase2Uri();
}
