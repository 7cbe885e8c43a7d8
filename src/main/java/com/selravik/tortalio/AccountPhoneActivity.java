/*
 * Hosts the account area as a single activity that swaps fragments in its content area in response
 * to bus events and fragment callbacks. onCreate builds the toolbar and shows AccountPhoneFragment
 * first. After that, the inner EventSubscriber, registered only between onResume and onPause,
 * turns each event type into a new content fragment, a launched activity, a dialog or a change to
 * the shared progress view. Results from started activities come back through onActivityResult,
 * which closes the screen on most successful results. Back presses go to the current fragment
 * before the default handling.
 */
package com.selravik.tortalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import values.BoolFlags;
import values.BoolValue;
import values.FalseValue;
import values.LoginRefreshEvent;
import config.model.AboutEvent;
import config.model.EnabledFlag;
import config.model.ShowFlag;
import events.TypeInfo;
import events.session.SessionExpiredEvent;
import app.form.FormFlags;
import app.values.InformationEvent;
import loyalty.BaseLoyaltyPresenter;
import notification.NotificationSettingEvent;
import notification.PushNotificationEvent;
import logging.Logger;
import store.payloads.ShoppingListRefreshEvent;
import account.AccountInfoEvent;
import account.CustomerServiceEvent;

import com.exponea.sdk.R;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.AccountPhoneFragment;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.fragments.InformationFragment;
import com.selravik.tortalio.ksa.fragments.AccountInfoFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyCampaignActivity;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsCardViewFragment;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment;
import com.selravik.tortalio.ksa.loyalty.offersandcoupons.CampaignFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.pushnotification.PushNotificationSettingFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailActivity;
import com.selravik.tortalio.ksa.sqc.fragment.GuestInquiryFragment;
import com.selravik.tortalio.ksa.sqc.fragment.InquiryHistoryFragment;
import com.selravik.tortalio.ksa.user.fragments.KSASignUpFragment;
import com.selravik.tortalio.ksa.user.fragments.SignUpFormFragment;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.lbm.fragments.LBMSettingFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.stores.StoreLocatorActivity;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.user.LoginBaseFragment;
import com.selravik.tortalio.user.SignUpFragment;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.SessionExpiryActivity;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.IncidentByIdResponse;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the guest-inquiry continue callback and the loyalty fragment host, so those fragments
 * call this activity's methods directly.
 */
