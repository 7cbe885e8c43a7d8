/*
 * Hosts the app's main screen: a bottom bar of five tabs, each of which swaps a fragment into the
 * content container, plus a large set of handlers that turn app-wide bus events into tab switches,
 * fragment changes and activity launches. An inner subscriber object receives those events only
 * while it is registered, from onResume and a few callbacks until onPause. Checkout runs either
 * straight to the pre-checkout screen or through a login screen, and then waits on a login-sync
 * event flagged by pendingCheckout. Links that arrive in the starting intent or in later intents
 * are deferred until pending fragment transactions have run. The five tab fragment fields are
 * shared state: they are reused across tab switches and rebuilt on reselect, login, logout and
 * explicit resets.
 */
package com.selravik.tortalio.ksa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import account.AccountInfoEvent;
import account.CartResetEvent;
import cart.RefreshCartEvent;
import account.CustomerServiceEvent;
import account.LoginScreenEvent;
import events.OfferCardClicked;
import account.OrdersEvent;
import app.analytics.Analytics;
import app.browse.model.FlagHolder;
import app.network2.LoyaltyCoachMark;
import config.model.AboutEvent;
import config.model.EmptyConfig;
import config.model.EnabledFlag;
import config.LocaleChangedEvent;
import config.ShoppingTabEvent;
import config.model.ShowFlag;
import app.checkout.address.SessionExpiryListener;
import app.form.FormFlags;
import homescreen.HomeScreenUpdateEvent;
import app.checkout.util.Event;
import app.checkout.util.EventLiveData;
import logging.Logger;
import values.BoolFlags;
import values.BoolValue;
import values.FalseValue;
import values.LoginRefreshEvent;
import values.LogoutEvent;
import values.StringValue;
import loyalty.BaseLoyaltyPresenter;
import app.values.FlagPair;
import app.values.InformationEvent;
import navigation.ProfileTabEvent;
import notification.PushNotificationEvent;
import app.prefs.PreferenceStore;
import app.product.listener.ProductDetailHost;
import app.push.NotificationStatusManager;
import di.api.HomeScreenRepository;
import events.session.SessionExpiredEvent;
import session.WishlistDataEvent;
import store.payloads.ShoppingListRefreshEvent;
import events.TypeInfo;
import wishlist.WishListManager;

import com.garvatro.ui.activities.precheckout.PreCheckoutActivity;
import com.google.android.material.tabs.TabLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.homescreen.BaseContainer;
import com.selravik.homescreen.NavLink;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.campaign.WelcomeFragment;
import com.selravik.tortalio.coachmark.CoachMarkSharedPrefs;
import com.selravik.tortalio.extendedcontent.ECWelcomeActivity;
import com.selravik.tortalio.fragments.AccountTabletFragment;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.fragments.InformationFragment;
import com.selravik.tortalio.ksa.checkout.CheckoutManager;
import com.selravik.tortalio.ksa.fragments.AccountInfoFragment;
import com.selravik.tortalio.ksa.fragments.KSAShoppingFragment;
import com.selravik.tortalio.ksa.fragments.KSAWishlistFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyCampaignActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.emailVerification.EmailVerificationActivity;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsCardViewFragment;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment;
import com.selravik.tortalio.ksa.loyalty.offersandcoupons.CampaignFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.ClearHistoryDetailFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenDetailFragment;
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment;
import com.selravik.tortalio.ksa.pip.ProductListBaseFragment;
import com.selravik.tortalio.ksa.pushnotification.PushNotificationSettingFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailActivity;
import com.selravik.tortalio.ksa.sqc.fragment.GuestInquiryFragment;
import com.selravik.tortalio.ksa.sqc.fragment.InquiryHistoryFragment;
import com.selravik.tortalio.ksa.user.fragments.KSALoginBaseFragment;
import com.selravik.tortalio.ksa.user.fragments.KSASignUpFragment;
import com.selravik.tortalio.ksa.user.fragments.SignUpFormFragment;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.ksa.utils.ExpiryTimerScheduler;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.ProductCartState;
import com.selravik.tortalio.ksa.view.BadgeTextView;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsBaseFragment;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragment;
import com.selravik.tortalio.ksa.view.ots.FindOrderBaseFragment;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileBaseFragment;
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity;
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment;
import com.selravik.tortalio.lbm.fragments.LBMSettingFragment;
import com.selravik.tortalio.setting.AccountCountryTabFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.shopping.ShoppingListFragment;
import com.selravik.tortalio.stores.StoreLocatorActivity;
import com.selravik.tortalio.user.LoginBaseFragment;
import com.selravik.tortalio.user.SignUpFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.CartAvailabilityScheduler;
import com.selravik.shared.cart.CartProductStore;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.user.event.LoginSyncSuccessEvent;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.IncidentByIdResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the fragments' listener interfaces lets hosted fragments call back into this screen
 * directly. Tab clicks arrive through the TabLayout callbacks below, because setupBottomTabs adds
 * this activity as the tab listener.
 */
