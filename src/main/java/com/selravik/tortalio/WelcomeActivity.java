/*
 * Hosts the main screen of the app and turns bus events into content fragments, scans, campaign
 * screens and login screens. Much of it handles a return link whose authority is a user id and
 * whose three path segments hold country (or "country-region"), language and shopping bag id.
 * handleCatalogueRequest or onActivityResult parses the link, and resolveReturnFlow compares it
 * with the current user and locale. Dialogs then either realign the account and locale through
 * switchAccount and the login screen, or fetch the bag into shoppingBagCallback and offer a merge.
 * A second chain changes language from a picker: loadConfiguration, then killSwitchCallback2, then
 * localeChangeCallback. The callbacks are marked invalid in onPause and valid in onResume, and
 * dialog flags saved in onSaveInstanceState are used by onCreate to reopen those dialogs.
 */
package com.selravik.tortalio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CatalogBaseResponse;
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.base.browse.model.CatalogElementTree;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.Region;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.campaign.CampaignListFragment;
import com.selravik.tortalio.campaign.CampaignViewFragment;
import com.selravik.tortalio.campaign.WelcomeFragment;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.KSACaptureActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltyCampaignActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment;
import com.selravik.tortalio.ksa.pip.ProductListBaseFragment;
import com.selravik.tortalio.ksa.shopping.EditCartActivity;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsBaseFragment;
import com.selravik.tortalio.ksa.view.search.view.SearchBaseFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ShoppingBags;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LocaleWifiUtils;

import auth.LoginCanceledEvent;
import app.browse.model.CatalogListHolder;
import app.browse.model.CatalogTreeHolder;
import app.browse.model.FlagHolder;
import browse.OpenExploreEvent;
import browse.OpenSearchEvent;
import app.browse.model.StringPair;
import catalog.CatalogService;
import app.catalog.CatalogImageFinder;
import app.config2.ConfigService;
import editcart.LaunchEditCartScreenEvent;
import config.LocaleChangedEvent;
import logging.Logger;
import values.BoolValue;
import values.LoginRefreshEvent;
import app.values.FlagPair;
import navigation.ProfileTabEvent;
import app.loyalty.model.CampaignOfferList;
import app.loyalty.model.CampaignSelection;
import app.loyalty.model.KeyValue;
import app.loyalty.model.LoyaltyOfferSelection;
import app.loyalty.model.NamePair;
import app.loyalty.model.OfferTextBundle;
import app.model.ChannelConfig;
import app.common.model.ToggleState;
import scanned.ScannedProductEvent;
import events.session.SessionExpiredEvent;
import app.store.StoreLocator;
import events.TypeInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on members inherited from MainContentActivity, such as updateContentFragment,
 * getContentFragment, handler2, settingHandle, restoredAfterOrientation and the network dialog
 * fragment.
 */
