/*
 * Hosts a content fragment in the main content container, a right-side drawer, progress overlays
 * and a shopping badge, and routes back navigation through them. onCreate inflates the layout,
 * creates the content fragment on first launch or recovers it after recreation, and sizes the
 * right drawer to three quarters of the screen width. A bus subscriber registered in onResume
 * handles progress, session-expiry, badge, logout and item-added events; onDestroy unregisters it
 * and clears the sticky progress event. Back presses and the back key check the drawer, the
 * shopping list state, the current fragment and the back stack, in that order. Fragment swaps go
 * through overloaded updateContentFragment methods that choose animations and back-stack use.
 */
package com.selravik.tortalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.campaign.CampaignViewFragment;
import com.selravik.tortalio.fragments.AccountPhoneFragment;
import com.selravik.tortalio.fragments.AccountTabletFragment;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.fragments.KSAShoppingFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenDetailFragment;
import com.selravik.tortalio.ksa.view.BadgeTextView;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsBaseFragment;
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment;
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment;
import com.selravik.tortalio.ksa.wishlist.WishlistFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.shopping.ShoppingListFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.ShoppingCartManager;

import app.values.FlagPair;
import values.LogoutEvent;
import config.ConfigRequestEvent;
import settingsevents.LocaleChangeEvent;
import events.session.BadgeCountEvent;
import session.ItemAddedEvent;
import events.session.SessionExpireLogoutEvent;
import progress.ProgressVisibilityEvent;
import logging.Logger;
import store.AppOffStoreModeEvent;
import loading.ProgressBarEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MainContentActivity extends BaseActivity{
    private RelativeLayout progressContainer;
    private DrawerLayout drawerLayout;
    private ConstraintLayout whiteProgressContainer;
    /**
     * Image that bounces while the white progress overlay is visible.
     */
    ImageView ballView;
    private ContentFragment mContentFragment;
    private NavigationView rightNavView;
    /**
     * A single instance, so registration and unregistration refer to the same object.
     */
    private final MainEventSubscriber eventSubscriber = new MainEventSubscriber();
    /**
     * User id from the last session-expiry event. It is saved with the instance state only while
     * the logout dialog is showing.
     */
    private String logoutUserId;
    private SessionExpiredHelper logoutDialog;
    private boolean isRtl;


    private class MainEventSubscriber {

        /**
         * Sticky, so a progress event posted before registration is still delivered when the
         * subscriber registers in onResume. Showing starts the bounce animation and reveals the
         * white container; hiding clears both.
         */
        @SuppressWarnings("unused")
        @Subscribe(sticky = true)
        public void setShowProgressWithWhiteBgEvent(ProgressVisibilityEvent progressVisibilityEvent) {
            if(progressVisibilityEvent.isShowProgressBar()) {
                Animation stockAnimation= AnimationUtils.loadAnimation(MainContentActivity.this,R.anim.anim_bounce_stock_check);
                ballView.startAnimation(stockAnimation);
                whiteProgressContainer.setVisibility(View.VISIBLE);

            } else {
                ballView.clearAnimation();
                whiteProgressContainer.setVisibility(View.GONE);

            }
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void showLogoutPopup(SessionExpireLogoutEvent event) {
            // The loyalty profile is cleared before the expiry dialog appears. The dialog's
            // primary button opens login when login is enabled.
            logoutUserId = event.userId;
            CustomDialogFragment.ButtonListener showDeliveryTypeDialogFragment = createLogoutDialog(logoutUserId);
            LoyaltyUtils.clearLoyaltyProfile();
            logoutDialog = SessionExpiredHelper.with(MainContentActivity.this);//Passing parentactivity to get the dialog context.
            logoutDialog.show(showDeliveryTypeDialogFragment);
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void upadteBadgeCount(BadgeCountEvent event) {
            // Every branch passes the event's count on to updateBadgeCount, including zero, and a
            // config request is then posted on the bus.
            if (event.storeId != null) {
                updateBadgeCount(event.count);
            } else {
                if (event.count != 0) {
                    updateBadgeCount(event.count);
                } else {
                    updateBadgeCount(0);
                }
            }
            BusHelper.post(new ConfigRequestEvent());
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void appGoesToOffStoreMode(AppOffStoreModeEvent event) {
        }
        @SuppressWarnings("unused")
        @Subscribe
        public void handleLocaleChange(LocaleChangeEvent event) {
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void handleLogout(LogoutEvent event) {
            // On logout the badge is refreshed from the cart manager.
            updateBadgeCount(0);
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void itemAddedToSL(ItemAddedEvent event) {
            onShoppingListItemAdded();
        }


    }
    /**
     * Result of the last fragment-level back handler. When it is false, the superclass back
     * behaviour runs.
     */
    private boolean backHandled;

    /**
     * Returns true when the back press was dealt with here, so callers skip their own fallback.
     * Root tabs clear the whole back stack and post FlagPair(false, false), and the home detail
     * screen finishes the activity. Fragments implementing the back handler interface get the
     * first chance and fall back to the superclass. Any other fragment, including null, returns
     * false.
     */
    private boolean handleBackForFragment(Fragment currentFragment) {
        if (isRootFragment(currentFragment)) {
            clearBackStackImmediate();
            BusHelper.post(new FlagPair(false, false));
            return true;
        }
        if (currentFragment instanceof HomeScreenDetailFragment) {
            finish();
            return true;
        }
        if (currentFragment instanceof KSAWelcomeActivity.BackPressHandler) {
            backHandled = ((KSAWelcomeActivity.BackPressHandler) currentFragment).handleBackPressed();
            if (!backHandled) {
                super.onBackPressed();
            }
            return true;
        }
        return false;
    }

    private boolean isRootFragment(Fragment currentFragment) {
        // Profile and wishlist containers count as root only when their child back stack holds
        // exactly one entry; with two entries this returns false.
        return currentFragment instanceof ExploreProductsBaseFragment ||
                currentFragment instanceof KSAShoppingFragment ||
                (currentFragment instanceof ProfileBaseFragment && currentFragment.getChildFragmentManager().getBackStackEntryCount() == 1) ||
                (currentFragment instanceof WishlistBaseFragment && currentFragment.getChildFragmentManager().getBackStackEntryCount() == 1);
    }



    private void updateShoppingBadge() {
        // In-store mode reads cart type 666, otherwise 555, which is also the type
        // updateBadgeCount reads.
        int type = SharedFlags.isSlInStoreMode() ? 666 : 555;
        int count = ShoppingCartManager.getInstance().getShoppingItemCount(type);
        applyBadgeCount(count);
    }

    /**
     * Subclasses with a badge view override this. While it returns null, badge updates do nothing.
     */
    protected BadgeTextView getBadgeTextView() {
        return null;
    }

    public Fragment getContentFragment() {
        return mContentFragment;
    }

    /**
     * Each call returns a new instance.
     */
    public WishlistFragment getWishlistFragment() {
        return new WishlistFragment();
    }

    public ShoppingListFragment getShoppingListFragment() {
        return new ShoppingListFragment();
    }

    private void updateBadgeCount(int count) {
        int type = 555;
        int generalCartCount = ShoppingCartManager.getInstance().getShoppingItemCount(type);
       // The badge shows the type 555 cart count read from the cart manager.
       if (getBadgeTextView() != null) {
            BadgeTextView badgeTextView = getBadgeTextView();
            badgeTextView.updateCount(false, generalCartCount);

       }
    }

    protected void clearBackStackImmediate() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops up to and including the first entry, which empties the whole back stack in one
        // step. An empty stack is left alone.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(0);  // Get the first entry in the back stack
            fragmentManager.popBackStackImmediate(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

    private void applyBadgeCount(int newCount) {
    }

    protected abstract ContentFragment createContentFragment();
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

        }
    };

    /**
     * Returns false only when it popped the back stack itself, telling the caller to skip default
     * back handling; every other path, including finish, returns true. An open drawer is closed
     * unless the window is not touchable. Otherwise the content fragment, the fragment-level
     * handler, the back stack and finally finish are tried in turn.
     */
    @Override
    public boolean goBack() {
        boolean performDefault = true;
        if (isRightDrawerOpen()) {
            // While FLAG_NOT_TOUCHABLE is set, input is blocked and the drawer is left open.
            if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                closeRightDrawer();
            }
        } else {
            Fragment currentContent = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (mContentFragment == null || !mContentFragment.goBack()) {
                if (!handleBackForFragment(currentContent)) {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        performDefault = false;
                        // Marks the title for refresh. updateContentFragment clears this flag
                        // again.
                        needsTitleRefresh = true;
                        getSupportFragmentManager().popBackStack();
                    } else {
                        finish();
                        // When leftCrossShown is set, the dialog exit animation is used; otherwise
                        // the slide is chosen by isRtl.
                        if (leftCrossShown) {
                            overridePendingTransition(0, R.anim.app_dialog_exit);
                        } else {
                            if (isRtl) {
                                overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right);
                            } else {
                                overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
                            }
                        }
                    }
                }
            }
        }
        return performDefault;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the fade overlay hides it.
            if (v.getId() == R.id.content_fade) {

                    v.setVisibility(View.GONE);

            }
        }
    };

    /**
     * Saved in onSaveInstanceState. Back handling also checks it so a maximized list is closed
     * first.
     */
    private boolean shoppingListMaximized = false;
    private int shoppingDetailsIndex = 0;
    private boolean slShowing = false;

    private final Runnable emptyRunnable = new Runnable() { @Override public void run() {} };
    private final ViewGroup nullContainer = null;

    @Override
    public void hideSL() {
        showShoppingList(false);
        setListEnabled(false);
        setSlShowing(false);
    }

    /**
     * Same order as goBack, but a maximized shopping list is closed before any fragment handling.
     * The platform back press is the last fallback, and an IllegalStateException from it (for
     * example after state was saved) is logged instead of thrown.
     */
    @Override
    public void onBackPressed() {
        if (isRightDrawerOpen()) {
            if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                closeRightDrawer();

            }
        } else {
            Fragment currentContent = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            if (isShoppingListMaximize()) {
                closeShoppingList();
            } else {
                if (!handleBackForFragment(currentContent)) {
                    try {
                        super.onBackPressed();
                    } catch (IllegalStateException ise) {
                        Logger.e(ise, "onBackPressed failed");
                    }
                }
            }
        }
    }

    private void onShoppingListItemAdded() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views exist by the time the base
        // onCreate methods run.
        setContentView(R.layout.activity_sc_content);
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        // Read once here. goBack uses it to pick the RTL exit animation.
        isRtl = UiUtil.isLanguageRTLSupported();
        shouldShowBottomNavigation(false);
        RetailItemCache.i().setAddToSL(true);

        FrameLayout contentView = (FrameLayout) findViewById(com.exponea.sdk.R.id.content);

        // The content fragment is only created on first launch. After recreation the
        // FragmentManager has restored it, and it is found again in the content container.
        if (savedInstanceState == null) {
            mContentFragment = createContentFragment();
            // The welcome activity uses replaceFragment; other subclasses add the fragment with
            // the CONTENT_FRAGMENT tag.
            if(this instanceof KSAWelcomeActivity){
                replaceFragment(com.exponea.sdk.R.id.content, mContentFragment);
            }else {
                getSupportFragmentManager().beginTransaction().add(com.exponea.sdk.R.id.content, mContentFragment, "CONTENT_FRAGMENT").commit();
            }
        } else {
            Fragment restoredContent = getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
            // If the restored fragment is not a ContentFragment, the field stays null and goBack
            // skips it.
            mContentFragment = restoredContent instanceof ContentFragment ? (ContentFragment) restoredContent : null;
        }

        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        whiteProgressContainer=(ConstraintLayout)findViewById(R.id.white_back_progress_bar_container);
        ballView = (ImageView) findViewById(R.id.iv_ball);

        // Locked closed so it cannot be swiped open. openRightDrawer can still open it from code.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        rightNavView = (NavigationView) findViewById(R.id.right_nav_view);
        float displayWidth = UiUtil.screenWidth(this);
        ViewGroup.LayoutParams lp = rightNavView.getLayoutParams();
        // A 1080-pixel-wide screen gives an 810-pixel drawer; the cast drops any fraction.
        lp.width = (int) (displayWidth * 0.75);
        rightNavView.setLayoutParams(lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sticky event stops a stale progress state from reaching a later subscriber.
        BusHelper.unregister(eventSubscriber);
        EventBus.getDefault().removeStickyEvent(ProgressVisibilityEvent.class);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handled only while not paused. A maximized, showing shopping list is closed and the key
        // consumed. With an empty back stack, the superclass handles the key when goBack returns
        // false. With a non-empty stack, goBack runs and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPaused()) {
            if (isShoppingListMaximize() && isSlShowing()) {
                closeShoppingList();
                return true;
            }          //for first frames
            else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (!goBack())
                    return super.onKeyDown(keyCode, event);
                else
                    return false;
            }


            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with unregistration in onDestroy. Each resume also refreshes the badge and posts a
        // config request.
        BusHelper.register(eventSubscriber);
        updateShoppingBadge();
        BusHelper.post(new ConfigRequestEvent());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The logout user id is added only while its dialog is showing, so a recreated activity
        // knows a session-expiry dialog was open.
        outState.putBoolean("BUNDLE_KEY_SHOPPING", shoppingListMaximized);
        outState.putInt("BUNDLE_KEY_SHOPPING_DETAILS_INDEX", shoppingDetailsIndex);
        if (logoutDialog != null && logoutDialog.isShowing()) {
            outState.putString("LOGOUT_USER_ID", logoutUserId);
        }
    }

    @Override
    public void setListEnabled(boolean listEnabled) {
    }

    @Override
    public void setSlShowing(boolean slShowing) {
        this.slShowing = slShowing;
    }

    private boolean isSlShowing() {
        return slShowing;
    }

    @Override
    public boolean isShoppingListMaximize() {
        return shoppingListMaximized;
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    public boolean isRightDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.END);
    }

    /**
     * commit is asynchronous, so the new fragment may attach after the drawer has started opening.
     */
    public void setAndOpenRightFragmentInContainer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.right_nav_container, fragment).commit();
        drawerLayout.openDrawer(Gravity.END);
    }

    public void shouldShowBottomNavigation(boolean shouldShow) {
        // Layouts without a bottom navigation view return early. When the navigation view is
        // present, a shadowView is expected too.
        if (findViewById(R.id.bottom_navigation) == null)
            return;
        if (shouldShow) {
            findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
            findViewById(R.id.shadowView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
            findViewById(R.id.shadowView).setVisibility(View.GONE);
        }
    }

    private CustomDialogFragment.ButtonListener createLogoutDialog(String userId) {
        // Only the primary button is overridden. It opens login with the session-expired extra and
        // a right-to-left slide, and does nothing when login is disabled.
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent intent = getLoginIntent();
                    intent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                }
            }
        };
    }


    protected abstract Intent getLoginIntent();

    protected void showProgressBarOverTop(int progressVisible) {
        if (progressContainer != null) {
            // The visibility change is posted to the UI thread so any thread can call this. The
            // ProgressBarEvent is posted even without a progress container, and carries true only
            // for View.VISIBLE, so INVISIBLE and GONE both give false.
            runOnUiThread(() -> setProgressVisibility(progressVisible));


        }
        BusHelper.post(new ProgressBarEvent((progressVisible == View.VISIBLE) ? true : false));
    }


    private void setProgressVisibility(int progressVisible) {
        progressContainer.setVisibility(progressVisible);
    }

    /**
     * Shows, enables and flags the list, in that order. hideSL undoes the same three steps.
     */
    @Override
    public void showSL() {
        showShoppingList(true);
        setListEnabled(true);
        setSlShowing(true);
    }

    @Override
    public void showShoppingList(boolean show) {

    }

    @Override
    public void updateTitleBar(ContentFragment fragment, boolean showBack, boolean showLogo,
                               CharSequence title, View titleView, boolean showSearch, boolean showCart) {
        // The fragment that reports its title becomes the current content fragment that goBack
        // consults.
        mContentFragment = fragment;
        super.updateTitleBar(showBack, showLogo, title, titleView, showSearch, showCart);
    }

    @Override
    public void updateContentFragment(ContentFragment fragment) {
        updateContentFragment(fragment, true);
    }

    /**
     * The result of shouldAddToBackStack arrives at the four-argument form as addAnimation, and
     * addBackStack keeps its meaning. For example, the one-argument call with a home detail
     * fragment gives addAnimation false and addBackStack true: no animation, but the fragment is
     * still added to the back stack.
     */
    @Override
    public void updateContentFragment(ContentFragment fragment, boolean addBackStack) {
        boolean shouldAddBackStack = shouldAddToBackStack(fragment);

        updateContentFragment(fragment, shouldAddBackStack, addBackStack);
    }

    @Override
    public void updateContentFragment(ContentFragment fragment, boolean addAnimation, boolean shouldAddToBackStack) {
        // removeAnimation is always false on this path.
        updateContentFragment(fragment, addAnimation, false, shouldAddToBackStack);
    }

    @Override
    public void updateContentFragment(ContentFragment fragment, boolean addAnimation, boolean removeAnimation, boolean addBackStack) {
        // If building or committing the transaction throws, the error is logged and
        // mContentFragment and needsTitleRefresh stay unchanged.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Set custom animations
            if (removeAnimation) {
                // removeAnimation takes priority over addAnimation. Both no-animation branches
                // clear all four transitions.
                transaction.setCustomAnimations(0, 0, 0, 0);
            } else if (addAnimation) {
                // Check if the fragment is a campaign fragment to use the upward slide animation
                if (fragment instanceof CampaignViewFragment) {
                    // Campaign screens slide up on enter only, with no exit or pop animations.
                    transaction.setCustomAnimations(R.anim.slide_in_up, 0, 0, 0);
                } else {
                    transaction.setCustomAnimations(
                            R.anim.fragment_enter, R.anim.fragment_exit,
                            R.anim.fragment_pop_enter, R.anim.fragment_pop_exit
                    );
                }
            } else {
                transaction.setCustomAnimations(0, 0, 0, 0);
            }
            // Tagged with the class simple name, so findFragmentByTag can find it by class.
            transaction.replace(com.exponea.sdk.R.id.content, fragment, fragment.getClass().getSimpleName());

            // Add to back stack if needed
            if (addBackStack) {
                transaction.addToBackStack(null);
            }

            transaction.commit();

            // Updated at once, even though the commit runs later on the main thread.
            mContentFragment = fragment;
            needsTitleRefresh = false;
        } catch (Exception e) {
            Logger.e(e, "Updating Content Fragment failed");
        }
    }
    /**
     * The two-argument updateContentFragment uses this result as the addAnimation flag.
     */
    private boolean shouldAddToBackStack(ContentFragment fragment) {
        // No transition animation for these top-level fragments
        return !(fragment instanceof HomeScreenDetailFragment ||
                fragment instanceof ExploreProductsBaseFragment ||
                fragment instanceof KSAShoppingFragment||
                fragment instanceof AccountPhoneFragment ||
                fragment instanceof AccountTabletFragment);
    }
}
