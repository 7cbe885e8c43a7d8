/*
 * Shows the countries from the cached app config and switches the app to the country, region and
 * language the user picks. A tap records the current country, language and push URL. In the
 * first-use flow it then only posts a CountryItem on the bus. Otherwise it settles the region and
 * language through pickers, dialogs, the configured language or the device locale, fetches a kill
 * switch config, asks the store locator to apply the locale on the server, and on success saves
 * the new config, resets many caches and posts an EnabledFlag. The two service callbacks are
 * marked invalid on pause, on state save and by stopApplyLocale, and valid again before each
 * request; results that arrive while paused are held until onResume.
 */
package com.selravik.tortalio.setting;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import values.LogoutEvent;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.Region;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.CountryAdapter;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.geofence.GeofenceService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.UserAddressManager;

import app.config2.ConfigService;
import catalog.CatalogService;
import config.model.CountryItem;
import config.model.EnabledFlag;
import config.model.ShowDecision;
import cache.IncidentCacheManager;
import cache.SqcCacheManager;
import cache.UserIncidentManager;
import app.orders.cache.OtsCacheManager;
import app.orders.cache.UserOrderManager;
import app.push.NotificationStatusManager;
import app.push.PushManager;
import app.managers.DataManagers;
import app.store.StoreLocator;
import app.store2.StoreCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Receives taps from the country adapter. The fields below carry a selection in progress from tap
 * to server result, and most of them are saved and restored with the instance state.
 */
public class CountryFragment extends Fragment implements CountryAdapter.OnItemSelectedListener {

    /**
     * Gets the answer from StoreLocator.applyLocal, which applyLocaleFromServer starts once the
     * kill switch check lets it go ahead.
     */
    private final ServiceCallback<Boolean> applyLocaleCallback = new ServiceCallback<Boolean>() {
        @Override
        public void done(final Boolean result, AppError ex, Exception ne) {
            // A detached fragment has no activity, and getString would throw, so a late result is
            // dropped here before any view or resource is touched.
            if (getActivity() == null) {
                return;
            }

            hideLoading();
            // True means the server applied the locale, so the local switch and resets run; false
            // shows the error dialog, whose OK posts EnabledFlag(false).
            if (result) {
                applyCountryChange();
                if (titleView != null) {
                    titleView.setText(getString(R.string.select_country));
                }
            } else {
                showErrorDialog();
            }

        }

    };

    /* Applies the locale only when the kill switch config allows showing store info */
    private final ServiceCallback<KillSwitchConfig> killSwitchCallback = new ServiceCallback<KillSwitchConfig>() {

        // Gets the kill switch config requested by fetchConfiguration for the selected country and
        // language.
        @Override
        public void done(final KillSwitchConfig config, AppError ex, Exception ne) {
            // Loading is hidden first; applyLocaleFromServer shows it again if the flow goes on.
            hideLoading();
            // Only a successful config that turns store info off stops the change. A null or
            // unsuccessful config still goes on to apply the locale.
            if (config != null && config.isSuccessful()) {
                if (config.isShowStoreInfo()) {
                    applyLocaleFromServer();
                } else {
                    showErrorDialog();
                }
            } else {
                applyLocaleFromServer();
            }
        }

    };

    /**
     * Built in onCreateView over countries; its positions are the ones OnItemSelected receives.
     */
    private CountryAdapter countryAdapter;
    /**
     * Comes from the cached config in onCreate and stays null when no config is cached.
     */
    private List<Country> countries;
    private MessageDialog confirmationDialog;
    private RecyclerView countryListView;
    private boolean isTablet;
    private CustomPicker regionPicker;
    private CustomPicker languagePicker;
    private MessageDialog userInfoDialog;
    private MessageDialog errorDialog;
    /**
     * Set on each valid tap and read by every later step; restored from saved state on recreation.
     */
    private Country selectedCountry;
    /**
     * Null when the country has no enabled regions; otherwise the region chosen or taken
     * automatically.
     */
    private Region selectedRegion;
    /**
     * languageCode, languageName and dateFormat are filled together by whichever path picks the
     * language, then passed to updateSelectedConfig.
     */
    private String languageCode;
    private String languageName;
    /**
     * True between showLoading and hideLoading; onResume uses it to restart an interrupted apply.
     */
    private boolean applyingLocale;
    private String dateFormat;
    /**
     * Read from the FROM_FUE argument in onAttach; false when the argument is absent.
     */
    private boolean fromFue;
    /**
     * These previous values are captured at tap time, before the config changes, so the
     * unsubscribe calls can target the old country and language.
     */
    private String previousCountryCode;
    private String previousLanguageCode;
    private TextView titleView;

