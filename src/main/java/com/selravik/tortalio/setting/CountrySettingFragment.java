/*
 * Settings screen where the user picks a store, country, region and language, and then applies the
 * choice. A region or language pick puts the new values in languageCode, languageName, dateFormat
 * and selectedRegion. loadConfiguration then asks ConfigService for a config, which lands in
 * configCallback. configCallback calls StoreLocator.applyLocal, whose result lands in
 * localeCallback. localeCallback saves the choice, clears caches, and then either shows the
 * store-info dialog (region change) or restarts the activity (language change). The phone country
 * list is a full-width panel that slides in and out by translationX, with a negative offset in
 * right-to-left layouts; picker, dialog and panel state is saved to the Bundle and restored in
 * onActivityCreated.
 */
package com.selravik.tortalio.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.Region;
import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.AccountPhoneActivity;
import com.selravik.tortalio.AccountTabletActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LocaleWifiUtils;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import values.LogoutEvent;
import catalog.CatalogService;
import app.config2.ConfigService;
import config.model.EmptyConfig;
import config.model.EnabledFlag;
import config.LocaleChangedEvent;
import config.model.ShowDecision;
import config.model.ShowFlag;
import killswitch.KillSwitchEvent;
import logging.Logger;
import app.store.StoreLocator;
import store.payloads.ShoppingListRefreshEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.Subscribe;

/**
 * Is its own Google API client callback and location listener, so one fused-location fix can be
 * handed to StoreLocator. It is also the host's back-press handler, so back can close the country
 * list or cancel a locale apply.
 */
public class CountrySettingFragment extends ContentFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        AccountPhoneActivity.BackPressHandler {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onActivityCreated; each key's
     * string is what the Bundle holds, whatever the constant is named.
     */
    private static final String REGION_PICKER = "REGION_PICKER";
    private static final String LANGUAGE_PICKER = "LANGUAGE_PICKER";

    private static final String PICKER_INDEX = "PICKER_INDEX";
    private static final String SETTING_SELECTED_REGION_DATA = "SETTING_SELECTED_REGION_DATA";
    private static final String CHANGE_LANGUAGE_CODE = "CHANGE_LANGUAGE_CODE";
    private static final String CHANGE_DATE_FORMAT_CODE = "CHANGE_DATE_FORMAT_CODE";
    private static final String CHANGE_LANGUAGE_NAME = "CHANGE_LANGUAGE_NAME";
    private static final String APPLY_LOCAL_PROCESS = "APPLY_LOCAL_PROCESS";
    private static final String COUNTRY_LIST_SHOW = "COUNTRY_LIST_SHOW";
    private static final String IS_RTL_ENABLED = "IS_RTL_ENABLED";
    private static final String IS_COMING_FROM_REGION_CHANGE = "IS_COMING_FROM_REGION_CHANGE";
    private static final String IS_COME_FORM_MAP = "IS_COME_FORM_MAP";
    private static final String STORE_INO_POPUP_SHOWING = "STORE_INO_POPUP";
    private static final String LOGIN_INFO_POPUP_SHOWING = "LOGIN_INFO_POPUP";
    private static final String LANGUAGE_CHANGE_POPUP_SHOWING = "LANGUAGE_INFO_POPUP";
    private static final String COUNTRY_LIST_TABLET_SHOW = "COUNTRY_LIST_TABLET_SHOW";
    /**
     * Tablet counterpart of countryListOpen; handleBackPressed clears it and snaps the holder
     * off-screen without animation.
     */
    protected boolean countryListTabletShown = false;
    /**
     * Registered on the bus in onResume and unregistered in onPause, so country-list events reach
     * it only while the fragment is resumed.
     */
    private CountrySettingFragment.CountryEventHandler countryEventHandler;
    private boolean isTablet;
    private boolean countryListOpen = false;

    /**
     * Mirrors whether the spinner is up and is saved as APPLY_LOCAL_PROCESS; onResume uses it to
     * reissue a config load that a pause or recreation cut short.
     */
    private boolean progressVisible = false;
    /**
     * True while the child country list reports it is applying a locale (ShowDecision events);
     * goBack then cancels that apply.
     */
    private boolean localeApplying = false;
    /**
     * Layout direction the off-screen offset was computed for; showStoreInfoDialog recreates the
     * activity when the current language's direction no longer matches it.
     */
    private boolean isRtlLayout;
    /**
     * Used both as the holder's width and as its off-screen translation, so the panel is hidden
     * exactly one screen to the side.
     */
    private float screenWidth;
    /**
     * Set when showStoreInfoDialog has to recreate the activity first; saved as a showing
     * store-info popup so the dialog comes back after recreation.
     */
    private boolean storeInfoPending;
    /**
     * While true, goBack swallows back presses so the delayed restart in restartWithNewLocale is
     * not interrupted.
     */
    private boolean restartPending;
    /**
     * Chooses region wording over country wording in the welcome and login dialogs; set by a
     * region change in localeCallback and cleared by a country change.
     */
    private boolean comingFromRegionChange = false;
    /**
     * Set when the store-info dialog is confirmed; the next onResume clears it and shows the login
     * prompt.
     */
    private boolean comingFromMap = false;
    /**
     * Set by applyRegion and read in localeCallback to choose the region-change branch (cart
     * reset, logout, store info) over the language-only restart.
     */
    private boolean regionChangeRequested = false;
    /**
     * May stay null; configCallback then falls back to the retail code and localeCallback stores
     * empty region name and value.
     */
    private Region selectedRegion = null;
    private View storeLayout;
    private View countryListHolder;
    private View languageLayout;
    private View regionLayout, progressBar;
    private TextView storeNameText, storeTitleText, countryNameText, countryTitleText, regionNameText, regionTitleText, languageNameText, languageTitleText;
    private CountryFragment countryFragment;
    private CustomPicker languagePicker;
    private CustomPicker regionPicker;
    private MessageDialog storeInfoDialog, loginPromptDialog, languageChangeDialog;
    /**
     * Pending language choice, applied only after the server round trip; while languageCode is
     * null, loadConfiguration sends nothing.
     */
    private String languageCode, dateFormat, languageName;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private Location lastLocation;

