/*
 * Provides base screen behaviour that subclassing activities share. It applies the stored app
 * language to the context, styles and animates a custom toolbar header (title switcher, back
 * arrow, close cross, profile handle and a right-side menu slot), and swaps content fragments into
 * one container. Between onResume and onPause it listens on the event bus through a private
 * handler and keeps a repeating alarm for kill-switch config checks, and onPause tears both down
 * again. Kill-switch and login state decide whether a non-cancelable logout dialog is shown. A
 * cart merge result appears as a dialog that survives recreation through the saved state.
 */
package com.selravik.tortalio;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.AccountHelper;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.config.service.KillSwitchTimer;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LocaleWifiUtils;

import events.session.BagCreatedEvent;
import cart.BagCartNotFoundEvent;
import app.config2.ConfigService;
import events.NameHolder;
import killswitch.KillSwitchEvent;
import app.checkout.util.LocaleContextWrapper;
import store.nearby.NearestStoreLocator;
import logging.Logger;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract, so only subclasses are launched. The header lookups in onCreate find views only if the
 * window content already holds them at that point. Every use of a header view checks for null, so
 * a missing view simply leaves its feature inactive.
 */
public abstract class BaseActivity extends BaseNetworkActivity {

    protected enum Status {
        CLOSED, OPEN
    }
    /** Set by a screen that has consumed the back press itself (the store list closing). */
    public boolean backHandled;
    private LayoutAnimationController noOpLayoutAnimation;
    /**
     * Written by updateTitleBar and read by setTitle and animateHeaderSwap. When true, the header
     * swap gets a 250 ms fade and the right menu gets its fade-in layout animation. When false,
     * both happen immediately.
     */
    private volatile boolean animateTitle;
    private View backButton;
    private ImageView crossIcon;
    private ViewGroup rightMenuHolder;
    private Animation titleInAnimation;
    private Animation titleOutAnimation;
    private Animation titlePopInAnimation;
    private Animation titlePopOutAnimation;
    private TextSwitcher titleSwitcher;
    private Context activityContext;
    private PendingIntent killSwitchIntent;
    private LayoutAnimationController fadeInLayoutAnimation;
    private BaseActivity.BusEventHandler busEventHandler;
    protected final Handler handler2 = new Handler();
    public boolean needsTitleRefresh = false;
    /**
     * Decides whether the close cross or the back arrow is the navigation control. It is set by
     * showLeftCross and read by animateHeaderSwap and applyTransparentToolbar.
     */
    protected volatile boolean leftCrossShown = false;
    protected Status status = Status.CLOSED;
    private MessageDialog logoutDialog;
    /**
     * Last fragment that updateContentFragment committed without an exception.
     */
    private ContentFragment contentFragment;
    private Drawable actionBarDrawable;
    private Drawable transparentDrawable;
    protected boolean allCapsTitle = true;
    /**
     * Starts true, so isPaused reports paused until the first onResume; onPause sets it back to
     * true.
     */
    private boolean paused = true;
    /**
     * Holds the last sl value passed to updateTitleBar with showHeader true; updateTitleBar hands
     * it to hideHeaderViews when the header is hidden.
     */
    private volatile boolean toolbarVisible = true;
    protected View settingHandle;
    private Toolbar toolbar;
    private MessageDialog mergeDialog;

    /**
     * Message key of the last merge dialog, kept so onSaveInstanceState can store it and onCreate
     * can show the same dialog again after recreation.
     */
    private String syncMessage;