    /**
     * Tells postDelayedResult whether to post now or defer the post to onResume.
     */
    private boolean resumed;
    /**
     * Set when a delayed result fired while paused; pendingFlag holds the value to post then.
     */
    private boolean pendingBusPost;
    private boolean pendingFlag;
    private String previousAwsPushUrl;

    /**
     * Linear, case-insensitive search of the selected country's languages by getmValue. Returns an
     * empty string when no language matches.
     */
    private String findDateFormat(String code) {
        List<Language> lang = selectedCountry.getLanguages().getLanguage();
        for (int i = 0; i < lang.size(); i++) {
            if (code.equalsIgnoreCase(lang.get(i).getmValue())) {
                return lang.get(i).getDateFormat();
            }
        }
        return "";
    }

    /**
     * Same search as findDateFormat, but returns the matching language's display name, or an empty
     * string.
     */
    private String findLanguageName(String code) {
        List<Language> lang = selectedCountry.getLanguages().getLanguage();
        for (int i = 0; i < lang.size(); i++) {
            if (code.equalsIgnoreCase(lang.get(i).getmValue())) {
                return lang.get(i).getName();
            }
        }
        return "";
    }

    /**
     * An empty result means no warning is needed, and checkCountryChange relies on that. A
     * logged-in user always gets a message, worded by cart state. A logged-out user gets one only
     * with a non-empty cart; for example, a guest with one cart item sees
     * unsupported_language_shopping_list.
     */
    private String getUnsupportedLanguageMessage() {
        User user = UserService.getInstance().getUser();
        boolean cartEmpty = ShoppingCartManager.getInstance().isEmpty();
        if (user != null && user.isLoggedIn()) {
            return cartEmpty ? getString(R.string.unsupported_language_logged_in) : getString(R.string.unsupported_language_logged_in_shopping_list);
        } else {
            return cartEmpty ? "" : getString(R.string.unsupported_language_shopping_list);
        }
    }

    /**
     * Picks how to settle region and language. Any region list that is not empty, enabled or not,
     * goes to the region picker with no preset index.
     */
    private void selectRegionOrLanguage() {
        if (selectedCountry.getRegions() != null && selectedCountry.getRegions().getRegions() != null && !selectedCountry.getRegions().getRegions().isEmpty()) {
            showRegionPicker(-1);
        } else {
            // With no regions the configured app language is preferred, then the device language;
            // the confirmation dialog is the last resort.
            selectedRegion = null;
            if (isConfiguredLanguageSupported(selectedCountry)) {
                languageCode = AppConfigManager.getInstance().getLanguageCode();
                languageName = AppConfigManager.getInstance().getLanguageName();
                dateFormat = AppConfigManager.getInstance().getDateFormat();
                onLocaleSelected();
            } else if (isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                // Lowercasing with Locale.US avoids locale-specific case rules, such as the
                // Turkish dotted i, when the device language code is matched.
                languageCode = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase(Locale.US);
                languageName = findLanguageName(languageCode);
                dateFormat = findDateFormat(languageCode);
                onLocaleSelected();
            } else {
                showConfirmationDialog();
            }
        }
    }

    /**
     * Undoes showLoading: clears the flag, posts ShowDecision(false) on the bus and lets the list
     * take clicks again.
     */
    private void hideLoading() {
        applyingLocale = false;
        BusHelper.post(new ShowDecision(false));
        countryListView.setClickable(true);
    }

