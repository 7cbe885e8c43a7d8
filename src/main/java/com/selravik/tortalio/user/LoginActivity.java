/*
 * Runs the login screen and decides where the user goes once login succeeds. onCreate copies
 * launch options from the intent extras into fields, then shows either a sign-up fragment or a
 * LoginFragment built from those fields. The inner LoginResultSubscriber is registered on the bus
 * in onResume and unregistered in onPause, so it reacts only while the activity is in the
 * foreground. A BoolValue event ends login, and its route depends on loyalty support, the
 * first-experience and session-expired flags, and the user's loyalty status. A BoolFlags event
 * swaps in a sign-up fragment, using the same config-driven choice as getSignUpFragment.
 */
package com.selravik.tortalio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.BaseContentActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.user.fragments.KSASignUpFragment;
import com.selravik.tortalio.ksa.user.fragments.SignUpFormFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.mivenix.mcommerce.service.MCommerceService;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;
import session.LoginCompletedEvent;
import values.BoolFlags;
import values.BoolValue;

public class LoginActivity extends BaseContentActivity {

    /**
     * Set only on the login branch of onCreate, just before getLoginFragment reads it, and stays
     * false when the activity opens straight into sign-up.
     */
    protected boolean isTablet;
    private    View       contentView;
    private final LoginResultSubscriber busSubscriber = new LoginResultSubscriber();
    /**
     * When true, a successful login ends with RESULT_OK and the welcome screen instead of a plain
     * return to the caller.
     */
    protected boolean comeFromFirstExperience = false;
    protected boolean loginFromIkeaFamily = false;
    protected boolean cameFromSqc = false;
    protected boolean openSignUp = false;
    protected String launchedFromCatalogue = null;
    protected String summaryFragmentEmail = null;
    protected boolean openIkeaFriends = false;
    /**
     * On loyalty-supported builds this sends a successful login down a path that finishes without
     * setting a result, opening loyalty sign-up first for status 0.
     */
    protected boolean isFromSessionExpiredFlow = false;

