/*
 * Drives the account navigation menu: it shows login or logged-in rows, the family card, settings,
 * information, orders, returns, inquiries and loyalty rows according to app config and the current
 * user, and turns row clicks into bus events or host callbacks that open the matching content.
 * onCreateView binds the rows and applies the initial visibility. onResume registers the event
 * subscriber, picks a starting row and refreshes loyalty state, and onPause undoes the
 * registration. Logout waits until both cart services finish syncing, or asks the user through a
 * dialog. logoutCallback then resets the menu and clears stored user and loyalty data. The
 * selected row index and the dialog's visibility survive recreation through the saved-state
 * bundle.
 */
package com.selravik.tortalio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import values.FalseValue;
import values.LogoutEvent;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.UserNameFormatter;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.service.MCommerceService;

import killswitch.KillSwitchEvent;

import org.greenrobot.eventbus.Subscribe;

import config.model.AboutEvent;

import app.values.InformationEvent;

import events.session.SessionExpiredEvent;

import timber.log.Timber;

import account.AccountInfoEvent;
import account.CustomerServiceEvent;
import account.OrdersEvent;
import account.RefreshScreenEvent;

/**
 * Keeps one selected row at a time in selectedIndex and repaints every row's background on each
 * selection change.
 */
public class AccountFragment extends ContentFragment {

    /**
     * Snapshot of the current user, re-read in onCreateView and onResume; selectMenuItem and the
     * click listener read it without a null check.
     */
    private User user;
    private View loginView;
    private View familyCardView;
    private View lbmCouponsView;
    private View countryView;
    private View informationView;
    private View loggedInView;
    private LinearLayout ordersView;
    private LinearLayout returnsView;
    private LinearLayout inquiriesView;

    private TextView loggedInText;
    private View loyaltyView;
    private View menuView;

    /**
     * Kept so onSaveInstanceState can tell whether the dialog is still showing.
     */
    private MessageDialog syncDialog;
    /**
     * Index of the highlighted row, or -1 before any row is chosen; the same numbering is used by
     * the click listener, selectMenuItem and the saved state.
     */
    private int selectedIndex = -1;
    /**
     * True only when onActivityCreated had no saved state, so onResume chooses an initial row
     * once, on the first resume.
     */
    private boolean isFreshStart;
    private AccountEventSubscriber eventSubscriber;
    /**
     * Set in onAttach and cleared in onDetach; the loyalty row (index 8) sends its intent here
     * instead of posting a bus event.
     */
    private LoyaltyBaseFragment.FragmentHost fragmentListener;
    private LinearLayout loyaltyFriendsLayout;
    private LinearLayout loginLayout;
    private LinearLayout ordersLayout;
    private LinearLayout returnsLayout;
    private LinearLayout settingsLayout;
    private LinearLayout informationLayout;
    private View mcommView;
    private LinearLayout accountInfoLayout;

    /**
     * Runs when logoutAsync finishes. Result, error and exception are not inspected, so the same
     * reset runs whatever the outcome: logged-out layout, login row selected, LogoutEvent posted,
     * stored KSA user info and loyalty profile cleared, toast shown, and a new campaign flagged as
     * needed.
     */
    private final ServiceCallback<Boolean> logoutCallback = new ServiceCallback<Boolean>() {
        @Override
        public void done(Boolean result, AppError error, Exception exception) {
            setLoggedUserVisibility(false);
            selectMenuItem(0);
            BusHelper.post(new LogoutEvent());
            KSAUtils.resetKSAUserInfo(getContext());
            LoyaltyUtils.clearLoyaltyProfile();
            UiUtil.showCustomToast(getString(R.string.you_have_been_successfully_been_logged_out), getActivity());
            RetailItemCache.i().setNewCampaignNeeded(true);
        }
    };

    /**
     * Maps each row's view id to a selectedIndex value. Index 9 is never used; returns is 10.
     * Logout is ignored unless a logged-in user is present.
     */
    private final View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login:
                    selectMenuItem(0);
                    break;