public class WelcomeActivity extends MainContentActivity {
    /**
     * Created once in onCreate. The register calls in onResume, onNewIntent and onActivityResult
     * all pass this same instance, and onPause unregisters it.
     */
    private BusSubscriber busSubscriber;
    /**
     * Starts as true, so a destroy that was not preceded by onSaveInstanceState clears the cached
     * catalog info.
     */
    private boolean shouldResetCacheOnDestroy = true;
    /**
     * Kept as a field so onSaveInstanceState can store the camera error text and onCreate can show
     * the same dialog again after recreation.
     */
    private String cameraPopupMessage = "";
    private MessageDialog cameraPopupDialog;
    /**
     * Read from the saved state during the first global layout of settingHandle.
     * onSaveInstanceState always writes true for it.
     */
    protected boolean coachMarkAnimated = false;
    /**
     * Holds the link from the "returnFromLogin" extra. Its authority is the user id, and its path
     * must have exactly three segments (country or country-region, language, bag id) before it is
     * used. The loading dialog's cancel button clears it.
     */
    protected Uri loginReturnUri;
    /**
     * Each dialog is kept in a field so onSaveInstanceState can check isShowing and store a flag,
     * which onCreate later uses to rebuild that dialog.
     */
    private MessageDialog differentLanguageDialog;
    private MessageDialog differentCountryDialog;
    private MessageDialog differentRegionDialog;
    private MessageDialog switchAccountDialog;
    private MessageDialog loginDialog;
    private MessageDialog couldNotRetrieveDialog;
    private MessageDialog mergeDialog;
    /**
     * Filled by showDifferentLanguagePopup from the matching Language. The dialog's Yes button
     * reads it, together with the date format, when it saves the choice.
     */
    private String differentLanguageName;
    private String differentLanguageDateFormat;
    private View progressContainer;
    /**
     * Non-null only while a bag fetch is running. shoppingBagCallback and the cancel button both
     * dismiss it and set it back to null.
     */
    private Dialog loadingDialog;
    /**
     * Holds the last fetched bag result. While the merge dialog is showing it is saved under
     * "SHOPPING_RESULT", so the restored dialog can use the same items.
     */
    protected ShoppingBags shoppingBags;
    /**
     * Set to this in onCreate. The dialog builders and toasts use it as their context, so they
     * must not run before onCreate.
     */
    protected WelcomeActivity welcomeActivity;
    /**
     * Set by the language picker and read by loadConfiguration, killSwitchCallback2 and
     * localeChangeCallback, in that order. If it is still null when the kill-switch result
     * arrives, the current language code is used instead.
     */
    private String selectedLanguageCode;
    private String selectedLanguageName;
    private String selectedDateFormat;
    /**
     * Set by the picker when UiUtil.isLanguageRTLSupported() is true or the chosen language
     * reports isRTL. localeChangeCallback then calls recreate().
     */
    private boolean recreateRequired;
    private CustomPicker languagePicker;
    /**
     * Whether it is showing decides if logoutUserId2 is saved, which lets onCreate show the
     * session-expired prompt again.
     */
    private SessionExpiredHelper sessionExpiredDialog;
    /**
     * User id from the latest session-expired event. It is passed to the login screen when the
     * prompt's primary button is pressed.
     */
    private String logoutUserId2;
    /**
     * Receives the bag fetched by loadShoppingBag. A result with a bag list goes to the merge
     * dialog if it has a bag id, and to the local list if not. A 404 or 403, given either as the
     * error code or the status, is treated as an expired session and leads to switchAccount. Any
     * other result, including null, opens the local list.
     */
    private final ServiceCallback<ShoppingBags> shoppingBagCallback = new ServiceCallback<ShoppingBags>() {
    @Override
    public void done(ShoppingBags shoppingBagResult, AppError error,
                     Exception exception) {
        // The loading dialog is closed before any branch runs, so it never stays on screen above
        // the merge dialog or the fallback message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (shoppingBagResult != null && shoppingBagResult.getShoppingBagRefList() != null) {
            shoppingBags = shoppingBagResult;
            String shoppingBagId = shoppingBags.getBagId();
            if (shoppingBagId != null) {
                showMergeDialog(shoppingBags, shoppingBagId);
            } else {
                openLocalShoppingList();
            }
        } else if (shoppingBagResult != null && (shoppingBagResult.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND || shoppingBagResult.getErrorCode() == HttpURLConnection.HTTP_FORBIDDEN || shoppingBagResult.isStatusCode(HttpURLConnection.HTTP_NOT_FOUND) || shoppingBagResult.isStatusCode(HttpURLConnection.HTTP_FORBIDDEN))) {
            UiUtil.showCustomToast(getResources().getString(R.string.session_expired), WelcomeActivity.this.welcomeActivity);
            // Values are parsed again from loginReturnUri. With no link, or a path that does not
            // have three segments, empty strings go to switchAccount. Example: "/aa-bb/cc/42"
            // gives country "aa", region "bb" and language "cc"; the bag id is not needed here.
            String authority = "";
            String country = "";
            String region = "";
            String language = "";
            List<String> parts = null;
            if (loginReturnUri != null){
                authority = loginReturnUri.getAuthority();
                parts = loginReturnUri.getPathSegments();
            }
            if (parts != null && parts.size() == 3) {
                country = parts.get(0);
                if (country.contains("-")) {
                    String[] countryCode = country.split("-");
                    country = countryCode[0];
                    region = countryCode[1];
                }
                language = parts.get(1);
            }
            switchAccount(authority, country, region, language);
        } else {
            openLocalShoppingList();
        }
    }
    };
    /**
     * Second step of a language change started from the picker. A successful kill-switch config
     * starts StoreLocator.applyLocal with the current retail code and the chosen language, and its
     * answer goes to localeChangeCallback. A null or failed config only shows the network toast.
     */
    private final ServiceCallback<KillSwitchConfig> killSwitchCallback2 = new ServiceCallback<KillSwitchConfig>() {
    @Override
    public void done(KillSwitchConfig killSwitchConfig, AppError error,
                     Exception exception) {
        // The spinner is hidden and then shown again right away on the success path, so it stays
        // visible across both requests.
        showProgressBar(false);
        if (killSwitchConfig != null && killSwitchConfig.isSuccessful()) {
            String retailCode = LocaleWifiUtils.getRetailCode();
            if (selectedLanguageCode == null) {
                selectedLanguageCode = LocaleWifiUtils.getLanguageCode();
            }
            showProgressBar(true);
            StoreLocator.getInstance().applyLocal(localeChangeCallback,
                    AppConfigManager.getInstance().getServerUri(),
                    retailCode, selectedLanguageCode);
        } else {
            UiUtil.showCustomToast(getString(R.string.network_error_local_changes), WelcomeActivity.this);
        }
    }
    };
    /**
     * Last step of the picker chain. It saves the language, refreshes the catalogs, flags a new
     * campaign and a country change, syncs a non-empty cart when the rules below allow it, applies
     * locale strings, may recreate the activity, and posts LocaleChangedEvent.
     */
    private final ServiceCallback<Boolean> localeChangeCallback = new ServiceCallback<Boolean>() {
    @Override
    public void done(Boolean localeApply, AppError error,
                     Exception exception) {
        showProgressBar(false);
        if (localeApply) {
            try {
                // The saved language is updated only when both the name and the code are set. The
                // catalog reset and background update share this try block, so an IOException from
                // saving the language skips both.
                if(selectedLanguageName!=null && selectedLanguageCode!=null)
                    AppConfigManager.getInstance()
                            .updateSelcetedLanguage(selectedLanguageName,
                                    selectedLanguageCode,selectedDateFormat);
                CatalogService.getInstance().resetCachedCatalogInfo();
                CatalogService.getInstance().updateCatalogsInBackground();
            } catch (IOException exp) {
                Logger.e(exp, "Apply locale callback failed");
            }

            RetailItemCache.getInstance().setNewCampaignNeeded(true);
            // With no user object, both flags are false. The sync then runs only for a non-empty
            // cart when the user is logged in and bag syncing is enabled in the kill-switch
            // config, or when the user is logged out.
            boolean isloggedIn=UserService.getInstance().getUser()!=null&&UserService.getInstance().getUser().isLoggedIn();
            boolean isLoggedOut=UserService.getInstance().getUser()!=null&&!UserService.getInstance().getUser().isLoggedIn();
            if (!ShoppingCartManager.getInstance().isEmpty() && (AppConfigManager.getInstance().getKillSwitchConfig().isSyncShoppingBag() && isloggedIn || isLoggedOut)) {
                ShoppingCartManager.getInstance().resetSyncTime();
                ShoppingCartService.getInstance().processSyncSL(new SyncEventModel());
            }

            // This flag is read and cleared in onRestart, where it sets isRtl2 to true.
            RetailItemCache.getInstance().setCountryChanged(true);
            UiUtil.applyLocaleString(WelcomeActivity.this, true);
            // When recreation is required, recreate() is called first, and the LocaleChangedEvent
            // is still posted afterwards from this same callback.
            if (recreateRequired) {
                recreate();
            }
            BusHelper.post(new LocaleChangedEvent());
        } else {
            UiUtil.showCustomToast(getString(R.string.network_error_local_changes), WelcomeActivity.this);
        }
    }
    };
    /**
     * Saved under "RTL" and restored in onCreate. onRestart sets it to true when RetailItemCache
     * reports a country change.
     */
    private boolean isRtl2 = false;

    /**
     * Creates the welcome fragment shown as the content fragment.
     *
     * @return Fragment
     */
    @Override
    protected ContentFragment createContentFragment() {
        // Obtains the fragment through getWelcomeFragment, which is public and can be overridden,
        // and gives it an empty arguments Bundle.
        ContentFragment contentFragment = this.getWelcomeFragment();
        Bundle arguments = new Bundle();
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    public ContentFragment getWelcomeFragment() {
        return new WelcomeFragment();
    }


    /**
     * Empty in this class. The bag, merge, could-not-retrieve and scan flows all end by calling
     * it, so the list opens only where a subclass overrides it.
     */
    public void openSL() {
    }

    @Subscribe
    protected void showProductDetailsView(final ChannelConfig config) {
       // Opens product details from the config's label and key, with no scanned item, carrier or
       // scan type. BusSubscriber.showProductDetails also calls this.
       updateContentFragment(ProductDetailsFragment.newInstance(config.label,
               config.key, false, null, null, null), true);
    }

    /**
     * Sets loginReturnUri from the extras, even to null, before any other check. A link with
     * exactly three path segments goes to resolveReturnFlow when the user is logged in, and to the
     * login prompt otherwise; the prompt does not need the bag id. Any other link does nothing
     * more.
     */
    protected void handleCatalogueRequest(final Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            loginReturnUri = intent.getExtras().getParcelable(
                    "returnFromLogin");
            List<String> parts = null;
            String countryCode = "";
            String regionCode = "";
            if(loginReturnUri!=null)
                parts = loginReturnUri.getPathSegments();
            // Example: path "/aa-bb/cc/42" gives the segments ["aa-bb","cc","42"], so country "aa"
            // and region "bb". A first segment with no "-" leaves the region empty.
            if (parts != null && parts.size() == 3) {
                countryCode = parts.get(0);
                String[] code;
                if (countryCode.contains("-")) {
                    code = countryCode.split("-");
                    countryCode = code[0];
                    regionCode = code[1];
                }
                if (loginReturnUri != null) {
                    if (UserService.getInstance().getUser().isLoggedIn()) {
                        resolveReturnFlow(loginReturnUri.getAuthority(), countryCode, regionCode, parts.get(1),
                                parts.get(2));
                    } else {
                        showLoginPopup(loginReturnUri.getAuthority(), countryCode, regionCode, parts.get(1));
                    }
                }
            }
        }
    }

    /**
     * Checks the user, then the region, then the language. The first mismatch shows its own dialog
     * and ends the method, and the bag is loaded only when all three match.
     */
    private void resolveReturnFlow(String userIdFromURi, String countryCode, String regionCode,
            String language, String shoppingBagId) {
        boolean isSameUser = false;
        boolean isSameLocale = false;
        boolean isSameRegion = false;
        User user = UserService.getInstance().getUser();
        // Check whether the region matches
        List<Region> regions = AppConfigManager.getInstance().getRegions();
        // The region counts as matching when the link has no region, when no region list is
        // configured, when that list is empty, or when it equals the current region code, ignoring
        // case.
        if (!TextUtils.isEmpty(regionCode)) {
            if (regions != null) {
                if (regions.isEmpty()) {
                    isSameRegion = true;
                } else if (AppConfigManager.getInstance().getRegionCode() != null
                        && AppConfigManager.getInstance().getRegionCode().equalsIgnoreCase(regionCode)) {
                    isSameRegion = true;
                }

            } else {
                isSameRegion = true;
            }
        } else {
            isSameRegion = true;
        }
        // If this check fails, the switch-account prompt is shown with the link's country, region
        // and language, and the region and language are not checked.
        if (AppConfigManager.getInstance().getCountryCode().equalsIgnoreCase(countryCode) && (user.getEmailID().equalsIgnoreCase(userIdFromURi))
                || (user.getIkeaFamilyNumber() != null && user.getIkeaFamilyNumber().equalsIgnoreCase(userIdFromURi))) {
            isSameUser = true;
        } else {
            showSwitchAccountPopup(userIdFromURi, countryCode, regionCode, language);
            return;
        }
        // The language is compared only after the region matches. A different region goes to the
        // region dialog, which carries the language on to switchAccount.
        if (isSameRegion) {
            if (language.equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode())) {
                isSameLocale = true;
            } else {
                showDifferentLanguagePopup(language, shoppingBagId);
                return;
            }
        } else {
            showDifferentRegionPopup(userIdFromURi, countryCode, regionCode, language, shoppingBagId);
            return;
        }

        if (isSameUser && isSameLocale) {
            loadShoppingBag(shoppingBagId);
        }

    }

    private Intent getScanIntent() {
        // The "is_come_from_welocome" extra marks this launch. startScan starts the intent with
        // request code 1858, and onActivityResult handles that code.
        Intent scanIntent = new Intent(this, KSACaptureActivity.class);
        scanIntent.putExtra("is_come_from_welocome", true);
        return scanIntent;
    }

    private void loadShoppingBag(String shoppingBagId) {
        // If the link names the bag that ShoppingCartManager already holds (ignoring case), the
        // list opens directly. Otherwise a loading dialog is shown and the bag is fetched for the
        // current user into shoppingBagCallback.
        if (shoppingBagId.equalsIgnoreCase(ShoppingCartManager.getInstance().getShoppingBagId())) {
            openSL();
        } else {
            showLoadingDialog();
             ShoppingCartService.getInstance().getShoppingBagById(shoppingBagCallback, UserService.getInstance().getUser(), shoppingBagId);
        }
    }

    private void showCameraPopup(String message) {
        // The message is stored so onSaveInstanceState can keep it. The dialog has only an OK
        // button and no listener.
        cameraPopupMessage = message;
        cameraPopupDialog = new MessageDialog.MessageDialogBuilder(this,
                getString(R.string.ok), cameraPopupMessage).build();
        cameraPopupDialog.show();
    }


    /**
     * Show the loading dialog.
     */
    private void showLoadingDialog() {
        View loadingDialogContentView = LayoutInflater.from(welcomeActivity).inflate(
                R.layout.loading_pop_up_layout, null);
        ((Button) loadingDialogContentView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                shoppingBagCallback.markInvalid();
                loadingDialog = null;
                loginReturnUri = null;
            }
        });
        AlertDialog.Builder alert = new AlertDialog.Builder(welcomeActivity);
        alert.setView(loadingDialogContentView);
        // The dialog cannot be cancelled, so it closes only through this button or through
        // shoppingBagCallback dismissing it.
        alert.setCancelable(false);
        loadingDialog = alert.create();
        loadingDialog.show();
    }

    /**
     * Show the login dialog.
     */
    private void showLoginPopup(final String userId, final String countryCode, final String regionCode, final String language) {
        // Login goes to switchAccount with the link's values; switchAccount aligns country, region
        // and language and then opens the login screen. Cancel, the secondary button and back all
        // fall back to the local list.
        loginDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                welcomeActivity.getString(R.string.login),
                welcomeActivity.getString(R.string.you_need_to_login_to_see_your_catalogue_bag))
                .setSecondaryButtonText(welcomeActivity.getString(R.string.cancel))
                .setListener(new MessageDialog.DialogActionListener() {
                    @Override
                    public boolean onBackKeyPressed() {
                        loginDialog.dismiss();
                        openLocalShoppingList();
                        return false;
                    }

                    @Override
                    public void onCancel() {
                        openLocalShoppingList();
                    }

                    @Override
                    public void onPrimaryBtnClick() {
                        switchAccount(userId,countryCode,regionCode,language);
                    }


                    @Override
                    public void onSecondaryBtnClick() {
                        openLocalShoppingList();

                    }
                })
                .build();
        loginDialog.show();
    }

    /**
     * Present the Different country found Dialog
     **/
    private void showDifferentCountryPopup(final String userId, final String countryCode, final String regionCode,
            final String language, final String shoppingBagId) {
        // In this class, it runs only when onCreate restores "IS_DIFFERENT_COUNTRY_POPUP_VISIBLE".
        // The country name comes from the cached config; with no config or no matching code the
        // name stays empty and no dialog is shown.
        Config config = ConfigService.getInstance().getCachedConfig();
        String countryName = "";
        if (config != null && config.getCountry() != null) {
            List<Country> countries = config.getCountry();
            for (Country country : countries) {
                if (country.getCountrycode().equalsIgnoreCase(countryCode)) {
                    countryName = country.getCountryName();
                    break;
                }
            }
        }
        if (!countryName.isEmpty()) {
            String message = "";
            // If formatting the localized string throws, the error is logged and the dialog is
            // built with an empty message instead of failing.
            try {
                message = welcomeActivity.getString(R.string.your_catalogue_app_and_store_app_are_using_different_countries, countryName);
            } catch (UnknownFormatConversionException ex) {
                Logger.e(ex);
            }
            differentCountryDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                    welcomeActivity.getString(R.string.yes),
                    message)
                    .setSecondaryButtonText(welcomeActivity.getString(R.string.no))
                    .setListener(new MessageDialog.DialogActionListener() {
                        @Override
                        public boolean onBackKeyPressed() {
                            differentCountryDialog.dismiss();
                            openLocalShoppingList();
                            return false;
                        }


                        @Override
                        public void onCancel() {
                            openLocalShoppingList();

                        }

                        @Override
                        public void onPrimaryBtnClick() {
                            switchAccount(userId,countryCode,regionCode,language);
                        }


                        @Override
                        public void onSecondaryBtnClick() {
                            openLocalShoppingList();

                        }
                    })
                    .build();
            differentCountryDialog.show();
        }

    }

    /**
     * Present the Different language found Dialog
     **/
    private void showDifferentLanguagePopup(final String language, final String shoppingBagId) {
        // Finds the display name and date format of the link's language. If the language equals
        // the current one, or is not in the list, the name stays empty and a short toast replaces
        // the dialog.
        differentLanguageName = "";
        if (!AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase(language)) {
            List<Language> lang = AppConfigManager.getInstance().getLanguages();
            if (lang != null) {
                for (Language languages : lang) {
                    if (languages.getValue().equalsIgnoreCase(language)) {
                        differentLanguageName = languages.getName();
                        differentLanguageDateFormat=languages.getDateFormat();
                        break;
                    }
                }
            }
        }
        if (!differentLanguageName.isEmpty()) {
            String message = "";
            try {
                message = welcomeActivity.getString(
                        R.string.your_catalogue_app_and_store_app_are_using_different_languages,
                        differentLanguageName);
            } catch (UnknownFormatConversionException ex) {
                Logger.e(ex);
            }
            differentLanguageDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                    welcomeActivity.getString(R.string.yes),
                    message)
                    .setSecondaryButtonText(welcomeActivity.getString(R.string.no))
                    .setListener(new MessageDialog.DialogActionListener() {
                        @Override
                        public boolean onBackKeyPressed() {
                            differentLanguageDialog.dismiss();
                            openLocalShoppingList();
                            return false;}

                        @Override
                        public void onPrimaryBtnClick() {
                            // Yes saves the language, applies the pending changes in the
                            // background and then continues with loadShoppingBag for the linked
                            // bag. No, cancel and back open the local list.
                            try {
                                AppConfigManager.getInstance().updateSelcetedLanguage(differentLanguageName, language,differentLanguageDateFormat);
                            } catch (IOException exp) {
                                Logger.e(exp, "Updating selected language failed");
                            }
                            applyPendingChanges();
                            loadShoppingBag(shoppingBagId);
                        }

                        @Override
                        public void onCancel() {
                            openLocalShoppingList();
                        }


                        @Override
                        public void onSecondaryBtnClick() {
                            openLocalShoppingList();

                        }
                    })
                    .build();
            differentLanguageDialog.show();
        } else {
            Toast.makeText(welcomeActivity, "language is not supported", Toast.LENGTH_SHORT).show();
        }

    }

    protected void openLocalShoppingList() {
        // Fallback for declined dialogs and failed bag fetches. It shows the could-not-retrieve
        // message and then calls openSL, and the message's visibility is saved for recreation.
        couldNotRetrieveDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                welcomeActivity.getString(R.string.ok),
                welcomeActivity.getString(R.string.your_catalogue_list_couldnot_be_retrived))
                .build();
        couldNotRetrieveDialog.show();
        welcomeActivity.openSL();
    }

    protected void showMergeDialog(final ShoppingBags shoppingBags, final String shoppingBagId) {
        // Yes merges the fetched bag's items into the local list through mergeShoppingList. No,
        // cancel and back pass them to updateShoppingList with false instead. Every choice then
        // calls openSL.
        mergeDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                welcomeActivity.getString(R.string.yes),
                welcomeActivity.getString(R.string.merge_local_with_catalogue))
                .setSecondaryButtonText(welcomeActivity.getString(R.string.no))
                .setListener(new MessageDialog.DialogActionListener() {
                    @Override
                    public boolean onBackKeyPressed() {
                        mergeDialog.dismiss();
                        ShoppingCartService.getInstance().updateShoppingList(shoppingBags.getShoppingBagItemList(shoppingBagId), shoppingBagId, false);
                        openSL();
                        return false;
                    }

                    @Override
                    public void onCancel() {
                        ShoppingCartService.getInstance().updateShoppingList(shoppingBags.getShoppingBagItemList(shoppingBagId), shoppingBagId, false);
                        openSL();
                    }

                    @Override
                    public void onPrimaryBtnClick() {
                        ShoppingCartService.getInstance().mergeShoppingList(shoppingBags.getShoppingBagItemList(shoppingBagId), shoppingBagId);
                        openSL();
                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        ShoppingCartService.getInstance().updateShoppingList(shoppingBags.getShoppingBagItemList(shoppingBagId), shoppingBagId, false);
                        openSL();
                    }
                })
                .build();
        mergeDialog.show();

    }

    /**
     * Show Product details View when a product is scanned.
     *
     * @param context
     * @param position
     * @param lineGroupId
     * @param lineGroupName
     * @param isFromDetails
     * @param isLightBlueColor
     * @param isFromScan
     */

    protected void showProductDetailsViewFromScan(final Context context,
                                                  final int position, final String lineGroupId,
                                                  final String lineGroupName,
                                                  final boolean isFromDetails, final boolean isLightBlueColor,
                                                  final boolean isFromScan, final RetailItemCommunication scannedProductDetails,
                                                  final String carrier, final String scanParameter,
                                                  final boolean isPiaScanProduct) {

        // The details fragment receives the scan result's id and name, the PIA header flag, the
        // scanned item, the carrier and the scan type.
        ContentFragment contentFragment = ProductDetailsFragment.newInstance(lineGroupId, lineGroupName,
                isPiaScanProduct, scannedProductDetails, carrier, scanParameter);
       updateContentFragment(contentFragment, true);
    }
    @Subscribe
    public void findProductsView(FlagHolder flagHolder) {
        // Opens the search screen unless it is already the content fragment. In that case the
        // keyboard is shown after 300 ms on handler2, for whatever view has focus at that time.
        if (!(getContentFragment() instanceof SearchBaseFragment)) {
            SearchBaseFragment fragment = getSearchFragment();
            updateContentFragment(fragment);
        } else {
            handler2.postDelayed(new Runnable() {

                @Override
                public void run() {
                    UiUtil.showKeyBoard(welcomeActivity, getCurrentFocus());
                }
            }, 300);
        }
    }


    /**
     * Get Search Fragment
     *
     * @return Fragment
     */
    protected SearchBaseFragment getSearchFragment() {
        // Overridable factory for the search screen. onActivityResult also uses it when a scan
        // result asks for the search page.
        return new SearchBaseFragment();
    }

    protected void switchAccount(final String userId, final String countryCode, final String regionCode,
            final String language) {
        // Aligns the app's country, region and language with the return link, then opens login for
        // the linked user with request code 2 if login is enabled. A new country replaces the
        // whole selected config in one call. For the same country, the region is updated when the
        // link has one, and the language only when it differs.
        boolean isChanged = false;
        if (!AppConfigManager.getInstance().getCountryCode()
                .equalsIgnoreCase(countryCode)) {
            Config config = ConfigService.getInstance().getCachedConfig();
            Country selectedCountry = null;
            // Reads the country list from the cached config. A code that is not found leaves every
            // setting unchanged, but the login screen below still opens.
            for (Country country : config.getCountry()) {
                if (country.getCountrycode().equalsIgnoreCase(countryCode)) {
                    selectedCountry = country;
                    break;
                }
            }
            if (selectedCountry != null) {
                Region selectedRegion = null;
                // Picks the link's region by value, or else the first enabled region. Example:
                // regions [A disabled, B enabled] with link region "zz" gives B. With no region in
                // the link, or no regions for the country, null is saved as the region.
                if (!TextUtils.isEmpty(regionCode)) {
                    List<Region> regions = selectedCountry.getRegions().getRegions();
                    if (regions != null && !regions.isEmpty()) {
                        for (Region region : regions) {
                            if (region.getValue().equalsIgnoreCase(regionCode)) {
                                selectedRegion = region;
                                break;
                            }
                        }
                        if (selectedRegion == null) {
                            for (Region region : regions) {
                                if (region.isEnabled()) {
                                    selectedRegion = region;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The config is saved only when the new country offers the link's language.
                // applyPendingChanges then runs once, inside the matching iteration, just before
                // break.
                for (Language lang : selectedCountry.getLanguages().getLanguage()) {
                    if (lang.getValue().equalsIgnoreCase(language)) {
                        try {
                            AppConfigManager.getInstance().updateSelectedConfig(selectedCountry, selectedRegion, lang.getName(), language,lang.getDateFormat());
                        }  catch (IOException exp) {
                            Logger.e(exp, "Updating selected config failed");
                        }
                        applyPendingChanges();
                        break;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(regionCode)) {
                Region selectedRegion = null;
                List<Region> regions = AppConfigManager.getInstance().getRegions();
                // A null region list is replaced with an empty one, so both loops find nothing and
                // the region is left unchanged.
                if (regions == null) {
                    regions = Collections.emptyList();
                }
                for (Region region : regions) {
                    if (region.getValue().equalsIgnoreCase(regionCode)) {
                        selectedRegion = region;
                        break;
                    }
                }
                if (selectedRegion == null) {
                    for (Region region : regions) {
                        if (region.isEnabled()) {
                            selectedRegion = region;
                            break;
                        }
                    }
                }
                if (selectedRegion != null) {
                    try {
                        AppConfigManager.getInstance().updateSelcetedRegion(selectedRegion.getName(), selectedRegion.getValue(),selectedRegion);
                        isChanged = true;
                    } catch (IOException exp) {
                        Logger.e(exp, "Updating selected region failed");
                    }
                }
            }
            if (!AppConfigManager.getInstance().getLanguageCode()
                    .equalsIgnoreCase(language)) {
                for (Language lang : AppConfigManager.getInstance().getLanguages()) {
                    if (lang.getValue().equalsIgnoreCase(language)) {
                        try {
                            AppConfigManager.getInstance()
                                    .updateSelcetedLanguage(lang.getName(),
                                            language,lang.getDateFormat());
                            isChanged = true;
                        } catch (IOException exp) {
                            Logger.e(exp, "Updating selected language failed");
                        }
                        break;
                    }
                }
            }
            // applyPendingChanges runs once, and only when the region or language was saved
            // without an IOException.
            if (isChanged) {
                applyPendingChanges();
            }
        }
        // Moving to Login screen to login after switching to new country
        if (AppConfigManager.getInstance().isLoginEnabled()) {
            // Request code 2 makes onActivityResult parse loginReturnUri again and restart the
            // return flow after a successful login.
            Intent intent = getLoginIntent();
            intent.putExtra("LaunchedFromCatalogueuser", userId);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
        }
    }

    /**
     * Static because it uses only the StoreLocator singleton. Callers invoke it right after saving
     * a new country, region or language.
     */
    private static void applyPendingChanges() {
        StoreLocator.getInstance().applyInBackground();
    }

    /**
     * Present the Switch account Dialog
     **/
    private void showSwitchAccountPopup(final String userId, final String countryCode, final String regionCode,
            final String language) {
        // Switch account logs the current user out and then runs switchAccount with the link's
        // values; a failed logout is only logged. Cancel, the secondary button and back open the
        // local list.
        switchAccountDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                welcomeActivity.getString(R.string.switch_account),
                welcomeActivity.getString(R.string.you_are_logged_in_as_different_user))
                .setSecondaryButtonText(welcomeActivity.getString(R.string.cancel))
                .setListener(new MessageDialog.DialogActionListener() {
                    @Override
                    public boolean onBackKeyPressed() {
                        switchAccountDialog.dismiss();
                        openLocalShoppingList();
                        return false;
                    }

                    @Override
                    public void onPrimaryBtnClick() {
                        try {
                            UserService.getInstance().logout();
                        } catch (IOException exp) {
                            Logger.e(exp, "logout failed");
                        }
                        switchAccount(userId, countryCode, regionCode, language);
                    }

                    @Override
                    public void onCancel() {
                        openLocalShoppingList();

                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        openLocalShoppingList();
                    }
                })
                .build();
        switchAccountDialog.show();
    }

    /**
     * Present the Different region found Dialog
     **/
    private void showDifferentRegionPopup(final String userId, final String countryCode, final String regionCode,
            final String language, final String shoppingBagId) {
        // Looks for the region name under the link's country in the cached config. The search
        // stops at the first country with that code, even if its regions do not include the link's
        // region. An empty name shows a short toast instead of the dialog.
        Config config = ConfigService.getInstance().getCachedConfig();
        String selectedRegionName = "";
        if (config != null && config.getCountry() != null) {
            List<Country> countries = config.getCountry();
            for (Country country : countries) {
                if (country.getCountrycode().equalsIgnoreCase(countryCode)) {
                    if (country.getRegions() != null && country.getRegions().getRegions() != null && !country.getRegions().getRegions().isEmpty()) {
                        List<Region> regions = country.getRegions().getRegions();
                        for (Region region : regions) {
                            if (region.getValue().equalsIgnoreCase(regionCode)) {
                                selectedRegionName = region.getName();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        if (!selectedRegionName.isEmpty()) {
            String message = "";
            try {
                message = welcomeActivity.getString(R.string.your_catalogue_app_and_store_app_are_using_different_regions, selectedRegionName);
            } catch (UnknownFormatConversionException ex) {
                Logger.e(ex);
            }
            differentRegionDialog = new MessageDialog.MessageDialogBuilder(welcomeActivity,
                    welcomeActivity.getString(R.string.yes),
                    message)
                    .setSecondaryButtonText(welcomeActivity.getString(R.string.no))
                    .setListener(new MessageDialog.DialogActionListener() {
                        @Override
                        public boolean onBackKeyPressed() {
                            differentRegionDialog.dismiss();
                            openLocalShoppingList();
                            return false;
                        }


                        @Override
                        public void onCancel() {
                            openLocalShoppingList();

                        }

                        @Override
                        public void onPrimaryBtnClick() {
                            // switchAccount takes no bag id. After login, onActivityResult reads
                            // the bag id again from loginReturnUri.
                            switchAccount(userId, countryCode, regionCode, language);
                        }


                        @Override
                        public void onSecondaryBtnClick() {
                            openLocalShoppingList();

                        }
                    })
                    .build();
            differentRegionDialog.show();
        }else {
            Toast.makeText(welcomeActivity, "region is not supported", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgressBar(boolean isVisible) {
        // progressContainer is set in onCreate. The callbacks above call this, so they must not
        // run before onCreate.
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showLanguagePicker(final int pickerIndex) {
        // The list comes from the current config. An index of -1 preselects the current language,
        // onCreate passes 0 on the first RTL-capable launch, and a saved index restores the picker
        // after recreation.
        final List<Language> lang = AppConfigManager.getInstance().getLanguages();
        showLanguagePickerList(lang,pickerIndex);
    }

    private void showLanguagePickerList(final List<Language> languages,final int pickerIndex) {
        // With no language list, the picker is not shown and nothing is selected.
        if(languages==null){
            Logger.e("Unable to show language picker, list is null");
            return;
        }
        String[] languageArr = new String[languages.size()];
        int index = 0;
        for (Language languages1 : languages) {
            languageArr[index] = languages1.getName();
            index++;
        }
        // Example: for languages [x, y] with current code y, -1 becomes 1. If nothing matches, -1
        // is passed to showPicker as is.
        index=pickerIndex;
        if(index==-1) {
            String currentLangCode = AppConfigManager.getInstance().getLanguageCode();
            for (int i=0;i<languages.size();i++) {
                if (currentLangCode.equalsIgnoreCase(languages.get(i).getValue())) {
                    index=i;
                    break;
                }
            }
        }
        languagePicker = new CustomPicker(this, CustomPicker.PickerModeEnum.NORMAL, false);
        languagePicker.setDisplayValue(languageArr);
        languagePicker.setTitle(getResources().getString(R.string.select_language));
        languagePicker.toggleCrossIcon(true);
        languagePicker.showPicker(index, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selectedIndex) {
                try {
                    // A choice is acted on only when the network is available and the choice
                    // differs from the current language. Picking the current language does
                    // nothing.
                    if (NetworkUtil.isConnectionAvailable(WelcomeActivity.this)) {
                        if (!(AppConfigManager.getInstance().getLanguageCode().
                                equalsIgnoreCase(languages.get(selectedIndex).getValue()))) {

                            selectedLanguageCode = languages.get(selectedIndex).getValue();
                            selectedLanguageName = languages.get(selectedIndex).getName();
                            selectedDateFormat=languages.get(selectedIndex).getDateFormat();
                            recreateRequired = UiUtil.isLanguageRTLSupported() || languages.get(selectedIndex).isRTL();
                            loadConfiguration();
                        }
                    } else {
                          UiUtil.showNetworkToast( WelcomeActivity.this ,true);
                    }

                } catch (Exception exp) {
                    Logger.e(exp, "Locale changed failed");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void loadConfiguration() {
        // First step of the language change. It shows the spinner and requests the config for the
        // current country and the chosen language, with the result going to killSwitchCallback2.
        // Nothing happens if no language was chosen.
        if (selectedLanguageCode != null) {
            showProgressBar(true);
             ConfigService
                     .getInstance()
                     .getConfigurationKSAsync(killSwitchCallback2, AppConfigManager.getInstance().getServerUri(),
                             LocaleWifiUtils.getCountryCode(), selectedLanguageCode);
        }
    }

    private Intent getEditCartIntent() {
        return new Intent(this, EditCartActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registers the subscriber again before anything else, because onPause unregistered it and
        // this runs before onResume. Handled cases: scan results (1858, 90, 1200), login results
        // (1 and 2), and code 3 with result 1.
        BusHelper.register(busSubscriber);
        super.onActivityResult(requestCode, resultCode, data);
        // An OK scan result opens, in order of priority, the search page, the shopping list, or
        // product details built from the returned extras. A null data intent does nothing.
        if ((requestCode == 1858 || requestCode == 90
                || requestCode == 1200) && (resultCode == RESULT_OK)) {
            Logger.i("Scan from ScanActivity");
            if (data != null) {
                boolean isSearchPageView = data.getBooleanExtra("SEARCH_PAGE_REQUEST", false);
                boolean needShowShoppingList = data.getBooleanExtra("need_show_shopping_list", false);
                if (isSearchPageView) {
                    updateContentFragment(getSearchFragment(),false, true);
                } else if (needShowShoppingList) {
                    openSL();
                } else {
                    String changedRetailId = data.getStringExtra("PRODUCT_ID");
                    String productName = data.getStringExtra("PRODUCT_NAME");
                    String carrier = data.getStringExtra("CARRIER");
                    String scanType = data.getStringExtra("SCAN_TYPE");
                    boolean isPiaScanProduct = data.getBooleanExtra("PIA_HEADER", false);
                    RetailItemCommunication retailItemCommunication = data.getParcelableExtra
                            ("RETAIL_ITEM_COMMUNICATION");
                    showProductDetailsViewFromScan(WelcomeActivity.this, 0, changedRetailId, productName,
                            false, false, true, retailItemCommunication, carrier, scanType, isPiaScanProduct);
                }
            }
        }
        // Request code 1 comes from the session-expired login in createLogoutDialog. On OK, only
        // UiUtil.isTablet is called.
        if (requestCode == 1 && (resultCode == RESULT_OK)) {
            UiUtil.isTablet(getApplicationContext());
        }
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            // On cancel, the LoginCanceledEvent is queued on handler2 rather than posted
            // immediately.
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    BusHelper.post(new LoginCanceledEvent());
                }
            });
        }
        // Request code 2 comes from switchAccount. The link is parsed again; an empty user id, or
        // a path without three segments, ends the method here.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            List<String> parts = null;
            String countryCode = "";
            String regionCode = "";
            String language = "";
            String shoppingBagId = "";
            String userId = "";
            if (loginReturnUri != null) {
                userId = loginReturnUri.getAuthority();
                parts = loginReturnUri.getPathSegments();
            }
            if (!TextUtils.isEmpty(userId) && parts != null && parts.size() == 3) {
                countryCode = parts.get(0);
                if (countryCode.contains("-")) {
                    String[] code = countryCode.split("-");
                    countryCode = code[0];
                    regionCode = code[1];
                }
                language = parts.get(1);
                shoppingBagId = parts.get(2);
            } else {
                return;
            }
            // If the user is now logged in, resolveReturnFlow compares everything again, which can
            // load the bag. Otherwise the login prompt appears again.
            if (UserService.getInstance().getUser().isLoggedIn()) {
                resolveReturnFlow(userId, countryCode, regionCode, language, shoppingBagId);
            } else {
                showLoginPopup(userId, countryCode, regionCode, language);
            }

        }
        // Code 3 with result 1 turns the returned "USER_NAME" into a session-expired event and
        // passes it straight to the subscriber, not through the bus.
        if (requestCode == 3 && resultCode == 1) {
            String LaunchedFromCatalogueuser = data.getStringExtra("USER_NAME");
            busSubscriber.handleSessionExpiresEvent(new SessionExpiredEvent(LaunchedFromCatalogueuser));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the locale strings, progressContainer and welcomeActivity before the subscriber is
        // registered or any dialog is shown, since both are used by the callbacks and dialogs.
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        progressContainer = findViewById(R.id.progress_container);
        welcomeActivity = this;
        busSubscriber = new BusSubscriber();
        BusHelper.register(busSubscriber);
        // Only on a fresh start are the cart sync and the kill-switch refresh requested;
        // recreation skips them.
        if (savedInstanceState == null) {
            ShoppingCartService.getInstance().processSyncSL(new SyncEventModel());
            ConfigService.getInstance().refeshKillSwtich();
        }

        if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
            // On a fresh start, only intents with FLAG_FROM_BACKGROUND are treated as return
            // links. Other intents with extras are not handled here.
            if ((getIntent().getFlags() & Intent.FLAG_FROM_BACKGROUND) == Intent.FLAG_FROM_BACKGROUND) {
                handleCatalogueRequest(getIntent());
            }
        } else {

            // Reached on recreation, or when the intent has no extras. In the second case
            // loginReturnUri is not changed and the saved-state block is skipped.
            if (getIntent() != null && getIntent().getExtras() != null)
                loginReturnUri = getIntent().getExtras().getParcelable(
                        "returnFromLogin");
            if (savedInstanceState != null) {
                String userId = "";
                String countryCode = "";
                String regionCode = "";
                String language = "";
                String shoppingBagId = "";
                // Uses the same parsing as elsewhere, but also keeps the bag id, which the
                // language and merge dialogs need.
                if (loginReturnUri != null) {
                    userId = loginReturnUri.getAuthority();
                    List<String> parts = loginReturnUri.getPathSegments();
                    if (parts != null && parts.size() == 3) {
                        countryCode = parts.get(0);
                        if (countryCode.contains("-")) {
                            String[] code = countryCode.split("-");
                            countryCode = code[0];
                            regionCode = code[1];
                        }
                        language = parts.get(1);
                        shoppingBagId = parts.get(2);
                    }
                }
                // Each saved flag reopens its own dialog with the values parsed above. If several
                // flags are set, all of them reopen in this order.
                if (savedInstanceState.containsKey("IS_DIFFERENT_LOCALE_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_DIFFERENT_LOCALE_POPUP_VISIBLE"))
                    showDifferentLanguagePopup(language, shoppingBagId);
                if (savedInstanceState.containsKey("IS_DIFFERENT_COUNTRY_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_DIFFERENT_COUNTRY_POPUP_VISIBLE"))
                    showDifferentCountryPopup(userId, countryCode, regionCode, language, shoppingBagId);
                if (savedInstanceState.containsKey("IS_DIFFERENT_REGION_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_DIFFERENT_REGION_POPUP_VISIBLE"))
                    showDifferentRegionPopup(userId, countryCode, regionCode, language, shoppingBagId);
                if (savedInstanceState.containsKey("IS_DIFFERENT_LOGIN_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_DIFFERENT_LOGIN_POPUP_VISIBLE"))
                    showSwitchAccountPopup(userId, countryCode, regionCode, language);
                if (savedInstanceState.containsKey("IS_LOGIN_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_LOGIN_POPUP_VISIBLE"))
                    showLoginPopup(userId, countryCode, regionCode, language);
                if (savedInstanceState.containsKey("IS_MERGE_POPUP_VISIBLE") && savedInstanceState.getBoolean("IS_MERGE_POPUP_VISIBLE")) {
                    // The merge dialog is rebuilt with the bag result saved next to its flag.
                    shoppingBags = (ShoppingBags) savedInstanceState.getSerializable("SHOPPING_RESULT");
                    showMergeDialog(shoppingBags, shoppingBagId);
                }

                if (savedInstanceState.containsKey("IS_COULD_NOT_RETRIEVED_CATALOGUE_SL_VISIBLE") && savedInstanceState.getBoolean("IS_COULD_NOT_RETRIEVED_CATALOGUE_SL_VISIBLE"))
                    openLocalShoppingList();

                // The session-expired prompt is rebuilt from the saved user id and shown directly,
                // after the loyalty profile is cleared.
                if (savedInstanceState.containsKey("LOGOUT_USER_ID")) {
                    logoutUserId2 = savedInstanceState.getString("LOGOUT_USER_ID", "");
                    CustomDialogFragment.ButtonListener buttonListener =createLogoutDialog(logoutUserId2);
                    LoyaltyUtils.clearLoyaltyProfile();
                    sessionExpiredDialog = SessionExpiredHelper.with(this);
                    sessionExpiredDialog.show(buttonListener);
                }
                if(savedInstanceState.containsKey("RTL")){
                    isRtl2 = savedInstanceState.getBoolean("RTL");
                }
                if(savedInstanceState.containsKey("LANGUAGE_PICKER") && savedInstanceState.getBoolean("LANGUAGE_PICKER")){
                    showLanguagePicker(savedInstanceState.getInt("PICKER_INDEX"));
                }
            }
        }
        try {
            // Marks the first-time experience as done on every creation; a failed write is only
            // logged.
            AppConfigManager.getInstance().updateFirstTimeExp(false);
        } catch (IOException exp) {
            Logger.e(exp, "Updating the status of first time user experience failed");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("IS_CAMERA_POPUP_VISIBLE")) {
            boolean isVisible = savedInstanceState.getBoolean("IS_CAMERA_POPUP_VISIBLE");
            cameraPopupMessage = savedInstanceState.getString("CAMERA_POPUP_MESSAGE");
            if (isVisible) {
                showCameraPopup(cameraPopupMessage);
            }
        }
        // When the activity was not restored after an orientation change and there is no network,
        // the no-network dialog is shown with the tag "NO_NETWORK_POP_UP".
        if (!restoredAfterOrientation && !NetworkUtil.isConnectionAvailable(this)) {
            this.setNetworkPopUpVisibility(true);
            DialogFragment networkDialogFragment = getNetworkDialogFragment();
            if (networkDialogFragment != null) {
                networkDialogFragment.show(getSupportFragmentManager(),
                        "NO_NETWORK_POP_UP");
            }
        }
        // The listener removes itself on the first layout pass, so coachMarkAnimated is read from
        // the saved state only once, after layout.
        if (settingHandle != null) {
            settingHandle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    settingHandle.getViewTreeObserver().removeGlobalOnLayoutListener(
                            this);
                    if (savedInstanceState != null
                            && savedInstanceState
                            .containsKey("COACH_MARK_ANIMATED")) {
                        coachMarkAnimated = savedInstanceState.getBoolean(
                                "COACH_MARK_ANIMATED", false);
                    }
                }
            });
        }
        // Shows the language picker once, with index 0, on the first launch where
        // hasLanguageRTLSupported() is true and isLanguageRTLSupported() is false. The seen status
        // is stored before the picker opens.
        if ((!UiUtil.isLanguageRTLSupported()) && (UiUtil.hasLanguageRTLSupported())) {

            if (!UiUtil.isArabicPopUpSeenStatus(this)) {
                UiUtil.setArabicPopUpSeenStatus(this);
                showLanguagePicker(0);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is false only between onSaveInstanceState and a later onRestoreInstanceState or onResume. A
        // destroy caused by a configuration change therefore keeps the cached catalog info, and a
        // real finish clears it.
        if (shouldResetCacheOnDestroy) {
            CatalogService.getInstance().resetCachedCatalogInfo();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        BusHelper.register(busSubscriber);
        super.onNewIntent(intent);
        // With "SCAN_PRODUCT_ID", openSL runs after 250 ms on a new Handler, and
        // ScannedProductEvent is posted after 100 ms on handler2. The product is looked up in the
        // cart now, not when the event fires. Other intents go through handleCatalogueRequest.
        if (intent != null && intent.getExtras() != null && intent.hasExtra("SCAN_PRODUCT_ID")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    openSL();
                }
            }, 250);
            final RetailItemCommunication retailItem = ShoppingCartManager.getInstance().getProduct(intent.getStringExtra("SCAN_PRODUCT_ID"));
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusHelper.post(new ScannedProductEvent(retailItem));
                }
            }, 100);

        } else if (intent != null) {
            handleCatalogueRequest(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops bus delivery and marks all three service callbacks invalid. onResume reverses each
        // of these steps.
        BusHelper.unregister(busSubscriber);
        shoppingBagCallback.markInvalid();
        localeChangeCallback.markInvalid();
        killSwitchCallback2.markInvalid();
    }

    @Override
    protected void onPermissionGranted(String permission) {
        // A granted camera permission retries the scan as if a ToggleState(false,false) event had
        // arrived. Its visible field is false, so the slide animation plays.
        if (permission.equals(Manifest.permission.CAMERA)) {
            busSubscriber.startScan(new ToggleState(false,false));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A country change flagged in RetailItemCache sets isRtl2 to true and clears the flag, so
        // it is handled only once.
        if (RetailItemCache.getInstance().isCountryChanged()){
            isRtl2 = true;
            RetailItemCache.getInstance().setCountryChanged(false);
        }
        Logger.d("Welcome Activity on Resume called");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        shouldResetCacheOnDestroy = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldResetCacheOnDestroy = true;
        // Marks the callbacks valid and registers the subscriber again, reversing onPause.
        shoppingBagCallback.markValid();
        localeChangeCallback.markValid();
        killSwitchCallback2.markValid();
        BusHelper.register(busSubscriber);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stops onDestroy from clearing the catalog cache while the activity is being
        // recreated. onRestoreInstanceState and onResume set it back to true.
        shouldResetCacheOnDestroy = false;
        // The picker index is saved even when the picker is hidden. onCreate reopens the picker
        // only when "LANGUAGE_PICKER" is true.
        if (languagePicker != null) {
            outState.putBoolean("LANGUAGE_PICKER", languagePicker.isPickerVisible());
            outState.putInt("PICKER_INDEX", languagePicker.getCurrentSelectedValue());
        }
        // A flag is written only for a dialog that is showing, so an absent key means the dialog
        // was closed.
        if (cameraPopupDialog != null && cameraPopupDialog.isShowing()) {
            outState.putBoolean("IS_CAMERA_POPUP_VISIBLE", cameraPopupDialog.isShowing());
            outState.putString("CAMERA_POPUP_MESSAGE", cameraPopupMessage);
        }
        if (differentLanguageDialog != null && differentLanguageDialog.isShowing()) {
            outState.putBoolean("IS_DIFFERENT_LOCALE_POPUP_VISIBLE", differentLanguageDialog.isShowing());
        }
        if (differentCountryDialog != null && differentCountryDialog.isShowing()) {
            outState.putBoolean("IS_DIFFERENT_COUNTRY_POPUP_VISIBLE", differentCountryDialog.isShowing());
        }

        if (differentRegionDialog != null && differentRegionDialog.isShowing()) {
            outState.putBoolean("IS_DIFFERENT_REGION_POPUP_VISIBLE", differentRegionDialog.isShowing());
        }
        if (switchAccountDialog != null && switchAccountDialog.isShowing()) {
            outState.putBoolean("IS_DIFFERENT_LOGIN_POPUP_VISIBLE", switchAccountDialog.isShowing());
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            outState.putBoolean("IS_LOGIN_POPUP_VISIBLE", loginDialog.isShowing());
        }
        if (couldNotRetrieveDialog != null && couldNotRetrieveDialog.isShowing()) {
            outState.putBoolean("IS_COULD_NOT_RETRIEVED_CATALOGUE_SL_VISIBLE", couldNotRetrieveDialog.isShowing());
        }
        if (mergeDialog != null && mergeDialog.isShowing()) {
            outState.putBoolean("IS_MERGE_POPUP_VISIBLE", mergeDialog.isShowing());
            // The bag result is saved only together with the merge flag, because showMergeDialog
            // needs it on restore.
            outState.putSerializable("SHOPPING_RESULT", shoppingBags);
        }

        if (sessionExpiredDialog != null && sessionExpiredDialog.isShowing()) {
            outState.putString("LOGOUT_USER_ID", logoutUserId2);
        }

        // Always saved as true, so after recreation coachMarkAnimated becomes true once
        // settingHandle has been laid out.
        outState.putBoolean("COACH_MARK_ANIMATED",
                true);
        outState.putBoolean("RTL", isRtl2);
    }

    private CustomDialogFragment.ButtonListener createLogoutDialog(final String logoutUserId) {
        // The primary button opens login for the expired user with request code 1 and the
        // session-expired extra, but only when login is enabled. Phones get the side slide
        // animation and tablets the login animation. Other buttons keep the NoOpButtonListener
        // behaviour.
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity context) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent intent = getLoginIntent();
                    intent.putExtra("LaunchedFromCatalogueuser", logoutUserId);
                    intent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                    startActivityForResult(intent, 1);
                    if (!UiUtil.isTablet(welcomeActivity)) {
                        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    } else {
                        overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
                    }
                }
            }
        };
    }

    @Override
    protected Intent getLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }

    private class BusSubscriber {

        @Subscribe
        public void findProducts(final OpenSearchEvent onEvent) {
            // Behaves the same as findProductsView, but for an OpenSearchEvent.
            if (!(getContentFragment() instanceof SearchBaseFragment)) {
                SearchBaseFragment fragment = getSearchFragment();
                updateContentFragment(fragment);
            } else {
                handler2.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        UiUtil.showKeyBoard(welcomeActivity, getCurrentFocus());
                    }
                }, 300);
            }
        }

        @Subscribe
        public void startScan(final ToggleState onEvent) {
            // With camera permission and a back camera, the scanner starts with request code 1858.
            // The slide animation plays only when the event's visible flag is false, using the
            // mirrored animation for right-to-left.
            if (PermissionHelper.checkGrantedPermission(WelcomeActivity.this, Manifest.permission.CAMERA)) {
                if (CameraUtil.hasBackCamera(WelcomeActivity.this)) {
                    startActivityForResult(getScanIntent(), 1858);
                    if(!onEvent.visible){
                        if (UiUtil.isLanguageRTLSupported()) {
                            overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
                        } else {
                            overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                        }
                    }
                } else {
                    // Without a back camera, the second message is used only when a config is
                    // loaded and barcode scanning is disabled in it.
                    int messageId = R.string.scan_hardware_error;
                    AppConfigManager configManager = AppConfigManager.getInstance();
                    if (configManager.hasConfig() && !configManager.isBarCodeEnabled()) {
                        messageId = R.string.scan_hardware_error_2;
                    }
                    showCameraPopup(getString(messageId));
                }
            }else {
                // Without the permission, the permission dialog is shown, and onPermissionGranted
                // retries the scan later.
                PermissionHelper.showIkeaScanPermissionDialog(WelcomeActivity.this);
            }
        }

        @Subscribe
        public void showProduct(final CatalogTreeHolder listHolder) {
            // The header stays null when the holder has no tree, and the null tree is still passed
            // to the listing.
            String header = null;
            if (listHolder.getCatalogElementTree() != null) {
                header = listHolder.getCatalogElementTree()
                        .getCatalogElementName();
            }

           updateContentFragment(ProductListBaseFragment.newInstance(
                    listHolder.getCatalogElementTree(), "", "", "CATEGORY", header,
                    null, null, null), true);
        }


    @Subscribe
    public void handleCampaignCategoryResult(final KeyValue onEvent) {
        // Opens the campaign category listing for the event's key, using its value both as the
        // title and as the header.
        updateContentFragment(ProductListBaseFragment.newInstance(null, onEvent.value, onEvent.key, "CATEGORY", onEvent.value, "","", null), true,false,true);
    }
    @Subscribe
    public void handleCampaignProductResult(final NamePair namePairList) {
        // Treats the last entry of getFragments() as the most recently added fragment. If its tag
        // is the product details class name, the back stack is popped once, so repeated campaign
        // products replace the details screen instead of stacking it.
        int cnt = getSupportFragmentManager().getFragments().size();
        Fragment lastAddedFrag = null;
        if (cnt > 0) {
            lastAddedFrag = getSupportFragmentManager().getFragments().get(cnt - 1);
        }
        String lastAddedFragTag = null;
        if (lastAddedFrag != null) {
            lastAddedFragTag = lastAddedFrag.getTag();
        }
        if (lastAddedFragTag != null && lastAddedFragTag.equals(ProductDetailsFragment.class.getSimpleName())) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        updateContentFragment(ProductDetailsFragment.newInstance(namePairList.second,
                namePairList.first, false, null, null, null), true);

    }
    @Subscribe
    public void handleOfferProductCategory(final OfferTextBundle onEvent) {
            int cnt = getSupportFragmentManager().getFragments().size();
            Fragment lastAddedFrag = null;
            if (cnt > 0) {
                lastAddedFrag = getSupportFragmentManager().getFragments().get(cnt - 1);
            }
            String lastAddedFragTag = null;
            if (lastAddedFrag != null) {
                lastAddedFragTag = lastAddedFrag.getTag();
            }
            // Same rule as the campaign product handler: a listing on top is popped once before
            // the offer listing is added.
            if (lastAddedFragTag != null && lastAddedFragTag.equals(ProductListBaseFragment.class.getSimpleName())) {
                getSupportFragmentManager().popBackStackImmediate();
            }
                updateContentFragment(ProductListBaseFragment.newInstance(null,onEvent.termsText, onEvent.title, onEvent.description, onEvent.subtitle, onEvent.imageUrl,onEvent.buttonLabel, onEvent.code), true,false,true);

        }
    @Subscribe
    public void showCampaignView(CampaignSelection onevent) {

        // The campaign's image URL is logged before the view opens, so the event must carry a
        // campaign.
        Logger.i("CampaignViewEvent capture  : %s", onevent.campaign.getImageUrl()) ;

            CampaignViewFragment campaignViewFragment = new CampaignViewFragment();
            campaignViewFragment.setCampaign(onevent.campaign);
            updateContentFragment(campaignViewFragment, true,true);
        }
    @Subscribe
    public void showCampaignList(CampaignOfferList onevent) {
        Logger.i("CampaignListEvent capture  : %s", onevent) ;
        CampaignListFragment campaignListFragment = new CampaignListFragment();
        // The list fragment receives the event's campaign list before it is shown.
        campaignListFragment.setCampaignList(onevent.getCampaignList());
        updateContentFragment(campaignListFragment, true,true);

        }

        @Subscribe
        public void showProductListingOnCategoryClick(CatalogListHolder listHolder) {
            // The header is null when the holder has no element list, but the id and the 600-wide
            // image are read from that list directly.
            String header = null;
            if (listHolder.getCatalogElementList() != null) {
                header = listHolder.getCatalogElementList().getCatalogElementName();
            }
            ProductListBaseFragment fragment = null;
            fragment = ProductListBaseFragment.newInstance(new CatalogElementTree(false),
                    "", listHolder.getCatalogElementList().getCatalogElementId(), "CATEGORY", header, null,
                    listHolder.getCatalogElementList().getCatalogImageUrl(
                            CatalogElementList.CATALOG_IMAGE_WIDTH.WIDTH_600), null);
            updateContentFragment(fragment, true);
        }

        @Subscribe
        public void showSearchedResult(final StringPair listHolder) {
            // A pair with no second value is a free-text search; for example ("lamp", null) lists
            // the phrase "lamp". With a second value, such as ("Lamps", "12"), "12" is a category
            // id, and its image is looked up in the cached catalog response when that response has
            // elements.
            String imageUrl = null;
            CatalogBaseResponse catalogBaseResponse;
            ProductListBaseFragment fragment = null;
            if (listHolder.second != null) {
                catalogBaseResponse = AppCacheManager.getInstance().getProductsCatalogCachedResponse();
                if(catalogBaseResponse != null && catalogBaseResponse.getCatalogElementList() != null && catalogBaseResponse.getCatalogElementList().size() > 0) {
                    imageUrl = CatalogImageFinder.findCatalogImageById(listHolder.second,catalogBaseResponse.getCatalogElementList());
                }
            }
            if(listHolder.second == null){
                String header = listHolder.first;
                fragment = ProductListBaseFragment.newInstance(null, listHolder.first,listHolder.second,
                        "searchPhrase", header, null, imageUrl, null);
                updateContentFragment(fragment, false, false, true);
            }else {
                fragment = ProductListBaseFragment.newInstance(new CatalogElementTree(false), listHolder.first,
                        listHolder.second,"CATEGORY", listHolder.first, null, imageUrl , null);
                updateContentFragment(fragment, false, false, true);
            }
        }

        @Subscribe
        public void findProducts(final FlagHolder onEvent) {
            // Forwards to the activity's findProductsView.
            findProductsView(onEvent);
        }

        @Subscribe
        public void findProducts(final OpenExploreEvent onEvent) {
            // Opens the explore screen only when it is not already shown, so a repeated event does
            // nothing.
            if (!(getContentFragment() instanceof ExploreProductsBaseFragment)) {
                ContentFragment fragment = ExploreProductsBaseFragment.newInstance();
                updateContentFragment(fragment);
            }
        }


        @Subscribe
        public void showCampaignView(LoyaltyOfferSelection onEvent) {
            Intent intent = new Intent("ACTION_SHOW_OFFER_DETAIL");
            intent.setClass(WelcomeActivity.this, LoyaltyCampaignActivity.class);
            // Sets the coupon flag on the event's own offer object to false before passing it as
            // "EXTRA_OFFER_DETAIL".
            onEvent.offersDetail.setCoupon(false);
            intent.putExtra("EXTRA_OFFER_DETAIL", onEvent.offersDetail);
            startActivity(intent);
        }

        @Subscribe
        public void showProfileTab(ProfileTabEvent onEvent) {
            showProfileTabView(onEvent);
        }

        @Subscribe
        public void handleLoginSyncFailedEvent(final TypeInfo event) {
            String message = getResources().getString(R.string.login_sync_failed);
            // Type 555 selects the cart-sync failure message; any other type keeps the general
            // login-sync message.
            if(event.getType() ==555){
                message=getResources().getString(R.string.login_cart_sync_failed);
            }
            UiUtil.showCustomToast(message,welcomeActivity);
        }

        @Subscribe
        public void showProductDetails(final ChannelConfig config) {
            showProductDetailsView(config);
        }

        @Subscribe
        public void showWelcomePage(FlagPair flagPair) {
            showWelcomePageView(flagPair);
        }


        /**
         * Handles the login result event by posting a login refresh event.
         *
         * @param onEvent login result event
         */
        @Subscribe
        public void handleLoginResult(BoolValue onEvent) {
            BusHelper.post(new LoginRefreshEvent());
        }

        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent event) {
            // The services report an expiry with the user's id or e-mail ("" when unknown); the
            // event without one announces a logout the user has confirmed in the prompt (splash,
            // SessionExpiredHelper), which asks nothing more.
            if (event.payload == null) {
                return;
            }
            // The id is stored before the prompt so onSaveInstanceState can keep it. The user is
            // logged out locally even when auto-login means no prompt is shown.
            logoutUserId2 = event.payload;
            CustomDialogFragment.ButtonListener buttonListener = createLogoutDialog(logoutUserId2);
            KSAUtils.logoutUser(getApplicationContext());
            sessionExpiredDialog = SessionExpiredHelper.with(WelcomeActivity.this);
            // With auto-login supported, neither the notification reset nor the prompt happens
            // here.
            if (!AppConfigManager.getInstance().isAutoLoginSupported()) {
                if(InAppNotificationService.getInstance()!=null)
                    InAppNotificationService.getInstance().resetAppNotifications();
                sessionExpiredDialog.show(buttonListener);
            }
        }

        @Subscribe
        public void handleProductSelected(final LaunchEditCartScreenEvent event) {
            Logger.i("Welcome LaunchEditCartScreenEvent capture  : %s",event);
            // Opens the edit cart screen without passing anything from the event, and not for a
            // result.
            Intent intent = getEditCartIntent();
            startActivity(intent);
        }

    }


    /**
     * Empty hook reached from BusSubscriber.showProfileTab; the behaviour comes from overrides.
     */
    public void showProfileTabView(ProfileTabEvent onEvent) {
    }

    /**
     * Empty hook reached from BusSubscriber.showWelcomePage; nothing happens unless it is
     * overridden.
     */
    protected void showWelcomePageView(FlagPair flagPair) {
    }
}
