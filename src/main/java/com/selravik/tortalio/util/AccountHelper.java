package com.selravik.tortalio.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the account screen from the settings handle of a screen: the tablet layout on tablets,
 * the phone one elsewhere. The screens are named, not referenced, so the start screens build
 * without the account part.
 */
public final class AccountHelper {

    static final String ACCOUNT_PHONE_ACTIVITY = "com.selravik.tortalio.AccountPhoneActivity";
    static final String ACCOUNT_TABLET_ACTIVITY = "com.selravik.tortalio.AccountTabletActivity";

    private AccountHelper() {
    }

    public static void handleAccountClick(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, UiUtil.isTablet(activity) ? ACCOUNT_TABLET_ACTIVITY : ACCOUNT_PHONE_ACTIVITY);
        activity.startActivity(intent);
    }
}