public final class AccountPhoneActivity extends SessionExpiryActivity implements
        GuestInquiryFragment.GuestContinueListener, LoyaltyBaseFragment.FragmentHost {

    /**
     * One subscriber instance for the activity's whole life, so the same object is registered and
     * unregistered on each resume and pause.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber();

    /**
     * Shared progress overlay toggled by showProgressBar. It is assigned in onCreate, before any
     * bus event can reach it, because registration waits for onResume.
     */
    private View progressContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selravik.ksa.tortalio.R.layout.activity_account);

        Toolbar toolbar = findViewById(com.selravik.ksa.tortalio.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Sets an X instead of the usual back arrow
            actionBar.setHomeAsUpIndicator(com.selravik.ksa.tortalio.R.drawable.cross_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressContainer = findViewById(com.selravik.ksa.tortalio.R.id.progress_container);

        // Create content fragment
        updateContentFragment(createContentFragment(), true);

        // Reapplies the cross icon after every back-stack change, so the up button keeps the cross
        // after fragments are pushed or popped.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(com.selravik.ksa.tortalio.R.drawable.cross_selector);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, which limits event handling to the period when
        // the activity is resumed.
        BusHelper.unregister(eventSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(eventSubscriber);
    }

    @Override
    public void onContinueButtonClicked(IncidentByIdResponse incident) {
        // Opens the inquiry detail for the incident chosen in the guest flow, passing both its CRM
        // ticket id and the full incident object.
        startActivity(InquiryDetailActivity.getActivityIntent(this, incident.getTicketCRMId(), incident));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("Result from request %d with resultCode %d", requestCode, resultCode);
        // Keeps the low 16 bits, because request codes issued by a fragment carry extra bits above
        // them. For example, 66647 (0x10457) & 0xffff = 1111, so a fragment's request 1111 still
        // matches the exclusions below.
        int maskedRequestCode = (requestCode & 0x0000ffff);
        // Collapse the activity on a successful result, except for the excluded request codes
        if (requestCode != 12121) {
            // Any other code with RESULT_OK finishes the activity, for example request 1 from the
            // session-expired login. Masked codes 1111, 1011 and 12, and every non-OK result, go
            // to super so fragments can handle them.
            if ((resultCode == Activity.RESULT_OK)
                    && maskedRequestCode != 1111
                    && maskedRequestCode != 1011
                    && maskedRequestCode != 12) {
                finish();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        Logger.d("onBackPressed, found fragment: %s", fragment);
        // Let the fragment handle the back press first
        boolean handled = fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPressed();
        // A null fragment, or one that is not a BackPressHandler, counts as unhandled, so the
        // default back behavior pops the back stack or closes the activity.
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(Intent intent) {
        // A null intent is ignored. A non-null one must carry an action, because switching on a
        // null string throws NullPointerException. Unknown actions do nothing.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "ACTION_SHOW_OFFER_DETAIL":
            case "ACTION_SHOW_COUPON_DETAIL": {
                // Retargets the incoming intent instead of building a new one, so the extras the
                // fragment put on it reach LoyaltyCampaignActivity.
                intent.setClass(this, LoyaltyCampaignActivity.class);
                startActivity(intent);
                // Right-to-left languages get the _rtl slide pair, and all other languages get the
                // plain pair.
                if (UiUtil.isLanguageRTLSupported()) {
                    overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left_rtl,
                            com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left_rtl);
                } else {
                    overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left,
                            com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left);
                }
                break;
            }
            case "ACTION_SHOW_CAMPAIGNS":{
                updateContentFragment(CampaignFragment.newInstance(), true, false, true);
                break;
            }
            // Reactivation is handled as a back press, so the current fragment's BackPressHandler
            // sees it first.
            case "ACTION_SHOW_REACTIVATE_IKEA_FRIENDS":
                onBackPressed();
                break;
            case "ACTION_SHOW_IKEA_FRIENDS":
                updateContentFragment(IkeaFriendsFragment.newInstance());
                break;
        }
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean isLoyaltySignUpFlow) {

    }

    @Override
    public void showProgressSpinner(boolean show) {
        // Delegates to the same overlay that the ShowFlag bus event toggles.
        showProgressBar(show);
    }

    /**
     * Content fragments implement this to take the back press first, and returning true stops the
     * activity's default back handling.
     */
    public interface BackPressHandler {
        boolean handleBackPressed();
    }

    private class EventSubscriber {

        @Subscribe
        public void closeCountryList(EnabledFlag flag) {
            // Only sets the result returned when the activity later finishes; it does not finish
            // the activity itself.
            if (flag.enabled) {
                setResult(Activity.RESULT_OK);
            }
        }

        @Subscribe
        public void handleLogin(FalseValue signIn) {
            // When login is disabled in the app config, the event is ignored.
            if (AppConfigManager.getInstance().isLoginEnabled()) {
                updateContentFragment(LoginBaseFragment.newInstance(false, false, true));
            }
        }

        @Subscribe
        public void handleLoginResult(BoolValue resultEvent) {
            // The event's value is read as an error flag, so false means success and triggers a
            // refresh event on the bus.
            boolean isError = resultEvent.value;
            if (!isError) {
                BusHelper.post(new LoginRefreshEvent());
            }
        }

        @Subscribe
        public void handleLoginSyncFailedEvent(TypeInfo event) {
            String defaultMessage = getResources().getString(com.selravik.ksa.tortalio.R.string.login_sync_failed);
            // Type 555 selects the cart-sync failure text, and any other type shows the general
            // text, so type 0 gives login_sync_failed.
            String message = event.getType() == 555
                    ? getResources().getString(com.selravik.ksa.tortalio.R.string.login_cart_sync_failed)
                    : defaultMessage;
            UiUtil.showCustomToast(message, AccountPhoneActivity.this);
        }

        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent event) {
            // The button listener captures the event so its payload rides on the login intent.
            // Login runs with request code 1, whose RESULT_OK reaches onActivityResult and
            // finishes this activity.
            CustomDialogFragment.NoOpButtonListener listener = new CustomDialogFragment.NoOpButtonListener() {
                @Override
                public void onPrimaryBtnClick(Activity activity) {
                    if (AppConfigManager.getInstance().isLoginEnabled()) {
                        Intent intent = getLoginIntent();
                        intent.putExtra("LaunchedFromCatalogueuser", event.payload);
                        intent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                        startActivityForResult(intent, 1);
                        // Phones get the slide-in pair, and tablets get the login-specific pair.
                        if (!UiUtil.isTablet(getApplicationContext())) {
                            overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left,
                                    com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left);
                        } else {
                            overridePendingTransition(com.selravik.ksa.tortalio.R.anim.login_in_anim,
                                    com.selravik.ksa.tortalio.R.anim.login_out_anim);
                        }
                    }
                }
            };
            // The loyalty profile is cleared before the dialog appears, whatever the user then
            // chooses.
            LoyaltyUtils.clearLoyaltyProfile();
            SessionExpiredHelper.with(AccountPhoneActivity.this).show(listener);
        }

        @Subscribe
        public void handleStoreLocator(ShoppingListRefreshEvent event) {
            // Copies the event's three source flags into extras for StoreLocatorActivity.
            Intent intent = new Intent(AccountPhoneActivity.this, StoreLocatorActivity.class);
            intent.putExtra("FROM_SETTINGS", event.fromSettings);
            intent.putExtra("FROM_SL", event.fromSl);
            intent.putExtra("FROM_WELCOME", event.fromWelcome);
            startActivity(intent);
            if (UiUtil.isLanguageRTLSupported()) {
                overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left_rtl,
                        com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left_rtl);
            } else {
                overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left,
                        com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left);
            }
        }

        @Subscribe
        public void showCustomerService(CustomerServiceEvent event) {
            // Nothing happens when SQC is unsupported. Otherwise, logged-in users see their
            // inquiry history and guests see the guest form, whose continue button returns through
            // onContinueButtonClicked.
            if (AppConfigManager.getInstance().isSqcSupported()) {
                if (UserService.getInstance().getUser().isLoggedIn())
                    updateContentFragment(InquiryHistoryFragment.newInstance());
                else updateContentFragment(GuestInquiryFragment.newInstance());
            }
        }

        @Subscribe
        public void showIkeaFriends(BaseLoyaltyPresenter event) {
            // The event's enabled flag becomes the LaunchedFromAccount argument that the card
            // fragment receives.
            IkeaFriendsCardViewFragment IkeaFriendsCardViewFragment = new IkeaFriendsCardViewFragment();
            boolean enabled = event.enabled;
            Bundle bundle = new Bundle();
            bundle.putBoolean("LaunchedFromAccount", enabled);
            IkeaFriendsCardViewFragment.setArguments(bundle);
            updateContentFragment(IkeaFriendsCardViewFragment);
        }

        @Subscribe
        public void showSignUpForm(FormFlags event) {
            // Builds the form from the event's three opt-in choices, with false and null for the
            // remaining arguments.
            SignUpFormFragment signUpFragment = SignUpFormFragment.newInstance(event.optInEmail, event.optInPost, event.optInSms,false,null);
            updateContentFragment(signUpFragment);
        }

        @Subscribe
        public void showSignUpFragment(BoolFlags event) {
            getSignUpFragment(event);
        }

        @Subscribe
        public void handleProgressBar(ShowFlag flag) {
            showProgressBar(flag.enabled);
        }

        @Subscribe
        public void showAbout(AboutEvent event){
            updateContentFragment(new LBMSettingFragment());
        }

        @Subscribe
        public void showAccountInfo(AccountInfoEvent event){
            updateContentFragment(new AccountInfoFragment());
        }

        @Subscribe
        public void showInformation(InformationEvent event){
            updateContentFragment(new InformationFragment());
        }

        @Subscribe
        public void showNotificationSetting(NotificationSettingEvent event){
            throw null;
        }

        @Subscribe
        public void showPushNotification(PushNotificationEvent event){
            updateContentFragment(PushNotificationSettingFragment.newInstance());
        }

    }

    private ContentFragment createContentFragment() {
        return new AccountPhoneFragment();
    }

    /**
     * Used by the session-expired flow to start login.
     */
    private Intent getLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }

    /**
     * Chooses the sign-up screen from the config in priority order: full membership first, then
     * native sign-up, then the default SignUpFragment. It then shows the chosen screen.
     */
    private void getSignUpFragment(BoolFlags event) {
        ContentFragment signUpFragment;
        if (AppConfigManager.getInstance().isMemberFull()) {
            signUpFragment = KSASignUpFragment.newInstance(event.fromAccount, event.fromFamily, event.launchSignUp, event.isCompactView);
        } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            signUpFragment = SignUpFormFragment.newInstance(event.launchSignUp, true, event.fromFamily, false, null);
        } else {
            signUpFragment = SignUpFragment.newInstance(event.fromAccount, event.fromFamily, event.launchSignUp, event.isCompactView);
        }
        updateContentFragment(signUpFragment);
    }

    private void showProgressBar(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorPopup(int titleId, int messageId) {
        DialogFragment fragment = MComErrorDialogFragment.newInstance(getString(titleId), getString(messageId));
        // Shown under the tag error_dialog through the support fragment manager.
        fragment.show(getSupportFragmentManager(), "error_dialog");
    }


}
