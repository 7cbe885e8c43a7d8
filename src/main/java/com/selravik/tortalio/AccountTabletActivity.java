/*
 * Hosts the account screen on a tablet, with an AccountFragment list in R.id.account_content and a
 * detail pane in R.id.content. A private inner handler receives event-bus events only between
 * onResume and onPause. Each event either swaps the detail fragment, starts another activity for a
 * result, or toggles a shared progress overlay. Results from login, loyalty sign-up and store
 * locator come back through onActivityResult, which may refresh the list, forward a loyalty action
 * or finish the activity. The field currentFragment records the last detail fragment so that
 * events can skip rebuilding a screen that is already shown.
 */
package com.selravik.tortalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.AccountFragment;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.fragments.InformationFragment;
import com.selravik.tortalio.ksa.fragments.AccountInfoFragment;
import com.selravik.tortalio.ksa.fragments.IkeaFriendNavFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyCampaignActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment;
import com.selravik.tortalio.ksa.loyalty.offersandcoupons.CampaignFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.pushnotification.PushNotificationSettingFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailActivity;
import com.selravik.tortalio.ksa.sqc.fragment.GuestInquiryFragment;
import com.selravik.tortalio.ksa.sqc.fragment.InquiryHistoryFragment;
import com.selravik.tortalio.ksa.user.fragments.KSALoginBaseFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.setting.AccountCountryTabFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.stores.StoreLocatorActivity;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.user.LoginBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.SessionExpiryActivity;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.IncidentByIdResponse;

import org.greenrobot.eventbus.Subscribe;

import app.values.FlagPair;
import app.values.InformationEvent;
import account.AccountInfoEvent;
import account.CustomerServiceEvent;
import logging.Logger;
import values.BoolValue;
import values.LoginRefreshEvent;
import loginevents.LoginResultEvent;
import notification.NotificationSettingEvent;
import notification.PushNotificationEvent;
import events.session.SessionExpiredEvent;
import config.model.AboutEvent;
import config.model.EnabledFlag;
import settingsevents.LocaleChangeEvent;
import config.model.ShowFlag;
import store.payloads.ShoppingListRefreshEvent;
import events.TypeInfo;

/**
 * Activity that controls the Account. It shows Menu list & details panel
 */
