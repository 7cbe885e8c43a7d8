/*
 * Static feature flags. Some are constant false, one follows the user's login state, and the
 * in-store flags read and write AppConfigManager.
 */
package com.selravik.shared;

import com.selravik.base.AppConfigManager;
import com.selravik.shared.user.service.UserService;

import java.io.IOException;

import logging.Logger;

public final class SharedFlags {

    public static boolean isLBMIterationFirst() {
        return false;

    }

    public static boolean isOTSPhase2Enable() {
        // True exactly when the current user is logged in.
        return UserService.getInstance().getUser().isLoggedIn();
    }


    public static boolean isOrderReturnAllowed() {
        return false;
    }

    public static boolean isSlInStoreMode() {
        final AppConfigManager configManager = AppConfigManager.getInstance();
        return configManager.isSLInStoreMode();
    }

    public static boolean isUserVisitingStoreFirstTime(){
        return AppConfigManager.getInstance().isUserVisitingStoreFirstTime();
    }

    public static boolean needToShowFailNotification() {
        return false;
    }


    public static void setSlInStoreMode(boolean storeMode) {
        // Save failures are only logged, so callers cannot tell whether the new value was stored.
        try {
            AppConfigManager.getInstance().setSLInStoreMode(storeMode);
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    public static void setUserFirstTimeVisitingStore(boolean firstTimeVisitingStore){
        try {
            // Failures are handled the same way as in setSlInStoreMode, by logging only.
            AppConfigManager.getInstance().setUSerFirstTimeVisitingStore(firstTimeVisitingStore);
        } catch (IOException e) {
            Logger.e(e);
        }
    }
}
