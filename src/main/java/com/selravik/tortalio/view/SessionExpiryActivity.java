/*
 * Reacts to an expired session by logging the user out, resetting stored KSA user info, the
 * saved-for-later flag and the loyalty profile, then showing a session-expired dialog. Both dialog
 * buttons open the login screen with the previous user's email, but only when login is enabled in
 * app config, and then close this activity.
 */
package com.selravik.tortalio.view;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import logging.Logger;
import app.checkout.address.SessionExpiryListener;

import java.io.IOException;

public class SessionExpiryActivity extends BaseActivity implements SessionExpiryListener {

    @Override
    public void handleSessionExpiresEvent() {
        // Logout and the KSA reset share one try, so an IOException from logout skips the reset;
        // the error is only logged and the dialog is still shown.
        try {
            UserService.getInstance().logout(false);
            KSAUtils.resetKSAUserInfo(getBaseContext());
        } catch (IOException e) {
            Logger.e(e);
        }

        IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);
        // The email is read after logout(false), from whatever user object UserService holds at
        // that point, and is captured by the button listener.
        String userMailID = UserService.getInstance().getUser().getEmailID();
        CustomDialogFragment.ButtonListener buttonListener = createSessionExpiredDialog(userMailID);
        LoyaltyUtils.clearLoyaltyProfile();
        SessionExpiredHelper.with(this).show(buttonListener);
    }

    /**
     * Sessions expiring on the MComm side are ignored here.
     */
    @Override
    public void handleMCommSessionExpiresEvent() {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar Up button as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns only the button listener; SessionExpiredHelper shows the actual dialog.
     */
    private CustomDialogFragment.ButtonListener createSessionExpiredDialog(String userMailID) {
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent loginIntent = new Intent(SessionExpiryActivity.this,
                            LoginActivity.class);

                    loginIntent.putExtra(
                            "LaunchedFromCatalogueuser",
                            userMailID);
                    // Only the primary button passes this flag; the secondary button's login
                    // intent omits it.
                    loginIntent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);

                    startActivityForResult(loginIntent, 1);

                    // Phones slide in from the right, while tablets use the login-specific
                    // animations.
                    if (!UiUtil.isTablet(SessionExpiryActivity.this)) {
                        overridePendingTransition(R.anim.anim_right_to_left,
                                R.anim.anim_out_right_to_left);
                    } else {
                        overridePendingTransition(R.anim.login_in_anim,
                                R.anim.login_out_anim);
                    }

                    // Finishing after starting login removes this screen from the back stack; if
                    // login is disabled, neither button does anything and the activity stays.
                    finish();
                }
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {
                // Same as the primary button, except the login intent carries no session-expired
                // flag.
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent loginintent = new Intent(SessionExpiryActivity.this,
                            LoginActivity.class);

                    loginintent.putExtra("LaunchedFromCatalogueuser",
                            userMailID);

                    startActivityForResult(loginintent, 1);

                    if (!UiUtil.isTablet(SessionExpiryActivity.this)) {
                        overridePendingTransition(R.anim.anim_right_to_left,
                                R.anim.anim_out_right_to_left);
                    } else {
                        overridePendingTransition(R.anim.login_in_anim,
                                R.anim.login_out_anim);
                    }

                    finish();
                }
            }
        };

    }

}