public class AccountTabletActivity extends SessionExpiryActivity
    implements GuestInquiryFragment.GuestContinueListener, LoyaltyBaseFragment.FragmentHost
{
    /**
     * Overlay toggled by showProgressBar; it is assigned in onCreate, so showProgressBar must not
     * run before that lookup.
     */
    private View progressContainer;
    /**
     * Set by replaceContentFragment and re-read by tag in onCreate after recreation;
     * showAccountFragment never changes it, and it drives the instanceof checks that avoid
     * rebuilding the current screen.
     */
    private ContentFragment currentFragment;

    /**
     * One instance is kept so onPause unregisters the very object that onResume registered.
     */
    private final BusEventHandler busEventHandler = new AccountTabletActivity.BusEventHandler();

    /**
     * Inner class so subscriber methods can call the activity's private helpers; the bus picks a
     * method by its parameter type.
     */
    private class BusEventHandler {
        @Subscribe
        public void showAbout(AboutEvent event) {
            // Skips the replace when the about tab is already showing, so repeated events don't
            // rebuild it.
            if ( !( getContentFragment() instanceof AccountCountryTabFragment) ) {
                AccountCountryTabFragment newFragment = new AccountCountryTabFragment();
                replaceContentFragment(newFragment, false, true, false);
            }
        }

        /**
         * A true isBackToList in replaceContentFragment zeroes every animation, and addToBackStack
         * false keeps the pane off the back stack.
         */
        @Subscribe
        public void showInformation(InformationEvent event) {
            if (!(getContentFragment() instanceof InformationFragment)) {
                InformationFragment newFragment = new InformationFragment();
                // Through showContentFragment this fades in and out, with no pop animations and no
                // back-stack entry.
                showContentFragment(newFragment, false, false);
            }
        }
        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent event) {
            // Only the primary button does anything, and only when login is enabled; otherwise the
            // dialog just closes.
            final CustomDialogFragment.NoOpButtonListener dialogListener = new CustomDialogFragment.NoOpButtonListener() {
                @Override
                public void onPrimaryBtnClick( final Activity activity ) {
                    if ( AppConfigManager.getInstance().isLoginEnabled() ) {
                        final Intent loginActivityIntent = new Intent(AccountTabletActivity.this, LoginActivity.class);
                        loginActivityIntent.putExtra("LaunchedFromCatalogueuser", event.payload);
                        loginActivityIntent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                        // Request code 1 makes an OK result post a delayed LoginResultEvent(false)
                        // in onActivityResult.
                        startActivityForResult(loginActivityIntent, 1);

                        // Phones get the slide pair and tablets the login animation pair.
                        if (!UiUtil.isTablet(getApplicationContext()))
                            overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                        else overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
                    }
                }
            };

            // The loyalty profile is cleared before the dialog appears, so it is gone whether or
            // not the user logs in again.
            LoyaltyUtils.clearLoyaltyProfile();
            com.selravik.tortalio.util.SessionExpiredHelper.with(AccountTabletActivity.this).show(dialogListener);
        }
        @Subscribe
        public void showCustomerService(CustomerServiceEvent event) {
            // When SQC is not supported, the event is ignored.
            if ( AppConfigManager.getInstance().isSqcSupported() ) {
                // Logged-in users see their inquiry history and guests the guest form; a guest's
                // continue comes back through onContinueButtonClicked.
                if (UserService.getInstance().getUser().isLoggedIn()) {
                    replaceContentFragment(InquiryHistoryFragment.newInstance(), false, true, false);
                } else {
                    replaceContentFragment(GuestInquiryFragment.newInstance(), false, true, false);
                }
            }
        }

        @Subscribe
        public void closeCountryList(EnabledFlag flag) {
            // A false flag is ignored; a true one marks the result OK for the caller and rebuilds
            // the list with settings selected.
            if ( flag.enabled ) {
                setResult(RESULT_OK);
                showAccountFragment(true);
            }
        }

        @Subscribe public void showNotificationSetting(final NotificationSettingEvent event) { updateContentFragment(PushNotificationSettingFragment.newInstance()); }

        @Subscribe
        public void handleLoginResult(LoginResultEvent result) {
            // A false result is republished as LoginRefreshEvent, which handleLoginDone on this
            // same handler receives while registered; a true result does nothing here.
            if ( !result.value ) {
                BusHelper.post(new LoginRefreshEvent());
            }
        }

        @Subscribe
        public void handleLogin( final BoolValue value ) {
            // Login requests are dropped when login is disabled in the app config.
            if ( AppConfigManager.getInstance().isLoginEnabled() ) {
                handleLoginRequest(value);
            }
        }

        @Subscribe
        public void handleLoginDone(final LoginRefreshEvent event){
            // The spinner is hidden first, since the login flow that showed it has ended.
            showProgressBar(false);
            if (AppConfigManager.getInstance().isLoyaltySupported()){
                final LoyaltyCustomerProfile customerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
                if (customerProfile != null){
                    int loyaltyState = customerProfile.getLoyaltyStatus();
                    // State 0 starts sign-up with request code 8201, whose OK result
                    // onActivityResult forwards as the loyalty action; states other than 0 and -1
                    // leave the user logged in.
                    if (loyaltyState == 0){
                        // User is not registered to loyalty
                        final Intent intent = new Intent(AccountTabletActivity.this, LoyaltySignUpActivity.class);
                        startActivityForResult(intent, 8201);
                    }else if (loyaltyState == -1){
                        Logger.e("Logging out user due to invalid state of loyalty profile, State : "+loyaltyState );
                        KSAUtils.logoutUser(AccountTabletActivity.this);
                        UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getApplicationContext());
                        // User is undefined state for loyalty profile show loyalty error
                    }
                }else{
                    // A missing profile is treated like state -1: log out and show the same toast.
                    Logger.e("Logging out user due to invalid state of loyalty profile due to null customer profile");
                    KSAUtils.logoutUser(AccountTabletActivity.this);
                    UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getApplicationContext());
                }
            }

            //Refresh account fragment
            boolean isAccount = currentFragment != null ? (currentFragment instanceof AccountCountryTabFragment) : false;
            // isAccount is true only when the tracked detail fragment is the country tab fragment,
            // so a null or other fragment rebuilds the list without settings selected.
            showAccountFragment(isAccount);
        }
        @Subscribe
        public void handleLoginSyncFailedEvent(TypeInfo eventObj) {
            String loginSyncFailMessage = getResources().getString(R.string.login_sync_failed);
            // Type 555 swaps in the cart-specific message; every other type keeps the generic
            // login-sync text.
            if(eventObj.getType() == 555){
                loginSyncFailMessage = getResources().getString(R.string.login_cart_sync_failed);
            }
            UiUtil.showCustomToast(loginSyncFailMessage, AccountTabletActivity.this);
        }

        @Subscribe
        public void handleLocaleChange(LocaleChangeEvent event) {
            // Rebuilds the list so it shows the new locale, and setResult tells the caller to
            // refresh too.
            showAccountFragment(true);
            setResult(RESULT_OK);
        }

        @Subscribe
        public void handleStoreLocator(ShoppingListRefreshEvent event) {
            // The event's three flags travel as extras; request code 29 routes the result to
            // onActivityResult.
            final Intent intent = new Intent(AccountTabletActivity.this, StoreLocatorActivity.class);
            intent.putExtra("FROM_SETTINGS", event.fromSettings);
            intent.putExtra("FROM_SL", event.fromSl);
            intent.putExtra("FROM_WELCOME", event.fromWelcome);
            startActivityForResult(intent, 29);
            // Right-to-left languages get the mirrored slide animations.
            if (UiUtil.isLanguageRTLSupported()) {
                overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
            } else {
                overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
            }
        }

        @Subscribe
        public void handleProgressBar(final ShowFlag flag) {
            // Both this and showProgress subscribe to ShowFlag, so a single post reaches both and
            // sets the same visibility.
            AccountTabletActivity.this.showProgressBar(flag.enabled);
        }

        @Subscribe
        public void showProgress(final ShowFlag progressFlag) {
            showProgressBar(progressFlag.enabled);
        }

        @Subscribe
        public void showAccountInfo(final AccountInfoEvent event) {
            // Replaced without animation and without a back-stack entry.
            replaceContentFragment(AccountInfoFragment.newInstance(), false, true, false);
        }
        @Subscribe
        public void showPushNotification(final PushNotificationEvent event) { updateContentFragment(PushNotificationSettingFragment.newInstance()); }
    }

    /**
     * Uses replace, so every call swaps the AccountFragment in R.id.account_content for a new
     * one under the same tag.
     */
    private void showAccountFragment(boolean selectSetting) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final Bundle args = new Bundle();
        args.putBoolean("SETTINGS_SELECTED", selectSetting);
        final Fragment fragment = new AccountFragment();
        fragment.setArguments(args);
        transaction.replace(R.id.account_content, fragment, "ACCOUNT_FRAGMENT");
        // commit() queues the transaction for the main thread and throws IllegalStateException if
        // called after the state has been saved; unlike replaceContentFragment, nothing here
        // catches it.
        transaction.commit();
    }

    private void handleLoginRequest(BoolValue value) {
        // True opens the full LoginActivity with request code 1; false puts an embedded login
        // fragment in the detail pane unless a LoginBaseFragment is already there.
        if (value.value) {
            final Intent loginActivityIntent = new Intent(AccountTabletActivity.this, LoginActivity.class);
            startActivityForResult(loginActivityIntent, 1);
        } else {
            // This local shadows the field but reads the same value through getContentFragment.
            final Fragment currentFragment = getContentFragment();
            if ( !( currentFragment instanceof LoginBaseFragment )) {
                KSALoginBaseFragment ksaLoginFragment = KSALoginBaseFragment.newInstance(false, false ,true);
                showContentFragment(ksaLoginFragment, false, false);
            }
        }
    }

    /**
     * isBackToList takes priority over forward: (f, true, true, x) still gets no animation, (f,
     * true, false, x) slides, and (f, false, false, x) fades in and out with no pop animations.
     */
    private void replaceContentFragment(ContentFragment fragment, boolean forward, boolean isBackToList, boolean addToBackStack) {
        try {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if ( isBackToList ) {
                transaction.setCustomAnimations( 0, 0, 0, 0 );
            } else if (forward) {
                transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
            } else {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
            }
            // The tag lets onCreate find this fragment again after the activity is recreated.
            transaction.replace(R.id.content, fragment, "CONTENT_FRAGMENT");

            if ( addToBackStack ) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            // Updated only after commit returns, so after a caught exception the field keeps the
            // previous fragment; the exception is logged, not rethrown.
            currentFragment = fragment;
        } catch (Exception e) {
            Logger.e(e, "Updating Detail fragment failed");
        }
    }

    @Override
    protected void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps only the low 16 bits, so a code such as 0x10457 compares as 0x0457, which is 1111,
        // in the check below.
        int requestCodeValue = 0xffff & requestCode ;

        // Checked before the result code, so a non-OK sign-up result does nothing, and an OK one
        // is forwarded as the loyalty action just as a fragment would send it.
        if(requestCode == 8201){
            if (resultCode == Activity.RESULT_OK){
                onFragmentInteraction(new Intent(AccountFragment.getLoyaltyAction()));
            }
        }else if ( resultCode == Activity.RESULT_OK && requestCodeValue != 1111 ) {
            if ( requestCode == 1 ) {
                // The handler binds to the calling thread's looper, here the main thread, and
                // delays the event by 200 ms.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        BusHelper.post(new LoginResultEvent(false));
                    }
                }, 200);
            }
            BusHelper.post(new FlagPair(true, false));
            finish();
        } else if (requestCode == 29) {
               showAccountFragment(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The detail-pane fragment gets the first chance to consume back; returning true stops the
        // default behaviour.
        final Fragment child = getSupportFragmentManager().findFragmentById( R.id.content );
        Logger.d("onBackPressed, found fragment: %s", child);
        boolean handled = false;
        if ( child instanceof AccountPhoneActivity.BackPressHandler ) {
            handled = ((AccountPhoneActivity.BackPressHandler) child).handleBackPressed();
        }
        if (!handled) {
            // The spinner is hidden before the default back handling, which may pop the stack or
            // finish the activity.
            showProgressBar(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onContinueButtonClicked(IncidentByIdResponse incident) {
        // The detail screen is opened with the incident's CRM ticket id along with the incident
        // itself.
        final Intent InquiryDetailActivityIntent = InquiryDetailActivity.getActivityIntent(this, incident.getTicketCRMId(), incident);
        startActivity(InquiryDetailActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_content);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if ( actionBar != null ) {
            actionBar.setHomeAsUpIndicator(R.drawable.cross_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressContainer = findViewById(R.id.progress_container);

        // On a fresh start the list is built without settings selected; after recreation the
        // fragment manager restores the fragments itself, so only the field is re-read, and it
        // becomes null if no fragment has that tag.
        if ( savedInstanceState == null ) {
            showAccountFragment(false);
        } else {
            currentFragment = (ContentFragment) getSupportFragmentManager().findFragmentByTag("CONTENT_FRAGMENT");
        }
    }

    @Override public void onFragmentInteraction( final Intent data ) {
        if (data != null) {
            // A non-null intent must also have a non-null action, because a switch on a null
            // String throws NullPointerException; unknown actions are ignored.
            switch (data.getAction()) {
                case "ACTION_SHOW_RESEND_EMAIL_IKEA_FRIENDS":
                    // Each friend-navigation action follows this pattern: build the nav fragment
                    // with its two state numbers if it isn't current, or else reconfigure the
                    // existing one in place with no transaction.
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(2, 2), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(2, 2);
                    }
                    break;

                case "ACTION_SHOW_CONFIRM_NUMBER_IKEA_FRIENDS":
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(2, 1), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(2, 1);
                    }
                    break;

                case "ACTION_SHOW_REACTIVATE_IKEA_FRIENDS":
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(5, 0), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(5, 0);
                    }
                    break;

                case "ACTION_SHOW_DISSOCIATE_STATE":
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(7, 0), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(7, 0);
                    }
                    break;

                case "ACTION_DISABLE_JOIN_IKEA_FRIENDS":
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(-1, 0), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(-1, 0);
                    }
                    break;

                case "ACTION_SHOW_JOIN_IKEA_FRIENDS":
                    if(!(currentFragment instanceof IkeaFriendNavFragment)) {
                        replaceContentFragment(IkeaFriendNavFragment.getInstance(0, 0), false, true, false);
                    }else{
                        ((IkeaFriendNavFragment)currentFragment).configureViewViaState(0, 0);
                    }
                    break;

                case "ACTION_SHOW_IKEA_FRIENDS":
                    // Created only when not already current; an existing instance is left
                    // untouched.
                    if(!(currentFragment instanceof IkeaFriendsFragment)) {
                        replaceContentFragment(IkeaFriendsFragment.newInstance(), false, true, false);
                    }
                    break;

                case "ACTION_SHOW_CAMPAIGNS":
                    if(!(currentFragment instanceof CampaignFragment)) {
                        replaceContentFragment(CampaignFragment.newInstance(), false, true, false);
                    }
                    break;

                case "ACTION_SHOW_OFFER_DETAIL":
                case "ACTION_SHOW_COUPON_DETAIL":
                    // The incoming intent, with its extras, is re-targeted to the campaign
                    // activity and started without expecting a result.
                    data.setClass(this, LoyaltyCampaignActivity.class);
                    startActivity(data);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After this, bus events posted while the activity is paused or finishing never reach this
        // handler.
        BusHelper.unregister( busEventHandler );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume so events resume as soon as the screen is visible again.
        BusHelper.register( busEventHandler );
    }

    @Override
    public void setIsInLoyaltySignUpFlow( final boolean inSignUpFlow ) {
        // currently not used
    }

    @Override
    public void showErrorPopup( final int titleId, final int messageId ) {
        // Both ids must be string resources, or getString throws Resources.NotFoundException.
        final String title = getString(titleId);
        final String msg = getString(messageId);
        MComErrorDialogFragment newFragment = MComErrorDialogFragment.newInstance(title, msg);
        // The dialog is added to the fragment manager under the tag "error_dialog".
        newFragment.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * The host callback shares the same overlay as the bus-driven progress events.
     */
    @Override public void showProgressSpinner( final boolean visible ) {
        showProgressBar(visible);
    }

    /**
     * The third parameter is passed as addToBackStack, while isBackToList is always false here, so
     * the forward flag alone picks the animation.
     */
    private void showContentFragment(ContentFragment fragment, boolean forward, boolean isBackToList) {
        replaceContentFragment(fragment, forward, false, isBackToList);
    }

    /**
     * Returns the tracked field, which reflects the last replaceContentFragment call or the tag
     * lookup in onCreate, not a fresh fragment-manager query.
     */
    private Fragment getContentFragment() {
        return currentFragment;
    }

    private void showProgressBar(boolean show) {
        // GONE rather than INVISIBLE also removes the overlay from layout.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