    /**
     * Adapter entry point for a tapped row. It starts the whole change flow, or hands the pick to
     * the first-use flow.
     */
    @Override
    public void OnItemSelected(int position) {
        if (isTablet && titleView != null) {
            titleView.setText(getActivity().getString(R.string.select_country));
        }
        // Offline taps only show a toast; no state is recorded and no flow starts.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            // These snapshots must be taken before updateSelectedConfig runs, because
            // applyCountryChange unsubscribes push using the old values.
            previousCountryCode = AppConfigManager.getInstance().getCountryCode();
            previousLanguageCode = AppConfigManager.getInstance().getLanguageCode();
            previousAwsPushUrl = AppConfigManager.getInstance().getAwsPushUrl();

            // An out-of-range position is ignored with no feedback.
            if (position >= 0 && position < countryAdapter.getItemCount()) {
                Country country = countryAdapter.getItem(position);
                selectedCountry = country;
                // In the first-use flow the country and its position go out on the bus and nothing
                // else happens here.
                if (fromFue) {
                    CountryItem item = new CountryItem(country, position);
                    BusHelper.post(item);
                } else {
                    checkCountryChange();
                }
            }
        } else {
            UiUtil.showNetworkToast(getActivity(), true);
        }
    }

    /**
     * Posts EnabledFlag(false) with nothing changed when the tapped country matches the saved
     * country name and either no region is held or the held region matches the saved region name.
     * For example, with Sweden saved and selectedRegion null, tapping Sweden again posts false
     * after 100 ms. selectedRegion here may still hold the region from an earlier selection.
     */
    private void checkCountryChange() {
        if (selectedCountry.getCountryName().equalsIgnoreCase(getSavedCountryName())) {
            if (selectedRegion != null && selectedRegion.getName().equalsIgnoreCase(getSavedRegionName())) {
                postDelayedResult(false);
                return;
            } else if (selectedRegion == null) {
                postDelayedResult(false);
                return;
            }
        }

        // With no warning the flow goes on at once; otherwise the user info dialog asks first.
        if (getUnsupportedLanguageMessage().isEmpty()) {
            selectRegionOrLanguage();
        } else {
            showUserInfoDialog();
        }
    }

    /**
     * Compares the system configuration's language with each supported Language value, ignoring
     * case. A null locale, or a null or empty list, gives false.
     */
    private static boolean isDeviceLocaleSupported(final List<Language> supportLanguages) {
        final Locale LanguageSelected = Resources.getSystem().getConfiguration().locale;
        if (LanguageSelected != null && supportLanguages != null && !supportLanguages.isEmpty()) {
            Logger.i("Device locale is %s", LanguageSelected.getLanguage());
            for (int i = 0; i < supportLanguages.size(); i++) {
                String lang = supportLanguages.get(i).getValue();
                if (lang.equalsIgnoreCase(LanguageSelected.getLanguage())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tells whether the app's configured language code is among the country's languages, ignoring
     * case and skipping null entries.
     */
    private static boolean isConfiguredLanguageSupported(Country selectedCountry) {

        if (selectedCountry != null) {
            try {
                final String languageCodeConfig = AppConfigManager.getInstance().getLanguageCode();
                // An empty list becomes null here, so the single check below covers both the null
                // and the empty case.
                final List<Language> supportLanguages = selectedCountry.getLanguages().getLanguage() != null
                        && !selectedCountry.getLanguages().getLanguage().isEmpty() ? selectedCountry.getLanguages().getLanguage() : null;
                if (languageCodeConfig != null && supportLanguages != null && !supportLanguages.isEmpty()) {
                    for (Language language : supportLanguages) {
                        if (language != null) {
                            String lang = language.getValue();
                            if (languageCodeConfig.equalsIgnoreCase(lang)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex, "Check selected lang supported failed");
            }
        }
        return false;
    }

    /**
     * Runs only from applyLocaleCallback after the server accepted the locale. It saves the new
     * selection first and then resets and reloads state tied to the old country.
     */
    private void applyCountryChange() {
        // Login state is read before the logout below, so the branch depends on the state the user
        // had before the switch.
        boolean isLoggedIn = UserService.getInstance().getUser().isLoggedIn();

        // An IOException from any step is logged and ends the method before
        // postDelayedResult(true), so no EnabledFlag is posted.
        try {
            // Update the app config with selected country, region, localicode, languagename and dateformat.
            AppConfigManager.getInstance().updateSelectedConfig(selectedCountry, selectedRegion, languageName, languageCode, dateFormat);

            // After changing the country reset the in-store status.
            StoreCache.getInstance().updateInStoreStatus(false, "");

            // Logged in users are unsubscribed from push and logged out, others only from broadcasts.
            if (isLoggedIn) {
                //unsubscribe the push notification
                PushManager.getInstance().unSubscribe(previousCountryCode, previousLanguageCode, previousAwsPushUrl, true);
                // call logout
                UserService.getInstance().logout();
                // Sent after logout so bus subscribers can react to the signed-out user.
                BusHelper.post(new LogoutEvent());
            } else {
                // Guests only leave the broadcast push for the old locale, and their cart is
                // cleared.
                PushManager.getInstance().unSubscribeBroadCast(previousCountryCode, previousLanguageCode, previousAwsPushUrl);
                // delete cart items
                ShoppingCartManager.getInstance().reset();
            }

            //Reset the ikea family number
            UserService.getInstance().getUser().resetLocalIkeaFamilyNumber();
            UserService.getInstance().saveLocalIkeaFamilyNumber("");

            //reset search string
            RetailItemCache.getInstance().setSearchString("");
            RetailItemCache.getInstance().setTopSearchString("");
            RetailItemCache.getInstance().setNewCampaignNeeded(true);
            // Save the current store and register the store geofences again.
            StoreLocator.getInstance().saveCurrentStore();
            // The application context is passed for geofence registration; getActivity() must be
            // non-null at this point.
            GeofenceService.getInstance().registerAllStore(getActivity().getApplicationContext());
            // purge catalog cache on country changed
            CatalogService.getInstance().resetCachedCatalogInfo();
            // The cache is cleared first, so the background update rebuilds it instead of reusing
            // the old country's data.
            CatalogService.getInstance().updateCatalogsInBackground();

            // purge loyalty caches on locale changed
            LoyaltyService.getInstance().resetLoyaltyCampaignCache();
            LoyaltyService.getInstance().resetLoyaltyAttributeCache();
            UserAddressManager.getInstance().resetAddress();

            // reset recently viewed caches
            DataManagers.Companion.getInstance().resetManagers();

            // clean cached app notifications on locale changed
            InAppNotificationService.getInstance().resetAppNotifications();
            NotificationStatusManager.getInstance().reset();

            // purge incident caches on country changed

            UserIncidentManager.getInstance().resetIncidents();
            IncidentCacheManager.getInstance().resetIncidentCache();
            //Reset Orders
            UserOrderManager.getInstance().resetOrders();

            MCommManager.getInstance().reset();

            // Reset cache for OTS.
            OtsCacheManager.getInstance().reset();

            // Reset cache for SQC.
            SqcCacheManager.getInstance().reset();
            KSAUtils.initMWFeature();
            // Posted only when every reset above has finished without an IOException.
            postDelayedResult(true);
        } catch (IOException e) {
            Logger.e(e, "Error occur after change the country :%s", e.getLocalizedMessage());
        }
    }

    /**
     * The server call takes a region code that defaults to the country code and is replaced by the
     * selected region's value. For example, country code XX with region value YY sends YY.
     */
    private void applyLocaleFromServer() {
        // region code for web service end point.
        String regionCode = selectedCountry.getCountrycode();
        if (selectedRegion != null) {
            regionCode = selectedRegion.getValue();
        }

        // Loading shows again because killSwitchCallback hid it just before calling this method.
        showLoading();

        StoreLocator.getInstance().applyLocal(applyLocaleCallback, selectedCountry.getServerUri(), regionCode, languageCode);

    }

    /**
     * The top bar with title and back button is used only in the first-use flow; elsewhere it is
     * hidden.
     */
    private void setupTopBar(View v, View bar) {
        if (fromFue) {
            bar.setVisibility(View.VISIBLE);
            TextView stitle = (TextView) v.findViewById(R.id.select_country_title);
            stitle.setText(R.string.select_country);
            v.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cast assumes the host activity is a BaseActivity.
                    BaseActivity a = (BaseActivity) getActivity();
                    a.goBack();
                }

            });

        } else {
            bar.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when no language could be picked on its own. Cancel does nothing, so the flow stops
     * with no result posted.
     */
    private void showConfirmationDialog() {
        confirmationDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.accept), getString(R.string.country_confirmation_title))
                .setSecondaryButtonText(getString(R.string.cancel)).setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        // check number of language available
                        if (selectedCountry.getLanguages().getLanguage().size() > 1 && !isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                            showLanguagePicker(-1);
                        } else {
                            if (isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                                // The code is not lowercased here, but findLanguageName and
                                // findDateFormat ignore case, so both lookups still match.
                                languageCode = getDeviceLocale().getLanguage();
                                languageName = findLanguageName(languageCode);
                                dateFormat = findDateFormat(languageCode);
                            } else {
                                languageCode = selectedCountry.getLanguages().getLanguage().get(0).getValue();
                                languageName = selectedCountry.getLanguages().getLanguage().get(0).getName();
                                dateFormat = selectedCountry.getLanguages().getLanguage().get(0).getDateFormat();
                            }
                            onLocaleSelected();
                        }
                    }

                }).build();
        confirmationDialog.show();
    }

    /**
     * Shown when the kill switch blocks store info or the server apply fails. OK posts
     * EnabledFlag(false).
     */
    private void showErrorDialog() {
        errorDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.ok), getString(R.string.locale_successfully_changed_failed))
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        postDelayedResult(false);
                    }
                }).build();
        errorDialog.show();
    }

    /**
     * Lists the country's language names in config order; an index of -1 preselects the first
     * entry.
     */
    private void showLanguagePicker(int currentSelectedIndex) {
        // Show language list.
        final List<Language> languages = selectedCountry.getLanguages().getLanguage();
        String[] languageNames = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            languageNames[i] = languages.get(i).getName();
        }
        if (currentSelectedIndex == -1) {
            currentSelectedIndex = 0;
        }
        languagePicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, false);
        languagePicker.setDisplayValue(languageNames);
        languagePicker.setTitle(getResources().getString(R.string.select_local_language));
        languagePicker.setSubTitle(getResources().getString(R.string.select_local_langauge_info));
        languagePicker.toggleCrossIcon(true);
        languagePicker.showPicker(currentSelectedIndex, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int pos) {
                // Offline picks are dropped with a toast, and the picker's choice is lost.
                if (NetworkUtil.isConnectionAvailable(getActivity())) {
                    languageCode = languages.get(pos).getValue();
                    languageName = languages.get(pos).getName();
                    dateFormat = languages.get(pos).getDateFormat();
                    onLocaleSelected();
                } else {
                    UiUtil.showNetworkToast(getActivity(), true);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the language picker goes back to the confirmation dialog, so the user
                // can accept again or cancel the change.
                showConfirmationDialog();
            }
        });
    }

    /**
     * Marks the apply in progress, posts ShowDecision(true) on the bus and blocks list clicks
     * until hideLoading.
     */
    private void showLoading() {
        applyingLocale = true;
        BusHelper.post(new ShowDecision(true));
        countryListView.setClickable(false);
    }

    /**
     * Only enabled regions are offered. With zero or one enabled region no picker is shown, and
     * the language is chosen from the device locale first, then the configured language, then the
     * confirmation dialog.
     */
    private void showRegionPicker(int currentSelectedIndex) {
        // Load the supported regionList
        final List<Region> enabledRegions = new ArrayList<Region>();
        if (selectedCountry.getRegions() != null && selectedCountry.getRegions().getRegions() != null && !selectedCountry.getRegions().getRegions().isEmpty()) {
            List<Region> regionList = selectedCountry.getRegions().getRegions();
            for (int s = 0; s < regionList.size(); s++) {
                if (regionList.get(s).isEnabled()) {
                    enabledRegions.add(regionList.get(s));
                }
            }
        }
        if (enabledRegions.isEmpty()) {
            // No enabled region: use the device locale if supported, else the configured
            // language, else ask the user for confirmation.
            selectedRegion = null;
            if (isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                // Uses the default locale, not the system configuration, and takes the name from
                // getDisplayLanguage instead of the country's language list.
                languageCode = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
                languageName = Locale.getDefault().getDisplayLanguage().toLowerCase(Locale.US);
                dateFormat = findDateFormat(languageCode);
                onLocaleSelected();
            } else if (isConfiguredLanguageSupported(selectedCountry)) {
                languageCode = AppConfigManager.getInstance().getLanguageCode();
                languageName = AppConfigManager.getInstance().getLanguageName();
                dateFormat = AppConfigManager.getInstance().getDateFormat();
                onLocaleSelected();
            } else {
                showConfirmationDialog();
            }
        } else if (enabledRegions.size() == 1) {

            // Only one region: take it and choose the language the same way as above.

            selectedRegion = enabledRegions.get(0);
            if (isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                languageCode = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
                languageName = Locale.getDefault().getDisplayLanguage().toLowerCase(Locale.US);
                dateFormat = findDateFormat(languageCode);
                onLocaleSelected();
            } else if (isConfiguredLanguageSupported(selectedCountry)) {
                languageCode = AppConfigManager.getInstance().getLanguageCode();
                languageName = AppConfigManager.getInstance().getLanguageName();
                dateFormat = AppConfigManager.getInstance().getDateFormat();
                onLocaleSelected();
            } else {
                showConfirmationDialog();
            }

        } else {

            // Multiple regions: let the user pick one, preselecting the current region.
            String[] regionDisplayName = new String[enabledRegions.size()];
            for (int t = 0; t < enabledRegions.size(); t++) {
                regionDisplayName[t] = enabledRegions.get(t).getName();
            }

            // With no preset index, the saved region is preselected only when the app's current
            // country code matches the selected country. For example, with enabled regions A and C
            // and saved region C, the index becomes 1. With no match the index stays -1 when
            // passed to showPicker.
            if (currentSelectedIndex == -1) {
                String currentCountryCode = AppConfigManager.getInstance().getCountryCode();
                if (currentCountryCode != null && currentCountryCode.equalsIgnoreCase(selectedCountry.getCountrycode())) {
                    String currentRegion = AppConfigManager.getInstance().getRegionName();
                    for (int r = 0; r < regionDisplayName.length; r++) {
                        if (currentRegion.equalsIgnoreCase(regionDisplayName[r])) {
                            currentSelectedIndex = r;
                            break;
                        }
                    }
                }
            }

            regionPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, false);
            regionPicker.setDisplayValue(regionDisplayName);
            regionPicker.setTitle(getResources().getString(R.string.select_region));
            regionPicker.setSubTitle(getResources().getString(R.string.please_select_the_region_of_selected_country));
            regionPicker.setEnableCrossIcon(true);
            regionPicker.showPicker(currentSelectedIndex, new CustomPicker.SelectionListener() {
                @Override
                public void onSelection(int pos) {
                    if (NetworkUtil.isConnectionAvailable(getActivity())) {
                        selectedRegion = enabledRegions.get(pos);
                        selectedCountry.setSectedRegion(selectedRegion);
                        if (selectedCountry.getLanguages().getLanguage().size() > 1 && !isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                            showLanguagePicker(-1);
                        } else {
                            if (isDeviceLocaleSupported(selectedCountry.getLanguages().getLanguage())) {
                                languageCode = getDeviceLocale().getLanguage();
                                languageName = findLanguageName(languageCode);
                                dateFormat = findDateFormat(languageCode);
                            } else {
                                languageCode = selectedCountry.getLanguages().getLanguage().get(0).getValue();
                                languageName = selectedCountry.getLanguages().getLanguage().get(0).getName();
                                dateFormat = selectedCountry.getLanguages().getLanguage().get(0).getDateFormat();
                            }
                            onLocaleSelected();
                        }
                    } else {
                        UiUtil.showNetworkToast(getActivity(), true);
                    }
                }

                // Cancelling keeps the earlier region and posts no result.
                @Override
                public void onCancel() {
                    // No action.
                }
            });
        }

    }

    /**
     * The message is recomputed at show time, so it reflects the login and cart state at that
     * moment.
     */
    private void showUserInfoDialog() {
        userInfoDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.continue_lable), getUnsupportedLanguageMessage())
                .setSecondaryButtonText(getString(R.string.cancel)).setListener(new MessageDialog.DialogActionAdapter() {

                    @Override
                    public void onPrimaryBtnClick() {
                        // Continue proceeds to region and language selection; Cancel ends the flow
                        // with EnabledFlag(false).
                        selectRegionOrLanguage();
                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        postDelayedResult(false);
                    }
                }).build();
        userInfoDialog.show();
    }

    /**
     * First network step after a language is chosen. Both callbacks are marked valid again, since
     * pause, state save or stopApplyLocale may have marked them invalid.
     */
    private void fetchConfiguration() {
        showLoading();

        applyLocaleCallback.markValid();
        killSwitchCallback.markValid();

        // Asks for the kill switch config of the selected country's server, using its country code
        // and the chosen language; the result goes to killSwitchCallback.
        ConfigService.getInstance().getConfigurationKSAsync(killSwitchCallback, selectedCountry.getServerUri(), selectedCountry.getCountrycode(), languageCode);
    }

    /**
     * The single point every language-choosing path calls once languageCode, languageName and
     * dateFormat are set.
     */
    private void onLocaleSelected() {
        fetchConfiguration();
    }

    /**
     * Delays the result by 100 ms. If the fragment is not resumed at that time, the post is
     * deferred to onResume. The no-argument Handler binds to the calling thread's Looper, so this
     * must run on a Looper thread.
     */
    private void postDelayedResult(final boolean flag) {
        // Stored now so a deferred post in onResume sends the latest value.
        pendingFlag = flag;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    EnabledFlag ef = new EnabledFlag(flag);
                    BusHelper.post(ef);
                } else {
                    pendingBusPost = true;
                }
            }
        }, 100);
    }

    /**
     * Restores the selection before reopening dialogs and pickers, because those read
     * selectedCountry. Each key is restored only when it is present.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_COUNTRY_DATA")) {
            selectedCountry = (Country) savedInstanceState.getSerializable(("SELECTED_COUNTRY_DATA"));
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_REGION_DATA")) {
            selectedRegion = (Region) savedInstanceState.getSerializable(("SELECTED_REGION_DATA"));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_LANGUAGE_CODE")) {
            languageCode = savedInstanceState.getString("SELECTED_LANGUAGE_CODE");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_DATEFORMAT_CODE")) {
            dateFormat = savedInstanceState.getString("SELECTED_DATEFORMAT_CODE");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_LANGUAGE_NAME")) {
            languageName = savedInstanceState.getString("SELECTED_LANGUAGE_NAME");
        }
        // Both pickers share the SELECTED_PICKER_INDEX key. When both were saved, the language
        // picker's index, written last in onSaveInstanceState, is the one stored.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_REGION_PICKER")) {
            if (savedInstanceState.getBoolean("SELECTED_REGION_PICKER")) {
                showRegionPicker(savedInstanceState.getInt("SELECTED_PICKER_INDEX"));
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_LANGUAGE_PICKER")) {
            if (savedInstanceState.getBoolean("SELECTED_LANGUAGE_PICKER")) {
                showLanguagePicker(savedInstanceState.getInt("SELECTED_PICKER_INDEX"));
            }

        }

        if (savedInstanceState != null && savedInstanceState.containsKey("CONFIRMATION_POPUP")) {
            if (savedInstanceState.getBoolean("CONFIRMATION_POPUP")) {
                showConfirmationDialog();
            }
        }

        // A restored true makes onResume restart fetchConfiguration.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_APPLY_LOCAL_PROCESS")) {
            applyingLocale = savedInstanceState.getBoolean("SELECTED_APPLY_LOCAL_PROCESS");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("USER_INFO_POPUP")) {
            if (savedInstanceState.getBoolean("USER_INFO_POPUP")) {
                showUserInfoDialog();
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("ERROR_INFO_POPUP")) {
            if (savedInstanceState.getBoolean("ERROR_INFO_POPUP")) {
                showErrorDialog();
            }
        }
        // The previous country, language and push URL are restored so a change finished after
        // recreation still unsubscribes from the old locale.
        if (savedInstanceState != null && savedInstanceState.containsKey("PREVIOUS_SELECTED_COUNTRY_CODE")) {
            previousCountryCode = savedInstanceState.getString("PREVIOUS_SELECTED_COUNTRY_CODE");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("PREVIOUS_SELECTED_LANGUAGE_CODE")) {
            previousLanguageCode = savedInstanceState.getString("PREVIOUS_SELECTED_LANGUAGE_CODE");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("PREVIOUS_SELECTED_AWS_PUSH_URL")) {
            previousAwsPushUrl = savedInstanceState.getString("PREVIOUS_SELECTED_AWS_PUSH_URL");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle b = getArguments();
        // Without the FROM_FUE argument the fragment runs the full change flow.
        if (b != null && b.containsKey("FROM_FUE")) {
            fromFue = b.getBoolean("FROM_FUE");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = UiUtil.isTablet(getActivity());

        // get countryList
        final Config config = ConfigService.getInstance().getCachedConfig();
        if (config != null) {
            countries = config.getCountry();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The title view here is the same view setupTopBar fills in the first-use flow;
        // OnItemSelected resets it on tablets.
        View v = inflater.inflate(R.layout.country_list_layout, container, false);
        View bar = v.findViewById(R.id.top_bar);
        countryListView = (RecyclerView) v.findViewById(R.id.country_list);
        titleView = (TextView) v.findViewById(R.id.select_country_title);
        setupTopBar(v, bar);
        countryAdapter = new CountryAdapter(getActivity(), countries, this);
        countryListView.setAdapter(countryAdapter);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed makes results that fire while paused wait for onResume.
        resumed = false;
        applyLocaleCallback.markInvalid();
        killSwitchCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A deferred result wins. Loading is hidden and the stored flag is posted, and in this
        // branch the callbacks are not marked valid again.
        if (pendingBusPost) {
            pendingBusPost = false;
            hideLoading();
            EnabledFlag ef = new EnabledFlag(pendingFlag);
            BusHelper.post(ef);
        } else {
            applyLocaleCallback.markValid();
            killSwitchCallback.markValid();
            // An apply that was interrupted restarts from the kill switch request. For example, a
            // pause during the server call leaves applyingLocale true, so resuming fetches again.
            if (applyingLocale) {
                fetchConfiguration();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Visibility is saved only for dialogs and pickers that were created; the missing keys are
        // then skipped on restore.
        if (confirmationDialog != null) {
            outState.putBoolean("CONFIRMATION_POPUP", confirmationDialog.isShowing());
        }
        if (userInfoDialog != null) {
            outState.putBoolean("USER_INFO_POPUP", userInfoDialog.isShowing());
        }
        if (errorDialog != null) {
            outState.putBoolean("ERROR_INFO_POPUP", errorDialog.isShowing());
        }

        if (regionPicker != null) {
            outState.putBoolean("SELECTED_REGION_PICKER", regionPicker.isPickerVisible());
            outState.putInt("SELECTED_PICKER_INDEX", regionPicker.getCurrentSelectedValue());
        }
        if (languagePicker != null) {
            outState.putBoolean("SELECTED_LANGUAGE_PICKER", languagePicker.isPickerVisible());
            outState.putInt("SELECTED_PICKER_INDEX", languagePicker.getCurrentSelectedValue());
        }

        outState.putString("SELECTED_LANGUAGE_CODE", languageCode);
        outState.putString("SELECTED_DATEFORMAT_CODE", dateFormat);
        outState.putString("SELECTED_LANGUAGE_NAME", languageName);
        outState.putSerializable("SELECTED_COUNTRY_DATA", selectedCountry);
        outState.putSerializable("SELECTED_REGION_DATA", selectedRegion);
        outState.putBoolean("SELECTED_APPLY_LOCAL_PROCESS", applyingLocale);
        outState.putString("PREVIOUS_SELECTED_COUNTRY_CODE", previousCountryCode);
        outState.putString("PREVIOUS_SELECTED_LANGUAGE_CODE", previousLanguageCode);
        outState.putString("PREVIOUS_SELECTED_AWS_PUSH_URL", previousAwsPushUrl);

        // Results that come in after the state is saved are ignored until the callbacks are marked
        // valid again.
        applyLocaleCallback.markInvalid();
        killSwitchCallback.markInvalid();
    }

    /**
     * A full refresh of the adapter's rows; it does nothing before onCreateView has built the
     * adapter.
     */
    public void refreshCountryList() {
        if (countryAdapter != null) {
            countryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only marks the callbacks invalid. applyingLocale and the loading indicator are left as they
     * are, so onResume may restart the fetch.
     */
    public void stopApplyLocale() {
        if (applyLocaleCallback != null) {
            applyLocaleCallback.markInvalid();
        }
        if (killSwitchCallback != null) {
            killSwitchCallback.markInvalid();
        }
    }

    /**
     * Saved names come from the app config and are compared ignoring case in checkCountryChange.
     */
    private static String getSavedCountryName() {
        return AppConfigManager.getInstance().getCountryName();
    }

    private static String getSavedRegionName() {
        return AppConfigManager.getInstance().getRegionName();
    }

    /**
     * Reads the system configuration's locale and logs its language before returning it.
     */
    private static Locale getDeviceLocale() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Logger.i("Device locale is %s", locale.getLanguage());
        return locale;
    }
}
