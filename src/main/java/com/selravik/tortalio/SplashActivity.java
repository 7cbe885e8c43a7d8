/*
 * Runs the app's launch screen: it shows a randomly picked background, a bouncing progress ball
 * and any cached splash text, then decides where to send the user. The chain runs from
 * checkLaunchConditions through fetchConfig or the cached config to finishConfigSetup and
 * applyLocaleAndCheckUpgrade, then checkForceUpgrade. A non-forced result waits one second and
 * then runs runSplashTasks, unless back was pressed. runSplashTasks starts background loads and
 * then launches the welcome screen either directly or after validateIrwSession checks a logged-in
 * user's session. The two service callbacks are enabled in onResume and disabled in onPause, and
 * the event subscriber is registered on the bus only while the activity is resumed.
 */
package com.selravik.tortalio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.Language;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.homescreen.SplashScreenResponse;
import com.selravik.homescreen.ValidateIRWResponse;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.ForceUpdateDialog;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.NetworkDialogFragment;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.analytics.AnalyticsTracker;
import com.selravik.shared.cart.CartRequests;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.tortalio.api.base.BaseDialogFragment;
import com.mivenix.mcommerce.service.MCommerceService;
import app.api.ApiRequests;
import app.config2.ConfigService;
import app.flag.FlagHolder;
import app.store2.StoreRepository;
import app.values.NetworkRetryEvent;
import events.session.SessionExpiredEvent;
import cache2.SplashScreenDataManager;
import catalog.CatalogService;
import di.api.HomeScreenRepository;
import logging.Logger;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash Screen
 *
 */