    /**
     * Stores the region (null means none) and picks the language to load with it. A region whose
     * name equals the current one, ignoring case, stops here after being stored. Example: the
     * region offers en and ar and the app is on en, so en is kept and loaded right away. If the
     * app were on fr, a picker over en and ar opens. With only en offered, en is adopted.
     */
    private void applyRegion(@Nullable Region region) {
        selectedRegion = region;
        if (region != null && region.getName().equalsIgnoreCase(getCurrentRegionName())) {
            return;
        }
        regionChangeRequested = true;
        List<Language> languageList;
        // A region without its own language list falls back to the app-wide list.
        if (region != null && region.getLanguages() != null && region.getLanguages().getLanguage() != null && !region.getLanguages().getLanguage().isEmpty()) {
            languageList = region.getLanguages().getLanguage();
        } else {
            languageList = AppConfigManager.getInstance().getLanguages();
        }
        // Keeps the current language, so a region change alone does not force a language change.
        if (containsCurrentLanguage(languageList)) {
            languageCode = AppConfigManager.getInstance().getLanguageCode();
            languageName = AppConfigManager.getInstance().getLanguageName();
            dateFormat = AppConfigManager.getInstance().getDateFormat();
            loadConfiguration();
        } else if (languageList == null || languageList.size() <= 1) {
            if (languageList != null && !languageList.isEmpty()) {
                languageCode = languageList.get(0).getValue();
                languageName = languageList.get(0).getName();
                dateFormat = languageList.get(0).getDateFormat();
            }
            loadConfiguration();
        } else {
            // Two or more languages and the current one is not among them; -1 asks for
            // preselection, but no entry can match, so the index stays -1.
            showLanguagePickerFor(languageList, -1);
        }
    }

    /**
     * Same slide-out as the closing branch of handleCountryList, but the activity title is left
     * unchanged.
     */
    private void hideCountryList() {
        countryListOpen = false;
        if (isRtlLayout) {
            countryListHolder.animate().translationX(-screenWidth);
        } else {
            countryListHolder.animate().translationX(screenWidth);
        }
    }