public class KSAWelcomeActivity extends ECWelcomeActivity implements SessionExpiryListener,
        GuestInquiryFragment.GuestContinueListener,
        LoyaltyBaseFragment.FragmentHost,
        KSAShoppingFragment.OnFragmentInteractionListener,
        KSAWishlistFragment.WishlistFragmentListener,
        WelcomeFragment.NotificationClickListener,
        TabLayout.OnTabSelectedListener, ProductDetailHost, HasSupportFragmentInjector {

    /**
     * This is what supportFragmentInjector hands out, so fragments hosted here get their Dagger
     * dependencies from it.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> injector;

    /**
     * onCreate reads this field, and so do the home screen bus handlers, so it must already be
     * injected when onCreate reaches it.
     */
    @Inject
    HomeScreenRepository homeScreenManager;

    /**
     * It is created in onCreate and registered in onResume, onNewIntent and onActivityResult, then
     * unregistered in onPause. Bus events posted while the screen is paused therefore never reach
     * these handlers.
     */
    private BusSubscriber busSubscriber;

    private TabLayout bottomNavigation;
    private BadgeTextView badgeTextView;
    public PreferenceStore sharedStateHolder;
    /**
     * Created when the activity is constructed. It is used only by findProductsView to delay
     * opening the keyboard.
     */
    private final Handler handler = new Handler();
    private View progressContainer;
    /**
     * Holds the coach mark that showLoyaltyCoachMark created, so a second one is not built while
     * the first is visible. onPause drops the reference when the coach mark is no longer visible.
     */
    private LoyaltyCoachMark coachMarkDialog = null;
    /**
     * It is true from showCartSyncDialog until the dialog's primary button is clicked.
     * onSaveInstanceState saves it, so a recreated screen shows the dialog again.
     */
    private boolean syncPopupShowing = false;
    /**
     * It is written to saved state only when it is true and read back in onCreate. In the code
     * here it becomes true only through that restore.
     */
    private boolean initCheckout = false;

    /**
     * Set in onActivityResult after a login for checkout that neither continues as guest nor asks
     * to proceed at once. The login-sync handler clears it before it opens checkout.
     */
    boolean pendingCheckout = false;

    /**
     * Stops the timer of the shared cart availability scheduler. cancelSchedule stops the expiry
     * scheduler's timer instead.
     */
    public void cancelFulfilmentSchedule() {
        CartAvailabilityScheduler.getScheduler().cancelTimer();
    }

    /**
     * The tab fragment fields are built when the activity is constructed. handleTabSelection
     * reuses each instance when its tab comes back, which keeps that fragment's child back stack.
     * They are replaced by fresh instances on reselect, login or logout, and in
     * updateFragmentState.
     */
    private ContentFragment welcomeFragment = getWelcomeFragment();
    private ContentFragment browseFragment = ExploreProductsBaseFragment.newInstance();
    private ContentFragment profileFragment = ProfileBaseFragment.newInstance();
    private ContentFragment wishlistFragment = WishlistBaseFragment.newInstance();
    /**
     * The tab handler replaces this with a new instance every time the shopping tab is entered
     * from another tab, so the cart screen never resumes an older state.
     */
    private ContentFragment shoppingFragment = new KSAShoppingFragment();

    public interface BackPressHandler {
        boolean handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wishlist manager is initialised with this activity before any fragment that may use
        // it is added.
        WishListManager.Instance.init(this);
        // Sends the current app language code to analytics as a user property on every creation of
        // this screen.
        Analytics.UserPropertiesBuilder userPropertiesBuilder = new Analytics.UserPropertiesBuilder();
        userPropertiesBuilder.setLanguageCode(AppConfigManager.getInstance().getLanguageCode());
        Analytics.Companion.getInstance().setUserProperties(userPropertiesBuilder.build());
        // If the cached home screen data exists but did not come from the server, remote data is
        // requested now. A null container triggers no request here.
        BaseContainer baseContainer = homeScreenManager
                .getHomeScreenDataManager().getHomeScreenData().getValue();
        if (baseContainer != null && !baseContainer.isRemoteData()) {
            homeScreenManager.loadRemoteHomeScreenData();
        }
        // The subscriber is only created here. It receives nothing until onResume registers it.
        busSubscriber = new BusSubscriber();
        progressContainer = findViewById(R.id.progress_container);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The tabs must exist before the bar is shown and before openLinks or a bus handler tries
        // to select a tab by tag.
        setupBottomTabs();
        shouldShowBottomNavigation(true);

        // The loyalty sign-up screen opens with request code 8201. The extra is then set back to
        // false on this same intent object, so later reads of getIntent() in this instance do not
        // launch it again.
        if (getIntent().getBooleanExtra("LAUNCH_SIGN_UP", false)) {
            Intent loyaltyIntent = new Intent(getBaseContext(),
                    LoyaltySignUpActivity.class);
            startActivityForResult(loyaltyIntent, 8201);
            getIntent().putExtra("LAUNCH_SIGN_UP", false);
        }

        // Only restored state is examined here. A fresh start leaves both flags at their field
        // defaults of false.
        if (savedInstanceState != null) {
            // onSaveInstanceState writes this key only when the popup is showing, so a present key
            // with the value true means the dialog was open when the screen was torn down. It is
            // shown again here.
            if (savedInstanceState.containsKey("SHOPPINGCART_SYNCING_POPUP") && savedInstanceState.getBoolean("SHOPPINGCART_SYNCING_POPUP", false)) {
                syncPopupShowing = savedInstanceState.getBoolean("SHOPPINGCART_SYNCING_POPUP", false);
                if (syncPopupShowing) {
                    showCartSyncDialog();
                }
            }
            // Like the popup flag, this key is saved only when it is true. Its presence restores
            // initCheckout to true.
            if (savedInstanceState.containsKey("init_checkout") && savedInstanceState.getBoolean("init_checkout", false)) {
                initCheckout = true;
            }
        }
        // The verification screen opens only for a positive type on a fresh start. A type of 0, or
        // a missing extra that defaults to -1, skips it, and recreation after rotation does not
        // open it a second time.
        if (getIntent().getIntExtra("EXTRA_HANDLE_VERIFICATION_TYPE", -1) > 0 && savedInstanceState == null) {
            startActivity(LoyaltyUtils.makeVerifyIntent(getIntent(), new Intent(getBaseContext(), EmailVerificationActivity.class)));
        }
        // A link that starts the app comes in the intent this screen is created with (onNewIntent
        // takes the links that reach it while it runs).
        if (savedInstanceState == null) {
            openLinks(getIntent());
        }
        // Every back stack change sets the up indicator to the cross drawable again, since a
        // fragment change may alter the action bar.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateActionBarIcon);
    }

    /**
     * Does nothing when there is no support action bar.
     */
    private void updateActionBarIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.cross_selector);
        }
    }

    /**
     * Asks the service to load the logged-in user's loyalty profile from its cache, with the
     * session key and no callback, so nothing here waits for the result. showLoyaltyCoachMark,
     * which onResume calls right after this, reads whatever profile the service holds at that
     * moment.
     */
    private static void fetchLoyaltyProfileFromCache() {
        MCommerceService.getInstance()
                .getLoyaltyProfileForUserFromCache(UserService.getInstance().getUser().getSessionKey(), null);
    }

    /**
     * A logged-in user goes straight to pre-checkout. Otherwise the login screen opens with
     * request code 1300, and onActivityResult picks up its result under that same code to continue
     * checkout.
     */
    private void startCheckout() {
        if (UserService.getInstance().getUser().isLoggedIn()) {
            proceedToCheckout();
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 1300);
            // Right-to-left languages get mirrored slide animations. Every other language gets the
            // left-to-right pair.
            if (UiUtil.isLanguageRTLSupported())
                overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
            else {
                overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
            }
        }
    }

    /**
     * Each tag follows the same rule. If the content container does not already show that tab's
     * fragment type, the stored instance is put in place. If it does, and the tab was reselected
     * while the stored fragment is added and its child back stack holds more than one entry, a
     * fresh instance replaces it so the tab returns to its root. For example, reselecting home
     * with three child entries rebuilds it, while reselecting it with one entry does nothing.
     */
    private void handleTabSelection(TabLayout.Tab tab, boolean isReselected) {
        Logger.e("Current in tab seelct " + tab.getPosition());
        String tag = (String) tab.getTag();
        // The fragment currently in the content container decides, for every tag, whether this is
        // a switch or a reselect on the same tab.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
        // The stored top search string is cleared on every tab selection or reselection, whichever
        // tab it is.
        RetailItemCache.i().setTopSearchString("");
        if (tag != null) {
            switch (tag) {
                case "home_tab":
                    if (!(currentFragment instanceof HomeScreenDetailFragment)) {
                        replaceFragment(com.exponea.sdk.R.id.content, welcomeFragment);
                    } else if (isReselected && welcomeFragment.isAdded() && welcomeFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        welcomeFragment = getWelcomeFragment();
                        replaceFragment(com.exponea.sdk.R.id.content, welcomeFragment);
                    }
                    break;
                case "browse_tab":
                    if (!(currentFragment instanceof ExploreProductsBaseFragment)) {
                        // The explore screen keeps its back-navigation position in static state.
                        // Clearing that state makes a newly shown browse fragment start at the
                        // catalogue root instead of the last opened element.
                        ExploreProductsFragment.Companion.setOpenCatalogElementListOnBackNavigation(false);
                        ExploreProductsFragment.Companion.setSelectedCatalogElementOnBackNavigation(null);
                        ExploreProductsFragment.Companion.setSelectedCatalogTypeOnBackNavigation(null);
                        replaceFragment(com.exponea.sdk.R.id.content, browseFragment);
                    } else if (isReselected && browseFragment.isAdded() && browseFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        browseFragment = ExploreProductsBaseFragment.newInstance();
                        ExploreProductsFragment.Companion.setOpenCatalogElementListOnBackNavigation(false);
                        ExploreProductsFragment.Companion.setSelectedCatalogElementOnBackNavigation(null);
                        ExploreProductsFragment.Companion.setSelectedCatalogTypeOnBackNavigation(null);
                        replaceFragment(com.exponea.sdk.R.id.content, browseFragment);
                    }
                    break;
                case "profile_tab":
                    if (!(currentFragment instanceof ProfileBaseFragment)) {
                        // When saved cards are supported, the card list is fetched with the
                        // session key before the profile fragment is shown. The flag from
                        // MCommManager is passed along as the second argument.
                        if (AppConfigManager.getInstance().isSavedCardSupported()) {
                            boolean isTestCard = MCommManager.getInstance().getIsFetchCardListRequired();
                            MCommerceService.getInstance().fetchSavedCards(UserService.getInstance().getUser().getSessionKey(), isTestCard);
                        }
                        replaceFragment(com.exponea.sdk.R.id.content, profileFragment);
                    } else if (isReselected && profileFragment.isAdded() && profileFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        profileFragment = ProfileBaseFragment.newInstance();
                        if (AppConfigManager.getInstance().isSavedCardSupported()) {
                            boolean isTestCard = MCommManager.getInstance().getIsFetchCardListRequired();
                            MCommerceService.getInstance().fetchSavedCards(UserService.getInstance().getUser().getSessionKey(), isTestCard);
                        }
                        replaceFragment(com.exponea.sdk.R.id.content, profileFragment);
                    }
                    break;
                case "wishlist_tab":
                    if (!(currentFragment instanceof WishlistBaseFragment)) {
                        // A guest always gets a new wishlist fragment. A logged-in user's stored
                        // instance is kept until handleWishlistData or
                        // resetProfileAndWishlistFragment replaces it.
                        if (!UserService.getInstance().getUser().isLoggedIn()) {
                            wishlistFragment = WishlistBaseFragment.newInstance();
                        }
                        replaceFragment(com.exponea.sdk.R.id.content, wishlistFragment);
                    } else if (isReselected && wishlistFragment.isAdded() && wishlistFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        wishlistFragment = WishlistBaseFragment.newInstance();
                        replaceFragment(com.exponea.sdk.R.id.content, wishlistFragment);
                    }
                    break;
                case "shopping_tab":
                    // Unlike the other tabs, entering the shopping tab from elsewhere always
                    // builds a new fragment instead of reusing the field.
                    if (!(currentFragment instanceof KSAShoppingFragment)) {
                        shoppingFragment = KSAShoppingFragment.newInstance();
                        replaceFragment(com.exponea.sdk.R.id.content, shoppingFragment);
                    } else if (isReselected && shoppingFragment.isAdded() && shoppingFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        shoppingFragment = KSAShoppingFragment.newInstance();
                        replaceFragment(com.exponea.sdk.R.id.content, shoppingFragment);
                    }
                    break;
                // Tags other than the five added in setupBottomTabs only produce a log entry. A
                // tab with no tag is ignored entirely by the null check above.
                default:
                    Logger.e("Tab click not handled");
                    break;
            }
        }
    }

    /**
     * Selects the first tab whose tag equals the argument. TabLayout then calls onTabSelected, or
     * onTabReselected if the tab is already selected, and that runs handleTabSelection. For
     * example, "wishlist_tab" matches at index 3 in the order setupBottomTabs builds; a tag that
     * matches no tab changes nothing.
     */
    private void selectTabByTag(String tabTag) {
        int tabCount = bottomNavigation.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            if (tabTag.equals(Objects.requireNonNull(bottomNavigation.getTabAt(index)).getTag())) {
                Objects.requireNonNull(bottomNavigation.getTabAt(index)).select();
                break;
            }
        }
    }

    /**
     * Builds the tabs in the fixed order home, browse, profile, wishlist, shopping, at indices 0
     * to 4. The listener is removed first and added back last. That keeps the automatic selection
     * of the first added tab from running handleTabSelection during the build, and it avoids
     * registering the listener twice if this runs again.
     */
    private void setupBottomTabs() {
        bottomNavigation.removeAllTabs();
        bottomNavigation.removeOnTabSelectedListener(this);
        ViewCompat.setElevation(bottomNavigation, getResources().getDimension(R.dimen.size_8));

        setTabItem("home_tab", R.drawable.home_tab_selector);
        setTabItem("browse_tab", R.drawable.browse_tab_selector);
        setTabItem("profile_tab", R.drawable.profile_tab_selector);
        setTabItem("wishlist_tab", R.drawable.wishlist_tab_selector);

        // The shopping tab shows the badged icon when the cart manager reports more than zero
        // items of type 555, the type that addProductToWishlist flags as a cart item.
        // updateShoppingTabIcon repeats this check later to keep the icon current.
        if (ShoppingCartManager.getInstance().getShoppingItemCount(555) > 0) {
            setTabItem("shopping_tab", R.drawable.shopping_tab_badge_selector);
        } else {
            setTabItem("shopping_tab", R.drawable.shopping_tab_selector);
        }
        bottomNavigation.addOnTabSelectedListener(this);
    }

    /**
     * The coach mark appears only when all of the following hold: the service has a loyalty
     * profile with status 1, the "seen" preference is still false, the settings handle view exists
     * in the window, and no coach mark is already visible. The same preference key is passed to
     * init.
     */
    private void showLoyaltyCoachMark() {
        LoyaltyCustomerProfile profile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (profile != null && 1 == profile.getLoyaltyStatus() && !CoachMarkSharedPrefs.getInstance(getApplicationContext()).getBool("key_loyalty_coachmark_seen", false)) {
            View anchorView = this.getWindow().findViewById(R.id.setting_handle);
            if (anchorView != null) {
                if (coachMarkDialog == null || !coachMarkDialog.isVisible()) {
                    coachMarkDialog = new LoyaltyCoachMark(this);
                    coachMarkDialog.init(anchorView, getString(R.string.loyalty_coachmark_title), getString(R.string.loyalty_coachmark_message), "key_loyalty_coachmark_seen", true);
                }
            }
        }
    }

    /**
     * Hides the badge when every notification is read and shows it otherwise. Nothing happens if
     * the profile icon layout or its badge view is not in the window.
     */
    private void updateProfileBadge() {
        View profileView = this.getWindow().findViewById(R.id.profile_icon_layout);
        if (profileView != null) {
            ImageView iconNotificationBadge = profileView.findViewById(R.id.iv_notification_badge);
            if (iconNotificationBadge != null) {
                iconNotificationBadge.setVisibility(NotificationStatusManager.getInstance().isAllNotificationRead() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The flag is set just before the dialog is shown and cleared only by the primary button. A
     * dialog dismissed in any other way leaves it true, so it is saved and shown again after
     * recreation.
     */
    private void showCartSyncDialog() {
        Dialog dialog = new MessageDialog.MessageDialogBuilder(this, getString(R.string.ok), getString(R.string.wait).toUpperCase()).setSubTitle(getString(R.string.currently_syncing_cart_msg)).setListener(new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                syncPopupShowing = false;
            }

        }).build();
        syncPopupShowing = true;
        dialog.show();
    }

    /**
     * Expects the shopping tab to exist and its custom view to be the AppCompatImageView inflated
     * by setTabItem. It switches between the badged and plain icons by the same count test that
     * setupBottomTabs uses.
     */
    private void updateShoppingTabIcon() {
        TabLayout.Tab tab = findTabByTag("shopping_tab");
        View tabView = tab.getCustomView();

        if (ShoppingCartManager.getInstance().getShoppingItemCount(555) > 0) {
            ((AppCompatImageView) tabView).setImageResource(R.drawable.shopping_tab_badge_selector);
        } else {
            ((AppCompatImageView) tabView).setImageResource(R.drawable.shopping_tab_selector);
        }
    }

    /**
     * Each call returns a new list fragment, so callers never share an instance.
     */
    @Override
    public ShoppingListFragment getShoppingListFragment() {
        return new ShoppingListFragment();
    }

    /**
     * Keeping the handlers on a separate object lets onResume and onPause register and unregister
     * them as one unit. Handlers without a thread mode run on the posting thread, which is the
     * EventBus default.
     */
    private class BusSubscriber {
        @Subscribe
        public void closeCountryList(EnabledFlag event) {
            if (event.enabled) {
                setResult(RESULT_OK);
            }
        }

        @Subscribe
        public void handleLocaleChange(LocaleChangedEvent localeChangedEvent) {

            // Only the tablet account layout is refreshed on a locale change. Any other fragment
            // in the container is left as it is.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                //updating state of fragment
                ((AccountTabletFragment) currentFragment).refreshAccountFragment(true);
            }
        }

        /**
         * In the tablet account layout the login fragment goes into its detail pane. Elsewhere the
         * content is replaced with the login fragment only when login is enabled in the app
         * config.
         */
        @Subscribe
        public void handleLogin(FalseValue event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                KSALoginBaseFragment loginFragment = KSALoginBaseFragment.newInstance(false, false, true);
                ((AccountTabletFragment) currentFragment).updateDetailedFragment(loginFragment, false, false);
            } else {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    updateContentFragment(LoginBaseFragment.newInstance(false, false, true));
                }
            }
        }

        /**
         * When loyalty is supported, the profile status decides the next step: 0 opens loyalty
         * sign-up with request code 8201, -1 logs the user out and shows a failure toast, and any
         * other status does nothing. A missing profile also logs the user out. The tablet account
         * fragment is refreshed only when a profile was found, so with loyalty unsupported the
         * profile stays null and nothing is refreshed.
         */
        @Subscribe
        public void handleLoginDone(LoginRefreshEvent event) {
            // The progress bar is hidden first, whatever the loyalty outcome turns out to be.
            showProgressBar(false);
            LoyaltyCustomerProfile profile = null;
            if (AppConfigManager.getInstance().isLoyaltySupported()) {
                profile = MCommerceService.getInstance().getLoyaltyProfileForUser();
                if (profile != null) {
                    int state = profile.getLoyaltyStatus();
                    if (state == 0) {
                        startActivityForResult(new Intent(KSAWelcomeActivity.this, LoyaltySignUpActivity.class), 8201);
                    } else if ((state == -1)) {
                        Logger.e("Logging out user due to invalid state of loyalty profile, State : " + state);
                        KSAUtils.logoutUser(KSAWelcomeActivity.this);
                        UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), KSAWelcomeActivity.this);
                    }
                } else {
                    Logger.e(String.format("%s %s", "Logging out user due to invalid state of loyalty profile due to ", "null customer profile"));
                    KSAUtils.logoutUser(KSAWelcomeActivity.this);
                    UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), KSAWelcomeActivity.this);
                }
            }
            final Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment != null) {
                boolean isLoyaltyUser = profile != null;
                if (currentFragment instanceof AccountTabletFragment && isLoyaltyUser)
                    //updating state of fragment
                    ((AccountTabletFragment) currentFragment).refreshAccountFragment(isLoyaltyUser);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLoginSuccessResult(LoginSyncSuccessEvent event) {
            // Acts only on a sync that returned from the shopping cart while a login for checkout
            // is outstanding. The flag is cleared before proceeding so a second success event does
            // not open checkout twice; on the main thread, as onActivityResult sets the flag.
            if (pendingCheckout && event.returnFrom == LoginSyncSuccessEvent.ReturnFrom.SHOPPING_CART) {
                pendingCheckout = false;
                BusHelper.getEventBus().removeStickyEvent(event);
                proceedToCheckout();
            }
        }

        /**
         * The generic sync failure message is used unless the event's type is 555, which selects
         * the cart-specific message instead. For example, type 555 shows the cart text, and any
         * other type shows the general text.
         */
        @Subscribe
        public void handleLoginSyncFailedEvent(TypeInfo event) {
            String message = getResources().getString(R.string.login_sync_failed);
            if (event.getType() == 555) {
                message = getResources().getString(R.string.login_cart_sync_failed);
            }
            UiUtil.showCustomToast(message, KSAWelcomeActivity.this);
        }

        /**
         * Both this handler and showProgress below receive ShowFlag. Outside the tablet account
         * layout, both call showProgressBar with the same value. Inside it, only the fragment's
         * own spinner changes.
         */
        @Subscribe
        public void handleProgressBar(ShowFlag event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                ((AccountTabletFragment) currentFragment).showProgressBar(event.enabled);
            } else {
                KSAWelcomeActivity.this.showProgressBar(event.enabled);
            }
        }

        /**
         * The store locator receives the event's three origin flags unchanged under their own
         * keys, then opens with the slide animation for the current text direction.
         */
        @Subscribe
        public void handleStoreLocator(ShoppingListRefreshEvent event) {
            Intent storeLocatorIntent = new Intent(KSAWelcomeActivity.this,
                    StoreLocatorActivity.class);
            storeLocatorIntent.putExtra("FROM_SETTINGS", event.fromSettings);
            storeLocatorIntent.putExtra("FROM_SL", event.fromSl);
            storeLocatorIntent.putExtra("FROM_WELCOME", event.fromWelcome);
            startActivity(storeLocatorIntent);
            if (UiUtil.isLanguageRTLSupported())
                overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
            else {
                overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
            }
        }

        /**
         * Starts the login screen from welcomeActivity with INTENT_DATA set to 200. It uses no
         * request code, so no result comes back to onActivityResult.
         */
        @Subscribe
        public void launchLoginScree(LoginScreenEvent event) {
            Intent intent = new Intent(welcomeActivity, com.selravik.tortalio.user.LoginActivity.class);
            intent.putExtra("INTENT_DATA", 200);
            welcomeActivity.startActivity(intent);
        }

        /**
         * Known tags select their own tab, and any other value falls back to home. For example, an
         * event carrying "cart" selects home_tab.
         */
        @Subscribe
        public void selectTab(StringValue event) {
            String tag = event.value;
            switch (tag) {
                case "home_tab":
                    selectTabByTag("home_tab");
                    break;
                case "browse_tab":
                    selectTabByTag("browse_tab");
                    break;
                case "wishlist_tab":
                    selectTabByTag("wishlist_tab");
                    break;
                case "profile_tab":
                    selectTabByTag("profile_tab");
                    break;
                case "shopping_tab":
                    selectTabByTag("shopping_tab");
                    break;
                default:
                    selectTabByTag("home_tab");
                    break;
            }
        }

        /**
         * The tablet account layout shows the country tab fragment in its detail pane. Any other
         * layout shows the settings fragment as the main content.
         */
        @Subscribe
        public void showAbout(AboutEvent event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                AccountCountryTabFragment countryTabFragment = new AccountCountryTabFragment();
                ((AccountTabletFragment) currentFragment).updateDetailedFragment(countryTabFragment, false, false);
            } else {
                updateContentFragment(new LBMSettingFragment());
            }
        }

        /**
         * The tablet path uses the four-argument updateDetailedFragment with a new account info
         * fragment. The phone path replaces the content with one instead.
         */
        @Subscribe
        public void showAccountInfo(AccountInfoEvent event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                InformationFragment informationFragment = new InformationFragment();
                ((AccountTabletFragment) currentFragment).updateDetailedFragment(AccountInfoFragment.newInstance(), false, true, false);
            } else {
                updateContentFragment(new AccountInfoFragment());
            }
        }

        /**
         * Nothing is shown unless the inquiry feature is supported. A logged-in user gets the
         * inquiry history, and a guest gets the guest inquiry form, which reports back through
         * onContinueButtonClicked.
         */
        @Subscribe
        public void showCustomerService(CustomerServiceEvent event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                if (AppConfigManager.getInstance().isSqcSupported()) {
                    if (UserService.getInstance().getUser().isLoggedIn()) {
                        ((AccountTabletFragment) currentFragment).updateDetailedFragment(InquiryHistoryFragment.newInstance(), false, true, false);
                    } else {
                        ((AccountTabletFragment) currentFragment).updateDetailedFragment(GuestInquiryFragment.newInstance(), false, true, false);
                    }
                }
            } else {
                if (AppConfigManager.getInstance().isSqcSupported()) {
                    if (UserService.getInstance().getUser().isLoggedIn()) {
                        updateContentFragment(InquiryHistoryFragment.newInstance());
                    } else {
                        updateContentFragment(GuestInquiryFragment.newInstance());
                    }
                }
            }
        }

        /**
         * The loyalty card fragment receives the event's enabled flag as its LaunchedFromAccount
         * argument.
         */
        @Subscribe
        public void showIkeaFriends(BaseLoyaltyPresenter event) {
            IkeaFriendsCardViewFragment fragment = new IkeaFriendsCardViewFragment();
            boolean isLaunchedFromAccount = event.enabled;
            Bundle bundle = new Bundle();
            bundle.putBoolean("LaunchedFromAccount", isLaunchedFromAccount);
            fragment.setArguments(bundle);
            updateContentFragment(fragment);
        }

        /**
         * The information fragment goes into the detail pane of the tablet account layout, or
         * replaces the content everywhere else.
         */
        @Subscribe
        public void showInformation(InformationEvent event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (currentFragment instanceof AccountTabletFragment) {
                InformationFragment informationFragment = new InformationFragment();
                ((AccountTabletFragment) currentFragment).updateDetailedFragment(informationFragment, false, false);
            } else {
                updateContentFragment(new InformationFragment());
            }
        }

        /**
         * The offer detail is passed to the campaign activity under EXTRA_OFFER_DETAIL, with an
         * action string that names the offer detail view.
         */
        @Subscribe
        public void showOfferDetail(OfferCardClicked event) {
            Intent intent = new Intent(KSAWelcomeActivity.this, LoyaltyCampaignActivity.class);
            intent.putExtra("EXTRA_OFFER_DETAIL", event.getLoyaltyOffersDetail());
            intent.setAction("ACTION_SHOW_OFFER_DETAIL");
            startActivity(intent);
        }

        /**
         * The order list needs a user with a non-empty session key who is logged in. A missing
         * user, an empty key or a guest gets the find-order screen instead.
         */
        @Subscribe
        public void showOrderHistory(OrdersEvent event) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            User user = UserService.getInstance().getUser();
            if (user != null && user.getSessionKey() != null && !TextUtils.isEmpty(user.getSessionKey()) && user.isLoggedIn()) {
                KSAWelcomeActivity.this.updateContentFragment(OrderListProfileBaseFragment.newInstance());
            } else {
                KSAWelcomeActivity.this.updateContentFragment(FindOrderBaseFragment.newInstance());
            }

        }

        /**
         * The event's three opt-in flags are passed to the sign-up form in the order email, post,
         * SMS.
         */
        @Subscribe
        public void showSignUpForm(FormFlags event) {
            SignUpFormFragment fragment = SignUpFormFragment.newInstance(event.optInEmail, event.optInPost, event.optInSms, false, null);
            updateContentFragment(fragment);
        }
        /**
         * Asks the repository to check whether the home data needs an update. Any reload is left
         * to the repository.
         */
        @Subscribe
        public void getHomeScreenUpdateEvent(HomeScreenUpdateEvent event) {
            homeScreenManager.checkHomeNeedsUpdate();
        }

        /**
         * Unlike the handler above, this one requests remote home data unconditionally.
         */
        @Subscribe
        public void handleHomeScreenUpdateEvent(EmptyConfig event) {
            homeScreenManager.loadRemoteHomeScreenData();
        }

        /**
         * Both login and logout rebuild the profile fragment, and also the wishlist fragment
         * unless it is the one on screen.
         */
        @Subscribe
        public void handleLoginResult(BoolValue event) {
            resetProfileAndWishlistFragment();
        }

        @Subscribe
        public void handleLogout(LogoutEvent event) {
            resetProfileAndWishlistFragment();
        }

        /**
         * This bus event only clears the loyalty profile. The interface method of the same name
         * further below performs the full logout and shows the dialog.
         */
        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent event) {
            LoyaltyUtils.clearLoyaltyProfile();
        }

        /**
         * Only the stored instance is replaced. A wishlist already on screen stays until the tab
         * is entered again.
         */
        @Subscribe
        public void handleWishlistData(WishlistDataEvent event) {
            wishlistFragment = WishlistBaseFragment.newInstance();
        }

        /**
         * The cart's checkout request follows the same logged-in or login-first path as
         * startCheckout.
         */
        @Subscribe
        public void initializeCheckoutProcess(RefreshCartEvent event) {
            startCheckout();
        }


        @Subscribe
        public void showProgress(ShowFlag event) {
            // The progress bar changes only when the content is not the tablet account fragment,
            // which handleProgressBar serves instead.
            if (!(getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content) instanceof AccountTabletFragment)) {
                KSAWelcomeActivity.this.showProgressBar(event.enabled);
            }
        }

        @Subscribe
        public void showPushNotification(PushNotificationEvent event) {
            KSAWelcomeActivity.this.updateContentFragment(PushNotificationSettingFragment.newInstance());
        }

        /**
         * The choice of sign-up screen is made in getSignUpFragment from the app config.
         */
        @Subscribe
        public void showSignUpFragment(BoolFlags event) {
            KSAWelcomeActivity.this.getSignUpFragment(event);
        }

        /**
         * Refreshes the shopping tab's icon between badged and plain when the cart count may have
         * changed.
         */
        @Subscribe
        public void updateShoppingTab(ShoppingTabEvent event) {
            KSAWelcomeActivity.this.updateShoppingTabIcon();
        }
    }

    /**
     * Clears the deep-link markers that the link handlers set in the cache, so they do not outlive
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RetailItemCache.i().setFromDeepLink(false);
        RetailItemCache.i().resetWebDeepLinkData();
    }

    /**
     * The plain login screen, as opposed to the one startCheckout opens for checkout.
     */
    @Override
    protected Intent getLoginIntent() {
        return new Intent(this, com.selravik.tortalio.user.LoginActivity.class);
    }

    /**
     * Also called by the field initialiser, during construction, and on home reselect. Each call
     * returns a new home fragment.
     */
    @Override
    public ContentFragment getWelcomeFragment() {
        return new HomeScreenDetailFragment();
    }

    /**
     * The primary button opens login with request code 1, carrying the user name and a
     * session-expired flag, but only when login is enabled. Tablets and phones use different
     * transition animations.
     */
    private CustomDialogFragment.ButtonListener createLogoutDialog(final String userName) {
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent loginIntent = new Intent(KSAWelcomeActivity.this, com.selravik.tortalio.user.LoginActivity.class);
                    loginIntent.putExtra("LaunchedFromCatalogueuser", userName);
                    loginIntent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                    startActivityForResult(loginIntent, 1);
                    if (!UiUtil.isTablet(KSAWelcomeActivity.this))
                        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    else
                        overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
                }
            }

            // The secondary button resets the shopping cart, marks the product state as modified,
            // and posts a CartResetEvent so listeners can refresh.
            @Override
            public void onSecondaryBtnClick(Activity activity) {
                ShoppingCartManager.getInstance().reset();
                IkeaLibTempStateCache.getInstance().setProductModified(true);
                BusHelper.post(new CartResetEvent());
            }
        };
    }

    @Override
    public BadgeTextView getBadgeTextView() {
        return badgeTextView;
    }

    /**
     * Unregistering here means bus events posted while paused are missed, so onResume re-reads the
     * state it needs. A coach mark that is no longer visible is dropped, so the next resume can
     * build a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BusHelper.unregister(busSubscriber);
        if (coachMarkDialog != null && !coachMarkDialog.isVisible()) {
            coachMarkDialog = null;
        }
        // Paired with markValid in onResume, so the product callback is flagged invalid exactly
        // while the screen is paused.
        productCallback.markInvalid();
    }

    @Override
    protected void onResume() {
        // Registration happens before super.onResume(), so the subscriber is already listening
        // while the base class resumes.
        BusHelper.register(busSubscriber);
        super.onResume();
        // The loyalty profile and coach mark are refreshed only for a logged-in user when loyalty
        // is supported.
        if (AppConfigManager.getInstance().isLoyaltySupported() && UserService.getInstance().getUser().isLoggedIn()) {
            fetchLoyaltyProfileFromCache();
            showLoyaltyCoachMark();
        }
        // Both checkout managers are cleared on every resume, so coming back from checkout never
        // carries over old checkout state.
        CheckoutManager.getInstance().clear();
        com.tortalio.api.managers.CheckoutManager.Companion.getInstance().clear();
        if (AppConfigManager.getInstance().isAwsPushSupported()) {
            updateProfileBadge();
        }
        // After a language change, a profile fragment on screen is reselected through its tab, so
        // handleTabSelection runs again for it.
        boolean isProfileFragmentShown = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content) instanceof ProfileBaseFragment;
        if (bottomNavigation != null) {
            if (RetailItemCache.i().isLanguageChanged() && isProfileFragmentShown) {
                selectTabByTag("profile_tab");
            }
        }
        productCallback.markValid();
        // The observer is tied to this activity's lifecycle. It acts only when
        // getContentIfNotHandled returns content: it logs the user out, reports the logout to
        // analytics, and switches to the profile tab.
        EventLiveData.Companion.getKSALiveData().observe(this, new Observer<Event<Unit>>() {
            @Override
            public void onChanged(Event<Unit> unitEvent) {
                if (unitEvent.getContentIfNotHandled() != null) {
                    KSAUtils.logoutUser(KSAWelcomeActivity.this);
                    Analytics.Companion.getInstance().handleWebEngageLoginLogout(false, null);
                    selectTabByTag("profile_tab");
                }
            }
        });
    }

    /**
     * Each flag is written only when it is true. onCreate therefore treats the presence of a key,
     * together with a true value, as the signal to restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (syncPopupShowing)
            outState.putBoolean("SHOPPINGCART_SYNCING_POPUP", syncPopupShowing);
        if (initCheckout)
            outState.putBoolean("init_checkout", initCheckout);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs the selected tab's index. This assumes bottomNavigation was set in onCreate.
        Logger.e("Current Selected Tab onStop  " + bottomNavigation.getSelectedTabPosition());
    }

    private void showProgressBar(boolean enabled) {
        // Any caller can show or hide the full-screen progress container, including handlers and
        // the fragment host call showProgressSpinner.
        progressContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Registered before super.onNewIntent(), so events posted while the new intent is handled
        // reach the subscriber even before onResume runs.
        BusHelper.register(busSubscriber);
        super.onNewIntent(intent);
        // Links in a new intent are always handled here. Links in the starting intent are handled
        // only when onCreate runs without saved state.
        openLinks(intent);
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("WEBSITE_DEEP_LINK_DATA")) {
                // A website link also switches to the home tab, over which openLinks then opens
                // the link's page.
                if (bottomNavigation != null)
                    selectTabByTag("home_tab");
            }
        }
        // A session-expired extra opens the expiry dialog, whose buttons come from
        // createLogoutDialog with the user's email.
        if (intent.getBooleanExtra("isFromSessionExpired", false)) {
            String userName = UserService.getInstance().getUser().getEmailID();
            CustomDialogFragment.ButtonListener buttonListener = createLogoutDialog(userName);
            SessionExpiredHelper.with(this).show(buttonListener);
        }
    }

    /**
     * Opens the page of the intent's link once this screen's fragments have settled: first the tab
     * that shows (or that the caller selects) with what it adds to this screen's fragments, then
     * the page, at once, before the tab adds more into its views.
     */
    private void openLinks(Intent intent) {
        // Posting to the main looper delays the work until after the current lifecycle call
        // returns. Running pending transactions before and after the three handlers settles the
        // tab fragment first and then commits the linked page at once. The three extras are
        // checked independently, so one intent could trigger more than one of them.
        new Handler().post(() -> {
            getSupportFragmentManager().executePendingTransactions();
            handleDeepLinkIntent(intent);
            handleKochavaDeepLink(intent);
            handleWebsiteDeepLink(intent);
            getSupportFragmentManager().executePendingTransactions();
        });
    }

    /**
     * The link is a NavLink parcelable stored under DEEP_LINK_DATA inside a bundle that itself
     * sits under DEEP_LINK_DATA. All whitespace is stripped from its action before parsing, so an
     * action of "shopping Bag" after the scheme parses with host "shoppingBag".
     */
    private void handleDeepLinkIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("DEEP_LINK_DATA")) {
                Bundle deepLinkBundle = intent.getExtras().getBundle("DEEP_LINK_DATA");
                if (deepLinkBundle.containsKey("DEEP_LINK_DATA")) {
                    NavLink navLink = deepLinkBundle.getParcelable("DEEP_LINK_DATA");
                    if (navLink != null && navLink.getAction() != null) {
                        Uri uri = Uri.parse(navLink.getAction().replaceAll("\\s+", ""));
                        // The scheme is compared without regard to case, against two accepted
                        // values. The host match in the switch below is case-sensitive.
                        if (uri.getScheme() != null && uri.getHost() != null && (uri.getScheme().equalsIgnoreCase("ikeasa") ||
                                uri.getScheme().equalsIgnoreCase("ikeaksa"))) {
                            switch (uri.getHost()) {
                                case "shoppingBag":
                                    // The shopping tab is selected 150 ms later on a new handler,
                                    // after the transactions that openLinks runs.
                                    new Handler().postDelayed(this::selectShoppingTab, 150);
                                    break;
                                default:
                                    // Each field defaults to empty text when the link lacks it, so
                                    // handleDeepLink always receives non-null strings.
                                    String imageUrl = "";
                                    String title = "";
                                    String description = "";
                                    if (navLink.getImageUrlEn() != null) {
                                        imageUrl = navLink.getImageUrlEn();
                                    }
                                    if (navLink.getTitleEn() != null) {
                                        title = navLink.getTitleEn();
                                    }
                                    if (navLink.getDescriptionEn() != null) {
                                        description = navLink.getDescriptionEn();
                                    }

                                    // In a right-to-left language all three fields are taken from
                                    // the Arabic values, with no fallback to English. For example,
                                    // an English title "Sofa" with no Arabic title gives an empty
                                    // title.
                                    if (UiUtil.isLanguageRTLSupported()) {
                                        imageUrl = navLink.getImageUrlAr() != null ? navLink.getImageUrlAr() : "";
                                        title = navLink.getTitleAr() != null ? navLink.getTitleAr() : "";
                                        description = navLink.getDescriptionAr() != null ? navLink.getDescriptionAr() : "";
                                    }
                                    UiUtil.handleDeepLink(uri, title, imageUrl, description, this);
                                    // The cache flag records that content was opened from a link.
                                    // onDestroy resets it.
                                    RetailItemCache.i().setFromDeepLink(true);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A second kind of link arrives as a Uri extra under its own key. It is opened with empty
     * title, image and description, and it sets the same from-link flag.
     */
    private void handleKochavaDeepLink(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("KOCHAVA_DEEP_LINK_DATA")) {
                Uri uri = intent.getParcelableExtra("KOCHAVA_DEEP_LINK_DATA");
                UiUtil.handleDeepLink(uri, "", "", "", this);
                RetailItemCache.i().setFromDeepLink(true);
            }
        }
    }

    /**
     * Website links open the same way but leave the from-link flag unset. onNewIntent switches to
     * the home tab for them first.
     */
    private void handleWebsiteDeepLink(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("WEBSITE_DEEP_LINK_DATA")) {
                Uri uri = intent.getParcelableExtra("WEBSITE_DEEP_LINK_DATA");
                UiUtil.handleDeepLink(uri, "", "", "", this);
            }
        }
    }

    /**
     * Opens the keyboard for whichever view has focus. findProductsView schedules this with a
     * delay.
     */
    private void showKeyboard() {
        UiUtil.showKeyBoard(this, getCurrentFocus());
    }

    private void selectShoppingTab() {
        selectTabByTag("shopping_tab");
    }

    /**
     * Fragments that take this activity as their host reach the shared progress container through
     * here.
     */
    @Override
    public void showProgressSpinner(boolean enabled) {
        showProgressBar(enabled);
    }

    public void hideKeyboard() {
        UiUtil.hideKeyBoard(this, getCurrentFocus());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registering here lets the direct call to the login-sync handler below, and any events
        // posted during it, work before onResume has registered the subscriber.
        BusHelper.register(busSubscriber);
        // Only a successful result for request code 1300, the checkout login started by
        // startCheckout, is handled here. Every other result goes to the base class.
        if (requestCode == 1300 && resultCode == RESULT_OK) {
            // A RESULT_OK for this request must come with a data intent, because its extras are
            // read without a null check.
            boolean continueAsGuest = data.getBooleanExtra("CONTINUE_AS_GUEST", false);
            boolean proceedWithCheckout = data.getBooleanExtra("PROCEED_WITH_THE_CHECKOUT", false);
            // The overlay shown here stays up until proceedToCheckout hides it.
            showProgressBarOverTop(View.VISIBLE);
            // Rebuilds the profile fragment, and the wishlist fragment unless it is on screen,
            // because the login state has just changed.
            resetProfileAndWishlistFragment();
            if (continueAsGuest) {
                proceedToCheckout();
            } else if (proceedWithCheckout) {
                proceedToCheckout();
            } else {
                // Checkout continues once the login sync reports success, at once if it already
                // has (while the login screen was on top and this screen was not listening)
                pendingCheckout = true;
                LoginSyncSuccessEvent synced = BusHelper.getEventBus().getStickyEvent(LoginSyncSuccessEvent.class);
                if (synced != null) {
                    busSubscriber.handleLoginSuccessResult(synced);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Switches on the intent's action. Actions not listed here are ignored.
     */
    @Override
    public void onFragmentInteraction(Intent data) {
        if (data != null) {
            switch (data.getAction()) {
                case "ACTION_SHOW_REACTIVATE_IKEA_FRIENDS":
                    // Reactivation is handled by going back one step, as a back press would.
                    onBackPressed();
                    break;
                case "ACTION_SHOW_IKEA_FRIENDS":
                    IkeaFriendsFragment fragment = IkeaFriendsFragment.newInstance();
                    updateContentFragment(fragment);
                    break;
                case "ACTION_SHOW_COUPON_DETAIL":
                case "ACTION_SHOW_OFFER_DETAIL":
                    // The fragment's intent, with all its extras, is retargeted at the campaign
                    // activity and started as it is.
                    data.setClass(this, LoyaltyCampaignActivity.class);
                    startActivity(data);
                    if (UiUtil.isLanguageRTLSupported()) {
                        overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
                    } else {
                        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    }
                    break;
                case "ACTION_SHOW_CAMPAIGNS":
                    CampaignFragment saveForLaterFragment = CampaignFragment.newInstance();
                    // Campaigns use the four-argument updateContentFragment with the flags true,
                    // false, true, unlike the single-argument calls used elsewhere.
                    updateContentFragment(saveForLaterFragment, true, false, true);
                    break;
            }
        }
    }

    /**
     * The app config picks the screen in this order: a full-membership sign-up fragment first,
     * then native sign-up (a separate activity with request code 11001 in the tablet account
     * layout, or a form fragment elsewhere), and otherwise the default sign-up fragment. The
     * activity branch leaves fragment null, so no content is replaced.
     */
    private void getSignUpFragment(BoolFlags event) {
        Fragment currentfragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
        ContentFragment fragment = null;
        if (AppConfigManager.getInstance().isMemberFull()) {
            fragment = KSASignUpFragment.newInstance(event.fromAccount, event.fromFamily, event.launchSignUp, event.isCompactView);
        } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            if (currentfragment instanceof AccountTabletFragment) {
                startActivityForResult(new Intent(this, SignUpActivity.class), 11001);
            } else {
                fragment = (ContentFragment) SignUpFormFragment.newInstance(event.launchSignUp, true, event.fromFamily, false, null);
            }

        } else {
            fragment = SignUpFragment.newInstance(event.fromAccount, event.fromFamily, event.launchSignUp, event.isCompactView);
        }
        if (fragment != null)
            updateContentFragment(fragment);
    }

    /**
     * Type 555 marks the item as a cart item; any other type clears that flag. After the add, the
     * callback shows the added message if the add succeeded, the offline message otherwise, and
     * refreshes whichever product screen is current. A null state or item only shows the offline
     * message.
     */
    private void addProductToWishlist(ProductCartState productCartState, int type) {
        // Both the state and its retail item must be present. Otherwise only the offline message
        // is shown.
        if (productCartState != null && productCartState.getRetailItemCommunication() != null) {
            final RetailItemCommunication retailItemCommunication = productCartState.getRetailItemCommunication();
            if (type == 555) {
                retailItemCommunication.setCartItem(true);
            } else {
                retailItemCommunication.setCartItem(false);
            }
            // The same type is passed to addProduct that decided the cart flag above. The callback
            // shows a message and then refreshes the current product screen.
            ShoppingCartManager.getInstance().addProduct(productCartState.getRetailItemCommunication(),
                    new ServiceCallback<CartProductStore>() {
                        @Override
                        public void done(final CartProductStore response, final AppError error, final Exception throwable) {
                            String retailItemName = retailItemCommunication.getProductName();
                            String snackBarMessage = String.format(getString(R.string.product_added_to_wishlist), retailItemName);
                            if (error == null && throwable == null) {
                                UiUtil.showCustomToast(snackBarMessage, KSAWelcomeActivity.this);
                            } else {
                                UiUtil.showCustomToast(getString(R.string.offline_overlay_msg_out_store), KSAWelcomeActivity.this);
                            }
                            // Only four fragment types are refreshed after an add. Any other
                            // content is left unchanged.
                            Fragment fragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
                            if (fragment instanceof ProductListBaseFragment) {
                                ((ProductListBaseFragment) fragment).updateItemForWishlist();
                            } else if (fragment instanceof ClearHistoryDetailFragment) {
                                ((ClearHistoryDetailFragment) fragment).updateItemForWishlist();
                            } else if (fragment instanceof HomeScreenDetailFragment) {
                                ((HomeScreenDetailFragment) fragment).updateProductCardList();
                            } else if (fragment instanceof ProductDetailsFragment) {
                                ((ProductDetailsFragment) fragment).updateProductCardList();
                            }
                        }
                    }, type);


        } else {
            UiUtil.showCustomToast(getString(R.string.offline_overlay_msg_out_store), this);
        }
    }

    /**
     * Hides the overlay that onActivityResult showed, then opens pre-checkout without waiting for
     * a result.
     */
    private void proceedToCheckout() {
        showProgressBarOverTop(View.GONE);
        Intent intent = new Intent(this, PreCheckoutActivity.class);
        startActivity(intent);
    }

    /**
     * A non-null response is checked against the quantity limit for type 444. At the limit a toast
     * is shown; otherwise the item is added through addProductToWishlist with 444, which clears
     * the cart-item flag. A null response only hides the product list's loading indicator.
     */
    private ServiceCallback<ProductCartState> productCallback = new ServiceCallback<ProductCartState>() {
        @Override
        public void done(ProductCartState response, AppError error, Exception exception) {
            if (response != null) {
                boolean isQuantityMaxed = CartProductManager.getInstance().checkForQuantityMaxReached(response.getRetailItemCommunication(),
                        444);
                if (isQuantityMaxed) {
                    String msg = getString(R.string.quantity_max_msg_wish);
                    UiUtil.showCustomToast(msg, KSAWelcomeActivity.this);
                } else {
                    addProductToWishlist(response, 444);
                }
            } else {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
                if (currentFragment instanceof ProductListBaseFragment) {
                    ((ProductListBaseFragment) currentFragment).hideLoading();
                }
            }
        }
    };

    @Subscribe
    @Override
    public void findProductsView(FlagHolder flagHolder) {
        // With the tab bar present, the browse tab is selected. Otherwise the keyboard is opened
        // 300 ms later on this activity's handler.
        if (bottomNavigation != null){
            selectTabByTag("browse_tab");
        } else {
            handler.postDelayed(this::showKeyboard, 300);
        }
    }

    /**
     * Returns the first tab with this tag, or null when none matches. updateShoppingTabIcon uses
     * the result without a null check, so the shopping tab must exist.
     */
    private TabLayout.Tab findTabByTag(String tag) {
        for (int index = 0; index < bottomNavigation.getTabCount(); index++) {
            TabLayout.Tab tab = bottomNavigation.getTabAt(index);
            if (tab != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    public void resetProfileAndWishlistFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
        profileFragment = ProfileBaseFragment.newInstance(); // Needs to reset the instance on login/out
        // A wishlist that is on screen is kept, so the visible fragment is not swapped out from
        // under the user. It is rebuilt the next time the tab is entered.
        if (!(currentFragment instanceof WishlistBaseFragment)) {
            wishlistFragment = WishlistBaseFragment.newInstance();
        }
    }


    /**
     * The layout's root view must be an AppCompatImageView, since it is cast to one directly. The
     * tag is what selectTabByTag, findTabByTag and handleTabSelection match against.
     */
    public void setTabItem(String tag, int resID) {
        final View tabItem = View.inflate(this, R.layout.tab_item_layout, null);
        AppCompatImageView icon = (AppCompatImageView) tabItem;
        icon.setImageResource(resID);
        bottomNavigation.addTab(bottomNavigation.newTab().setCustomView(tabItem).setTag(tag));
    }

    @Override
    public void showErrorPopup(int title, int message) {
        // The title and message arrive as string resource ids and are resolved here before the
        // dialog is built.
        MComErrorDialogFragment dialog = MComErrorDialogFragment.
                newInstance(getString(title), getString(message));
        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void handleSessionExpiresEvent() {
        // An IOException from logout or from resetting user info is only logged, and the rest of
        // the expiry handling still runs.
        try {
            UserService.getInstance().logout(false);
            KSAUtils.resetKSAUserInfo(getBaseContext());
        } catch (IOException e) {
            Logger.e(e);
        }
        IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);
        // The email is read after logout, from whatever user the service returns at that point. It
        // is then passed to the dialog's login button.
        String userName = UserService.getInstance().getUser().getEmailID();
        CustomDialogFragment.ButtonListener buttonListener = createLogoutDialog(userName);
        LoyaltyUtils.clearLoyaltyProfile();
        SessionExpiredHelper.with(this).show(buttonListener);
    }

    @Override
    public void handleMCommSessionExpiresEvent() {
        //Empty implementation
    }

    /**
     * Hands the type to the expiry scheduler. cancelSchedule stops that same scheduler.
     */
    public void scheduleTask(int type) {
        ExpiryTimerScheduler.getScheduler().scheduleTime(type);
    }

    public void cancelSchedule() {
        ExpiryTimerScheduler.getScheduler().cancelTimer();
    }

    @Subscribe
    @Override
    public void showProfileTabView(ProfileTabEvent result) {
        // With the tab bar present, the profile tab is selected, which runs handleTabSelection.
        // Without it, the base class handles the event.
        if (bottomNavigation != null){
            selectTabByTag("profile_tab");
        } else {
            super.showProfileTabView(result);
        }
    }

    @Subscribe
    @Override
    protected void showWelcomePageView(FlagPair result) {
        Logger.e("Current :welcome event" + RetailItemCache.i().isLanguageChanged());
        // With the tab bar present, the home tab is selected. Otherwise the base class shows the
        // welcome page.
        if (bottomNavigation != null){
            selectTabByTag("home_tab");
        } else {
            super.showWelcomePageView(result);
        }
    }

    @Override
    public void onNotificationClick(int type) {
        // Notification types 4, 3 and 1 select the profile, shopping and home tabs. Every other
        // type is ignored.
        if (type == 4) {
            selectTabByTag("profile_tab");
        } else if (type == 3) {
            selectTabByTag("shopping_tab");
        }  else if (type == 1) {
            selectTabByTag("home_tab");
        }
    }

    @Override
    public void onContinueButtonClicked(IncidentByIdResponse response) {
        // The inquiry detail screen is built from the response's ticket id together with the full
        // response.
        Intent intent = InquiryDetailActivity.getActivityIntent(KSAWelcomeActivity.this,
                response.getTicketCRMId(), response);
        startActivity(intent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A first selection is never treated as a reselect, so handleTabSelection swaps in the
        // stored fragment or does nothing.
        handleTabSelection(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting lets handleTabSelection rebuild a tab whose child back stack holds more than
        // one entry.
        handleTabSelection(tab, true);
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean flag) {
        //Empty implementation
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //Empty implementation
    }

    /**
     * All five stored tab fragments are replaced. The fragment currently on screen stays until its
     * tab is entered again or reselected.
     */
    public void updateFragmentState() {
        welcomeFragment = getWelcomeFragment();
        browseFragment = ExploreProductsBaseFragment.newInstance();
        profileFragment = ProfileBaseFragment.newInstance();
        wishlistFragment = WishlistBaseFragment.newInstance();
        shoppingFragment = new KSAShoppingFragment();
    }

    /**
     * Fragments hosted here are injected through the injector field set by Dagger.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return injector;
    }
}