public class SplashActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Session user read in onCreate; checkLoyaltyStatus and loadLoyaltyProfile read its login
     * state and session key from this field.
     */
    private User user;
    /**
     * Country list from the cached config, filled only for first-time users in runSplashTasks; the
     * first entry becomes the stored basic info.
     */
    private List<Country> countries;
    private LinearLayout splashBackground;
    private ImageView ballImage;
    private EventSubscriber eventSubscriber;
    /**
     * Set once back is pressed so that the delayed proceedRunnable stops instead of routing
     * onward; onCreate resets it to false.
     */
    private boolean backPressed = false;
    private TextView splashText;

    /**
     * Source of the splash text request and the session cookie validation request.
     */
    ApiRequests splashApiService;
    /**
     * Runs the home screen splash task with a first-time-user flag, and loads remote home data
     * after an app upgrade.
     */
    HomeScreenRepository homeScreenDataLoader;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so a proceedRunnable still waiting in the one-second delay sees it and
        // skips runSplashTasks.
        backPressed = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is inflated after the stored locale has been
        // applied.
        UiUtil.applyLocaleString(this, false);
        setContentView(R.layout.activity_splash);
        this.eventSubscriber = new EventSubscriber();
        // Splash progress bar.
        splashBackground = findViewById(R.id.ll_splash_bg);
        ballImage = findViewById(R.id.iv_ball);
        splashText = findViewById(R.id.tv_splash_text);
        backPressed = false;
        user = UserService.getInstance().getUser();
        // The loyalty check can log the user out here, before analytics tracking and launch checks
        // read the user again.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            checkLoyaltyStatus();
        }
        User user = UserService.getInstance().getUser();
        AnalyticsTracker.INSTANCE.trackUser(CartRequests.getIrwId(), user);
        // Starts the launch chain; everything after this line in onCreate is only visual setup.
        checkLaunchConditions();

        // If cached Splash Screen data is there, show the text before calling API to get the splash screen text
        if (SplashScreenDataManager.Companion.getInstance() != null) {
            SplashScreenResponse splashScreenResponse = SplashScreenDataManager.Companion.getInstance().getSplashScreenResponse();
            if (splashScreenResponse != null) {
                if (splashText != null) {
                    // Arabic splash text is shown when the language is right-to-left, and English
                    // text otherwise.
                    if (UiUtil.isLanguageRTLSupported()) {
                        splashText.setText(splashScreenResponse.getSplashTxtAr());
                    } else {
                        splashText.setText(splashScreenResponse.getSplashTxtEn());
                    }
                    splashText.setVisibility(View.VISIBLE);
                }
            }
        }

        // Full screen splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Start the progress anim.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.anim_bounce_splash);
        ballImage.startAnimation(bounce);
        Random r = new Random();
        // nextInt(6) returns 0 to 5, so adding 1 yields 1 to 6 and each value picks the matching
        // background; for example 0 becomes 1 and selects splash_screen_bg_1.
        int randomNumber = r.nextInt(6) + 1;
        switch (randomNumber) {
            case 1:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_1));
                break;
            case 2:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_2));
                break;
            case 3:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_3));
                break;
            case 4:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_4));
                break;
            case 5:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_5));
                break;
            case 6:
                splashBackground.setBackgroundDrawable
                        (ContextCompat.getDrawable(this, R.drawable.splash_screen_bg_6));
                break;

        }

    }

    /**
     * Unregisters the event listeners while the activity is paused.
     */
    @Override
    protected void onPause() {
        // Unregistered here and registered again in onResume, so network and retry events are
        // handled only while the screen is in the foreground.
        BusHelper.unregister(eventSubscriber);

        //Invalidate the callbacks to prevent response while activity is invisible
        configCallback.markInvalid();
        forceUpgradeCallback.markInvalid();

        super.onPause();
    }

    @Override
    protected void onPermissionGranted(String permission) {
        // Only the storage read permission restarts the launch chain, after the config base path
        // is refreshed; other granted permissions are ignored.
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            SharedAppContext.getInstance().setConfigBaseUri(UiUtil.getBaseUriPath());
            checkLaunchConditions();
        }
    }

    /**
     * Registering the listeners for the event bus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restores event handling that onPause removed; the callbacks below are re-enabled in the
        // same step.
        BusHelper.register(eventSubscriber);

        //Resume the callbacks to allow them response when activity is visible
        configCallback.markValid();
        forceUpgradeCallback.markValid();
    }

    /**
     * Applies the stored locale and checks whether a force upgrade is needed
     */
    private void applyLocaleAndCheckUpgrade() {
        UiUtil.applyLocaleString(this, false);
        // Runs after the config has been set up, because every path into this method calls
        // finishConfigSetup first.
        checkForceUpgrade();
    }

    /**
     * Asks the server whether this app version has to be upgraded
     */
    private void checkForceUpgrade() {
        // The result arrives in forceUpgradeCallback, which either blocks on the update dialog or
        // schedules the next step.
        MCommerceService.getInstance().needForceUpgrade(137, forceUpgradeCallback);
    }

    private void handleIrwExpired() {
        // The flag must be set before the dialog call, because showSessionExpiredDialog shows
        // nothing unless it is true.
        RetailItemCache.getInstance().setIsIRWExpired(true);
        showSessionExpiredDialog();
    }

    /**
     * Checks all the app launch conditions one by one
     */
    private void checkLaunchConditions() {
        // The spinner stays visible until a dialog or the next screen takes over; each error
        // branch hides it.
        showProgressSpinner(true);
        // After an upgrade the cached config is not trusted: a fresh fetch is required, and with
        // no connection the no-network dialog is shown and the chain stops until a network event
        // or retry.
        if (UiUtil.isApplicationUpgraded(getApplicationContext())) {
            //if app is upgraded, we fetch config to check for force upgrade
            if(NetworkUtil.isConnectionAvailable(getApplicationContext())) {
                // Dropping the cached config first means the config the later steps read comes
                // from this fetch.
                ConfigService.getInstance().clearConfig();
                fetchConfig();
            }else {
                showProgressSpinner(false);
                setNetworkPopUpVisibility(true);
                NetworkDialogFragment dialogFragment = getNetworkDialogFragment();
                // Shows the dialog only if it is not already attached, so repeated calls do not
                // add it twice under the same tag.
                if (dialogFragment != null && !dialogFragment.isAdded()) {
                    dialogFragment.show(getSupportFragmentManager(), "NO_NETWORK_POP_UP");
                }
            }
        } else {
            //if cached config is valid we set it and proceed
            if(ConfigService.getInstance().getCachedConfig() != null && ConfigService.getInstance().getCachedConfig().getCountry() != null) {
                finishConfigSetup();
                applyLocaleAndCheckUpgrade();
            }else {
                fetchConfig();
            }
        }
    }

    /**
     * Proceeds if back pressed from the current activity is not called
     */
    private void proceedIfNotBackPressed() {
        // Reached from proceedRunnable one second after a non-forced upgrade check.
        if(!backPressed){
            runSplashTasks();
        }
    }

    private void runSplashTasks() {
        // First-time users get their basic info seeded from the first cached country before the
        // splash task runs; if the list is null or empty, neither step happens.
        if (AppConfigManager.getInstance().isFirstTimeUser()) {
            Config cachedConfig = ConfigService.getInstance().getCachedConfig();
            if (cachedConfig != null) {
                countries = cachedConfig.getCountry();
            }

            if (countries != null && countries.size() > 0) {
                updateBasicInfo(countries.get(0));
                homeScreenDataLoader.doSplashTask(true);
            }

        } else {
            // Returning users run the splash task without seeding basic info.
            homeScreenDataLoader.doSplashTask(false);
        }

        // The splash text is fetched only when no response is cached yet; a successful body is
        // stamped with the current time and saved for the text shown in onCreate on a later
        // launch.
        if (SplashScreenDataManager.Companion.getInstance() != null && SplashScreenDataManager.Companion.getInstance().getSplashScreenResponse() == null) {
            Call<SplashScreenResponse> splashScreenData = splashApiService.getSplashScreenData();
            splashScreenData.enqueue(new Callback<SplashScreenResponse>() {
                @Override
                public void onResponse(Call<SplashScreenResponse> call, Response<SplashScreenResponse> response) {
                    SplashScreenResponse splashScreenResponse = response.body();
                    if (splashScreenResponse != null) {
                        splashScreenResponse.setLastUpdatedTime(System.currentTimeMillis());
                        //Persisting the updated splash Screen Response
                        SplashScreenDataManager.Companion.getInstance().saveSplashScreenResponse(splashScreenResponse);
                    }
                }

                @Override
                public void onFailure(Call<SplashScreenResponse> call, Throwable t) {
                   //Do nothing
                }
            });
        }

        // Store list loaded only when the cache is empty; the callback ignores the result, so this
        // only warms the cache.
        if(StoreRepository.getInstance().getNavigeraStoreListFromCache() == null) {
            StoreRepository.getInstance().getNavigeraStoresAsync(new ServiceCallback<NavigeraStoreApiResponse>() {
                @Override
                public void done(NavigeraStoreApiResponse result, AppError error, Exception exception) {
                    //Do nothing
                }
            });
        }
        UiUtil.setArabicPopUpSeenStatus(SplashActivity.this);
        // First-time users skip session validation entirely and go straight to the welcome screen.
        if (AppConfigManager.getInstance().isFirstTimeUser()) {
            launchWelcomeActivity();
        } else {
            //Check if the user is logged in. If yes: validate IRW, Check expiry and show Dialog
            // If user is not logged in, just proceed
            routeByLoginState();
        }
    }

    /**
     * Fetch configuration from the server
     */
    private void fetchConfig() {
        // Also called from checkLaunchConditions, which has already shown the spinner; calling it
        // again is harmless.
        showProgressSpinner(true);
        ConfigService.getInstance().loadConfigureAsync(configCallback);
    }

    private void loadLoyaltyProfile() {
        // Uses the session key of the user captured in onCreate, and passes null as the callback,
        // so the result is not handled here.
        MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(user.getSessionKey(), null);
    }

    /**
     * callback to be triggered when fetch configuration is done from server
     */
    private final ServiceCallback<Config> configCallback = new ServiceCallback<Config>() {
        @Override
        public void done(Config resultData, AppError serverError, Exception localError) {
            Logger.i("Config Response : %s", resultData);
            // A config is accepted only when it is non-null, successful and has at least one
            // country; anything else, including a local error, shows the server error dialog.
            if (resultData != null && resultData.isSuccessful() &&
                    resultData.getCountry() != null && !resultData.getCountry().isEmpty()) {
                // Only a returning user on an upgraded app has remote home screen data loaded
                // before setup continues.
                if(UiUtil.isApplicationUpgraded(getApplicationContext()) && !AppConfigManager.getInstance().isFirstTimeUser()) {
                    homeScreenDataLoader.loadRemoteHomeScreenDataSynchronous();
                }
                finishConfigSetup();
                applyLocaleAndCheckUpgrade();
            } else {
                showServerErrorDialog();
            }
        }
    };

    /**
     * updating our local data and trigger tasks
     */
    private void finishConfigSetup() {
        // The stored upgrade version and the update counter and time are reset only when an
        // upgrade was detected.
        if (UiUtil.isApplicationUpgraded(getApplicationContext())) {
            UiUtil.resetApplicationUpgradedVersion(getApplicationContext());
            KSAUtils.resetAppUpdateCounterAndTime();
        }
        // Another config load is started with no callback, so its result is not observed in this
        // class.
        ConfigService.getInstance().loadConfigureAsync(null);
        CatalogService.getInstance().updateCatalogsInBackground();

        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            loadLoyaltyProfile();
        }
    }

    /**
     * Updates the stored basic data from the given country and the current language
     * @param country the country to store
     */
    private void updateBasicInfo(Country country) {
        try {
            String countryName = country.getCountryName();
            String countryCode = country.getCountrycode();
            String languageDateFormat = "";
            String languageName = "";
            // This initial value is always replaced by one of the two branches below.
            String languageCode = "ar";
            //fall back to the system language when no language code is stored
            if (TextUtils.isEmpty(AppConfigManager.getInstance().getLanguageCode())) {
                // Any system language other than Arabic maps to English; for example a system
                // locale of "fr" gives "en".
                String currentLanguageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
                languageCode = "ar".equalsIgnoreCase(currentLanguageCode) ? "ar"
                        : "en";
            } else {
                languageCode = AppConfigManager.getInstance().getLanguageCode();
            }
            // Finds the country language whose value matches the code, ignoring case; with no
            // match the name and date format stay empty strings but the code is still stored.
            List<Language> languages = country.getLanguages().getLanguage();
            if (languages != null) {
                for (int i = 0; i < languages.size(); i++) {
                    if (languageCode.equalsIgnoreCase(languages.get(i).getmValue())) {
                        languageName = languages.get(i).getName();
                        languageDateFormat = languages.get(i).getDateFormat();
                        break;
                   }
                }
            }

            Logger.i("AppConfig going to update with language code: %s", languageCode);
            AppConfigManager.getInstance().updateBasicData(country, countryName, countryCode,
                    languageName, languageCode, languageDateFormat);

        } catch (IOException e) {
            // A failed update is only logged and the launch flow carries on with whatever basic
            // data was stored before.
            Logger.e(e, "Update selected basic info failed");
        }
    }

    private void showServerErrorDialog() {
        showProgressSpinner(false);
        String title = "";
        String desc = getString(R.string.ksa_server_not_reponding);
        String okButton = getString(R.string.ok);
        // Reuses a dialog already attached under this tag and only updates its text, so repeated
        // config failures do not stack several dialogs.
        CustomDialogFragment alert = (CustomDialogFragment) getSupportFragmentManager().findFragmentByTag("loadMcommConfigDialog");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (alert != null) {
            alert.setAlertDesc(desc);
        } else {
            alert = CustomDialogFragment.newInstance(okButton, title, "", desc);
        }

        // An alert already on screen is left alone.
        if (alert.isShowing()) {
            return;
        }
        alert.showAlert(supportFragmentManager, "loadMcommConfigDialog");
    }

    /**
     * check whether the forceUpgrade flag is true or not.
     */
    private final ServiceCallback<Boolean> forceUpgradeCallback = new ServiceCallback<Boolean>() {
        @Override
        public void done(Boolean resultData, AppError serverError, Exception localError) {
            // Only an explicit true shows the blocking update dialog; false, null or an error all
            // continue after one second.
            if(resultData != null && resultData) {
                showForceUpdateDialog();
            } else {
                // The one-second delay keeps the splash visible; a back press during it stops the
                // flow in proceedIfNotBackPressed.
                handler2.postDelayed(proceedRunnable, 1000);
            }
        }
    };

    private void showForceUpdateDialog() {
        DialogFragment dialog = ForceUpdateDialog.newInstance();
        // Not cancelable, so the dialog cannot be dismissed with back or an outside tap, and the
        // launch flow does not continue past it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "force_update");
        showProgressSpinner(false);
    }

    /**
     * Launch flow forward to welcome activity
     */
    private void launchWelcomeActivity() {
        // Every exit from the splash screen to the welcome screen goes through this method,
        // including after session expiry.
        Intent welcomeIntent = createWelcomeIntent();
        // The launching intent's extras, when it carries any, are passed on to the welcome screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A catalogue URI turns the welcome intent into a view action marked as coming from
            // the background.
            Uri uriData = getIntent().getExtras().getParcelable("LaunchedFromCatalogue");
            if (uriData != null) {
                welcomeIntent.putExtra("LaunchedFromCatalogue", uriData);
                welcomeIntent.setAction(Intent.ACTION_VIEW);
                welcomeIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            }

            String action = getIntent().getStringExtra("action");
            // Always true on this path, so the welcome screen can tell the coupon data was
            // forwarded by the splash screen.
            boolean couponComesFromSplash = true;
            // Missing extras fall back to 0, null or false, and those defaults are still
            // forwarded.
            int couponCount = getIntent().getIntExtra("coupon_count", 0);
            int couponId = getIntent().getIntExtra("coupon_id", 0);
            String messageId = getIntent().getStringExtra("push_message_id");
            boolean showCouponPopUp = getIntent().getBooleanExtra("coupon_show_popup", false);

            welcomeIntent.putExtra("action", action);
            welcomeIntent.putExtra("coupon_come_from_splash", couponComesFromSplash);
            welcomeIntent.putExtra("coupon_count", couponCount);
            welcomeIntent.putExtra("coupon_id", couponId);
            welcomeIntent.putExtra("push_message_id", messageId);
            welcomeIntent.putExtra("coupon_show_popup", showCouponPopUp);


            // Each deep-link bundle or URI is copied only when its key is present, and URIs only
            // when non-null.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("DEEP_LINK_DATA")) {
                    Bundle deepLinkData = getIntent().getExtras().getBundle("DEEP_LINK_DATA");
                    welcomeIntent.putExtra("DEEP_LINK_DATA", deepLinkData);
                }
            }

            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KOCHAVA_DEEP_LINK_DATA")) {
                Uri uri = getIntent().getExtras().getParcelable("KOCHAVA_DEEP_LINK_DATA");
                if (uri != null) {
                    welcomeIntent.putExtra("KOCHAVA_DEEP_LINK_DATA", uri);
                }
            }

            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("WEBSITE_DEEP_LINK_DATA")) {
                Uri uri = getIntent().getExtras().getParcelable("WEBSITE_DEEP_LINK_DATA");
                if (uri != null) {
                    welcomeIntent.putExtra("WEBSITE_DEEP_LINK_DATA", uri);
                }
            }
        }

        // The intent returned by makeVerifyIntent, built from the launching intent and the welcome
        // intent, is what gets started.
        startActivity(LoyaltyUtils.makeVerifyIntent(getIntent(), welcomeIntent));
        // Disables the transition animation, and finish removes the splash screen from the back
        // stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Kept as a field so the same runnable is posted by forceUpgradeCallback through handler2.
     */
    private final Runnable proceedRunnable = this::proceedIfNotBackPressed;

    private Intent createWelcomeIntent() {
        return new Intent(this, KSAWelcomeActivity.class);
    }

    private void routeByLoginState() {
        // Only logged-in users need their session checked; everyone else goes straight to the
        // welcome screen.
        if (UserService.getInstance().getUser().isLoggedIn()) {
            validateIrwSession();
        } else {
            launchWelcomeActivity();
        }
    }

    private void showSessionExpiredDialog() {
        // Shown only while the expired flag is set, which handleIrwExpired does just before
        // calling this.
        if (RetailItemCache.getInstance().isIRWExpired()) {
            DialogInterface.OnClickListener positiveButtonAction = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK clears the flag, starts an async logout that resets the stored
                    // user info when done, and then leaves for the welcome screen.
                    RetailItemCache.getInstance().setIsIRWExpired(false);
                    UserService.getInstance().logoutAsync(new ServiceCallback<Boolean>() {
                        @Override
                        public void done(Boolean result, AppError error, Exception exception) {
                            KSAUtils.resetKSAUserInfo(getApplication());
                        }
                    });
                    // The session-expired event is posted 200 ms later on a new Handler, after
                    // launchWelcomeActivity below has already started the next screen and finished
                    // this one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BusHelper.post(new SessionExpiredEvent());
                        }
                    }, 200);
                    launchWelcomeActivity();
                }
            };

            try {
                // No dialog is built for a finishing activity, and any exception from building or
                // showing it is only printed.
                if (!isFinishing()) {
                    new BaseDialogFragment.Builder(
                            SplashActivity.this,
                            getString(R.string.login_expired_popup_title),
                            getString(R.string.you_hv_bn_lgout),
                            getString(R.string.ok),
                            null,
                            positiveButtonAction,
                            null,
                            false,
                            false,
                            "defaultDialog")
                            .build()
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void validateIrwSession() {
        if (NetworkUtil.isConnectionAvailable(this)) {
            // Runs only with a connection; without one the no-network dialog is shown instead and
            // the flow waits for a network event or retry.
            Call<ValidateIRWResponse> validateIRWResponseCall = splashApiService.validateIRWCookie();
            validateIRWResponseCall.enqueue(new Callback<ValidateIRWResponse>() {
                @Override
                public void onResponse(Call<ValidateIRWResponse> call, Response<ValidateIRWResponse> response) {
                    // A non-successful HTTP response counts as an expired session; a successful
                    // one with a null body skips the validity flag and goes on to the cookie
                    // expiry check.
                    if (response.isSuccessful()) {
                        ValidateIRWResponse validateIRWResponse = response.body();
                        if (validateIRWResponse != null) {
                            if (!validateIRWResponse.getValid()) {
                                handleIrwExpired();
                                return;
                            }
                        }
                        // Starts at the largest long so that a missing or unparseable date counts
                        // as not expiring soon.
                        long timeDifference = Long.MAX_VALUE;
                        String expiresDate = "";
                        String sessionCookie = UserService.getInstance().getUser().getSessionKey();
                        // The cookie is split on ";" and the first part containing "Expires" gives
                        // the date; for example "a=b;Expires=X" yields the parts "a=b" and
                        // "Expires=X", and splitting the second on "=" gives "X".
                        if (sessionCookie != null && sessionCookie.contains(";")) {
                            String[] sessionValues = sessionCookie.split(";");
                            for (String s : sessionValues) {
                                if (s != null && !s.isEmpty() && s.contains("Expires")) {
                                    String[] val = s.split("=");
                                    // Only the text between the first and second "=" is kept; a
                                    // part with no "=" is skipped and the loop keeps looking.
                                    if (val != null && val.length > 1) {
                                        expiresDate = val[1];
                                        break;
                                    }
                                }
                            }
                        }
                        // A cookie with no expiry part is treated as valid and leads to the
                        // welcome screen.
                        if (expiresDate != null && expiresDate.length() > 0) {
                            Date currentDate = UiUtil.localToGMT();
                            Date expiryDate = UiUtil.gmtStringToDate(expiresDate);
                            if (currentDate != null && expiryDate != null) {
                                timeDifference = (expiryDate.getTime() - currentDate.getTime()); //diff in ms
                            }

                            // The time left in milliseconds is compared with the configured
                            // validate time, and a value of 0 or less turns the check off; for
                            // example a limit of 3600000 with 600000 left is treated as expired.
                            if (timeDifference >= AppConfigManager.getInstance().getIRWValidateTime() ||
                                    AppConfigManager.getInstance().getIRWValidateTime() <= 0) {
                                 launchWelcomeActivity();
                            } else {
                                //Show pop-up irw expired
                                handleIrwExpired();
                            }
                        } else {
                            launchWelcomeActivity();
                        }
                    } else {
                        // Any non-successful response or failed request is handled the same as an
                        // invalid session.
                        handleIrwExpired();
                    }
                }

                @Override
                public void onFailure(Call<ValidateIRWResponse> call, Throwable t) {
                    handleIrwExpired();
                }
            });
        } else {
            try {
                if (!isFinishing()) {
                    showProgressSpinner(false);
                    setNetworkPopUpVisibility(true);
                    NetworkDialogFragment dialogFragment = getNetworkDialogFragment();
                    // Shown only when not already attached or visible, under the same tag that
                    // checkLaunchConditions uses.
                    if (dialogFragment != null && !dialogFragment.isAdded()
                            && !dialogFragment.isVisible()) {
                        dialogFragment.show(getSupportFragmentManager(), "NO_NETWORK_POP_UP");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Logs out a logged in user whose loyalty profile is missing
     * or has the loyalty status -1 or 0.
     */
    private void checkLoyaltyStatus() {
        // Only a logged-in user is checked; a missing loyalty profile or a status of -1 or 0 logs
        // the user out, while any other status, for example 1, keeps them signed in.
        if (user.isLoggedIn()) {
           LoyaltyCustomerProfile loyaltyCustomer = MCommerceService.getInstance().getLoyaltyProfileForUser();
           if (loyaltyCustomer != null) {
               int status = loyaltyCustomer.getLoyaltyStatus();
               if (status == -1 || status == 0) {
                   KSAUtils.logoutUser(getApplicationContext());
               }
           } else {
               KSAUtils.logoutUser(getApplicationContext());
           }
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return null;
    }

    /**
     * Used to handle various event triggered by the app.
     */
    private class EventSubscriber {

        /**
         * Handle network status change event
         *
         * @param event
         *            as {@link FlagHolder}
         */

        @Subscribe
        public void handleNetworkStatusChange(FlagHolder event) {
            // When the event reports enabled, the whole launch chain runs again from
            // checkLaunchConditions; a disabled event is ignored.
            if (event.enabled) {
                checkLaunchConditions();
            }
        }

        /**
         * Handle Network Pop Up Dismiss on Retry Event
         *
         * @param event
         */
        @Subscribe
        public void handleNetworkPopUpDismiss(NetworkRetryEvent event){
            // A retry from the network dialog clears its visibility state and closes the splash
            // screen rather than retrying in place.
            setNetworkPopUpVisibility(false);
            finish();
        }
    }

    private void showProgressSpinner(final boolean show) {
        // The visibility change is posted through handler2, the same handler that delays
        // proceedRunnable, and is skipped if ballImage is null.
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if(ballImage != null){
                    ballImage.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