                case R.id.ikea_family:
                    // When config supplies an external family card URL, the row opens that URL in
                    // another app and the selection stays unchanged.
                    if (AppConfigManager.getInstance().shouldShowExternalFamilyCardUrl()) {
                        UiUtil.launchExternalApplication(getActivity(), AppConfigManager.getInstance().getExternalFamilyCardUrl());
                    } else {
                        selectMenuItem(1);
                    }
                    break;

                case R.id.lbm_coupons:
                    selectMenuItem(2);
                    break;

                case R.id.country:
                    selectMenuItem(3);
                    break;
                case R.id.information:
                    selectMenuItem(4);
                    break;

                case R.id.logouttext:
                    if ((user != null) && (user.isLoggedIn())) {
                        logoutOrWaitForSync();
                    }
                    break;
                case R.id.account_info:
                    selectMenuItem(5);
                    break;
                case R.id.your_orders:
                    selectMenuItem(6);
                    break;
                case R.id.your_inquiries:
                    selectMenuItem(7);
                    break;
                case R.id.nav_loyalty_ikea_friends:
                    selectMenuItem(8);
                    break;
                case R.id.your_returns:
                    selectMenuItem(10);
                    break;
            }
        }
    };

    /**
     * Logs out at once only when both the shopping cart and the KSA cart report a completed sync.
     * Otherwise the dialog lets the user wait or leave anyway.
     */
    private void logoutOrWaitForSync() {
        if (ShoppingCartService.getInstance().isSyncCompleted() && KsaCartService.getInstance().
                isSyncCompleted()) {
            logout();
        } else {
            showSyncDialog();
        }
    }


    @Override
    protected CharSequence getTitle() {
        return getString(R.string.account);
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }

    /**
     * Maps the loyalty status to the intent action that the loyalty screen opens with. For
     * example, status 2 with a verified mobile and an unverified email gives the resend-email
     * action. Status 2 with both verified breaks out of the switch, and it gets the same disable
     * action as a null profile or any unlisted status such as 3 or 4.
     */
    public static String getLoyaltyAction() {
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (loyaltyCustomerProfile != null) {
            switch (loyaltyCustomerProfile.getLoyaltyStatus()) {
                case 0:
                    return "ACTION_SHOW_JOIN_IKEA_FRIENDS";
                case 1:
                    return "ACTION_SHOW_IKEA_FRIENDS";
                case 2:
                    if (!loyaltyCustomerProfile.isMobileVerified()) {
                        return "ACTION_SHOW_CONFIRM_NUMBER_IKEA_FRIENDS";
                    } else if (!loyaltyCustomerProfile.isEmailVerified()) {
                        return "ACTION_SHOW_RESEND_EMAIL_IKEA_FRIENDS";
                    }
                    break;
                case 6:
                    return "ACTION_SHOW_CONFIRM_NUMBER_IKEA_FRIENDS";
                case 5:
                    return "ACTION_SHOW_REACTIVATE_IKEA_FRIENDS";
                case 7:
                    return "ACTION_SHOW_DISSOCIATE_STATE";
            }
        }

        return "ACTION_DISABLE_JOIN_IKEA_FRIENDS";
    }

    /**
     * A missing profile is passed on as -1, which updateLoyaltyStatus still treats as a visible
     * loyalty row.
     */
    private void updateLoyaltyVisibility() {
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (loyaltyCustomerProfile != null) {
            updateLoyaltyStatus(loyaltyCustomerProfile.getLoyaltyStatus());
        } else {
            updateLoyaltyStatus(-1);
        }
    }

    /**
     * A SETTINGS_SELECTED=true argument opens settings directly. Otherwise the first visible row
     * wins in this order: login, the family card (only when no external URL is configured),
     * coupons, then settings as the fallback.
     */
    private void selectInitialTab() {

        Bundle bundle = getArguments();
        if ((bundle != null) && (bundle.containsKey("SETTINGS_SELECTED")) && (bundle.getBoolean("SETTINGS_SELECTED"))) {
            selectMenuItem(3);
        } else if (loginView.getVisibility() == View.VISIBLE) {
            selectMenuItem(0);
        } else if ((familyCardView.getVisibility() == View.VISIBLE) && !AppConfigManager.getInstance().shouldShowExternalFamilyCardUrl()) {
            selectMenuItem(1);
        } else if (lbmCouponsView.getVisibility() == View.VISIBLE) {
            selectMenuItem(2);
        } else {
            selectMenuItem(3);
        }

    }

    /**
     * Needs the row layouts and user from onCreateView, so it must not run earlier. Every row is
     * reset to white first, so at most one stays highlighted. Selecting -1, as a restore with no
     * saved choice does, just clears all highlights.
     */
    private void selectMenuItem(int index) {
        selectedIndex = index;
        //unselect all
        loginLayout.setBackgroundColor(getResources().getColor(R.color.white));
        familyCardView.setBackgroundColor(getResources().getColor(R.color.white));
        lbmCouponsView.setBackgroundColor(getResources().getColor(R.color.white));
        settingsLayout.setBackgroundColor(getResources().getColor(R.color.white));
        informationLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ordersLayout.setBackgroundColor(getResources().getColor(R.color.white));
        returnsLayout.setBackgroundColor(getResources().getColor(R.color.white));
        inquiriesView.setBackgroundColor(getResources().getColor(R.color.white));
        // The account info row is repainted only for a logged-in user.
        if (user.isLoggedIn()) {
            accountInfoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The loyalty rows are repainted only when config supports loyalty.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            loggedInView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            loyaltyFriendsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // Each case highlights its row and tells the content area what to show. Orders (6) and
        // returns (10) post the same event type, with false and true respectively.
        switch (selectedIndex) {
            case 0:
                loginLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                BusHelper.post(new FalseValue());
                break;
            case 1:
                break;
            case 2:
                lbmCouponsView.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                break;
            case 3:
                settingsLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                BusHelper.post(new AboutEvent());
                break;
            case 4:
                informationLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                BusHelper.post(new InformationEvent());
                break;
            case 5:
                accountInfoLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                BusHelper.post(new AccountInfoEvent());
                break;
            case 6:
                BusHelper.post(new OrdersEvent(false));
                ordersLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                break;

            case 7:
                inquiriesView.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                BusHelper.post(new CustomerServiceEvent());
                break;
            // Relies on fragmentListener, which onAttach sets from the AccountTabletFragment parent
            // or the host activity.
            case 8:
                // The loyalty row uses light_gray rather than the menu background color, and the
                // action comes from getLoyaltyAction at click time.
                loyaltyFriendsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_gray));
                fragmentListener.onFragmentInteraction(new Intent(getLoyaltyAction()));
                break;
            case 10:
                BusHelper.post(new OrdersEvent(true));

                returnsLayout.setBackgroundColor(getResources().getColor(R.color.menu_background_color));
                break;
        }
    }

    /**
     * When config is not loaded yet, or login is enabled, the login and logged-in rows follow the
     * user's state. When config is loaded and login is disabled, both are hidden. The family card
     * follows config, and the coupons row ends up hidden on every path.
     */
    private void updateMenuVisibility() {

        if (!AppConfigManager.getInstance().hasConfig() || AppConfigManager.getInstance().isLoginEnabled()) {
            if ((user != null) && (user.isLoggedIn())) {
                setLoggedUserVisibility(true);
            } else {
                setLoggedUserVisibility(false);
            }
        } else {
            loginView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.GONE);
        }

        familyCardView.setVisibility(AppConfigManager.getInstance().isFamilyCardSupported() ? View.VISIBLE : View.GONE);

        lbmCouponsView.setVisibility(View.GONE);

        if (SharedFlags.isLBMIterationFirst()) {
            lbmCouponsView.setVisibility(View.GONE);
        }
    }

    /**
     * The loyalty row is shown for -1 (no profile) and the known statuses 0, 1, 2, 5, 6 and 7.
     * Callers pass -2 to hide it, as do any other values. Only statuses 1, 2 and 6 reach
     * applyLoyaltyTextColor.
     */
    private void updateLoyaltyStatus(int status) {
        if (status == -1 || status == 0 || status == 1 || status == 2 || status == 5 || status == 6 || status == 7) {
            loyaltyView.setVisibility(View.VISIBLE);
        } else {
            loyaltyView.setVisibility(View.GONE);
        }
        switch (status) {
            case 1:
                applyLoyaltyTextColor(true);
                break;
            case 2:
                applyLoyaltyTextColor(false);
                break;
            case 6:
                applyLoyaltyTextColor(false);
                break;
        }
    }


    /**
     * Bus handlers registered from onResume to onPause, so they only act while the fragment is in
     * the foreground.
     */
    private class AccountEventSubscriber {
        @Subscribe
        public void handleKillSwitchEvent(KillSwitchEvent killSwitchEvent) {
            Timber.i("KillSwithConfig :event %s", killSwitchEvent);
            // Logs out only when the primary service differs from the previous one and the kill
            // switch config's isLogout flag is false.
            if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(killSwitchEvent.primaryService, killSwitchEvent.previousService)
                    && !AppConfigManager.getInstance().getKillSwitchConfig().isLogout()) {
                logout();
            }
        }

        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent sessionExpiredEvent) {
            Timber.i("SessionExpiredEvent :event %s", sessionExpiredEvent);
            logout();
        }

        @Subscribe
        public void handleRefreshScreen(RefreshScreenEvent event) {
            // Switches to the logged-out layout without calling the logout service.
            setLoggedUserVisibility(false);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // LOGOUT_POPUP is only written while the sync dialog is showing when state is saved.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("LOGOUT_POPUP"))) {
            if ((savedInstanceState.getBoolean("LOGOUT_POPUP")) && (!ShoppingCartService.getInstance().isSyncCompleted()) || (!KsaCartService.getInstance().isSyncCompleted())) {
               showSyncDialog();
            }
        }
        // Restores the highlighted row. For example, a saved 6 highlights orders and posts
        // OrdersEvent(false) again. Because isFreshStart becomes false here, onResume does not
        // override the choice.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("SELECTED_INDEX")) {
            selectedIndex = savedInstanceState.getInt("SELECTED_INDEX");
            selectMenuItem(selectedIndex);
        }
        isFreshStart = (savedInstanceState == null);
    }

    @Override
    public void onAttach(Context context) {
        // An AccountTabletFragment parent takes precedence over the host activity as the
        // FragmentHost.
        super.onAttach(context);
        // Otherwise a host activity that implements FragmentHost is used. onDetach clears it again.
        if (getParentFragment() instanceof AccountTabletFragment) {
            fragmentListener = (LoyaltyBaseFragment.FragmentHost) getParentFragment();
        } else if (context instanceof LoyaltyBaseFragment.FragmentHost) {
            fragmentListener = (LoyaltyBaseFragment.FragmentHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same object can be registered and
        // unregistered across resume and pause cycles.
        eventSubscriber = new AccountEventSubscriber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view field used by the other methods is bound here, so none of them may run before
        // this.
        View v = inflater.inflate(R.layout.navigation_setting_fragment, container, false);

        loginView = v.findViewById(R.id.login);
        familyCardView = v.findViewById(R.id.ikea_family);
        lbmCouponsView = v.findViewById(R.id.lbm_coupons);
        countryView = v.findViewById(R.id.country);
        informationView = v.findViewById(R.id.information);
        loggedInView = v.findViewById(R.id.logged_in);
        ordersView = (LinearLayout) v.findViewById(R.id.your_orders);
        returnsView = (LinearLayout) v.findViewById(R.id.your_returns);
        inquiriesView = (LinearLayout) v.findViewById(R.id.your_inquiries);

        loggedInText = (TextView) v.findViewById(R.id.loggedintext);
        loyaltyView = v.findViewById(R.id.ll_nav_loyalty);
        menuView = v.findViewById(R.id.view_menu);
        // Each row contains a title TextView and an ll_return container. The titles get their
        // strings here, and the containers are what selectMenuItem highlights; the inquiries row
        // is highlighted as a whole.
        TextView loginTextView = (TextView) loginView.findViewById(com.exponea.sdk.R.id.title);
        TextView familyTextView = (TextView) familyCardView.findViewById(com.exponea.sdk.R.id.title);
        TextView couponsTextView = (TextView) lbmCouponsView.findViewById(com.exponea.sdk.R.id.title);
        TextView settingsTextView = (TextView) countryView.findViewById(com.exponea.sdk.R.id.title);
        TextView informationTextView = (TextView) informationView.findViewById(com.exponea.sdk.R.id.title);
        TextView yourOrderTextView = (TextView) ordersView.findViewById(com.exponea.sdk.R.id.title);
        TextView yourReturnsTextView = (TextView) returnsView.findViewById(com.exponea.sdk.R.id.title);
        TextView yourInquiriesTextView = (TextView) inquiriesView.findViewById(com.exponea.sdk.R.id.title);
        ordersLayout = (LinearLayout) ordersView.findViewById(R.id.ll_return);
        returnsLayout = (LinearLayout) returnsView.findViewById(R.id.ll_return);
        settingsLayout = (LinearLayout) countryView.findViewById(R.id.ll_return);
        informationLayout = (LinearLayout) informationView.findViewById(R.id.ll_return);
        loginLayout = (LinearLayout) loginView.findViewById(R.id.ll_return);
         loginTextView.setText(R.string.log_in);
         familyTextView.setText(R.string.ikea_family);
         couponsTextView.setText(R.string.coupons);
         settingsTextView.setText(R.string.settings);
         informationTextView.setText(R.string.information);
         yourOrderTextView.setText(R.string.your_order);
         yourInquiriesTextView.setText(R.string.customer_service);
         yourReturnsTextView.setText(R.string.your_returns);
        // Read before the visibility calls below, which depend on the login state.
        user = UserService.getInstance().getUser();

        loginView.setOnClickListener(menuClickListener);
        familyCardView.setOnClickListener(menuClickListener);
        lbmCouponsView.setOnClickListener(menuClickListener);
        countryView.setOnClickListener(menuClickListener);
        informationView.setOnClickListener(menuClickListener);
        v.findViewById(R.id.logouttext).setOnClickListener(menuClickListener);
        ordersView.setOnClickListener(menuClickListener);
        returnsView.setOnClickListener(menuClickListener);
        inquiriesView.setOnClickListener(menuClickListener);
        mcommView = v.findViewById(R.id.mcomm_view);

        accountInfoLayout = (LinearLayout) v.findViewById(R.id.account_info);
        accountInfoLayout.setOnClickListener(menuClickListener);
        loyaltyFriendsLayout = (LinearLayout) loyaltyView.findViewById(R.id.nav_loyalty_ikea_friends);
        loyaltyFriendsLayout.setOnClickListener(menuClickListener);
        loyaltyFriendsLayout.setOnClickListener(menuClickListener);

        // The mcomm section starts visible only for a logged-in user; setLoggedUserVisibility
        // toggles it later.
        if (user.isLoggedIn()) {
            setMcommVisibility(View.VISIBLE);

        }

        // These config flags only ever show the inquiries row; they never hide it here.
        if (AppConfigManager.getInstance().isSqcSupported()) {
            inquiriesView.setVisibility(View.VISIBLE);
        }

        // With OTS support, orders is shown and returns is hidden.
        if (AppConfigManager.getInstance().isOtsSupported()) {
            ordersView.setVisibility(View.VISIBLE);
            returnsView.setVisibility(View.GONE);
        }

        updateMenuVisibility();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no reference to the old host.
        fragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the callback is marked invalid and the subscriber removed while
        // paused.
        logoutCallback.markInvalid();
        BusHelper.unregister(eventSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        logoutCallback.markValid();
        BusHelper.register(eventSubscriber);
        // Only the first resume after a cold start chooses the initial row; later resumes keep
        // selectedIndex.
        if (isFreshStart) {
            selectInitialTab();
            isFreshStart = false;
        }
        // Refreshed because login state may have changed while the fragment was paused.
        user = UserService.getInstance().getUser();

        // Without loyalty support, or with no logged-in user, the loyalty row is hidden with -2. A
        // logged-out user also has any cached loyalty profile cleared.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            if (!user.isLoggedIn()) {
                LoyaltyUtils.clearLoyaltyProfile();
                updateLoyaltyStatus(-2);
                setLoggedUserVisibility(false);
            } else {
                updateLoyaltyVisibility();
            }
        } else {
            updateLoyaltyStatus(-2);
        }

        // Deep-link actions on the activity intent are handled only when loyalty is supported.
        // performClick routes them through menuClickListener, just like a tap.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            final Intent intent = getActivity().getIntent();
            if (intent != null && intent.getAction() != null) {
                final String action = intent.getAction();

                switch (action) {
                    case "ACTION_SHOW_LOG_IN":
                        loginView.performClick();
                        // The action is replaced so the next resume does not click login again.
                        intent.setAction("");
                        break;
                    case "ACTION_VERIFY_LOYALTY_ACCOUNT":
                        loyaltyFriendsLayout.performClick();
                        break;
                }
            } else if (selectedIndex == 8) {
                loyaltyFriendsLayout.performClick();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // LOGOUT_POPUP is only written while the dialog is visible.
        if (syncDialog != null && syncDialog.isShowing()) {
            outState.putBoolean("LOGOUT_POPUP", syncDialog.isShowing());
        }
        // Always saved, so a value of -1 is restored as no highlighted row.
        outState.putInt("SELECTED_INDEX", selectedIndex);
    }

    /**
     * The logged-in path shows the user's capitalized name and the mcomm section. The logged-out
     * path shows the login row, hides mcomm and hides the loyalty row with -2.
     */
    public void setLoggedUserVisibility(boolean isVisible) {
        if (isVisible) {
            loggedInView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            setMcommVisibility(View.VISIBLE);
            loggedInText.setText(UiUtil.capitalizeLetter(getLoggedUserName()));

        } else {
            loggedInView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
            setMcommVisibility(View.GONE);
            updateLoyaltyStatus(-2);

        }
    }

    private void applyLoyaltyTextColor(boolean isTextDark) {
        ContextCompat.getColor(getContext(), isTextDark ? R.color.off_black : R.color.gray);
    }

    /**
     * Used to perform the log-out functionality.
     */
    private void logout() {
        // Completion goes to logoutCallback, which is marked valid in onResume and invalid in
        // onPause.
        UserService.getInstance().logoutAsync(logoutCallback);
    }

    /**
     * Falls back to the plain user name when the customer, its detail or its contact method list
     * is null. Otherwise it formats the name with the configured name presentation string.
     */
    protected String getLoggedUserName() {
        User u = UserService.getInstance().getUser();

        if (u.getCustomer() == null || u.getCustomer().getCustomerDetail() == null || u.getCustomer().getCustomerDetail().getContactMethodList() == null) {
            return u.getUserName();
        } else {
            return UserNameFormatter.getUserName(UserService.getInstance().getUser(), AppConfigManager.getInstance().getNamePresentationString());
        }
    }


    private void setMcommVisibility(int visibile) {
        mcommView.setVisibility(visibile);
    }

    /**
     * The primary button waits for the sync to finish, and the secondary button logs out without
     * waiting.
     */
    private void showSyncDialog() {
        String messageContent = getString(R.string.we_are_currently_synching_your_shopping_cart_or_wish);
        String primaryBtnText = getString(R.string.yes_wait);
        String secondaryBtnText = getString(R.string.no_leave);
        syncDialog = new MessageDialog.MessageDialogBuilder(getActivity(), primaryBtnText, messageContent).setSecondaryButtonText(secondaryBtnText).setListener(new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                // wait for sync
                if (getActivity() != null) {
                    // For each cart service, processing is restarted only when its sync is not
                    // completed and no SL sync is already running. Nothing is done if the fragment
                    // has lost its activity.
                    if (!ShoppingCartService.getInstance().isSyncCompleted() && !ShoppingCartService.getInstance().isSLSyncInProcess()) {
                        ShoppingCartService.getInstance().startProcessingIfRequired();
                    }
                    if (!KsaCartService.getInstance().isSyncCompleted() && !KsaCartService.getInstance().isSLSyncInProcess()) {
                        KsaCartService.getInstance().startProcessingIfRequired();
                    }
                }
            }

            // Leaving logs out without waiting, even though the cart sync has not finished.
            @Override
            public void onSecondaryBtnClick() {
                // logout
                logout();

            }
        }).build();

        syncDialog.show();
    }

}
