/*
 * Drives the living-situation form. It loads location data, then the loyalty attributes, and turns
 * both into dropdown lists preselected from the stored loyalty profile. It also sends saves, each
 * followed by a profile sync. Each request runs under an integer key (1012 location, 2001
 * attributes, 2006 update, 2004 sync). The matching callback hands that key to handleResultForApi,
 * and handleApiSuccess switches on the same keys to start the next step. The order matters because
 * list setup reads the stored location data and the home-type and ownership lists filled while
 * attributes are parsed.
 */
package loyalty.profile;

import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.checkout.loyalty.PredefValues;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class LivingSituationPresenterImpl extends BasePresenter implements LivingSituationPresenter {

    /**
     * Dropdown lists that initLivingSituationList heads with a prompt entry at index 0, so a
     * dropdown position equals the list index.
     */
    private final List<BaseLocation> areas = new ArrayList<>();
    private final List<BaseLocation> cities = new ArrayList<>();
    private final List<BaseLocation> districts = new ArrayList<>();
    /**
     * Shared with applyAttachCallbacks so a still-running request can be reattached to this same
     * object; on return it hides progress, clears the api-hit flag with -1 and releases the
     * back-press lock before reporting under its key.
     */
    private final ServiceCallback<UserProfileResponse> userProfileCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse userProfileResponse, AppError appError, Exception e) {
            if (view != null) {
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                view.setBackPressState(false);
                LivingSituationPresenterImpl.this.handleResultForApi(2004, view, userProfileResponse);
            }
        }
    };
    private final ServiceCallback<LocationDataResponse> locationCallback = new ServiceCallback<LocationDataResponse>() {
        @Override
        public void done(LocationDataResponse response, AppError appError, Exception e) {
            if (view != null) {
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                view.setBackPressState(false);
                LivingSituationPresenterImpl.this.handleResultForApi(1012, view, response);
            }
        }
    };
    private final ServiceCallback<AttributesResponse> attributesCallback = new ServiceCallback<AttributesResponse>() {
        @Override
        public void done(AttributesResponse response, AppError appError, Exception e) {
            if (view != null) {
                view.notifyApiHit(false, -1);
                view.showProgress(false);
                view.setBackPressState(false);
                LivingSituationPresenterImpl.this.handleResultForApi(2001, view, response);
            }
        }
    };
    /**
     * Unlike the other callbacks it leaves progress showing; on success handleApiSuccess starts
     * the 2004 sync, whose callback hides it.
     */
    private final ServiceCallback<MCommBaseResponse> updateCallback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse mCommBaseResponse, AppError appError, Exception e) {
            if (view != null) {
                view.setBackPressState(false);
                view.notifyApiHit(false, -1);
                LivingSituationPresenterImpl.this.handleResultForApi(2006, view, mCommBaseResponse);
            }
        }
    };
    private final AppConfigManager appConfig;
    private final User user;
    /**
     * Stored by onLocationLoaded before the attributes request starts, because handleAttributes
     * passes it on when attributes arrive.
     */
    private LocationDataResponse locationData;
    private final LoyaltyRemoteApi remoteApi;
    private LivingSituationPresenterView view;
    /**
     * Replaced by extractValues with a prompt of id 0 at index 0, so a stored value of 0 and no
     * match both select index 0.
     */
    private List<BaseLocation> homeTypes = new ArrayList<>();
    private List<BaseLocation> ownerships = new ArrayList<>();
    /**
     * Set by initAddressDropDowns; decides between full field setup and view.initAreaList, and
     * whether a successful 2004 sync closes the screen.
     */
    private boolean livingSituationMode;

    public LivingSituationPresenterImpl() {
        this.remoteApi = new LoyaltyRemoteApiImpl(LoyaltyService.getInstance(), MCommerceService.getInstance());
        this.appConfig = AppConfigManager.getInstance();
        this.user = UserService.getInstance().getUser();
    }

    /**
     * Each predefined value must parse as an integer, or Integer.valueOf throws
     * NumberFormatException; labels use the app's current language code. E.g. value "3" becomes a
     * BaseLocation with id 3.
     */
    private List<BaseLocation> toBaseLocations(List<PredefValues> list) {
        List<BaseLocation> baseLocations = new ArrayList<>();
        for (PredefValues predefValues : list) {
            baseLocations.add(new BaseLocation(Integer.valueOf(predefValues.getPredefValue()), predefValues.getPreDefDisplayLabel(appConfig.getLanguageCode())));
        }
        return baseLocations;
    }

    /**
     * Marks locationCallback valid again before fetching, in case onPause left it invalid.
     */
    private void requestLocation() {
        locationCallback.markValid();
        view.showProgress(true);
        view.notifyApiHit(true, 1012);
        startApi(1012);

    }

    /**
     * Only attributes in the LivingSituation form section, ignoring case, reach extractValues;
     * they must be handled before initLivingSituationList, which looks up home-type and ownership
     * indexes in the lists they fill.
     */
    private void handleAttributes(AttributesResponse response) {
        for (CustomerAttribute customerAttribute : response.getCustomerAttributes()) {
            String formSection = customerAttribute.getFormSection();
            if ("LivingSituation".equalsIgnoreCase(formSection)) {
                extractValues(customerAttribute.getDisplayLabel(), customerAttribute.getAttributeId(), customerAttribute.getPredefValues());
            }
        }
        if (livingSituationMode) {
            initLivingSituationList(locationData);
        } else {
            view.initAreaList(locationData);
        }

    }

    private Areas createArea(String label) {
        Areas area = new Areas();
        area.setName(label);
        return area;
    }

    private Cities createCity(String name) {
        Cities city = new Cities();
        city.setName(name);
        return city;
    }

    /**
     * Without connectivity nothing is sent and the view is told instead; a key with no case here
     * sends nothing.
     */
    private void startApi(int apiType) {
        if (checkConnectivity()) {
            switch (apiType) {
                case 2004: {
                    view.notifyApiHit(true, 2004);
                    view.setBackPressState(true);
                    remoteApi.syncUserProfile(user.getSessionKey(), userProfileCallback);
                    break;
                }
                case 2001: {
                    remoteApi.getAttributes(attributesCallback);
                    break;
                }
                case 1012: {
                    view.showProgress(true);
                    view.setBackPressState(true);
                    remoteApi.fetchLocation(view.getViewContext(), locationCallback);
                    break;
                }

            }
        } else {
            notifyViewNoConnectivity(view);
        }
    }

    private Districts createDistrict(String label) {
        Districts district = new Districts();
        district.setName(label);
        return district;
    }

    /**
     * Returns the index of the entry matching the profile's stored value for attributeId, else
     * defaultIndex. Area, city and district ids match on code, ignoring case; home-type and
     * ownership ids match the parsed value against id. E.g. stored "7" against home types [prompt
     * id 0, id 5, id 7] returns 2; an empty or non-digit value returns defaultIndex.
     */
    private int findSelectedIndex(LoyaltyCustomerProfile customerProfile, List<BaseLocation> locationList, String attributeId, int defaultIndex) {
        String index = customerProfile.getLoyaltyAttributeValue(attributeId, false);
        switch (attributeId) {
            case "MLPAI00013":
            case "MLPA000011":
            case "MLPAI00014":
                for (BaseLocation location : locationList) {
                    if (location.getCode() != null && location.getCode().equalsIgnoreCase(index)) {
                        return locationList.indexOf(location);
                    }
                }
                break;
            case "MLPAI00022":
            case "MLPAI00021":
                // The digits check keeps parseInt from failing on text, though a digit string
                // beyond int range still throws NumberFormatException.
                if (!TextUtils.isEmpty(index) && TextUtils.isDigitsOnly(index)) {
                    int attributeAsInt = Integer.parseInt(index);
                    for (BaseLocation location : locationList) {
                        if (location.getId() == attributeAsInt) {
                            return locationList.indexOf(location);
                        }
                    }
                }
                break;
        }
        return defaultIndex;
    }

    /**
     * Reached only for a response with a non-null address list; storing it first lets
     * handleAttributes read it later.
     */
    private void onLocationLoaded(LocationDataResponse result) {
        this.locationData = result;
        startApi(2001);
    }

    private void saveLoyaltyProfile(LoyaltyAccountRequest loyaltyAccountRequest) {
        view.notifyApiHit(true, 2006);
        if (checkConnectivity()) {
            view.showProgress(true);
            view.setBackPressState(true);
            // The session key goes in the irwId slot and "false" as isAlreadyMember.
            remoteApi.updateLoyaltyProfile(loyaltyAccountRequest, user.getSessionKey(), "false", updateCallback);
        } else {
            notifyViewNoConnectivity(view);
        }
    }

    @Override
    public void applyAttachCallbacks(boolean isSyncing, int apiKey) {
        Logger.d(" here attach callback : useful if api still in execution and hasn't delivered result isApiProgress :: " + isSyncing + "apiTypeKey" + apiKey);
        if (isSyncing && apiKey != -1) {
            switch (apiKey) {
                case 1012:
                    view.showProgress(true);
                    LoyaltyService.getInstance().attachRequest(1012, locationCallback);
                    break;
                case 2004:
                    view.showProgress(true);
                    MCommerceService.getInstance().attachRequest(2004, userProfileCallback);
                    break;
                case 2006:
                    view.showProgress(true);
                    LoyaltyService.getInstance().attachRequest(2006, updateCallback);
                    break;
            }
        }
    }

    /**
     * MLPAI00021 fills the home-type list and MLPAI00022 the ownership list, each headed by a
     * prompt of id 0 built from the display label; other ids are ignored. Assigning new lists
     * means a repeated attributes load does not duplicate entries.
     */
    public void extractValues(String displayLabel, String attributeId, List<PredefValues> predefValues) {
        if ("MLPAI00021".equals(attributeId)) {
            homeTypes = toBaseLocations(predefValues);
            homeTypes.add(0, new BaseLocation(0, view.getViewContext().getString(R.string.common_select, displayLabel)));
            view.notifyHomeTypeAdapter(homeTypes);
        } else if ("MLPAI00022".equals(attributeId)) {
            ownerships = toBaseLocations(predefValues);
            ownerships.add(0, new BaseLocation(0, view.getViewContext().getString(R.string.common_select, displayLabel)));
            view.notifyOwnershipAdapter(ownerships);
        }
    }

    @Override
    public void handleApiFailure(int apiKey, int responseCode, PresenterView presenterView) {
        if (view != null) {
            view.setBackPressState(false);
            view.showProgress(false);
            if (responseCode == 404) {
                view.handleSessionExpire();
            } else {
                if (2003 == responseCode) {
                    view.showErrorMessage(R.string.error_title_signup_failed, R.string.msg_error_signup_failed);
                }
                super.handleApiFailure(apiKey, responseCode, presenterView);
            }
        }
    }

    @Override
    protected void handleApiSuccess(int apiType, BaseResponse result) {
        switch (apiType) {
            case 2004: {
                if (livingSituationMode) {
                    view.closeEditLivingSituationScreen();
                }
                break;
            }
            case 2001: {
                handleAttributes((AttributesResponse) result);
                break;
            }
            case 1012: {
                LocationDataResponse response = (LocationDataResponse) result;
                // Without an address list the chain stops here: no attributes are requested and no
                // lists are built.
                if (response.getAddressList() != null) {
                    onLocationLoaded((LocationDataResponse) result);
                }
                break;
            }
            case 2006: {
                startApi(2004);
            }
        }
    }

    @Override
    public void initAddressDropDowns(boolean isLivingSituation) {
        // The mode is set before loading starts because handleAttributes and the 2004 success
        // branch read it.
        this.livingSituationMode = isLivingSituation;
        requestLocation();
    }

    /**
     * Builds the lists in cascade: the matched area's cities feed the city list and the matched
     * city's districts the district list, each after its prompt. All five indexes then go to the
     * view. Without a stored loyalty profile nothing is built. E.g. an area code matching areas[2]
     * selects index 2, whose cities follow the prompt; no match leaves index 0.
     */
    public void initLivingSituationList(LocationDataResponse locationDataResponse) {
        LoyaltyCustomerProfile customerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (customerProfile != null) {
            String areaPrompt = view.getViewContext().getString(R.string.sp_prompt_area);
            String cityPrompt = view.getViewContext().getString(R.string.sp_prompt_city);
            String districtPrompt = view.getViewContext().getString(R.string.sp_prompt_district);

            if (locationDataResponse != null && locationDataResponse.getAddressList() != null) {
                areas.add(createArea(areaPrompt));
                areas.addAll(locationDataResponse.getAreas());
            }
            view.notifyAreaAdapter(areas);
            int selectedAreaIndex = findSelectedIndex(customerProfile, areas, "MLPAI00013", 0);
            // Index 0 is the prompt from createArea, so the cast to Areas below holds whether or
            // not a stored area matched.
            BaseLocation selectedArea = areas.get(selectedAreaIndex);

            cities.add(createCity(cityPrompt));
            if (selectedArea != null) {
                List<Cities> citiesList = ((Areas) selectedArea).getCities();
                if (citiesList != null) {
                    cities.addAll(citiesList);
                }
            }
            view.notifyCityAdapter(cities);
            int selectedCityIndex = findSelectedIndex(customerProfile, cities, "MLPA000011", 0);
            BaseLocation selectedCity = cities.get(selectedCityIndex);

            districts.add(createDistrict(districtPrompt));

            if (selectedCity != null) {
                List<Districts> districtsList = ((Cities) selectedCity).getDistricts();
                if (districtsList != null) {
                    districts.addAll(districtsList);
                }
            }
            view.notifyDistrictAdapter(districts);
            int selectedDistrictIndex = findSelectedIndex(customerProfile, districts, "MLPAI00014", 0);

            int selectedHomeTypeIndex = findSelectedIndex(customerProfile, homeTypes, "MLPAI00021", 0);
            int selectedOwnershipIndex = findSelectedIndex(customerProfile, ownerships, "MLPAI00022", 0);
            view.initLivingSituationFields(selectedAreaIndex, selectedCityIndex, selectedDistrictIndex, selectedHomeTypeIndex, selectedOwnershipIndex);
        }
    }

    @Override
    public void onItemSelection(int selectedAreaIndex, int selectedCityIndex, int selectedDistrictIndex, int selectedHomeTypeIndex, int selectedOwnershipIndex) {
        if (view != null) {
            view.handleButtonState(selectedAreaIndex, selectedCityIndex, selectedDistrictIndex, selectedHomeTypeIndex, selectedOwnershipIndex);
        }
    }

    @Override
    public void onJoinButtonClicked(LoyaltyAccountRequest user) {
        view.notifyApiHit(true, 2003);
        view.showProgress(true);
        // this.user is the logged-in user; its id is set on the request parameter, which shadows
        // the field's name.
        user.setIrwId(this.user.getUserId());
        startApi(2003);
    }

    @Override
    public void onPause() {
        if (view != null) {
            view.showProgress(false);
        }
        // Only the three reattachable callbacks are invalidated here; onResume marks the same
        // three valid again.
        locationCallback.markInvalid();
        userProfileCallback.markInvalid();
        updateCallback.markInvalid();
    }

    @Override
    public void onResume() {
        locationCallback.markValid();
        userProfileCallback.markValid();
        updateCallback.markValid();
    }

    /**
     * The view must implement LivingSituationPresenterView, or the cast throws ClassCastException.
     */
    @Override
    public void bind(PresenterView presenterView) {
        this.view = (LivingSituationPresenterView) presenterView;
    }

    @Override
    public void onSaveButtonClick(LoyaltyAccountRequest loyaltyAccountRequest) {
        saveLoyaltyProfile(loyaltyAccountRequest);
    }

    @Override
    public void unbind() {
        // Callbacks check for a null view, so results arriving after unbind are dropped.
        this.view = null;
    }
}