    /**
     * Shows or dismisses the logout dialog to match isLogoutEnabled. A dialog that is already
     * visible is left alone, so repeated calls from onResume and from kill-switch events do not
     * stack copies. The dialog cannot be cancelled, so only its OK button closes it; that button
     * starts a logout, and an IOException from it is logged, not thrown.
     */
    private void updateLogoutDialog() {
        if (isLogoutEnabled()) {
            if (logoutDialog == null || !logoutDialog.isShowing()) {
                MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(activityContext, getString(R.string.ok), getString(R.string.log_out_disable_title));
                messageDialogBuilder.setSubTitle(getString(R.string.log_out_disable_message));
                messageDialogBuilder.setCancelable(false);
                messageDialogBuilder.setListener(new MessageDialog.DialogActionAdapter() {

                    @Override
                    public void onPrimaryBtnClick() {
                        try {
                            UserService.getInstance().logout();
                        } catch (IOException e) {
                            Logger.e(e, "User logout failed");
                        }
                    }
                });
                logoutDialog = messageDialogBuilder.build();
                logoutDialog.show();
            }
        } else {
            if (logoutDialog != null && logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
        }
    }

    /**
     * These shopping-list and navigation hooks have empty bodies or return false, so any behaviour
     * must come from a subclass override. goBack is the method the back arrow and the cross call.
     */
    public void setListEnabled(boolean listEnabled) {
    }

    public boolean isShoppingListMaximize() {
        return false;
    }

    public void showShoppingList(boolean animate) {
    }

    public void closeShoppingList() {
    }

    public void setSlShowing(boolean showing) {
    }

    public void hideSL() {
    }

    public void showSL() {
    }

    public boolean goBack() {
        return false;
    }

    /**
     * Exposes the holder whose children updateTitleBar replaces on each call.
     */
    public ViewGroup getRightMenuViewParent() {
        return rightMenuHolder;
    }

    /**
     * Bus subscriber registered in onResume and unregistered in onPause, so these handlers only
     * run while the activity is resumed. EventBus picks a handler by its parameter type, which is
     * why the two methods named handleLoginSyncResult can coexist.
     */
    private class BusEventHandler {

        @Subscribe
        public void handleKillSwitchEvent(KillSwitchEvent event) {
            Logger.i("KillSwithConfig :event " + event);
            // Acts only when the event reports a change of primary service; an unchanged service
            // leaves the dialog and location alone. A change re-evaluates the logout dialog. It
            // refreshes the nearest-store location only when the config asks for store info and
            // fine location permission has been granted.
            if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(event.previousService, event.primaryService)) {
                updateLogoutDialog();
                if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo() && PermissionHelper.checkGrantedPermission(BaseActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    NearestStoreLocator.getInstance(activityContext).initCurrentLocation();
                }
            }
        }

        @Subscribe
        public void handleLoginSyncResult(NameHolder nameHolder) {
            String message = nameHolder.value;
            // Null or empty values are ignored, so only a real merge result opens the dialog.
            if (!TextUtils.isEmpty(message)) {
                showSyncResultDialog(message);
            }

        }

        @Subscribe
        public void handleLoginSyncResult(BagCartNotFoundEvent bagCartNotFoundEvent) {
            // A missing bag cart sends the user to the login screen.
            openLoginScreen();
        }

        @Subscribe
        public void handleShoppingBagCreateEvent(BagCreatedEvent bagCreatedEvent) {

        }
    }

    /**
     * Records the message for state saving and clears the service's pending flag, so a later
     * onCreate does not show the same result again. Only the keys MergeListValues and Duplicates,
     * matched ignoring case, map to text. Any other key still opens a dialog, with an empty
     * message.
     */
    private void showSyncResultDialog(String syncMessage) {
        this.syncMessage = syncMessage;
        ShoppingCartService.getInstance().setShowSLMergeResult(false);
        String message = "";
        if (syncMessage.equalsIgnoreCase("MergeListValues")) {
            message = getResources().getString(R.string.merged);
        } else if (syncMessage.equalsIgnoreCase("Duplicates")) {
            message = getResources().getString(R.string.merged_with_duplicates);
        }

        mergeDialog =
                new MessageDialog.MessageDialogBuilder(this, getString(R.string.ok), message).build();
        mergeDialog.show();
    }

    /**
     * Rebuilds the same broadcast PendingIntent each time (request code 0, same target), so
     * FLAG_UPDATE_CURRENT reuses it and the later cancel matches it. Android 12 and newer require
     * a mutability flag, hence FLAG_IMMUTABLE there.
     */
    private void scheduleKillSwitchCheck() {
        killSwitchIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, KillSwitchTimer.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        KillSwitchConfig killSwitchConfig = AppConfigManager.getInstance().getKillSwitchConfig();
        // Fetches the config right away only if it has been fetched before, more than 30 minutes
        // (1,800,000 ms) have passed and a country code is known. Example: a last update 40
        // minutes ago gives 2,400,000 ms elapsed, which is over the limit. A last-updated time of
        // 0 never triggers the fetch here.
        if(killSwitchConfig.getLastUpdatedTime() > 0 && (System.currentTimeMillis() - killSwitchConfig.getLastUpdatedTime()) > 1800000L && LocaleWifiUtils.getCountryCode()!=null){
            ConfigService.getInstance().getConfigurationKSAsync(killSwitchCallback);
        }
        // Inexact repeating wake-up alarm: the first broadcast comes about one minute (60,000 ms)
        // from now, then roughly every 30 minutes until onPause cancels it. It is scheduled
        // whether or not the immediate fetch above ran.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 60000L, 1800000L, killSwitchIntent);
    }