    /**
     * A list of zero or one region returns false without looping. Example: three regions with two
     * enabled gives count 2, so true and the region row is shown.
     */
    private static boolean hasMultipleEnabledRegions() {
        List<Region> regions = AppConfigManager.getInstance().getRegions();
        int count = 0;
        if (regions != null && regions.size() > 1) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).isEnabled()) {
                    count++;
                }
            }
        }
        return count > 1;
    }

    /**
     * Compares codes ignoring case and skips null entries; a null list counts as not containing
     * the language.
     */
    private static boolean containsCurrentLanguage(List<Language> languageList) {
        if (languageList == null) {
            return false;
        }
        boolean containsLanguage = false;
        String currentLanguage = AppConfigManager.getInstance().getLanguageCode();
        for (Language language : languageList) {
            if (language != null && currentLanguage.equalsIgnoreCase(language.getValue())) {
                containsLanguage = true;
                break;
            }
        }
        return containsLanguage;
    }

    /**
     * Phone path after a language change. The spinner shows for 500 ms, then the locale is
     * applied, the activity finishes and restarts from its own intent, and locale and config
     * events are posted. The getActivity check covers a fragment that detached during the delay;
     * restartPending is cleared only inside that branch.
     */
    private void restartWithNewLocale() {
        showProgress(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    RetailItemCache.getInstance().setLanguageChanged(true);
                    restartPending = false;
                    RetailItemCache.getInstance().setCountryChanged(true);
                    UiUtil.applyLocaleString(getActivity(), true);
                    updateLocalView();
                    UiUtil.setArabicPopUpSeenStatus(getActivity());
                    Intent intent = getActivity().getIntent();
                    getActivity().finish();
                    // The transition is overridden after finish and before the new start, so the
                    // restart slides rather than using the default animation.
                    getActivity().overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
                    getActivity().startActivity(intent);
                    BusHelper.post(new LocaleChangedEvent());
                    BusHelper.post(new EmptyConfig());
                }
            }
        }, 500);
    }

    /**
     * Tablet path: the same cache flags and locale work as restartWithNewLocale, but with no
     * delay, recreating the current activity instead of finishing and relaunching it.
     */
    private void recreateAfterCountryChange() {
        RetailItemCache.getInstance().setCountryChanged(true);
        RetailItemCache.getInstance().setLanguageChanged(true);
        UiUtil.applyLocaleString(getActivity(), true);
        BusHelper.post(new LocaleChangedEvent());
        updateLocalView();
        UiUtil.setArabicPopUpSeenStatus(getActivity());
        getActivity().recreate();
    }

    /**
     * Warning shown before a language change when the bag is not synced; OK opens the app-wide
     * picker, Cancel just closes the dialog.
     */
    private void showLanguageChangeDialog() {
        languageChangeDialog = new MessageDialog.MessageDialogBuilder(getActivity(),
                getString(R.string.ok),
                getString(R.string.language_changed_syncing_disable_message))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setListener(new MessageDialog.DialogActionAdapter() {

                    @Override
                    public void onPrimaryBtnClick() {
                        showLanguagePicker(-1);
                    }
                })
                .build();
        languageChangeDialog.show();
    }

    /**
     * Picker over the app-wide language list rather than a region's list.
     */
    private void showLanguagePicker(int selectedItem) {
        List<Language> languages = AppConfigManager.getInstance().getLanguages();
        showLanguagePickerFor(languages, selectedItem);
    }

    /**
     * Builds the display names in list order, so a picker position maps straight back into
     * languages.
     */
    private void showLanguagePickerFor(final List<Language> languages, int selectedItem) {
        String[] languageArray = new String[languages.size()];
        int size = languages.size();
        for (int i = 0; i < size; i++) {
            languageArray[i] = languages.get(i).getName();
        }
        // -1 means preselect the current language. Example: current "AR" against [en, ar] gives
        // index 1; with no match it stays -1.
        if (selectedItem == -1) {
            for (int i = 0; i < size; i++) {
                String currentLanguage = AppConfigManager.getInstance().getLanguageCode();
                if (currentLanguage.equalsIgnoreCase(languages.get(i).getValue())) {
                    selectedItem = i;
                    break;
                }
            }
        }

        languagePicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, false);
        languagePicker.setDisplayValue(languageArray);
        languagePicker.setTitle(getResources().getString(R.string.select_language));
        languagePicker.toggleCrossIcon(true);
        // A pick is applied only when a connection is available and the code differs from the
        // current one; choosing the current language does nothing.
        languagePicker.showPicker(selectedItem, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selectedPosition) {
                try {
                    if (NetworkUtil.isConnectionAvailable(getActivity())) {
                        if (!AppConfigManager.getInstance().getLanguageCode()
                                .equalsIgnoreCase(languages.get(selectedPosition).getValue())) {
                            languageCode = languages.get(selectedPosition).getValue();
                            languageName = languages.get(selectedPosition).getName();
                            dateFormat = languages.get(selectedPosition).getDateFormat();
                            loadConfiguration();
                        }
                    } else {
                        UiUtil.showNetworkToast(getActivity(), true);
                    }
                } catch (Exception exception) {
                    Logger.e(exception);
                }
            }

            @Override
            public void onCancel() {
                // ignored
            }
        });
    }

    /**
     * Shown only when the config reports Wi-Fi enabled; Sign up/Log in opens LoginActivity, Not
     * now just closes.
     */
    private void showLoginPromptDialog() {
        if(AppConfigManager.getInstance().isWifiEnabled()){
            MessageDialog.MessageDialogBuilder messageDialogBuilder;
            if (!comingFromRegionChange) {
                messageDialogBuilder = new MessageDialog.MessageDialogBuilder(
                        getActivity(), getString(R.string.sign_up_log_in),
                        getString(R.string.locale_successfully_changed))
                        .setSecondaryButtonText(getString(R.string.not_now));
            } else {
                messageDialogBuilder = new MessageDialog.MessageDialogBuilder(
                        getActivity(), getString(R.string.sign_up_log_in),
                        getString(R.string.region_successfully_changed))
                        .setSecondaryButtonText(getString(R.string.not_now));
            }
            messageDialogBuilder.setListener(new MessageDialog.DialogActionAdapter() {

                @Override
                public void onPrimaryBtnClick() {
                    startLoginActivity();
                }
            });

            loginPromptDialog = messageDialogBuilder.build();
            loginPromptDialog.show();
        }
    }

    /**
     * Only enabled regions are offered. With none, applyRegion(null) runs; with exactly one, it is
     * applied with no picker shown. Two or more open the picker.
     */
    private void showRegionPicker(int selectedPosition) {
        final List<Region> regions = new ArrayList<>();
        if (AppConfigManager.getInstance().getRegions() != null) {
            List<Region> confRegions = AppConfigManager.getInstance().getRegions();
            for (int i = 0; i < confRegions.size(); i++) {
                if (confRegions.get(i).isEnabled()) {
                    regions.add(confRegions.get(i));
                }
            }
        }
        if (regions.isEmpty()) {
            applyRegion(null);
        } else if (regions.size() == 1) {
            applyRegion(regions.get(0));
        } else {
            String[] regionArray = new String[regions.size()];

            for (int i = 0; i < regions.size(); i++) {
                regionArray[i] = regions.get(i).getName();
            }
            // Preselection for -1: the entry whose name equals the current region, ignoring case,
            // or 0 when there is no current region. Example: current "west" in [North, West] gives
            // 1; a saved index is used as given.
            String currentRegion = getCurrentRegionName();
            int size = regionArray.length;
            if(selectedPosition == -1 && currentRegion != null){
                for (int i = 0; i < size; i++) {
                    String regionName = regionArray[i];
                    if(currentRegion.equalsIgnoreCase(regionName)){
                        selectedPosition = i;
                        break;
                    }
                }
            } else if(selectedPosition == -1){
                selectedPosition = 0;
            }
            regionPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, false);
            regionPicker.setDisplayValue(regionArray);
            regionPicker.setTitle(getResources().getString(R.string.select_region));
            regionPicker.setSubTitle(getResources().getString(R.string.please_select_the_region_of_selected_country));
            regionPicker.setEnableCrossIcon(true);
            regionPicker.showPicker(selectedPosition, new CustomPicker.SelectionListener() {
                @Override
                public void onSelection(int selectedPosition) {
                    // A region pick is applied only when a connection is available; otherwise a
                    // network toast is shown and nothing changes.
                    if (NetworkUtil.isConnectionAvailable(getActivity())) {
                        applyRegion(regions.get(selectedPosition));
                    } else {
                        UiUtil.showNetworkToast(getActivity(), true);
                    }
                }

                @Override
                public void onCancel() {
                    // ignored
                }
            });
        }
    }

    /**
     * If the new language flips the layout direction, the activity is recreated first and
     * storeInfoPending makes the saved state reopen this dialog afterwards. Otherwise a
     * non-cancelable welcome naming the country, or the region after a region change, is shown.
     */
    private void showStoreInfoDialog() {
        boolean isLangRtlEnabled = UiUtil.isLanguageRTLSupported();
        if (isRtlLayout != isLangRtlEnabled) {
            RetailItemCache.getInstance().setCountryChanged(true);
            isRtlLayout = isLangRtlEnabled;
            getActivity().recreate();
            storeInfoPending = true;
            return;
        }
        String message = "";
        try {
            if (!comingFromRegionChange) {
                message = getString(R.string.locale_changed_welcome_message, AppConfigManager.getInstance().getCountryName());
            } else {
                message = getString(R.string.locale_changed_welcome_message, AppConfigManager.getInstance().getRegionName());
            }
        } catch (UnknownFormatConversionException e) {
            Logger.e(e);
        }
        storeInfoDialog = new MessageDialog.MessageDialogBuilder(getActivity(),
                                                                 getString(R.string.ok),
                                                                 message)
           .setCancelable(false)
           .setListener(new MessageDialog.DialogActionAdapter() {

               @Override
               public void onPrimaryBtnClick() {
                   // Makes the next onResume show the login prompt; when store info is enabled,
                   // the refresh event (also posted by a tap on the store row) runs first, and
                   // otherwise the prompt shows at once.
                   comingFromMap = true;
                   if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
                       BusHelper.post(new ShoppingListRefreshEvent(false, true, false));
                   } else {
                       showLoginPromptDialog();
                   }
               }
           }).build();
        storeInfoDialog.show();
    }

    /**
     * Requests the configuration for the chosen language from the server;
     * the result is handled by configCallback.
     */
    private void loadConfiguration() {
        // Without a pending language nothing is requested and the spinner is left as it was.
        if (languageCode != null) {
            showProgress(true);
            ConfigService
                    .getInstance()
                    .getConfigurationKSAsync(configCallback, AppConfigManager.getInstance().getServerUri(), LocaleWifiUtils.getCountryCode(), languageCode);
        }
    }

    /**
     * Needs the fine-location permission and a connected client. It takes the last known fix, then
     * subscribes for updates, which onLocationChanged stops after the first fix. A fix from an
     * earlier call is passed on again even when the client is not connected.
     */
    private void requestLocation() {
        if (getActivity() != null && PermissionHelper.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (apiClient.isConnected()) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                LocationServices.FusedLocationApi
                        .requestLocationUpdates(apiClient, locationRequest, this);
            }
            if (lastLocation != null) {
                StoreLocator.getInstance().setCurrentLocation(lastLocation);
            }
        }
    }

    /**
     * Shows or hides the progress indicator; on tablets the hosting activity shows it.
     *
     * @param isVisible boolean
     */
    private void showProgress(boolean isVisible) {
        // Recorded even when the fragment is torn down, since onSaveInstanceState saves it and
        // onResume acts on it.
        progressVisible = isVisible;
        // On tablets the hosting activity owns the spinner and is told through a ShowFlag event;
        // phones toggle this fragment's own progress view.
        if (getActivity() instanceof AccountTabletActivity) {
            BusHelper.post(new ShowFlag(isVisible));
        } else {
            progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Priority order: a pending restart swallows back; then an in-progress locale apply is
     * cancelled in the country list; then an open phone list is closed. Only otherwise does back
     * go to the host.
     */
    @Override
    public boolean goBack() {
        if (restartPending) {
            return true;
        }
        if (localeApplying) {
            showProgress(false);
            localeApplying = false;
            countryFragment.stopApplyLocale();
            return true;
        }
        if (countryListOpen) {
            handleCountryList(false);
            return true;
        }
        return false;
    }

    /**
     * Tablets snap the list off-screen without animation or a title change; phones use the
     * animated toggle, which also restores the title.
     */
    @Override
    public boolean handleBackPressed() {
        Logger.d("handleBackPressed, isCountryListOpen: %b", countryListOpen);
        if (isTablet && countryListTabletShown) {
            countryListTabletShown = false;
            if (isRtlLayout) {
                countryListHolder.setTranslationX(-screenWidth);
            } else {
                countryListHolder.setTranslationX(screenWidth);
            }
            return true;
        } else if (!isTablet && countryListOpen) {
            handleCountryList(false);
            return true;
        }
        return false;
    }

    /**
     * Phone only. Toggles on countryListOpen, so the argument does not choose the direction.
     * Opening slides the panel to 0 and titles the screen for country selection; closing restores
     * the settings title and parks the panel one screen width to the side.
     */
    public void handleCountryList(boolean showList) {
        if (!isTablet && countryListHolder != null) {
            if (!countryListOpen) {
                countryListOpen = true;
                getActivity().setTitle(getString(R.string.select_country));
                countryListHolder.animate().translationX(0);

            } else {
                countryListOpen = false;
                getActivity().setTitle(getTitle());
                if (isRtlLayout) {
                    countryListHolder.animate().translationX(-screenWidth);
                } else {
                    countryListHolder.animate().translationX(screenWidth);
                }
            }
        }
    }

    /**
     * Views are rebuilt only when the primary service actually changed, so repeated events with
     * the same service cause no redraw.
     */
    @Subscribe
    public void handleKillSwitchEvent(KillSwitchEvent event) {
        Logger.i("KillSwithConfig :event %s", event);
        if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(event.previousService, event.primaryService)) {
            updateLocalView();
        }
    }

    /**
     * Binds the four setting rows to clickListener and looks up each row's name and title text.
     */
    protected void initView(View view, Bundle savedInstanceState) {
        storeLayout = view.findViewById(R.id.store_layout);
        View countryLayout = view.findViewById(R.id.country_layout);
        languageLayout = view.findViewById(R.id.language_layout);
        regionLayout = view.findViewById(R.id.region_layout);
        storeLayout.setOnClickListener(clickListener);
        countryLayout.setOnClickListener(clickListener);
        languageLayout.setOnClickListener(clickListener);
        regionLayout.setOnClickListener(clickListener);

        storeNameText = (TextView) storeLayout.findViewById(R.id.name);
        storeTitleText = (TextView) storeLayout.findViewById(com.exponea.sdk.R.id.title);
        countryNameText = (TextView) countryLayout.findViewById(R.id.name);
        countryTitleText = (TextView) countryLayout.findViewById(com.exponea.sdk.R.id.title);
        regionNameText = (TextView) regionLayout.findViewById(R.id.name);
        regionTitleText = (TextView) regionLayout.findViewById(com.exponea.sdk.R.id.title);
        languageNameText = (TextView) languageLayout.findViewById(R.id.name);
        languageTitleText = (TextView) languageLayout.findViewById(com.exponea.sdk.R.id.title);
        progressBar = view.findViewById(R.id.progressBar);
        // The spinner gets the shared listener so it is clickable and takes in taps while visible;
        // its id falls to the default branch, which does nothing.
        progressBar.setOnClickListener(clickListener);
        // The holder is made one screen wide and parked off-screen. isRtlLayout is set later in
        // onActivityCreated, so onResume's updateLocalView re-parks it on the right side.
        CountrySettingFragment.this.countryListHolder = view.findViewById(R.id.counrty_list_holder);
        if (isRtlLayout) {
            this.countryListHolder.setTranslationX(-screenWidth);
        } else {
            this.countryListHolder.setTranslationX(screenWidth);
        }

        ViewGroup.LayoutParams layParams = this.countryListHolder.getLayoutParams();
        layParams.width = (int) screenWidth;
        this.countryListHolder.setLayoutParams(layParams);

        // The child list is created only on a fresh start; after recreation the restored instance
        // is found by the same tag, so the two tag strings must stay equal.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            countryFragment = new CountryFragment();
            ft.replace(CountrySettingFragment.this.countryListHolder.getId(), countryFragment, "COUNTRY_LIST_FRAGMENT");
            ft.commit();
        } else {
            countryFragment = (CountryFragment) getChildFragmentManager().findFragmentByTag("COUNTRY_LIST_FRAGMENT");
        }
    }

    /**
     * Restores the pending choice and the UI state, and reopens pickers and dialogs that were
     * showing when the state was saved.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(SETTING_SELECTED_REGION_DATA)) {
            selectedRegion = (Region) savedInstanceState.getSerializable(SETTING_SELECTED_REGION_DATA);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(CHANGE_LANGUAGE_CODE)) {
            languageCode = savedInstanceState.getString(CHANGE_LANGUAGE_CODE);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(CHANGE_DATE_FORMAT_CODE)) {
            dateFormat = savedInstanceState.getString(CHANGE_DATE_FORMAT_CODE);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(CHANGE_LANGUAGE_NAME)) {
            languageName = savedInstanceState.getString(CHANGE_LANGUAGE_NAME);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(APPLY_LOCAL_PROCESS)) {
            progressVisible = savedInstanceState.getBoolean(APPLY_LOCAL_PROCESS);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(REGION_PICKER) &&
                savedInstanceState.getBoolean(REGION_PICKER)) {
            // Both pickers read the same PICKER_INDEX, and onSaveInstanceState writes the region
            // picker's value last.
            showRegionPicker(savedInstanceState.getInt(PICKER_INDEX));
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(LANGUAGE_PICKER) &&
                savedInstanceState.getBoolean(LANGUAGE_PICKER)) {
            showLanguagePicker(savedInstanceState.getInt(PICKER_INDEX));
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(COUNTRY_LIST_TABLET_SHOW)) {
            countryListTabletShown = savedInstanceState.getBoolean(COUNTRY_LIST_TABLET_SHOW);
        }

        // isRtlLayout is restored before the store-info dialog is reopened below; otherwise
        // showStoreInfoDialog would see a direction mismatch and recreate the activity again.
        if (savedInstanceState != null && savedInstanceState.containsKey(IS_RTL_ENABLED)) {
            isRtlLayout = savedInstanceState.getBoolean(IS_RTL_ENABLED);
        } else {
            isRtlLayout = UiUtil.isLanguageRTLSupported();
        }
        if (!isTablet && savedInstanceState != null && savedInstanceState.containsKey(COUNTRY_LIST_SHOW)) {
            // The saved value is inverted because handleCountryList toggles. Example: saved true
            // becomes false, then the toggle opens the panel again.
            countryListOpen = !savedInstanceState.getBoolean(COUNTRY_LIST_SHOW);
            handleCountryList(false);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(IS_COMING_FROM_REGION_CHANGE)) {
            comingFromRegionChange = savedInstanceState.getBoolean(IS_COMING_FROM_REGION_CHANGE);
        }
        // storeInfoPending also writes this key, so a dialog deferred by a direction recreate is
        // shown here once the new activity exists.
        if (savedInstanceState != null && savedInstanceState.containsKey(STORE_INO_POPUP_SHOWING)) {
            if (savedInstanceState.getBoolean(STORE_INO_POPUP_SHOWING)) {
                showStoreInfoDialog();
            }
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(LOGIN_INFO_POPUP_SHOWING)) {
            if (savedInstanceState.getBoolean(LOGIN_INFO_POPUP_SHOWING)) {
                showLoginPromptDialog();
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(LANGUAGE_CHANGE_POPUP_SHOWING)) {
            if (savedInstanceState.getBoolean(LANGUAGE_CHANGE_POPUP_SHOWING)) {
                showLanguageChangeDialog();
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(IS_COME_FORM_MAP)) {
            comingFromMap = savedInstanceState.getBoolean(IS_COME_FORM_MAP);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i("GoogleApiClient connection has failed");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i("GoogleApiClient connection has been suspend");
    }

    /**
     * Reads device traits and sets up a high-accuracy location request every 1000 ms. The client
     * is only built here; onStart connects it, and onConnected then requests the location.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        countryEventHandler = new CountrySettingFragment.CountryEventHandler();
        isTablet = UiUtil.isTablet(getActivity());
        UiUtil.isLandscape(getActivity());
        screenWidth = UiUtil.screenWidth(getActivity());

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // The superclass onCreate runs after these fields are set.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting_fragment_layout, container, false);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Passes each non-null fix to StoreLocator; once any fix is held, updates are removed and the
     * client is disconnected, so at most one fix is wanted per connection.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
            StoreLocator.getInstance().setCurrentLocation(lastLocation);
        }
        if (apiClient.isConnected()) {
            if (lastLocation != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                apiClient.disconnect();
            }
        }
    }

    /**
     * Both service callbacks are marked invalid for the paused period and marked valid again in
     * onResume; the bus handler is removed so events stop while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        localeCallback.markInvalid();
        configCallback.markInvalid();
        BusHelper.unregister(countryEventHandler);
    }

    /**
     * Rebuilds the rows from current config. If the spinner was up when the fragment paused or was
     * recreated, and the country list is not the one applying, the config load is sent again. A
     * pending comingFromMap shows the login prompt once.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLocalView();
        localeCallback.markValid();
        configCallback.markValid();
        if (progressVisible && !localeApplying) {
            loadConfiguration();
        }
        BusHelper.register(countryEventHandler);
        if (comingFromMap) {
            comingFromMap = false;
            showLoginPromptDialog();
        }
    }

    /**
     * Picker visibility and index, open dialogs, list and direction state, the pending language
     * and region, and the change origin are written so onActivityCreated can rebuild the screen
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (languagePicker != null) {
            outState.putBoolean(LANGUAGE_PICKER, languagePicker.isPickerVisible());
            outState.putInt(PICKER_INDEX, languagePicker.getCurrentSelectedValue());
        }
        if (regionPicker != null) {
            outState.putBoolean(REGION_PICKER, regionPicker.isPickerVisible());
            // When both pickers exist, this write replaces the language picker's index under the
            // shared key.
            outState.putInt(PICKER_INDEX, regionPicker.getCurrentSelectedValue());
        }
        // A deferred dialog (storeInfoPending) is saved as showing even though no dialog is up
        // yet.
        if ((storeInfoDialog != null && storeInfoDialog.isShowing()) || storeInfoPending) {
            outState.putBoolean(STORE_INO_POPUP_SHOWING, true);
        }
        if (loginPromptDialog != null) {
            outState.putBoolean(LOGIN_INFO_POPUP_SHOWING, loginPromptDialog.isShowing());
        }
        if (languageChangeDialog != null) {
            outState.putBoolean(LANGUAGE_CHANGE_POPUP_SHOWING, languageChangeDialog.isShowing());
        }
        outState.putBoolean(COUNTRY_LIST_SHOW, countryListOpen);
        outState.putBoolean(IS_RTL_ENABLED, isRtlLayout);
        // The tablet list flag is saved only once the child country list exists.
        if (countryFragment != null) {
            outState.putBoolean(COUNTRY_LIST_TABLET_SHOW, countryListTabletShown);
        }
        outState.putBoolean(APPLY_LOCAL_PROCESS, progressVisible);
        outState.putBoolean(IS_COME_FORM_MAP, comingFromMap);
        outState.putString(CHANGE_LANGUAGE_CODE, languageCode);
        outState.putString(CHANGE_DATE_FORMAT_CODE, dateFormat);
        outState.putString(CHANGE_LANGUAGE_NAME, languageName);
        outState.putSerializable(SETTING_SELECTED_REGION_DATA, selectedRegion);
        outState.putBoolean(IS_COMING_FROM_REGION_CHANGE, comingFromRegionChange);
    }

    /**
     * Connects only when Play services are available and GPS or network location is on; otherwise
     * no fix is requested this time.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (UiUtil.isPlayServiceAvailable(getContext()) && (CameraUtil.isGPSOn(getContext()) || CameraUtil.isNetworkLocationOn(getContext()))) {
            apiClient.connect();
        }
    }

    /**
     * The client is disconnected before the superclass stop runs, so location updates do not
     * outlive the visible fragment.
     */
    @Override
    public void onStop() {
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Slides the panel in without setting countryListOpen or the title, so back handling does not
     * treat it as an open phone list.
     */
    public void showCountryList() {
        if (countryListHolder != null) {
            countryListHolder.animate().translationX(0);
        }
    }

    /**
     * Rebuilds the rows from AppConfigManager. The store row follows the kill-switch flag, the
     * region row needs at least two enabled regions, and the language row needs more than one
     * language.
     */
    protected void updateLocalView() {
        // An open phone country list stays on-screen.
        if (!countryListOpen && isRtlLayout) {
            countryListHolder.setTranslationX(-screenWidth);
        } else if (!countryListOpen) {
            countryListHolder.setTranslationX(screenWidth);
        }
        if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            storeLayout.setVisibility(View.VISIBLE);
            if (storeNameText != null) {
                storeNameText.setText(AppConfigManager.getInstance().getFavStoreName());
            }
            if (storeTitleText != null) {
                storeTitleText.setText(getString(R.string.store));
            }
        } else {
            storeLayout.setVisibility(View.GONE);
        }
        countryNameText.setText(AppConfigManager.getInstance().getCountryName());
        countryTitleText.setText(getString(R.string.country));
        if (hasMultipleEnabledRegions()) {
            regionLayout.setVisibility(View.VISIBLE);
            regionNameText.setText(AppConfigManager.getInstance().getRegionName());
            regionTitleText.setText(getString(R.string.region));
        } else {
            regionLayout.setVisibility(View.GONE);
        }
        if(AppConfigManager.getInstance().getLanguages().size() > 1) {
            languageLayout.setVisibility(View.VISIBLE);
            languageNameText.setText(AppConfigManager.getInstance().getLanguageName());
            languageTitleText.setText(getString(R.string.language));
        } else {
            languageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * May return null; showRegionPicker then preselects index 0, and applyRegion never takes its
     * early return.
     */
    @Nullable
    private static String getCurrentRegionName(){
        return AppConfigManager.getInstance().getRegionName();
    }

    /**
     * Started through the activity with request code 1, so the result goes to the activity, not
     * this fragment.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    protected CharSequence getTitle() {
        return getActivity().getResources().getString(R.string.settings);
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return super.checkForAccountTabletFragment();
    }

    /**
     * Shared listener for the setting rows and the spinner. The country row toggles the list. The
     * language row opens the picker directly when the bag syncs, otherwise the warning first. The
     * region row opens the region picker, and the store row posts a list refresh.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.country_layout:
                    handleCountryList(true);
                    break;
                case R.id.language_layout:
                    if(AppConfigManager.getInstance().isSyncShoppingBag()) {
                        showLanguagePicker(-1);
                    } else {
                        showLanguageChangeDialog();
                    }
                    break;
                case R.id.region_layout:
                    showRegionPicker(-1);
                    break;
                case R.id.store_layout:
                    BusHelper.post(new ShoppingListRefreshEvent(false, true, false));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fires after onStart's connect succeeds; this is the only place requestLocation is called.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLocation();
    }

    /**
     * First step of applying a choice. On success it picks the region value (the selected region,
     * else the retail code) and the language (pending, else the current code). It then asks
     * StoreLocator to apply them, with the result going to localeCallback; any failure shows a
     * locale-change network toast.
     */
    private final ServiceCallback<KillSwitchConfig> configCallback = new ServiceCallback<KillSwitchConfig>() {

        @Override
        public void done(KillSwitchConfig result, AppError exception, Exception ex) {
            showProgress(false);
            if (result != null && result.isSuccessful()) {
                String selectedRegionValue = LocaleWifiUtils.getRetailCode();
                if (selectedRegion != null) {
                    selectedRegionValue = selectedRegion.getValue();
                }
                if(languageCode == null){
                    languageCode = LocaleWifiUtils.getLanguageCode();
                }
                // The spinner shown for the config request is hidden and shown again for the
                // locale request, so it stays up for the whole chain.
                showProgress(true);
                StoreLocator.getInstance().applyLocal(localeCallback,
                        AppConfigManager.getInstance().getServerUri(),
                        selectedRegionValue,
                        languageCode);
            } else {
                UiUtil.showCustomToast(getString(R.string.network_error_local_changes), getActivity());
            }
        }

    };

    /**
     * Final step. On success it saves the language and region and refreshes loyalty, store and
     * catalog caches. A region change then resets the cart, searches and family number and logs
     * the user out. A language-only change syncs the carts and restarts the screen. On failure it
     * only shows a toast.
     */
    private final ServiceCallback<Boolean> localeCallback = new ServiceCallback<Boolean>() {

        @Override
        public void done(Boolean result, AppError exception, Exception ex) {
            showProgress(false);
            if (result) {
                try {
                    // The language is saved only when both name and code are pending, so a
                    // region-only change that set no language leaves it as is.
                    if (languageName != null && languageCode != null) {
                        AppConfigManager.getInstance().updateSelcetedLanguage(languageName, languageCode, dateFormat);
                        UiUtil.applyLocaleString(getActivity());
                        if (AppConfigManager.getInstance().isAwsPushSupported()) {
                            KSAUtils.subscribeUser();
                        }
                    }
                    if (regionChangeRequested) {
                        if (AppConfigManager.getInstance().isLoyaltySupported() && UserService.getInstance().getUser() != null && UserService.getInstance().getUser().isLoggedIn()) {
                            MCommerceService.getInstance().removeLoyaltyProfileFromCache();
                        }
                        // A null region is saved as empty name and value.
                        try {
                            AppConfigManager
                                    .getInstance()
                                    .updateSelcetedRegion(selectedRegion == null ? "" : selectedRegion.getName(), selectedRegion == null ? "" :
                                            selectedRegion.getValue(), selectedRegion);
                        } catch (IOException e) {
                            Logger.e(e);
                        }
                    }
                    if (AppConfigManager.getInstance().isLoyaltySupported() && UserService.getInstance().getUser() != null && UserService.getInstance().getUser().isLoggedIn()) {
                        LoyaltyService.getInstance().resetLoyaltyCampaignCacheTime();
                    }
                    // Any IOException in this block skips the remaining cache steps, but the list
                    // refresh and the branch below still run.
                    StoreLocator.getInstance().saveCurrentStore();
                    CatalogService.getInstance().resetCachedCatalogInfo();
                    CatalogService.getInstance().updateCatalogsInBackground();
                } catch (IOException exc) {
                    Logger.e(exc);
                }
                RetailItemCache.getInstance().setNewCampaignNeeded(true);
                countryFragment.refreshCountryList();
                boolean needToRestart = false;
                // The region branch never sets needToRestart, so it ends in the in-place refresh
                // below after the store-info dialog. Cart, search and user cleanup, and the
                // dialog, only happen when a user object exists.
                if (regionChangeRequested) {
                    regionChangeRequested = false;
                    ShoppingCartManager.getInstance().reset();
                    RetailItemCache.getInstance().setSearchString("");
                    RetailItemCache.getInstance().setTopSearchString("");
                    if (UserService.getInstance().getUser() != null) {
                        try {
                            UserService.getInstance().getUser().resetLocalIkeaFamilyNumber();
                            UserService.getInstance().saveLocalIkeaFamilyNumber("");
                            if (UserService.getInstance().getUser().isLoggedIn()) {
                                UserService.getInstance().logout();
                                BusHelper.post(new LogoutEvent());
                            }
                        } catch (IOException exc) {
                            Logger.e(exc);
                        }
                        comingFromRegionChange = true;
                        showStoreInfoDialog();
                    }
                } else {
                    // Sync runs only for a non-empty cart when either bag sync is on and the user
                    // is logged in, or the user is a guest. Example: a guest with a non-empty cart
                    // syncs even with bag sync off, and a null user never syncs.
                    if (!ShoppingCartManager.getInstance().isEmpty() && (
                            (AppConfigManager.getInstance().isSyncShoppingBag() &&
                                    UserService.getInstance().getUser() != null && UserService.getInstance().getUser().isLoggedIn()) ||
                                    (UserService.getInstance().getUser() != null && !UserService.getInstance().getUser().isLoggedIn()))) {
                        ShoppingCartManager.getInstance().resetSyncTime();
                        ShoppingCartService.getInstance().processSyncSL(new SyncEventModel());
                    }
                    // Same test for the second cart, which is synced through KsaCartService with a
                    // cart sync event.
                    if (!ShoppingCartManager.getInstance().isEmpty(555) && (
                            (AppConfigManager.getInstance().isSyncShoppingBag() &&
                                    UserService.getInstance().getUser() != null && UserService.getInstance().getUser().isLoggedIn()) ||
                                    (UserService.getInstance().getUser() != null && !UserService.getInstance().getUser().isLoggedIn()))) {
                        ShoppingCartManager.getInstance().resetSyncTime();
                        KsaCartService.getInstance().processSyncSL(new SyncEventModel("event_sync_cart"));
                    }
                    needToRestart = true;
                }
                // Tablets recreate at once; phones set restartPending so back is blocked through
                // the 500 ms delay.
                if (needToRestart) {
                    if (UiUtil.isTablet(getActivity())) {
                        recreateAfterCountryChange();
                    } else {
                        restartPending = true;
                        restartWithNewLocale();
                    }
                } else {
                    // In-place refresh used after a region change: locale reapplied, listeners
                    // told, rows rebuilt, and no activity restart.
                    RetailItemCache.getInstance().setCountryChanged(true);
                    UiUtil.applyLocaleString(getActivity(), true);
                    BusHelper.post(new LocaleChangedEvent());
                    updateLocalView();
                    UiUtil.setArabicPopUpSeenStatus(getActivity());
                }
            } else {
                try {
                    UiUtil.showCustomToast(getString(R.string.network_error_local_changes), getActivity());
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    };

    /**
     * Bus subscriber for events from the country list; it is a separate object so onResume and
     * onPause can register and unregister it.
     */
    private class CountryEventHandler {
        @Subscribe
        public void closeCountryList(EnabledFlag eventFlag) {
            Logger.i("CountryListCloseEvent capture  : %s", eventFlag);
            UiUtil.applyLocaleString(getActivity(), true);
            BusHelper.post(new LocaleChangedEvent());
            updateLocalView();
            hideCountryList();
            if (eventFlag.enabled) {
                countryFragment.refreshCountryList();
                comingFromRegionChange = false;
                if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreName())) {
                    showStoreInfoDialog();
                    UiUtil.setArabicPopUpSeenStatus(getActivity());
                }
            }
        }

        @Subscribe
        public void handleDialogEvent(ShowDecision decision) {
            Logger.i("handleDialogEvent need show  : %s", decision.needShow());
            if (decision.needShow()) {
                showProgress(true);
                localeApplying = true;
            } else {
                showProgress(false);
                localeApplying = false;
            }
        }
    }
}