    /**
     * Records the pop-up status through UiUtil, opens KSAWelcomeActivity with shouldLaunchSignUp
     * as the LAUNCH_SIGN_UP extra, and finishes this activity. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing welcome instance forward by clearing the activities above it in the task.
     */
    private void launchWelcome(boolean shouldLaunchSignUp) {
        UiUtil.setArabicPopUpSeenStatus(this);
        Intent intent = new Intent(this, KSAWelcomeActivity.class);
        intent.putExtra("LAUNCH_SIGN_UP", shouldLaunchSignUp);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The slide direction is mirrored for right-to-left languages, so an RTL locale slides
        // left-to-right; the call must follow startActivity directly to apply to that transition.
        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_out_left_to_right);
        }else {
            overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
        finish();
    }

    /**
     * Uses an empty intent, so the caller gets no family-login extra, unlike the other exit in
     * handleLoginResult.
     */
    private void setResultOk() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Checks config in order: member-full builds get KSASignUpFragment, passing openSignUp to
     * updateContentFragment; native sign-up builds get SignUpFormFragment, whose arguments start
     * with launchSignUp rather than fromAccount; all others get SignUpFragment with true. It is
     * the fallback of the subscriber's showSignUpFragment.
     */
    public void getSignUpFragment(final BoolFlags flagPair) {
        if (AppConfigManager.getInstance().isMemberFull()) {
            updateContentFragment(KSASignUpFragment.newInstance(flagPair.fromAccount,
                            flagPair.fromFamily, flagPair.launchSignUp,
                            flagPair.isCompactView),
                    openSignUp);

        } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            updateContentFragment(SignUpFormFragment.newInstance(flagPair.launchSignUp,
                    flagPair.fromAccount, flagPair.fromFamily, false, null));
        } else {
            updateContentFragment(
                    SignUpFragment.newInstance(flagPair.fromAccount,
                            flagPair.fromFamily,
                            flagPair.launchSignUp,
                            flagPair.isCompactView),
                    true);
        }
    }

    @Override
    public void onBackPressed() {
        UiUtil.closeSoftKeyBoard(contentView);
        // Phones get a slide-out animation, while tablets clear the offline-toast flag in
        // RetailItemCache instead.
        if (!UiUtil.isTablet(getApplicationContext())) {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
        } else {
            RetailItemCache.getInstance().setOfflineToastNeedToShow(false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setSoftInputMode();

        // Each flag keeps its field default when there is no bundle, and the email is read only
        // when CAME_FROM_SQC is true, so summaryFragmentEmail stays null otherwise.
        if (getIntent() != null && getIntent().getExtras() != null) {
            comeFromFirstExperience = getIntent().getExtras().getBoolean(
                    "COME_FROM_FIRST_EXPERIENCE", false);
            if (getIntent().getExtras().getBoolean("CAME_FROM_SQC", false)) {
                cameFromSqc = true;
                summaryFragmentEmail = getIntent().getExtras().getString(
                        "SUMMERY_FRAGMENT_EMAIL");
            }
            openIkeaFriends = getIntent().getExtras().getBoolean("OPEN_IKEA_FRIENDS",
                    false);
            launchedFromCatalogue = getIntent().getExtras().getString("LaunchedFromCatalogueuser",
                    null);

            loginFromIkeaFamily = getIntent().getExtras().getBoolean(
            		"LOGIN_FROM_IKEA_FAMILY", false);

            isFromSessionExpiredFlow =
                    getIntent().getExtras().getBoolean("IS_FROM_SESSION_EXPIRED_FLOW",
                            false);
        }
        if (getIntent() != null) {
            // getBooleanExtra falls back to false when the intent carries no extras, so only the
            // intent itself needs a null check.
            openSignUp = getIntent().getBooleanExtra("OPEN_SIGN_UP", false);
        }
        contentView = findViewById(com.exponea.sdk.R.id.content);

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (openSignUp) {
                getSignUpFragment(new BoolFlags(true, false, false, true));
            } else {
                isTablet = UiUtil.isTablet(this);

                if (findViewById(R.id.top_container) != null) {
                    findViewById(R.id.top_container).setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                updateContentFragment(getLoginFragment(), true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(busSubscriber);
    }

    /**
     * Reads the fields set in onCreate, so it must be called after the extras are read; the fourth
     * argument is always false here.
     */
    public LoginFragment getLoginFragment() {
        return LoginFragment.newInstance(
                comeFromFirstExperience,
                loginFromIkeaFamily,
                isTablet,
                false,
                cameFromSqc,summaryFragmentEmail,openIkeaFriends);
    }

    protected void setSoftInputMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private class LoginResultSubscriber {

        @Subscribe
        public void handleLoginResult(BoolValue value) {
            if(AppConfigManager.getInstance().isLoyaltySupported()) {
                LoyaltyCustomerProfile customerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
                if (comeFromFirstExperience) {
                    setResultOk();
                    if(customerProfile != null) {
                        int loyaltyState = customerProfile.getLoyaltyStatus();
                        if (loyaltyState == 0) {
                            launchWelcome(true);
                        } else if (loyaltyState == -1) {
                            // -1 marks an invalid loyalty profile
                            Logger.e("Logging out user due to invalid state of loyalty profile, State : " + loyaltyState);
                            KSAUtils.logoutUser(LoginActivity.this);
                            UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getApplicationContext());
                            launchWelcome(false);
                        } else {
                            // Any other status, for example 2, keeps the user logged in and opens
                            // the welcome screen without sign-up.
                            launchWelcome(false);
                        }
                    }else {
                        Logger.e("Logging out user due to invalid state of loyalty profile due to null customer profile");
                        KSAUtils.logoutUser(LoginActivity.this);
                        UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getApplicationContext());
                        launchWelcome(false);
                    }
                } else if(isFromSessionExpiredFlow) {
                    if(customerProfile != null) {
                        int loyaltyState = customerProfile.getLoyaltyStatus();
                        if (loyaltyState == 0) {
                            // Only status 0 starts loyalty sign-up, with 8201 as the request code.
                            Intent intent = new Intent(LoginActivity.this, LoyaltySignUpActivity.class);
                            startActivityForResult(intent, 8201);
                        }
                        finish();
                    } else {
                        Logger.e("Logging out user due to invalid state of loyalty profile due to null customer profile");
                        KSAUtils.logoutUser(LoginActivity.this);
                        UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getApplicationContext());
                        finish();
                    }
                } else {
                    // The result carries the family-login flag read in onCreate, and
                    // LoginCompletedEvent is posted on the bus before the activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra("LOGIN_FROM_IKEA_FAMILY",
                    		loginFromIkeaFamily);
                    setResult(Activity.RESULT_OK, intent);
                    BusHelper.post(new LoginCompletedEvent());
                    finish();
                    overridePendingTransition(0, R.anim.login_out_anim);
                }
            } else {
                // Without loyalty support the profile is never checked: a first-experience launch
                // goes to welcome without sign-up, and other launches exit as in the loyalty
                // path's last branch.
                if (comeFromFirstExperience) {
                    setResultOk();
                    launchWelcome(false);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("LOGIN_FROM_IKEA_FAMILY",
                    		loginFromIkeaFamily);
                    setResult(Activity.RESULT_OK, intent);
                    BusHelper.post(new LoginCompletedEvent());
                    finish();
                    overridePendingTransition(0, R.anim.login_out_anim);
                }
            }
        }

        @Subscribe
        public void showSignUpFragment(final BoolFlags flagPair) {
            if(AppConfigManager.getInstance().isLoyaltySupported()) {
                if (comeFromFirstExperience) {
                    setResultOk();
                    launchWelcome(true);
                } else {
                    if (AppConfigManager.getInstance().isMemberFull()) {
                        updateContentFragment(KSASignUpFragment.newInstance(flagPair.fromAccount,
                                        flagPair.fromFamily, flagPair.launchSignUp,
                                        flagPair.isCompactView),
                                openSignUp);
                    } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
                        updateContentFragment(SignUpFormFragment.newInstance(flagPair.launchSignUp,
                                flagPair.fromAccount, flagPair.fromFamily, false, null));
                    } else {
                        getSignUpFragment(flagPair);
                    }
                }
            } else {
                if (AppConfigManager.getInstance().isMemberFull()) {
                    updateContentFragment(KSASignUpFragment.newInstance(flagPair.fromAccount,
                            flagPair.fromFamily, flagPair.launchSignUp,
                            flagPair.isCompactView),
                            openSignUp);
                } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
                    updateContentFragment(SignUpFormFragment.newInstance(flagPair.launchSignUp,
                            flagPair.fromAccount, flagPair.fromFamily, false, null));
                } else {
                    getSignUpFragment(flagPair);
                }
            }
        }
    }

}