    /**
     * Cancels the alarm set up in onResume and drops the intent, so a second call does nothing.
     */
    private void cancelKillSwitchCheck() {
        if (killSwitchIntent != null) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(killSwitchIntent);
            killSwitchIntent = null;
        }

    }

    /**
     * Cross-fades the header controls. With showHome, the profile handle fades in and the current
     * navigation control (cross or back, chosen by leftCrossShown) is hidden; otherwise the roles
     * are reversed. Nothing happens unless all three views were found.
     */
    private void animateHeaderSwap(boolean showHome) {
        if (crossIcon != null && backButton != null && settingHandle != null) {
            final View a;
            final View b;
            if (showHome) {
                a = settingHandle;
                if (leftCrossShown) {
                    b = crossIcon;
                } else {
                    b = backButton;
                }
            } else {
                if (leftCrossShown) {
                    a = crossIcon;
                } else {
                    a = backButton;
                }
                b = settingHandle;
            }
            // 250 ms when titles animate, 0 for an instant swap.
            long duration = animateTitle ? 250 : 0;
            a.clearAnimation();
            a.clearAnimation();

            // The incoming view starts transparent and visible, then fades to full alpha. The
            // outgoing view is made GONE at once. After the fade, the end listener applies both
            // final visibilities again.
            a.setAlpha(0.0f);
            a.setVisibility(View.VISIBLE);
            b.setVisibility(View.GONE);

            a.animate().alpha(1.0f).setDuration(duration).setListener(null);
            b.animate().alpha(0.0f).setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            b.setVisibility(View.GONE);
                            a.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Reads the text of the switcher's visible view; the cast relies on the title_view layout
     * inflating a TextView. Without a switcher it falls back to the activity title.
     */
    private CharSequence getCurrentTitle() {
        if (titleSwitcher == null) {
            return getTitle();
        } else {
            return ((TextView) titleSwitcher.getCurrentView()).getText();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored app language to the incoming context. The base context of the
        // returned wrapper, not the wrapper itself, is passed up, and the cast throws unless wrap
        // returns a ContextWrapper.
        Context context = LocaleContextWrapper.wrap(newBase, AppConfigManager.getInstance().getLanguageCode());
        context = ((ContextWrapper) context).getBaseContext();
        super.attachBaseContext(context);
    }

    /**
     * The action bar turns transparent only when the left cross is shown; the profile icon is
     * reset in both cases. Needs both the support action bar and the profile handle.
     */
    private void applyTransparentToolbar() {
        if (getSupportActionBar() != null && settingHandle != null) {
            if (leftCrossShown) {
                getSupportActionBar().setBackgroundDrawable(transparentDrawable);
            }

            ((ImageView) settingHandle).setImageResource(R.drawable.profile_selector);
        }
    }

    /**
     * Hides the cross, the back arrow and the profile handle together, and only when all three
     * exist.
     */
    private void hideHeaderViews(boolean showHome) {
        if (crossIcon != null && backButton != null && settingHandle != null) {
            crossIcon.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            settingHandle.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a logged-in user while the kill-switch config's logout flag is false; a null
     * user gives false.
     */
    private static boolean isLogoutEnabled() {
        User user = UserService.getInstance().getUser();
        KillSwitchConfig killSwitchConfig = AppConfigManager.getInstance().getKillSwitchConfig();
        return user != null && user.isLoggedIn() && !killSwitchConfig.isLogout();
    }

    /**
     * Looks up the header views in the window and wires them to the shared click listener. It runs
     * from onCreate and again on configuration changes. fadeInLayoutAnimation must already exist
     * because it is applied to the right menu holder. Any exception is logged, which leaves the
     * later fields unset.
     */
    private void bindWindowViews() {
        try {
            settingHandle = getWindow().findViewById(R.id.setting_handle);
            if (settingHandle != null) {
                settingHandle.setOnClickListener(clickListener);
            }
            backButton = getWindow().findViewById(R.id.back);
            crossIcon = (ImageView) getWindow().findViewById(R.id.cross_icon);
            if (backButton != null) {
                backButton.setOnClickListener(clickListener);
            }
            if (crossIcon != null) {
                crossIcon.setOnClickListener(clickListener);
            }
            rightMenuHolder = (ViewGroup) getWindow().findViewById(R.id.right_menu_holder);
            if (rightMenuHolder != null) {
                rightMenuHolder.setLayoutAnimation(fadeInLayoutAnimation);
            }
            titleSwitcher = ((TextSwitcher) getWindow().findViewById(R.id.activity_title_switcher));
            // The factory is set only while the switcher has no child views. setFactory adds two
            // views each time, so a repeat call during a rebind would add more.
            if (titleSwitcher != null && titleSwitcher.getNextView() == null) {
                titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        return LayoutInflater.from(BaseActivity.this).inflate(
                                R.layout.title_view, titleSwitcher, false);
                    }
                });
                titleSwitcher.setOnClickListener(clickListener);
            }
            // Passes the activity's current title through setTitle, so casing and bold styling
            // apply to the freshly bound switcher.
            setTitle(super.getTitle());
        } catch (Exception e) {
            Logger.e(e);
        }

    }

    /**
     * Does nothing until onResume has loaded actionBarDrawable, which only happens when the
     * framework action bar exists.
     */
    private void applyDefaultToolbar() {
        if (actionBarDrawable != null &&  getSupportActionBar() != null && settingHandle != null) {
            getSupportActionBar().setBackgroundDrawable(actionBarDrawable);

            ((ImageView) settingHandle).setImageResource(R.drawable.profile_selector);
        }
    }

    /**
     * color is a color resource id, not a color value. The title switcher is made transparent so
     * the new bar color shows through.
     */
    public void changeToolBarBGColor(int color) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(color)));
            if (titleSwitcher != null) {
                titleSwitcher.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    public void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Allows to hide the compact toolbar when necessary
     *
     * @param showToolbar to show/hide the toolbar
     */
    public void hideShowToolbar(boolean showToolbar) {
        // toolbar is looked up only in onCreate, so without it this returns at once. Hiding also
        // detaches the toolbar as the support action bar, and showing attaches it again.
        if (toolbar == null) {
            return;
        }

        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
            setSupportActionBar(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Binds the header views again and reapplies the title after a configuration change that
        // did not recreate the activity.
        bindWindowViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        // The compact toolbar becomes the support action bar when the layout has one.
        toolbar = (Toolbar) findViewById(R.id.activity_base_compact_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        busEventHandler=new BaseActivity.BusEventHandler();
        this.activityContext = this;
        // Must be built before bindWindowViews, which installs it on the right menu holder.
        fadeInLayoutAnimation = new LayoutAnimationController(new AlphaAnimation(0.0f, 1.0f));
        fadeInLayoutAnimation.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        noOpLayoutAnimation = new LayoutAnimationController(new AlphaAnimation(1.0f, 1.0f));
        bindWindowViews();
        titleInAnimation = AnimationUtils.loadAnimation(this, R.anim.title_in);
        titleInAnimation.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        titleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.title_out);
        titleOutAnimation.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        titlePopInAnimation = AnimationUtils.loadAnimation(this, R.anim.title_pop_in);
        titlePopInAnimation.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        titlePopOutAnimation = AnimationUtils.loadAnimation(this, R.anim.title_pop_out);
        titlePopOutAnimation.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        // The merge dialog is restored from saved state only if it was showing when the state was
        // saved. A pending merge result held by the cart service takes priority over it, and an
        // empty result shows nothing.
        String syncMessage="";
        if(savedInstanceState != null && savedInstanceState.containsKey("IS_SYNC_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_SYNC_POPUP_VISIBLE")){
            syncMessage= savedInstanceState.getString("SYNC_MESSSAGE");
        }
        if (ShoppingCartService.getInstance().isShowSLMergeResult()) {
            syncMessage = ShoppingCartService.getInstance().getmSLMergeResult();
        }
        if(!TextUtils.isEmpty(syncMessage)){
            showSyncResultDialog(syncMessage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // The alarm and the bus registration are removed here to mirror their setup in onResume,
        // so a paused screen gets neither kill-switch checks nor bus events.
        cancelKillSwitchCheck();
        BusHelper.unregister(busEventHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(busEventHandler);
        paused=false;
        // Action bar drawables are loaded only when a framework action bar exists, and any failure
        // is ignored. While actionBarDrawable stays null, applyDefaultToolbar does nothing.
        try {
            if (getActionBar() != null) {
                actionBarDrawable = getResources().getDrawable(
                        R.drawable.ab_bg_drawable);
                transparentDrawable = getResources().getDrawable(
                        R.drawable.ab_bg_transparent);
                getActionBar().setBackgroundDrawable(actionBarDrawable);
            }
        } catch (Throwable t) {
        }
        // Arms the kill-switch alarm again and re-checks the logout dialog on every resume.
        scheduleKillSwitchCheck();
        updateLogoutDialog();
        // The click listener disables the profile handle when it is tapped; it becomes clickable
        // again here when the screen resumes.
        if(settingHandle!=null){
            settingHandle.setClickable(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only while the merge dialog is visible, so onCreate restores the dialog only in
        // that case.
        if(mergeDialog!=null && mergeDialog.isShowing()){
            outState.putBoolean("IS_SYNC_POPUP_VISIBLE",mergeDialog.isShowing());
            outState.putString("SYNC_MESSSAGE",syncMessage);
        }
    }

    /**
     * Puts the replacement on the back stack, with an enter animation and no exit animation.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.material_fragment_in, 0);
        ft.replace(containerViewId, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Sets both the bar and the title switcher to white. updateTitleBar calls this first, so each
     * title bar update undoes any earlier changeToolBarBGColor.
     */
    public void resetToolBarColor() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.white)));
            if (titleSwitcher != null) {
                titleSwitcher.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Non-empty plain titles are upper-cased in the default locale when isAllCapsTitle is true,
     * then made bold across their whole length; for example, Offers becomes a bold OFFERS.
     * Spannable titles keep their own styling. The new text is applied only when its string
     * differs from the current title, so repeating a title does not trigger the switcher's change
     * again.
     */
    @Override
    public void setTitle(CharSequence title) {
        boolean animate = animateTitle;
        if (!TextUtils.isEmpty(title) && !(title instanceof Spannable)) {
            if (isAllCapsTitle()) {
                title = title.toString().toUpperCase(Locale.getDefault());
            }

            Spannable span = new SpannableString(title);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title = span;
        } else {
            animate = false;
        }
        if (!title.toString().equals(getCurrentTitle().toString())) {
            if (titleSwitcher == null) {
                super.setTitle(title);
            } else {
                Logger.d("new title: %s, animate: %b", title, animate);
                titleSwitcher.setText(title);
            }
        }
    }

    public boolean isAllCapsTitle() {
        return allCapsTitle;
    }

    public boolean isPaused() {
        return paused;
    }

    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the choice for later header swaps. When both views exist, it shows the cross in place
     * of the back arrow, or the reverse.
     */
    public void showLeftCross(boolean shown) {
        leftCrossShown = shown;
        if (crossIcon != null && backButton != null) {
            if (leftCrossShown) {
                crossIcon.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
            } else {
                crossIcon.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by the profile handle, the back arrow, the cross and the title switcher. The profile
     * handle disables itself before opening the account flow. The back arrow sets result code 212
     * before calling goBack, while the cross calls goBack without setting a result.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == settingHandle) {
                settingHandle.setClickable(false);
                AccountHelper.handleAccountClick(BaseActivity.this);
            } else if (view == backButton) {
                setResult(212);
                goBack();
            } else if (view == crossIcon) {
                goBack();
            }
        }
    };

    /**
     * These content overloads fill in defaults on the way to the four-argument form: forward true,
     * skipAnimation false, and in this one-argument form updateHistory true as well.
     */
    public void updateContentFragment(ContentFragment fragment) {
        updateContentFragment(fragment, true);
    }

    /**
     * Forwards the remaining arguments to the six-argument updateTitleBar.
     */
    public void updateTitleBar(ContentFragment fragment, boolean sl, boolean transparentBg, CharSequence title, View rightMenuView, boolean animateTitle, boolean showHeader) {
        updateTitleBar(sl, transparentBg, title, rightMenuView, animateTitle, showHeader);
    }

    public void updateContentFragment(final ContentFragment fragment, boolean updateHistory) {
        updateContentFragment(fragment, true, updateHistory);
    }

    /**
     * Same as the six-argument form with showHeader true.
     */
    public void updateTitleBar(boolean sl, boolean transparentBg, CharSequence title, View rightMenuView, boolean animateTitle) {
        updateTitleBar(sl, transparentBg, title, rightMenuView, animateTitle, true);
    }

    public void updateContentFragment(final ContentFragment fragment, boolean forward, boolean updateHistory) {
        updateContentFragment(fragment, forward, false, updateHistory);
    }

    /**
     * Applies a full header state in order. It stores animateTitle for animateHeaderSwap's
     * duration, resets the colors to white and shows or hides the header controls. Then it picks a
     * transparent or default background, resets the back icon, updates the title and replaces the
     * right-side menu view.
     */
    public void updateTitleBar(boolean sl, boolean transparentBg, CharSequence title, View rightMenuView, boolean animateTitle, boolean showHeader) {
        this.animateTitle = animateTitle;
        resetToolBarColor();
        // When showHeader is true, sl decides which control shows: true brings in the profile
        // handle, false the back arrow or the cross.
        if (showHeader) {
            toolbarVisible = sl;
            animateHeaderSwap(toolbarVisible);
        } else {
            hideHeaderViews(toolbarVisible);
        }
        if (transparentBg) {
            applyTransparentToolbar();
        } else {
            applyDefaultToolbar();
        }
        if (backButton != null) {
            ((ImageView) backButton).setImageResource(R.drawable.back_selector);
        }
        // title must not be null. A Spannable title never equals the current String text, so it
        // always reaches setTitle, which compares again by string.
        boolean updateTitle = !title.equals(getCurrentTitle().toString());
        if (updateTitle) {
            setTitle(title);
            needsTitleRefresh = false;
        }
        LayoutTransition transition = new LayoutTransition();
        // Only the CHANGING transition is disabled, so children that are added or removed still
        // animate when titles animate.
        transition.disableTransitionType(LayoutTransition.CHANGING);
        if (rightMenuHolder != null) {
            if (this.animateTitle) {
                rightMenuHolder.setLayoutTransition(transition);
                rightMenuHolder.setLayoutAnimation(fadeInLayoutAnimation);
            } else {
                rightMenuHolder.setLayoutTransition(null);
                rightMenuHolder.clearAnimation();
            }
            // Keeps the holder's first child and removes every later one; for example, with three
            // children, removeViews(1, 2) leaves only the first. The new menu view is then added
            // after it, full height and as wide as its content.
            rightMenuHolder.removeViews(1,
                    rightMenuHolder.getChildCount() - 1);

            if (rightMenuView != null) {
                rightMenuHolder.addView(rightMenuView, rightMenuHolder.getChildCount(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void updateContentFragment(final ContentFragment fragment, boolean forward, final boolean skipAnimation, boolean updateHistory) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // skipAnimation sets empty animations. Forward uses the enter and exit pair plus the
            // pop pair. Backward sets no enter or exit animation, only the pop pair for a later
            // back press.
            if (skipAnimation) {
                ft.setCustomAnimations(0, 0, 0, 0);
            } else {
                if (forward) {
                    ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
                } else {
                    ft.setCustomAnimations(0, 0, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
                }
            }
            // Tagging with the fragment's simple class name lets the fragment be found later by
            // that tag.
            ft.replace(com.exponea.sdk.R.id.content, fragment, fragment.getClass().getSimpleName());
            if (updateHistory) {
                ft.addToBackStack(null);
            }
            // An exception while building or committing the transaction is logged and swallowed.
            // contentFragment and needsTitleRefresh then stay unchanged, since they are set only
            // after commit returns.
            ft.commit();

            contentFragment = fragment;
            needsTitleRefresh = false;
        } catch (Exception e) {
            Logger.e(e, "Updating Content Fragment failed");
        }
    }

    /**
     * allCapsTitle stays set for every later setTitle call, not just this one.
     */
    public void setTitle(String caption, boolean allCaps) {
        allCapsTitle = allCaps;
        setTitle(caption);
    }

    private void openLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
    }

}
